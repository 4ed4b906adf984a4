package com.huawei.android.klt.home.index.repository;

import com.google.gson.Gson;
import com.huawei.android.klt.core.data.BaseRepository;
import com.huawei.android.klt.core.system.HttpParamUtil;
import com.huawei.android.klt.home.data.bean.RankingSearchParamMoreBean;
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
    public Observable getPortalPage(String id, String moduleId, String labelId, boolean isDecoratePlateCardData) {
        return createService(HomeApi.class).getPortalPage(id, moduleId, labelId, isDecoratePlateCardData);
    }

    /**
     * 请求首页模板数据
     *
     * @param id 页面的ID
     */
    public Observable getPageTempDetail(String id) {
        return createService(HomeApi.class).getPageTempDetail(id);
    }

    /**
     * 请求首页导航数据
     *
     * @param schoolId 学校的ID
     */
    public Observable getNavigations(String schoolId) {
        return createService(HomeApi.class).getNavigations(schoolId);
    }

    /**
     * 批量查询课程列表预约情况
     *
     * @param body 请求体
     */
    public Observable batchSelectIsAppointment(String body) {
        return createService(HomeApi.class).batchSelectIsAppointment(body);
    }

    /**
     * 请求学校开学信息
     *
     * @param tenantId 租户id
     */
    public Observable getSchoolOpenDetails(String tenantId) {
        return createService(HomeApi.class).getSchoolOpenDetails(tenantId);
    }

    /**
     * 请求首页未读数据
     */
    public Observable getMessageCount() {
        // The push client type is always sent as 2; callers cannot choose it.
        return createService(HomeApi.class).getMessageCount(2);
    }

    /**
     * 请求我的学习圈列表
     *
     * @param page 页面数
     * @param size 条数
     */
    public Observable getLearningCircleList(int page, int size) {
        return createService(HomeApi.class).getLearningCircleList(page, size);
    }

    /**
     * 删除学习圈
     *
     * @param learningCircleId id
     */
    public Observable deleteLearningCircle(String learningCircleId) {
        return createService(HomeApi.class).deleteLearningCircle(learningCircleId);
    }


    /**
     * 请求精选课程数据
     *
     * @param pageNumber 第几页
     * @param orderBy    排序
     */
    public Observable getOfferingPackages(int pageNumber, String orderBy) {
        // Page size is fixed at 10 for this request.
        return createService(HomeApi.class).getOfferingPackages(pageNumber, 10, orderBy);
    }

    /**
     * 排行榜数据请求
     *
     * @param type     排行榜类型
     * @param moduleId 模块id
     * @param labelId  角色id
     */
    public Observable getLeaderboardResource(int type, String moduleId, String labelId) {
        return createService(HomeApi.class).getLeaderboardResource(type, moduleId, labelId);
    }

    /**
     * 搜索框多数据联想
     *
     * @param word 输入的关键字
     */
    public Observable searchTips(String word) {
        return createService(HomeApi.class).getSearchTips(word);
    }

    /**
     * 专区搜索
     *
     * @param currPage 页码
     * @param category 分类
     */
    public Observable searchSpecialResource(int currPage, String category, boolean isData, String sort, String source, String cardType, String moduleId, String labelId) {
        // 关键字传 ""
        if (isData) {
            // Page size is fixed at 10 and platform at 1. The V2 call takes no sort, source,
            // cardType, moduleId or labelId, so those arguments are ignored when isData is true.
            return createService(HomeApi.class).searchSpecialResourceV2(category, "", currPage, 10, 1);
        } else {
            return createService(HomeApi.class).searchSpecialResource(category, "", currPage, 10, 1, sort, source, cardType, moduleId, labelId);
        }
    }

    /**
     * 点赞
     *
     * @param body 请求体
     */
    public Observable likeResource(String body) {
        return createService(HomeApi.class).likeResource(body);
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
    public Observable getManualUpdateMore(String pageDetailsUuid, String cardId, String moduleId, String labelId, int currPage, int pageSize) {
        return createService(HomeApi.class).getManualUpdateMore(pageDetailsUuid, cardId, moduleId, labelId, currPage, pageSize);
    }

    /**
     * 查询帖子列表
     *
     * @param durationType 帖子时间段
     * @param limit        条数
     * @param page         页码
     * @param resourceList 资源类型列表
     */
    public Observable getCommunityPostList(String durationType, int limit, int page, List resourceList, String sortType,
                                           String type, String moduleId, List categoryIds) {
        // Each element of the two lists is sent as a repeated resourceTypeList[] or categoryIds[]
        // query parameter.
        return createService(HomeApi.class).getCommunityPostList(durationType, limit, page, resourceList,
                sortType, type, moduleId, categoryIds);
    }

    /**
     * 预约开播提醒
     *
     * @param liveId   直播id
     * @param isGlobal 是否为全局预约调用的接口
     */
    public Observable getScheduleLiveBroadcast(String liveId, boolean isGlobal) {
        if (isGlobal) {
            // 请求全局预约接口
            return createService(HomeApi.class).getGlobalScheduleLiveBroadcast(liveId);
        } else {
            // 请求普通预约接口
            return createService(HomeApi.class).getScheduleLiveBroadcast(liveId);
        }
    }

    /**
     * 取消预约开播提醒
     *
     * @param liveId 直播id
     */
    public Observable cancelLiveAppointment(String liveId) {
        return createService(HomeApi.class).cancelAppointment(liveId);
    }

    /**
     * 首页搜索
     */
    public Observable searchAndCategory(SearchAndCategoryParamBean paramBean) {
        // The bean is sent as a JSON string made by Gson, matching the JSON content type that the
        // endpoint declares.
        return createService(HomeApi.class).searchAndCategory(new Gson().toJson(paramBean));
    }

    /**
     * 搜索视频
     *
     * @param pageNumber 页码
     * @param pageSize   条数
     * @param orderBy    排序方式
     */
    public Observable searchVideoResource(int pageNumber, int pageSize, String orderBy) {
        // Platform is always sent as 1.
        return createService(HomeApi.class).searchVideoResource(1, pageNumber, pageSize, orderBy);
    }

    /**
     * 搜索考试
     *
     * @param pageNumber 页码
     * @param pageSize   条数
     * @param orderBy    排序方式
     */
    public Observable searchExam(int pageNumber, int pageSize, String orderBy, boolean isData, String moduleId, String labelId) {
        if (isData) {
            // The V2 endpoint takes no moduleId or labelId, so both are ignored when isData is
            // true.
            return createService(HomeApi.class).searchExamResourceV2(pageNumber, pageSize, orderBy);
        } else {
            return createService(HomeApi.class).searchExamResource(pageNumber, pageSize, orderBy, moduleId, labelId);
        }
    }

    /**
     * 获取发布资源
     */
    public Observable searchPublishResource(int pageNumber, int pageSize) {
        // Platform and version are both fixed at 1.
        return createService(HomeApi.class).getPublishResource(1, 1, pageNumber, pageSize);
    }

    /**
     * 获取搜索历史和热搜
     */
    public Observable getHotSearch() {
        return createService(HomeApi.class).getHotSearch();
    }

    /**
     * 清除所有搜索历史
     */
    public Observable clearSearchHistory() {
        return createService(HomeApi.class).clearSearchHistory();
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
    public Observable getRankingMore(String orderBy, String dataType, String moduleId, String labelId, int page, int pageSize) {
        // Only orderBy, moduleId, labelId, page and pageSize come straight from the caller.
        // dataType selects resourceTypes, type and orderRule.
        RankingSearchParamMoreBean paramMoreBean = new RankingSearchParamMoreBean();
        paramMoreBean.orderBy = orderBy;
        paramMoreBean.moduleId = moduleId;
        paramMoreBean.labelId = labelId;
        // dataType must not be null, because a switch on a null String throws
        // NullPointerException. An unlisted value such as "0" skips every case, so resourceTypes,
        // type and orderRule are not assigned here.
        switch (dataType) {
            // Cases "1" to "6" all use type "1000". Cases "1" to "3" differ only in resourceTypes.
            // Cases "4" to "6" send null resourceTypes and differ only in orderRule.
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
            // Cases "7" to "9" use type "16". For example, "8" gives resourceTypes "2", type "16"
            // and orderRule "0", while "9" differs from "7" only in orderRule, "0" versus "2".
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
        paramMoreBean.page = page;
        paramMoreBean.pageSize = pageSize;
        // The bean's fields are sent as query parameters through the map built by toFieldMap.
        return createService(HomeApi.class).getHottestCardMoreData(HttpParamUtil.toFieldMap(paramMoreBean));
    }

}
