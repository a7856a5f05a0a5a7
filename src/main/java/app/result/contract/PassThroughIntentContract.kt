package app.result.contract

import android.content.Intent
import android.content.Context as n_2
import androidx.activity.result.ActivityResult as a_2

class PassThroughIntentContract() : ResultContract() {
    override fun createIntent(context: n_2, input: Any?): Intent = input as Intent

    override fun parseResult(intent: Intent?, resultCode: Int): Any = a_2(resultCode, intent)
}
