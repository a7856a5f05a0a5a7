/*
 * Holds a symmetric key's bytes in a KeyBuffer and chooses a Bouncy Castle block cipher from the
 * key type and size. writeBlock loads the bytes, isReady checks them, and getKey hands them out as
 * a KeyParameter.
 */
package app.codec;

import java.security.SecureRandom;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * A DES, triple-DES or AES key (types 1 to 3 DES, 13 to 15 AES) and the block cipher it keys.
 */
public class KeyedCipher extends AbstractSecureSession implements BlockProcessor {
    public KeyBuffer key = new KeyBuffer();

    public KeyedCipher(byte type, short size) {
        this.keyType = type;
        this.keySize = size;
    }

    @Override
    public byte readBlock(byte[] out, short offset) {
        return (byte) key.copyTo(out, offset);
    }

    @Override
    public void writeBlock(byte[] in, short offset) {
        // Reads keySize/8 bytes; for example, a 128-bit key takes 16 bytes from in starting at
        // offset.
        key.loadBytes(in, offset, (short) (keySize / 8));
    }

    public BlockCipher getCipher() {
        switch (keyType) {
            case 1:
            case 2:
            case 3:
                // Only a 64-bit size gives single DES; for example, type 2 with size 128 gives
                // DESedeEngine.
                return keySize == 64 ? new DESEngine() : new DESedeEngine();
            default:
                // Any type outside 1 to 3 reaches AES, including values outside 13 to 15.
                return AESEngine.newInstance();
        }
    }

    public KeyParameter getKey() {
        if (!isReady()) {
            // Reports code 2 when no key bytes have been loaded, the same code EcKeyImpl uses.
            CipherLog.fail((short) 2);
        }
        return new KeyParameter(key.exportBytes((byte) 1));
    }

    @Override
    public boolean isReady() {
        return key.isLoaded();
    }

    @Override
    public void reset() {
        key.clearBuffer();
    }

    @Override
    public KeyGenerationParameters generateKeyPair(SecureRandom random) {
        // Passes only the random source and the bit size, such as 128, with no cipher-specific
        // parameters.
        return new KeyGenerationParameters(random, keySize);
    }
}
