package crypto;

/**
 * A handler of Tink keys (KeyParameterParser is one); it adds no members.
 */
public interface KeyHook {
}
