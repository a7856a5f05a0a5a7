/*
 * Wraps a Java Card reason code in a CardRuntimeException subclass, and re-exports the
 * SystemException codes as constants.
 */
package app.codec;

import javacard.framework.CardRuntimeException;
import javacard.framework.SystemException;

public class StatusException extends CardRuntimeException {
    /**
     * The reason codes of javacard's SystemException, passed unchanged to the CardRuntimeException constructor.
     */
    public static final short ILLEGAL_AID = SystemException.ILLEGAL_AID;
    public static final short NO_TRANSIENT_SPACE = SystemException.NO_TRANSIENT_SPACE;
    public static final short ILLEGAL_USE = SystemException.ILLEGAL_USE;
    public static final short ILLEGAL_TRANSIENT = SystemException.ILLEGAL_TRANSIENT;
    public static final short ILLEGAL_VALUE = SystemException.ILLEGAL_VALUE;
    public static final short NO_RESOURCE = SystemException.NO_RESOURCE;
    
    public StatusException(short errorCode) {
        super(errorCode);
    }
    
         /**
          * Always throws and never returns, so a call to raise ends the current path like a throw
          * statement, with the code carried as the exception's reason.
          */
         public static void raise(short errorCode) {
        throw new StatusException(errorCode);
    }
}
