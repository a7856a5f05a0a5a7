/*
 * Holds two shared static values: a session counter starting at 0 and a session state starting at
 * 1.
 */
package app.lorvotor;

public abstract class SessionState {

   public static int sessionCounter;
   public static int sessionState = 1;
}
