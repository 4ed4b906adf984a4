/*
 * Thin layer over the HomeApi Retrofit interface. Each method calls the inherited createService,
 * casts the result to HomeApi and forwards its arguments, returning the Observable unchanged. Some
 * methods fix arguments the caller cannot supply, such as page size 10, platform 1 or push client
 * 2. Others choose between two endpoints on a boolean, or turn a parameter object into a JSON body
 * or a query map. The class declares no fields, and createService is called again on every
 * request.
 */
package com.huawei.android.klt.home.index.repository;

import com.google.gson.Gson;
import com.huawei.android.klt.core.data.BaseRepository;
import com.huawei.android.klt.core.system.HttpParamUtil;
import com.huawei.android.klt.widget.comment.data.FavoriteData;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.home.data.bean.CustomRankingMoreBean;
import com.huawei.android.klt.home.data.bean.ExamSearchResourceBean;
import com.huawei.android.klt.home.data.bean.GetTopicDataBean;
import com.huawei.android.klt.home.data.bean.HomeDeleteLearnBean;
import com.huawei.android.klt.home.data.bean.HomePackageMoreBean;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.HomePageLearnCircleBean;
import com.huawei.android.klt.home.data.bean.HomePostMoreBean;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.data.bean.ManualUpdateMoreBean;
import com.huawei.android.klt.home.data.bean.MsgCountBean;
import com.huawei.android.klt.home.data.bean.PageTempDetailBean;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.data.bean.RankingSearchParamMoreBean;
import com.huawei.android.klt.home.data.bean.ReservationLiveBean;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryBean;
import com.huawei.android.klt.home.data.bean.SearchHintBean;
import com.huawei.android.klt.home.data.bean.SearchHistoryAndHot;
import com.huawei.android.klt.home.data.bean.VideoSearchResourceBean;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryParamBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 首页网络请求仓库
 */
public class HomeRepository extends BaseRepository {

    /**
     * 请求首页页面数据
     *
     * @param id                      页面的ID
     * @param moduleId                模块ID
     * @param labelId                 角色ID
     * @param isDecoratePlateCardData isDecoratePlateCard 查询参数
     */
    public Observable<HomePageBean> getPortalPage(String id, String moduleId, String labelId, boolean isDecoratePlateCardData) {
        // The four arguments become query parameters. The endpoint path already carries
        // platform=1, so no platform is passed.
        return ((HomeApi) createService(HomeApi.class)).getPortalPage(id, moduleId, labelId, isDecoratePlateCardData);
    }

    /**
     * 请求首页模板数据
     *
     * @param id 页面的ID
     */
    public Observable<PageTempDetailBean> getPageTempDetail(String id) {
        // The id is sent as the pageId query parameter of the page-details endpoint.
        return ((HomeApi) createService(HomeApi.class)).getPageTempDetail(id);
    }

    /**
     * 请求首页导航数据
     *
     * @param schoolId 学校的ID
     */
    public Observable<HomeTabBean> getNavigations(String schoolId) {
        // schoolId is forwarded without any check, so validating it is left to the caller.
        return ((HomeApi) createService(HomeApi.class)).getNavigations(schoolId);
    }

    /**
     * 批量查询课程列表预约情况
     *
     * @param body 请求体
     */
    public Observable<String> batchSelectIsAppointment(String body) {
        // The string is posted as-is under a JSON content-type header, so the caller must pass
        // already serialised JSON. The reply comes back as a raw String rather than a bean.
        return ((HomeApi) createService(HomeApi.class)).batchSelectIsAppointment(body);
    }

    /**
     * 请求学校开学信息
     *
     * @param tenantId 租户id
     */
    public Observable<SchoolOpenDetailsBean> getSchoolOpenDetails(String tenantId) {
        return ((HomeApi) createService(HomeApi.class)).getSchoolOpenDetails(tenantId);
    }

    /**
     * 请求首页未读数据
     */
    public Observable<MsgCountBean> getMessageCount() {
        // The pushClient value 2 is fixed here, so callers cannot ask for another client type.
        return ((HomeApi) createService(HomeApi.class)).getMessageCount(2);
    }

    /**
     * 请求我的学习圈列表
     *
     * @param page 页面数
     * @param size 条数
     */
    public Observable<HomePageLearnCircleBean> getLearningCircleList(int page, int size) {
        return ((HomeApi) createService(HomeApi.class)).getLearningCircleList(page, size);
    }

    /**
     * 删除学习圈
     *
     * @param learningCircleId id
     */
    public Observable<HomeDeleteLearnBean> deleteLearningCircle(String learningCircleId) {
        // The id fills the {id} path segment of a DELETE request.
        return ((HomeApi) createService(HomeApi.class)).deleteLearningCircle(learningCircleId);
    }


    /**
     * 请求精选课程数据
     *
     * @param pageNumber 第几页
     * @param orderBy    排序
     */
    public Observable<HomePackageMoreBean> getOfferingPackages(int pageNumber, String orderBy) {
        // Page size is fixed at 10 here; callers control only the page number and the order.
        return ((HomeApi) createService(HomeApi.class)).getOfferingPackages(pageNumber, 10, orderBy);
    }

    /**
     * 排行榜数据请求
     *
     * @param type     排行榜类型
     * @param moduleId 模块id
     * @param labelId  角色id
     */
    public Observable<RankingBean> getLeaderboardResource(int type, String moduleId, String labelId) {
        // type fills the {type} path segment, so for example type 2 requests
        // leaderboard-resource/2.
        return ((HomeApi) createService(HomeApi.class)).getLeaderboardResource(type, moduleId, labelId);
    }

    /**
     * 搜索框多数据联想
     *
     * @param word 输入的关键字
     */
    public Observable<SearchHintBean> searchTips(String word) {
        return ((HomeApi) createService(HomeApi.class)).getSearchTips(word);
    }

    /**
     * 专区搜索
     *
     * @param currPage 页码
     * @param category 分类
     */
    public Observable<GetTopicDataBean> searchSpecialResource(int currPage, String category, boolean isData, String sort, String source, String cardType, String moduleId, String labelId) {
        // 关键字传 ""
        if (isData) {
            // When isData is true, the v2 endpoint is used with only category, page, size 10 and
            // platform 1. The sort, source, cardType, moduleId and labelId arguments are dropped.
            return ((HomeApi) createService(HomeApi.class)).searchSpecialResourceV2(category, "", currPage, 10, 1);
        } else {
            // Otherwise the v1 endpoint receives the same fixed keyword, size and platform, plus
            // all the filter arguments.
            return ((HomeApi) createService(HomeApi.class)).searchSpecialResource(category, "", currPage, 10, 1, sort, source, cardType, moduleId, labelId);
        }
    }

    /**
     * 点赞
     *
     * @param body 请求体
     */
    public Observable<FavoriteData> likeResource(String body) {
        // The body is posted as a raw JSON string that the caller has already built.
        return ((HomeApi) createService(HomeApi.class)).likeResource(body);
    }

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
    public Observable<ManualUpdateMoreBean> getManualUpdateMore(String pageDetailsUuid, String cardId, String moduleId, String labelId, int currPage, int pageSize) {
        // All six arguments are forwarded in order; the endpoint path fixes platform=1.
        return ((HomeApi) createService(HomeApi.class)).getManualUpdateMore(pageDetailsUuid, cardId, moduleId, labelId, currPage, pageSize);
    }

    /**
     * 查询帖子列表
     *
     * @param durationType 帖子时间段
     * @param limit        条数
     * @param page         页码
     * @param resourceList 资源类型列表
     */
    public Observable<HomePostMoreBean> getCommunityPostList(String durationType, int limit, int page, List resourceList, String sortType,
                                           String type, String moduleId, List categoryIds) {
        // Each list becomes a repeated array-style query parameter (resourceTypeList[] and
        // categoryIds[]). The lists are raw-typed here, so their element type is not checked at
        // compile time.
        return ((HomeApi) createService(HomeApi.class)).getCommunityPostList(durationType, limit, page, resourceList,
                sortType, type, moduleId, categoryIds);
    }

    /**
     * 预约开播提醒
     *
     * @param liveId   直播id
     * @param isGlobal 是否为全局预约调用的接口
     */
    public Observable<ReservationLiveBean> getScheduleLiveBroadcast(String liveId, boolean isGlobal) {
        // Both branches take only the live id and return the same bean type, so callers handle
        // either result the same way.
        if (isGlobal) {
            // 请求全局预约接口
            return ((HomeApi) createService(HomeApi.class)).getGlobalScheduleLiveBroadcast(liveId);
        } else {
            // 请求普通预约接口
            return ((HomeApi) createService(HomeApi.class)).getScheduleLiveBroadcast(liveId);
        }
    }

    /**
     * 取消预约开播提醒
     *
     * @param liveId 直播id
     */
    public Observable<ReservationLiveBean> cancelLiveAppointment(String liveId) {
        // Cancelling has a single endpoint; unlike scheduling, there is no global variant.
        return ((HomeApi) createService(HomeApi.class)).cancelAppointment(liveId);
    }

    /**
     * 首页搜索
     */
    public Observable<SearchAndCategoryBean> searchAndCategory(SearchAndCategoryParamBean paramBean) {
        // A fresh Gson instance serialises the bean into the JSON body. By Gson's default, null
        // fields are left out, so unset fields are not sent.
        return ((HomeApi) createService(HomeApi.class)).searchAndCategory(new Gson().toJson(paramBean));
    }

    /**
     * 搜索视频
     *
     * @param pageNumber 页码
     * @param pageSize   条数
     * @param orderBy    排序方式
     */
    public Observable<VideoSearchResourceBean> searchVideoResource(int pageNumber, int pageSize, String orderBy) {
        // Platform is fixed to 1, while the caller sets page, size and order.
        return ((HomeApi) createService(HomeApi.class)).searchVideoResource(1, pageNumber, pageSize, orderBy);
    }

    /**
     * 搜索考试
     *
     * @param pageNumber 页码
     * @param pageSize   条数
     * @param orderBy    排序方式
     */
    public Observable<ExamSearchResourceBean> searchExam(int pageNumber, int pageSize, String orderBy, boolean isData, String moduleId, String labelId) {
        // isData selects the v2 exam search, which takes no moduleId or labelId. The v1 branch
        // sends both.
        if (isData) {
            return ((HomeApi) createService(HomeApi.class)).searchExamResourceV2(pageNumber, pageSize, orderBy);
        } else {
            return ((HomeApi) createService(HomeApi.class)).searchExamResource(pageNumber, pageSize, orderBy, moduleId, labelId);
        }
    }

    /**
     * 获取发布资源
     */
    public Observable<PortalSearchBean> searchPublishResource(int pageNumber, int pageSize) {
        // Both platform and version are fixed to 1, so only paging varies.
        return ((HomeApi) createService(HomeApi.class)).getPublishResource(1, 1, pageNumber, pageSize);
    }

    /**
     * 获取搜索历史和热搜
     */
    public Observable<SearchHistoryAndHot> getHotSearch() {
        return ((HomeApi) createService(HomeApi.class)).getHotSearch();
    }

    /**
     * 清除所有搜索历史
     */
    public Observable<SearchHistoryAndHot> clearSearchHistory() {
        // History is cleared with a GET request, and the reply uses the same bean type as
        // getHotSearch.
        return ((HomeApi) createService(HomeApi.class)).clearSearchHistory();
    }

    /**
     * 排行榜更多
     *
     * @param orderBy  排序字段
     * @param dataType 数据类型，决定资源类型、类型和排序规则
     * @param moduleId 模块id
     * @param labelId  角色id
     * @param page     当前页
     * @param pageSize 数据大小
     * @return Observable
     */
    public Observable<CustomRankingMoreBean> getRankingMore(String orderBy, String dataType, String moduleId, String labelId, int page, int pageSize) {
        // Builds the query for the ranking "more" request. orderBy, moduleId and labelId are
        // copied first, then dataType picks resourceTypes, type and orderRule. Finally paging is
        // set and the bean is flattened into a query map.
        RankingSearchParamMoreBean paramMoreBean = new RankingSearchParamMoreBean();
        paramMoreBean.orderBy = orderBy;
        paramMoreBean.moduleId = moduleId;
        paramMoreBean.labelId = labelId;
        // dataType must not be null, because switching on a null String throws a
        // NullPointerException. Values outside "1" to "9" fall to default and leave resourceTypes,
        // type and orderRule at the bean's initial values.
        switch (dataType) {
            // Cases "1" to "3" differ only in resourceTypes (6, 7, 5) and share type 1000 and
            // orderRule 2.
            case "1":
                paramMoreBean.resourceTypes = "6";
                paramMoreBean.type = "1000";
                paramMoreBean.orderRule = "2";
                break;
            case "2":
                paramMoreBean.resourceTypes = "7";
                paramMoreBean.type = "1000";
                paramMoreBean.orderRule = "2";
                break;
            case "3":
                paramMoreBean.resourceTypes = "5";
                paramMoreBean.type = "1000";
                paramMoreBean.orderRule = "2";
                break;
            // Cases "4" to "6" set resourceTypes to null and vary only orderRule (2, 3, 4).
            case "4":
                paramMoreBean.resourceTypes = null;
                paramMoreBean.type = "1000";
                paramMoreBean.orderRule = "2";
                break;
            case "5":
                paramMoreBean.resourceTypes = null;
                paramMoreBean.type = "1000";
                paramMoreBean.orderRule = "3";
                break;
            case "6":
                paramMoreBean.resourceTypes = null;
                paramMoreBean.type = "1000";
                paramMoreBean.orderRule = "4";
                break;
            // Cases "7" to "9" use type 16. For example, "8" gives resourceTypes 2 with orderRule
            // 0, and "9" differs from it only by resourceTypes 1.
            case "7":
                paramMoreBean.resourceTypes = "1";
                paramMoreBean.type = "16";
                paramMoreBean.orderRule = "2";
                break;
            case "8":
                paramMoreBean.resourceTypes = "2";
                paramMoreBean.type = "16";
                paramMoreBean.orderRule = "0";
                break;
            case "9":
                paramMoreBean.resourceTypes = "1";
                paramMoreBean.type = "16";
                paramMoreBean.orderRule = "0";
                break;
            default:
                break;
        }
        // Paging is set after the switch, so it applies to every dataType, including unknown ones.
        paramMoreBean.page = page;
        paramMoreBean.pageSize = pageSize;
        // HttpParamUtil.toFieldMap turns the bean into the map sent through @QueryMap to the
        // hottest-card endpoint.
        return ((HomeApi) createService(HomeApi.class)).getHottestCardMoreData(HttpParamUtil.toFieldMap(paramMoreBean));
    }

}
