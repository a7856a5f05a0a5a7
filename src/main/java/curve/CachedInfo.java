/*
 * Marks BouncyCastle precomputed point data; it adds no members.
 */
package curve;

import org.bouncycastle.math.ec.PreCompInfo;

public interface CachedInfo extends PreCompInfo {
}
