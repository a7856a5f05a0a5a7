/*
 * Encrypts and decrypts whole byte arrays with AES in CBC mode with PKCS#7 padding from Bouncy
 * Castle, streaming the data through a cipher stream into an in-memory buffer, and supplies random
 * bytes from SecureRandom. Each call builds its own cipher, so no cipher state is shared between
 * calls. The guard fields are the only shared static state, and their checks never change a
 * result. Stream failures become ApiException with a storage encryption or decryption error code,
 * and readAll with sneakyThrow carries a checked IOException out without a throws clause.
 */
package app.codec;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.io.CipherInputStream;
import org.bouncycastle.crypto.io.CipherOutputStream;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.KeyParameter;

public final class StorageCipher {
    public static int guardValue;
    public static int guardModulus = 2;
    public static int guardCounter = 55;
    public static int guardStep = 1;

    private StorageCipher() {
    }

    /**
     * For AES the key must be 16, 24 or 32 bytes and the iv 16 bytes, else init rejects them.
     * Output grows to the next multiple of 16: 20 bytes give 32, 16 bytes give 32, and 0 bytes
     * give 16.
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
        cipher.init(true, new ParametersWithIV(new KeyParameter(key, 0, key.length), iv));

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        CipherOutputStream cipherOutput = new CipherOutputStream(output, cipher);
        try {
            cipherOutput.write(data, 0, data.length);
            // Closing the cipher stream writes the final padded block; reading output before this
            // would lose the last block.
            cipherOutput.close();
            output.close();
        } catch (IOException e) {
            ApiException e1 = new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED);
            // The branch can only change guardStep; e1 is thrown either way.
            int i = returnThirtyFour() + guardStep;
            if (returnThirtyFour() * i % returnTwo() != returnZero()) {
                guardStep = 4;
            }
            throw e1;
        }
        return output.toByteArray();
    }

    /**
     * A length of 0 yields an empty array, and a negative length throws NegativeArraySizeException
     * before any randomness is drawn. Each call creates its own SecureRandom.
     */
    public static byte[] generateRandomBytes(int length) {
        byte[] buf = new byte[length];
        SecureRandom random = new SecureRandom();
        int counter = StorageCipher.guardCounter;
        if ((guardStep + counter) * counter % guardModulus != guardValue) {
            StorageCipher.guardCounter = 49;
            guardValue = 91;
        }
        random.nextBytes(buf);
        return buf;
    }

    /**
     * Needs the same key and iv that encrypt used; input whose length is not a multiple of 16 or
     * whose last block does not unpad fails while the stream is read.
     */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
        ParametersWithIV cipherParams = new ParametersWithIV(new KeyParameter(key, 0, key.length), iv);
        int counter = StorageCipher.guardCounter;
        if ((returnOne() + counter) * StorageCipher.guardCounter % guardModulus != guardValue) {
            StorageCipher.guardCounter = returnThirtyFour();
            guardValue = 87;
        }
        cipher.init(false, cipherParams);
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        CipherInputStream cipherInput = new CipherInputStream(input, cipher);
        try {
            // readAll does not declare IOException; this lets the catch below compile
            if (false) {
                throw (IOException) null;
            }
            // An IOException thrown inside readAll escapes undeclared through sneakyThrow and is
            // wrapped here with DATA_STORAGE_DECRYPTION_FAILED; the second catch rethrows any
            // other exception unchanged.
            return readAll(cipherInput);
        } catch (IOException e) {
            throw new ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e);
        } catch (Exception e2) {
            throw e2;
        }
    }

    private static byte[] readAll(InputStream reader) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Sixteen bytes is one AES block, but read may return fewer, so only the first n bytes
            // of each read are appended.
            byte[] buf = new byte[16];
            while (true) {
                int n = reader.read(buf);
                if (-1 == n) {
                    break;
                }
                baos.write(buf, 0, n);
            }
            reader.close();
            baos.close();
            int counter = guardCounter;
            if ((guardStep + counter) * counter % guardModulus != guardValue) {
                guardCounter = 41;
                guardValue = returnThirtyFour();
            }
            return baos.toByteArray();
        } catch (Throwable th) {
            // Catching Throwable lets checked exceptions leave this undeclared method; the
            // original exception object propagates unchanged.
            throw sneakyThrow(th);
        }
    }

    public static int returnZero() {
        return 0;
    }

    public static int returnTwo() {
        return 2;
    }

    public static int returnThirtyFour() {
        return 34;
    }

    public static int returnOne() {
        return 1;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // At the call site T is inferred as RuntimeException, so nothing has to be declared. The
        // method never returns normally, and its RuntimeException return type lets callers write
        // throw sneakyThrow(th) so the compiler treats that path as ending.
        throw (T) t;
    }
}
