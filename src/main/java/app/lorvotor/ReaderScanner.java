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

    // Decodes an obfuscated string literal into objArr[0]
    public static void decodeString(String str, int key, Object[] objArr) {
        char[] toCharArray = str.toCharArray();
        String decoded;
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] cArr = new char[toCharArray.length];
            XorState.index = 0;
            while (true) {
                int index = XorState.index;
                if (index >= toCharArray.length) {
                    break;
                }
                cArr[index] = (char) (int) (toCharArray[index] ^ XorState.key * index ^ 0x1260069ba14cdc88L);
                XorState.index++;
            }
            decoded = new String(cArr);
        }
        objArr[0] = decoded;
    }

    public final void stopScan() {
        int i = stateCounter + 11;
        stateIndex = i % 128;
        int i2 = 0;
        if (i % 2 == 0) {
            i2 = 1;
        }
        ReaderConnectionController readerConnectionController = this.connection;
        Logger logger = this.logger;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object decoded;
        if (i2 != 0) {
            Object[] objArr2 = new Object[1];
            decodeString("", (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) * 55314, objArr2);
            decoded = objArr2[0];
        } else {
            Object[] objArr3 = new Object[1];
            decodeString("", 55314 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), objArr3);
            decoded = objArr3[0];
        }
        logger.debug(((String) decoded).intern());
        readerConnectionController.stopScanning();
    }
}
