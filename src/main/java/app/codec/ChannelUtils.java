/*
 * Static front for the CipherApi layer: each memory, transaction, buffer and applet call passes
 * its arguments straight through and returns the result unchanged. Its own logic is limited to
 * getVersion and lookupModeSize. lookupModeSize maps the LEVEL constants to a CipherApi size and
 * rejects any other level.
 */
package app.codec;

import javacard.framework.AID;
import javacard.framework.Shareable;

public final class ChannelUtils {
  public static final byte STATE_ACTIVE = 1;
  public static final byte STATE_IDLE = 0;
  public static final byte LEVEL_HIGH = 2;
  public static final byte LEVEL_NONE = 0;
  public static final byte LEVEL_LOW = 1;
  public static final byte STATE_CLOSED = 2;
  /**
   * Created once when the class loads and shared by every use of the class.
   */
  private static ChannelContext INSTANCE = new ChannelContext();
  /**
   * 514 is 0x0202, the same number getVersion returns.
   */
  private static final short PROTOCOL_VERSION = 514;
  
  public static short[] allocateShortArray(short length, byte kind) {
    return CipherApi.allocateShortArray(length, kind);
  }
  
  public static void abortTransaction() {
    CipherApi.abortTransaction();
  }
  
  public static void commitTransaction() {
    CipherApi.commitTransaction();
  }
  
  public static Object[] allocateObjectArray(short length, byte kind) {
    return CipherApi.allocateObjectArray(length, kind);
  }
  
  public static byte getTransactionDepth() {
    return CipherApi.getTransactionDepth();
  }
  
  public static boolean isObjectDeletionSupported() {
    return CipherApi.isObjectDeletionSupported();
  }
  
  public static short getSequence() {
    return CipherApi.getSequence();
  }
  
  public static boolean[] allocateFlagArray(short length, byte kind) {
    return CipherApi.allocateFlagArray(length, kind);
  }
  
  public static byte[] allocateByteArray(short length, byte kind) {
    return CipherApi.allocateByteArray(length, kind);
  }
  
  public static byte getAssignedChannel() {
    return CipherApi.getAssignedChannel();
  }
  
  public static AID wrapBuffer(byte[] src, short length, byte kind) {
    return CipherApi.wrapBuffer(src, length, kind);
  }
  
  public static AID newBuffer() {
    return CipherApi.newBuffer();
  }
  
  public static short getDefaultSize() {
    return CipherApi.getDefaultSize();
  }
  
  public static short getVersion() {
    // Returns a literal rather than PROTOCOL_VERSION; the two hold the same number, so a change to
    // one must also be made to the other.
    return 0x0202;
  }
  
  /**
   * The argument takes the LEVEL values: 1 is LEVEL_LOW, 0 is LEVEL_NONE and 2 is LEVEL_HIGH; for
   * example, 2 returns sizeForLevelHigh.
   */
  public static short lookupModeSize(byte mode) {
    switch (mode) {
      case 1:
        return CipherApi.sizeForLevelLow();
      case 0:
        return CipherApi.sizeForLevelNone();
      case 2:
        return CipherApi.sizeForLevelHigh();
      default:
        // unsupported level
        StatusException.raise(ChannelException.ERROR_CODE);
        return 0;
    } 
  }
  
  public static void beginTransaction() {
    CipherApi.beginTransaction();
  }
  
  public static Shareable convertFormat(AID params, byte format) {
    return CipherApi.convertFormat(params, format);
  }
  
  public static byte isTransient(Object obj) {
    return CipherApi.isTransient(obj);
  }
  
  public static void setMode(byte mode) {
    CipherApi.setMode(mode);
  }
  
  public static void requestObjectDeletion() {
    CipherApi.requestObjectDeletion();
  }
  
  public static boolean isAppletActive(AID aid) {
    return CipherApi.isAppletActive(aid);
  }
  
  public static AID createEncoder() {
    return CipherApi.createEncoder();
  }
}
