/*
 * Builder for SecondMessage that starts from that message's shared default instance; its overrides
 * only forward to the protobuf-lite base builder and add no behaviour of their own.
 */
package app.proto;

public final class SecondMessageBuilder extends
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder
        implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    // Starts from the message's default instance.
    public SecondMessageBuilder() {
        super(SecondMessage.getDefaultInstance());
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite getDefaultInstanceForType() {
        return super.getDefaultInstanceForType();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder clone() {
        // Produces an independent builder holding the same pending state.
        return super.clone();
    }
}
