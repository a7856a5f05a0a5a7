package app.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.i1_2;
import com.google.crypto.tink.shaded.protobuf.l_2;
import com.google.crypto.tink.shaded.protobuf.m1_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

/**
 * Protobuf-lite message holding a single version field.
 */
public final class VersionMessage extends
    f0_2 implements
    b1_2 {
 public VersionMessage() {
 }
  private int version_;
  public static final int VERSION_FIELD_NUMBER = 1;

  public static VersionMessage parseFrom(
      l_2 input,
      u_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return (VersionMessage) f0_2.t(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }


  @Override
  public final Object l(GeneratedMessageLite$MethodToInvoke method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionMessage();
      }
      case NEW_BUILDER: {
        return new VersionMessageBuilder((BuilderMarker) null);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "version_",
        };
        String info =
            "";
        return new m1_2(
            DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily created once, guarded by the class lock.
        i1_2 parser = PARSER;
        if (parser == null) {
          synchronized (VersionMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new e0_2();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final VersionMessage DEFAULT_INSTANCE;
  static {
    VersionMessage defaultInstance = new VersionMessage();
    DEFAULT_INSTANCE = defaultInstance;
    f0_2.v(
      VersionMessage.class, defaultInstance);
  }

  public static VersionMessage defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static VersionMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile i1_2 PARSER;
}
