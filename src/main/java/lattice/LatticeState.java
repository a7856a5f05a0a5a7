/*
 * Mutable CachedInfo holder for a point transform and a Decomposer; both fields are null until
 * assigned.
 */
package lattice;

import curve.CachedInfo;
import curve.PointTransform;

public final class LatticeState implements CachedInfo {

    public PointTransform pointMap;
    public Decomposer decomposer;
}
