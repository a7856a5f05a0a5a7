/*
 * Wraps the ReaderConnectionController that LorvoTorManager.getReaderScanner supplies. stopScan
 * logs a decoded message at debug level and then tells the controller to stop scanning.
 * decodeString XORs each char with key times its index and a fixed constant, holding XorState.lock
 * because the key and index are static fields shared by all callers.
 */
package app.lorvotor;

import com.assaabloy.mobilekeys.api.ReaderConnectionController;

import decoding.XorState;
import app.log.AndroidLoggerFactory;

import org.slf4j.Logger;

public final class ReaderScanner {
    public static int stateIndex = 1;
    public static int stateCounter;
    public final Logger logger;
    public final ReaderConnectionController connection;

    public ReaderScanner(ReaderConnectionController connection) {
        this.logger = AndroidLoggerFactory.getInstance().getLogger(ReaderScanner.class.getSimpleName());
        this.connection = connection;
    }

    // Decodes an obfuscated string literal into out[0]
    public static void decodeString(String encoded, int key, Object[] out) {
        char[] chars = encoded.toCharArray();
        String decoded;
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] decodedChars = new char[chars.length];
            XorState.index = 0;
            while (true) {
                int index = XorState.index;
                if (index >= chars.length) {
                    break;
                }
                // Only the low 16 bits survive the char cast. At index 0 the key term is 0, so the
                // first char depends only on the constant.
                decodedChars[index] = (char) (int) (chars[index] ^ XorState.key * index ^ 0x1260069ba14cdc88L);
                XorState.index++;
            }
            decoded = new String(decodedChars);
        }
        out[0] = decoded;
    }

    public final void stopScan() {
        int i = stateCounter + 11;
        stateIndex = i % 128;
        int i2 = 0;
        // When (stateCounter + 11) is even, i2 becomes 1 and the first branch below is taken.
        if (i % 2 == 0) {
            i2 = 1;
        }
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object decoded;
        if (i2 != 0) {
            Object[] out = new Object[1];
            // The two branches derive different keys from the CPU time: this branch gives 55314
            // when the time exceeds 1, and the other gives 55313 whenever the time is positive.
            decodeString("", (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) * 55314, out);
            decoded = out[0];
        } else {
            Object[] out = new Object[1];
            decodeString("", 55314 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), out);
            decoded = out[0];
        }
        this.logger.debug(((String) decoded).intern());
        // Runs after the log on both branches.
        this.connection.stopScanning();
    }
}
