/*
 * Holds one shared SLF4J logger from AndroidLoggerFactory, named after LoggerHolder.
 */
package app.log2

import app.log.AndroidLoggerFactory
import org.slf4j.Logger

object LoggerHolder {
    @JvmField
    val LOGGER: Logger = AndroidLoggerFactory.getInstance().getLogger(
        LoggerHolder::class.java.simpleName
    )

}
