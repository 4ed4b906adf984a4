/*
 * Declares the Retrofit endpoints the knowledge module calls for articles, resource libraries and
 * their catalogs, communities, circles and activities. Every path is relative, so Retrofit
 * resolves it against the base URL of the instance that creates this interface. Call methods send
 * nothing until the caller executes or enqueues them, while Observable methods send the request on
 * subscription. Most responses arrive as raw String bodies that callers parse themselves; only the
 * km-next circle and activity endpoints convert to typed beans. POST bodies are Strings the caller
 * builds as JSON text, matching the declared Content-Type header.
 */
package com.huawei.android.klt.knowledge.commondata.remote.bean;

import com.huawei.android.klt.knowledge.commondata.bean.KLTO3ActivityCategoryListData;
import com.huawei.android.klt.knowledge.commondata.bean.O3ActivityListBean;
import com.huawei.android.klt.knowledge.commondata.bean.O3CircleListBean;
import com.huawei.android.klt.knowledge.commondata.bean.O3CircleOperateBean;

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
 * Retrofit's create() generates the implementation of these methods at runtime from the
 * annotations.
 */
public interface IKnowledgeService {
    /**
     * The body is a caller-built JSON string. The result converts to O3CircleOperateBean, the same
     * type exitCircle returns, so one result type covers joining and leaving a circle.
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/km-next/sxzservicegroup/web/circle-user/v1/add-circle")
    Call<O3CircleOperateBean> addCircle(@Body String body);

    /**
     * page and limit are primitive ints, so both are always sent; unlike a null String query, they
     * cannot be left out.
     */
    @GET("api/km/v1/articles")
    Observable<String> getArticles(@Query("limit") int limit,
                                   @Query("page") int page);

    /**
     * Retrofit drops any null String argument from the query string instead of sending it, so each
     * of these four filters can be omitted by passing null.
     */
    @GET("api/km/v1/resourcelib/catalog")
    Observable<String> getCatalog(@Query("moduleId") String moduleId,
                                  @Query("moduleType") String moduleType,
                                  @Query("apiVersion") String apiVersion,
                                  @Query("resourceId") String resourceId);

    /**
     * Takes the same moduleId and moduleType pair as getCatalog, without the apiVersion and
     * resourceId filters.
     */
    @GET("api/km/v1/resourcelib/catalog/allresource")
    Observable<String> getCatalogAllResources(@Query("moduleId") String moduleId,
                                              @Query("moduleType") String moduleType);

    @GET("api/km/v1/resourcelib/category/tmpl")
    Observable<String> getCategoryTemplate(@Query("moduleId") String moduleId);

    /**
     * The id is URL-encoded into the path; a null id makes Retrofit throw when the request is
     * built, because path values cannot be omitted.
     */
    @GET("api/category/v1/templates/view/{id}")
    Observable<String> getTemplateView(@Path("id") String id);

    @Headers({"Content-Type:application/json"})
    @POST("api/km/v3/lib/articles")
    Observable<String> createLibArticle(@Body String body);

    /**
     * Joining is a PUT on the v2 members path, while leaving is the DELETE on the v1 path below,
     * so each operation carries its own version.
     */
    @PUT("api/km/v2/{communityId}/members")
    Observable<String> joinCommunity(@Path("communityId") String communityId);

    @DELETE("api/km/v1/{communityId}/members")
    Observable<String> removeMembers(@Path("communityId") String communityId);

    /**
     * lastCommunityId is sent next to limit; a null cursor, type or communityName is omitted,
     * while limit is always present.
     */
    @GET("api/km/v1/communities")
    Observable<String> searchCommunities(@Query("lastCommunityId") String lastCommunityId,
                                         @Query("limit") int limit,
                                         @Query("type") String type,
                                         @Query("communityName") String communityName);

    /**
     * Mixes a cursor with offset and page; the three int parameters are always sent, so callers
     * must supply a value for each.
     */
    @GET("api/km/v1/my-communities")
    Observable<String> getMyCommunities(@Query("lastCommunityId") String lastCommunityId,
                                        @Query("limit") int limit,
                                        @Query("offset") int offset,
                                        @Query("type") String type,
                                        @Query("sorting") String sorting,
                                        @Query("page") int page);

    /**
     * Same endpoint as getResourceLibsObservable. This Call form adds the JSON Content-Type header
     * and leaves the choice of thread to the caller, through execute or enqueue.
     */
    @GET("api/km/v2/resourcelib")
    @Headers({"Content-Type:application/json"})
    Call<String> getResourceLibs(@Query("deptId") String deptId,
                                 @Query("sortType") String sortType,
                                 @Query("orderByType") String orderByType);

    /**
     * Same endpoint as getCommunityLibsObservable, in the Call form with the JSON header.
     */
    @GET("api/km/v2/communities/libs")
    @Headers({"Content-Type:application/json"})
    Call<String> getCommunityLibs(@Query("communityId") String communityId,
                                  @Query("sortType") String sortType,
                                  @Query("orderByType") String orderByType);

    /**
     * Returns the raw existence response as a String for the caller to interpret;
     * checkCatalogExist below works the same way.
     */
    @GET("api/km/v1/library/exist")
    @Headers({"Content-Type:application/json"})
    Call<String> checkLibraryExist(@Query("libraryId") String libraryId);

    @GET("api/km/v1/catalog/exist")
    @Headers({"Content-Type:application/json"})
    Call<String> checkCatalogExist(@Query("moduleId") String moduleId,
                                   @Query("moduleType") String moduleType,
                                   @Query("catalogId") String catalogId);

    @GET("api/km/v1/dept/{deptId}")
    @Headers({"Content-Type:application/json"})
    Call<String> getDept(@Path("deptId") String deptId);

    @GET("api/km/v1/user/permission")
    @Headers({"Content-Type:application/json"})
    Call<String> getUserPermission();

    @GET("api/km/v1/lib/permission")
    @Headers({"Content-Type:application/json"})
    Observable<String> getLibPermission();

    @GET("api/km/v1/lib/search")
    @Headers({"Content-Type:application/json"})
    Call<String> searchLibrary(@Query("deptId") String deptId,
                               @Query("keyword") String keyword);

    @GET("api/km/v1/dept/lib/{deptId}")
    @Headers({"Content-Type:application/json"})
    Call<String> getDeptLibs(@Path("deptId") String deptId);

    @GET("api/km/v1/haslibrary")
    @Headers({"Content-Type:application/json"})
    Observable<String> hasLibrary();

    /**
     * All three parameters are ints and are always sent. Here sorting is numeric, unlike the
     * String sorting of getMyCommunities.
     */
    @GET("api/km/v1/communities/tops")
    Observable<String> getTopCommunities(@Query("duration") int duration, @Query("limit") int limit, @Query("sorting") int sorting);

    /**
     * Observable twin of getResourceLibs without the Content-Type header; no request is made until
     * something subscribes.
     */
    @GET("api/km/v2/resourcelib")
    Observable<String> getResourceLibsObservable(@Query("deptId") String deptId,
                                                 @Query("sortType") String sortType,
                                                 @Query("orderByType") String orderByType);

    @GET("api/km/v2/communities/libs")
    Observable<String> getCommunityLibsObservable(@Query("communityId") String communityId,
                                                  @Query("sortType") String sortType,
                                                  @Query("orderByType") String orderByType);

    /**
     * Retrofit merges params into the query and throws on a null key or value in the map.
     * forumCodes becomes one forumCode[] parameter per list element, and a null list adds none.
     */
    @GET("api/km-next/sxzserviceactivity/web/activity/v1/find-activitys")
    Call<O3ActivityListBean> getActivities(@QueryMap Map<String, Object> params,
                                           @Query("forumCode[]") List<String> forumCodes);

    /**
     * The whole query comes from the map, so the caller supplies every filter and paging key.
     */
    @GET("api/km-next/sxzservicegroup/web/circle/v1/select-circle")
    Call<O3CircleListBean> selectCircles(@QueryMap Map<String, Object> params);

    @GET("api/km-next/sxzserviceactivity/web/activity-category/v1/query-activity-category")
    Call<KLTO3ActivityCategoryListData> getActivityCategories();

    /**
     * Counterpart of addCircle, with the same JSON String body style and the same
     * O3CircleOperateBean result.
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/km-next/sxzservicegroup/web/circle-user/v1/exit-circle")
    Call<O3CircleOperateBean> exitCircle(@Body String body);

    /**
     * 圈子首页卡片（公告、轮播、讨论、动态、文库、推荐）
     */
    @GET("api/km/v1/communities/{communityId}/cards")
    @Headers({"Content-Type:application/json"})
    Observable<String> getCommunityCards(@Path("communityId") String communityId);

    /**
     * 圈子可见范围：部门与人员
     */
    @GET("api/km/v1/communities/{communityId}/permission")
    @Headers({"Content-Type:application/json"})
    Observable<String> getCommunityPermission(@Path("communityId") String communityId);

    /**
     * 讨论列表，分页大小为limit；type为排序方式
     */
    @GET("api/km/v1/discussions")
    @Headers({"Content-Type:application/json"})
    Observable<String> getDiscussions(@Query("moduleId") String moduleId, @Query("page") int page,
        @Query("limit") int limit, @Query("type") String type);

    /**
     * 置顶讨论
     */
    @GET("api/km/v1/discussions/tops")
    @Headers({"Content-Type:application/json"})
    Observable<String> getTopDiscussions(@Query("moduleId") String moduleId, @Query("page") int page,
        @Query("type") String type);

    /**
     * 按关键字搜索圈子内讨论
     */
    @GET("api/km/v1/discussions/search")
    @Headers({"Content-Type:application/json"})
    Observable<String> searchDiscussions(@Query("moduleId") String moduleId, @Query("page") int page,
        @Query("limit") int limit, @Query("catalogId") String catalogId, @Query("keyword") String keyword);

    /**
     * 圈子详情
     */
    @GET("api/km/v1/communities/{communityId}")
    @Headers({"Content-Type:application/json"})
    Call<String> getCommunityDetail(@Path("communityId") String communityId);

    /**
     * 圈子成员，分页大小为limit
     */
    @GET("api/km/v1/communities/{communityId}/members")
    @Headers({"Content-Type:application/json"})
    Call<String> getCommunityMembers(@Path("communityId") String communityId, @Query("page") int page,
        @Query("limit") int limit);

    /**
     * 解散圈子
     */
    @DELETE("api/km/v1/communities/{communityId}")
    @Headers({"Content-Type:application/json"})
    Observable<String> deleteCommunity(@Path("communityId") String communityId);

    /**
     * 创建或编辑圈子，body为圈子信息JSON
     */
    @POST("api/km/v1/communities")
    @Headers({"Content-Type:application/json"})
    Observable<String> createCommunity(@Body String body);
}
