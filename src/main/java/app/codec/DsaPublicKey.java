/*
 * Holds a DSA public key as the domain parameters kept by AbstractParamSession plus Y in a
 * KeyBuffer. It converts that pair to and from Bouncy Castle DSAPublicKeyParameters. Y can be set
 * from bytes or from parameters, and getParameters needs both parts present.
 */
package app.codec;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;

import javacard.security.CryptoException;
import javacard.security.KeyBuilder;

/**
 * A DSA public key: the domain parameters and Y.
 */
public class DsaPublicKey extends AbstractParamSession implements BlockTransform2, KeyWithParameters {
    /**
     * Y as raw bytes; isInitialized and getParameters both depend on it being loaded.
     */
    public KeyBuffer y = new KeyBuffer();

    public DsaPublicKey(short size) {
        super(KeyBuilder.TYPE_DSA_PUBLIC, size);
    }

    @Override
    public void setY(byte[] buffer, short offset, short length) {
        y.loadBytes(buffer, offset, length);
    }

    @Override
    public short getY(byte[] buffer, short offset) {
        return y.copyTo(buffer, offset);
    }

    @Override
    public boolean isInitialized() {
        // The key counts as ready only when the parent's domain parameters and Y are both set.
        return super.isInitialized() && y.isLoaded();
    }

    @Override
    public CipherParameters getParameters() {
        if (!isInitialized()) {
            // Reports UNINITIALIZED_KEY through CipherLog before any parameters are built from
            // missing parts.
            CipherLog.fail(CryptoException.UNINITIALIZED_KEY);
        }
        return new DSAPublicKeyParameters(y.toBigInteger(), domainParameters());
    }

    @Override
    public void setParameters(CipherParameters key) {
        // Takes only Y from key, so the domain parameters stay as they were; an object of another
        // parameter class fails the cast.
        y.setBigInteger(((DSAPublicKeyParameters) key).getY());
    }

    @Override
    public void reset() {
        super.reset();
        // Y is cleared after the parent's reset, so neither part is left loaded.
        y.clearBuffer();
    }
}
