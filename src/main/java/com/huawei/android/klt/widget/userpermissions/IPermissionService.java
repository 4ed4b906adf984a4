package com.huawei.android.klt.widget.userpermissions;

import com.huawei.android.klt.widget.bean.PermissionBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Dependent services
 */
public interface IPermissionService {

    /**
     * Load School operation permission of user
     *
     * @param requestBody header -> Content-Type = application/json; charset=utf-8
     */
    @POST("api/acl/v1/operation/hasPermission")
    Call<PermissionBean> hasPermission(@Body RequestBody requestBody);

    /**
     * 学校详情
     */
    @GET("api/ischool/v1/open/schools/school-details")
    Call<String> getSchoolDetails(@Query("tenantId") String token);

    /**
     * 查询 AI窗口定岗任务
     */
    @GET("/api/personal-center/v1/ai-positions/compulsory-position-degree")
    Call<String> getCompulsoryPositionDegree();

    /**
     * 证书详情
     */
    @GET("api/manager/api/certificate/getPersonalCertificateDetail/{certificateReceiveId}")
    Call<String> getPersonalCertificateDetail(@Path("certificateReceiveId") String certificateReceiveId);

    /**
     * 查询操作权限
     */
    @GET("api/acl/v1/operation/hasPermission")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<String> checkOperationPermissions(@Query("operationCodeList") String operationCodeList);
}
