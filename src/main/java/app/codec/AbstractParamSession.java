package app.codec;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;

/**
 * Base of the DSA key copies: the domain parameters P, Q and G.
 */
public abstract class AbstractParamSession extends AbstractSecureSession implements BlockTransform {
    public KeyBuffer p = new KeyBuffer();
    public KeyBuffer q = new KeyBuffer();
    public KeyBuffer g = new KeyBuffer();

    public AbstractParamSession(byte type, short size) {
        this.chainLabelLength = type;
        this.keySize = size;
    }

    public AbstractParamSession(DSAKeyParameters key) {
        this(key.isPrivate() ? (byte) 8 : (byte) 7, (short) key.getParameters().getP().bitLength());
        DSAParameters params = key.getParameters();
        p.setBigInteger(params.getP());
        q.setBigInteger(params.getQ());
        g.setBigInteger(params.getG());
    }

    @Override
    public void update(byte[] data, short offset, short length) {
        p.loadBytes(data, offset, length);
    }

    @Override
    public void finish(byte[] data, short offset, short length) {
        q.loadBytes(data, offset, length);
    }

    @Override
    public void updateAad(byte[] data, short offset, short length) {
        g.loadBytes(data, offset, length);
    }

    @Override
    public short tagSize(byte[] buffer, short offset) {
        return p.copyTo(buffer, offset);
    }

    @Override
    public short blockSize(byte[] buffer, short offset) {
        return q.copyTo(buffer, offset);
    }

    @Override
    public short outputSize(byte[] buffer, short offset) {
        return g.copyTo(buffer, offset);
    }

    @Override
    public boolean isReady() {
        return p.isLoaded() && q.isLoaded() && g.isLoaded();
    }

    public DSAParameters domainParameters() {
        return new DSAParameters(p.toBigInteger(), q.toBigInteger(), g.toBigInteger());
    }

    public CipherParameters getParameters() {
        if (!isReady()) {
            CipherLog.fail((short) 2);
        }
        return new DSAKeyParameters(chainLabelLength == 8, domainParameters());
    }

    @Override
    public KeyGenerationParameters generateKeyPair(SecureRandom random) {
        if (isReady()) {
            return new DSAKeyGenerationParameters(random, domainParameters());
        }
        return KeyParamsFactory.createKeyParams(keySize, random);
    }

    @Override
    public void reset() {
        p.clearBuffer();
        q.clearBuffer();
        g.clearBuffer();
    }
}
