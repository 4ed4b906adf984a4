/*
 * A FrameLayout inserted between a window's content container and its original children, which
 * watches touches for the two-finger long press through a GlobalScreenDTapHelper. It does so only
 * while ControlScreenSecureUtil reports the activity secure and
 * GlobalScreenController.isScreenshotBlocked returns true. Otherwise it passes events on as a
 * plain FrameLayout.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;
import com.huawei.android.klt.sdk.util.ViewUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 提供一个顶级ViewGroup，用于PhoneWindow对应的ContentView，通过双指长按触发截屏操作
 */
public class GlobalScreenShotContentVG extends FrameLayout {

    public final GlobalScreenDTapHelper tapHelper;

    public GlobalScreenShotContentVG(Context context) {
        super(context);
        tapHelper = new GlobalScreenDTapHelper(context);
    }

    public static void wrapContent(ViewGroup rootContent)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // 已经替换过的忽略
        if (rootContent.getChildCount() == 1 && rootContent.getChildAt(0) instanceof GlobalScreenShotContentVG) {
            return;
        }

        GlobalScreenShotContentVG rootAlert = new GlobalScreenShotContentVG(rootContent.getContext());

        // Each pass takes child 0, because detaching removes it from rootContent. index grows so
        // the children keep their original order in the wrapper. The copied params are
        // FrameLayout.LayoutParams built from the child's own.
        int index = 0;
        while (rootContent.getChildCount() > 0) {
            View child = rootContent.getChildAt(0);
            // 拷贝父布局参数
            LayoutParams params = new LayoutParams(child.getLayoutParams());

            //通过重新 attach 把视图迁移到新的父布局
            Method detachViewFromParent = ViewGroup.class.getDeclaredMethod("detachViewFromParent", View.class);
            // detachViewFromParent is protected in ViewGroup and cannot be called on rootContent
            // directly, hence the reflective lookup and setAccessible. attachViewToParent is
            // reachable because rootAlert is an instance of this ViewGroup subclass.
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                detachViewFromParent.setAccessible(true);
                return null;
            });
            detachViewFromParent.invoke(rootContent, child);
            rootAlert.attachViewToParent(child, index, params);
            index++;
        }
        // 替换所有view到新的ViewGroup中。
        rootContent.addView(rootAlert, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * 分发事件前交给双指长按检测，长按触发后向子控件分发取消事件
     *
     * @param ev ev
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Activity currAct = ViewUtil.getActivityFromView(this);
        // When handleTouch flags the first event after a fired long press, children receive that
        // event as ACTION_CANCEL so their own gestures stop. The event is still dispatched.
        if (ControlScreenSecureUtil.isActivitySecure(currAct) && GlobalScreenController.isScreenshotBlocked(currAct)) {
            if (this.tapHelper.handleTouch(ev)) {
                // 子控件收到取消事件
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 从窗口移除时取消双指长按检测
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.tapHelper.cancel();
    }

    /**
     * 触摸拦截事件
     *
     * @param ev MotionEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Activity currAct = ViewUtil.getActivityFromView(this);
        // Consuming everything, including an ACTION_DOWN no child took, keeps this view as the
        // touch target, so later events of the gesture still reach the helper.
        if (ControlScreenSecureUtil.isActivitySecure(currAct) && GlobalScreenController.isScreenshotBlocked(currAct)) {
            this.tapHelper.handleTouch(ev);
            // 消费全部触摸事件
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
