package app.codec;

import javacard.framework.AID;

import session.ServiceSession;

/**
 * A channel to the in-process applet runtime: install, select and exchange APDUs.
 */
public interface ApduChannel {
    void reset();

    AbstractCipherStream getStream(AID aid);

    ApduResponse transmit(ApduCommand command);

    AID installAppletWithData(AID aid, ServiceSession session, byte[] data, short offset, byte length);

    ApduResponse selectApplet(AID aid);

    AID loadApplet(byte[] data, short offset, byte length);

    void setProtocol(byte protocol);

    AID installApplet(AID aid, ServiceSession session);

    void resetAll();

    ApduResponse transmitDirect(ApduCommand command);

    // The same operations under the names SeosSession uses.

    default void setMode(byte protocol) {
        setProtocol(protocol);
    }

    default ApduResponse select(AID aid) {
        return selectApplet(aid);
    }

    /**
     * flush resets only. disconnect below maps to resetAll.
     */
    default void flush() {
        reset();
    }

    default void disconnect() {
        resetAll();
    }

    /**
     * Installs with install data, unlike installApplet.
     */
    default AID putKey(AID aid, ServiceSession session, byte[] data, short offset, byte length) {
        return installAppletWithData(aid, session, data, offset, length);
    }

    default AID lookupAid(byte[] data, short offset, byte length) {
        return loadApplet(data, offset, length);
    }

    /** The applet installed under that AID (SeosSession casts it to the type it expects). */
    default Object getApplet(AID aid) {
        return getStream(aid);
    }
}
