/*
 * Builds a saved-state Bundle in one of two forms chosen by the constructor. Kind 0 holds an
 * activity. Kind 1 holds an ordered set of class names and registers itself with the registry
 * under a fixed key. saveState switches on kind.
 */
package app.transition

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

import java.util.ArrayList
import java.util.LinkedHashSet

class RestorerStateProvider : SavedStateRegistry.SavedStateProvider {
    val kind: Int
    val data: Any

    constructor(activity: BaseCompatActivity) {
        this.kind = 0
        this.data = activity
    }

    constructor(owner: SavedStateRegistry) {
        this.kind = 1
        this.data = LinkedHashSet<String>()
        owner.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        when (this.kind) {
            0 -> {
                val bundle = Bundle()
                (this.data as BaseCompatActivity).getDelegate()
                return bundle
            }
            else -> {
                val bundle2 = Bundle()
                // Bundle takes an ArrayList here, so the set is copied, keeping insertion order
                // and holding no duplicates.
                bundle2.putStringArrayList("classes_to_restore", ArrayList(this.data as Set<String>))
                return bundle2
            }
        }
    }
}
