/*
 * Runnable that shows one of two fixed texts through FontTables.showMessage, using the application
 * context of the ValidateOtpClickListener stored in host.second. kind 0 gives the
 * expired-authorization text, and every other value gives the generic problem text. If host.second
 * holds another type, the cast throws ClassCastException when the runnable runs.
 */
package app.otp;

import app.events.MultiCallback;
import util.FontTables;

/** Shows an error message on the UI thread; {@code kind} selects the message. */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final MultiCallback host;

    public ErrorRunnable(MultiCallback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FontTables.showMessage(((ValidateOtpClickListener) host.second).activity.getApplicationContext(),
                        "Authorization expired please login again");
                break;
            default:
                FontTables.showMessage(((ValidateOtpClickListener) host.second).activity.getApplicationContext(),
                        "There has been a problem");
                break;
        }
    }
}
