/*
 * Keeps one shared instance in the nested SyncSchoolInner holder, created when that class is first
 * initialized, while the private constructor blocks any other instance.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.core.mvvm.BaseViewModel;

/**
 * 同步学校ViewModel
 */
public class SyncSchoolViewModel extends BaseViewModel {

    public static class SyncSchoolInner {
        public static final SyncSchoolViewModel instance = new SyncSchoolViewModel();
    }

    private SyncSchoolViewModel() {
        // 禁止外部new
    }
}
