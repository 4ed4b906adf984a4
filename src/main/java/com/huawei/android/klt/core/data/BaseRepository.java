/*
 * Gives repositories a shortcut that builds a service for the given interface class from the
 * default Retrofit helper.
 */
package com.huawei.android.klt.core.data;

import com.huawei.android.klt.core.http.RetrofitHelper;

/**
 * base repository
 */
public class BaseRepository {

    /**
     * 获取对应的service
     *
     * @param clz service.java对象
     */
    public Object createService(final Class clz) {
        return RetrofitHelper.getDefault().createService(clz);
    }
}
