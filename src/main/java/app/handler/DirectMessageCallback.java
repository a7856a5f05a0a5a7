/*
 * Handler callback that claims messages with what 0 or 1 and passes their payload to h_2.ignore;
 * any other what is left to the Handler.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import androidx.activity.h_2;

public final class DirectMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 0) {
            h_2.ignore(message.obj);
            throw null;
        } else if (what != 1) {
            // Returning false tells the Handler to fall back to its own handleMessage for this
            // message.
            return false;
        } else {
            h_2.ignore(message.obj);
            throw null;
        }
    }
}
