package gatt;

/**
 * Each thread starts with a byte value of zero.
 */
public final class ByteThreadLocal extends ThreadLocal {

    // The argument is not used.
    public ByteThreadLocal(int i) {}

    @Override
    public Object initialValue() { return (byte) 0; }

}
