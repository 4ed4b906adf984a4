/*
 * Retrofit calls for host-level features: data-center overview, agreement checks and signing,
 * portal templates, platform resources and several status flags. Most replies are returned as raw
 * strings for the caller to parse.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.data.bean.agreement.AgreementData;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementBean;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementData;
import com.huawei.android.klt.data.bean.agreement.DataProcessAgreementBean;
import com.huawei.android.klt.data.bean.school.SchoolDataCenterBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IHostService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and discard any path
     * in the base URL. The slash-less paths further down are resolved under the base URL instead.
     */
    @GET("/api/dashboard/v1/dept/report/overview")
    Call<SchoolDataCenterBean> getDataCenterOverview(@Query("type") String type);
    @GET("/api/ischool/v1/agreements/check-if-sign-lastest-agreement")
    Call<ConventionAgreementBean> checkSignedAgreement(@Query("lang") String lang);

    @Headers({"Content-Type:application/json"})
    @POST("api/ischool/v1/agreements/compare-and-sign-lastest-agreement")
    Call<AgreementData> compareAndSignAgreement(@Body String body);

    @GET("/api/assist/v2/agreement/open/getLatestDataProcessAgreement")
    Call<DataProcessAgreementBean> getLatestDataProcessAgreement(@Query("lang") String lang);

    @GET("/api/assist/v2/agreement/isSignSchoolDataProcessAgreement")
    Call<ConventionAgreementBean> isSignSchoolDataProcessAgreement(@Query("lang") String lang);

    @Headers({"Content-Type:application/json"})
    @POST
    Call<ConventionAgreementData> postConventionAgreement(@Url String url, @Body String body);

    @Headers({"Content-Type:application/json"})
    @POST
    Call<ConventionAgreementData> postAgreementData(@Url String url, @Body String body);

    @GET("api/teamchat/studyteamchat/getTeamRedDot")
    Call<String> getTeamRedDot();

    @GET("api/portal/api/v1/portal/mobile-template-list")
    Call<String> getPortalTemplateList(@Query("tenantId") String tenantId, @Query("version") String version);

    @GET
    Call<String> getPlatformResource(@Url String url, @Query("clientVersion") String clientVersion, @Query("platform") String platform);

    @GET("api/km/bff/v1/redhot ")
    Call<String> getRedHotInfo();

    @GET("api/universal/v1/night/care")
    Call<String> getNightCareStatus();

}
