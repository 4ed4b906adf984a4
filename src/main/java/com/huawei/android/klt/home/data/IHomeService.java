/*
 * Declares the Retrofit endpoints the home module calls. Callers get an implementation from
 * RetrofitHelper.getDefault().createService(IHomeService.class) and then enqueue the returned
 * Call. Methods typed Call<String>, such as the two pickable-resource lists and addLinkInfo, hand
 * back the raw body for the caller to parse. The rest return bean types decoded by the configured
 * converter. Paging parameters are not uniform: page, pageNumber and currPage all appear as query
 * names, and the exercise endpoints put the page number and size in the path.
 */
package com.huawei.android.klt.home.data;

import com.huawei.android.klt.home.data.bean.BoutiqueLiveBean;
import com.huawei.android.klt.home.data.bean.ComplexBean;
import com.huawei.android.klt.home.data.bean.ExerciseCountBean;
import com.huawei.android.klt.home.data.bean.ExerciseKnowledgeListBean;
import com.huawei.android.klt.home.data.bean.ExerciseListBean;
import com.huawei.android.klt.home.data.bean.FeekBackBean;
import com.huawei.android.klt.home.data.bean.LearningMapBean;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.home.data.bean.ReservationLiveBean;
import com.huawei.android.klt.home.data.bean.SearchBean;
import com.huawei.android.klt.home.data.bean.SearchHintBean;
import com.huawei.android.klt.home.data.bean.StudyRoomBean;
import com.huawei.android.klt.home.data.bean.VipPackagesBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit resolves paths with a leading slash against the host root, dropping any path on the
 * base URL, while paths without one are appended to it. Both styles appear here, so a base URL
 * that carries a path would send the two groups to different places. Query values are appended
 * after any query already fixed in the path, as with platform=1 on the manualUpdateMore endpoints.
 */
public interface IHomeService {

    /**
     * 直播预约
     *
     * @param liveId 直播id
     * @return 结果
     */
    @GET("/api/live/api/lives/v1/scheduleLiveBroadcast")
    Call<ReservationLiveBean> scheduleLiveBroadcast(@Query("liveId") String liveId);

    /**
     * 取消直播预约
     *
     * @param liveId 直播id
     * @return 结果
     */
    @GET("/api/live/api/lives/v1/cancelAppointment")
    Call<ReservationLiveBean> cancelAppointment(@Query("liveId") String liveId);

    /**
     * 根据关键词获取搜索提示
     *
     * @param keyword 关键词
     * @return 搜索提示
     */
    @GET("api/search/v1/search/tips")
    Call<SearchHintBean> searchTips(@Query("keyword") String keyword);

    /**
     * 综合搜索：按分类（0 全部、1 课程、2 考试、3 知识、4 直播、5 班级）和排序（0 最新、1 人气）分页搜索
     */
    @GET("api/search/v1/search/portal")
    Call<PortalSearchBean> portalSearch(@Query("keyword") String keyword, @Query("category") int category,
        @Query("sort") int sort, @Query("currPage") int currPage, @Query("pageSize") int pageSize);

    /**
     * 从服务器获取可选资源列表(应用)
     *
     * @param resourceName 名字
     * @param page 页码
     * @param pageSize 页容
     * @param type 资源类型
     * @return 请求数据
     */
    @GET("api/team/applicationResource/getApplicationResourceList")
    Call<String> getApplicationResourceList(@Query("resourceName") String resourceName, @Query("page") int page, @Query("pageSize") int pageSize,
                                            @Query("resourceType") String type);

    /**
     * 刷题-获取题目列表
     *
     * @param page 页码
     * @param limit 每页的数量
     * @param params 请求参数
     * @return 请求数据
     */
    @GET("/api/iexercise/exercise/subject/v1/list/{pageNumber}/{pageSize}")
    Call<ExerciseListBean> getExerciseSubjectList(@Path("pageNumber") int page, @Path("pageSize") int limit, @QueryMap Map<String, Object> params);

    /**
     * 学习地图中资源接口
     */
    @GET("api/portal/api/v1/portal/learning-map-resource")
    Call<LearningMapBean> getLearningMapResource(@Query("orderBy") String orderBy, @Query("pageNumber") int page, @Query("pageSize") int pageSize,
                                                 @Query("filterMapType") int showModule);

    /**
     * 从服务器获取可选资源列表(学习计划)
     *
     * @param name 名字
     * @param page 页面
     * @param pageSize 页容
     * @param type 资源类型
     * @return 请求数据
     */
    @GET("api/personal-center/v1/Step/getResourceList")
    Call<String> getStepResourceList(@Query("resourceName") String name, @Query("page") int page, @Query("pageSize") int pageSize,
                                     @Query("resourceType") String type);

    /**
     * 考试入口的资源接口
     */
    @GET("api/portal/api/v1/portal/exam-ticket-resource")
    Call<LearningMapBean> getExamTicketResource(@Query("orderBy") String orderBy, @Query("pageNumber") int page, @Query("pageSize") int pageSize);

    /**
     * 反馈信息接口
     */
    @GET("api/portal/api/v1/portal/feedback")
    Call<FeekBackBean> getFeedback(@Query("schoolName") String schoolUuid, @Query("name") String schoolName, @Query("url") String avatarUrl);

    /**
     * 题目知识点
     *
     * @param pageNumber 页码
     * @param pageSize 每页的数量
     * @param params 请求参数
     * @return 请求数据
     */
    @GET("/api/iexercise/exercise/subject/v1/knowledge/{pageNumber}/{pageSize}")
    Call<ExerciseKnowledgeListBean> getExerciseKnowledgeList(@Path("pageNumber") int pageNumber, @Path("pageSize") int pageSize,
                                                             @QueryMap Map<String, Object> params);

    /**
     * 保存教育资源链接
     *
     * @param info linkInfo
     * @return 创建返回链接信息
     */
    @Headers("Content-Type:application/json")
    @POST("/api/personal-center/link/v1/addLinkInfo")
    Call<String> addLinkInfo(@Body String info);

    /**
     * 搜索资源
     */
    @GET("api/portal/api/v1/portal/manager-resource")
    Call<SearchBean> getManagerResource(@Query("orderBy") String orderBy, @Query("pageNumber") int page, @Query("pageSize") int pageSize,
                                        @Query("keyword") String keyword, @Query("statusList") String statusList);

    /**
     * 直播入口的资源接口
     */
    @GET("api/portal/api/v1/portal/boutique-live-resource")
    Call<BoutiqueLiveBean> getBoutiqueLiveResource(@Query("pageNumber") int page, @Query("pageSize") int pageSize, @Query("status") String moduleUUId,
                                                   @Query("moduleId") String resourse_live, @Query("labelId") String items, @Query("categoryIds") String items2);

    /**
     * Takes no parameters and sends a bare GET relative to the base URL; the response is decoded
     * into VipPackagesBean. As with every method here, a Retrofit Call runs only once, so each
     * request needs a fresh call from the service.
     */
    @GET("api/personal-center/portal/bounded-vip-packages")
    Call<VipPackagesBean> getBoundedVipPackages();

    /**
     * 刷题的统计数据
     */
    @GET("/api/iexercise/exercise/subject/v1/count")
    Call<ExerciseCountBean> getExerciseCount();

    /**
     * 获取证书资源接口
     */
    @GET("/api/portal/api/v1/portal/certificate-resource")
    Call<ComplexBean> getCertificateResource(@Query("pageSize") int pageSize, @Query("pageNumber") int page, @Query("pageDetailsUuid") String pageDetailsUuid,
                                             @Query("cardId") String cardId, @Query("orderBy") String orderBy, @Query("updateType") String updateType);


    /**
     * 知识库
     */
    @GET("api/portal/api/v1/portal/knowledge-resource")
    Call<SearchBean> getKnowledgeResource(@Query("pageNumber") int currPage, @Query("pageSize") int pageSize, @Query("displayLines") int displayLines,
                                          @Query("orderBy") String orderBy);

    /**
     * 学习任务列表接口
     */
    @GET("api/personal-center/portal/learningTask/getLearningTaskList")
    Call<StudyRoomBean> getLearningTaskList(@Query("pageNumber") int currPage, @Query("pageSize") int pageSize, @Query("currentVersion") String learningType);

    /**
     * 卡片列表的更多接口
     */
    @GET("api/portal/api/v1/portal/manualUpdateMore?platform=1")
    Call<LearningMapBean> getManualUpdateMoreLearningMap(@Query("cardId") String cardId, @Query("pageDetailsUuid") String pageDetailsUuid,
                                                         @Query("status") String currenPlatform, @Query("currPage") int currPage, @Query("pageSize") int pageSize);

    /**
     * 卡片列表的更多接口
     */
    @GET("api/portal/api/v1/portal/manualUpdateMore?platform=1")
    Call<SearchBean> getManualUpdateMoreSearch(@Query("cardId") String cardId, @Query("pageDetailsUuid") String pageDetailsUuid,
        @Query("status") String currenPlatform, @Query("currPage") int currPage, @Query("pageSize") int pageSize);

    /**
     * Third binding of the manualUpdateMore endpoint: this one reads the response as ComplexBean,
     * while the two methods above read it as LearningMapBean or SearchBean, so the caller picks
     * the shape it expects. Its parameter order differs from theirs, taking pageSize and currPage
     * first. For example, (10, 2, uuid, card, order, update) yields
     * ?platform=1&pageSize=10&currPage=2 followed by pageDetailsUuid, cardId, orderBy and
     * updateType. Unlike the two above, its path starts with a slash.
     */
    @GET("/api/portal/api/v1/portal/manualUpdateMore?platform=1")
    Call<ComplexBean> getManualUpdateMoreComplex(@Query("pageSize") int pageSize, @Query("currPage") int currPage, @Query("pageDetailsUuid") String pageDetailsUuid,
                                                 @Query("cardId") String cardId, @Query("orderBy") String orderBy, @Query("updateType") String updateType);


}
