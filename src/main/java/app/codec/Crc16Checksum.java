/*
 * Computes a CRC-16 over one or more input chunks using polynomial 0x1021, most significant bit
 * first, and keeps the running register in a two-byte array. doFinal adds the last chunk, outputs
 * the complement of the register and clears it to zero, and setState can load a starting register.
 */
package app.codec;

public class Crc16Checksum extends BaseCipher {

    public static final byte CHECKSUM_SIZE = (byte) 2;
    private byte[] crc;

    public Crc16Checksum() {
        crc = ChannelUtils.allocateByteArray(CHECKSUM_SIZE, (byte) 2);
    }

    @Override public byte getAlgorithm()
    {
        return 1;
    }

    public void computeCrc(byte[] input, short offset, short length)
    {
        short checksum = ArrayUtils2.getShort(crc, (short) 0);
        byte[] src = input;

        // Each byte is moved into the top 8 bits so its bits line up with bit 15 of the register.
        // Example: register 0 and byte 0x80 give 0x1021 after the first bit step.
        for (short i = offset; i < (short) (offset + length); ++i) {
            short val = (short) (src[i] << 8);

            for (short j = 0; j < 8; ++j) {
                short type = (short) ((checksum ^ val) & 0x8000);

                checksum <<= 1;

                if (type != 0) {
                    checksum ^= 0x1021;
                }

                val <<= 1;
            }
        }
        ArrayUtils2.setShort(crc, (short) 0, checksum);
    }

    @Override public void update(byte[] input, short offset, short len)
    {
        computeCrc(input, offset, len);
    }

    @Override public short doFinal(byte[] input, short offset, short length, byte[] out, short outOff)
    {
        update(input, offset, length);

        short checksum = (short) ~ArrayUtils2.getShort(crc, (short) 0);
        ArrayUtils2.setShort(crc, (short) 0, checksum);

        ArrayUtils2.copyRange(crc, (short) 0, out, outOff, CHECKSUM_SIZE);
        // Clearing makes the next message start from zero unless setState loads another value.
        ArrayUtils2.fill(crc, (short) 0, CHECKSUM_SIZE, (byte) 0);

        return (short) CHECKSUM_SIZE;
    }

    @Override public void setState(byte[] input, short offset, short length)
    {
        if (length != CHECKSUM_SIZE) {
            CipherLog.fail((short) 1);
        }

        ArrayUtils2.copy(input, offset, crc, (short) 0, length);
    }
}
