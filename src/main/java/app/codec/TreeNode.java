/*
 * Models a tree node that is identified by a level and an index and packs both into one key. It
 * can write itself out as four longs through a DataWriter. The final flags, level, index and start
 * are fixed at construction, while length, value and the child list can change afterwards. A
 * NodeVisitor is applied through accept, and createNamedNode builds a NamedNode linked to this
 * node. Most methods also read and rewrite the shared static seed and guard counters, but no
 * returned or written value depends on them.
 */
package app.codec;

import androidx.activity.h_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    /**
     * Set only by setLength and read only by getLength.
     */
    private long length;
    private final int level;
    private final int index;
    private final long key;
    public static int DIVISOR_A;
    public static int ONE_STEP;

    // Counters only touched by the self-checking branches in the methods below.
    public static int seed;
    /**
     * Starts at 0, so on first use the checks below compare their remainders against 0.
     */
    public static int guard;
    private List<ChildNode> children;
    private long value;
    private final long start;
    private final int flags;

    static {
        // The counter checks throughout the class assume DIVISOR_A is 2 and ONE_STEP is 1, but
        // both are public and can be reassigned.
        DIVISOR_A = 2;
        ONE_STEP = 1;
        seed = 49;
    }


    public TreeNode(int flags, int level, int index, long start) {
        this.children = new ArrayList<>();
        this.flags = flags;
        this.level = level;
        this.index = index;
        this.start = start;
        // The level is shifted left three bits and ORed with the index, so level 2 and index 5
        // give 16 | 5 = 21.
        this.key = (long) this.level << 3 | this.index;
        // A new node starts with value 1 and an empty, growable child list.
        this.value = 1L;
    }

    @Override
    public int hashCode() {
        int current = seed;
        // With seed at 49, (1 + 49) * 49 = 2450 is even, so the remainder is 0 and this branch
        // runs only when guard is nonzero.
        if ((ONE_STEP + current) * current % constantTwo() != guard) {
            seed = constantFortyTwo();
            guard = 19;
        }
        // The hash folds in flags, level, index and both 32-bit halves of the key with multiplier
        // 31. Length, value and start play no part, so nodes that differ only in those fields hash
        // alike.
        int result = (((217 + this.flags) * 31 + this.level) * 31 + this.index) * 31;
        result = (result + (int) this.key) * 31 + (int) (this.key >>> 32);
        int next = seed;
        if ((ONE_STEP + next) * next % DIVISOR_A != 0) {
            seed = constantFortyTwo();
            guard = constantFortyTwo();
        }
        // Children are folded in list order, so the same children in another order usually give a
        // different hash.
        for (ChildNode child : this.children) {
            result = result * 31 + child.hashCode();
        }
        return result;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantFortyTwo() {
        return 42;
    }

    public long getStart() {
        int sum = constantFortyTwo() + ONE_STEP;
        if (constantFortyTwo() * sum % DIVISOR_A != guard) {
            guard = constantFortyTwo();
        }
        // The constructor's start is returned unchanged; the counter checks around it never alter
        // it.
        long result = start;
        int current = seed;
        if ((constantOne() + current) * seed % DIVISOR_A != guard) {
            seed = constantFortyTwo();
            guard = 35;
        }
        return result;
    }

    public void setValue(long value) {
        // Any long is accepted here, but writeTo keeps only its low 20 bits.
        this.value = value;
        int current = seed;
        int step = ONE_STEP;
        if ((current + step) * current % DIVISOR_A != guard) {
            if ((step + current) * current % constantTwo() != 0) {
                seed = 65;
                guard = 82;
            }
            seed = 10;
            guard = 79;
        }
    }

    public ChildNode createNamedNode(String fileName, String partialLabel) {
        int current = seed;
        if ((ONE_STEP + current) * current % DIVISOR_A != 0) {
            seed = 46;
            guard = constantFortyTwo();
            int next = seed;
            if ((constantOne() + next) * seed % DIVISOR_A != guard) {
                seed = 3;
                guard = 4;
            }
        }
        // This node is passed in as the first argument, but the new node is not added to this
        // node's own children list.
        return new NamedNode(this, fileName, partialLabel);
    }

    public List<ChildNode> getChildren() {
        int current = seed;
        int step = ONE_STEP;
        int divisor = DIVISOR_A;
        if ((current + step) * current % divisor != guard) {
            seed = 44;
            guard = 54;
        }
        int next = seed;
        if ((step + next) * next % divisor != guard) {
            seed = constantFortyTwo();
            guard = 15;
        }
        // Returns the stored list itself, so callers that add or remove entries change this node's
        // children and its hashCode.
        return children;
    }

    public void setChildren(List<ChildNode> children) {
        // Replaces the list reference outright. The argument should not be null, since hashCode
        // iterates over it.
        this.children = children;
        int factor = constantOne() + seed;
        int current = seed;
        if ((ONE_STEP + current) * current % DIVISOR_A != 0) {
            seed = constantFortyTwo();
            guard = 72;
        }
        if (factor * current % DIVISOR_A != guard) {
            seed = constantFortyTwo();
            guard = constantFortyTwo();
        }
    }

    public long getLength() {
        int current = seed;
        int step = ONE_STEP;
        int divisor = DIVISOR_A;
        if ((current + step) * current % divisor != 0) {
            if (h_2.w(step, current, current, divisor) != guard) {
                seed = constantFortyTwo();
                guard = constantFortyTwo();
            }
            seed = 0;
            guard = 59;
        }
        return length;
    }

    public void setLength(long length) {
        this.length = length;
        int current = seed;
        if ((ONE_STEP + current) * current % DIVISOR_A != guard) {
            seed = 79;
            guard = constantFortyTwo();
        }
        if ((ONE_STEP + current) * current % DIVISOR_A != 0) {
            seed = constantFortyTwo();
            guard = 56;
        }
    }

    public ChildNode accept(NodeVisitor nodeVisitor) {
        // Hands this node to the visitor and returns whatever ChildNode its visit method produces.
        return nodeVisitor.visit(this);
    }

    /**
     * Writes exactly four longs in fixed order: key, flags, the caller's lastOffset, then the
     * masked value. A reader must consume them in that same order.
     */
    public void writeTo(DataWriter dataWriter, long lastOffset)
            throws IOException {
        int current = seed;
        if ((ONE_STEP + current) * current % DIVISOR_A != guard) {
            seed = 73;
            guard = 51;
        }
        // If a writeLong call throws, the later fields are not written, so the stream may end with
        // a partial record.
        dataWriter.writeLong(this.key);
        int sum = constantFortyTwo() + ONE_STEP;
        if (constantFortyTwo() * sum % DIVISOR_A != guard) {
            seed = constantFortyTwo();
            guard = constantFortyTwo();
        }
        // flags is widened from int to long, so a negative value is sign-extended across all 64
        // bits.
        dataWriter.writeLong(this.flags);
        dataWriter.writeLong(lastOffset);
        // The mask keeps the low 20 bits, so a value of 0x123456 is written as 0x23456.
        dataWriter.writeLong(this.value & 0xfffffL);
    }

    public long getValue() {
        int current = seed;
        int step = ONE_STEP;
        int divisor = DIVISOR_A;
        if ((current + step) * current % divisor != 0) {
            seed = 25;
            if (h_2.w(step, 25, 25, divisor) != guard) {
                seed = 40;
                guard = 53;
            }
            guard = constantFortyTwo();
        }
        return value;
    }
}
