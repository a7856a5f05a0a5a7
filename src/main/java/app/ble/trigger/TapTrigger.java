/*
 * Adapts the library's TapOpeningTrigger: lifecycle callbacks run the base behaviour and, like the
 * session and reader-range callbacks, report to the matching static TriggerOwner method, and the
 * reader-range ones first log a message decoded by decryptText through the controller's logger. A
 * scan goes from onScanReceived to TapReaderController.scan and back into processScan, where the
 * base scan handling runs. The static opCounter and opState here are separate from the
 * controller's fields of the same names.
 */
package app.ble.trigger;

import android.content.Context;
import android.os.Process;
import android.view.View;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.TapOpeningTrigger;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningType;

import decode.DecodeState;

import org.slf4j.Logger;

public final class TapTrigger extends TapOpeningTrigger {
    
    public final TapReaderController controller;

    public static int opCounter = 1;
    public static int opState = 0;

    public TapTrigger(TapReaderController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final void onCreate() {
        int next = (opCounter + 89) % 128;
        opState = next;
        boolean odd = next % 2 != 0;
        super.onCreate();
        controller.getClass();
        TriggerOwner.create();
        if (odd) {
            int crash = 12 / 0;
        }
    }

    @Override
    public final void onStop() {
        int next = (opCounter + 7) % 128;
        opState = next;
        boolean odd = next % 2 != 0;
        controller.getClass();
        // Unlike onStart, TriggerOwner is notified before the base onStop runs.
        TriggerOwner.stop();
        super.onStop();
        if (odd) {
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        int next = (opCounter + 101) % 128;
        opState = next;
        controller.getClass();
        TriggerOwner.destroy();
        super.onDestroy();
        // With opCounter at 1, opState is 102 and opCounter ends as 187 mod 128, which is 59.
        opCounter = (opState + 85) % 128;
    }

    @Override
    public final void onStart() {
        int next = (opState + 77) % 128;
        opCounter = next;
        super.onStart();
        controller.getClass();
        TriggerOwner.start();
        // From opState 0, opCounter is 77 and opState ends as 202 mod 128, which is 74.
        int after = (opCounter + 125) % 128;
        opState = after;
        if (after % 2 != 0) {
            int crash = 29 / 0;
        }
    }

    @Override
    public final void onReadersInRange() {
        opCounter = (opState + 17) % 128;
        // Static accessor on the controller, which also advances the controller's own counters.
        Logger logger = TapReaderController.getLogger(controller);
        int offset = Process.getGidForName("") + 1;
        char keyChar = (char) (42882 - View.MeasureSpec.makeMeasureSpec(0, 0));
        Object[] message = new Object[1];
        // The message text is produced at run time into message[0], with keyChar and offset taken
        // from the platform calls above.
        decryptText(keyChar, "", "", offset, message);
        logger.debug(((String) message[0]).intern());
        TriggerOwner.readersInRange();
        int after = (opCounter + 19) % 128;
        opState = after;
        if (after % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onNoReadersInRange() {
        opCounter = (opState + 35) % 128;
        Logger logger = TapReaderController.getLogger(controller);
        int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1704429755;
        char keyChar = (char) (65183 - View.MeasureSpec.makeMeasureSpec(0, 0));
        Object[] message = new Object[1];
        decryptText(keyChar, "", "", offset, message);
        logger.debug(((String) message[0]).intern());
        TriggerOwner.noReadersInRange();
        opCounter = (opState + 89) % 128;
    }

    @Override
    public final OpeningTriggerAction onScanReceived(Reader reader) {
        // The controller passes the wrapped reader back to processScan, so the action comes from
        // the base class's onScanReceived.
        OpeningTriggerAction action = controller.scan(new ScannedReader(reader)).getAction();
        opCounter = (opState + 65) % 128;
        return action;
    }

    public final OpeningTriggerAction processScan(Reader reader) {
        opState = (opCounter + 77) % 128;
        // Calls the base implementation explicitly, since this class's own onScanReceived routes
        // to the controller and would loop back here.
        OpeningTriggerAction action = super.onScanReceived(reader);
        opState = (opCounter + 69) % 128;
        return action;
    }

    @Override
    public final void onSessionFinished(String nounce, OpeningStatus openingStatus, OpeningType openingType) {
        int next = (opCounter + 57) % 128;
        opState = next;
        boolean odd = next % 2 != 0;
        // The library status and type are handed to the Origo converters before TriggerOwner is
        // notified.
        OrigoOpeningStatus.openingStatus(openingStatus);
        OrigoOpeningType.openingType(openingType);
        controller.getClass();
        TriggerOwner.sessionFinished();
        if (odd) {
            int crash = 83 / 0;
        }
    }

    // Decodes an obfuscated string and stores the result in out[0].
    public static void decryptText(char keyChar, String encoded, String keyText, int offset, Object[] out) {
        char[] seed = "".toCharArray();
        char[] keyChars = keyText.toCharArray();
        char[] encodedChars = encoded.toCharArray();
        String decoded;
        synchronized (DecodeState.lock) {
            // Copies keep the argument arrays unchanged; the lock guards the shared
            // DecodeState.index used as the loop index.
            char[] key = keyChars.clone();
            char[] state = seed.clone();
            key[0] = (char) (keyChar ^ key[0]);
            state[2] = (char) (state[2] + offset);
            int length = encodedChars.length;
            char[] output = new char[length];
            DecodeState.index = 0;
            while (true) {
                int index = DecodeState.index;
                if (index >= length) {
                    break;
                }
                // Key and state are four-slot rolling arrays: step i takes key slot i mod 4 times
                // 32718 plus state slot (i + 2) mod 4, modulo 65535, then refreshes slot (i + 3)
                // mod 4 of both.
                int stateIndex = (index + 2) % 4;
                int keyIndex = (index + 3) % 4;
                int product = key[index % 4] * 32718;
                char stateChar = state[stateIndex];
                char next = (char) ((product + stateChar) % 65535);
                state[keyIndex] = (char) ((key[keyIndex] * 32718 + stateChar) / 65535);
                key[keyIndex] = next;
                // The output char is the rolling value XOR the encoded char XOR 63405; the zero
                // terms leave it unchanged.
                output[index] = (char) (int) (next ^ encodedChars[index] ^ 0L ^ 0 ^ 63405);
                DecodeState.index = index + 1;
            }
            decoded = new String(output);
        }
        out[0] = decoded;
    }
}
