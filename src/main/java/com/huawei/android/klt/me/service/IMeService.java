package com.huawei.android.klt.me.service;

import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.me.bean.AddFocusBean;
import com.huawei.android.klt.me.bean.DeregisterBean;
import com.huawei.android.klt.me.bean.FanlistBean;
import com.huawei.android.klt.me.bean.MeNotificationBean;
import com.huawei.android.klt.me.bean.MeShowExitSchoolBean;
import com.huawei.android.klt.me.bean.ModifyNameBean;
import com.huawei.android.klt.me.bean.MsgCountBean;
import com.huawei.android.klt.me.bean.MyArticleListBean;
import com.huawei.android.klt.me.bean.MyCourseBean;
import com.huawei.android.klt.me.bean.MyExamListBean;
import com.huawei.android.klt.me.bean.PermitListBean;
import com.huawei.android.klt.core.utility.configproperty.bean.QueryConfigBean;
import com.huawei.android.klt.me.bean.SchoolNumBean;
import com.huawei.android.klt.me.bean.SubSchoolRoleBean;
import com.huawei.android.klt.me.bean.UpdatePersonSettingBean;
import com.huawei.android.klt.me.bean.UpdateVisitorBean;
import com.huawei.android.klt.me.bean.UserMemberDetailBean;
import com.huawei.android.klt.me.bean.VerifyCodeBean;
import com.huawei.android.klt.me.bean.VideoListBean;
import com.huawei.android.klt.me.bean.VideoSetBean;
import com.huawei.android.klt.me.bean.info.MemFieldListBean;
import com.huawei.android.klt.widget.bean.UserRoleBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 我模块的接口
 *
 */
public interface IMeService {

    /**
     * 账号判断
     *
     * @return PermitListBean
     */
    @POST("api/personal-center/account/judge")
    Call<PermitListBean> judgeAccount();

    /**
     * 获取关注列表
     *
     * @param userId   用户id
     * @param page     页码
     * @param pageSize 每页条数
     * @return 关注列表
     */
    @GET("api/personal-center/getFocusList")
    Call<FanlistBean> getFocusList(@Query("userId") String userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取视频列表
     *
     * @param userId        用户id
     * @param page          页码
     * @param status        状态
     * @param limit         视频列表一页的数量
     * @param sorting       排序
     * @param onlyTransCode 是否只查询已转码
     * @return 我的视频列表
     */

    @GET("api/video/v1/my-videos")
    Call<VideoListBean> getMyVideos(@Query("userId") String userId,
                                    @Query("page") int page,
                                    @Query("status") int status,
                                    @Query("limit") int limit,
                                    @Query("sorting") String sorting,
                                    @Query("onlyTransCode") int onlyTransCode);
    /**
     * 获取视频合集列表
     *
     * @param userId       用户id
     * @param lastSeriesId 上次合集ID
     * @param limitSize    要求返回条数
     * @param status       状态
     * @return 视频合集列表
     */
    @GET("api/video/v1/my-series")
    Call<VideoSetBean> getMySeries(@Query("userId") String userId,
                                   @Query("lastSeriesId") String lastSeriesId,
                                   @Query("limit") int limitSize,
                                   @Query("status") int status);

    /**
     * 获取粉丝列表
     *
     * @param userId   用户id
     * @param page     页码
     * @param pageSize 每页条数
     * @return 粉丝列表
     */
    @GET("api/personal-center/getFansList")
    Call<FanlistBean> getFansList(@Query("focusUserId") String userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET
    Call<String> getByUrl(@Url String url);

    /**
     * 更新个人设置
     *
     * @param requestJson 请求体
     * @return 更新返回结果
     */
    @Headers("Content-Type:application/json")
    @POST("api/personal-center/updatePersonSetting")
    Call<UpdatePersonSettingBean> updatePersonSetting(@Body String requestJson);

    /**
     * 获取我创建的课程
     *
     * @param userId     用户id
     * @param pageNumber 页码
     * @param pageSize   每页条数
     * @param status     状态
     * @return 我的课程bean
     */
    @POST("api/service/api/service/courses/creator/")
    Call<MyCourseBean> getCreatorCourses(@Query("user_id") String userId,
                                         @Query("pageNumber") int pageNumber,
                                         @Query("pageSize") int pageSize,
                                         @Query("status") String status);

    /**
     * 退出登录请求
     *
     * @param accessToken AccessToken
     * @return 返回成功失败
     */
    @DELETE("api/auth/open/logout")
    Call<String> logout(@Query("accessToken") String accessToken);

    /**
     * 获取用户的角色信息
     *
     * @param tenantId 组织ID
     * @return 返回用户角色信息
     */
    @GET("/api/acl/v2/user/roles")
    @Headers("Content-Type:application/json")
    Call<UserRoleBean> getUserRoles(@Query("tenantId") String tenantId);
    /**
     * 修改人员昵称接口
     *
     * @param userId   用户Id
     * @param nickName 昵称
     * @return ModifyNameBean
     */
    @Headers("Content-Type:application/json")
    @PUT("api/accounts/users/basic")
    Call<ModifyNameBean> modifyName(@Header("user_id") String userId, @Body String nickName);
    /**
     * 获取验证码
     *
     * @return VerifyCodeBean
     */
    @POST("api/personal-center/account/getVerifyCode")
    Call<VerifyCodeBean> getVerifyCode();
    /**
     * 注销账号
     *
     * @param code   验证码
     * @param reason 注销原因
     * @return DeregisterBean
     */
    @POST("api/personal-center/account/deregister")
    Call<DeregisterBean> deregister(@Query("code") String code, @Query("reason") String reason);
    /**
     * 获取通知
     *
     * @return MeNotificationBean
     */
    @GET("api/personal-center/v1/notifications")
    Call<MeNotificationBean> getNotifications();
    /**
     * 查询人员是否为校内有效人员
     * @param tenantId 学校id
     * @param userId 用户id
     * @return String
     */
    @GET("api/ischool/v1/members/get-member-is-valid/")
    Call<String> isMemberValid(@Query("tenantId") String tenantId, @Query("userId") String userId);
    /**
     * 获取消息的个数
     *
     * @param pushClient 推送客户端
     * @return 消息个数
     */
    @GET("api/personal-center/getMessageCnt")
    Call<MsgCountBean> getMessageCount(@Query("pushClient") int pushClient);
    /***
     * 获取学校信息
     * @return SchoolOpenDetailsBean
     */
    @GET("api/ischool/v1/open/schools/school-details")
    Call<SchoolOpenDetailsBean> getSchoolDetails(@Query("tenantId") String tenantId);
    /**
     *  查询个人证书详情
     *  @param certificateReceiveId 证书领取id
     *  @return String
     */
    @GET("api/manager/api/certificate/getPersonalCertificateDetail/{certificateReceiveId}")
    Call<String> getPersonalCertificateDetail(@Path("certificateReceiveId") String certificateReceiveId);

    /**
     * 取消关注
     *
     * @param httpBody 要取消关注的对象
     * @return AddFocusBean
     */
    @Headers("Content-Type:application/json")
    @POST("api/personal-center/cancelFocus")
    Call<AddFocusBean> cancelFocus(@Body String httpBody);

    /**
     * 查询是否为报表管理员
     *
     * @return String
     */
    @GET("api/acl/v1/manager/isReportManger")
    Call<String> isReportManager();
    /**
     * 关注
     *
     * @param httpBody 要关注的对象
     * @return AddFocusBean
     */
    @Headers("Content-Type:application/json")
    @POST("api/personal-center/addFocus")
    Call<AddFocusBean> addFocus(@Body String httpBody);

    /**
     * 获取二级学校
     *
     * @param tenantId   SchoolId
     * @param queryType  查询类型
     * @param resourceId 资源ID
     * @param roleCode   角色编码
     * @return SubSchoolRoleBean
     */
    @GET("api/acl/v1/user/role/subSchoolIds")
    @Headers("Content-Type:application/json")
    Call<SubSchoolRoleBean> getSubSchoolRoleIds(
            @Header("School-Id") String tenantId, @Query("queryType") int queryType,
            @Query("resourceId") String resourceId, @Query("roleCode") String roleCode);

    /**
     * 获取视频详情
     *
     * @param videoId 视频id
     * @return String
     */
    @GET("api/video/v1/videos/{videoId}")
    Call<String> getVideoDetail(@Path("videoId") String videoId);

    /**
     * 新增或更新最近访客
     *
     * @param userIdSearched 访客id
     * @return 更新结果
     */
    @Headers("Content-Type:application/json")
    @POST("api/personal-center/addOrUpdateVisitor")
    Call<UpdateVisitorBean> addOrUpdateVisitor(@Body String userIdSearched);
    /**
     * 个人中心是否需要展示退出学校
     *
     * @return MeShowExitSchoolBean
     */
    @GET("api/assist/member/isShowExitTheCurrentSchool")
    Call<MeShowExitSchoolBean> getMeShowExitSchool();
    /**
     * 设置个人中心额外字段的展示设置
     *
     * @param requestJson RequestBody
     * @return MemFieldListBean
     */
    @Headers("Content-Type:application/json")
    @PUT("api/school/v1/personal-center-member-fields")
    Call<MemFieldListBean> updatePersonalCenterFields(@Body String requestJson);

    /**
     * 将优惠券设为已读
     *
     * @return String
     */
    @PUT("/api/mall/user/coupon/v1/updateCouponIsRead")
    Call<String> updateCouponIsRead();

    /**
     * 查询优惠券是否已读
     *
     * @param tenantId tenantId
     * @param userId   userId
     * @return String
     */
    @GET("/api/mall/user/coupon/v1/getCouponIsRead")
    Call<String> getCouponIsRead(@Query("tenantId") String tenantId, @Query("userId") String userId);

    /**
     * 获取邀请条数
     *
     * @return SchoolNumBean
     */
    @GET("api/school/Invitation/count")
    Call<SchoolNumBean> schoolInvitationCount();

    /**
     * 根据userId和tenantId查询用户详情
     *
     * @param userId   userId
     * @param tenantId tenantId
     * @return 返回UserMember用户实体
     */
    @GET("api/school/members/{userId}/")
    Call<UserMemberDetailBean> isPublicMember(@Path("userId") String userId, @Query("tenantId") String tenantId);

    /**
     * 获取访客列表(新)
     *
     * @param userId       当前用户ID
     * @param page         第几页
     * @param pageSize     返回条数
     * @param headerUserId 请求头中的用户ID
     * @return 返回访客列表
     */
    @GET("api/personal-center/getVisitorList/v1")
    Call<String> getVisitorList(@Query("userId") String userId, @Query("page") int page, @Query("pageSize") int pageSize, @Header("userId") String headerUserId);
    /**
     * 获取个人中心额外字段的展示设置
     *
     * @return MemFieldListBean
     */
    @GET("api/school/v1/personal-center-member-fields")
    Call<MemFieldListBean> getPersonalCenterFields();

    /**
     * 获取我的文章
     *
     * @param pageSize 页面显示条数
     * @param pageNum  页码
     * @param status   文章状态
     * @param userId   用户id
     * @return 返回获取的文章列表
     */
    @GET("api/km/v1/lib/my-articles")
    Call<MyArticleListBean> getMyArticles(@Query("limit") int pageSize, @Query("page") int pageNum,
                                          @Query("status") int status, @Query("userId") String userId);

    /**
     * 获取学校业务配置
     *
     * @param configTypes 配置类型
     * @return QueryConfigBean
     */
    @GET("/api/ischool/v1/schools/select-school-business-config")
    Call<QueryConfigBean> getSchoolBusinessConfig(@Query("configTypes") String[] configTypes);

    /**
     * 获取学校的vip配置ID
     *
     * @return String
     */
    @GET("/api/school/biz/open/queryAppStoreIdOfSchoolVipConfig")
    Call<String> getAppStoreIdOfVipConfig();

    /**
     * Same contract as getByUrl: the caller supplies the full URL, which resolves against or
     * replaces the base URL, and gets the raw body as a String.
     */
    @GET
    Call<String> getFromUrl(@Url String url);
    /**
     * 获取用户信息
     *
     * @param searchUserId 查询的用户ID
     * @return String
     */
    @GET("api/personal-center/selectUserInfo")
    Call<String> selectUserInfo(@Query("searchUserId") String searchUserId);
    /**
     * 撤回对服务协议的同意（取消服务），结果只记录日志
     *
     * @param userId 用户id
     * @return String
     */
    @POST("api/ischool/v1/agreements/cancel-sign-agreement")
    Call<String> cancelAgreementSign(@Query("userId") String userId);

    /**
     * 获取消息列表，按日期分组
     *
     * @param page       页码
     * @param pageSize   每页条数
     * @param pushClient 推送客户端
     * @return MessageListBean 的 JSON
     */
    @GET("api/personal-center/getMessageList")
    Call<String> getMessageList(@Query("page") int page, @Query("pageSize") int pageSize,
                                @Query("pushClient") int pushClient);

    /**
     * 查询一条意见反馈的内容和处理结果
     *
     * @param feedbackId 反馈id
     * @return String
     */
    @GET("api/assist/feedback/getFeedbackDetail")
    Call<String> getFeedbackDetail(@Query("id") String feedbackId);

    /**
     * 获取考试列表
     * @param page 页码
     * @param pageSize 每页展示数
     * @param myCreateExam 是否我创建的
     * @param examStatus 考试状态
     * @return MyExamListBean
     */
    @GET("api/exam/api/exam/v1/exams/{page}/{pageSize}")
    Call<MyExamListBean> getMyExamList(@Path("page") int page, @Path("pageSize") int pageSize,
                                       @Query("myCreateExam") int myCreateExam, @Query("examStatus") int examStatus);
}
