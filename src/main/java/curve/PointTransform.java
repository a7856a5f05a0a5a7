/*
 * A BouncyCastle point map under this package's name; it adds nothing.
 */
package curve;

import org.bouncycastle.math.ec.ECPointMap;

public interface PointTransform extends ECPointMap {
}
