package util

/** A property of an SDK statistics event: its name and value. */
typealias KeyValuePair = Pair<String, Any>
