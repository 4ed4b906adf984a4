/*
 * Fragment counterpart of BaseMvvmActivity: the provider is scoped to this fragment, and
 * initViewModel runs at the end of onCreate, before any view exists.
 */
package com.huawei.android.klt.core.mvvm;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.base.BaseFragment;

public abstract class BaseMvvmFragment extends BaseFragment {

    public ViewModelProvider viewModelProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set up ahead of super.onCreate; before onCreate the provider is null and getViewModel
        // throws NullPointerException.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    /**
     * 获取ViewModel并观察数据，在onCreate中调用；未覆写时调用initView()
     */
    public void initViewModel() {
        initView();
    }

    /**
     * 同initViewModel，供以initView作为ViewModel初始化入口的页面覆写
     */
    public void initView() {
    }

    public <T extends BaseViewModel> T getViewModel(Class<T> classModel) {
        return viewModelProvider.get(classModel);
    }
}
