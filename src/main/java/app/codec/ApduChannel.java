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
}
