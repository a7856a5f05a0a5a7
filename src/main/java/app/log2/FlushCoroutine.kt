/*
 * Calls ThrottledLogSession.flush only when LogTextHelper.logStatus returns true.
 */
package app.log2

internal fun flushCoroutine() {
    if (LogTextHelper.logStatus()) {
        ThrottledLogSession.flush()
    }
}
