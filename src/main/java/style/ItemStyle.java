package style;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameStyle;

import asn1.ItemSequence;

/**
 * How an ItemSequence (an X.500 name) is compared and printed: through a BouncyCastle name style.
 */
public abstract class ItemStyle {
    public final X500NameStyle style;

    protected ItemStyle(X500NameStyle style) {
        this.style = style;
    }

    public static boolean areEqual(ItemSequence a, ItemSequence b) {
        // Only a's style is used, and b's plays no part, so the order of the arguments can matter.
        return a.context.style.areEqual(X500Name.getInstance(a), X500Name.getInstance(b));
    }

    public String render(ItemSequence name) {
        // Uses this instance's style, not the style the name carries.
        return style.toString(X500Name.getInstance(name));
    }
}
