package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.OrganizeAccountBean;
import com.huawei.android.klt.me.bean.OrganizeInfoBean;

/**
 * Both fields are filled by separate callback classes, which publish only successful bodies.
 */
public class OrganizeViewModel extends BaseViewModel {
    public KltLiveData<OrganizeAccountBean> accountLiveData = new KltLiveData<>();

    public KltLiveData<OrganizeInfoBean> infoLiveData = new KltLiveData<>();
}
