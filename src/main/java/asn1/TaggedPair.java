package asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Two-element ASN.1 pair whose first element must be an ASN1ObjectIdentifier; anything else fails the cast in the
 * constructor.
 */
public final class TaggedPair extends ASN1Object {

    public final ASN1ObjectIdentifier first;
    public final ASN1Encodable second;

    /**
     * Reads only elements 0 and 1, so shorter sequences fail and extra elements are dropped.
     */
    public TaggedPair(ASN1Sequence seq) {
        first = (ASN1ObjectIdentifier) seq.getObjectAt(0);
        second = seq.getObjectAt(1);
    }

    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vec = new ASN1EncodableVector(2);
        vec.add(first);
        vec.add(second);
        return new DERSequence(vec);
    }
}
