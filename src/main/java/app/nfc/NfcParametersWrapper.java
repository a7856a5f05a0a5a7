/*
 * Adapts an NfcConfiguration to the library's NfcParameters interface, answering each query from
 * the wrapped configuration. Each method also steps the shared static wrapperCounter and
 * wrapperIndex with bit arithmetic reduced mod 128, and tests the parity of the stepped value.
 * attemptNfcPredicate goes through getAttemptPolicy, which casts the stored predicate, so the
 * configuration must hold an NfcAttemptPolicy, as NfcConfigBuilder ensures by installing
 * AlwaysAttemptNfc.
 */
package app.nfc;

import com.assaabloy.mobilekeys.api.hce.AttemptNfcPredicate;
import com.assaabloy.mobilekeys.api.hce.NfcConfiguration;

public final class NfcParametersWrapper implements NfcParametersSource {
    public static int wrapperCounter = 0;
    public static int wrapperIndex = 1;
    public final NfcConfiguration configuration;

    public NfcParametersWrapper(NfcConfiguration nfcConfiguration) {
        this.configuration = nfcConfiguration;
    }

    public final NfcAttemptPolicy getAttemptPolicy() {
        int counter = wrapperCounter;
        int i2 = counter & 0x4f;
        int i3 = 1;
        // Since 2*(c|k) - (c^k) equals c+k, this is counter + 79: from counter 0, wrapperIndex
        // becomes 79.
        int i4 = ((counter ^ 0x4f | i2) << 1) - ~-((counter | 0x4f) & ~i2) - 1;
        wrapperIndex = i4 % 128;
        int i5 = i4 % 2 == 0 ? 1 : 0;
        // Any predicate that does not implement NfcAttemptPolicy makes this cast throw
        // ClassCastException.
        NfcAttemptPolicy nfcAttemptPolicy = (NfcAttemptPolicy) this.configuration.attemptNfcPredicate();
        if (i5 != 0) {
            throw null;
        }
        int counter1 = wrapperCounter;
        // This reduces to counter + 65, again taken mod 128.
        int i6 = (counter1 ^ 0x41) - ~-(-((counter1 & 0x41) << 1)) - 1;
        wrapperIndex = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : i3) != 0) {
            int i7 = 61 / 0;
        }
        return nfcAttemptPolicy;
    }

    @Override
    public final AttemptNfcPredicate attemptNfcPredicate() {
        int index = wrapperIndex;
        int i2 = index & 0x47;
        // (a&b) + (a|b) is a+b, so this is index + 71: index 1 gives wrapperCounter 72.
        int i3 = i2 - ~(index ^ 0x47 | i2) - 1;
        wrapperCounter = i3 % 128;
        int i4 = i3 % 2 != 0 ? 77 : 78;
        // Fetching through getAttemptPolicy also steps wrapperIndex a second time.
        NfcAttemptPolicy attemptPolicy = getAttemptPolicy();
        if (i4 != 78) {
            int i5 = 8 / 0;
        }
        return attemptPolicy;
    }

    @Override
    public final boolean attemptNfcWithScreenOff() {
        int i2 = wrapperCounter + 16;
        // i2 | -1 is always -1, so this yields i2 - 1, which is counter + 15.
        int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
        wrapperIndex = i3 % 128;
        int i4 = i3 % 2;
        boolean attemptNfcWithScreenOff = this.configuration.attemptNfcWithScreenOff();
        // wrapperCounter is set from wrapperIndex + 41.
        int i5 = wrapperIndex + 42 - 0 - 1;
        wrapperCounter = i5 % 128;
        if ((i5 % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        return attemptNfcWithScreenOff;
    }

    @Override
    public final int numberOfNfcTransactionsNeeded() {
        int index = wrapperIndex;
        // Equals index + 55: from index 1, wrapperCounter becomes 56.
        int i2 = (index & ~0x37 | ~index & 0x37) + ((index & 0x37) << 1);
        wrapperCounter = i2 % 128;
        int i3 = i2 % 2 != 0 ? 0 : 1;
        int numberOfNfcTransactionsNeeded = this.configuration.numberOfNfcTransactionsNeeded();
        if (i3 == 0) {
            int i4 = 38 / 0;
        }
        return numberOfNfcTransactionsNeeded;
    }

    @Override
    public final int timeout() {
        int counter = wrapperCounter;
        int i2 = counter & 5;
        int i3 = (counter ^ 5 | i2) << 1;
        int i4 = -((counter | 5) & ~i2);
        // i3 plus i4 is 2*(c|5) - (c^5), which is counter + 5.
        int i5 = (i3 & i4) + (i4 | i3);
        wrapperIndex = i5 % 128;
        int i6 = i5 % 2 == 0 ? 54 : 97;
        int timeout = this.configuration.timeout();
        if (i6 != 97) {
            int i7 = 2 / 0;
        }
        int counter1 = wrapperCounter;
        int i8 = counter1 ^ 0x21;
        int i9 = (counter1 & 0x21 | i8) << 1;
        int i10 = -i8;
        // By the same identity this is counter + 33.
        int i11 = (i9 & i10) + (i9 | i10);
        wrapperIndex = i11 % 128;
        int i12 = i11 % 2;
        return timeout;
    }

    @Override
    public final int transactionBackOff() {
        int index = wrapperIndex;
        // Equals index + 1, since XOR plus twice the AND gives the sum.
        int i2 = (index ^ 1) + ((index & 1) << 1);
        wrapperCounter = i2 % 128;
        int i3 = i2 % 2 == 0 ? 0 : 1;
        NfcConfiguration nfcConfiguration = this.configuration;
        if (i3 != 0) {
            nfcConfiguration.transactionBackOff();
            throw null;
        }
        return nfcConfiguration.transactionBackOff();
    }
}
