/*
 * Runs the profile installer's profile write on whatever thread executes this task.
 */
package d1;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/** The profile installer's delayed write (mode 0). */
public final class ProfileWriteTask implements Runnable {
    private final Context context;
    /**
     * Picks the action. Only 0 is acted on, so any other value makes run do nothing.
     */
    private final int mode;

    public ProfileWriteTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            ProfileInstaller.writeProfile(context);
        }
    }
}
