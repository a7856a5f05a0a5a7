package app.codec;

import javacard.framework.CardRuntimeException;

public class StatusException extends CardRuntimeException {
    /**
     * Codes are passed unchanged to the CodecException constructor.
     */
    public static final short CODE_4 = (short) 4;
    public static final short CODE_2 = (short) 2;
    public static final short CODE_6 = (short) 6;
    public static final short CODE_3 = (short) 3;
    public static final short CODE_1 = (short) 1;
    public static final short CODE_5 = (short) 5;
    
    public StatusException(short errorCode) {
        super(errorCode);
    }
    
         /**
          * Always throws; callers get no return value.
          */
         public static void raise(short errorCode) {
        throw new StatusException(errorCode);
    }
}
