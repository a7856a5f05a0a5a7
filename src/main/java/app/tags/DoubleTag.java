/*
 * Annotation kept at runtime that holds a single double, readable through reflection.
 */
package app.tags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleTag {
  double value();
}
