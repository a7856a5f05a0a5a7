package primitive;

/**
 * The primitive that KeyParameterParser builds from a key; it holds nothing.
 */
public final class KeyPrimitive {
}
