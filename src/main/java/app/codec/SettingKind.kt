package app.codec

/** Kind of a setting reported by [Payload] (only its name is sent; the kinds are not named in the callers). */
enum class SettingKind
