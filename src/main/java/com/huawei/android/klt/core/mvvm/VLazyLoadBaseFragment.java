/*
 * Fragment that defers loadData until its view is created and it has been marked visible through
 * setUserVisibleHint; whichever arrives second triggers the load, and later calls skip it unless
 * forced. Subclasses inflate through inflateView, which must store the view with setRootView, and
 * wire views in initViewContent, then initListener.
 */
package com.huawei.android.klt.core.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class VLazyLoadBaseFragment extends BaseMvvmFragment {

    public boolean isViewCreated;

    public boolean isVisibleToUser;

    public boolean isDataLoaded;

    public View rootView;

    public void loadDataIfVisible() {
        loadDataIfNeeded(false);
    }

    public void loadDataIfNeeded(boolean force) {
        // Both flags must be true; forced calls are ignored while hidden or before
        // onActivityCreated.
        if (!isVisibleToUser || !isViewCreated) { return; }
        if (!isDataLoaded || force) {
            // 数据加载完成之后，设置标志位
            loadData();
            // Set only after loadData returns, so a throwing loadData leaves it false for the next
            // attempt.
            isDataLoaded = true;
        }
    }

    public abstract void loadData();

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        loadDataIfVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container, savedInstanceState);
        // Returns null unless inflateView called setRootView.
        return rootView;
    }

    public abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewContent();
        initListener();
    }

    public abstract void initListener();

    public abstract void initViewContent();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            loadDataIfVisible();
        }
    }
}
