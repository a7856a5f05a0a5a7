/*
 * Handles the reply to a user lookup: it posts a loading flag, parses the JSON body into
 * UserApiResponse, and pushes the identity, the badge JSON and the profile picture into
 * HomeViewModel. The picture comes from the UserImage preferences when the stored ImageId matches
 * the identity's photo id and a cached Base64 image exists. Otherwise the new id is stored and
 * getUserImage downloads the picture. The download builds its own OkHttp client with logging, auth
 * and device-info interceptors, then enqueues the call with UserImageCallback, which gets this
 * callback and the same preferences.
 */
package com.elririo.wallet.ui.home

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import app.http.HttpCallback
import app.http.HttpResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import com.elririo.wallet.model.Identity
import com.elririo.wallet.model.UserApiResponse
import com.alertenterprise.android.wallet.R
import com.google.gson.Gson
import app.events.MultiCallback as UserImageCallback
import okhttp3.logging.HttpLoggingInterceptor
import interceptor.AuthInterceptor
import interceptor.DeviceInfoHolder
import app.config.AppConfig
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.MessageFormat

/**
 * Holds the view model that receives the results and the context used for preferences, resources
 * and the image request's interceptors.
 */
class GetUserCallback(
    @JvmField val homeViewModel: HomeViewModel,
    @JvmField val context: Context
) : HttpCallback {
    override fun onFailure(e: IOException) {
        Log.i("g", "getUser()  error" + e.localizedMessage)
        // A transport failure posts true to loadingState, the same value as an unsuccessful status
        // below, while a successful status posts false.
        homeViewModel.loadingState.postValue(true)
    }

    override fun onResponse(response: HttpResponse) {
        if (!response.successful) {
            homeViewModel.loadingState.postValue(true)
            return
        }

        homeViewModel.loadingState.postValue(false)

        val body = response.body.string()
        Log.i("g", "getUser() : response is successful")
        // Gson returns null for an empty body, which leads to the run branch at the end rather
        // than to an exception.
        val data: UserApiResponse? = Gson().fromJson(body, UserApiResponse::class.java)

        data?.let {
            Log.i("g", "getUser() is successful")
            // An answer without its data object ends here, with loading cleared.
            val identity: Identity = data.data ?: return
            // Badges are stored as JSON text.
            homeViewModel.badgesJson = Gson().toJson(data.data.badges)

            identity?.let {
                homeViewModel.identity.postValue(it)
                // The external server URL is saved under LinkHostURL in the userData file only
                // when it is present, so an absent value leaves any earlier one in place.
                if (identity.extServerUrl != null) {
                    val sharedPreferences: SharedPreferences = context.getSharedPreferences("userData", MODE_PRIVATE)
                    var editor = sharedPreferences.edit()
                    editor.putString("LinkHostURL", identity.extServerUrl)
                    editor.apply()
                }
            }

            val photoId = identity.photo
            Log.i("g", "user photo id >>> " + photoId)
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("UserImage", MODE_PRIVATE)
            var editor = sharedPreferences.edit()
            // The string "null" is the default here, so a missing key and a stored literal "null"
            // are treated alike.
            val prefPhotoId = sharedPreferences.getString("ImageId", "null")

            // If we find an Image in the cache we get the Image from the cache else we do a Api call
            // to the server to get a new image
            val prefBitMap = sharedPreferences.getString("ImageBitmapCache", "null")
            Log.i("g", "Compare image id: " + prefPhotoId + " " + photoId.toString())
            // Cache hit example: a stored ImageId of "42", a photo id of 42 and an
            // ImageBitmapCache other than "null" decode the stored Base64 bytes; any mismatch goes
            // to the download branch instead.
            if (prefPhotoId != "null" && prefPhotoId == photoId.toString() && prefBitMap != "null")  {
                val bitmap: Bitmap
                if (prefPhotoId == photoId.toString()) {
                    Log.i("g", "Compare image id: " + prefPhotoId + " " + photoId.toString())
                    Log.i("g", "Getting Image from the Cache")
                    var bytes: ByteArray =
                        Base64.decode(
                                sharedPreferences.getString("ImageBitmapCache", "null"),
                                Base64.DEFAULT
                            )
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                } else {
                    Log.i("g", "Getting the default image")
                    bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.default_user_image)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
                    editor.putString(
                        "ImageBitmapCache",
                        Base64.encodeToString(byteArray, Base64.DEFAULT)
                    )
                    editor.apply()
                    Log.i("g", "onResponse: failure Default user image value  " + bitmap)
                }
                homeViewModel.bitmap.postValue(bitmap)
            } else {
                // The new id is written before the download starts, so a later response with this
                // id uses the cache only once ImageBitmapCache holds something other than "null".
                editor.putString("ImageId", photoId.toString())
                editor.apply()
                getUserImage(photoId, sharedPreferences)
            }
        } ?: kotlin.run {

            Log.i("g", "getUser() is unsuccessful")
        }
    }

    private fun getUserImage(
        photoID: Number,
        sharedPreferences: SharedPreferences
    ) {
        val TAG = AppConfig.TAG
        Log.i(TAG, "getUserImage : begin")
        // Called before AppConfig.baseUrl is read below.
        AppConfig.setup(context)
        var call: RealCall? = null
        try {
            // The pattern {1,number,#} prints the id without grouping separators, so 12345 gives
            // .../download/12345 rather than 12,345.
            val url = MessageFormat.format(
                "{0}/api/binaryresource/download/{1,number,#}",
                AppConfig.baseUrl,
                photoID
            )
            val clientBuilder = OkHttpClient.Builder()
                .also { builder ->
                    builder.interceptors().also { interceptors ->
                        val loggingInterceptor = HttpLoggingInterceptor()
                        // BASIC logs the request and status lines only, not the auth headers.
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
                        // Logging is a network interceptor, while auth and device info are
                        // application interceptors, which OkHttp runs first, so the logged request
                        // is the one they produced.
                        builder.networkInterceptors().add(loggingInterceptor)
                        interceptors.add(AuthInterceptor(context))
                        interceptors.add(DeviceInfoHolder(context))
                    }
                }

            val rq = Request.Builder().apply { url(url) }

            val request = rq.build()

            val client = clientBuilder.build()
            // Any exception while building leaves call null, and the error is only logged.
            call = RealCall(client, request, false)
        } catch (e: Exception) {

            Log.e(TAG, "getUserImage" + e.localizedMessage)
        }
        // The call is only sent when the request could be built
        call?.enqueue(UserImageCallback(this, sharedPreferences, 9))
    }
}
