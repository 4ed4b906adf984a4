/*
 * Declares Retrofit endpoints for account users: reading the signed-in user, fetching a user from
 * a caller-supplied URL, looking users up in bulk from a JSON body of IDs, and updating basic
 * fields. Each method returns an unexecuted Call that the caller must execute or enqueue.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.member.UserData;
import com.huawei.android.klt.data.bean.member.UserListData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 用户信息接口类，获取用户信息、用户列表等
 */
public interface IUserService {

    /**
     * 查询个人信息
     */
    @GET("api/accounts/users/me")
    Call<UserData> getCurrentUser();

    /**
     * Same path as getCurrentUser, but the body comes back as a raw String and the caller does the
     * parsing.
     */
    @GET(value = "api/accounts/users/me")
    Call<String> getCurrentUserXml();


    /**
     * 查询个人详细信息
     */
    @GET
    Call<UserData> getUserByUrl(@Url String userDetail);

    /**
     * 根据用户id批量查询用户
     */
    @Headers("Content-Type:application/json")
    @POST("api/accounts/ids/all/users/")
    Call<UserListData> getUsersByIds(@Body String body);

    /**
     * 更新用户基本信息
     */
    @Headers("Content-Type:application/json")
    @PUT("api/accounts/users/specified/basic")
    Call<StatusBean> updateUserBasic(@Query("user_id") String user_id, @Body String body);
}
