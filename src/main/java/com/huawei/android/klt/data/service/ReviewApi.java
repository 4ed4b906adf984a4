/*
 * Declares Retrofit endpoints for reviewing join invitations: sending review decisions as a raw
 * JSON string, counting items for a tenant, and paging invitation messages filtered by approval
 * status.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.data.bean.school.JoinReViewBean;
import com.huawei.android.klt.data.bean.school.JoinReViewCountBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paging values index and pageSize are sent as query parameters exactly as passed, with no
 * checks on this side.
 */
public interface ReviewApi {

    /**
     * 校验邀请审核
     */
    @Headers("Content-Type:application/json")
    @POST("api/school/Invitation/validates")
    Call<String> validateInvitations(@Body String jsonStr);

    /**
     * 查询审核数量
     */
    @GET("api/school/Invitation/count")
    Call<JoinReViewCountBean> getInvitationCount(@Query("tenantId") String tenantId);

    /**
     * 查询审核消息
     */
    @GET("api/school/Invitation/select")
    Call<JoinReViewBean> getInvitations(@Query("tenantId") String tenantId, @Query("approvalStatus") String approvalStatus, @Query("index") int index, @Query("pageSize") int pageSize);
}
