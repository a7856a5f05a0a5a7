package parcel;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x500.style.IETFUtils;

import com.google.crypto.tink.CryptoFormat;

/**
 * Static helpers that two copies call under this one name.
 */
public final class ParcelWriter {
    /** The output prefix of keys that add none (Tink's CryptoFormat.RAW_PREFIX). */
    public static final byte[] FALLBACK_ID = CryptoFormat.RAW_PREFIX;

    private ParcelWriter() {
    }

    /** The canonical string of an X.500 attribute value, so that equal values hash alike. */
    public static String normalize(ASN1Encodable value) {
        return IETFUtils.canonicalString(value);
    }
}
