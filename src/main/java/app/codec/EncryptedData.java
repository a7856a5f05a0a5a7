package app.codec;

/**
 * Data encrypted by a {@link SecretSource}: the cipher text, its IV and the alias of the key.
 */
public class EncryptedData {
    private final byte[] data;
    private final byte[] iv;
    private final String alias;

    /**
     * The arrays are kept by reference and the getters return them, so a caller's later changes
     * show up here.
     */
    public EncryptedData(byte[] data, byte[] iv, String alias) {
        this.data = data;
        this.iv = iv;
        this.alias = alias;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getIv() {
        return iv;
    }

    public String getAlias() {
        return alias;
    }
}
