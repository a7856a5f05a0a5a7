package app.log2

import app.log.AndroidLoggerFactory
import app.log.CachedLoggerFactory
import org.slf4j.Logger

object LoggerHolder {
    @JvmField
    val LOGGER: Logger = (AndroidLoggerFactory.getInstance() as CachedLoggerFactory).getLogger(
        LoggerHolder::class.java.simpleName
    )

}
