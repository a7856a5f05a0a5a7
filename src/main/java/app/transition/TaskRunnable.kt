/*
 * Runs one of many unrelated deferred actions, picked by type. The private run overload casts
 * target and argument to what that branch needs, so a mismatched pair throws ClassCastException.
 * The branches advance a serial executor queue, deliver a typeface, end a fragment transition,
 * fail on a strict-mode violation and schedule a delayed profile write. Others bind a bitmap,
 * request an OTP, and update login, home and OTP screens after network results. Type 3 has no
 * branch, so it falls to the else branch like any unlisted value.
 */
package app.transition

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.core.os.HandlerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.Violation
import androidx.fragment.app.SpecialEffectsInfo
import androidx.fragment.app.FragmentOperation
import androidx.profileinstaller.ProfileInstallerInitializer

import okhttp3.OkHttpClient

import com.elririo.wallet.MainActivity
import com.elririo.wallet.model.LoginErrorResponse
import com.elririo.wallet.ui.changePassword.ChangePasswordActivity
import com.elririo.wallet.ui.forgotPassword.ForgotPasswordActivity
import com.elririo.wallet.ui.home.HomeFragment
import com.elririo.wallet.ui.login.LoginActivity
import com.elririo.wallet.ui.login.LoginCallback
import com.elririo.wallet.ui.login.TokenLoginCallback
import com.alertenterprise.android.wallet.R
import com.google.android.material.button.MaterialButton

import app.otp.ValidateOtpClickListener

import app.config.AppConfig as ApiConfig
import binding.ChangePasswordBinding
import util.ModeCallback
import image.ImageHolder
import image.ImageTask
import interceptor.AuthInterceptor
import interceptor.SessionInterceptor
import app.callback.ResponseCallback
import util.Utils
import app.events.MultiCallback as VerifyOtpCallback

import java.io.IOException
import java.text.MessageFormat
import java.util.Random

import kotlin.math.max

import okhttp3.logging.HttpLoggingInterceptor.Level

/**
 * Runs one of several deferred actions, chosen by [type], on [target] with [argument].
 */
class TaskRunnable(val target: Any, val type: Int, val argument: Any) : Runnable {

    /**
     * Only type selects the branch. Each branch casts its inputs first, so wrong types fail before
     * anything changes.
     */
    private fun run(target: Any, type: Int, argument: Any) {
        when (type) {
            0 -> {
                val target = target as SerialExecutor
                val task = argument as Runnable

                // The finally makes scheduleNext run even when the task throws, so the queue still
                // moves on; the exception still propagates to the caller.
                try {
                    task.run()
                } finally {
                    target.scheduleNext()
                }
            }

            1 -> {
                (target as n5.TypefaceCallback).onTypefaceRetrieved(argument as Typeface)
            }

            2 -> {
                val argument = argument as FragmentOperation
                val target = target as SpecialEffectsInfo
                // Removing the signal lets the operation complete its special effect; the message
                // is logged only when FragmentManager verbose logging is on.
                target.removeSignal()
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation " + argument + " has completed"
                    )
                }
            }

            4 -> {
                val name = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation)
                // Logging before the throw keeps the fragment name in the log, because the
                // rethrown violation ends whatever thread runs this task.
                throw violation
            }

            5 -> {
                target as ProfileInstallerInitializer
                val context = argument as Context
                // An async handler on the main looper posts messages that sync barriers do not
                // hold back.
                val instance: Handler = HandlerCompat.createAsync(Looper.getMainLooper())
                // nextInt(max(1000, 1)) yields 0 to 999 and 5000 is added, so the delay is 5000 to
                // 5999 ms; a draw of 250 gives 5250 ms.
                instance.postDelayed(
                    d1.ProfileWriteTask(
                        context,
                        0
                    ), (Random().nextInt(
                        max(
                            1000,
                            1
                        )
                    ) + 5000).toLong()
                )
            }

            6 -> {
                val task = target as ImageTask
                val holder = argument as ImageHolder

                // The task's bitmap goes into the image view carried by the holder.
                val imageView = holder.imageView
                val bitmap = task.bitmap
                imageView.setImageBitmap(bitmap)
            }

            7 -> {
                val target = target as ChangePasswordBinding
                val loginButton = argument as MaterialButton
                // The progress bar shows and the button stops taking clicks while the request
                // runs.
                target.progressBar.visibility = View.VISIBLE
                loginButton.isClickable = false
            }

            8 -> {
                val target = target as ResponseCallback
                val argument = argument as String
                // The call stays null if building fails, so the enqueue below is skipped and the
                // failure is reported only once.
                var call: okhttp3.Call? = null
                val applicationContext = (target.activity as ForgotPasswordActivity).applicationContext
                val tag = ApiConfig.TAG
                Log.i(tag, "sendOtp : begin")
                // A failure while building the request is logged and handed to the callback as a
                // failed request, which gives the screen back.
                try {
                    // The argument is the base URL, and MessageFormat puts it in front of the
                    // fixed path.
                    val url = MessageFormat.format("{0}/api/auth/twofactor/generate", argument)
                    Log.i(tag, "sendOtp " + url)
                    val builder = OkHttpClient.Builder()
                    val interceptors = builder.interceptors()
                    val logging = okhttp3.logging.HttpLoggingInterceptor()
                    logging.setLevel(Level.BASIC)
                    // Logging is a network interceptor, so it sees each network attempt. The
                    // session and auth interceptors are application interceptors and run in the
                    // order added.
                    builder.networkInterceptors().add(logging)
                    interceptors.add(SessionInterceptor(applicationContext))
                    interceptors.add(AuthInterceptor(applicationContext))
                    // The POST body is an empty JSON object sent with the ApiConfig.JSON media
                    // type.
                    val body = okhttp3.RequestBody.create(ApiConfig.JSON, "{}")
                    val requestBuilder = okhttp3.Request.Builder()
                    requestBuilder.url(url)
                    requestBuilder.post(body)
                    val request = requestBuilder.build()
                    val client = builder.build()
                    call = client.newCall(request)
                } catch (e: Exception) {
                    Log.e(tag, "sendOtp" + e.localizedMessage)
                    // Wrapping the exception in IOException sends it through the same onFailure
                    // path as a network error.
                    ModeCallback(1, target).onFailure(IOException(e))
                }
                // The request runs asynchronously, and its outcome goes to a new ModeCallback(1,
                // target).
                call?.enqueue(ModeCallback(1, target))
            }

            9 -> {
                val fragment: Fragment = target as HomeFragment
                val argument = argument as String

                // Shows the argument string as a message in the fragment's context.
                Utils.showMessage(
                    fragment.context,
                    argument
                )
            }

            10 -> {
                val target = target as ModeCallback
                val argument = argument as SharedPreferences
                // The ModeCallback must wrap a TokenLoginCallback; its activity supplies the
                // progress bar and is the screen that is closed.
                val loginCallback = target.callback as TokenLoginCallback
                val activity = loginCallback.activity
                activity.progressBar.visibility = View.GONE
                // The flag defaults to false when absent, and only a true value writes
                // SkipLoginNextTime as "TRUE"; apply writes asynchronously.
                val temporaryRememberMe =
                    argument.getBoolean("TemporaryRememberMe", false)
                if (temporaryRememberMe) {
                    val editor = argument.edit()
                    editor.putString("SkipLoginNextTime", "TRUE")
                    editor.apply()
                }
                // The session is cleared before MainActivity starts.
                ApiConfig.session = null
                loginCallback.activity.startActivity(Intent(loginCallback.activity, MainActivity::class.java))
                // Finishing the screen keeps Back from returning to it.
                loginCallback.activity.finish()
            }

            11 -> {
                val callback = target as LoginCallback

                val t = argument as IOException
                val loginActivity: LoginActivity = callback.activity as LoginActivity
                loginActivity.progressBar.setVisibility(View.GONE)
                // String.valueOf turns a null message into "null", so Log.e always gets text.
                Log.e("LoginActivity", java.lang.String.valueOf(t.localizedMessage))
                loginActivity.loginButton.isClickable = true
                // The same invalid-tenant message is shown whatever the exception was.
                Utils.showError(
                    loginActivity.applicationContext, loginActivity.resources.getString(
                        R.string.invalid_tenant_contact_admin
                    )
                )
            }

            12 -> {
                val callback = target as LoginCallback
                val loginErrorResponse = argument as LoginErrorResponse
                val loginActivity: LoginActivity = callback.activity as LoginActivity
                loginActivity.loginButton.isClickable = true
                loginActivity.progressBar.visibility = View.GONE
                // Expects at least one entry in messages; only the first one is logged and shown.
                Log.i("LoginActivity", "ERROR in responseErrorBody->" + loginErrorResponse.messages[0].message)
                Utils.showError(
                    loginActivity.applicationContext, loginErrorResponse.messages[0]
                        .message
                )
            }

            else -> {
                // Covers every type not listed above; its second element must be a
                // ValidateOtpClickListener.
                val otpCallback = target as VerifyOtpCallback
                val argument = argument as app.http.HttpResponse
                val callback: ValidateOtpClickListener = otpCallback.second as ValidateOtpClickListener
                Utils.showMessage(
                    callback.activity.applicationContext,
                    "OTP Verified"
                )
                // Only the extra ResetPassword with that exact value leads to
                // ChangePasswordActivity; a missing or different value leads to MainActivity.
                if(callback.activity.intent.getStringExtra("ResetPassword") != null && "ResetPassword" == callback.activity.intent.getStringExtra("ResetPassword")) {
                    android.util.Log.i(
                        "ContentValues", "onResponse: " + argument.message
                    )
                    callback.activity.startActivity(
                        Intent(
                            callback.activity,
                            ChangePasswordActivity::class.java
                        )
                    )
                } else {
                    callback.activity.startActivity(
                        Intent(
                            callback.activity,
                            MainActivity::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * The Runnable entry point passes the stored fields to the overload, so the instance can be
     * posted to handlers or executors.
     */
    override fun run() {
        this.run(target, type, argument)
    }
}
