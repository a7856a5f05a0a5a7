package concurrency;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of the SDK's cached thread pool ({@code executor.ThreadPoolHolder}), numbered by name.
 */
public class PoolThreadFactory implements ThreadFactory {
    private final String prefix;
    /**
     * Shared by all threads. incrementAndGet gives each thread a distinct number from 1, so prefix
     * "pool" yields pool-1, pool-2 and so on.
     */
    private final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + "-" + count.incrementAndGet());
    }
}
