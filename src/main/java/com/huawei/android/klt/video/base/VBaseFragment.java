/*
 * Base fragment that lets subclasses build their own root view and then runs data and listener
 * setup. onCreateView calls createView, which must store its view through setRootView, and the
 * stored rootView is what the framework receives; initData and then initListener run only after
 * that view exists.
 */
package com.huawei.android.klt.video.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;

public abstract class VBaseFragment extends BaseMvvmFragment {
    public View rootView;

    /**
     * create View; implementations pass the inflated view to setRootView
     */
    public abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * init data
     */
    public abstract void initData();

    /**
     * init Listener
     */
    public abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        createView(inflater, container, savedInstanceState);
        // If createView never called setRootView, this returns null and the fragment shows no
        // view.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
    }
}
