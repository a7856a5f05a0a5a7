/*
 * builds a json object from the wallet type and linking token, then returns its utf-8 bytes as
 * single-line base64.
 */
package app.wallet.pay

import android.util.Base64
import app.shape.Logger
import com.wavelynxtech.tapsdk.wallet.WlWalletType
import org.json.JSONObject

class WalletBlob(val type: WlWalletType, private val linkingToken: String?) {

  companion object {
    private val logger = Logger(this)
  }

  fun toBase64(): String {
    logger.debug("serializing blob with linking token: ${if (linkingToken == null) "null" else "<redacted>"}")
    val blobObject = JSONObject()
    // types other than samsung and google add no wallet_type key.
    when (type) {
      WlWalletType.SAMSUNG -> blobObject.put("wallet_type", "samsung")
      WlWalletType.GOOGLE -> blobObject.put("wallet_type", "google")
      else -> {}
    }
    // org.json removes the key when the value is null, so a null token leaves linking_token out.
    blobObject.put("linking_token", linkingToken)

    val blob = blobObject.toString();
    logger.debug("blob json length: ${blob.length}")

    val blobBytes = blob.toByteArray(Charsets.UTF_8)
    // NO_WRAP keeps the output free of line breaks.
    val blob64 = Base64.encodeToString(blobBytes, Base64.NO_WRAP)
     logger.debug("blob base64 length: ${blob64.length}")
    return blob64;
  }

}
