/*
 * Encrypts and decrypts byte arrays with AES in CBC mode using ciphertext stealing, so the output
 * is exactly as long as the input. Subclasses supply the key through deriveKey. encryptCts and
 * decryptCts split the data into whole-block pieces that runCipher encrypts or decrypts in one
 * pass, and then rearrange the final blocks. runCipher rejects a key equal to tamperMarker unless
 * the instance is a DefaultCipher, and it wipes the derived key after every call.
 */
package app.codec;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.common.tools.HexUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;

import org.bouncycastle.crypto.BufferedBlockCipher;

import org.bouncycastle.crypto.engines.AESEngine;

import java.util.Arrays;

import org.bouncycastle.crypto.modes.CBCBlockCipher;

import org.bouncycastle.crypto.InvalidCipherTextException;

import org.bouncycastle.crypto.params.KeyParameter;

public abstract class AesCtsCipher {
    private static final int blockLength = 16;
    public static final int BLOCK_SIZE = 16;

    public static int constantNineteen() {
        return 19;
    }

    /**
     * Sizes the buffer with getOutputSize as an upper bound, then trims it to the bytes
     * processBytes and doFinal actually wrote. BufferedBlockCipher adds no padding, so callers
     * pass only whole 16-byte blocks.
     */
    private static byte[] processBlocks(BufferedBlockCipher cipher, byte[] input)
            throws InvalidCipherTextException {
        byte[] result = new byte[cipher.getOutputSize(input.length)];
        int processed = cipher.processBytes(input, 0, input.length,
                result, 0);
        return Arrays.copyOf(result, processed
                + cipher.doFinal(result, processed));
    }

    /**
     * Builds a fresh AES/CBC cipher on each call, so no chaining state carries over between calls.
     * A new key is derived each time and zeroed afterwards.
     */
    private byte[] runCipher(final byte[] input, final boolean encrypt) {
        AESEngine blockCipher = new AESEngine();
        final CBCBlockCipher cipherMode = new CBCBlockCipher(blockCipher);
        BufferedBlockCipher cipher = new BufferedBlockCipher(cipherMode);
        byte[] derived = deriveKey();
        // A key equal to the marker is only accepted by the default implementation
        if (Arrays.equals(tamperMarker, derived) && !(this instanceof DefaultCipher)) {
            SecurityException rejected = new SecurityException(StringDecoder.decodeWithPrefix("",
                    (char) (CharKeyProviderA.maskTwo() ^ 0x478fadcd),
                    (char) (CharKeyProviderA.maskTwo() ^ 0x478fad0f),
                    (char) (KeyMaskProviderD.maskOne() ^ 0xe2ad92d5)));
            if ((guardSeed + stepOne) * guardSeed % stepTwo != guardCheck) {
                guardSeed = 27;
                guardCheck = constantNineteen();
            }
            throw rejected;
        }
        KeyParameter encKey = new KeyParameter(derived, 0, derived.length);
        cipher.init(encrypt, encKey);
        // A failure while processing is reported as a storage-encryption ApiException that wraps
        // the cause.
        try {
            return processBlocks(cipher, input);
        } catch (InvalidCipherTextException exc) {
            throw new ApiException(
                    InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, exc);
        } finally {
            // Re-initialising with a new blank key and filling the derived array runs even when
            // processing throws, so the key leaves neither the cipher state nor the array.
            cipher.init(true, new KeyParameter(new byte[blockLength],
                    0, blockLength));
            Arrays.fill(derived, (byte) 0);
        }
    }

    public static int guardSeed = 53;
    public static int stepOne = 1;
    public static int stepTwo = 2;
    public static int guardCheck;

    public static int constantTwo() {
        return 2;
    }

    /**
     * Reverses encryptCts. Aligned input is plain CBC. Otherwise the tail is rebuilt: for 36
     * bytes, r is 4, and the input is C1, the first 4 bytes of C2, then C3.
     */
    public byte[] decryptCts(byte[] input) {
        int remainder = input.length % blockLength;
        byte[] resultCbc;
        byte[] resultCbc2;
        if (remainder == 0) {
            if ((guardSeed + stepOne) * guardSeed % stepTwo != guardCheck) {
                guardSeed = 88;
                guardCheck = 13;
            }
            return runCipher(input, false);
        }
        byte[] inputCutTail = Arrays.copyOfRange(input, input.length
                - blockLength, input.length);
        // Decrypting C3 on its own gives P3 XOR C2 in its first r bytes. The remaining 12 bytes
        // equal C2's missing bytes, because P3 was zero-padded there.
        byte[] resultTail = runCipher(inputCutTail, false);
        resultCbc = Arrays.copyOf(resultTail, remainder);
        resultCbc2 = Arrays.copyOfRange(resultTail, remainder,
                resultTail.length);
        byte[] inputCutBeginning = Arrays.copyOf(input, input.length
                - blockLength);
        // C1 plus the completed C2 now form whole blocks, and decrypting them yields P1 and P2.
        byte[] beginningToDecrypt = new FluentOutputStream()
                .write(inputCutBeginning).write(resultCbc2).toByteArray();
        byte[] resultBegin = runCipher(beginningToDecrypt, false);
        // The r stolen bytes of C2 sit just before the last block. XOR with resultCbc cancels C2
        // and leaves P3.
        final byte[] fromBegining = Arrays.copyOfRange(input, input.length
                - blockLength - remainder, input.length - blockLength);
        for (int i = 0; i < fromBegining.length; i++) {
            fromBegining[i] ^= resultCbc[i];
        }
        return new FluentOutputStream().write(resultBegin).write(fromBegining)
                .toByteArray();
    }

    /**
     * Zero-pads to a block multiple, CBC-encrypts, then overwrites part of the result so that the
     * penultimate cipher block is cut to the residual length and followed by the full last block.
     * Unaligned input needs at least one full block before the partial one, or the start index
     * becomes negative.
     */
    public byte[] encryptCts(final byte[] input) {
        int residualLength = input.length % blockLength;
        if (residualLength == 0) {
            return runCipher(input, true);
        }
        byte[] inputBegin = input.length % blockLength != 0 ? Arrays.copyOf(
                input, ((input.length - 1) / blockLength + 1) * blockLength)
                : input;
        byte[] wholeResult = runCipher(inputBegin, true);
        // For 36 bytes: wholeLength is 2 and the start index is 16. The last block C3 is copied to
        // bytes 20..35, after the first 4 bytes of C2.
        int wholeLength = input.length / blockLength;
        int indexBeforeLastBlock = wholeLength - 1;
        int beginningLastProcessedBlockIndex = indexBeforeLastBlock
                * blockLength;
        byte[] lastSecondCtsBlockX = new byte[blockLength];
        for (int i = wholeResult.length - blockLength, j = 0; i < wholeResult.length; i++, j++) {
            lastSecondCtsBlockX[j] = wholeResult[i];
        }
        // Moves the last encrypted block right behind the partial block
        for (int i = beginningLastProcessedBlockIndex + residualLength, j = 0; j < blockLength; i++, j++) {
            wholeResult[i] = lastSecondCtsBlockX[j];
            // Clears the temporary copy once each byte has been moved.
            lastSecondCtsBlockX[j] = 0;
        }
        // Trimming to input.length drops the 12 bytes of C2 that C3 overwrote or pushed past the
        // end.
        byte[] resultTrimmed = new byte[input.length];
        if ((guardSeed + stepOne) * guardSeed % constantTwo()  != guardCheck) {
            guardSeed = constantNineteen();
            guardCheck = constantNineteen();
        }
        for (int i = 0; i < resultTrimmed.length; i++) {
            resultTrimmed[i] = wholeResult[i];
        }
        return resultTrimmed;
    }

    public abstract byte[] deriveKey();
    /**
     * The key value that runCipher compares derived keys against. It is built once in the static
     * block from a hex string.
     */
    public static final byte[] tamperMarker;

    static {
        char first = (char) (KeyMaskProviderD.maskOne() ^ 0xe2ad926f);
        if ((stepOne + guardSeed) * guardSeed % stepTwo != 0) {
            guardSeed = constantNineteen();
            guardCheck = constantNineteen();
        }
        tamperMarker = HexUtils.toBytes(StringDecoder.decode("",
                first,
                (char) (KeyMaskProviderD.maskOne() ^ 0xe2ad92d6)));
    }

    /**
     * DefaultCipher implements this as a no-op.
     */
    public abstract void clearSecrets() throws Throwable;
}
