/*
 * Prepares the application at startup. attachBaseContext runs, in a fixed order, process setup,
 * the log switch, the data and cache initializers, app and lifecycle registration, refresh-layout
 * defaults, crash reporting and component setup. onCreate then hands a cache warm-up to
 * TaskExecutor before the SDK initializer runs.
 */
package com.huawei.android.klt;

import android.content.Context;

import androidx.annotation.NonNull;

import learning.core.cache.CacheInitializer;
import learning.core.component.ComponentManager;
import learning.core.data.DataInitializer;
import learning.core.image.ImageLoader;
import learning.core.image.ImageLoaderConfig;
import learning.core.launch.AppInitializer;
import learning.core.process.AppContextProvider;
import learning.core.process.ProcessInitializer;
import learning.core.runtime.LifecycleRegistrar;
import learning.core.runtime.executor.TaskExecutor;
import learning.core.sdk.SdkInitializer;
import learning.core.warmup.CacheWarmer;
import learning.report.CrashReporter;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.BasicApplication;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.loading.KltLoadingHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Host Application class
 */
public class HostApplication extends BasicApplication {
	@Override
	public void attachBaseContext(Context base) {
		ProcessInitializer.init();
		super.attachBaseContext(base);
		initLogTool();
		initLibraries();
		AppInitializer.init();
		LifecycleRegistrar.register(this);

		initRefresh();
		CrashReporter.init(this);
		ComponentManager.getInstance().init(this);
	}

	public final void initLibraries() {
		DataInitializer.init();
		CacheInitializer.init();
	}

	/**
	 * 设置图片加载配置及刷新组件默认的头部、底部
	 */
	public final void initRefresh() {
		// The header and footer creators are static defaults on SmartRefreshLayout, so they apply
		// to refresh layouts created afterwards anywhere in the app.
		ImageLoader.getInstance().setConfig(new ImageLoaderConfig());
		SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new KltLoadingFooter(context));
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
			@NonNull
			@Override
			public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
				return new KltLoadingHeaderView(context);
			}
		});
	}

	/**
	 * 初始化日志
	 */
	public final void initLogTool() {
		boolean openLrbLog = LogTool.isLogOpen();
		// A positive close time acts as an expiry: with a close time of 1000 and a current time of
		// 2000, logging is switched off even if it was on; zero or less never expires.
		long time = LogTool.getLogCloseTime();
		//超过关闭时间后不再打开日志
		if (openLrbLog && time > 0 && System.currentTimeMillis() > time) {
			openLrbLog = false;
		}
		LogTool.setLogOpen(openLrbLog);
		LogTool.initLog();
	}

	public final void runAsyncInit() {
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				CacheWarmer.warmUp(AppContextProvider.getContext());
			}
		});
	}


	@Override
	public void onCreate() {
		super.onCreate();
		// The warm-up is queued before SdkInitializer.init, so whether the two overlap depends on
		// how TaskExecutor schedules its work.
		runAsyncInit();
		SdkInitializer.init();
	}

}
