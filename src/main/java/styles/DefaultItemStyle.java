/*
 * A single shared ItemStyle that compares and prints names with BouncyCastle's BCStyle.
 */
package styles;

import org.bouncycastle.asn1.x500.style.BCStyle;

public final class DefaultItemStyle extends CustomItemStyle {
    public static final DefaultItemStyle INSTANCE = new DefaultItemStyle();

    private DefaultItemStyle() {
        super(BCStyle.INSTANCE);
    }
}
