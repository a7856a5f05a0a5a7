package app.codec;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.DSAKeyPairGenerator;

import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;

import java.security.SecureRandom;

/**
 * Holds the key source and the MAC source of a channel and loads both with
 * the halves of a freshly generated key pair.
 */
public final class ChannelConfig {

    /** Parameters the key-pair engine is initialised with. */
    public KeyGenerationParameters params;

    /** Random source used for parameter generation. */
    public SecureRandom random = new SecureRandom();

    /** Engine that produces the key pair. */
    public AsymmetricCipherKeyPairGenerator agreement;

    /** Receives the first half of the generated key pair. */
    public PublicKey keySource;

    /** Receives the second half of the generated key pair. */
    public PrivateKey macSource;

    /**
     * Key size in bits.
     */
    public short keySize;

    /**
     * Algorithm family, 1 to 5.
     */
    public byte kind;


    /* =========================================================
     * CONSTRUCTORS
     * ======================================================= */

    /**
     * Creates a config for the given family and key size and allocates
     * its key source and MAC source.
     *
     * @param keyKind    algorithm family
     * @param bitSize    key size in bits
     */
    public ChannelConfig( byte keyKind, short bitSize) {
        // kind must be 1 to 5 or initSources raises status 3.
        this.kind = keyKind;
        this.keySize = bitSize;

        initSources();
    }

    /**
     * Either source may be null but not both; a non-null source must also implement KeyOps so
     * deriveKeys can load a key into it.
     */
    public ChannelConfig(PublicKey cipher, PrivateKey keyStream ) {
        if (cipher == null && keyStream == null) {
            CipherLog.error((short) 1);
        }
        if (cipher != null && !(cipher instanceof KeyWithParameters)) {
            CipherLog.error((short) 1);
        }
        this.keySource = cipher;
        if (this.keySource != null) {
            // When both sources are given, the MAC source's kind is applied last and overrides the
            // family taken from the key source.
            setKindIndex(this.keySource.getKind());
        }

        if (keyStream != null && !(keyStream instanceof KeyWithParameters)) {
            CipherLog.error((short) 1);
        }
        this.macSource = keyStream;
        if (this.macSource != null) {
            setKindIndex(this.macSource.getKind());
        }
    }

    /**
     * Set the family from the kind of a concrete source; unknown kinds
     * leave it unchanged.
     *
     * @param kindValue  kind reported by a source
     */
    private void setKindIndex(byte kindValue) {
        // Kinds outside 4 to 12 return before the assignment, so kind keeps its previous value, 0
        // for a config built from sources.
        byte mappedKind = 0;

        switch (kindValue) {
            case 4:
            case 5:
                mappedKind = 1;
                break;
            case 6:
                mappedKind = 2;
                break;
            case 7:
            case 8:
                mappedKind = 3;
                break;
            case 9:
            case 10:
                mappedKind = 4;
                break;
            case 11:
            case 12:
                mappedKind = 5;
                break;
            default:
                return;
        }

        this.kind = mappedKind;
    }

    /**
     * Create the parameters and the key-pair engine for the current family
     * and initialise the engine with them.
     */
    private void initAgreement() {
        if (keySource != null) {
            // A key source supplies its own parameters here, and the family branches below then
            // skip their own generators because params is no longer null.
            params = ((AbstractSecureSession) keySource).generateKeyPair(random);
        }
        switch (kind) {
            case 1:
            case 2:
                if (params == null) {
                    params = RsaKeyImpl.newKeyGenerator(keySize, random);
                }
                agreement = new RSAKeyPairGenerator();
                break;
            case 3:
                // Family 3 accepts only multiples of 64 from 512 to 1024, so 576 passes and 600 or
                // 1088 raise status 1.
                if (keySize < 512 || keySize > 1024 || (keySize % 64) != 0) {
                    CipherLog.error((short) 1);
                }
                if (params == null) {
                    params = KeyParamsFactory.createKeyParams(keySize, random);
                }
                agreement = new DSAKeyPairGenerator();
                break;
            case 4:
            case 5:
                if (params == null) {
                    params =
                            AbstractEcKeyAgreement.createAgreement(kind, keySize, random);
                }

                agreement = new ECKeyPairGenerator();
                break;
            default:
                // An unknown family leaves agreement unset, so the call below fails if the error
                // call returns.
                CipherLog.error((short) 3);
        }
        // Runs for every family, so params must be non-null by here.
        agreement.init(params);
    }

    /**
     * Allocate the key source and MAC source that are still missing, using
     * the kinds that belong to the current family.
     */
    private void initSources() {
        // Each family maps to a pair of kinds, e.g. family 2 gives key kind 4 and MAC kind 6;
        // setKindIndex maps those kinds back to the family.
        byte actualKind1=0;
        byte actualKind2=0;

        switch (kind) {
            case 1:
                actualKind1 = 4;
                actualKind2 = 5;
                break;
            case 2:
                actualKind1 = 4;
                actualKind2 = 6;
                break;
            case 3:
                actualKind1 = 7;
                actualKind2 = 8;
                break;
            case 4:
                actualKind1 = 9;
                actualKind2 = 10;
                break;
            case 5:
                actualKind1 = 11;
                actualKind2 = 12;
                break;
            default:
                CipherLog.error((short) 3);
        }

        // A key size of 0 is taken from an existing key source before any missing source is
        // created, so both sources share the same size.
        if (keySource != null && keySize == 0) {
            keySize = keySource.getSize();
        }
        if (keySource == null) {
            keySource = (PublicKey) CipherFactory.create(actualKind1, keySize,false);
        }
        if (macSource == null) {
            macSource = (PrivateKey) CipherFactory.create(actualKind2, keySize,false);
        }
    }

    /**
     * Generate a key pair and hand its first half to the key source and its
     * second half to the MAC source.
     */
    public final void deriveKeys() {
        // The sources are completed first, so a config built from sources takes their key size
        // before the engine is set up with it.
        initSources();
        initAgreement();

        AsymmetricCipherKeyPair keyPair = agreement.generateKeyPair();
        ((KeyWithParameters) keySource).setParameters(keyPair.getPublic());
        ((KeyWithParameters) macSource).setParameters(keyPair.getPrivate());
    }

    public PublicKey getKeySource() {
        return keySource;
    }

    public PrivateKey getMacSource() {
        return macSource;
    }
}
