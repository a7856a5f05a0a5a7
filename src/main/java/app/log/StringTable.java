/*
 * Builds a sparse array of five strings, keys 0 to 4, decoded from the ENCODED byte table at
 * construction. Each entry's decoder arguments are fixed offsets added to results of Android
 * framework calls made on zero or empty inputs, so the decoded text depends on what those calls
 * return. The static decoder shares its cursor and counters with AppInfo's decoder through
 * ByteDecoderState, so it holds ByteDecoderState.lock throughout.
 */
package app.log;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoder.ByteDecoderState;

public final class StringTable extends SparseArray {
    public static final byte[] ENCODED = {-16, -16, -16, -16, -16};

    public StringTable() {
        // Capacity 5 matches the five appends below, and append suits keys that arrive in
        // ascending order.
        super(5);
        byte defaultSize = (byte) View.getDefaultSize(0, 0);
        int rgb = Color.rgb(0, 0, 0) + 304574427;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Float and long framework results are reduced to their sign (-1, 0 or 1) before the
        // offset is added, so only that sign affects the argument.
        int zoomSign = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 19;
        short packedPositionChild = (short) (ExpandableListView.getPackedPositionChild(0L) + 36);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int frictionSign = -1524932066 + (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] objArr = new Object[1];
        decodeString(defaultSize, rgb, zoomSign, frictionSign, packedPositionChild, objArr);
        // Each decoded string is interned before storage, so equal strings elsewhere share the
        // instance.
        append(0, ((String) objArr[0]).intern());
        byte normalizeMetaState = (byte) KeyEvent.normalizeMetaState(0);
        int lastIndexOf = TextUtils.lastIndexOf("", '0') + 287797213;
        int offsetBefore = TextUtils.getOffsetBefore("", 0) - 18;
        short capsMode = (short) (TextUtils.getCapsMode("", 0, 0) - 44);
        int packedPositionType = -1524932083 - ExpandableListView.getPackedPositionType(0L);
        Object[] objArr2 = new Object[1];
        decodeString(normalizeMetaState, lastIndexOf, offsetBefore, packedPositionType, capsMode, objArr2);
        append(1, ((String) objArr2[0]).intern());
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        byte convertQuartSecToDecDegrees = (byte) (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1);
        int edgeSlop = 287797213 - (ViewConfiguration.getEdgeSlop() >> 16);
        int offsetAfter = TextUtils.getOffsetAfter("", 0) - 18;
        short normalizeMetaState2 = (short) (KeyEvent.normalizeMetaState(0) + 70);
        int indexOf = -1524932079 - TextUtils.indexOf("", '0', 0);
        Object[] objArr3 = new Object[1];
        decodeString(convertQuartSecToDecDegrees, edgeSlop, offsetAfter, indexOf, normalizeMetaState2, objArr3);
        append(2, ((String) objArr3[0]).intern());
        byte maximumDrawingCacheSize = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int deadChar = KeyEvent.getDeadChar(0, 0) + 287797214;
        int blue = Color.blue(0) - 18;
        float pointLength = PointF.length(0.0F, 0.0F);
        short length = (short) (42 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
        int alpha = Color.alpha(0) - 1524932064;
        Object[] objArr4 = new Object[1];
        decodeString(maximumDrawingCacheSize, deadChar, blue, alpha, length, objArr4);
        append(3, ((String) objArr4[0]).intern());
        byte normalizeMetaState3 = (byte) KeyEvent.normalizeMetaState(0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int packedPositionForGroup2 = 287797215 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int alpha2 = -18 - Color.alpha(0);
        float minVolume = AudioTrack.getMinVolume();
        short minVolumeShift = (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int globalActionKeyTimeoutSign = -1524932081 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] objArr5 = new Object[1];
        decodeString(normalizeMetaState3, packedPositionForGroup2, alpha2, globalActionKeyTimeoutSign, minVolumeShift, objArr5);
        append(4, ((String) objArr5[0]).intern());
    }

    // Decodes one string from ENCODED and stores it in out[0].
    public static void decodeString(byte key, int position, int lengthSeed, int charSeed, short shift, Object[] out) {
        String decoded;
        synchronized (ByteDecoderState.lock) {
            StringBuilder sb = new StringBuilder();
            // Same scheme as AppInfo.decodeString but with offset 17 and its own position and
            // charSeed bases. The length is read from ENCODED only when lengthSeed is -18, since
            // -18 + 17 = -1.
            int length = lengthSeed + 17;
            boolean readLength = length == -1;
            if (readLength) {
                length = (byte) (ENCODED[position - 287797211] + 17);
            }
            if (length > 0) {
                int start;
                try {
                    start = androidx.activity.h_2.b(position, length, -2, -287797211) + (readLength ? 1 : 0);
                } catch (Throwable e) {
                    // A failure while computing the start is replaced by
                    // IllegalMonitorStateException, and the original cause is lost.
                    throw new IllegalMonitorStateException();
                }
                ByteDecoderState.position = start;
                sb.append(ByteDecoderState.current = (char) (charSeed + 1524932151));
                ByteDecoderState.previous = ByteDecoderState.current;
                ByteDecoderState.count = 1;
                while (ByteDecoderState.count < length) {
                    // The cursor moves backwards, so bytes are consumed in descending index order
                    // from start.
                    byte encoded = ENCODED[ByteDecoderState.position--];
                    // (byte)(encoded + shift) wraps into -128..127 before the XOR. For example,
                    // previous 97, encoded 3, shift 1 and key 0 give 97 + (4 ^ 0) = 101.
                    sb.append(ByteDecoderState.current = (char) (ByteDecoderState.previous + ((byte) (encoded + shift) ^ key)));
                    ByteDecoderState.previous = ByteDecoderState.current;
                    ByteDecoderState.count++;
                }
            }
            decoded = sb.toString();
        }
        out[0] = decoded;
    }
}
