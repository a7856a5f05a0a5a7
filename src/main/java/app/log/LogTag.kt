package app.log

/** The tag that AppLogger writes with a log line: the name of the logger. */
class LogTag(@JvmField val value: String)
