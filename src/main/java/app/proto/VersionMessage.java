/*
 * Protobuf-lite message carrying a single int field, version_, which has no public getter or
 * setter in this class. The runtime reaches the field through the name table returned from
 * dynamicMethod, parseFrom delegates to the base class with the shared default instance, and that
 * instance is created and registered when the class loads, while the parser is built lazily on
 * first request.
 */
package app.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

/**
 * Protobuf-lite message holding a single version field.
 */
public final class VersionMessage extends
    GeneratedMessageLite implements
    MessageLiteOrBuilder {
 public VersionMessage() {
 }
  /**
   * Defaults to 0; the runtime reads and writes it by the name listed under BUILD_MESSAGE_INFO.
   */
  private int version_;
  public static final int VERSION_FIELD_NUMBER = 1;

  public static VersionMessage parseFrom(
      ByteString input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (VersionMessage) GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }


  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionMessage();
      }
      case NEW_BUILDER: {
        return new VersionMessageBuilder(null);
      }
      case BUILD_MESSAGE_INFO: {
          // The single entry must keep matching the field name version_, or the runtime cannot
          // bind it.
          Object[] objects = new Object[] {
            "version_",
        };
        String info =
            "";
        return newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily created once, guarded by the class lock.
        Parser parser = PARSER;
        // Double-checked locking: re-reading PARSER under the class lock ensures only one parser
        // is ever stored, and the volatile field makes it visible to other threads.
        if (parser == null) {
          synchronized (VersionMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // A value of 1 tells the runtime every instance counts as initialized.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Reached for any MethodToInvoke constant not handled by a case above.
    throw new UnsupportedOperationException();
  }


  private static final VersionMessage DEFAULT_INSTANCE;
  static {
    VersionMessage defaultInstance = new VersionMessage();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(
      VersionMessage.class, defaultInstance);
  }

  /**
   * Both accessors return the one shared object, so mutating it would affect every caller.
   */
  public static VersionMessage defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static VersionMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser PARSER;
}
