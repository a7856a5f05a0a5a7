package app.codec;

/**
 * Stand-in for the mobile-keys SDK's Seos applet (run in the in-process card runtime by {@link SeosSession}). The
 * applet implements Seos, which is proprietary: it is not written here, so installing it fails.
 */
public final class ApduBuffers {
    private ApduBuffers() {
    }

    /** Installs the applet (the JavaCard install entry). */
    public static void processBuffer(byte[] data, short offset, byte length) {
        throw new UnsupportedOperationException("Seos applet (proprietary, not in the stand-in)");
    }
}
