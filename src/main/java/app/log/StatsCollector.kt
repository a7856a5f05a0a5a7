package app.log

/** Made by LogConfig and dropped at once; it keeps nothing. */
class StatsCollector
