/*
 * Retrofit endpoint that returns the raw body of the last-seven-days learning data as a string.
 */
package com.huawei.android.klt.compre.center;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ICommonCenterApi {
    /**
     * 获取最近7天学习数据
     */
    @GET("/api/dashboard/v1/personalCenter/Last7DaysLearningData")
    Call<String> getLast7DaysLearningData();
}
