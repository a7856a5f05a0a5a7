package app.codec;

import javacard.framework.AID;
import javacard.framework.APDU;
import javacard.framework.ISO7816;
import javacard.framework.ISOException;
import javacard.framework.Shareable;

/**
 * Base of the in-process applets (the javacard Applet copy); registering and
 * the selection query are delegated to {@link CipherApi}.
 */
public abstract class AbstractCipherStream {

  public boolean select() {
    return true;
  }

  /**
   * Registers this applet under the AID being installed, through {@link CipherApi}.
   */
  public final void register() {
    CipherApi.registerApplet(this);
  }

  /* --------------------------------------------------------------- */
  /*  Block processing                                               */
  /* --------------------------------------------------------------- */

  /**
   * Implemented by subclasses to handle the given block state.
   */
  public abstract void processBlock(APDU apdu);

  /**
   * Not supported; always raises ISO7816.SW_FUNC_NOT_SUPPORTED.
   *
   * @param data   install parameters
   * @param offset their offset
   */
  public static void install(byte[] data, short offset, byte length) {

    // Raised unconditionally; none of the arguments are read.
    ISOException.throwIt(
        ISO7816.SW_FUNC_NOT_SUPPORTED
    );

  }

  /** Returns no shareable object by default. */
  public Shareable getShareableInterfaceObject(AID clientAid, byte parameter) {

    return null;

  }

  /** @return whether {@link CipherApi} reports this applet as being selected */
  public final boolean selectingApplet() {
    return CipherApi.isSelectingApplet(this);
  }

  /** Hook with no default behaviour. */
  public void deselect() {
  }

  /**
   * Registers this applet under the AID held in 5 to 16 bytes of {@code data}; other
   * lengths raise status 1 first.
   */
  public final void register(byte[] data, short offset, byte length) {
    // Checked before delegation, so lengths below 5 or above 16 never reach CipherApi unless fail
    // returns.
    if (length < 5 || length > 16) {
      StatusException.raise(
          (short) 1);
    }
    CipherApi.registerApplet(this, data, offset, length);
  }
}
