/*
 * A protobuf-lite builder for VersionMessage that starts each build from the message's shared
 * default instance.
 */
package app.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

/**
 * The builder of a VersionMessage.
 */
public final class VersionMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public VersionMessageBuilder(BuilderMarker marker) {
        super(VersionMessage.getDefaultInstance());
    }
}
