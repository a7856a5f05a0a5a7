/*
 * Read-only set base with a factory that deduplicates an array into a hash table. construct()
 * hashes each element into an open-addressing table sized by chooseTableSize(), keeps first
 * occurrences in input order at the front of the same array, and ends in an empty, singleton or
 * RegularImmutableSet result. Equality compares size and containment, with a hash-code shortcut
 * between two RegularImmutableSet instances.
 */
package app.status;

import androidx.activity.StringHelper;

import java.util.Arrays;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public transient ImmutableList cachedAsList;

    // Smallest power of two that keeps the table's load factor under 0.7.
    public static int chooseTableSize(int setSize) {
        int max = Math.max(setSize,2);
        // E.g. setSize 3: highestOneBit(2) is 2, doubled to 4, and since 4*0.7 < 3 again to 8,
        // which is returned; sizes 0 to 2 give 4. From this bound on even 1<<30 slots exceed 0.7
        // load, so sizes below 1<<30 get that cap and larger ones throw.
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max-1);
            do {
                highestOneBit += highestOneBit;
            } while (((double) highestOneBit) * 0.7d < ((double) max));
            return highestOneBit;
        } else if (max < 1073741824) {
            return 1073741824;
        } else {
            throw new IllegalArgumentException("collection too large");
        }
    }

    public static ImmutableSet construct(int n, Object... array) {
        Object[] internalArray = null;
        if (n != 0) {
            if (n == 1) {
                Object element = array[0];
                // getClass() throws NullPointerException for a null lone element.
                element.getClass();
                return new SingletonImmutableSet(element);
            }
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int i = 0;
            int uniqueCount = 0;
            int hashSum = 0;
            while (i < n) {
                Object obj = array[i];
                if (obj == null) {
                    throw new NullPointerException(StringHelper.concat("at index ", i));
                }
                int hashCode = obj.hashCode();
                // spread the hash bits before probing the table
                int slot = (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
                while (true) {
                    // The mask works because table sizes are powers of two; collisions probe the
                    // next slot, and the load factor leaves a free one.
                    int tableIndex = slot & mask;
                    Object obj2 = table[tableIndex];
                    if (obj2 != null) {
                        // An equal element already stored is a duplicate: it is dropped and not
                        // counted.
                        if (obj2.equals(obj)) {
                            break;
                        }
                        slot++;
                    } else {
                        // Unique elements are compacted to the front of the caller's array, which
                        // is overwritten; hashSum accumulates the set's hash code.
                        array[uniqueCount] = obj;
                        table[tableIndex] = obj;
                        hashSum += hashCode;
                        uniqueCount++;
                        break;
                    }
                }
                i++;
            }
            Arrays.fill(array,uniqueCount,n,null);
            if (uniqueCount == 1) {
                Object element2 = array[0];
                element2.getClass();
                return new SingletonImmutableSet(element2);
            } else if (chooseTableSize(uniqueCount) >= tableSize / 2) {
                if (uniqueCount <= 0) {
                    internalArray = Arrays.copyOf(array,uniqueCount);
                } else {
                    internalArray = array;
                }
                return new RegularImmutableSet(hashSum,mask,uniqueCount,internalArray,table);
            } else {
                return construct(uniqueCount,array);
            }
        } else {
            return RegularImmutableSet.EMPTY;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if ((object instanceof ImmutableSet) && (this instanceof RegularImmutableSet)) {
            ImmutableSet immutableSet = (ImmutableSet) object;
            immutableSet.getClass();
            if ((immutableSet instanceof RegularImmutableSet) && (this.hashCode() != object.hashCode())) {
                return false;
            }
        }
        if (object != this) {
            if (object instanceof Set) {
                Set set = (Set) object;
                try {
                    if (size() == set.size() && containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException unused) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public abstract int hashCode();
}
