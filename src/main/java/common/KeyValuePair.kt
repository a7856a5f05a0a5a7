package common

/** A property of an SDK statistics event: its name and value. */
typealias KeyValuePair<V> = Pair<String, V>
