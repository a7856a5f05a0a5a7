/*
 * Lets callers build creation extras from a copy of existing ones, then read them by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty): CreationExtras() {
    init {
        this.map.putAll(initialExtras.map)
    }

    /**
     * A missing key gives null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = map[key] as T?
}
