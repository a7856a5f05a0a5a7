package app.codec;

/**
 * Tells the Seos vault ({@link SeosSession#initFileSystem}) whether the session key is held in escrow (then the
 * sealed wrap key is installed).
 */
public interface SessionKeyProvider {
    /**
     * Asked while the vault is set up. true leads to the sealed wrap key being installed.
     */
    boolean isSessionKeyEscrowed();
}
