/*
 * Wraps an ASN.1 sequence whose elements are each read as a set of OID/value pairs, keeping both
 * the parsed SequenceHolder array and a DER encoding built once in the constructor. equals first
 * compares encodings and then falls back to ItemStyle.areEqual on a freshly parsed copy. hashCode
 * XORs hashes of every pair and caches the result, and toString is handed to the style kept in
 * context.
 */
package asn1;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;

import parcel.ParcelWriter;
import style.ItemStyle;
import styles.CustomItemStyle;
import styles.DefaultItemStyle;

public final class ItemSequence extends ASN1Object implements ASN1Choice {

    public static final DefaultItemStyle DEFAULT_CONTEXT = DefaultItemStyle.INSTANCE;
    public final ItemStyle context;
    public final SequenceHolder[] elements;
    public final DERSequence encoded;
    public int cachedHash;
    public boolean hashComputed;

    /**
     * Shares the other instance's elements array and encoding by reference and only swaps the
     * style; the hash cache starts fresh.
     */
    public ItemSequence(CustomItemStyle context, ItemSequence seq) {
        this.context = context;
        elements = seq.elements;
        encoded = seq.encoded;
    }

    public ItemSequence(ASN1Sequence seq) {
        this(DEFAULT_CONTEXT, seq);
    }

    public ItemSequence(ItemStyle context, ASN1Sequence seq) {
        this.context = context;
        elements = new SequenceHolder[seq.size()];
        // Stays 1 only while each element was already a SequenceHolder; then the input is
        // converted to DER directly, otherwise a new DER sequence is built from the converted
        // holders.
        int allItemsAreHolders = 1;
        int index = 0;
        for (Enumeration e = seq.getObjects(); e.hasMoreElements();) {
            Object current = e.nextElement();
            SequenceHolder item = current instanceof SequenceHolder ? (SequenceHolder) current
                    : current != null ? new SequenceHolder(ASN1Set.getInstance(current)) : null;
            allItemsAreHolders &= item == current ? 1 : 0;
            elements[index++] = item;
        }
        encoded = allItemsAreHolders != 0 ? DERSequence.convert(seq) : new DERSequence(elements);
    }

    public static ItemSequence getInstance(Object o) {
        return o instanceof ItemSequence ? (ItemSequence) o : o != null ? new ItemSequence(ASN1Sequence.getInstance(o)) : null;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ItemSequence || o instanceof ASN1Sequence) {
            // Equal encodings settle the match at once; otherwise the other object is reparsed
            // into an ItemSequence and compared by the style rules, and any exception while doing
            // so counts as not equal.
            ASN1Primitive other = ((ASN1Encodable) o).toASN1Primitive();
            if (encoded.equals(other)) {
                return true;
            } else {
                try {
                    return ItemStyle.areEqual(this, new ItemSequence(ASN1Sequence.getInstance(((ASN1Encodable) o).toASN1Primitive())));
                } catch (Exception e) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        if (hashComputed) {
            return cachedHash;
        }

        hashComputed = true;
        SequenceHolder[] sequences = elements.clone();
        int value = 0;
        // XOR makes the result independent of the order of holders and pairs, so pair
        // contributions 5 and 3 give 6 in either order.
        for (int index = 0; index != sequences.length; ++index) {
            SequenceHolder seq = sequences[index];
            // A holder with a single entry is read through getFirstElement instead of building the
            // whole pair array.
            boolean hasMultipleEntries = seq.sequence.size() > 1;
            if (hasMultipleEntries) {
                TaggedPair[] pairs = seq.getElements();
                for (int pairIndex = 0; pairIndex != pairs.length; ++pairIndex) {
                    value ^= pairs[pairIndex].first.hashCode();
                    // The value is run through ParcelWriter.normalize before hashing, so values
                    // that normalize alike hash alike.
                    value ^= ParcelWriter.normalize(pairs[pairIndex].second).hashCode();
                }
            } else {
                value ^= seq.getFirstElement().first.hashCode();
                value ^= ParcelWriter.normalize(seq.getFirstElement().second).hashCode();
            }
        }
        cachedHash = value;
        return value;
    }

    public ASN1Primitive toASN1Primitive() {
        return encoded;
    }

    public String toString() {
        return context.render(this);
    }
}
