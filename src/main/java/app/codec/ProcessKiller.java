/*
 * Ends the running Android app by killing its own process id, and then runs guard arithmetic on
 * the public static counters.
 */
package app.codec;

public final class ProcessKiller {
   public static int guardStepB = 1, guardLimit = 5;
   public static int guardDivisorB = 2;

   private ProcessKiller() {
   }

   public static void terminate() {
      android.os.Process.killProcess(android.os.Process.myPid());
      // With the starting values the sum is 6, and 6 * 5 = 30 is even, so the counters keep their
      // values.
      int limit = guardLimit, sum = guardLimit + guardStepB;
      if (sum * limit % guardDivisorB != 0) {
         guardLimit = 63;
         guardStepB = 69;
      }
   }
}
