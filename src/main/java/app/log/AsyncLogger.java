package app.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends AppLogger's lines to its log files on one background thread: a file past the size limit starts over, and
 * the oldest files go when there are more than the limit.
 */
public final class AsyncLogger {
    /** Counters that LastModifiedComparator steps; {@code sCounterSeed} must start odd. */
    public static int sCounterSeed = 1;
    public static int sCounter = 0;

    /**
     * One thread keeps writes in order and keeps pruning from running alongside a write.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static int compareModified(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }

    public void enqueue(Context context, String fileName, String line, long maxFileSize, int maxFileCount,
            String folderName) {
        // The folder is resolved on the caller's thread; the writes and the pruning run on the
        // executor.
        File folder = new File(folderName);
        executor.execute(() -> {
            File file = new File(folder, fileName);
            // Appends while the file is under maxFileSize; at or past it, the file is truncated
            // and starts over.
            try (Writer writer = new FileWriter(file, file.length() < maxFileSize)) {
                writer.write(line);
                writer.write('\n');
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // listFiles gives null for a missing or unreadable folder, and pruning is then
            // skipped.
            File[] files = folder.listFiles();
            if (files != null && files.length > maxFileCount) {
                Arrays.sort(files, LastModifiedComparator.INSTANCE);
                // Sorted oldest first; e.g. 7 files with a limit of 5 deletes the 2 oldest.
                for (int i = 0; i < files.length - maxFileCount; i++) {
                    files[i].delete();
                }
            }
        });
    }
}
