/*
 * Callback the receiver invokes when a matching broadcast action arrives.
 */
package app.lorvotor;

public interface ScreenOffListener {
   void onScreenOff();
}
