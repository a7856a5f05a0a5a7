/*
 * Sends a new one-time code when the bound view is tapped. It builds the generate URL from the
 * stored base address, sets up an HTTP client with session and device interceptors, and posts an
 * empty JSON object asynchronously. ResendOtpCallback handles the response and gets the activity,
 * preferences and message view. The resend view is disabled and the countdown timer started only
 * after the call is enqueued.
 */
package app.otp

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.TextView
import callback.ResendOtpCallback
import com.elririo.wallet.ui.otp.OtpActivity
import app.config.AppConfig as Constants
import interceptor.DeviceInfoHolder
import interceptor.SessionInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.connection.RealCall
import okhttp3.logging.HttpLoggingInterceptor
import java.text.MessageFormat

class ResendOtpClickListener(
    val activity: OtpActivity,
    val preferences: SharedPreferences,
    val messageView: TextView,
    val resendView: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set to 60000 ms on every tap before the request is built, so it changes even when setup
        // fails and the method returns early.
        activity.countdownMillis = 60000

        // With no stored base address the URL becomes "/api/auth/twofactor/generate", which has no
        // scheme. OkHttp's url() then throws IllegalArgumentException, and the catch below handles
        // it.
        val urlString =
            MessageFormat.format(
                "{0}/api/auth/twofactor/generate",
                preferences.getString("TemporaryEnvironmentURL", "")
            )

        Log.i(Constants.ALERT_WALLET, "resendOtp : begin")

        val call = try {
            Log.i(Constants.ALERT_WALLET, "resendOtp $urlString")

            val builder = OkHttpClient.Builder()
            val interceptors = builder.interceptors()
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
            builder.networkInterceptors().add(logging)
            interceptors.add(SessionInterceptor(activity.applicationContext))
            interceptors.add(DeviceInfoHolder(activity.applicationContext))

            val body = "{}".toRequestBody(Constants.APPLICATION_JSON_TYPE)
            val apiRequestBuilder = Request.Builder().url(urlString).post(body)

            RealCall(
                builder.build(),
                apiRequestBuilder.build(),
                false
            )
        } catch (e: Exception) {
            Log.e(Constants.ALERT_WALLET, "resendOtp" + e.localizedMessage)
            null
        }

        // A failed setup is only logged. The resend view stays enabled and the timer is not
        // started, so the user can tap again.
        if (call == null) return

        call.enqueue(ResendOtpCallback(activity, preferences, messageView))
        resendView.isEnabled = false
        activity.countdownTimer.start()
    }
}
