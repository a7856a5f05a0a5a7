package app.result.contract

import android.content.Intent
import androidx.activity.n_2
import androidx.fragment.app.x_2

abstract class ResultContract {
    abstract fun createIntent(context: n_2, input: Any?): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any

    open fun getSynchronousResult(context: n_2, input: Any?): x_2? = null
}
