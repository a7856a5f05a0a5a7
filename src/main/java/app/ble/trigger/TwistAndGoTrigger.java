package app.ble.trigger;

import android.content.Context;
import android.os.SystemClock;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.TwistAndGoOpeningTrigger;
import com.selbevia.origo.api.favoriteReader.FavoriteReaderManager;
import com.selbevia.origo.api.favoriteReader.ReaderComparator;

import decode.Decode;

import app.lorvotor.LorvoTorManager;
import app.lorvotor.ReaderScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TwistAndGoTrigger extends TwistAndGoOpeningTrigger {

    public final TwistAndGoController controller;

    public static int opCounter = 1;
    public static int opState = 0;
    public static final char[] decodeTable;

    public TwistAndGoTrigger(TwistAndGoController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final Reader getClosestReader() {
        controller.getClass();
        TwistAndGoBase.baseState = (TwistAndGoBase.baseCounter + 41) % 128;
        FavoriteReaderManager.getInstance().getClass();
        FavoriteReaderManager.stateSeed = (FavoriteReaderManager.stateIndex + 35) % 128;
        if (FavoriteReaderManager.client == null) {
            FavoriteReaderManager.client = LorvoTorManager.getInstance().getReaderScanner();
        }
        ReaderScanner readerScanner = FavoriteReaderManager.client;
        Objects.requireNonNull(readerScanner);
        List<Reader> listReaders = readerScanner.connection.listReaders();
        ArrayList scannedReaders = new ArrayList<>();
        FavoriteReaderManager.getInstance().getClass();
        List favorites = FavoriteReaderManager.loadFavorites();
        Iterator<Reader> iterator = listReaders.iterator();
        ReaderScanner.stateCounter = (ReaderScanner.stateIndex + 31) % 128;
        while (iterator.hasNext()) {
            Reader next = iterator.next();
            ScannedReader scannedReader = new ScannedReader(next);
            if (!favorites.isEmpty()) {
                int favoriteStep = ReaderScanner.stateIndex + 121;
                ReaderScanner.stateCounter = favoriteStep % 128;
                if (favoriteStep % 2 != 0) {
                    FavoriteReaderManager instance = FavoriteReaderManager.getInstance();
                    scannedReader.getAddress();
                    instance.getClass();
                    FavoriteReaderManager.verifyNotEmpty(favorites);
                    int crash = 76 / 0;
                } else {
                    FavoriteReaderManager instance = FavoriteReaderManager.getInstance();
                    scannedReader.getAddress();
                    instance.getClass();
                    FavoriteReaderManager.verifyNotEmpty(favorites);
                }
            }
            scannedReaders.add(scannedReader);
            ReaderScanner.stateIndex = (ReaderScanner.stateCounter + 5) % 128;
        }
        long threadTime = SystemClock.currentThreadTimeMillis();
        int messageKey = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 27610;
        Object[] countMessage = new Object[1];
        ReaderScanner.decodeString("", messageKey, countMessage);
        String countFormat = ((String) countMessage[0]).intern();
        Integer readerCount = listReaders.size();
        readerScanner.logger.debug(countFormat, readerCount);
        FavoriteReaderManager.stateIndex = (FavoriteReaderManager.stateSeed + 121) % 128;
        Collections.sort(scannedReaders, ReaderComparator.COMPARATOR);
        FavoriteReaderManager.stateSeed = (FavoriteReaderManager.stateIndex + 123) % 128;
        FavoriteReaderManager.stateIndex = (FavoriteReaderManager.stateSeed + 73) % 128;
        ScannedReader closest;
        if (!scannedReaders.isEmpty()) {
            TwistAndGoBase.baseCounter = (TwistAndGoBase.baseState + 37) % 128;
            closest = (ScannedReader) scannedReaders.get(0);
        } else {
            closest = null;
        }
        int ownerStep = TwistAndGoController.opCounter + 126 - 1;
        int ownerState = ownerStep % 128;
        TwistAndGoController.opState = ownerState;
        if (ownerStep % 2 != 0) {
            throw null;
        }
        int ownerNext = (ownerState ^ 0x15) + ((ownerState & 0x15) << 1);
        TwistAndGoController.opCounter = ownerNext % 128;
        if (ownerNext % 2 == 0) {
            int crash = 41 / 0;
        }
        int[] formatParams = {};
        Object[] formatMessage = new Object[1];
        decryptText(formatParams, "", formatMessage);
        String closestFormat = ((String) formatMessage[0]).intern();
        String closestAddress;
        if (closest != null) {
            opCounter = (opState + 43) % 128;
            closestAddress = closest.getAddress();
        } else {
            int[] fallbackParams = {};
            Object[] fallbackMessage = new Object[1];
            decryptText(fallbackParams, "", fallbackMessage);
            closestAddress = ((String) fallbackMessage[0]).intern();
            opState = (opCounter + 33) % 128;
        }
        controller.logger.debug(closestFormat, closestAddress);
        if (closest != null) {
            int returnStep = opCounter + 61;
            opState = returnStep % 128;
            if (returnStep % 2 != 0) {
                closest.getReader();
                throw null;
            }
            return closest.getReader();
        }
        return null;
    }

    // Decodes an obfuscated string from the decode table and stores the result in out[0].
    public static void decryptText(int[] params, String mask, Object[] out) {
        byte[] bytes;
        try {
            bytes = mask.getBytes("");
        } catch (Throwable e) {
            throw rethrow(e);
        }
        String decoded;
        synchronized (Decode.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = decodeTable;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (bytes != null) {
                char[] unpacked = new char[length];
                Decode.index = 0;
                char previous = '\u0000';
                while (Decode.index < length) {
                    if (bytes[Decode.index] == 1) {
                        unpacked[Decode.index] = (char) (((chars[Decode.index] << 1) + 1) - previous);
                    } else {
                        unpacked[Decode.index] = (char) ((chars[Decode.index] << 1) - previous);
                    }
                    previous = unpacked[Decode.index];
                    Decode.index++;
                }
                chars = unpacked;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, copy.length);
                System.arraycopy(copy, 0, chars, chars.length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, chars.length - rotation);
            }
            if (shift > 0) {
                Decode.index = 0;
                while (Decode.index < length) {
                    chars[Decode.index] = (char) (chars[Decode.index] - params[2]);
                    Decode.index++;
                }
            }
            decoded = new String(chars);
        }
        out[0] = decoded;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        opCounter = 1;
        opState = 0;
        decodeTable = "".toCharArray();
    }
}
