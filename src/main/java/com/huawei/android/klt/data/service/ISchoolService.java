package com.huawei.android.klt.data.service;

import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.member.MemberInviteReviewBean;
import com.huawei.android.klt.data.bean.member.SwitchSchoolData;
import com.huawei.android.klt.data.bean.member.SwitchSchoolGameTeamData;
import com.huawei.android.klt.data.bean.member.SwitchSchoolInquireData;
import com.huawei.android.klt.data.bean.school.ChildSchoolListData;
import com.huawei.android.klt.data.bean.school.CreateSchoolData;
import com.huawei.android.klt.data.bean.school.InviteCodeData;
import com.huawei.android.klt.data.bean.school.JoinSchoolData;
import com.huawei.android.klt.data.bean.school.SchoolConfigData;
import com.huawei.android.klt.data.bean.school.SchoolLogoData;
import com.huawei.android.klt.data.bean.school.SchoolStatsData;
import com.huawei.android.klt.data.bean.school.SyncStatusData;
import com.huawei.android.klt.data.bean.upload.UpdateStatusBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 学校接口类，用于获取学校信息、学校列表、学校详情等
 */
public interface ISchoolService {
    /**
     * 获取学校列表
     */
    @GET("api/school/schools/firstSchoolsApp")
    Call<SchoolListData> getFirstSchools(@Query("roleCodeStrings") String roleCodeStrings, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取选择学校配置
     */
    @GET("api/ischool/v1/open/schools/select-school-config")
    Call<SchoolConfigData> getSelectSchoolConfig();

    /**
     * 获取学校列表全部数据
     */
    @GET("api/ischool/v1/schools/first-schools-all-page")
    Call<SchoolListData> getFirstSchoolsAllPage(@Query("page") int curPage, @Query("pageSize") int pageSize);

    /**
     * 创建学校
     */
    @Headers("Content-Type:application/json")
    @POST("api/school/schools/")
    Call<CreateSchoolData> createSchool(@Body String body);

    /**
     * 更新学校信息
     */
    @Headers("Content-Type:application/json")
    @PUT("api/school/schools/{tenantId}/")
    Call<SchoolBean> updateSchool(@Path("tenantId") String tenantId, @Body String body);

    /**
     * 更新学校logo
     *
     * @param tenantId 学校id
     * @param logoUrl  logo地址
     */
    @PUT("api/portal/api/v1/portal/school-logo?type=mobile")
    Call<UpdateStatusBean> updateSchoolLogo(@Query("schoolId") String tenantId, @Query("logUrl") String logoUrl);

    /**
     * 查询当前学校信息
     */
    @GET("api/ischool/v1/open/schools/school-details")
    Call<SchoolData> getSchoolDetails();

    /**
     * 查询指定学校的公开信息
     */
    @GET("api/ischool/v1/open/schools/school-details")
    Call<SchoolOpenDetailsBean> getOpenSchoolDetails(@Query("tenantId") String tenantId);

    /**
     * 获取配置的跳转学校信息
     */
    @GET("api/ischool/v1/open/jump-school-from-config")
    Call<SchoolData> getJumpSchoolFromConfig();

    /**
     * 查询部门邀请码相关信息
     */
    @GET("api/school/code/{tenantId}?type=dept")
    Call<InviteCodeData> getDeptInviteCode(@Path("tenantId") String tenantId, @Query("userId") String userId, @Query("deptId") String deptId);

    /**
     * 根据邀请码查询学校邀请码相关信息
     */
    @GET("api/school/code/select/open/{code}")
    Call<InviteCodeData> getSchoolByInviteCode(@Path("code") String code);

    /**
     * 查询学校logo
     */
    @GET("api/portal/api/v1/portal/school-logo?type=mobile")
    Call<SchoolLogoData> getSchoolLogo(@Query("schoolId") String tenantId);

    /**
     * 查询学校本地部署信息
     */
    @GET("api/school/getSchoolOnPremises")
    Call<SchoolStatsData> getSchoolStats();

    /**
     * 获取学校扩展配置
     */
    @GET("api/school/biz/extendConfig")
    Call<String> getExtendConfig();

    /**
     * 查询学校信息
     */
    @GET("api/school/schools/{tenantId}/")
    Call<SchoolBean> getSchool(@Path("tenantId") String tenantId);


    /**
     * 获取我最后一次所在学校
     */
    @GET("api/ischool/v1/schools/last-school-detail")
    Call<String> getLastSchoolDetail();

    /**
     * 查询同步状态
     */
    @POST("/api/school/synch/status/getSynchStatus")
    Call<SyncStatusData> getSyncStatus();

    /**
     * 修改学校邀请码
     */
    @GET("api/school/code/updateOne")
    Call<InviteCodeData> updateInviteCode(@Query("tenantId") String tenantId, @Query("userId") String userId, @Query("day") int day, @Query("code") String code);

    /**
     * 设置邀请开关
     */
    @Headers("Content-Type:application/json")
    @POST("api/school/schools/enableInviteSwitch")
    Call<SwitchSchoolData> setInviteSwitch(@Query("isEnable") String enableStatus);

    /**
     * 查询邀请开关
     */
    @GET("api/school/schools/selectInviteSwitch")
    Call<SwitchSchoolInquireData> getInviteSwitch();

    /**
     * 加入学校
     */
    @Headers("Content-Type:application/json")
    @POST("api/school/code/joinSchoolApp")
    Call<JoinSchoolData> joinSchool(@Query("code") String code, @Query("joiningMode") String joiningMode, @Query("remark") String remark, @Body String body);

    /**
     * 获取学校邀请配置
     */
    @GET("api/school/code/select/codeConfig")
    Call<MemberInviteReviewBean> getInviteCodeConfig();

    /**
     * 修改组队游戏开关
     */
    @Headers("Content-Type:application/json")
    @PUT("api/school/biz/extendConfig")
    Call<SwitchSchoolGameTeamData> setExtendConfig2(@Body String value);

    /**
     * 查询子类型学校列表
     */
    @GET("api/school/schools/firstSchools/subSchoolPage?count=0")
    Call<String> getSubSchoolPage(@Query("tenantId") String tenantId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 查询子类型学校列表
     */
    @GET("api/school/schools/firstSchools/subSchoolPage2?count=0")
    Call<String> getSubSchoolPage2(@Query("tenantId") String tenantId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 创建子类型学校
     */
    @Headers("Content-Type:application/json")
    @POST("api/school/schools/{tenantId}/subSchools/")
    Call<SchoolBean> createSubSchool(@Path("tenantId") String parentTenantId, @Body String body);

    /**
     * 获取启动弹窗配置
     */
    @GET("https://cdn.example/appStartPopupWindowConfig/{configPath}")
    Call<KLTBulletinConfig> getStartPopup(@Path("configPath") String configPath, @Query("t") long timeStamp);

    /**
     * 通过指定地址查询学校公开信息
     */
    @GET
    Call<SchoolOpenDetailsBean> getOpenSchoolDetails(@Url String schoolDetails, @Query("tenantId") String tenantId);

    /**
     * 获取子类型学校列表
     */
    @GET("api/school/schools/{tenantId}/subSchools/")
    Call<ChildSchoolListData> getChildSchools(@Path("tenantId") String tenantId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 校验学校名称
     */
    @GET("api/school/schools/open/school/verification")
    Call<StatusBean> checkSchoolName(@Query("name") String schoolName);

    /**
     * 文本内容审核
     */
    @Headers("Content-Type:application/json")
    @POST("api/common/api/moderation/v1/moderationSyncTexts")
    Call<String> syncModerationTexts(@Body String body);
}
