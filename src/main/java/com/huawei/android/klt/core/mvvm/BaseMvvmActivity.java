/*
 * Base activity that builds a KltViewModelFactory-backed ViewModelProvider, calls initViewModel
 * once base creation finishes, and makes the status bar transparent.
 */
package com.huawei.android.klt.core.mvvm;

import android.os.Bundle;
import android.view.Window;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;

public abstract class BaseMvvmActivity extends BaseActivity {
    public ViewModelProvider viewModelProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so getViewModel already works in code run during
        // base-class creation; calling getViewModel before onCreate throws NullPointerException.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        super.onCreate(savedInstanceState);
        initViewModel();
        // getWindow can return null, so the status bar is changed only when a window exists.
        Window window = this.getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
        }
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
