/*
 * Derives a shared secret by EC Diffie-Hellman between the private key set by init and a peer
 * point passed to generate as encoded bytes. Modes 1 and 3 use plain ECDH and mode 2 uses cofactor
 * ECDH. Mode 3 returns the raw 32-byte agreement value, while the others return its 20-byte SHA-1
 * hash. init must run before generate.
 */
package app.codec;

import org.bouncycastle.crypto.BasicAgreement;

import org.bouncycastle.crypto.agreement.ECDHBasicAgreement;
import org.bouncycastle.crypto.agreement.ECDHCBasicAgreement;

import org.bouncycastle.crypto.digests.SHA1Digest;

import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import org.bouncycastle.util.BigIntegers;

public class KdfAdapter extends app.codec.BaseKdf {

    private byte mode;
    private BasicAgreement engine;
    private EcKeyImpl privateKey;
    private SHA1Digest digest;
    /**
     * True only for mode 3, which skips hashing the agreement value.
     */
    private boolean fullLength = false;


    public KdfAdapter(byte mode) {
        this.mode = mode;

        switch (mode) {
            case 1:
                engine = new ECDHBasicAgreement();
                break;
            case 2:
                engine = new ECDHCBasicAgreement();
                break;
            case 3:
                fullLength = true;
                engine = new ECDHBasicAgreement();
                break;
            default:
                CipherLog.fail((short) 3);
        }

        digest = new SHA1Digest();
    }

    @Override public short generate(byte[] in, short inOff, short inLen, byte[] out, short outOff)
    {
        byte[] seed = new byte[inLen];
        ArrayUtils2.copy(in, inOff, seed, (short) 0, inLen);

        // The peer point is decoded on the private key's curve and given the same domain
        // parameters, so both keys share one group.
        ECPublicKeyParameters publicKey = new ECPublicKeyParameters(((ECPrivateKeyParameters) privateKey.getParameters()).getParameters().getCurve().decodePoint(seed), ((ECPrivateKeyParameters) privateKey.getParameters()).getParameters());

        // The agreement value is written as an unsigned big-endian number padded to 32 bytes.
        byte[] key = BigIntegers.asUnsignedByteArray(32, engine.calculateAgreement(publicKey));

        if (!fullLength) {
            // SHA-1 doFinal resets the digest, so the shared field can be reused by the next call.
            byte[] hash = new byte[20];
            digest.update(key, 0, key.length);
            digest.doFinal(hash, 0);
            key = hash;
        }

        ArrayUtils2.copy(key, (short) 0, out, outOff, (short) key.length);

        return (short) key.length;
    }

    @Override public byte getMode()
    {
        return mode;
    }

    @Override public void init(PrivateKey p)
    {
        if (p == null) {
            CipherLog.fail((short) 2);
        }

        if (!(p instanceof EcKeyImpl)) {
            CipherLog.fail((short) 1);
        }

        engine.init(((EcKeyImpl) p).getParameters());

        // privateKey is set only after the engine accepts the parameters, so a rejected key leaves the
        // previous key in place.
        privateKey = (EcKeyImpl) p;
    }
}
