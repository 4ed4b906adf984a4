/*
 * Retrofit endpoint declarations for school, member, user and department data. Relative paths
 * resolve against the Retrofit base URL, while the @Url methods take a full address chosen by the
 * caller.
 */
package com.huawei.android.klt.widget.school;

import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.widget.school.bean.KltDeptInfoBean;
import com.huawei.android.klt.widget.school.bean.KltSchoolAllInfoBean;
import com.huawei.android.klt.widget.school.bean.SchoolDomainData;
import com.huawei.android.klt.widget.school.bean.SchoolVersionInfoBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface KltSchoolService {
    @GET("api/ischool/v1/members/get-member-is-valid/")
    Call<String> checkMemberValid(@Query("tenantId") String tenantId, @Query("userId") String userId);

    @GET("api/accounts/users/me")
    Call<String> getCurrentUser();

    @GET("api/school/schools/{tenantId}/")
    Call<SchoolBean> getSchool(@Path("tenantId") String tenantId);

    /**
     * The path already carries type=mobile, and schoolId is appended as a second query parameter.
     */
    @GET("api/portal/api/v1/portal/school-logo?type=mobile")
    Call<String> getSchoolLogo(@Query("schoolId") String schoolId);

    @GET("api/school/biz/extendConfig")
    Call<String> getExtendConfig();

    @GET
    Call<String> fetchString(@Url String url);

    /**
     * Returns an RxJava Observable instead of a Call, so the request runs when the Observable is
     * subscribed to.
     */
    @GET
    Observable<KltSchoolAllInfoBean> getSchoolAllInfo(@Url String url);

    @GET
    Call<SchoolVersionInfoBean> getSchoolVersionInfo(@Url String url);

    @GET("api/ischool/v1/schools/select-school-domain-for-front")
    Call<SchoolDomainData> getSchoolDomain(@Query("tenantId") String tenantId);

    /**
     * The body is a raw string sent with a JSON content type, so the caller supplies JSON text
     * that is already serialized.
     */
    @POST("api/school/members/info/highConcurrency")
    @Headers({"Content-Type:application/json"})
    Call<KltDeptInfoBean> getDeptInfo(@Body String body);
}
