package app.shape;

import java.util.BitSet;

/**
 * The shadow operations of a built outline: one per side (edges) and one per joining segment (corners), with a
 * flag per slot (bits 0 to 3 the edges, 4 to 7 the corners).
 */
public final class ShapeState {
    public final BitSet intersectionFlags = new BitSet(8);
    /**
     * Slots stay null until filled, so readers must allow for null entries.
     */
    public final ShadowOperation[] edgeShadowOperations = new ShadowOperation[4];
    public final ShadowOperation[] cornerShadowOperations = new ShadowOperation[4];
}
