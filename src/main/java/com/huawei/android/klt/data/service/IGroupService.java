/*
 * Retrofit calls that create, list, page through and batch-update school groups and departments,
 * plus a permission check for one department. page and pageSize drive paging on each list call,
 * and JSON bodies are passed in as ready-made strings.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.GroupData;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.data.bean.group.GroupPermissionData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IGroupService {
    @Headers({"Content-Type:application/json"})
    @POST("api/school/groups/")
    Call<GroupBean> createGroup(@Body String body);

    @GET("api/school/groups/?isDepartment=true")
    Call<GroupListData> getDepartmentGroups(@Query("tenantId") String tenantId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/km/v1/groups/?isDepartment=true")
    Call<GroupListData> getKmDepartmentGroups(@Query("tenantId") String tenantId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * groupId appears twice: pathGroupId fills the path segment and groupId is sent again as a
     * query parameter, so callers supply both separately.
     */
    @GET("api/km/v2/{groupId}/subGroups/")
    Call<GroupListData> getKmSubGroups(@Path("groupId") String pathGroupId, @Query("groupId") String groupId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/school/groups/{groupId}")
    Call<GroupData> getGroupData(@Path("groupId") String groupId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/school/groups/{groupId}/subGroups/")
    Call<GroupListData> getSubGroups(@Path("groupId") String pathGroupId, @Query("groupId") String groupId, @Query("page") int page, @Query("pageSize") int pageSize);

    @Headers({"Content-Type:application/json"})
    @POST("api/school/groups/batch/")
    Call<String> batchUpdateGroups(@Body String body);

    @PUT("api/school/groups/updateAllGroupClick?clickedStats=1")
    Call<String> updateAllGroupClick();
    /**
     * Unlike the other department calls, the paging values are strings here, and Retrofit omits
     * any null one from the query.
     */
    @GET("api/school/groups/")
    Call<GroupListData> queryDepartmentGroups(@Query("isDepartment") String isDepartment, @Query("page") String page, @Query("pageSize") String pageSize, @Query("tenantId") String tenantId);
    @GET("api/organization/dept/permission/hasDeptPermission")
    Call<GroupPermissionData> getDeptPermission(@Query("deptId") String deptId);
}
