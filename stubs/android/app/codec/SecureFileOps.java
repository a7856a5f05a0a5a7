package app.codec;

import javacard.framework.APDU;

/**
 * Stand-in for the mobile-keys SDK's Seos file-system applet (run in the in-process card runtime by
 * {@link SeosSession}). The applet implements Seos, which is proprietary: it is not written here, so installing it
 * or using it fails.
 */
public class SecureFileOps extends AbstractCipherStream {
    /** Installs the applet (the JavaCard install entry). */
    public static void processBuffer(byte[] data, short offset, byte length) {
        throw new UnsupportedOperationException("Seos file-system applet (proprietary, not in the stand-in)");
    }

    public void attach(SessionKeyProvider sessionKeyProvider, AesCtsCipher storageCipher) {
        throw new UnsupportedOperationException("Seos file-system applet (proprietary, not in the stand-in)");
    }

    @Override
    public void processBlock(APDU apdu) {
        throw new UnsupportedOperationException("Seos file-system applet (proprietary, not in the stand-in)");
    }
}
