/*
 * Retrofit calls for learning maps: member updates, paged listing, creation of maps and steps,
 * resource paging, and a set of generic GET, PUT and DELETE calls whose address comes from the
 * caller. JSON bodies are passed as prepared strings, and replies are either typed beans or raw
 * text.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.data.bean.PersonCenterResultBean;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapCreateBean;
import com.huawei.android.klt.data.bean.learningmap.MapStepCreateBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ILearningMapService {
    /**
     * mapId is placed in the path, where a null value makes the request fail when it is built.
     * tenant_id travels as a header.
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/personal-center/MapMember/updateMemberAll/{mapId}/")
    Call<PersonCenterResultBean> updateMapMembers(@Path("mapId") String mapId, @Header("tenant_id") String tenantId, @Body String body);

    @GET("api/personal-center/MapMember/deleteMemberMap/{mapId}/")
    Call<String> deleteMemberMap(@Path("mapId") String mapId);
    /**
     * Paging values go into the path, so pageNum 2 and pageSize 10 give learningMap/v1/2/10.
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/personal-center/learningMap/v1/{pageNum}/{pageSize}")
    Call<String> listLearningMaps(@Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Body String body);

    @HTTP(hasBody = true, method = "DELETE")
    @Headers({"Content-Type:application/json"})
    Call<StatusBean> deleteMapResource(@Url String url, @Body String body);

    @HTTP(hasBody = true, method = "DELETE")
    @Headers({"Content-Type:application/json"})
    Call<StatusBean> deleteMapByUrl(@Url String url, @Body String body);

    /**
     * The three URL GETs are identical apart from their names, and each returns the body as text.
     */
    @GET
    Call<String> fetchUrlData(@Url String url);

    @GET
    Call<String> fetchUrlPayload(@Url String url);

    @GET
    Call<String> fetchUrlText(@Url String url);

    /**
     * These PUT variants differ only in name, except that putMapItems returns raw text instead of
     * a StatusBean.
     */
    @Headers({"Content-Type:application/json"})
    @PUT
    Call<StatusBean> putMapData(@Url String url, @Body String body);

    @Headers({"Content-Type:application/json"})
    @PUT
    Call<StatusBean> putMapStatus(@Url String url, @Body String body);

    @Headers({"Content-Type:application/json"})
    @PUT
    Call<StatusBean> putMapByUrl(@Url String url, @Body String body);

    @Headers({"Content-Type:application/json"})
    @PUT
    Call<String> putMapItems(@Url String url, @Body String body);

    @Headers({"Content-Type:application/json"})
    @PUT
    Call<StatusBean> updateMapByUrl(@Url String url, @Body String body);

    @Headers({"Content-Type:application/json"})
    @POST
    Call<MapCreateBean> createMapByUrl(@Url String url, @Body String body);

    @Headers({"Content-Type:application/json"})
    @POST
    Call<MapStepCreateBean> createMapStepByUrl(@Url String url, @Body String body);
    @GET("api/personal-center/learningMap/{mapId}/")
    Call<String> getLearningMap(@Path("mapId") String mapId);
    @GET("api/personal-center/Step/Resource/{stepId}/")
    Call<String> getStepResources(@Path("stepId") String stepId,@Query("page") int page, @Query("pageSize") int pageSize);
}
