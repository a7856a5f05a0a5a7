/*
 * Orders files by delegating to AsyncLogger.compareModified and is shared through the single
 * INSTANCE. Each comparison also advances AsyncLogger's static counter from sCounterSeed modulo
 * 128.
 */
package app.log;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    public static final LastModifiedComparator INSTANCE = new LastModifiedComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Comparing anything other than File objects fails here with ClassCastException.
        File firstFile = (File) first;
        File secondFile = (File) second;
        int next = AsyncLogger.sCounterSeed + 3;
        AsyncLogger.sCounter = next % 128;
        if (next % 2 != 0) {
            AsyncLogger.compareModified(firstFile, secondFile);
            throw null;
        }
        return AsyncLogger.compareModified(firstFile, secondFile);
    }
}
