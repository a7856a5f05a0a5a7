package app.codec;

import javacard.framework.AID;
import javacard.framework.APDU;
import javacard.framework.ISOException;
import javacard.framework.Shareable;

/**
 * Base for ciphers whose reset, state query and byte processing are
 * delegated to {@link CipherApi}.
 */
public abstract class AbstractCipherStream {

  public boolean isReady() {
    return true;
  }

  /**
   * Resets this instance through {@link CipherApi}.
   */
  public final void reset() {
    CipherApi.resetCipher(this);
  }

  /* --------------------------------------------------------------- */
  /*  Block processing                                               */
  /* --------------------------------------------------------------- */

  /**
   * Implemented by subclasses to handle the given block state.
   */
  public abstract void processBlock(APDU outState);

  /**
   * Not supported; always raises status 27265 (0x6A81).
   *
   * @param dst  target buffer
   * @param pos  write offset
   */
  public static void fillBlock(byte[] dst, short pos, byte len) {

    // Raised unconditionally; none of the arguments are read.
    ISOException.throwIt(
        (short) 27265
    );

  }

  /** Returns no stream state by default. */
  public Shareable createStreamState(AID keySla, byte direction) {

    return null;

  }

  /** @return the finished state reported by {@link CipherApi} */
  public final boolean isFinished() {
    return CipherApi.isFinishedCipher(this);
  }

  /** Hook with no default behaviour. */
  public void onClose() {
  }

  /**
   * Hands 5 to 16 bytes of {@code inputData} to {@link CipherApi}; other
   * lengths raise status 1 first.
   */
  public final void processBytes(byte[] inputData, short offset, byte length) {
    // Checked before delegation, so lengths below 5 or above 16 never reach CipherApi unless fail
    // returns.
    if (length < 5 || length > 16) {
      StatusException.raise(
          (short) 1);
    }
    CipherApi.processBytesCipher(this, inputData, offset, length);
  }
}
