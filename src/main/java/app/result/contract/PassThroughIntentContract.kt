/*
 * Passes the input Intent through unchanged and wraps the returned code and data in an
 * ActivityResult.
 */
package app.result.contract

import android.content.Intent
import android.content.Context
import androidx.activity.result.ActivityResult

class PassThroughIntentContract() : ResultContract() {
    override fun createIntent(context: Context, input: Any?): Intent = input as Intent

    override fun parseResult(intent: Intent?, resultCode: Int): Any = ActivityResult(resultCode, intent)
}
