/*
 * Declares the Retrofit GET calls behind the home page: a bulletin list fetched from a URL the
 * caller supplies, paged department and learning-task rankings, learning records, and a
 * unified-search status. Each call returns a Call, which the caller must execute or enqueue.
 */
package com.huawei.android.klt.home.index.viewmodel.api;

import com.huawei.android.klt.home.data.bean.HomeBulletinBean;
import com.huawei.android.klt.home.data.bean.HomeManageRankBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IMainService {
    /**
     * 获取公告
     *
     * @param url 请求地址
     * @param now 当前时间
     */
    @GET
    Call<HomeBulletinBean> getBulletinList(@Url String url, @Query("now") long now);

    /**
     * Each argument becomes a query parameter of the same name. The pageNumber and pageSize
     * arguments pick one page of the ranking.
     */
    @GET("api/dashboard/v1/managers/pattern/dept/task/list")
    Call<HomeManageRankBean> getDeptTaskList(@Query("deptId") String deptId,
        @Query("deptName") String deptName,
        @Query("sortType") String sortType,
        @Query("intervalType") String intervalType,
        @Query("learnState") String learnState,
        @Query("pageNumber") int pageNumber,
        @Query("pageSize") int pageSize);

    @GET("api/dashboard/v1/managers/pattern/learn/task/list")
    Call<HomeManageRankBean> getLearnTaskList(@Query("deptId") String deptId,
        @Query("taskName") String taskName,
        @Query("sortType") String sortType,
        @Query("intervalType") String intervalType,
        @Query("learnState") String learnState,
        @Query("pageNumber") int pageNumber,
        @Query("pageSize") int pageSize);

    /**
     * The body comes back as a raw String, and the caller has to parse it.
     */
    @GET("api/personal-center/portal/learningTask/getLearningRecords")
    Call<String> getLearningRecords();

    @GET("api/portal/api/v1/portal/isUnisearch")
    Call<String> getUnisearchStatus();

}
