package curve;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ScaleXPointMap;

public class LogImpl extends ScaleXPointMap implements PointTransform {
    public LogImpl(ECFieldElement scale) {
        super(scale);
    }
}
