/*
 * Handler callback tied to a CallbackHost: for what 0 it passes the payload, then the host's
 * target read under the host's lock, to h_2.ignore.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import androidx.activity.h_2;

import host.CallbackHost;

public final class LockedMessageCallback implements Handler.Callback {
    public final CallbackHost owner;

    public LockedMessageCallback(CallbackHost owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            // False lets the Handler handle every other what code itself.
            return false;
        }
        CallbackHost owner = this.owner;
        h_2.ignore(message.obj);
        // Reading target under owner.lock orders it with any code synchronizing on that same lock.
        synchronized (owner.lock) {
            h_2.ignore(owner.target);
            throw null;
        }
    }
}
