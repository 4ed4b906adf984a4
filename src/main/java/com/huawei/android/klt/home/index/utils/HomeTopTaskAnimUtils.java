/*
 * Holds a process-wide switch for the top task animation and a persisted flag for whether the task
 * tips were shown, and plays the top layout's enter animation. playEnterAnimation shows the layout
 * while the animation runs and hides it at the end. On a first load it then asks the MainViewModel
 * to load task progress with the current switch value.
 */
package com.huawei.android.klt.home.index.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.viewmodel.MainViewModel;

/**
 * 主页顶部任务动画工具类
 */
public class HomeTopTaskAnimUtils {
    /**
     * The switch is static and not persisted, so it is true again after the process restarts.
     */
    public static boolean animEnabled = true;

    /**
     * 获取动画是否启动
     *
     * @return true:启动;false:不启动
     */
    public static boolean isAnimEnabled() {
        return animEnabled;
    }

    public static boolean isTaskTipsShown() {
        // The preference file and the key share one name, and an unset value reads as false.
        return PreferenceUtils.getBooleanValue("is_task_room_tips", "is_task_room_tips", false);
    }

    public static void setTaskTipsShown(boolean shown) {
        PreferenceUtils.saveBooleanCommit("is_task_room_tips", "is_task_room_tips", shown);
    }

    public static void clearViewAnimation(View view) {
        if (view == null) {
            return;
        }
        // Only visible views have their animation cleared, and invisible or gone views keep any
        // attached animation.
        if (view.getVisibility() == View.VISIBLE) {
            view.clearAnimation();
        }
    }

    /**
     * 设置动画启动模式
     *
     * @param isEnabled true:启动;false:不启动
     */
    public static void setAnimEnabled(boolean isEnabled) {
        HomeTopTaskAnimUtils.animEnabled = isEnabled;
    }

    /**
     * 播放进入动画
     *
     * @param mContext   上下文
     * @param topLayout  布局
     * @param isReload   是否重载
     * @param mViewModel ViewModel
     */
    public static void playEnterAnimation(Context mContext, View topLayout, boolean isReload,
                                          MainViewModel mViewModel) {
        // 进入动画
        if (mContext != null && !SystemUtil.isActivityDestroyed(mContext) && topLayout != null && mViewModel != null) {
            Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_enter_top);
            animationIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    topLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topLayout.setVisibility(View.GONE);
                    // A reload skips the progress request. The animation switch is read when the
                    // animation ends, not when it starts.
                    if (!isReload) {
                        mViewModel.loadTaskProgress(HomeTopTaskAnimUtils.isAnimEnabled());
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            topLayout.startAnimation(animationIn);
        }
    }
}
