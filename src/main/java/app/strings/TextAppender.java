/*
 * Appends one value to a StringBuilder. A non-null handler's result takes priority; otherwise a
 * CharSequence or null is appended directly, with null appended as "null". A Character goes in as
 * a char, and anything else goes through String.valueOf.
 */
package app.strings;

import java.io.IOException;

import functions.EventAction;

public class TextAppender {

  public static final void appendTo(StringBuilder sb, Object value, EventAction handler) throws IOException {
    final CharSequence output;

    if (handler != null) {
      output = (CharSequence) handler.invoke(value);
    } else if (value == null || value instanceof CharSequence) {
      output = (CharSequence) value;
    } else if (value instanceof Character) {
      sb.append(((Character) value).charValue());
      return;
    } else {
      output = String.valueOf(value);
    }
    sb.append(output);
  }
}
