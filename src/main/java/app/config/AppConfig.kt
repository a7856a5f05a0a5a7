package app.config

import android.content.Context
import com.elririo.wallet.model.LoginResponse
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * The organisation server's settings: the base URL that the signed-in tenant stored under `EnvironmentURL`, the
 * JSON media type of the request bodies, the log tag, and the cached token that a new sign-in resets (null: the
 * auth interceptor reads `TokenInformation` again).
 */
object AppConfig {
    const val TAG = "AlertWallet"

    @JvmField
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmField
    var baseUrl: String? = null

    @JvmField
    var session: LoginResponse? = null

    /**
     * Aliases of the same two constants: each returns TAG or JSON.
     */
    val tag: String get() = TAG
    val ALERT_WALLET: String get() = TAG
    val mediaType: MediaType get() = JSON
    val APPLICATION_JSON_TYPE: MediaType get() = JSON

    /**
     * baseUrl is null when no tenant stored the URL, and each call reads the preference again.
     */
    @JvmStatic
    fun init(context: Context) {
        baseUrl = context.getSharedPreferences("userData", Context.MODE_PRIVATE).getString("EnvironmentURL", null)
    }

    /**
     * A null context throws NullPointerException before any preference is read.
     */
    @JvmStatic
    fun load(context: Context?) = init(context!!)

    @JvmStatic
    fun setup(context: Context) = init(context)
}
