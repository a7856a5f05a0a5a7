/*
 * Holds DSA domain parameters P, Q and G in three KeyBuffers and converts between them and Bouncy
 * Castle's DSA objects. Values arrive through the byte-array setters or from an existing
 * DSAKeyParameters. They leave as byte copies, as DSAParameters or as key-generation parameters.
 * isReady, which needs all three loaded, decides which of those conversions proceed; reset empties
 * only the three buffers.
 */
package app.codec;

import java.security.SecureRandom;

import javacard.security.KeyBuilder;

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
        this.keyType = type;
        this.keySize = size;
    }

    public AbstractParamSession(DSAKeyParameters key) {
        // The type follows whether the key is private. The size is P's bit length narrowed to
        // short, for example 2048 for a 2048-bit P.
        this(key.isPrivate() ? KeyBuilder.TYPE_DSA_PRIVATE : KeyBuilder.TYPE_DSA_PUBLIC, (short) key.getParameters().getP().bitLength());
        DSAParameters params = key.getParameters();
        p.setBigInteger(params.getP());
        q.setBigInteger(params.getQ());
        g.setBigInteger(params.getG());
    }

    @Override
    public void setP(byte[] data, short offset, short length) {
        p.loadBytes(data, offset, length);
    }

    @Override
    public void setQ(byte[] data, short offset, short length) {
        q.loadBytes(data, offset, length);
    }

    @Override
    public void setG(byte[] data, short offset, short length) {
        g.loadBytes(data, offset, length);
    }

    @Override
    public short getP(byte[] buffer, short offset) {
        return p.copyTo(buffer, offset);
    }

    @Override
    public short getQ(byte[] buffer, short offset) {
        return q.copyTo(buffer, offset);
    }

    @Override
    public short getG(byte[] buffer, short offset) {
        return g.copyTo(buffer, offset);
    }

    @Override
    public boolean isReady() {
        return p.isLoaded() && q.isLoaded() && g.isLoaded();
    }

    /**
     * Does not check readiness itself; getParameters and generateKeyPair decide beforehand whether
     * it runs.
     */
    public DSAParameters domainParameters() {
        return new DSAParameters(p.toBigInteger(), q.toBigInteger(), g.toBigInteger());
    }

    public CipherParameters getParameters() {
        // An unready key is reported through CipherLog.fail before any conversion is attempted.
        if (!isReady()) {
            CipherLog.fail((short) 2);
        }
        return new DSAKeyParameters(keyType == KeyBuilder.TYPE_DSA_PRIVATE, domainParameters());
    }

    @Override
    public KeyGenerationParameters generateKeyPair(SecureRandom random) {
        // Loaded domain parameters are reused for new key pairs; otherwise KeyParamsFactory builds
        // parameters from keySize alone.
        if (isReady()) {
            return new DSAKeyGenerationParameters(random, domainParameters());
        }
        return KeyParamsFactory.createKeyParams(keySize, random);
    }

    @Override
    public void reset() {
        // keyType and keySize are left as they are, so after reset isReady is false while the kind
        // and size still report the old values.
        p.clearBuffer();
        q.clearBuffer();
        g.clearBuffer();
    }
}
