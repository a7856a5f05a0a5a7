/*
 * Implements the ApduChannel operations by handing almost every call straight to AppletRegistry,
 * either its static methods or its singleton instance. Installing an applet takes two steps in a
 * fixed order: registerSession stores the session under the AID, then dispatch looks that session
 * up again and runs an install routine chosen by the session's type. While the install runs,
 * dispatch makes the target AID the registry's selected AID, and its finally block always restores
 * the AID that was selected before. Any failure during install is rethrown as a RuntimeException,
 * with the Java Card reason added when the failure is a StatusException.
 */
package app.codec;

import javacard.framework.AID;
import javacard.framework.CardRuntimeException;

import services.TypedSession;
import session.ServiceSession;

public class ApduChannelImpl implements ApduChannel {
    public ApduChannelImpl() {
        ChannelUtils.getVersion();
    }

    /**
     * Does the default construction first, then applies the given protocol, with the same effect
     * as calling setProtocol afterwards.
     */
    public ApduChannelImpl(byte seProtocol) {
        this();

        AppletRegistry.useProtocol(seProtocol);
    }

    /**
     * Returns appletAid unchanged on success; any exception, including the StatusException for a
     * missing session, leaves as a RuntimeException after the previous selection is restored.
     */
    private AID dispatch(AID appletAid, byte[] commandData, short offset, byte length) {
        AID previousAppletAid = AppletRegistry.getInstance().getSelectedAid();
        AID requestedAppletAid = appletAid;
        try {
            AppletRegistry.getInstance().setSelectedAid(requestedAppletAid);

            ServiceSession serviceSession = AppletRegistry.getInstance().findSession(requestedAppletAid);
            // Reason 4 means no session is registered for the requested AID; the catch below wraps
            // it.
            if (serviceSession == null) {
                StatusException.raise((short) 4);
            }

            // sessions of type 6 take the secondary install path
            switch (((TypedSession) serviceSession).type) {
                case 6:
                    SeosSession.installSeosApplet(commandData, offset, length);
                    break;
                // Every type other than 6 takes the file-system install.
                default:
                    SeosSession.installFileSystemApplet(commandData, offset, length);
                    break;
            }
        } catch (Exception e) {
            if (e instanceof StatusException) {
                // Only StatusException failures carry a Java Card reason code into the message.
                CardRuntimeException swException = (StatusException) e;
                int sw = swException.getReason();
                throw new RuntimeException("CreateApplet failed - " +
                        "message:" + e.getMessage() +
                        ", cause: " + e.getCause() +
                        " Javacard reason: " + sw);
            } else {
                throw new RuntimeException("CreateApplet failed - " +
                        "message:" + e.getMessage() +
                        ", cause: " + e.getCause());
            }
        } finally {
            // restore the previously selected applet
            AppletRegistry.getInstance().setSelectedAid(previousAppletAid);
        }
        return appletAid;
    }

    /**
     * A null session is rejected with reason 1 before anything is added to the registry.
     */
    private AID registerSession(AID appletAid, ServiceSession serviceSession) {
        if (serviceSession == null) {
            StatusException.raise((short) 1);
        }
        AppletRegistry.getInstance().addSession(appletAid, serviceSession);
        return appletAid;
    }

    @Override
    public void reset() {
        AppletRegistry.getInstance().resetState();
    }

    @Override
    public AbstractCipherStream getStream(AID activeAppletAid) {
        return AppletRegistry.getInstance().findApplet(activeAppletAid);
    }

    @Override
    public ApduResponse transmit(ApduCommand command) {
        return AppletRegistry.exchange(command);
    }

    @Override
    public AID installAppletWithData(
            AID appletAid,
            ServiceSession serviceSession,
            byte[] commandData, short offset,
            byte length) {

        // Registration must come first, because dispatch finds the session again by this same AID.
        registerSession(appletAid, serviceSession);
        return dispatch(appletAid, commandData, offset, length);
    }

    @Override
    public ApduResponse selectApplet(AID activeAppletAid) {
        return AppletRegistry.select(activeAppletAid);
    }

    @Override
    public AID loadApplet(byte[] commandData, short offset, byte length) {
        return AppletRegistry.load(commandData, offset, length);
    }

    @Override
    public void setProtocol(byte seProtocol) {
        AppletRegistry.useProtocol(seProtocol);
    }

    @Override
    public AID installApplet(AID appletAid, ServiceSession serviceSession) {
        // No install data: an empty array, offset 0 and length 0.
        return installAppletWithData(appletAid, serviceSession, new byte[]{}, (short) 0, (byte) 0);
    }

    @Override
    public void resetAll() {
        // Does everything reset does, and also clears the registered sessions.
        reset();
        AppletRegistry.getInstance().clearSessions();
    }

    @Override
    public ApduResponse transmitDirect(ApduCommand command) {
        return AppletRegistry.exchangeDirect(command);
    }
}
