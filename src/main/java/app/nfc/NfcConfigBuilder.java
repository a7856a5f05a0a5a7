/*
 * Assembles an NFC configuration and returns it wrapped in NfcParametersWrapper. The predicate is
 * always AlwaysAttemptNfc, one transaction is required and back-off is zero. Screen-off attempts
 * are switched on only if screenOffEnabled is false and the lowercased device manufacturer
 * contains a string decoded at run time. The static builderCounter and builderIndex are stepped by
 * fixed amounts and reduced mod 128 on each call.
 */
package app.nfc;

import android.os.Build;
import android.os.SystemClock;

import cipher.CipherState;

import com.assaabloy.mobilekeys.api.hce.NfcConfiguration;

public final class NfcConfigBuilder {
    public static int builderCounter = 0;
    public static int builderIndex = 1;
    public final NfcConfiguration.Builder builder = new NfcConfiguration.Builder();
    public boolean screenOffEnabled = false;

    public final NfcParametersWrapper build() {
        // From the initial builderCounter of 0, this gives 77, so builderIndex becomes 77, keeping
        // it in 0..127.
        int i2 = builderCounter + 77;
        builderIndex = i2 % 128;
        int i3 = i2 % 2;
        this.builder.setAttemptNfcPredicate(new AlwaysAttemptNfc());
        if (!this.screenOffEnabled) {
            String manufacturerName = Build.MANUFACTURER;
            // The 19/15 ternary is only a null test on the manufacturer name.
            if ((manufacturerName != null ? 19 : 15) != 15) {
                int i4 = builderIndex + 119;
                builderCounter = i4 % 128;
                int i5 = i4 % 2;
                String manufacturer = manufacturerName.toLowerCase();
                long uptimeMillis = SystemClock.uptimeMillis();
                // shift is the sign of uptime minus one: 0 for positive uptime, -1 when it is
                // zero.
                int shift = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                char[] encoded = "".toCharArray();
                String decoded;
                // Decodes the embedded string; screen-off NFC is enabled when the manufacturer contains it.
                synchronized (CipherState.lock) {
                    // CipherState's shared index and offset are changed on every step, so the
                    // whole loop has to stay inside the lock.
                    char[] chars = CipherState.prepare(-5399016966822117574L, encoded, shift);
                    CipherState.index = 4;
                    while (true) {
                        int index = CipherState.index;
                        if (index >= chars.length) {
                            break;
                        }
                        index -= 4;
                        CipherState.offset = index;
                        int position = CipherState.index;
                        // Each char from position 4 on is XORed with one of the first four chars
                        // and with its offset times the key; the first four are then dropped.
                        chars[position] = (char) (int) (chars[position] ^ chars[position % 4] ^ CipherState.offset * -5399016966822117574L);
                        CipherState.index++;
                    }
                    decoded = new String(chars, 4, chars.length - 4);
                }
                if (manufacturer.contains(decoded.intern())) {
                    this.builder.unsafe_setAttemptNfcWithScreenOff(true);
                }
            }
        }
        // The timeout is never set here, so it keeps the library builder's default.
        NfcConfiguration configuration = this.builder.setNumberOfNfcTransactionsNeeded(1).setTransactionBackOff(0).build();
        // A null configuration yields a null result, so callers must check before using it.
        if (configuration == null) {
            int i6 = builderCounter + 33;
            builderIndex = i6 % 128;
            int i7 = i6 % 2;
            return null;
        }
        NfcParametersWrapper nfcParametersWrapper = new NfcParametersWrapper(configuration);
        int i8 = builderIndex + 107;
        builderCounter = i8 % 128;
        int i9 = i8 % 2;
        return nfcParametersWrapper;
    }
}
