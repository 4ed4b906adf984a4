package com.huawei.android.klt.interactive.viewmodel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 互动空间服务方法
 */
public interface InteractivService {
    /**
     * 团队列表
     *
     * @param page     页数
     * @param pageSize 每页数量
     * @return 获取所有团队列表分页信息
     */
    @GET("api/team/team/v1/getAllTeam")
    @Headers({"Content-Type:application/json"})
    Call<String> getAllTeam(@Query("pageNum") int page, @Query("pageSize") int pageSize,
        @Query("refresh") int refresh);

    /**
     * 获取团队和目标详情
     *
     * @param teamId teamId
     * @return 团队对象信息
     */
    @GET("api/team/team/v1/teamAndGoalDetail/{teamId}")
    @Headers({"Content-Type:application/json"})
    Call<String> getTeamAndGoalDetail(@Path("teamId") String teamId);
}
