/*
 * Adapts SDK transaction callbacks for a single transaction id to an OrigoLorvoTorCallback. On
 * completion it reports the endpoint info to the LorvoTorManager statistics tracker and saves a
 * hex digest of the id in shared preferences, both in a string set and as a single value. It then
 * posts a TransactionCompletedEvent and notifies the wrapped callback. On failure it posts a
 * TransactionFailedEvent and passes a wrapped exception on. Static counters in LorvoTorManager,
 * PrefsHelper and a_2 are advanced modulo 128, and their parity selects branches.
 */
package app.lorvotor.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.lorvotor.LorvoTorManager;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.api.OrigoLorvoTorCallback;
import com.selbevia.origo.api.OrigoLorvoTorException;
import com.selbevia.origo.statistics.a_2;
import prefs.PrefsHelper;
import events.TransactionCompletedEvent;
import events.TransactionFailedEvent;
import app.support.ReaderUtil;

import java.util.HashSet;
import java.util.Set;

public final class KeysTransactionCallback implements MobileKeysCallback {

    public static int tickValue = 0;
    public static int tickBase = 1;

    public final OrigoLorvoTorCallback callback;

    public final OrigoLorvoTorImpl impl;

    /**
     * Only the hex digest of this id is persisted; the failure event receives the raw id.
     */
    public final String transactionId;

    public KeysTransactionCallback(
            final OrigoLorvoTorImpl origoLorvoTorImpl,
            final String transactionId,
            final OrigoLorvoTorCallback origoLorvoTorTransactionCallback) {
        this.impl = origoLorvoTorImpl;
        this.transactionId = transactionId;
        this.callback = origoLorvoTorTransactionCallback;
    }

    @Override
    public final void handleLorvoTorTransactionCompleted() {
        tickValue = (tickBase + 121) % 128;
        LorvoTorManager instance = LorvoTorManager.getInstance();
        // The parity of the advanced shared counter chooses between two branches that both call
        // statistics.b with the endpoint info.
        int stateStep = LorvoTorManager.stateCounter + 55;
        LorvoTorManager.stateIndex = stateStep % 128;
        if (stateStep % 2 == 0) {
            try {
                instance.statistics.b(this.impl.getEndpointInfo().b());
            } catch (OrigoLorvoTorException e) {
                // An endpoint lookup error is logged as a decoded prefix plus the exception
                // message, and completion handling carries on.
                Object[] prefix = new Object[1];
                LorvoTorManager.decodeString("", Color.red(0), prefix);
                instance.logger.error(((String) prefix[0]).intern() + e.getMessage());
            }
        } else {
            try {
                instance.statistics.b(this.impl.getEndpointInfo().b());
                throw null;
            } catch (OrigoLorvoTorException e) {
                Object[] prefix = new Object[1];
                LorvoTorManager.decodeString("", Color.red(0), prefix);
                instance.logger.error(((String) prefix[0]).intern() + e.getMessage());
            }
        }
        a_2 statisticsTracker = instance.statistics;
        // With no tracker, persistence and the completion event are skipped and only the wrapped
        // callback is notified.
        if (statisticsTracker != null) {
            a_2.p = (a_2.o + 45) % 128;
            String hashKey = ReaderUtil.digestHex(this.transactionId);
            Context context = statisticsTracker.d;
            SharedPreferences preferences = PrefsHelper.getPreferences(context);
            Object[] setKey = new Object[1];
            PrefsHelper.decodeName("", TextUtils.getTrimmedLength("") + 45817, setKey);
            // The set returned by getStringSet must not be modified, so it is copied before
            // adding; a digest that is already present leaves the set unchanged.
            Set<String> stringSet = preferences.getStringSet(((String) setKey[0]).intern(), new HashSet<>());
            HashSet hashSet = new HashSet(stringSet);
            hashSet.add(hashKey);
            Object[] storeKey = new Object[1];
            PrefsHelper.decodeName("", 45817 - View.resolveSizeAndState(0, 0, 0), storeKey);
            PrefsHelper.getPreferences(context).edit().putStringSet(((String) storeKey[0]).intern(), hashSet).apply();
            int cursorStep = PrefsHelper.cursor + 9;
            int markerStep = cursorStep % 128;
            PrefsHelper.marker = markerStep;
            if (cursorStep % 2 == 0) {
                // always throws ArithmeticException
                int trap = 82 / 0;
            }
            markerStep += 49;
            PrefsHelper.cursor = markerStep % 128;
            // Apart from the set of all completed digests, the latest digest is stored under one
            // string key and replaces any earlier value.
            SharedPreferences.Editor editor = PrefsHelper.getPreferences(context).edit();
            Object[] valueKey = new Object[1];
            // Counter parity selects which decodeName call builds that key name.
            if (markerStep % 2 == 0) {
                PrefsHelper.decodeName("", View.resolveSizeAndState(0, 0, 0) + 37657, valueKey);
            } else {
                PrefsHelper.decodeName("", 37657 - View.resolveSizeAndState(1, 1, 0), valueKey);
            }
            editor.putString(((String) valueKey[0]).intern(), ReaderUtil.digestHex(this.transactionId)).apply();
            int cursorCheck = PrefsHelper.marker + 105;
            PrefsHelper.cursor = cursorCheck % 128;
            if (cursorCheck % 2 != 0) {
                throw null;
            }
            int flagStep = a_2.p + 21;
            a_2.o = flagStep % 128;
            if (flagStep % 2 != 0) {
                throw null;
            }
            // The completion event is posted only after both preference writes have been queued
            // with apply().
            instance.statistics.a(new TransactionCompletedEvent());
            LorvoTorManager.stateIndex = (LorvoTorManager.stateCounter + 95) % 128;
        }
        // Reached whether or not a statistics tracker exists.
        this.callback.handleLorvoTorTransactionCompleted();
        tickValue = (tickBase + 23) % 128;
    }

    @Override
    public final void handleLorvoTorTransactionFailed(MobileKeysException lorvoTorException) {
        LorvoTorManager instance = LorvoTorManager.getInstance();
        int stateStep = LorvoTorManager.stateCounter + 107;
        LorvoTorManager.stateIndex = stateStep % 128;
        if (stateStep % 2 != 0) {
            // always throws ArithmeticException
            int trap = 49 / 0;
        }
        // The failure event is skipped when no tracker exists, but the callback below is still
        // called.
        if (instance.statistics != null) {
            instance.statistics.e(new TransactionFailedEvent(this.transactionId, lorvoTorException));
        }
        LorvoTorManager.stateIndex = (LorvoTorManager.stateCounter + 37) % 128;
        // The SDK exception is wrapped, so the callback only ever sees OrigoLorvoTorException.
        OrigoLorvoTorException error = new OrigoLorvoTorException(lorvoTorException);
        this.callback.handleLorvoTorTransactionFailed(error);
        tickBase = (tickValue + 49) % 128;
    }
}
