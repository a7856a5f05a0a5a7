/*
 * Maps curve points by multiplying their x coordinate by a fixed field element, through
 * BouncyCastle's ScaleXPointMap.
 */
package curve;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ScaleXPointMap;

public class ScaleXPointTransform extends ScaleXPointMap implements PointTransform {
    public ScaleXPointTransform(ECFieldElement scale) {
        super(scale);
    }
}
