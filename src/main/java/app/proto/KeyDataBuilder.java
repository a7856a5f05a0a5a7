package app.proto;

/**
 * The builder of {@link KeyData} messages.
 */
public final class KeyDataBuilder extends
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder implements
        com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    // Starts from the message's default instance.
    public KeyDataBuilder() {
        // The builder's type and fields come from the default instance passed up here.
        super(KeyData.getDefaultInstance());
    }
}
