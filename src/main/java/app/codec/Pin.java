package app.codec;

/**
 * A PIN of the JavaCard copies: check, validated flag, tries remaining and reset.
 */
public interface Pin {
    /**
     * The length is a byte, so at most 127 bytes can be checked.
     */
    boolean check(byte[] pin, short offset, byte length);

    boolean isValidated();

    byte getTriesRemaining();

    void reset();
}
