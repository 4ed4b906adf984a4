/*
 * Enum of the SDK's server endpoints, each constant holding one relative API path. Some paths
 * contain brace-wrapped placeholders such as {mapId} or {pageNum}, and nothing in this enum fills
 * them in. getAllApis and getSdkApi expose the constants and their paths.
 */
package com.huawei.android.klt.open;

/**
 * sdk api
 *
 */
public enum KltSdkApi {
    /**
     * 【SDK】获取推广活动链接
     */
    ACTIVITIES_ENTRANCE("/api/portal/api/v1/portal/v1/activities-entrance"),

    /**
     * 【SDK】获取推广活动点击状态
     */
    ACTIVITY_HAS_BROWSED("/api/portal/api/v1/portal/v1/has-browsed"),

    /**
     * 【SDK】获取AI小模型状态开关
     */
    TENANT_AI_MODEL_STATUS("/api/ai/micromodel/tenantAiModelStatus"),

    /**
     * sdk 获取个人地图信息列表
     */
    GET_PERSON_MAP_LIST("/api/personal-center/learningMap/{UserId}/center"),

    /**
     * sdk 获取推荐地图列表
     */
    GET_RECOMMEND_MAP_LIST("/api/personal-center/learningMap/all/center"),

    /**
     * sdk取消学习地图
     */
    POST_CANCEL_STUDY_MAP("api/personal-center/MapMember/{mapId}/cancel"),

    /**
     * sdk学习地图
     */
    POST_JOIN_STUDY_MAP("/api/personal-center/MapMember/{mapId}/join"),

    /**
     * 【SDK】获取个人证书列表
     */
    GET_MY_CERTIFICATE_LIST("/api/certificate/certRecords/v1/user/getUserRecord"),

    /**
     * 【SDK】检索分类
     */
    POST_SEARCH_AND_CATEGORY("/api/portal/api/v1/portal/ma/search/searchAndCategory"),

    /**
     * 【SDK】注册开放域接口--获取考试试卷
     */
    GET_EXTERNAL_EXAM_INFO("/api/trainning/app/trainPlan/getExternalExamInfo/{examPaperId}"),

    /**
     * 【SDK】注册开放域接口--获取考试成绩详情分页
     */
    FIND_EXAM_RESULT_PAGED("/api/trainning/app/trainPlan/findExamResultPaged/{pageNum}/{pageSize}"),

    /**
     * 根据当前位置获取城市信息
     */
    GET_CITY_ID_BY_NAME("/api/assist/trainning/basedata/getCityInfoFromLocation");

    /**
     * Set once by the constructor and final, so each constant's path cannot change at runtime.
     */
    public final String apiPath;

    /**
     * sdk api
     *
     * @param apiPath 接口路径
     */
    KltSdkApi(String apiPath) {
        this.apiPath = apiPath;
    }

    /**
     * Builds a new array on each call, listing all twelve constants in declaration order. Unlike
     * values(), this list is written by hand, so any constant added to the enum must also be added
     * here or callers will not see it.
     */
    public static KltSdkApi[] getAllApis() {
        return new KltSdkApi[]{
            ACTIVITIES_ENTRANCE,
            ACTIVITY_HAS_BROWSED,
            TENANT_AI_MODEL_STATUS,
            GET_PERSON_MAP_LIST,
            GET_RECOMMEND_MAP_LIST,
            POST_CANCEL_STUDY_MAP,
            POST_JOIN_STUDY_MAP,
            GET_MY_CERTIFICATE_LIST,
            POST_SEARCH_AND_CATEGORY,
            GET_EXTERNAL_EXAM_INFO,
            FIND_EXAM_RESULT_PAGED,
            GET_CITY_ID_BY_NAME
        };
    }

    /**
     * Returns the same string as the public apiPath field.
     */
    public String getSdkApi() {
        return apiPath;
    }
}
