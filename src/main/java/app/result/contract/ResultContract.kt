/*
 * Fixes the contract types to Any? in and Any out, and swaps parseResult's parameter order so
 * subclasses implement parseResult(intent, resultCode).
 */
package app.result.contract

import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

abstract class ResultContract : ActivityResultContract<Any?, Any>() {
    abstract override fun createIntent(context: Context, input: Any?): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any

    /**
     * Final, so the framework's call always reaches the subclass's reordered version.
     */
    final override fun parseResult(resultCode: Int, intent: Intent?): Any = parseResult(intent, resultCode)

    /**
     * A default of null means every request launches the Intent.
     */
    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any>? = null
}
