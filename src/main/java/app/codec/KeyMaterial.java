/*
 * Holds one key as a byte array, plus class-wide key constants built once when the class loads.
 * The static instances and the wrapKey bytes come from strings returned by StringDecryptor and
 * parsed with HexUtils.toBytes. The static block then derives sealedKey and nonceBytes from them
 * through o_2. getWrappedKey chooses between the precomputed sealedKey and a value built from
 * wrapKey and the instance's own material. The stateCounter and stateLimit checks only rewrite
 * those static fields and never change what a method returns.
 */
package app.codec;

import com.assaabloy.mobilekeys.common.tools.ArrayUtils;
import com.assaabloy.mobilekeys.common.tools.ByteUtils;
import com.assaabloy.mobilekeys.common.tools.HexUtils;

import kotlinx.coroutines.o_2;

public class KeyMaterial {
    public static int stateSeed;
    public static int stateStep;
    private static final short blockSize = 8000;
    private static final short keyLength = 32;
    public static final KeyMaterial emptyKey = new KeyMaterial(HexUtils.toBytes(StringDecryptor.decodeTwo("", (char) (KeyMaskProviderD.getMask() ^ 0xe2ad92c6), (char) (CharKeyProviderB.getMask() ^ 0xb619716e))));
    public static final KeyMaterial defaultKey = new KeyMaterial(HexUtils.toBytes(StringDecryptor.decodeThree("", (char) (KeyMaskProviderD.getMask() ^ 0xe2ad92c1), (char) (CharKeyProviderB.getMask() ^ 0xb61971d7), (char) (CharKeyProviderA.getMask() ^ 0x478fad1b))));
    public static final KeyMaterial testKey = new KeyMaterial(HexUtils.toBytes(StringDecryptor.decodeThree("", (char) (CharKeyProviderA.getMask() ^ 0x478fadde), (char) (CharKeyProviderB.getMask() ^ 0xb619714b), (char) (KeyMaskProviderA.getMask() ^ 0xc160dc9b))));
    /**
     * Static initializers run in textual order, so wrapKey is already set when the static block
     * below reads it at class load.
     */
    private static final byte[] wrapKey = HexUtils.toBytes(StringDecryptor.decodeThree("", (char) (CharKeyProviderA.getMask() ^ 0x478fadd0), (char) (KeyMaskProviderA.getMask() ^ 0xc160dc3e), (char) (CharKeyProviderA.getMask() ^ 0x478fad1a)));
    public static int stateCounter;
    public static int stateLimit;
    /**
     * sealedKey and nonceBytes are final and assigned only in the static block, once per class
     * load.
     */
    private static final byte[] sealedKey;
    private static final byte[] nonceBytes;
    private final byte[] material;

    static {
        stateCounter = 59;
        stateSeed = 2;
        stateStep = 1;
        byte[] bs = ByteUtils.shortToByteArray(blockSize);
        char c = (char) (CharKeyProviderA.getMask() ^ 0x478fad2e);
        char c2 = (char) (KeyMaskProviderA.getMask() ^ 0xc160dc3b);
        int i = stateCounter;
        if ((stateStep + i) * i % stateSeed != stateLimit) {
            stateCounter = returnEightyFive();
            stateLimit = 14;
        }
        // Computed once here; every getWrappedKey(true) call, on any instance, returns this same
        // array.
        sealedKey = o_2.r(wrapKey, bs, HexUtils.toBytes(StringDecryptor.decodeThree("", c, c2, (char) (KeyMaskProviderA.getMask() ^ 0xc160dc9d))));
        // keyLength (32) goes through ByteUtils.shortToByteArray before being passed to o_2.q;
        // getNonce hands the result out through ArrayUtils.copy.
        nonceBytes = o_2.q(HexUtils.toBytes(StringDecryptor.decodeTwo("", (char) (KeyMaskProviderD.getMask() ^ 0xe2ad9256), (char) (CharKeyProviderA.getMask() ^ 0x478fad1d))), ByteUtils.shortToByteArray(keyLength));
    }

    /**
     * The argument goes through ArrayUtils.copy before being stored, and material is final, so it
     * is never reassigned afterwards.
     */
    public KeyMaterial(byte[] bs) {
        this.material = ArrayUtils.copy(bs);
    }

    public static int returnZero() {
        return 0;
    }

    public static int returnOne() {
        return 1;
    }

    public static int returnTwo() {
        return 2;
    }

    /**
     * Returns the shared testKey object, the same one on every call; the check above only writes
     * static fields.
     */
    public static KeyMaterial getTestKey() {
        int i = stateCounter;
        if ((stateStep + i) * i % returnTwo() != stateLimit) {
            stateCounter = 53;
            stateLimit = 0;
        }
        return testKey;
    }

    /**
     * bs is taken before the check, and the check only writes stateCounter and stateLimit, so the
     * result does not depend on it.
     */
    public byte[] getMaterial() {
        byte[] bs = ArrayUtils.copy(this.material);
        int i = stateCounter;
        if ((returnOne() + i) * stateCounter % stateSeed != returnZero()) {
            stateCounter = 57;
            stateLimit = 60;
        }
        return bs;
    }

    /**
     * With escrow true the result ignores this instance's material. With false, o_2.q is called on
     * wrapKey and a fresh getMaterial result on each call.
     */
    public byte[] getWrappedKey(boolean escrow) {
        int i = stateCounter;
        if ((stateStep + i) * i % stateSeed != stateLimit) {
            stateCounter = returnEightyFive();
            stateLimit = returnEightyFive();
        }
        return escrow ? sealedKey : o_2.q(wrapKey, getMaterial());
    }

    public static int returnEightyFive() {
        return 85;
    }

    public byte[] getNonce() {
        return ArrayUtils.copy(nonceBytes);
    }

    /** Type of key bytes ({@link KeyMaterialSource}); the types are not named in the callers. */
    public enum KeyType {
    }
}
