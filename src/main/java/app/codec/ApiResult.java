package app.codec;

/**
 * Answer of the SDK's endpoint: whether the request succeeded, and its body.
 */
public class ApiResult {
    private final boolean successful;
    private final String body;

    /**
     * The body is kept whether or not the request succeeded, and it is not checked for null.
     */
    public ApiResult(boolean successful, String body) {
        this.successful = successful;
        this.body = body;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getBody() {
        return body;
    }
}
