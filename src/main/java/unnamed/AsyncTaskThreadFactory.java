/*
 * Creates threads named from a counter that starts at 1, so the first is "AsyncTask #1" and the
 * next "AsyncTask #2".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskThreadFactory implements ThreadFactory {
    
	private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
    }
}
