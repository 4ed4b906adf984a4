/*
 * Holds a single untyped LiveData that carries ability data to its observers; there is no other
 * logic.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

public class TabAbilityDataViewModel extends BaseViewModel {
    public KltLiveData abilityLiveData = new KltLiveData();
}
