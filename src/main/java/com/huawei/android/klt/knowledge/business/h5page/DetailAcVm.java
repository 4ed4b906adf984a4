/*
 * Holds the shared default RetrofitHelper and four integer live-data fields for load state,
 * progress, score and count; it declares no methods to update them.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import com.huawei.android.klt.core.http.RetrofitHelper;

public class DetailAcVm extends BaseViewModel {
    public RetrofitHelper dataSource = RetrofitHelper.getDefault();
    public KltLiveData<Integer> loadStateLiveData = new KltLiveData<>();
    public KltLiveData<Integer> progressLiveData = new KltLiveData<>();
    public KltLiveData<Integer> scoreLiveData = new KltLiveData<>();
    public KltLiveData<Integer> countLiveData = new KltLiveData<>();
}
