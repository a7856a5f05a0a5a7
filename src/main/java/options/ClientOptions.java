package options;

/** A sign-in client's options; DEFAULT asks for nothing beyond the account. */
public final class ClientOptions {
    /**
     * One shared instance with no fields, so every caller gets the same options.
     */
    public static final ClientOptions DEFAULT = new ClientOptions();
}
