/*
 * Sends the stored IV and encrypted payload through the endpoint as a standard request, with all
 * other collaborators handled by BaseKeyCallback.
 */
package app.codec;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;

public class KeyCallbackRequest extends BaseKeyCallback {

  public KeyCallbackRequest(
      String iv,
      String encrypted,
      AppInfo appInfo,
      EndpointApi endpointApi,
      Digester digester,
      MobileKeysCallback callback,
      EventReporter eventReporter) {
    super(iv, encrypted, appInfo, endpointApi, digester, callback, eventReporter);
  }

  @Override
  public ApiResult buildRequest(EndpointApi endpointApi) {
    // PayloadBuilder packs the IV and ciphertext into one payload, and the base class supplies the
    // request context.
    return endpointApi.execute(
        PayloadBuilder.build(getIv(),
            getEncrypted()), null,
        EndpointApi.RequestType.STANDARD,
        getRequestContext());
  }
}
