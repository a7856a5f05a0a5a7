/*
 * Builds the attribute set for an unlock statistics event from a BLE reader, the reader list,
 * endpoint data and authentication data, and passes it to the superclass with the UNLOCK event
 * type. Every attribute key is a string produced at runtime by one of two decoders: one walks a
 * byte table, the other XORs characters with a key. Each decoder keeps its working values in
 * static fields of a shared state class and holds that class's lock while it runs. Results come
 * back through a one-element Object array and are interned before use. verifiedBleOpeningTypes
 * also advances two static counters that are shared by all instances.
 */
package app.unlock;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.decoder.ByteDecoderState;
import app.decoder.XorDecoderState;
import app.lorvotor.ScanResponseUtil;
import app.support.ReaderUtil;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.selbevia.origo.api.OrigoEndpointInfo;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.ble.UnlockEventType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class UnlockStatistics extends com.selbevia.origo.statistics.b_2 {
   /**
    * Counter advanced only by verifiedBleOpeningTypes, which sets it from sequenceB + 111 modulo
    * 128.
    */
   public static int sequenceA;
   /**
    * Counter set from sequenceA + 29 modulo 128 on each verifiedBleOpeningTypes call.
    */
   public static int sequenceB = 1;
   /**
    * Byte source for decryptWithTable; it is read backwards from a start position computed per
    * call.
    */
   public static final byte[] encodedTable = {};

   public UnlockStatistics(UnlockEventType type, Reader reader, ArrayList items, OrigoEndpointInfo endpointInfo, AuthenticationInfo authenticationInfo) {
      // The entries are built in a static helper because arguments to super must be computed
      // before the constructor body runs.
      super(StatisticsEvent.EventType.UNLOCK, buildEntries(type, reader, items, endpointInfo, authenticationInfo));
   }

   // Collects the unlock event attributes; every key is decoded at runtime.
   private static Map.Entry[] buildEntries(UnlockEventType type, Reader reader, ArrayList items, OrigoEndpointInfo endpointInfo, AuthenticationInfo authenticationInfo) {
      // Thirteen slots, one per attribute, filled in a fixed order and returned as-is to the
      // superclass.
      Map.Entry[] entries = new Map.Entry[13];

      float scrollFriction = ViewConfiguration.getScrollFriction();
      // Each decoder argument is a constant adjusted by a small runtime term: the sign of a
      // platform value (-1, 0 or 1) or a platform value shifted right. It is recomputed on every
      // call.
      int key0 = 34538 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
      Object[] out0 = new Object[1];
      decryptWithKey("", key0, out0);
      String name0 = ((String) out0[0]).intern();
      // type is dereferenced without a null check, so callers must pass a non-null event type.
      String typeName = type.name();
      entries[0] = new AbstractMap.SimpleEntry<>(name0, typeName);

      byte mask1 = (byte) (Color.argb(0, 0, 0, 0) - 24);
      int offset1 = -1603617017 + (android.os.Process.myPid() >> 22);
      int length1 = -38 - (ViewConfiguration.getJumpTapTimeout() >> 16);
      float scrollFriction1 = ViewConfiguration.getScrollFriction();
      short shift1 = (short) ((scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 109);
      int first1 = TextUtils.getOffsetBefore("", 0) + 1592447623;
      Object[] out1 = new Object[1];
      decryptWithTable(mask1, offset1, length1, first1, shift1, out1);
      String name1 = ((String) out1[0]).intern();
      // A null reader gives fixed defaults here and in the later entries: 0 for numbers and "" for
      // strings. The event is still fully populated.
      Integer rssi = reader != null ? reader.rssi() : 0;
      entries[1] = new AbstractMap.SimpleEntry<>(name1, rssi);

      byte mask2 = (byte) (-9 - View.combineMeasuredStates(0, 0));
      int offset2 = View.MeasureSpec.getMode(0) - 1603617013;
      int length2 = Color.green(0) - 38;
      short shift2 = (short) (-4 - (ViewConfiguration.getEdgeSlop() >> 16));
      int first2 = TextUtils.indexOf("", '0', 0) + 1592447656;
      Object[] out2 = new Object[1];
      decryptWithTable(mask2, offset2, length2, first2, shift2, out2);
      String name2 = ((String) out2[0]).intern();
      String scanResponse = reader != null ? ScanResponseUtil.getString(reader.getOptionalScanResponseData()) : "";
      entries[2] = new AbstractMap.SimpleEntry<>(name2, scanResponse);

      float scrollFriction2 = ViewConfiguration.getScrollFriction();
      byte mask3 = (byte) ((scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1) + 71);
      int offset3 = -1603617003 - (ViewConfiguration.getFadingEdgeLength() >> 16);
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      int length3 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 39;
      short shift3 = (short) (21 - View.MeasureSpec.getSize(0));
      int first3 = ImageFormat.getBitsPerPixel(0) + 1592447640;
      Object[] out3 = new Object[1];
      decryptWithTable(mask3, offset3, length3, first3, shift3, out3);
      String name3 = ((String) out3[0]).intern();
      // When the reader is non-null, address() is called twice: once for the null test and once
      // for the conversion. The value is either the converted address or Integer 0.
      Object address = reader != null && reader.address() != null ? ReaderUtil.addressToNumber(reader.address()) : Integer.valueOf(0);
      entries[3] = new AbstractMap.SimpleEntry<>(name3, address);

      int key4 = 45233 - (ViewConfiguration.getJumpTapTimeout() >> 16);
      Object[] out4 = new Object[1];
      decryptWithKey("",
              key4, out4);
      String name4 = ((String) out4[0]).intern();
      // The list is stored by reference, so later changes to it by the caller stay visible through
      // this entry.
      entries[4] = new AbstractMap.SimpleEntry<>(name4, items);

      byte mask5 = (byte) (TextUtils.indexOf("", '0', 0, 0) - 125);
      int offset5 = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1603616998;
      int length5 = View.resolveSize(0, 0) - 38;
      short shift5 = (short) (-100 - TextUtils.indexOf("", '0'));
      int first5 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1592447610;
      Object[] out5 = new Object[1];
      decryptWithTable(mask5, offset5, length5, first5, shift5, out5);
      String name5 = ((String) out5[0]).intern();
      // Unlike the reader, endpointInfo is used without a null check; a null argument throws a
      // NullPointerException here.
      String endpointValue = endpointInfo.a();
      entries[5] = new AbstractMap.SimpleEntry<>(name5, endpointValue);

      int key6 = 42373 - (android.os.Process.myPid() >> 22);
      Object[] out6 = new Object[1];
      decryptWithKey("", key6,
              out6);
      String name6 = ((String) out6[0]).intern();
      // The three timing entries, at indexes 6, 7 and 8, each come from a different ReaderUtil
      // calculation on the same reader. Each falls back to 0L when the reader is null.
      Long connectionTime = reader != null ? ReaderUtil.averageDelta(reader) : 0L;
      entries[6] = new AbstractMap.SimpleEntry<>(name6, connectionTime);

      int key7 = 27883 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
      Object[] out7 = new Object[1];
      decryptWithKey("",
              key7, out7);
      String name7 = ((String) out7[0]).intern();
      Long discoveryTime = reader != null ? ReaderUtil.maxDelta(reader) : 0L;
      entries[7] = new AbstractMap.SimpleEntry<>(name7, discoveryTime);

      byte mask8 = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 50);
      int offset8 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1603616990;
      int length8 = ImageFormat.getBitsPerPixel(0) - 37;
      short shift8 = (short) (-31 - (ViewConfiguration.getPressedStateDuration() >> 16));
      int first8 = 1592447623 - Gravity.getAbsoluteGravity(0, 0);
      Object[] out8 = new Object[1];
      decryptWithTable(mask8, offset8, length8, first8, shift8, out8);
      String name8 = ((String) out8[0]).intern();
      Long unlockTime = reader != null ? ReaderUtil.scanDeviation(reader) : 0L;
      entries[8] = new AbstractMap.SimpleEntry<>(name8, unlockTime);

      int key9 = 53759 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
      Object[] out9 = new Object[1];
      decryptWithKey("", key9, out9);
      String name9 = ((String) out9[0]).intern();
      String readerDescription = reader != null ? ReaderUtil.readOptionalScanData(reader) : "";
      entries[9] = new AbstractMap.SimpleEntry<>(name9, readerDescription);

      int key10 = 15527 - Gravity.getAbsoluteGravity(0, 0);
      Object[] out10 = new Object[1];
      decryptWithKey("", key10, out10);
      String name10 = ((String) out10[0]).intern();
      String readerName = reader != null ? reader.getName() : "";
      entries[10] = new AbstractMap.SimpleEntry<>(name10, readerName);

      int key11 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 54181;
      Object[] out11 = new Object[1];
      decryptWithKey("",
              key11, out11);
      String name11 = ((String) out11[0]).intern();
      // Only authenticationInfo is tested here, so this entry can be filled even when reader is
      // null.
      String authenticationDescription = authenticationInfo != null ? ReaderUtil.lastAuthOid(authenticationInfo) : "";
      entries[11] = new AbstractMap.SimpleEntry<>(name11, authenticationDescription);

      byte mask12 = (byte) (107 - Color.green(0));
      int offset12 = (ViewConfiguration.getTouchSlop() >> 8) - 1603616962;
      int length12 = -38 - (ViewConfiguration.getJumpTapTimeout() >> 16);
      short shift12 = (short) (TextUtils.lastIndexOf("", '0') - 12);
      long uptimeMillis = SystemClock.uptimeMillis();
      int first12 = 1592447612 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
      Object[] out12 = new Object[1];
      decryptWithTable(mask12, offset12, length12, first12, shift12, out12);
      String name12 = ((String) out12[0]).intern();
      // The last entry always holds Boolean.FALSE, whatever the inputs.
      Boolean flag = Boolean.FALSE;
      entries[12] = new AbstractMap.SimpleEntry<>(name12, flag);

      return entries;
   }

   // Decodes a string by walking the encoded table backwards from a computed start position.
   public static void decryptWithTable(byte xorKey, int offset, int length, int firstChar, short shift, Object[] out) {
      String result;
      synchronized (ByteDecoderState.LOCK) {
         StringBuilder builder = new StringBuilder();
         // A length argument of exactly -38 makes count -1. That value flags that the real
         // character count is stored in the table byte at offset + 1603617017, plus 37.
         int count = length + 37;
         int fromTable;
         if (count == -1) {
            fromTable = 1;
         } else {
            fromTable = 0;
         }
         if (fromTable != 0) {
            count = (byte) (encodedTable[offset + 1603617017] + 37);
         }
         if (count > 0) {
            int start;
            try {
               // Any Throwable from the start-position helper is rethrown as
               // IllegalMonitorStateException, and its original cause is dropped. When the count
               // was read from the table, the start moves one byte further on.
               start = androidx.activity.h_2.b(offset, count, -2, 1603617017) + (fromTable != 0 ? 1 : 0);
            } catch (Throwable error) {
               throw new IllegalMonitorStateException();
            }
            // Position, index and previous character are static fields, so the surrounding lock
            // keeps two concurrent decodes from corrupting each other's progress.
            ByteDecoderState.position = start;
            // The first character comes from firstChar minus a fixed constant, not from the table.
            // The loop therefore starts at index 1.
            builder.append(ByteDecoderState.current = (char) (firstChar - 1592447541));
            ByteDecoderState.previous = ByteDecoderState.current;
            ByteDecoderState.index = 1;
            while (ByteDecoderState.index < count) {
               byte tableByte = encodedTable[ByteDecoderState.position--];
               // Each byte is added to shift, truncated to a byte and XORed with xorKey. The
               // result is added to the previous character, so every character is a delta from the
               // one before. For example, previous 100, byte 3, shift 2, xorKey 0 gives 105.
               builder.append(ByteDecoderState.current = (char) (ByteDecoderState.previous + ((byte) (tableByte + shift) ^ xorKey)));
               ByteDecoderState.previous = ByteDecoderState.current;
               ByteDecoderState.index++;
            }
         }
         result = builder.toString();
      }
      // The result is written outside the lock; it is a local String, so no shared state is
      // touched.
      out[0] = result;
   }

   // Decodes a string by XOR-ing each character with a position-dependent key.
   public static void decryptWithKey(String encoded, int key, Object[] out) {
      char[] chars = encoded.toCharArray();
      String result;
      synchronized (XorDecoderState.LOCK) {
         // The key and loop index are stored in shared static fields, so the whole loop runs under
         // XorDecoderState.LOCK.
         XorDecoderState.key = key;
         char[] decoded = new char[chars.length];
         XorDecoderState.index = 0;
         while (true) {
            int index = XorDecoderState.index;
            if (index >= chars.length) {
               break;
            }
            // The multiplication binds tighter than XOR, so key * index is computed in int and
            // then widened to long. The cast to char keeps only the low 16 bits, so only the low
            // 16 bits of the long constant affect the result.
            decoded[index] = (char) (int) (chars[index] ^ XorDecoderState.key * index ^ 0xc57150a2bcd971b2L);
            XorDecoderState.index++;
         }
         result = new String(decoded);
      }
      out[0] = result;
   }

   @Override
   public final Map verifiedBleOpeningTypes() {
      // Both counters stay in 0..127 while they start non-negative. For example, sequenceA 0 gives
      // sequenceB 29, and then sequenceA (29 + 111) % 128 = 12.
      int next = sequenceA + 29;
      sequenceB = next % 128;
      int parity = next % 2;
      long uptimeMillis = SystemClock.uptimeMillis();
      byte xorKey = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 25);
      int offset = -1603616947 - ExpandableListView.getPackedPositionType(0L);
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      int length = -37 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
      short shift = (short) (93 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
      long elapsedRealtime = SystemClock.elapsedRealtime();
      int firstChar = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1592447623;
      Object[] out = new Object[1];
      // The map key is decoded with the same table decoder used for the event attributes, using
      // arguments derived from runtime platform values.
      decryptWithTable(xorKey, offset, length, firstChar, shift, out);
      // Returns an immutable one-entry map, so callers cannot add or remove opening types; the
      // value is the boxed Integer 1.
      Map map = Collections.singletonMap(((String) out[0]).intern(), 1);
      int following = sequenceB + 111;
      sequenceA = following % 128;
      int followingParity = following % 2;
      return map;
   }
}
