/*
 * Holds one process-wide manager around a MobileKeysApi. getInstance creates it lazily.
 * initLorvoTor reads the context field, so that field must be assigned first; it wraps the SDK's
 * MobileKeys in an OrigoLorvoTorImpl and attaches endpoint info. getReaderScanner hands out a
 * ReaderScanner over the API's reader connection controller, and reportEvent and reportAppStarted
 * forward events to the statistics tracker when one is set. Most methods also advance the static
 * stateCounter and stateIndex modulo 128. Strings are built at run time by decodeString and by the
 * constructor's loop, each while holding a shared lock, since both use static cursor fields.
 */
package app.lorvotor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.MobileKeys;
import com.assaabloy.mobilekeys.api.MobileKeysApi;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.api.OrigoEndpointInfo;
import com.selbevia.origo.statistics.StatisticsEvent;

import decoding.ByteDecoderState;
import decoding.CipherState;
import events.StatisticsEntry;
import app.log.AndroidLoggerFactory;
import setup.ContextSetup;

import org.slf4j.Logger;

public final class LorvoTorManager {
    /**
     * Source bytes for the constructor's identity decoding; indexed from a computed start position
     * downward.
     */
    public static final byte[] encodedBytes = {};
    public final String identity;
    public static int stateCounter = 1;
    public static int stateIndex = 0;
    public final Logger logger;
    public final MobileKeysApi lorvoTorApi;
    public boolean enabled;
    public boolean paused;
    public long timeout;
    public long lastTimestamp;
    public Context context;
    public SharedPreferences preferences;
    public OrigoLorvoTorImpl lorvoTorImpl;
    public String tag;
    public com.selbevia.origo.statistics.a_2 statistics;
    /**
     * volatile, so a thread that sees a non-null instance also sees its constructor's writes.
     */
    public static volatile LorvoTorManager instance;

    public LorvoTorManager(MobileKeysApi lorvoTorApi) {
        this.logger = AndroidLoggerFactory.getInstance().getLogger(LorvoTorManager.class.getSimpleName());
        this.tag = "";
        this.lorvoTorApi = lorvoTorApi;
        // Each of these values combines a framework call with a constant and is used only as a
        // parameter of the decoding loop below.
        int encodedLength = -74 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        short shift = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
        int lengthFromData = 0;
        byte xorKey = (byte) Gravity.getAbsoluteGravity(0, 0);
        int firstChar = -1744356834 - TextUtils.lastIndexOf("", '0');
        int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 1713481083;
        String decoded;
        // Decodes the identity string from encodedBytes
        synchronized (ByteDecoderState.lock) {
            StringBuilder sb = new StringBuilder();
            // A computed length of -1 sets the flag, and the real length is then read from
            // encodedBytes at offset minus 1713481083, plus 73, truncated to a byte.
            int length = encodedLength + 73;
            if (length == -1) {
                lengthFromData = 1;
            }
            if (lengthFromData != 0) {
                length = (byte) (encodedBytes[offset - 1713481083] + 73);
            }
            // A length of zero or less skips decoding and leaves the identity as an empty string.
            if (length > 0) {
                int start;
                try {
                    // Any Throwable from the start-position helper becomes an
                    // IllegalMonitorStateException, so this call does not propagate its own
                    // exception type.
                    start = androidx.activity.h_2.b(offset, length, -2, -1713481083) + lengthFromData;
                } catch (Throwable th) {
                    throw new IllegalMonitorStateException();
                }
                ByteDecoderState.position = start;
                // The first char comes from firstChar and is not read from the array. Each later
                // char is the previous char plus a decoded byte, so the string is stored as
                // differences.
                sb.append(ByteDecoderState.current = (char) (firstChar + 1744356882));
                ByteDecoderState.previous = ByteDecoderState.current;
                ByteDecoderState.count = 1;
                while (ByteDecoderState.count < length) {
                    // The position counts down, so bytes are consumed from the start index toward
                    // index 0.
                    byte encoded = encodedBytes[ByteDecoderState.position--];
                    // Each byte is shifted, truncated to a byte, XORed with xorKey, and then added
                    // to the previous char.
                    sb.append(ByteDecoderState.current = (char) (ByteDecoderState.previous + ((byte) (encoded + shift) ^ xorKey)));
                    ByteDecoderState.previous = ByteDecoderState.current;
                    ByteDecoderState.count++;
                }
            }
            decoded = sb.toString();
        }
        this.identity = decoded.intern();
    }

    // Builds "manufacturer|model|<version>|suffix"
    public static String buildDeviceInfo(String suffix) {
        // Sets stateIndex to (stateCounter + 75) % 128; for example, 1 becomes 76.
        int i = stateCounter + 75;
        int i1 = i % 128;
        stateIndex = i1;
        int i2 = i % 2;
        int i3 = 0;
        // 47 and 96 only mark the two outcomes; a null suffix is replaced by a decoded default
        // string.
        if ((suffix == null ? 47 : 96) == 47) {
            i1 += 67;
            stateCounter = i1 % 128;
            int i4 = i1 % 2 == 0 ? 1 : 0;
            // Both branches make the same call. The offset is 1 minus the sign of
            // elapsedRealtimeNanos, so it is 0 whenever the clock reading is positive.
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object decoded;
            if (i4 != 0) {
                Object[] result = new Object[1];
                decodeString("",
                        1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), result);
                decoded = result[0];
            } else {
                Object[] result = new Object[1];
                decodeString("",
                        1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), result);
                decoded = result[0];
            }
            suffix = ((String) decoded).intern();
        }
        StringBuilder builder = new StringBuilder().append(Build.MANUFACTURER).append('|').append(Build.MODEL)
                .append('|');
        StringBuilder versionBuilder = new StringBuilder();
        // Color.alpha(0) is 0, so this decode uses offset 0.
        int alpha = Color.alpha(0);
        Object[] result = new Object[1];
        decodeString("", alpha, result);
        // The version field is a decoded prefix followed by Build.VERSION.RELEASE.
        String version = versionBuilder.append(((String) result[0]).intern()).append(Build.VERSION.RELEASE).toString();
        int i4 = stateIndex + 117;
        stateCounter = i4 % 128;
        if ((i4 % 2 != 0 ? 1 : i3) != 1) {
            throw null;
        }
        // The result has four '|'-separated fields: manufacturer, model, version and suffix.
        String deviceInfo = builder.append(version).append('|').append(suffix).toString();
        int i5 = stateCounter + 41;
        stateIndex = i5 % 128;
        int i6 = i5 % 2;
        return deviceInfo;
    }

    public static LorvoTorManager getInstance() {
        // Double-checked locking: the unsynchronized test avoids the lock once the instance
        // exists, and the inner test stops two threads from both constructing it.
        if (instance == null) {
            synchronized (LorvoTorManager.class) {
                if (instance == null) {
                    instance = new LorvoTorManager(MobileKeysApi.getInstance());
                }
            }
        }
        return instance;
    }

    public final OrigoLorvoTorImpl initLorvoTor() {
        int i = stateIndex + 119;
        stateCounter = i % 128;
        int i1 = i % 2 == 0 ? 1 : 0;
        OrigoLorvoTorImpl origoLorvoTorImpl = null;
        if (i1 != 0) {
            throw null;
        }
        // The body runs only while no impl is cached. If getLorvoTor returns null, lorvoTorImpl
        // stays null and the next call retries from here.
        if (this.lorvoTorImpl == null) {
            new ContextSetup(this.context).apply();
            MobileKeys lorvoTor = this.lorvoTorApi.getLorvoTor();
            int i2;
            if ((lorvoTor == null ? 2 : 27) != 27) {
                i2 = stateIndex + 117;
            } else {
                origoLorvoTorImpl = new OrigoLorvoTorImpl(lorvoTor, this.context);
                i2 = stateIndex + 49;
            }
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
            // The impl is cached before its endpoint info is read. A failure below therefore still
            // leaves it cached, and later calls do not retry the endpoint lookup.
            this.lorvoTorImpl = origoLorvoTorImpl;
            if (origoLorvoTorImpl != null) {
                try {
                    EndpointInfo endpointInfo = origoLorvoTorImpl.getLorvoTor().getEndpointInfo();
                    OrigoEndpointInfo info = new OrigoEndpointInfo(endpointInfo);
                    // Both values are computed from the same OrigoEndpointInfo.b: the first is b +
                    // 79 and the second is b + 53. Only the second remains in c.
                    int counter = OrigoEndpointInfo.b;
                    int i4 = ((counter | 0x4f) << 1) - (counter ^ 0x4f);
                    OrigoEndpointInfo.c = i4 % 128;
                    int i5 = i4 % 2;
                    int i6 = (counter ^ 0x36) + ((counter & 0x36) << 1) - 1;
                    OrigoEndpointInfo.c = i6 % 128;
                    int i7 = i6 % 2;
                    this.lorvoTorImpl.setOrigoEndpointInfo(info);
                } catch (MobileKeysException e) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // getPackedPositionChild(0L) returns -1 because packed position 0 is a group
                    // position, so the decode offset is 0.
                    int i4 = ExpandableListView.getPackedPositionChild(0L) + 1;
                    Object[] result = new Object[1];
                    decodeString("",
                            i4, result);
                    String message = stringBuilder.append(((String) result[0]).intern()).append(e.getMessage()).toString();
                    this.logger.error(message);
                    return this.lorvoTorImpl;
                }
            }
            int i4 = stateIndex + 49;
            stateCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        return this.lorvoTorImpl;
    }

    public final ReaderScanner getReaderScanner() {
        ReaderScanner scanner;
        // Holds this object's monitor while it reads the controller. Each call builds a new
        // ReaderScanner, and returns null when the API has no controller.
        synchronized (this) {
            int i = stateIndex + 99;
            stateCounter = i % 128;
            int i1 = i % 2;
            ReaderConnectionController readerConnectionController = this.lorvoTorApi.getReaderConnectionController();
            if ((readerConnectionController == null ? 13 : 56) == 13) {
                int i2 = stateIndex + 91;
                stateCounter = i2 % 128;
                if ((i2 % 2 == 0 ? 40 : 83) != 83) {
                    try {
                        int i3 = 75 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return null;
            }
            scanner = new ReaderScanner(readerConnectionController);
        }
        return scanner;
    }

    public final void reportEvent(StatisticsEvent.EventType eventType) {
        int i = stateCounter + 5;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        // Reading the field once into a local means the null test and the call use the same
        // tracker, even if the field is reassigned meanwhile.
        com.selbevia.origo.statistics.a_2 tracker = this.statistics;
        if ((tracker != null ? 81 : 1) != 1) {
            tracker.g(eventType);
        }
        int i1 = stateCounter + 31;
        stateIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    public static Short shortFlag() {
        // Returns 1 when stateCounter + 3 is odd and 0 otherwise; for example, stateCounter 1
        // gives 4, so the result is 0.
        int i = stateCounter + 3;
        stateIndex = i % 128;
        return (i % 2 != 0 ? 1 : 0) != 1 ? Short.valueOf((short) 0) : Short.valueOf((short) 1);
    }

    public final void setPaused(boolean paused) {
        int i = stateIndex + 95;
        int i1 = stateCounter = i % 128;
        int i2 = i % 2;
        // Stores the flag only; nothing shown here reacts to it.
        this.paused = paused;
        int i3 = i1 + 43;
        stateIndex = i3 % 128;
        if ((i3 % 2 != 0 ? 61 : 19) != 19) {
            int i4 = 30 / 0;
        }
    }

    public final void setTimeout(long timeout) {
        int counter = stateCounter;
        // Uses the counter value read before this write, so the stateIndex set from counter + 71
        // below replaces this one; for example, stateCounter 1 leaves stateIndex at 72.
        int i = counter + 35;
        stateIndex = i % 128;
        int i1 = i % 2 != 0 ? 0 : 1;
        // Stored as given, with no range check; the unit is not fixed here.
        this.timeout = timeout;
        if (i1 != 1) {
            int i2 = 91 / 0;
        }
        counter += 71;
        stateIndex = counter % 128;
        int i2 = counter % 2;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        // For example, stateIndex 0 gives stateCounter 59, and then stateIndex (59 + 19) = 78.
        int i1 = stateIndex + 59;
        int i2 = stateCounter = i1 % 128;
        int i3 = i1 % 2;
        this.enabled = enabled;
        int i4 = i2 + 19;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    // Decodes an obfuscated string literal into result[0]
    public static void decodeString(String encoded, int offset, Object[] result) {
        // CipherState.prepare builds the working buffer from the key constant, chars and offset.
        // Its first four chars act as a rolling key and are left out of the result.
        char[] chars = encoded.toCharArray();
        String decoded;
        // The lock guards CipherState.position and keyIndex, which are static and shared by all
        // callers.
        synchronized (CipherState.lock) {
            char[] buffer = CipherState.prepare(-637797358699490710L, chars, offset);
            CipherState.position = 4;
            while (true) {
                int position = CipherState.position;
                if (position >= buffer.length) {
                    break;
                }
                position -= 4;
                CipherState.keyIndex = position;
                int current = CipherState.position;
                // Each char from index 4 on is XORed with the key char at index % 4 and with
                // keyIndex times the constant. The long is narrowed to int and then to char, so
                // only its low 16 bits take effect.
                buffer[current] = (char) (int) (buffer[current] ^ buffer[current % 4] ^ CipherState.keyIndex * -637797358699490710L);
                CipherState.position++;
            }
            decoded = new String(buffer, 4, buffer.length - 4);
        }
        result[0] = decoded;
    }

    public final void reportAppStarted() {
        int i = stateIndex + 105;
        stateCounter = i % 128;
        int i1 = i % 2;
        // Wraps APP_STARTED in a StatisticsEntry and passes it to a(), whereas reportEvent passes
        // the bare event type to g().
        if (this.statistics != null) {
            StatisticsEntry entry = new StatisticsEntry(StatisticsEvent.EventType.APP_STARTED);
            this.statistics.a(entry);
        }
        int i2 = stateIndex + 51;
        stateCounter = i2 % 128;
        if ((i2 % 2 == 0 ? 69 : 41) != 41) {
            throw null;
        }
    }
}
