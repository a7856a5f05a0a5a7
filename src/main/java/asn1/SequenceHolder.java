/*
 * Wraps an ASN.1 set and reads its members as TaggedPair objects on demand, reusing members that
 * already are pairs and parsing the rest as two-element sequences. The set itself is the encoded
 * form.
 */
package asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;

public final class SequenceHolder extends ASN1Object {

    public final ASN1Set sequence;

    public SequenceHolder(ASN1Set sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns null for an empty set, rejects a null first member, and parses anything else into a
     * new pair.
     */
    public TaggedPair getFirstElement() {
        ASN1Encodable[] elements = sequence.toArray();
        if (elements.length == 0) {
            return null;
        }
        if (elements[0] instanceof TaggedPair) {
            return (TaggedPair) elements[0];
        }
        if (elements[0] == null) {
            throw new IllegalArgumentException("null value in getInstance()");
        }
        return new TaggedPair(ASN1Sequence.getInstance(elements[0]));
    }

    /**
     * Builds a new array on each call; parsed pairs are not stored back into the set.
     */
    public TaggedPair[] getElements() {
        TaggedPair[] result = new TaggedPair[sequence.size()];
        for (int index = 0; index != result.length; ++index) {
            ASN1Encodable element = sequence.getObjectAt(index);
            if (element instanceof TaggedPair) {
                result[index] = (TaggedPair) element;
            } else {
                if (element == null) {
                    throw new IllegalArgumentException("null value in getInstance()");
                }
                result[index] = new TaggedPair(ASN1Sequence.getInstance(element));
            }
        }
        return result;
    }

    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
