package com.qihoo.yunpan.sdk.android.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadUtil {

	/**
	 * n 个线程的固定线程池, 线程优先级为 priority (限制在 1..10)
	 */
	public ExecutorService getThreadPool(int n, final int priority) {
		return Executors.newFixedThreadPool(n, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r);
				thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
				return thread;
			}
		});
	}
}
