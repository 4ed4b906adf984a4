/*
 * Base activity that runs three subclass hooks in a fixed order once the parent's onCreate has
 * finished: view setup first, then data loading, then listener wiring.
 */
package com.huawei.android.klt.video.base;

import android.os.Bundle;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

public abstract class VBaseActivity extends BaseMvvmActivity {

    /**
     * init View
     */
    public abstract void initView();

    /**
     * init data
     */
    public abstract void initData();

    /**
     * init Listener
     */
    public abstract void initListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }
}
