/*
 * Base activity that fixes the set-up order after the parent's onCreate and gives every step an
 * empty hook. It also returns itself as activity and context, and can hide the soft keyboard of
 * the focused view.
 */
package com.huawei.android.klt.knowledge.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.core.utility.KeyboardUtil;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

/**
 * 知识模块Activity基类。onCreate中依次调用：initViewModel(s)、initContentView、initView、
 * initObserver、initData、initListener(s)；子类按需覆写。
 */
public abstract class KBaseActivity extends BaseMvvmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseMvvmActivity.onCreate creates the ViewModel provider and calls initViewModel().
        super.onCreate(savedInstanceState);
        // These run only after super.onCreate has returned; initListener and initListeners both
        // run, in that order, so a subclass may use either.
        initViewModels();
        initContentView();
        initView();
        initObserver();
        initData();
        initListener();
        initListeners();
    }

    /**
     * 获取ViewModel；与父类不同，这里不转调initView，initView由onCreate统一调用一次
     */
    @Override
    public void initViewModel() {
    }

    /**
     * Takes over the role of initViewModel, which is left empty here.
     */
    public void initViewModels() {
    }

    /**
     * 设置页面布局
     */
    public void initContentView() {
    }

    @Override
    public void initView() {
    }

    /**
     * 观察ViewModel数据
     */
    public void initObserver() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public Activity getActivity() {
        return this;
    }

    public Activity getAttachActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * 收起当前获得焦点的输入框的软键盘
     */
    public void hideKeyboard(Activity activity) {
        // Does nothing for a null activity or when no view has focus.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            KeyboardUtil.hideKeyboard(focus);
        }
    }
}
