package digest;

import org.bouncycastle.crypto.Digest;

/**
 * A BouncyCastle digest under the method names that SeedCounter calls.
 */
public interface DigestEngine extends Digest {
    default void updateByte(byte in) {
        update(in);
    }

    default void updateBlock(byte[] in, int inOff, int len) {
        update(in, inOff, len);
    }

    /**
     * The arguments are in the reverse order of Digest.doFinal(out, outOff). The result is the
     * number of bytes written.
     */
    default int doFinal(int outOff, byte[] out) {
        return doFinal(out, outOff);
    }
}
