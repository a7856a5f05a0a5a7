/*
 * Protobuf-lite message with three fields (an int version, a KeyParams params and a ByteString key
 * value), whose new instances, builders, schema and parser the runtime obtains by calling
 * dynamicMethod. The static setters mutate the given instance directly, and parseFrom hands bytes
 * to the base class together with the shared default instance, which is created and registered
 * when the class loads.
 */
package app.proto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import java.util.Objects;

public final class KeyData extends
    GeneratedMessageLite implements
    MessageLiteOrBuilder {
 public KeyData() {
    // Starts the key value as the empty ByteString rather than null; version_ takes the int
    // default 0 and params_ stays null.
    keyValue_ = ByteString.EMPTY;
  }
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  /**
   * @return The version.
   */
  public final int getVersion() {
    return version_;
  }

  public static final int PARAMS_FIELD_NUMBER = 2;
  /**
   * Null until setParams is called; getParams substitutes the KeyParams default instance.
   */
  private KeyParams params_;
  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  private com.google.crypto.tink.shaded.protobuf.ByteString keyValue_;
  /**
   * @return The keyValue.
   */
  public final ByteString getKeyValue() {
    return keyValue_;
  }

  public static KeyData parseFrom(
      ByteString input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The base class fills a fresh message from input and throws InvalidProtocolBufferException on
    // malformed bytes.
    return (KeyData) GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }


  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyData();
      }
      case NEW_BUILDER: {
        return new KeyDataBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        // The runtime binds these strings to the private fields by name, so renaming a field means
        // updating this list too.
        Object[] objects = new Object[] {
            "version_",
            "params_",
            "keyValue_",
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
        // The unlocked read is the fast path; the second read inside the lock stops two threads
        // that both saw null from each creating a parser, and the volatile PARSER publishes the
        // result.
        if (parser == null) {
          synchronized (KeyData.class) {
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
        // Returning 1 makes the runtime treat every instance as initialized; the SET case stores
        // nothing.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();

  }
  /**
   * Resets the version of {@code thiz} to 0.
   */
  public static void clearVersion(KeyData thiz) {
    thiz.version_ = 0;
  }
  /**
   * @return The params, or the default params when none are set.
   */
  public final KeyParams getParams() {
    return params_ == null ? KeyParams.defaultInstance() : params_;
  }
  /**
   * Sets the params; {@code value} must not be null.
   */
  public static void setParams(
      KeyData thiz, KeyParams value) {
    // Throws NullPointerException before assigning, so a null argument leaves the previous params
    // in place.
    Objects.requireNonNull(value);
    thiz.params_ = value;
  }
  /**
   * @param value The keyValue to set.
   */
  public static void setKeyValue(
      KeyData thiz,
      ByteString value) {
    thiz.keyValue_ = value;
  }

  private static final KeyData DEFAULT_INSTANCE;
  static {
    KeyData defaultInstance = new KeyData();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(
      KeyData.class, defaultInstance);
  }

  public static KeyData defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static KeyData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static KeyDataBuilder newBuilder() {
    // createBuilder goes through the NEW_BUILDER case above, which is why the cast to
    // KeyDataBuilder holds.
    return (KeyDataBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private static volatile Parser PARSER;
}
