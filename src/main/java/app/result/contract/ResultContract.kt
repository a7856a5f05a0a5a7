package app.result.contract

import android.content.Intent
import android.content.Context as n_2
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as x_2

abstract class ResultContract : ActivityResultContract<Any?, Any>() {
    abstract override fun createIntent(context: n_2, input: Any?): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any

    final override fun parseResult(resultCode: Int, intent: Intent?): Any = parseResult(intent, resultCode)

    override fun getSynchronousResult(context: n_2, input: Any?): x_2<Any>? = null
}
