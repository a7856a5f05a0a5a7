package app.codec;

/**
 * Base of the EC key copies, which keep their type and size as curve type and curve id.
 */
public abstract class AbstractEcKeyAgreementBase extends AbstractSecureSession {
    public byte curveType;
    public short curveId;

    /**
     * Kind and size come from the curve fields, not from keyType and keySize.
     */
    @Override
    public byte getKind() {
        return curveType;
    }

    @Override
    public short getSize() {
        return curveId;
    }
}
