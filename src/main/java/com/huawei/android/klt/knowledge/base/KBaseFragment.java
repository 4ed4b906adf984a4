/*
 * Base fragment that gets its root view from subclasses through setContentView inside
 * createContentView. It then attaches that view's list, found by the recyclerview id, to the
 * floating-window manager. After the view is created, the hooks run in a fixed order of initView,
 * initData and initListener, so listeners are set on views that already hold data.
 */
package com.huawei.android.klt.knowledge.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.floating.KltFloatManager;

/**
 * 基类 fragment
 *
 */
public abstract class KBaseFragment extends BaseMvvmFragment {

    public View contentView;

    public void setContentView(View view) {
        this.contentView = view;
    }

    /**
     * 复写父类,子类用setContentView替换
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);

        // 内容页的滑动控件用于绑定浮窗
        if (contentView != null) {
            KltFloatManager.getInstance().bindRecyclerView((RecyclerView) contentView.findViewById(R.id.recyclerview));
        }

        return contentView;
    }

    public abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 获取ViewModel并观察数据，在onCreate中调用。与父类不同，这里不转调initView：
     * initView要用到视图，只在onViewCreated中调用一次。
     */
    @Override
    public void initViewModel() {
    }

    /**
     * 初始化视图，在createContentView之后调用；未覆写时不做处理
     */
    @Override
    public void initView() {
    }

    public abstract void initData();

    /**
     * 设置监听，在initView、initData之后调用；子类按需覆写
     */
    public void initListener() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }
}
