package com.huawei.android.klt.core.mvvm;

import androidx.lifecycle.MutableLiveData;

/**
 * 页面与ViewModel之间传递数据的LiveData
 *
 * @param <T> 数据类型
 */
public class KltLiveData<T> extends MutableLiveData<T> {
}
