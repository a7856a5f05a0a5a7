package app.codec;

/**
 * The SDK's endpoint (the key server): runs a request and gives its answer.
 */
public interface EndpointApi {
    /**
     * Sends {@code payload} (JSON) with the given headers (none when null), request type and context.
     */
    ApiResult execute(String payload, java.util.Map<String, String> headers, RequestType type, RequestContext context);

    /**
     * STANDARD is the only request type.
     */
    enum RequestType {
        STANDARD
    }

    /** Who sends a request: the app's version label and the digest of the payload. */
    final class RequestContext {
        private final String versionLabel;
        private final String digest;

        /**
         * Both values are kept as given; nothing here rejects null.
         */
        public RequestContext(String versionLabel, String digest) {
            this.versionLabel = versionLabel;
            this.digest = digest;
        }

        public String getVersionLabel() {
            return versionLabel;
        }

        public String getDigest() {
            return digest;
        }
    }
}
