/*
 * Lets any BouncyCastle name style drive ItemStyle's comparison and printing.
 */
package styles;

import org.bouncycastle.asn1.x500.X500NameStyle;

import style.ItemStyle;

public class CustomItemStyle extends ItemStyle {
    public CustomItemStyle(X500NameStyle style) {
        super(style);
    }
}
