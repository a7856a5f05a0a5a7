package app.api;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Play-services-base's internal host of a connection-error dialog: the result that waits for the user's answer, and
 * the API manager whose handler takes the "resume" message (3) once the dialog is dismissed.
 */
public final class ErrorDialogHost {

    /**
     * Starts null. It is atomic, so setting and taking the result need no lock across threads.
     */
    public final AtomicReference<Object> pendingResult = new AtomicReference<>();
    public final Manager manager;

    public ErrorDialogHost(Manager manager) {
        this.manager = manager;
    }

    /** The API manager's side that the host talks to: its message handler. */
    public static final class Manager {
        /**
         * Final: the resume message always goes to the handler given at construction.
         */
        public final Handler handler;

        public Manager(Handler handler) {
            this.handler = handler;
        }
    }
}
