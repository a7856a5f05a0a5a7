package storage

/** The SDK's preferences store (the app's shared preferences). */
typealias Preferences = android.content.SharedPreferences
