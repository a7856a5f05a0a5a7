package request;

/**
 * A request to the SDK's environment server under construction: its full path (base URL and path).
 */
public class RequestBuilder {
    private String path;

    /**
     * Returns this so calls can chain; the path stays null until it is set.
     */
    public RequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public String getPath() {
        return path;
    }
}
