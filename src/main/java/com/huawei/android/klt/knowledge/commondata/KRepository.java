/*
 * Wraps the knowledge service calls used by this module. Every method obtains an IKnowledgeService
 * from createService and returns its String Observable unchanged, leaving subscription and
 * threading to the caller. Most methods only forward their arguments plus fixed values such as a
 * page size of 20 or "desc" order. queryResources is the one place that assembles a JSON request
 * body. Each wrapper's body names the service method it forwards to; rely on that call when
 * reusing a wrapper.
 */
package com.huawei.android.klt.knowledge.commondata;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseRepository;
import com.huawei.android.klt.knowledge.commondata.remote.bean.IKnowledgeService;
import com.huawei.android.klt.knowledge.core.KLogger;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知识库网络请求类，通过继承BaseRepository拿到服务对象，采用rxjava框架进行网络请求
 */
public class KRepository extends BaseRepository {

    /**
     * Log tag used when building the queryResources body fails.
     */
    public static final String TAG = "KRepository";

    public Observable<String> fetchMainCategories() {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).hasLibrary();
    }

    public Observable<String> fetchLibraryList() {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getLibPermission();
    }

    public Observable<String> fetchPagedResources(int pageIndex) {
        // The page size is fixed at 20; pageIndex goes through as given.
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getArticles(20, pageIndex);
    }

    public Observable<String> fetchDepartmentLibraries(String libId, String catalogId, String llcId, String groupId) {
        // All four arguments are passed to getCatalog in the same order.
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getCatalog(libId, catalogId, llcId, groupId);
    }

    public Observable<String> fetchSubDepartments(String deptId, String llcId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getCatalogAllResources(deptId, llcId);
    }

    /**
     * Search returns at most 20 results, the communities after keyword (a community id) whose name holds
     * catalogId (the search word). The type is always an empty string.
     */
    public Observable<String> searchLibraries(String keyword, String catalogId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class))
            .searchCommunities(keyword, 20, "", catalogId);
    }

    public Observable<String> fetchLibrariesPage(int pageIndex) {
        // The first and last arguments are fixed at 1 and 0; only pageIndex varies.
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getTopCommunities(1, pageIndex, 0);
    }

    public Observable<String> fetchLibraryDetail(String llcId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).joinCommunity(llcId);
    }

    public Observable<String> searchResourcesByCatalog(
        String catalogId,
        String libId,
        String deptId,
        String llcId,
        int pageIndex,
        JSONArray permArray
    ) {
        // Delegates with an empty title and order type 1, so results are filtered only by catalog,
        // library, the two ids and the permission paths.
        return queryResources(catalogId, libId, "", deptId, llcId, pageIndex, 1, permArray);
    }

    public Observable<String> queryResources(
        String catalogId,
        String libId,
        String keyword,
        String deptId,
        String llcId,
        int pageIndex,
        int orderType,
        JSONArray permArray
    ) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With Android's JSONObject, putting a null value removes the key, so a null argument
            // leaves that field out of the body instead of sending null.
            jsonObject.put("catalogId", catalogId);
            jsonObject.put("libId", libId);
            jsonObject.put("title", keyword);
            // The key mapping crosses over: the deptId parameter is sent as "communityId" and the
            // llcId parameter as "deptId", so callers must pass values in that order.
            jsonObject.put("communityId", deptId);
            jsonObject.put("deptId", llcId);
            jsonObject.put("page", pageIndex);
            // Each page holds 20 items, sorted by orderType in descending order.
            jsonObject.put("limit", 20);
            jsonObject.put("sortType", orderType);
            jsonObject.put("orderByType", "desc");
            // permArray is sent as the JSON array under "categoryPaths".
            jsonObject.put("categoryPaths", permArray);
        } catch (JSONException e) {
            // A failed put is only logged; the body built so far is still sent.
            KLogger.logDebug(TAG, e.getMessage());
        }
        return ((IKnowledgeService) createService(IKnowledgeService.class))
            .createLibArticle(jsonObject.toString());
    }

    public Observable<String> fetchCommunityResources(String llcId, String deptId, int currentHasChildId) {
        // Fixed arguments are 20, 0 and "0"; the caller supplies the two ids and
        // currentHasChildId.
        return ((IKnowledgeService) createService(IKnowledgeService.class))
            .getMyCommunities(llcId, 20, 0, deptId, "0", currentHasChildId);
    }

    public Observable<String> fetchResourceDetail(String resourceId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).removeMembers(resourceId);
    }

    public Observable<String> fetchCourseList(String deptId, String llcId) {
        // A non-empty deptId selects the community call; otherwise llcId goes to the resource
        // call. For example, deptId "" with llcId "x" uses getResourceLibsObservable. Both calls
        // pass "1" and "desc".
        if (!TextUtils.isEmpty(deptId)) {
            return ((IKnowledgeService) createService(IKnowledgeService.class)).getCommunityLibsObservable(deptId, "1", "desc");
        } else {
            return ((IKnowledgeService) createService(IKnowledgeService.class)).getResourceLibsObservable(llcId, "1", "desc");
        }
    }

    public Observable<String> fetchResourceStatus(String resourceId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getCategoryTemplate(resourceId);
    }

    public Observable<String> fetchDeptInfo(String deptId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getTemplateView(deptId);
    }

    public Observable<String> getCardList(String communityId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getCommunityCards(communityId);
    }

    public Observable<String> getPermissionInfo(String communityId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getCommunityPermission(communityId);
    }

    public Observable<String> getDiscussList(String moduleId, int pageIndex, String type) {
        // Returns 20 items per page.
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getDiscussions(moduleId, pageIndex, 20, type);
    }

    public Observable<String> getTopDiscussList(String moduleId, int pageIndex, String type) {
        // No page size is passed here, unlike getDiscussList.
        return ((IKnowledgeService) createService(IKnowledgeService.class)).getTopDiscussions(moduleId, pageIndex, type);
    }

    /**
     * Search returns at most 20 results a page.
     */
    public Observable<String> searchDiscuss(String moduleId, int pageIndex, String catalogId, String keyword) {
        return ((IKnowledgeService) createService(IKnowledgeService.class))
            .searchDiscussions(moduleId, pageIndex, 20, catalogId, keyword);
    }

    public Observable<String> deleteCommunity(String communityId) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).deleteCommunity(communityId);
    }

    public Observable<String> createCommunity(String body) {
        return ((IKnowledgeService) createService(IKnowledgeService.class)).createCommunity(body);
    }
}
