/*
 * Bridges SDK progress callbacks to an OrigoLorvoTorProgressCallback and logs through the
 * OrigoLorvoTorImpl logger obtained with OrigoLorvoTorImpl.b(impl). Each handler first builds a
 * debug message with decrypt_arr, logs it, then calls the matching method of the wrapped callback.
 * decrypt_arr returns its text in a one-element Object array and holds BlockCipher.lock because
 * the cipher keeps its block index and halves in static fields that all callers share.
 */
package app.lorvotor.callback;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import crypto.BlockCipher;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.MobileKeysProgressCallback;
import com.assaabloy.mobilekeys.api.ProgressEvent;
import com.selbevia.origo.OrigoLorvoTorImpl;
import com.selbevia.origo.api.OrigoLorvoTorException;
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback;

import org.slf4j.Logger;

public final class KeysProgressCallback implements MobileKeysProgressCallback {

    /**
     * Static counters advanced modulo 128 by the handlers, so they stay in 0..127; nothing in this
     * class branches on them.
     */
    public static int tickValue = 0;
    public static int tickBase = 1;

    public final OrigoLorvoTorProgressCallback callback;

    public final OrigoLorvoTorImpl impl;

    public KeysProgressCallback(
            final OrigoLorvoTorImpl origoLorvoTorImpl,
            final OrigoLorvoTorProgressCallback origoLorvoTorTransactionProgressCallback) {
        this.impl = origoLorvoTorImpl;
        this.callback = origoLorvoTorTransactionProgressCallback;
    }

    @Override
    public final void handleLorvoTorTransactionCompleted() {
        tickBase = (tickValue + 99) % 128;
        Logger logger = OrigoLorvoTorImpl.b(this.impl);
        Object[] out = new Object[1];
        decrypt_arr(new int[]{}, 19 - (byte) KeyEvent.getModifierMetaStateMask(), out);
        logger.debug(((String) out[0]).intern());
        this.callback.handleLorvoTorTransactionCompleted();
        tickBase = (tickValue + 93) % 128;
    }

    @Override
    public final void handleLorvoTorTransactionFailed(MobileKeysException lorvoTorException) {
        Logger logger = OrigoLorvoTorImpl.b(this.impl);
        Object[] out = new Object[1];
        // MeasureSpec.getSize(0) is 0, so 17 characters of the decoded text are kept.
        decrypt_arr(new int[]{}, 17 - View.MeasureSpec.getSize(0), out);
        logger.debug(((String) out[0]).intern(), lorvoTorException);
        OrigoLorvoTorException origoLorvoTorException = new OrigoLorvoTorException(lorvoTorException);
        this.callback.b();
        tickBase = (tickValue + 67) % 128;
    }

    @Override
    public final void handleLorvoTorTransactionProgress(ProgressEvent progressEvent) {
        Logger logger = OrigoLorvoTorImpl.b(this.impl);
        Object[] out = new Object[1];
        decrypt_arr(new int[]{}, 28 - TextUtils.indexOf("", ""), out);
        logger.debug(((String) out[0]).intern());
        // The ProgressEvent is not passed on; a() takes no arguments.
        this.callback.a();
        tickValue = (tickBase + 123) % 128;
    }

    public static final int[] emptyKeyTable = {};

    /**
     * Reads blks as 64-bit blocks of two ints each and puts the first length characters of the
     * result into out[0], so out needs at least one element.
     */
    public static void decrypt_arr(final int[] blks, final int length, final Object[] out) {
        synchronized (BlockCipher.lock) {
            final char[] tmpchar = new char[4];
            final char[] resarr = new char[blks.length << 1];
            // The table is cloned, so BlockCipher.mix, which is called before and after each
            // block, never receives the shared static array.
            final int[] ktab = emptyKeyTable.clone();
            // 16 Feistel rounds per block of two ints
            for (BlockCipher.blockIndex = 0; BlockCipher.blockIndex < blks.length; ) {
                // Each int is split into its high and low 16 bits, and the pairs are rejoined into
                // the 32-bit halves; for example, 0x00410042 becomes the chars 0x0041 and 0x0042
                // and then returns to 0x00410042.
                tmpchar[0] = (char) (blks[BlockCipher.blockIndex] >> 16);
                tmpchar[1] = (char) blks[BlockCipher.blockIndex];
                ++BlockCipher.blockIndex;
                tmpchar[2] = (char) (blks[BlockCipher.blockIndex] >> 16);
                tmpchar[3] = (char) blks[BlockCipher.blockIndex];
                BlockCipher.left = (tmpchar[0] << 16) + tmpchar[1];
                BlockCipher.right = (tmpchar[2] << 16) + tmpchar[3];
                BlockCipher.mix(ktab);
                for (int i = 0; i < 16; ++i) {
                    // In each round, left is XORed with the next table entry and right with
                    // roundFunction(left), and the three XORs then swap the halves without a
                    // temporary.
                    BlockCipher.left ^= ktab[i];
                    BlockCipher.right ^= BlockCipher.roundFunction(BlockCipher.left);
                    BlockCipher.left ^= BlockCipher.right;
                    BlockCipher.right ^= BlockCipher.left;
                    BlockCipher.left ^= BlockCipher.right;
                }
                // Undoes the last round's swap and then mixes in entries 16 and 17, so ktab must
                // hold at least 18 entries.
                BlockCipher.left ^= BlockCipher.right;
                BlockCipher.right ^= BlockCipher.left;
                BlockCipher.left ^= BlockCipher.right;
                BlockCipher.right ^= ktab[16];
                BlockCipher.left ^= ktab[17];
                tmpchar[0] = (char) (BlockCipher.left >>> 16);
                tmpchar[1] = (char) (BlockCipher.left);
                tmpchar[2] = (char) (BlockCipher.right >>> 16);
                tmpchar[3] = (char) (BlockCipher.right);
                BlockCipher.mix(ktab);
                resarr[BlockCipher.blockIndex << 1] = tmpchar[0];
                resarr[(BlockCipher.blockIndex << 1) + 1] = tmpchar[1];
                resarr[(BlockCipher.blockIndex << 1) + 2] = tmpchar[2];
                resarr[(BlockCipher.blockIndex << 1) + 3] = tmpchar[3];
                BlockCipher.blockIndex += 2;
            }
            // length must not exceed resarr's length, or the String constructor throws
            // StringIndexOutOfBoundsException.
            out[0] = new String(resarr, 0, length);
        }
    }
}
