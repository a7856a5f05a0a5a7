package asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.e1_2;
import org.bouncycastle.asn1.r_2;
import org.bouncycastle.asn1.y_2;

/**
 * Two-element ASN.1 pair whose first element must be an r_2; anything else fails the cast in the
 * constructor.
 */
public final class TaggedPair extends ASN1Object {

    public final r_2 first;
    public final ASN1Encodable second;

    /**
     * Reads only elements 0 and 1, so shorter sequences fail and extra elements are dropped.
     */
    public TaggedPair(y_2 seq) {
        first = (r_2) seq.getObjectAt(0);
        second = seq.getObjectAt(1);
    }

    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vec = new ASN1EncodableVector(2);
        vec.add(first);
        vec.add(second);
        return new e1_2(vec);
    }
}
