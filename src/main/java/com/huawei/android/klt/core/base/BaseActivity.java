/*
 * Base activity adding locale overriding, orientation control, a shared loading dialog and a
 * delayed server-error dialog. With both the mobile and school-only flags on, attachBaseContext
 * swaps in a context built for the saved locale; with the mobile flag off, getResources applies
 * the saved locale on every call. Phones are locked to portrait, while tablets with autoRotate
 * false follow the sensor and react to privacy agreement events. Each onResume schedules an
 * error-dialog check 200 ms later, and onDestroy cancels it.
 */
package com.huawei.android.klt.core.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.exception.ServerErrorTipsDialog;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.rxlifecycle.components.support.RxAppCompatActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.activity.ActivityOrientationEventListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LocaleListFactory;
import unnamed.ResetHelper;

/**
 * 基础Activity：手机界面默认强制竖屏（可通过[allowsLandscape]放开）；
 * 平板在[autoRotate]为false时按重力感应切换横竖屏
 */
public class BaseActivity extends RxAppCompatActivity {
    /**
     * 自动旋转属性
     */
    public boolean autoRotate = true;

    /**
     * 方向传感器监听
     */
    public ActivityOrientationEventListener orientationListener;

    /**
     * 逆向属性
     */
    public boolean reverseOrientation = false;

    public LoadingDialog loadingDialog;

    public ServerErrorTipsDialog errorTipsDialog;

    public Disposable pollDisposable;

    @Override
    public void attachBaseContext(Context base) {
        // The locale swap happens only when both flags are on; otherwise the base context is
        // attached unchanged.
        if (Environment.isMobileEnabled() && Environment.isSchoolOnly()) {
            Resources resource = base.getResources();
            Configuration configuration = resource.getConfiguration();
            Locale locale = LanguageUtils.getSavedLocale();
            // Before N only the single locale field is set and pushed into the resources. On N a
            // locale list is set and also pushed in place. After N the configuration is only
            // changed and then used through createConfigurationContext below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                configuration.locale = locale;
                resource.updateConfiguration(configuration, resource.getDisplayMetrics());
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                ResetHelper.reset();
                configuration.setLocales(LocaleListFactory.createLocaleList(new Locale[] {locale}));
                resource.updateConfiguration(configuration, resource.getDisplayMetrics());
            } else {
                configuration.locale = locale;
                ResetHelper.reset();
                configuration.setLocales(LocaleListFactory.createLocaleList(new Locale[] {locale}));
            }
            Context context = base.createConfigurationContext(configuration);

            // Any override configuration later applied to this wrapper is first overwritten with
            // the locale configuration, so an override cannot drop the chosen locale.
            Context overlayContext = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
                @Override
                public void applyOverrideConfiguration(Configuration overrideConfig) {
                    if (overrideConfig != null) {
                        overrideConfig.setTo(configuration);
                    }
                    super.applyOverrideConfiguration(overrideConfig);
                }
            };
            // The return keeps the unmodified base from being attached a second time below.
            super.attachBaseContext(overlayContext);
            return;
        }
        super.attachBaseContext(base);
    }

    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    public boolean allowsLandscape() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones stay portrait unless a subclass overrides allowsLandscape to return true; tablets
        // are not locked here.
        if (!SystemUtil.isTablet() && !allowsLandscape()) {
            // 手机锁定为竖向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // autoRotate is read here and again in onDestroy for unregistering, so it has to be set
        // before onCreate to take effect.
        if (!autoRotate && SystemUtil.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // The sensor listener starts only once the agreement is signed. Otherwise it is
            // created later through the privacy_agreement_changed event delivered via the
            // registration below.
            if (KltAgreementUtil.isAgreementSigned()) {
                orientationListener = new ActivityOrientationEventListener(this);
                orientationListener.setLocked(reverseOrientation);
                orientationListener.enable();
            }
            EventBusHelper.registerIfNeeded(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
            loadingDialog = null;
        }
        // Cancels a pending 200 ms check so updateErrorTips does not run after the activity is
        // destroyed.
        cancelErrorTips();
        if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
            errorTipsDialog.dismiss();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (!autoRotate && SystemUtil.isTablet()) {
            EventBusHelper.unregisterIfNeeded(this);
        }
    }

    /**
     * 获取dp值的px值
     *
     * @param dpValue dp距离值
     * @return px距离值
     */
    public int dpToPx(float dpValue) {
        return DisplayUtils.dp2pxWithContext(this, dpValue);
    }

    /**
     * 展示加载框
     */
    public void showLoading() {
        // A finishing or destroyed activity gets no dialog; otherwise the dialog is created once
        // and reused.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showLoading();
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * 根据event bus事件修改横竖屏重力感应事件监听
     *
     * @param event 事件数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyAgreementChanged(EventBusData event) {
        // Other actions are ignored; for this action event.data must be a Boolean, because the
        // cast unboxes it.
        if (!"privacy_agreement_changed".equals(event.action)) {
            return;
        }
        if ((boolean) event.data) {
            // True creates the listener only when it is missing and this is a tablet with
            // autoRotate false, mirroring onCreate. False disables it and drops it so a later true
            // builds a fresh one.
            if (orientationListener == null && !autoRotate && SystemUtil.isTablet()) {
                orientationListener = new ActivityOrientationEventListener(this);
                // 更新逆向适配值
                orientationListener.setLocked(reverseOrientation);
                orientationListener.enable();
            }
        } else {
            if (orientationListener != null) {
                orientationListener.disable();
                orientationListener = null;
            }
        }
    }

    /**
     * 延迟200ms后根据服务器状态尝试展示服务器错误提示框
     */
    public final void scheduleErrorTips() {
        // The error dialog is never scheduled while the mobile flag is on.
        if (Environment.isMobileEnabled()) {
            return;
        }
        // 初始化错误提示弹窗
        if (errorTipsDialog == null) {
            errorTipsDialog = new ServerErrorTipsDialog(this);
        }
        // The earlier pending check is cancelled first, so repeated resumes leave only the newest
        // task scheduled.
        cancelErrorTips();
        pollDisposable = KltAsyncTask.getInstance().runDelayed(t -> this.updateErrorTips(t), 200L);
    }

    /**
     * 根据服务器状态标记更新错误提示框
     *
     * @param value 任务回调值
     */
    public final void updateErrorTips(Object value) {
        // isKltEnabled decides visibility, showing a hidden dialog or dismissing a shown one.
        // errorTipsDialog must already exist, which scheduleErrorTips ensures before posting this
        // call.
        if (Environment.isKltEnabled()) {
            if (!errorTipsDialog.isShowing()) {
                errorTipsDialog.show();
            }
        } else {
            if (errorTipsDialog.isShowing()) {
                errorTipsDialog.dismiss();
            }
        }
    }

    /**
     * 取消错误提示弹窗任务
     */
    public final void cancelErrorTips() {
        // A null or already disposed task simply returns, so this may be called before any
        // schedule or more than once.
        if (pollDisposable == null || pollDisposable.isDisposed()) {
            return;
        }
        pollDisposable.dispose();
    }

    /**
     * 设置手机横竖屏重力感应时是否逆向
     *
     * @param reverseOrientation true为逆向，false为不逆向
     */
    public void setReverseOrientation(boolean reverseOrientation) {
        // The flag is stored even without a listener, so a listener created later in onCreate or
        // on an agreement event picks it up through setLocked.
        this.reverseOrientation = reverseOrientation;
        if (orientationListener == null) {
            return;
        }
        orientationListener.setLocked(reverseOrientation);
    }

    /**
     * 设置自动旋转标志，为false时平板按重力感应切换横竖屏
     *
     * @param autoRotate 自动旋转标志
     */
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleErrorTips();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // With the mobile flag off, the saved locale is reapplied to the returned Resources on
        // every call.
        if (!Environment.isMobileEnabled()) {
            LanguageUtils.applyResourcesLocale(resources);
        }
        return resources;
    }
}
