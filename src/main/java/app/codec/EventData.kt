package app.codec

import android.content.SharedPreferences

/** Which event codes were reported for an app version: each code is reported once per version. */
class EventData(private val version: String, private val preferences: SharedPreferences) {

    /**
     * Synchronized so two calls on this instance for one code cannot both pass the check before
     * the write.
     */
    @Synchronized
    fun shouldReport(code: Int): Boolean {
        // The key includes the version, so each new app version reports every code again.
        val key = "reported_codes_$version"
        val reported = preferences.getStringSet(key, emptySet()) ?: emptySet()
        if (reported.contains(code.toString())) {
            return false
        }
        // A new set is written because the one from getStringSet must not be changed; apply saves
        // in the background.
        preferences.edit().putStringSet(key, reported + code.toString()).apply()
        return true
    }
}
