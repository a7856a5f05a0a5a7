/*
 * Submits the typed one-time code when the bound view is tapped. It reads the remember-me flag,
 * puts the code in an OtpPayload, turns it into JSON with Gson and posts it to the validate URL
 * built from the stored base address. The response goes to the MultiCallback imported as
 * ValidateOtpCallback, which gets this listener itself, so its public fields are how the callback
 * reaches the activity, button, progress bar and input. Once the call is enqueued, the button
 * stops taking clicks and the progress bar is shown.
 */
package app.otp

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.elririo.wallet.model.OtpPayload
import com.elririo.wallet.ui.otp.OtpActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import app.config.AppConfig as Constants
import app.events.MultiCallback as ValidateOtpCallback
import interceptor.DeviceInfoHolder
import interceptor.SessionInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.connection.RealCall
import okhttp3.logging.HttpLoggingInterceptor
import java.text.MessageFormat

class ValidateOtpClickListener(
    @JvmField val activity: OtpActivity,
    @JvmField val submitButton: MaterialButton,
    @JvmField val progressBar: ProgressBar,
    @JvmField val preferences: SharedPreferences,
    @JvmField val otpInput: TextInputEditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rememberMe = preferences.getBoolean("TemporaryRememberMe", false)
        // The !! needs the input's text to be non-null. Otherwise a NullPointerException is thrown
        // here, outside the try below, before any request exists.
        val otpSubmitDTO = OtpPayload(otpInput.text!!.toString(), false, rememberMe)

        val urlString =
            MessageFormat.format(
                "{0}/api/auth/twofactor/validate",
                preferences.getString("TemporaryEnvironmentURL", "")
            )

        Log.i(Constants.ALERT_WALLET, "validateOtp : begin")

        val call = try {
            Log.i(Constants.ALERT_WALLET, "validateOtp $urlString")

            val builder = OkHttpClient.Builder()
            val interceptors = builder.interceptors()
            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
            builder.networkInterceptors().add(logging)
            // Application interceptors run in the order they are added, so SessionInterceptor sees
            // each request before DeviceInfoHolder. The logging interceptor is a network
            // interceptor and runs after both.
            interceptors.add(SessionInterceptor(activity.applicationContext))
            interceptors.add(DeviceInfoHolder(activity.applicationContext))

            val body =
                Gson().toJson(otpSubmitDTO).toRequestBody(Constants.APPLICATION_JSON_TYPE)

            val apiRequestBuilder =
                Request.Builder()
                    .url(urlString)
                    .post(body)

            RealCall(
                builder.build(),
                apiRequestBuilder.build(),
                false
            )
        } catch (e: Exception) {
            Log.e(Constants.ALERT_WALLET, "validateOtp" + e.localizedMessage)
            null
        }

        if (call == null) return

        // rememberMe is the value read at the start of this tap, so the callback gets the same
        // flag that went into the payload.
        call.enqueue(ValidateOtpCallback(this, rememberMe, 10))
        submitButton.isClickable = false
        progressBar.visibility = View.VISIBLE
    }
}
