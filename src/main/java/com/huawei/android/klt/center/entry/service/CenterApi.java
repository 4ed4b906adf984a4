package com.huawei.android.klt.center.entry.service;

import androidx.annotation.Nullable;

import com.huawei.android.klt.center.bean.AddPositionBean;
import com.huawei.android.klt.center.bean.AvailableTaskData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CenterApi {
    /**
     * 取消地图报名
     *
     * @param mapId 地图id
     * @param body  请求体
     * @return 返回结果
     */
    @POST("api/personal-center/MapMember/{mapId}/cancel")
    @Headers({"Content-Type:application/json"})
    Call<String> cancelMapMember(@Path("mapId") String mapId, @Body String body);

    /**
     * 获取地图数据列表
     *
     * @param page 页码
     * @param size 页数
     * @param mapId 地图id
     * @return 地图列表
     */
    @GET("api/personal-center/learningMap/all/center")
    Call<String> getLearningMapAll(
            @Query("page") Integer page,
            @Query("pageSize") Integer size,
            @Query("mapId") String mapId);

    /**
     * 地图中心page
     *
     * @param userId userId
     * @param page page
     * @param size size
     * @param mapType mapType
     * @param tenantId tenantId
     * @return 返回值
     */
    @GET("api/personal-center/learningMap/{UserId}/center")
    Call<String> getLearningMapCenter(
            @Header("tenantId") String tenantId,
            @Path("UserId") String userId,
            @Query("page") Integer page,
            @Query("orgin") Integer origin,
            @Query("statusList") String statusList,
            @Query("pageSize") Integer size,
            @Query("mapType") String mapType);

    /**
     * 上报学习记录
     *
     * @param infoJson infoJson
     * @return 返回结果
     */
    @POST("api/personal-center/v1/learning-map/learning-records")
    @Headers({"Content-Type:application/json"})
    Call<String> addLearningRecord(@Body String infoJson);

    /**
     * 取消报名
     *
     * @param applyId applyId
     * @param type    type
     * @return Request
     */
    @PUT("api/student/api/student/course/application/courseLearner/cancelEnroll")
    Call<String> cancelEnroll(@Query("resource_apply_id") String applyId, @Query("applicationType") int type);

    /**
     * 获取能力模型列表v1版本
     */
    @GET("api/personal-center/getAbilityModelListV1")
    Call<String> getAbilityModelList(@Query("degreeId") String degreeId, @Query("isSwitchDegree") int isSwitchDegree);

    /**
     * 点击链接上报
     *
     * @param linkId linkId
     * @return Request
     */
    @PUT("/api/personal-center/link/v1/clickLink/{linkId}")
    Call<String> clickLink(@Path("linkId") String linkId);

    /**
     * 获取进度配置
     *
     * @return 详情
     */
    @GET("api/personal-center/doneProgress")
    Call<String> getDoneProgress(@Query("abilityId") String abilityId, @Query("degreeId") String degreeId);

    /**
     * 获取现有推荐
     *
     * @param positionDegreeId positionDegreeId
     * @return Request
     */
    @GET("api/personal-center/recommend")
    Call<String> getRecommendList(@Query("positionDegreeId") String positionDegreeId,
                                  @Query("status") int status,
                                  @Query("page") int page,
                                  @Query("pageSize") int pageSize);

    /**
     * 自动创建地图步骤提交资源
     *
     * @return Request
     */
    @POST("api/personal-center/Step/Resource/center")
    @Headers({"Content-Type:application/json"})
    Call<String> saveStepResource(@Body String body);

    /**
     * 获取岗位描述文档
     *
     * @param positionId path
     * @return 返回值
     */
    @GET("api/personal-center/positions/{position_id}/desc-doc")
    Call<String> getPositionDescDoc(@Path("position_id") String positionId);

    /**
     * 取消岗位目标
     *
     * @return Request
     */
    @POST("api/personal-center/cancelPositionDegree")
    @Headers({"Content-Type:application/json"})
    Call<String> cancelPositionDegree(@Body String body);

    /**
     * 能力项各级别的说明
     *
     * @param abilityId 能力项id
     * @return Request
     */
    @GET("api/personal-center/abilities/{ability_id}/levels")
    Call<String> getAbilityLevels(@Path("ability_id") String abilityId);

    /**
     * 添加岗位目标（加入学习）；insertFlag为1表示已加入，否则list为已在学习的岗位级别
     *
     * @return Request
     */
    @POST("api/personal-center/addPositionDegree")
    @Headers({"Content-Type:application/json"})
    Call<AddPositionBean> addPositionDegree(@Body String body);

    /**
     * 添加留言给运营
     */
    @POST("api/personal-center/addMessageToMag")
    @Headers({"Content-Type:application/json"})
    Call<String> addMessage(@Body String body);


    /**
     * Takes no parameters. The leading slash resolves this from the host root whatever path the
     * base URL carries. The body comes back as an unparsed String.
     */
    @GET("/api/personal-center/task/server-curr-time")
    Call<String> getServerCurrentTime();

    /**
     * 首页任务查询
     *
     * @return 返回查询结果
     */
    @GET("/api/personal-center/v1/task/my-tasks/homepage")
    Call<String> getHomepageTasks(@Query("resourceTypes") String resourceTypes);

    /**
     * resourceTypes is sent as one query value exactly as passed. A null value drops the parameter
     * from the request entirely.
     */
    @GET("/api/personal-center/task/my-tasks/instant-notices")
    Call<String> getInstantNotices(@Query("resourceTypes") String resourceTypes);

    /**
     * 我的作业
     */
    @GET("/api/student/api/student/homework/learnCenter/myHomework")
    Call<String> getHomeworkList(@Query("pageNumber") int pageNumber,
                                 @Query("pageSize") int pageSize,
                                 @Query("status") String status);

    /**
     * 获取消息数量
     */
    @GET("/api/personal-center/getMessageCnt")
    Call<String> getMessageCount(@Query("pushClient") int pushClient);

    /**
     * 直播学习记录列表
     *
     * @param httpPageNo 页
     * @param size 每页数量
     * @param progress    记录类型
     * @param courseName 模糊搜索
     */
    @GET("api/datacenter/api/datacenter/v2/learning-records/live")
    Call<String> getLiveLearningRecords(@Query("pageNum") int httpPageNo,
                                        @Query("pageSize") int size,
                                        @Query("recordType") String progress,
                                        @Query("title") String courseName);

    /**
     * 取消课程报名
     */
    @PUT("api/student/api/student/course/courseLearner/unenroll/")
    Call<String> unenrollCourse(@Query("class_id") @Nullable String classId);

    /**
     * 线下班中心
     *
     * @param page           页数
     * @param size           数量
     * @param className      搜索关键字
     * @param progressStatus 状态
     * @param classTimes     confirmReject 参数
     */
    @GET("/api/manager/api/class/hm/center")
    Call<String> getManagerClassCenter(@Query("pageNumber") int page,
                                       @Query("pageSize") int size,
                                       @Query("search") String className,
                                       @Query("status") String progressStatus,
                                       @Query("confirmReject") String classTimes);

    /**
     * 取消考试预约
     *
     * @param sessionId 场次id
     * @param examId    考试id
     */
    @PUT("/api/iexam/api/iexam/reserve/student/v1/cancel/reserve/{examId}/{sessionId}")
    @Headers({"Content-Type:application/json"})
    Call<String> cancelExamReserve(@Path("examId") String examId, @Path("sessionId") String sessionId);

    /**
     * 线上学习列表
     *
     * @param pageNumber     页数
     * @param size           数量
     * @param status         状态
     * @param findCompleted  是否筛选已完成
     * @param showStatistic  是否返回统计信息
     */
    @GET("api/datacenter/api/datacenter/v2/curriculum/learning-records")
    Call<String> getCurriculumLearningRecords(@Query("pageNumber") int pageNumber,
                                              @Query("pageSize") int size,
                                              @Query("resourceStatus") String status,
                                              @Query("findCompleted") boolean findCompleted,
                                              @Query("showStatistic") boolean showStatistic);

    /**
     * 获取热搜搜索内容
     *
     * @return list
     */
    @GET("api/search/v1/search/hotSearch")
    Call<String> getHotSearch();

    /**
     * 取消班级报名
     *
     * @param classId 请求体
     * @return 返回结果
     */
    @POST("/api/manager/api/class/unEnroll")
    @Headers({"Content-Type:application/json"})
    Call<String> unenrollClass(@Body String classId);

    /**
     * 获取学习记录
     *
     * @param resourceType 资源类型
     * @param page         页数
     * @param size         每页数量
     * @param tagType      筛选类型
     * @return 返回结果
     */
    @GET("api/datacenter/api/datacenter/v1/learning-records")
    Call<String> getLearningRecords(@Query("resourceType") String resourceType,
                                    @Query("pageNum") int page,
                                    @Query("pageSize") int size,
                                    @Query("tagType") int tagType);

    /**
     * 查询任务可用状态
     *
     * @return 返回查询结果
     */
    @GET("/api/personal-center/v1/task/union-school/my-tasks/availability-status")
    Call<AvailableTaskData> getAvailabilityStatus();


    /**
     * 我的任务-任务列表
     *
     * @param pageNum       页码
     * @param pageSize      页数
     * @param taskStatus    任务状态
     * @param resourceTypes 任务类型，逗号拼接
     * @param orderType     排序方式
     */
    @GET("/api/personal-center/task/my-tasks")
    Call<String> getMyTasks(@Query("pageNum") Integer pageNum,
                            @Query("pageSize") Integer pageSize,
                            @Query("status") Integer taskStatus,
                            @Query("resourceTypes") String resourceTypes,
                            @Query("orderType") Integer orderType);
}
