/*
 * Declares the two Retrofit GET calls used by the activity pop-up flow: loading the activity
 * entrance, and checking whether an activity code was browsed for a given source and type.
 */
package com.huawei.android.klt.compre.activity;

import com.huawei.android.klt.core.activity.bean.ActivityBean;
import com.huawei.android.klt.core.activity.bean.ActivityBrowsedBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICommonActivityApi {

    @GET("api/portal/api/v1/portal/v1/activities-entrance")
    Call<ActivityBean> getActivitiesEntrance();

    @GET("api/portal/api/v1/portal/v1/has-browsed")
    Call<ActivityBrowsedBean> hasBrowsed(@Query("code") String code, @Query("from") String from,
        @Query("type") String type);
}
