/*
 * Chooses, once at class load, how submitted Runnables are run. findDispatcher probes for the
 * Android Build class and a non-zero SDK level; on Android it builds an AndroidDispatcher that
 * posts either to the main looper or to a bounded thread pool, and otherwise a plain Dispatcher
 * whose executor is a new cached pool on every call. execute picks the executor by the
 * isMainThread flag and submits the runnable.
 */
package com.huawei.hae.mcloud.bundle.base.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Dispatcher {
	public static class AndroidDispatcher extends Dispatcher {
		
		public static final int CPU_COUNT = Runtime.getRuntime()
				.availableProcessors();
		/**
		 * With 4 processors this gives 5 core and 9 maximum threads; threads beyond the core count
		 * start only once the 128-slot queue is full, and idle ones end after KEEP_ALIVE seconds.
		 */
		public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
		public static final int MAXIMUM_POOL_SIZE = 2 * CPU_COUNT + 1;
		public static final int KEEP_ALIVE = 1;
		public static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(
				128);

		public static class MainThreadExecutor implements Executor {
			public final Handler handler = new Handler(
					Looper.getMainLooper());

			@Override
			public void execute(Runnable command) {
				handler.post(command);
			}
		}

		public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
		public final Executor threadExecutor = new ThreadPoolExecutor(
				CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
				TimeUnit.SECONDS, sPoolWorkQueue);

		@Override
		public Executor defaultCallbackExecutor(boolean isMainThread) {
			return isMainThread ? mainThreadExecutor : threadExecutor;
		}
	}

	public static final Dispatcher DISPATCHER_INSTANCE = findDispatcher();

	public Executor defaultCallbackExecutor(boolean isMainThread) {
		return Executors.newCachedThreadPool();
	}

	public void execute(boolean isMainThread, Runnable runnable) {
		defaultCallbackExecutor(isMainThread).execute(
				runnable);
	}

	public static Dispatcher get() {
		return DISPATCHER_INSTANCE;
	}

	public static Dispatcher findDispatcher() {
		try {
			Class.forName("android.os.Build");
			if (Build.VERSION.SDK_INT != 0) {
				return new AndroidDispatcher();
			}
		} catch (ClassNotFoundException e) {
			MLog.w("Network", "", e);
		}

		return new Dispatcher();
	}
}
