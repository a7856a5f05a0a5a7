/*
 * Supplies the key for AesCtsCipher by returning a newly allocated 16-byte array on each call. The
 * new array matters because runCipher wipes the returned array after use. It is also the only
 * subclass that runCipher lets use a key equal to tamperMarker.
 */
package app.codec;

public class DefaultCipher extends AesCtsCipher {

    public static int flagOne = 1;
    public static int guardTarget = 74;
    public static int guardDivisor = 2;

    @Override
    public byte[] deriveKey() {
        byte[] concreteSessionParameters = new byte[16];
        if ((guardTarget + flagOne) * guardTarget % guardDivisor != 0) {
            guardTarget = constantTwentyFive();
            flagOne = 96;
        }
        return concreteSessionParameters;
    }

    @Override
    public void clearSecrets() {
    }

    public static int constantTwentyFive() {
        return 25;
    }

}
