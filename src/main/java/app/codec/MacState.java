package app.codec;

/**
 * A PIN of the JavaCard copies: check, validated flag, tries remaining and reset.
 */
public interface MacState {
    boolean processBlock(byte[] pin, short offset, byte length);

    boolean isFinished();

    byte getCounter();

    void finish();
}
