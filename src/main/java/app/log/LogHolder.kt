package app.log

/** The installed configuration of AppLogger. */
class LogHolder(@JvmField val config: LogConfig)
