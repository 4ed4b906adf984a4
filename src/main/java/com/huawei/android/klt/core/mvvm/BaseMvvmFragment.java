package com.huawei.android.klt.core.mvvm;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.base.BaseFragment;

public abstract class BaseMvvmFragment extends BaseFragment {

    public ViewModelProvider viewModelProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so initView and base-class code can use getViewModel.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        super.onCreate(savedInstanceState);
        initView();
    }

    public abstract void initView();

    /**
     * One instance per class, scoped to this fragment. A non-BaseViewModel class fails the cast.
     */
    public BaseViewModel getViewModel(Class classModel) {
        return (BaseViewModel) viewModelProvider.get(classModel);
    }
}
