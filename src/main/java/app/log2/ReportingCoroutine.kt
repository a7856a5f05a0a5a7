/*
 * When shouldReport allows it, stamps lastReport, runs a chain of checks, and if the final status
 * is not 1 logs that status and flushes the session.
 */
package app.log2

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewConfiguration
import com.guard.probe.SecurityCheck

internal suspend fun reportingCoroutine(instance: ThrottledLogSession) {
    if (ThrottledLogSession.shouldReport(instance)) {
        // The stamp is set before the checks run, so it records the attempt even when a check
        // fails with a link error.
        instance.lastReport = System.currentTimeMillis()
        // The chain runs under the SecurityCheck class lock, and the last check reached supplies
        // the status, so a failing primary check is the one reported.
        val status = try {
            // Each check runs only when the previous one passed
            val result = synchronized(SecurityCheck::class.java) {
                var check = SecurityCheck.runPrimaryCheck()
                if (check.status == 1) {
                    check = SecurityCheck.runSecondaryCheck()
                    if (check.status == 1) {
                        check = SecurityCheck.runFinalCheck()
                    }
                }
                check
            }
            result.status
        } catch (ex: UnsatisfiedLinkError) {
            -1
        } catch (ex: NoClassDefFoundError) {
            -1
        }
        // Status -1 from a link or class-loading failure also takes this branch.
        if (status != 1) {
            val decoded = arrayOfNulls<Any>(1)
            LogTextHelper.decodeInto(
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                Color.rgb(0, 0, 0) + 16777223,
                20 - Drawable.resolveOpacity(0, 0),
                decoded
            )
            LoggerHolder.LOGGER.debug((decoded[0] as String).intern() + status)
            // Flushing comes after the log line, so the line is written first.
            ThrottledLogSession.flush()
        }
    }
}
