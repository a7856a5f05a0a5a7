package app.codec;

import javacard.security.CryptoException;

/**
 * Raises the crypto copies' reason codes (1 illegal value, 2 uninitialized key, 3 no such
 * algorithm, 4 invalid init, 5 illegal use) as javacard CryptoExceptions.
 */
public final class CipherLog {
    private CipherLog() {
    }

    /**
     * All four methods throw a CryptoException carrying the reason; none ever returns normally.
     */
    public static void fail(short reason) {
        CryptoException.throwIt(reason);
    }

    public static void log(short reason) {
        CryptoException.throwIt(reason);
    }

    public static void throwError(short reason) {
        CryptoException.throwIt(reason);
    }

    public static void error(short reason) {
        CryptoException.throwIt(reason);
    }
}
