/*
 * Calls the supplied ScreenOffListener when a received intent's action matches a string produced
 * by decode. register builds an IntentFilter from two decoded action strings and registers this
 * receiver with the stored Context, after which onReceive can fire. isInteractive obtains a
 * PowerManager through a decoded service name. The static counters are advanced on each call, and
 * they decide which branch isInteractive and onReceive take.
 */
package app.lorvotor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoding.DecoderState;

public final class ScreenOffReceiver extends BroadcastReceiver {
   public static int parityCounter;
   public static int paritySeed = 1;
   public final ScreenOffListener listener;
   public final Context context;

   public ScreenOffReceiver(ScreenOffListener listener, Context context) {
      this.listener = listener;
      this.context = context;
   }

   // Decodes an encoded string; the result is stored in out[0].
   public static void decode(char first, String encoded, String key, int offset, Object[] out) {
      char[] keyChars = key.toCharArray();
      char[] carryChars = "".toCharArray();
      char[] encodedChars = encoded.toCharArray();
      String result;
      // DecoderState.index is a shared static loop counter. The lock keeps concurrent decodes from
      // advancing each other's position, and the cloned arrays leave the inputs unchanged.
      synchronized (DecoderState.lock) {
         char[] keyState = keyChars.clone();
         char[] carry = carryChars.clone();
         keyState[0] = (char) (first ^ keyState[0]);
         carry[2] += (char) offset;
         int length = encodedChars.length;
         char[] decoded = new char[length];
         DecoderState.index = 0;
         while (true) {
            int position = DecoderState.index;
            if (position >= length) {
               break;
            }
            // Each step computes slot (position mod 4) times 32718, plus a carry, mod 65535, and
            // writes the result into slot (position + 3) mod 4.
            int carryIndex = (position + 2) % 4;
            int targetIndex = (position + 3) % 4;
            int product = keyState[position % 4] * 32718;
            char carryValue = carry[carryIndex];
            char nextValue = (char) ((product + carryValue) % 65535);
            // The new carry is computed from the old keyState[targetIndex] before the next line
            // overwrites that slot.
            carry[targetIndex] = (char) ((keyState[targetIndex] * 32718 + carryValue) / 65535);
            keyState[targetIndex] = nextValue;
            int current = DecoderState.index;
            // The 0L and 0 XORs change nothing; the output char is nextValue XOR the input char
            // XOR 10935.
            decoded[current] = (char) (int) (nextValue ^ encodedChars[current] ^ 0L ^ 0 ^ 10935);
            DecoderState.index = current + 1;
         }
         result = new String(decoded);
      }
      out[0] = result;
   }

   public final void register() {
      int step = paritySeed + 85;
      parityCounter = step % 128;
      int parity = step % 2;
      IntentFilter filter = new IntentFilter();
      int firstOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 740879049;
      char firstChar = (char) (View.getDefaultSize(0, 0) + 10548);
      Object[] firstOut = new Object[1];
      decode(firstChar, "",
            "", firstOffset, firstOut);
      filter.addAction(((String) firstOut[0]).intern());
      int secondOffset = KeyEvent.keyCodeFromString("");
      char secondChar = (char) (42289 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
      Object[] secondOut = new Object[1];
      decode(secondChar, "",
            "", secondOffset, secondOut);
      filter.addAction(((String) secondOut[0]).intern());
      // With paritySeed 1, step is 86 and next is 199, which is odd, so execution continues to
      // registration.
      int next = parityCounter + 113;
      paritySeed = next % 128;
      if ((next % 2 != 0 ? 1 : 0) == 0) {
         throw null;
      }
      this.context.registerReceiver(this, filter);
      int last = parityCounter + 103;
      paritySeed = last % 128;
      int lastParity = last % 2;
   }

   public final boolean isInteractive() {
      int step = paritySeed + 27;
      parityCounter = step % 128;
      Object decoded;
      // An odd step takes the first branch. For example, paritySeed 1 gives step 28, which is
      // even, so the second branch runs.
      if ((step % 2 != 0 ? 82 : 88) != 88) {
         int offset = 1548231188 >>> ExpandableListView.getPackedPositionChild(1L);
         char first = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 49585);
         Object[] out = new Object[1];
         decode(first, "", "", offset, out);
         decoded = out[0];
      } else {
         int offset = ExpandableListView.getPackedPositionChild(0L) + 1548231188;
         char first = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 49585);
         Object[] out = new Object[1];
         decode(first, "", "", offset, out);
         decoded = out[0];
      }
      String service = ((String) decoded).intern();
      // The decoded name goes to getSystemService, and the result must be a PowerManager for the
      // cast to succeed.
      return ((PowerManager) this.context.getSystemService(service)).isInteractive();
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      int step = paritySeed + 49;
      parityCounter = step % 128;
      // An even step takes the first comparison; for example, paritySeed 1 gives step 50.
      if ((step % 2 != 0 ? 0 : 1) != 0) {
         String action = intent.getAction();
         int offset = ViewConfiguration.getFadingEdgeLength() >> 16;
         char first = (char) (42289 - TextUtils.getOffsetAfter("", 0));
         Object[] out = new Object[1];
         decode(first, "",
               "", offset, out);
         if (!action.equals(((String) out[0]).intern())) {
            return;
         }
      } else {
         String action = intent.getAction();
         int offset = ViewConfiguration.getFadingEdgeLength() * 114;
         char first = (char) (42289 / TextUtils.getOffsetAfter("", 0));
         Object[] out = new Object[1];
         decode(first, "",
               "", offset, out);
         // 52 means the action differs from the decoded string, so the method returns without
         // notifying.
         if ((action.equals(((String) out[0]).intern()) ? 32 : 52) == 52) {
            return;
         }
      }

      // Reached only when the action matched the decoded string in whichever branch ran.
      this.listener.onScreenOff();
      int next = paritySeed + 101;
      parityCounter = next % 128;
      int parity = next % 2;
   }
}
