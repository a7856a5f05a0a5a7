package binding;

import android.widget.ProgressBar;

/** The progress bar of the forgot-password screen, handed to its submit listener. */
public final class ForgotPasswordBinding {
    public final ProgressBar progressBar;

    /**
     * Stored as given, with no null check.
     */
    public ForgotPasswordBinding(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
