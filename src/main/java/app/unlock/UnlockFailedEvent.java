/*
 * Builds the statistics event for a failed unlock: the constructor hands the superclass the fixed
 * type UNLOCK_FAILED plus fifteen key/value entries from createEntries. Each key is produced by
 * one of two decoders. decryptString runs a 16-round transform over char pairs under
 * CharDecoderState.lock. decryptChars accumulates running char sums from cipherData under
 * ByteDecoderState.lock. Values come from the reader, status, event data, endpoint and
 * authentication info, with fixed defaults when the reader or authentication info is null.
 * verifiedBleOpeningTypes reuses decryptChars to produce its single map key.
 */
package app.unlock;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import b2.ByteDecoderState;
import b2.CharDecoderState;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.selbevia.origo.api.OrigoEndpointInfo;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.ble.UnlockEventType;
import com.selbevia.origo.statistics.ble.UnlockFailedTimedEvent;
import app.support.ReaderUtil;
import app.lorvotor.ScanResponseUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Entry keys are never stored; they are regenerated on every construction, so building many events
 * repeats the decoding work each time.
 */
public final class UnlockFailedEvent extends com.selbevia.origo.statistics.b_2 {
    /**
     * Byte source for decryptChars, which reads it from a computed index downward; indexes are
     * offsets relative to the constant 1176017764.
     */
    public static final byte[] cipherData = {};

    /**
     * unlockEventType, status and origoEndpointInfo are dereferenced without checks in
     * createEntries, so they must be non-null; reader and authenticationInfo may be null.
     */
    public UnlockFailedEvent(UnlockEventType unlockEventType, Reader reader, UnlockFailedTimedEvent.Status status,
            ArrayList eventData, OrigoEndpointInfo origoEndpointInfo, AuthenticationInfo authenticationInfo) {
        super(StatisticsEvent.EventType.UNLOCK_FAILED,
                createEntries(unlockEventType, reader, status, eventData, origoEndpointInfo, authenticationInfo));
    }

    // Builds the event attributes; every key is decoded from obfuscated data.
    private static Map.Entry[] createEntries(UnlockEventType unlockEventType, Reader reader,
            UnlockFailedTimedEvent.Status status, ArrayList eventData, OrigoEndpointInfo origoEndpointInfo,
            AuthenticationInfo authenticationInfo) {
        // Slots 0 to 14 are filled in a fixed order, each with a freshly decoded key; the
        // superclass receives them in this order.
        Map.Entry[] entries = new Map.Entry[15];

        // A fresh one-element holder is used for each decode because both decoders return their
        // result through out[0] instead of a return value.
        Object[] out = new Object[1];
        decryptString("", 12 - Color.red(0), out);
        // intern() makes equal decoded keys share one String instance across events.
        entries[0] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), unlockEventType.name());

        long cpuTime = android.os.Process.getElapsedCpuTime();
        out = new Object[1];
        // The signum of the CPU time (-1, 0 or 1) is subtracted from the constant to give the
        // decoded length, a pattern repeated for many parameters below.
        decryptString("", 5 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), out);
        // A null reader yields 0 here and "" or 0L for the other reader-based values, so the event
        // always carries all fifteen keys.
        Integer rssi = reader != null ? reader.rssi() : 0;
        entries[1] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), rssi);

        float maxVolume = AudioTrack.getMaxVolume();
        // Signum of the maximum volume minus one, so key is -2, -1 or 0.
        byte key = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
        int start = -1176017764 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        int length = -45 - android.os.Process.getGidForName("");
        short shift = (short) (120 - KeyEvent.normalizeMetaState(0));
        int base = 684986795 - Drawable.resolveOpacity(0, 0);
        out = new Object[1];
        decryptChars(key, start, length, base, shift, out);
        String scanResponse = reader != null ? ScanResponseUtil.getString(reader.getOptionalScanResponseData()) : "";
        entries[2] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), scanResponse);

        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        out = new Object[1];
        decryptString("", 4 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), out);
        // Both a null reader and a reader with a null address fall back to Integer 0; otherwise
        // the address is converted to a number.
        Object address = reader != null && reader.address() != null
                ? ReaderUtil.addressToNumber(reader.address()) : Integer.valueOf(0);
        entries[3] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), address);

        out = new Object[1];
        decryptString("", 5 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), out);
        entries[4] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), status.name());

        key = (byte) (ViewConfiguration.getTouchSlop() >> 8);
        float maxVolume2 = AudioTrack.getMaxVolume();
        start = -1176017754 - (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1);
        length = -47 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        shift = (short) (android.os.Process.getGidForName("") + 124);
        float minVolume = AudioTrack.getMinVolume();
        base = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 684986749;
        out = new Object[1];
        decryptChars(key, start, length, base, shift, out);
        // ReaderDescription receives the reader even when it is null; its string form is stored
        // as-is.
        entries[5] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), new ReaderDescription(reader).toString());

        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        key = (byte) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        start = (ViewConfiguration.getPressedStateDuration() >> 16) - 1176017749;
        length = -36 - Gravity.getAbsoluteGravity(0, 0);
        shift = (short) (73 - TextUtils.indexOf("", ""));
        base = 684986780 - Color.argb(0, 0, 0, 0);
        out = new Object[1];
        decryptChars(key, start, length, base, shift, out);
        entries[6] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), eventData);

        key = (byte) (-1 - android.os.Process.getGidForName(""));
        start = -1176017732 - KeyEvent.getDeadChar(0, 0);
        length = -47 - android.os.Process.getGidForName("");
        float scrollFriction = ViewConfiguration.getScrollFriction();
        shift = (short) (-97 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        base = 684986750 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        out = new Object[1];
        decryptChars(key, start, length, base, shift, out);
        entries[7] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), origoEndpointInfo.a());

        out = new Object[1];
        decryptString("", 17 - TextUtils.indexOf("", "", 0, 0), out);
        // scanTime, connectTime and unlockTime are computed by ReaderUtil as average delta, max
        // delta and scan deviation of the same reader.
        Long scanTime = reader != null ? ReaderUtil.averageDelta(reader) : 0L;
        entries[8] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), scanTime);

        key = (byte) TextUtils.getTrimmedLength("");
        start = -1176017725 - View.combineMeasuredStates(0, 0);
        length = -35 - TextUtils.getOffsetAfter("", 0);
        float minVolume2 = AudioTrack.getMinVolume();
        shift = (short) ((minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1) - 64);
        base = Gravity.getAbsoluteGravity(0, 0) + 684986763;
        out = new Object[1];
        decryptChars(key, start, length, base, shift, out);
        Long connectTime = reader != null ? ReaderUtil.maxDelta(reader) : 0L;
        entries[9] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), connectTime);

        key = (byte) View.MeasureSpec.getMode(0);
        start = -1176017708 - TextUtils.lastIndexOf("", '0', 0, 0);
        length = ExpandableListView.getPackedPositionGroup(0L) - 26;
        shift = (short) (TextUtils.lastIndexOf("", '0') - 63);
        base = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 684986763;
        out = new Object[1];
        decryptChars(key, start, length, base, shift, out);
        Long unlockTime = reader != null ? ReaderUtil.scanDeviation(reader) : 0L;
        entries[10] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), unlockTime);

        out = new Object[1];
        decryptString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 10, out);
        String readerDetails = reader != null ? ReaderUtil.readOptionalScanData(reader) : "";
        entries[11] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), readerDetails);

        float complexValue = TypedValue.complexToFloat(0);
        out = new Object[1];
        decryptString("", (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 11, out);
        String readerName = reader != null ? reader.getName() : "";
        entries[12] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), readerName);

        out = new Object[1];
        decryptString("", 29 - (ViewConfiguration.getEdgeSlop() >> 16), out);
        // With null authenticationInfo the entry is an empty string rather than being omitted.
        String authentication = authenticationInfo != null
                ? ReaderUtil.lastAuthOid(authenticationInfo) : "";
        entries[13] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), authentication);

        key = (byte) TextUtils.getTrimmedLength("");
        start = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1176017680;
        length = 9 - AndroidCharacter.getMirror('0');
        shift = (short) ((byte) KeyEvent.getModifierMetaStateMask() - 21);
        base = 684986751 - View.resolveSize(0, 0);
        out = new Object[1];
        decryptChars(key, start, length, base, shift, out);
        // The last entry's value is always Boolean.FALSE regardless of inputs.
        entries[14] = new AbstractMap.SimpleEntry<>(((String) out[0]).intern(), Boolean.FALSE);

        return entries;
    }

    // Decodes pairs of chars in 16 rounds; the first len chars of the result go to out[0].
    public static void decryptString(String encoded, int len, Object[] out) {
        // Pairs are read as input[i] and input[i+1], so the encoded text must have even length or
        // the loop reads past the end.
        char[] input = encoded.toCharArray();
        String result;
        // The pair index lives in the shared static CharDecoderState.index; holding the lock keeps
        // concurrent decodes from advancing each other's index.
        synchronized (CharDecoderState.lock) {
            char[] output = new char[input.length];
            CharDecoderState.index = 0;
            char[] pair = new char[2];
            while (CharDecoderState.index < input.length) {
                pair[0] = input[CharDecoderState.index];
                pair[1] = input[CharDecoderState.index + 1];
                // The round sum starts at 58224 and drops by 40503 after each of the 16 rounds;
                // all char arithmetic wraps modulo 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    // The second char is undone first using the current first char, then the first
                    // char is undone using the new second char, each mixing shifts by 4 and 5 with
                    // the round sum.
                    char decodedSecond = (char) (second - (first + sum ^ (first << 4) + 41810 ^ (first >>> 5) + 27818));
                    pair[1] = decodedSecond;
                    pair[0] = (char) (first - ((decodedSecond >>> 5) + 36276 ^ (decodedSecond + sum ^ (decodedSecond << 4) + 50775)));
                    sum -= 40503;
                }
                int position = CharDecoderState.index;
                output[position] = pair[0];
                output[position + 1] = pair[1];
                CharDecoderState.index = position + 2;
            }
            // Only the first len decoded chars are kept, so len must not exceed the input length.
            result = new String(output, 0, len);
        }
        // The result is published outside the lock because out is the caller's own holder.
        out[0] = result;
    }

    // Decodes a run of cipherData bytes, each char relative to the previous one; the result goes to output[0].
    public static void decryptChars(byte key, int start, int length, int base, short shift, Object[] output) {
        String s;
        synchronized (ByteDecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            // A length argument of -55 makes size -1, which switches to reading the size from
            // cipherData; for example length -50 gives size 4, that is four chars.
            int size = length + 54;
            boolean lengthFromData = size == -1;
            if (lengthFromData) {
                // The stored byte plus 54 is narrowed to byte, so a stored value pushing the sum
                // above 127 wraps negative and yields an empty result.
                size = (byte) (UnlockFailedEvent.cipherData[start + 1176017764] + 54);
            }

            // Zero or negative sizes skip decoding and produce an empty string.
            if (size > 0) {
                int position;
                try {
                    // The starting read position is offset by one when the size byte was taken
                    // from the data, skipping that byte; any failure here surfaces as
                    // IllegalMonitorStateException.
                    position = androidx.activity.h_2.b(start, size, -2, 1176017764) + (lengthFromData ? 1 : 0);
                } catch (Throwable e) {
                    throw new IllegalMonitorStateException();
                }
                ByteDecoderState.position = position;
                // The first char comes from base alone, without reading cipherData, so one fewer
                // byte than size is consumed.
                builder.append(ByteDecoderState.current = (char) (base - 684986681));
                ByteDecoderState.previous = ByteDecoderState.current;

                for (ByteDecoderState.count = 1; ByteDecoderState.count < size; ByteDecoderState.count++) {
                    // Reading walks cipherData backwards from the start position, one byte per
                    // remaining char.
                    byte value = UnlockFailedEvent.cipherData[ByteDecoderState.position--];
                    // Each char is the previous char plus the shifted byte XOR key, so one wrong
                    // byte corrupts every later char.
                    builder.append(ByteDecoderState.current = (char) (ByteDecoderState.previous + ((byte) (value + shift) ^ key)));
                    ByteDecoderState.previous = ByteDecoderState.current;
                }
            }
            s = builder.toString();
        }
        output[0] = s;
    }

    @Override
    public final Map verifiedBleOpeningTypes() {
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The comparison is against -1, not 0, so key is 0 for positive thread time, 1 for exactly
        // -1 and 2 below that.
        byte key = (byte) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int start = -1176017666 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        int length = (byte) KeyEvent.getModifierMetaStateMask() - 34;
        short shift = (short) (KeyEvent.normalizeMetaState(0) + 3);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int base = 684986750 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        Object[] out = new Object[1];
        UnlockFailedEvent.decryptChars(key, start, length, base, shift, out);
        // The singleton map is immutable, so callers cannot add opening types to it.
        return Collections.singletonMap(((String) out[0]).intern(), 1);
    }
}
