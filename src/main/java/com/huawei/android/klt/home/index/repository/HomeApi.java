package com.huawei.android.klt.home.index.repository;

import com.huawei.android.klt.widget.comment.data.FavoriteData;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.home.data.bean.CustomRankingMoreBean;
import com.huawei.android.klt.home.data.bean.ExamSearchResourceBean;
import com.huawei.android.klt.home.data.bean.GetTopicDataBean;
import com.huawei.android.klt.home.data.bean.HomeDeleteLearnBean;
import com.huawei.android.klt.home.data.bean.HomeGroupListData;
import com.huawei.android.klt.home.data.bean.HomeManagerPageBean;
import com.huawei.android.klt.home.data.bean.HomePackageMoreBean;
import com.huawei.android.klt.home.data.bean.HomePageAuthenticationBean;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.HomePageLearnCircleBean;
import com.huawei.android.klt.home.data.bean.HomePostMoreBean;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.data.bean.HonorDataBean;
import com.huawei.android.klt.home.data.bean.ManualUpdateMoreBean;
import com.huawei.android.klt.home.data.bean.MsgCountBean;
import com.huawei.android.klt.home.data.bean.PageTempDetailBean;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.data.bean.ReservationLiveBean;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryBean;
import com.huawei.android.klt.home.data.bean.SearchHintBean;
import com.huawei.android.klt.home.data.bean.SearchHistoryAndHot;
import com.huawei.android.klt.home.data.bean.StudyCourseBean;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean;
import com.huawei.android.klt.home.data.bean.TemplateInfoBean;
import com.huawei.android.klt.home.data.bean.TemplateSubscribeBean;
import com.huawei.android.klt.home.data.bean.VideoSearchResourceBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 首页网络请求数据接口
 */
public interface HomeApi {

    /**
     * 刷新页面
     *
     * @param id                      页面的ID
     * @param moduleId                模块ID
     * @param labelId                 角色ID
     * @param isDecoratePlateCardData isDecoratePlateCard 查询参数
     */
    @GET("api/portal/api/v1/portal/pages?platform=1")
    Observable<HomePageBean> getPortalPage(@Query("id") String id, @Query("moduleId") String moduleId, @Query("labelId") String labelId, @Query("isDecoratePlateCard") boolean isDecoratePlateCardData);

    /**
     * 获取页面详情
     *
     * @param pageDetailId 页面的ID
     */
    @GET("api/portal/api/v1/portal/getPageDetailsById")
    Observable<PageTempDetailBean> getPageTempDetail(@Query("pageId") String pageDetailId);

    /**
     * 手动更新列表更多
     *
     * @param pageDetailsUuid 页面uuid
     * @param cardId          元数据cardId
     * @param moduleId        模块id
     * @param labelId         角色id
     * @param currPage        当前页码
     * @param pageSize        条数
     */
    @GET("api/portal/api/v1/portal/manualUpdateMore?platform=1")
    Observable<ManualUpdateMoreBean> getManualUpdateMore(@Query("pageDetailsUuid") String pageDetailsUuid, @Query("cardId") String cardId, @Query("moduleId") String moduleId, @Query("labelId") String labelId, @Query("currPage") int currPage, @Query("pageSize") int pageSize);

    /**
     * 获取订阅字段
     *
     * @param mapParams 查询参数
     */
    @GET("api/km/v1/subscribe/status")
    Call<TemplateSubscribeBean> getSubscribeStatus(@QueryMap Map<String, Object> mapParams);

    /**
     * 排行榜数据请求
     *
     * @param type     排行榜类型
     * @param moduleId 模块id
     * @param labelId  角色id
     */
    @GET("api/portal/api/v1/portal/leaderboard-resource/{type}")
    Observable<RankingBean> getLeaderboardResource(@Path("type") int type, @Query("moduleId") String moduleId, @Query("labelId") String labelId);

    /**
     * 清除搜索历史
     */
    @GET("api/search/v1/search/clear")
    Observable<SearchHistoryAndHot> clearSearchHistory();

    /**
     * 获取发布资源
     *
     * @param platform 平台
     * @param version  版本
     * @param currPage 页码
     * @param pageSize 条数
     */
    @GET("api/portal/api/v1/portal/publish/resource")
    Observable<PortalSearchBean> getPublishResource(@Query("platform") int platform, @Query("version") int version, @Query("currPage") int currPage, @Query("pageSize") int pageSize);

    /**
     * 订阅接口
     *
     * @param body 请求体
     */
    @Headers("Content-Type:application/json")
    @PUT("api/km/v1/subscribe/action")
    Call<TemplateSubscribeBean> updateSubscribe(@Body String body);

    /**
     * 点赞接口
     *
     * @param body 请求体
     */
    @Headers("Content-Type:application/json")
    @POST("/api/universal/v1/liked")
    Observable<FavoriteData> likeResource(@Body String body);

    /**
     * 请求学校开学信息
     *
     * @param tenantId 租户id
     */
    @GET("api/ischool/v1/open/schools/school-details")
    Observable<SchoolOpenDetailsBean> getSchoolOpenDetails(@Query("tenantId") String tenantId);

    /**
     * 查询资源权限
     *
     * @param body 请求体
     */
    @Headers("Content-Type:application/json")
    @POST("api/portal/api/v1/portal/getVisibleResources")
    Call<HomePageAuthenticationBean> getVisibleResources(@Body String body);

    /**
     * 查询套餐列表
     *
     * @param pageNumber 页码
     * @param pageSize   条数
     * @param orderBy    排序
     */
    @GET("api/portal/api/v1/portal/getOfferingPackages")
    Observable<HomePackageMoreBean> getOfferingPackages(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("orderBy") String orderBy);

    /**
     * 预约直播
     *
     * @param liveId 直播id
     */
    @GET("/api/live/api/lives/v1/scheduleLiveBroadcast")
    Observable<ReservationLiveBean> getScheduleLiveBroadcast(@Query("liveId") String liveId);

    /**
     * 个人中心获取未读数
     *
     * @param pushClient 推送客户端类型
     */
    @GET("api/personal-center/getMessageCnt")
    Observable<MsgCountBean> getMessageCount(@Query("pushClient") int pushClient);

    /**
     * 取消预约
     *
     * @param liveId 直播id
     */
    @GET("/api/live/api/lives/v1/cancelAppointment")
    Observable<ReservationLiveBean> cancelAppointment(@Query("liveId") String liveId);

    /**
     * 查询当前部门子部门列表
     *
     * @param parentId 路径中的部门id
     * @param groupId  部门id
     * @param page     页码
     * @param pageSize 条数
     */
    @GET("api/school/groups/{groupId}/subGroups/")
    Call<HomeGroupListData> getSubGroups(@Path("groupId") String parentId, @Query("groupId") String groupId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 搜索框联想
     *
     * @param word 关键字
     */
    @GET("api/search/v1/search/tips")
    Observable<SearchHintBean> getSearchTips(@Query("keyword") String word);

    /**
     * 获取导航条数据
     *
     * @param schoolId 学校id
     */
    @GET("api/portal/api/v1/portal/navigations")
    Observable<HomeTabBean> getNavigations(@Query("schoolId") String schoolId);

    /**
     * 获取全局预约接口
     *
     * @param liveId 直播id
     */
    @GET("/api/live/api/lives/global/v1/scheduleLiveBroadcast")
    Observable<ReservationLiveBean> getGlobalScheduleLiveBroadcast(@Query("liveId") String liveId);

    /**
     * 获取模板二级目录
     *
     * @param categoryId 目录id
     */
    @GET("api/km/v1/section/templateCategoryTree/{id}")
    Call<TemplateCategoryBean> getTemplateCategoryTree(@Path("id") String categoryId);

    /**
     * 搜索视频列表
     *
     * @param platform   平台
     * @param pageNumber pageNumber
     * @param pageSize   pageSize
     * @param orderBy    排序
     */
    @GET("api/portal/api/v1/portal/search-video-resource")
    Observable<VideoSearchResourceBean> searchVideoResource(@Query("platform") int platform, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("orderBy") String orderBy);

    /**
     * 搜索考试列表
     *
     * @param pageNumber pageNumber
     * @param pageSize   pageSize
     * @param orderBy    排序
     * @param moduleId   模块id
     * @param labelId    角色id
     */
    @GET("api/portal/api/v1/portal/exam-search-resource")
    Observable<ExamSearchResourceBean> searchExamResource(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("orderBy") String orderBy, @Query("moduleId") String moduleId, @Query("labelId") String labelId);

    /**
     * 搜索考试列表-v2
     *
     * @param pageNumber pageNumber
     * @param pageSize   pageSize
     * @param orderBy    排序
     */
    @GET("api/portal/api/v1/portal/v2/exam-search-resource")
    Observable<ExamSearchResourceBean> searchExamResourceV2(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("orderBy") String orderBy);


    /**
     * 获取荣誉卡片数据
     *
     * @param body 请求体
     */
    @Headers("Content-Type:application/json")
    @POST("api/portal/api/v1/portal/honor-card-data")
    Call<HonorDataBean> getHonorCardData(@Body String body);

    /**
     * 专题搜索
     *
     * @param category 分类
     * @param keyword  关键字
     * @param currPage 页码
     * @param pageSize 条数
     * @param platform 平台
     * @param sort     排序
     * @param source   资源来源
     * @param cardType 卡片类型
     * @param moduleId 模块id
     * @param labelId  角色id
     */
    @GET("api/portal/api/v1/portal/special-search-resource")
    Observable<GetTopicDataBean> searchSpecialResource(@Query("category") String category, @Query("keyword") String keyword, @Query("currPage") int currPage, @Query("pageSize") int pageSize, @Query("platform") int platform, @Query("sort") String sort, @Query("source") String source, @Query("cardType") String cardType, @Query("moduleId") String moduleId, @Query("labelId") String labelId);

    /**
     * 首页搜索
     *
     * @param body 请求体
     */
    @Headers("Content-Type:application/json")
    @POST("api/portal/api/v1/portal/search/searchAndCategory")
    Observable<SearchAndCategoryBean> searchAndCategory(@Body String body);

    /**
     * 管理员看板概览
     *
     * @param deptId       部门Id
     * @param intervalType 时间区间类型
     */
    @GET("api/dashboard/v1/managers/pattern/overview")
    Call<HomeManagerPageBean> getManagerPatternOverview(@Query("deptId") String deptId, @Query("intervalType") String intervalType);


    /**
     * 专区搜索-v2
     *
     * @param category 分类
     * @param keyword  关键字
     * @param currPage 页码
     * @param pageSize 条数
     * @param platform 平台
     */
    @GET("api/portal/api/v1/portal/v2/special-search-resource")
    Observable<GetTopicDataBean> searchSpecialResourceV2(@Query("category") String category, @Query("keyword") String keyword, @Query("currPage") int currPage, @Query("pageSize") int pageSize, @Query("platform") int platform);

    /**
     * 批量查询课程列表预约情况
     *
     * @param body 请求体
     */
    @Headers("Content-Type:application/json")
    @POST("/api/live/api/lives/v1/batchSelectIsAppointment")
    Observable<String> batchSelectIsAppointment(@Body String body);

    /**
     * 查询我的学习圈列表
     *
     * @param page 页码
     * @param size 条数
     */
    @GET("api/universal/v1/learningCircle/getLearningCircleList")
    Observable<HomePageLearnCircleBean> getLearningCircleList(@Query("page") int page, @Query("size") int size);

    /**
     * 查询商品列表
     *
     * @param goodsIdList 商品id列表
     * @param orderBy     排序类型
     * @param pageNumber  页码
     * @param pageSize    条数
     * @param type        资源类型
     * @param status      状态
     */
    @GET("api/mall/goods/v1/getGoodsVOListForPortal?cache=1")
    Call<HomePackageMoreBean> getGoodsList(@Query("goodsIdList[]") List<String> goodsIdList, @Query("orderType") String orderBy, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("resourceType") String type, @Query("status") int status);

    /**
     * 查询帖子列表
     *
     * @param durationType 帖子时间段
     * @param limit        条数
     * @param page         页码
     * @param resourceList 资源类型列表
     * @param sortType     排序方式
     * @param type         筛选类型
     * @param moduleId     模块id
     * @param categoryIds  分类id列表
     */
    @GET("api/km/v1/communities/post/list?attribution=1")
    Observable<HomePostMoreBean> getCommunityPostList(@Query("durationType") String durationType, @Query("limit") int limit, @Query("page") int page, @Query("resourceTypeList[]") List<String> resourceList, @Query("sortType") String sortType, @Query("type") String type, @Query("moduleId") String moduleId, @Query("categoryIds[]") List<String> categoryIds);

    /**
     * 请求首页历史搜索和热搜数据
     */
    @GET("api/search/v1/search/hotSearch")
    Observable<SearchHistoryAndHot> getHotSearch();

    /**
     * 获取模板节点详情
     *
     * @param categoryId     目录id
     * @param categoryIdPath 目录id路径
     * @param sectionId      节点id
     * @param templateId     模板id
     */
    @GET("api/km/v1/section/ownerInfo")
    Call<TemplateInfoBean> getSectionOwnerInfo(@Query("categoryId") String categoryId, @Query("categoryIdPath") String categoryIdPath, @Query("sectionId") String sectionId, @Query("templateId") String templateId);

    /**
     * 获取租户架构树
     *
     * @param tenantId 租户id
     * @param page     页码
     * @param pageSize 条数
     */
    @GET("api/school/groups/?isDepartment=true")
    Call<HomeGroupListData> getDepartmentGroups(@Query("tenantId") String tenantId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 查询我的学习列表
     */
    @GET("api/personal-center/portal/myStudy/getMyStudyList")
    Call<StudyCourseBean> getMyStudyList(@Query("userId") String userId,
                                         @Query("tenant_id") String tenant_id,
                                         @Query("type") String type,
                                         @Query("pageNumber") int pageNumber,
                                         @Query("pageSize") int pageSize);

    /**
     * 查询排行榜卡片更多数据
     *
     * @param mapParams 查询参数
     */
    @GET("api/search/v1/O3/hottestCardMoreData")
    Observable<CustomRankingMoreBean> getHottestCardMoreData(@QueryMap Map<String, Object> mapParams);

    /**
     * 删除学习小圈
     *
     * @param learningCircleId 学习圈id
     */
    @DELETE("api/universal/v1/learningCircle/{id}")
    Observable<HomeDeleteLearnBean> deleteLearningCircle(@Path("id") String learningCircleId);
}
