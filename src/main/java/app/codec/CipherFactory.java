/*
 * Builds a key or cipher object for an algorithm id and a size n, checking n against the sizes
 * that id accepts. The static create switch relies on fallthrough: ids 1 and 2 share the checks of
 * id 3, and ids 13 and 14 share those of id 15. Ids 4 to 8 pass n through unchecked. An unknown id
 * reports code 3 and sets the result to null.
 */
package app.codec;

public class CipherFactory {
    /**
     * The byte constants A_1 to A_15 are the algorithm ids used as case labels in create.
     */
    public static final byte A_8 = 8;
    public static final short A_64 = 64;
    public static final short A_736 = 736;
    public static final byte A_4 = 4;
    public static final byte A_12 = 12;
    public static final short A_896 = 896;
    public static final byte A_6 = 6;
    public static final byte A_14 = 14;
    public static final short A_192 = 192;
    public static final byte A_2 = 2;
    public static final byte A_10 = 10;
    public static final short A_1024 = 1024;
    public static final byte A_7 = 7;
    public static final byte A_15 = 15;
    public static final short A_512 = 512;
    public static final byte A_3 = 3;
    public static final byte A_11 = 11;
    public static final short A_768 = 768;
    public static final byte A_5 = 5;
    public static final byte A_13 = 13;
    public static final short A_128 = 128;
    public static final byte A_1 = 1;
    public static final byte A_9 = 9;
    /**
     * B_113, B_131, B_163 and B_193 match the sizes accepted for ids 9 and 10.
     */
    public static final short B_193 = 193;
    public static final short B_1024 = 1024;
    public static final short B_131 = 131;
    public static final short B_1984 = 1984;
    public static final short B_163 = 163;
    public static final short B_512 = 512;
    public static final short B_113 = 113;
    public static final short B_192 = 192;
    public static final short B_1280 = 1280;
    public static final short B_192_2 = 192;
    public static final short B_768 = 768;
    public static final short B_128 = 128;
    public static final short B_256 = 256;
    public static final short B_1536 = 1536;
    public static final short B_160 = 160;
    public static final short B_2048 = 2048;
    public static final short B_112 = 112;
    public static final short B_128_2 = 128;
    
    /**
     * If CipherLog.fail returns instead of throwing, the switch still builds the object with the
     * rejected n.
     */
    public static CipherParams2 create(byte algoId, short n, boolean aeMode) {
        AbstractSecureSession cipher;
        switch (algoId) {
            case A_1: {
            }
            case A_2: {
            }
            case A_3: {
                // Example: algoId 2 falls through to here, so n 128 passes and builds a
                // KeyedCipher with id 2, while n 256 reports code 1.
                if (n != 64 && n != 128 && n
                                             != 192)
                    CipherLog.fail((short) 1);
                cipher = new KeyedCipher(algoId, n);
                break;
            } 
            case A_5: {
                cipher = new RsaKeyImpl(true, n);
                break;
            } 
            case A_4: {
                cipher = new RsaKeyImpl(false, n);
                break;
            } 
            case A_7: {
                cipher = new DsaPublicKey(n);
                break;
            } 
            case A_6: {
                cipher = new RsaCrtPrivateKey(n);
                break;
            } 
            case A_8: {
                cipher = new DsaPrivateKeyImpl(n);
                break;
            } 
            case A_9: {
                // Ids 9 and 10 accept the same four sizes but build different objects:
                // BufferedCipherSession for 9 and EcKeyImpl for 10.
                if (n != 113 && n != 131 && n != 163 &&
                    n != 193)
                    CipherLog.fail((short) 1);
                cipher = new BufferedCipherSession(algoId, n);
                break;
            } 
            case A_10: {
                if (n != 113 && n != 131 && n != 163 &&
                    n != 193)
                    CipherLog.fail((short) 1);
                cipher = new EcKeyImpl(algoId, n);
                break;
            } 
            case A_11: {
                // Ids 11 and 12 share this size list and are split the same way between
                // BufferedCipherSession and EcKeyImpl.
                if (n != 112 && n != 128 && n != 160 &&
                    n != 192 && n != 256)
                    CipherLog.fail((short) 1);
                cipher = new BufferedCipherSession(algoId, n);
                break;
            } 
            case A_12: {
                if (n != 112 && n != 128 && n != 160 &&
                    n != 192 && n != 256)
                    CipherLog.fail((short) 1);
                cipher = new EcKeyImpl(algoId, n);
                break;
            } 
            case A_13: {
            }
            case A_14: {
            }
            case A_15: {
                // The test reduces to 128 and 256, which are the only sizes that pass for ids 13,
                // 14 and 15.
                if (n != 128 && n != 128 && n != 256)
                    CipherLog.fail((short) 1);
                cipher = new KeyedCipher(algoId, n);
                break;
            } 
            default:
                CipherLog.fail((short) 3);
                cipher = null;
        } 
        return cipher;
    }
    
}
