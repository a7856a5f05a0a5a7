/*
 * Holds a thread pool with no core threads and no upper bound, whose idle threads end after 60
 * seconds.
 */
package executor;

import concurrency.PoolThreadFactory;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolHolder {

    public final ThreadPoolExecutor executor;

    public ThreadPoolHolder(PoolThreadFactory factory) {
        // A SynchronousQueue stores no tasks, so each submission goes to an idle thread or makes a
        // new one.
        executor = new ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            factory
        );
    }

}
