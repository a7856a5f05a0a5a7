/*
 * Holds application details (package name, version name and codes, install time, a Context) as
 * plain public fields. It also has a static decoder that turns a slice of the ENCODED byte table
 * into a String. The decoder keeps its cursor, running character and counter in the shared static
 * ByteDecoderState, so it holds ByteDecoderState.lock for the whole decode. Callers pass a
 * one-slot array and read the result from out[0].
 */
package app.log;

import android.content.Context;

import decoder.ByteDecoderState;

public final class AppInfo {
    public static final byte[] ENCODED = new byte[0];
    public static int sessionCounter;
    public static int sessionFlag = 1;
    public String packageName;
    public String versionName;
    public int versionCode;
    public int buildCode;
    public long installTime;
    public Context context;

    // Decodes one string from ENCODED and stores it in out[0].
    public static void decodeString(byte key, int position, int lengthSeed, int charSeed, short shift, Object[] out) {
        String decoded;
        synchronized (ByteDecoderState.lock) {
            StringBuilder sb = new StringBuilder();
            // The length is lengthSeed plus 64. Only when that sum is -1 is the length read from
            // ENCODED at position minus the fixed base, and in that case one is added to the start
            // index below.
            int length = lengthSeed + 64;
            boolean readLength = length == -1;
            if (readLength) {
                length = (byte) (ENCODED[position - 1657177294] + 64);
            }
            // A length of zero or less skips decoding, and out[0] receives an empty string.
            if (length > 0) {
                int start;
                try {
                    start = androidx.activity.h_2.b(position, length, -2, -1657177294) + (readLength ? 1 : 0);
                } catch (Throwable e) {
                    // Any failure while computing the start surfaces as
                    // IllegalMonitorStateException, and the original cause is dropped.
                    throw new IllegalMonitorStateException();
                }
                ByteDecoderState.position = start;
                // The first character comes straight from charSeed. Each later one is the previous
                // character plus the shifted, XORed byte at the cursor, and the cursor walks
                // backwards through ENCODED.
                sb.append(ByteDecoderState.current = (char) (charSeed - 1124333024));
                ByteDecoderState.previous = ByteDecoderState.current;
                ByteDecoderState.count = 1;
                while (ByteDecoderState.count < length) {
                    byte encoded = ENCODED[ByteDecoderState.position--];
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
