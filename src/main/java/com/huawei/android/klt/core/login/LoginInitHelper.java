/*
 * Keeps the server-side login initialisation fresh by POSTing to the login-init endpoint at once
 * and then every ten minutes on a Handler timer. scheduleLoginInit sends one request and posts
 * refreshRunnable, which calls loginInit and so schedules itself again, forming a repeating chain.
 * resetLoginInit cancels the pending run before starting over, and a "login_success" EventBus
 * action triggers that reset. loginInitWithHost sends a single request to a given domain without
 * touching the timer.
 */
package com.huawei.android.klt.core.login;

import android.os.Handler;
import android.text.TextUtils;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.system.Environment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录初始化工具类
 */
public class LoginInitHelper {

    // 10分钟
    private static final long INIT_INTERVAL_TIME = 10 * 60 * 1000;
    /**
     * Bound to the Looper of the thread that constructs the helper. Because the shared instance is
     * built during class initialisation, that thread must have a Looper, or the Handler
     * constructor throws.
     */
    public final Handler handler;
    /**
     * Held in a field so removeCallbacks can match the same Runnable object that postDelayed
     * queued.
     */
    public final Runnable refreshRunnable;
    public static final LoginInitHelper instance = new LoginInitHelper();

    public LoginInitHelper() {
        handler = new Handler();
        refreshRunnable = this::loginInit;
        // Registers this helper with EventBus so onEventMainThread can restart the timer after a
        // login.
        EventBusHelper.registerIfNeeded(this);
    }

    public static LoginInitHelper getInstance() {
        return instance;
    }

    public final void loginInit() {
        scheduleLoginInit(null);
    }

    /**
     * 取消已安排的定时请求，并重新开始登录初始化
     *
     * @param done 回调接口
     */
    public void resetLoginInit(TrackLoginDone done) {
        // Drops the queued run first, so the reset leaves a single timer chain instead of adding a
        // second one.
        handler.removeCallbacks(refreshRunnable);
        scheduleLoginInit(done);
    }

    /**
     * 用来接口调用完成后的回调
     */
    public interface TrackLoginDone {
        void onDone();
    }

    /**
     * 登录初始化的接口调用
     *
     * @param domain 环境域名
     * @param done   回调接口（如果定时刷新不用传）
     */
    public void loginInitWithHost(String domain, TrackLoginDone done) {
        requestLoginInit(domain, done);
    }

    public final void scheduleLoginInit(TrackLoginDone done) {
        requestLoginInit(null, done);
        // The next run is queued as soon as the request is enqueued, not when it completes, so
        // runs stay ten minutes apart whatever the response time. Calling this again without
        // removing the callback queues a parallel chain.
        handler.postDelayed(refreshRunnable, INIT_INTERVAL_TIME);
    }

    public final void requestLoginInit(String mCurDomain, TrackLoginDone done) {
        StringBuilder urlBuilder = new StringBuilder();
        // A null or empty domain falls back to the configured server URL. Otherwise the URL is the
        // HTTPS scheme prefix, then the bare domain, then the same path.
        if (TextUtils.isEmpty(mCurDomain)) {
            urlBuilder.append(Environment.getServerUrl()).append("/api/auth/login/init");
        } else {
            urlBuilder.append(Environment.getHttpsScheme()).append(mCurDomain).append("/api/auth/login/init");
        }

        ILoginInitService service = RetrofitHelper.getDefault().createService(ILoginInitService.class);
        Call<String> call = service.postLoginInit(urlBuilder.toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                // 这里不管成不成功，都进行回调
                if (done != null) {
                    done.onDone();
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // Network failures also invoke done, just as any response does, so a caller
                // waiting on it is not left waiting after an error.
                if (done != null) {
                    done.onDone();
                }
            }
        });
    }

    /**
     * event bus，收到登录成功事件后重新开始登录初始化
     *
     * @param eventBusData eventBusData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (eventBusData != null && !TextUtils.isEmpty(eventBusData.action)) {
            if (TextUtils.equals("login_success", eventBusData.action)) {
                // Passing null means the restarted chain reports to no caller.
                resetLoginInit(null);
            }
        }
    }
}
