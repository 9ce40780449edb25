/*
 * Keeps one process-wide thread pool and starts a ServerTraceThread per traceServer call, handing
 * it this executor, the context, the server list and the listener; the thread reaches the pool
 * through getThreadPool.
 */
package com.qihoo.vpnmaster.nettrace;

import android.content.Context;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ServerTraceThread;

public class NetTraceExecutors {

	private static NetTraceExecutors instance;
	private ThreadPoolExecutor threadPool;
	private static final String TAG = "NetTraceExecutors";
	private static final int RETURN_SERVER_NUM = 1;

	public interface OnFastServerTraceDoneListener {
		public void excute(List servers);
	}

	private NetTraceExecutors() {
		// Core size 1, max 10, 300 s keep-alive; with an unbounded queue no thread beyond the core
		// one is created, so tasks wait behind a single worker.
		threadPool = new ThreadPoolExecutor(1, 10, 300, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public static NetTraceExecutors getInstance() {
		if (instance == null) {
			instance = new NetTraceExecutors();
		}

		return instance;
	}

	public void traceServer(Context context, List servers,
			OnFastServerTraceDoneListener listener) {

		// An empty list returns at once and the listener is never called.
		if (servers.size() == 0) {
			return;
		}

		ServerTraceThread serverTraceThread = new ServerTraceThread(
				NetTraceExecutors.this, context, servers, listener);

		serverTraceThread.start();
	}

	public static ThreadPoolExecutor getThreadPool(NetTraceExecutors executors) {
		return executors.threadPool;
	}

}
