/*
 * Handles a submit tap for two password screens, picking the flow by mode and treating host and
 * state as that screen's activity and view binding. Each flow reads one text field, serializes it
 * with Gson into a JSON POST body, builds an OkHttp client with a BASIC logging network
 * interceptor and an AuthInterceptor, and enqueues the call. The response is handled
 * asynchronously by ResponseCallback, which receives the activity, the button and a number telling
 * it which flow sent the request.
 */
package ui.password

import android.content.Context
import binding.ForgotPasswordBinding
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import okhttp3.Request
import app.callback.ResponseCallback
import app.config.AppConfig
import binding.ChangePasswordBinding
import interceptor.AuthInterceptor
import app.transition.BaseCompatActivity
import app.transition.TaskRunnable
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody
import com.elririo.wallet.model.ChangePasswordPayload
import com.elririo.wallet.model.ForgotPasswordPayload
import com.elririo.wallet.ui.changePassword.ChangePasswordActivity
import com.elririo.wallet.ui.forgotPassword.ForgotPasswordActivity
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import okhttp3.internal.connection.RealCall
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.text.MessageFormat
import java.util.Objects

/**
 * Host and state are typed as BaseCompatActivity and Any, so a mode that does not match the real
 * activity or binding type only shows up as a ClassCastException on click.
 */
class PasswordClickListener (
    val host: BaseCompatActivity,
    val state: Any,
    val button: MaterialButton,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // mode 0 submits a password change, any other mode the forgot-password check
        when (mode) {
            0 -> with(host as ChangePasswordActivity) {
                (state as ChangePasswordBinding).run {
                    // Inside run, this is the binding, so the TaskRunnable gets the binding, 7 and
                    // the button and is posted to the UI thread before the request is built.
                    runOnUiThread(TaskRunnable(this, 7, button))
                    // These preferences travel to the callback; the forgot-password flow passes
                    // the environment URL in their place.
                    val sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE)
                    val text = this@with.newPasswordEdit.text
                    // Throws NullPointerException when the field has no editable text, before any
                    // request is made.
                    Objects.requireNonNull(text)
                    val passwordPayload = ChangePasswordPayload(text.toString())
                    val context = applicationContext
                    // Runs before tag, baseUrl and mediaType are read below.
                    AppConfig.init(context)
                    val TAG = AppConfig.tag
                    Log.i(TAG, "changePassword: begin")
                    var apiCall: RealCall? = null
                    try {
                        // MessageFormat puts baseUrl in place of {0} and appends the path
                        // unchanged.
                        val url = MessageFormat.format("{0}/api/user/changePassword", AppConfig.baseUrl)
                        val clientBuilder = OkHttpClient.Builder()
                        Objects.requireNonNull(clientBuilder)
                        val loggingInterceptor = HttpLoggingInterceptor()
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
                        // As a network interceptor it logs each request that actually reaches the
                        // network, after application interceptors such as AuthInterceptor have
                        // run.
                        clientBuilder.networkInterceptors().add(loggingInterceptor)
                        clientBuilder.interceptors().add(AuthInterceptor(context))
                        val jsonObject = Gson().toJson(passwordPayload)
                        val requestBody: RequestBody = jsonObject.toRequestBody(AppConfig.mediaType)
                        val requestBuilder = Request.Builder()
                        requestBuilder.url(url)
                        requestBuilder.post(requestBody)
                        val request = requestBuilder.build()
                        val client = clientBuilder.build()
                        // Building RealCall directly matches what OkHttpClient.newCall does for a
                        // call that is not a WebSocket.
                        apiCall = RealCall(client, request, false)

                    } catch (e: Exception) {
                        // Any exception while building, such as an unparsable URL rejected by
                        // Request.Builder.url, is only logged and leaves apiCall null.
                        Log.e(TAG, "changePassword" + e.localizedMessage)
                    }

                    // enqueue returns at once; OkHttp reports the result to ResponseCallback on
                    // one of its dispatcher threads.
                    apiCall!!.enqueue(ResponseCallback(this@with, button, this, sharedPreferences, 8))
                }
            }
            else -> with(host as ForgotPasswordActivity) {
                (state as ForgotPasswordBinding).run {
                    Log.i("ForgotPasswordActivity", "submitButton clicked ------> ")
                    // Unlike the change flow, this one shows progress and disables the button
                    // itself rather than through a TaskRunnable.
                    this.progressBar.visibility = View.VISIBLE
                    button.isClickable = false

                    Log.d(
                        "ForgotPasswordActivity",
                        "submitButton clicked ------> environmentURL" + environmentUrl
                    )

                    // Kept so the same progress bar can be handed to the callback.
                    val progressBar = this.progressBar

                    val environmentUrl = this@with.environmentUrl
                    val text = this@with.emailEdit.text
                    Objects.requireNonNull(text)
                    val forgotPasswordPayload = ForgotPasswordPayload(text.toString())

                    val context = applicationContext

                    val TAG = AppConfig.tag

                    Log.i(TAG, "verify2FA: Begin")

                    var apiCall: RealCall? = null


                    try {
                        // The host comes from the activity's environmentUrl, not AppConfig.baseUrl
                        // as in the change flow.
                        val url =
                            MessageFormat.format("{0}/api/auth/verifyuser2f", environmentUrl)
                        Log.d(TAG, "verify2FA: url=$url")
                        val clientBuilder = OkHttpClient.Builder()
                        Objects.requireNonNull(clientBuilder)
                        val loggingInterceptor = HttpLoggingInterceptor()
                        // BASIC logs the request and status lines only, as for password changes.
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
                        clientBuilder.networkInterceptors().add(loggingInterceptor)
                        clientBuilder.interceptors().add(AuthInterceptor(context))
                        val jsonObject: String = Gson().toJson(forgotPasswordPayload)
                        val requestBody: RequestBody = jsonObject.toRequestBody(AppConfig.mediaType)
                        val requestBuilder = Request.Builder()
                        requestBuilder.url(url)
                        requestBuilder.post(requestBody)
                        val request = requestBuilder.build()
                        val client = clientBuilder.build()
                        apiCall = RealCall(client, request, false)

                    } catch (e: Exception) {
                        Log.e(TAG, "verify2FA" + e.localizedMessage)
                    }

                    // Mode value 9 picks the forgot-password handling in the callback, as 8 does
                    // for the password change. A request that could not be built, from a tenant
                    // that is no URL, is reported to it as failed.
                    val callback = ResponseCallback(
                        this@with,
                        button,
                        progressBar,
                        environmentUrl,
                        9
                    )
                    // onFailure is called directly on the click's thread here, whereas results
                    // from enqueue arrive on an OkHttp thread.
                    apiCall?.enqueue(callback) ?: callback.onFailure(IOException("no request for $environmentUrl"))
                }
            }
        }

    }
}
