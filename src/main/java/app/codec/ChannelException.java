/*
 * Card runtime exception carrying a short reason; throwError builds and throws one in a single
 * call.
 */
package app.codec;

import javacard.framework.CardRuntimeException;

public class ChannelException extends CardRuntimeException {
  public static final short ERROR_CODE = 1;
  
  public ChannelException(short reason) {
    super(reason);
  }
  
  public static void throwError(short reason) {
    throw new ChannelException(reason);
  }
}
