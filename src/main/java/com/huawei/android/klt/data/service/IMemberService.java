/*
 * Retrofit calls for school membership: adding and removing members; paged member lists for a
 * group, a school or unactivated members; single-member details and status; degree updates; and
 * quota and privilege lookups. Bodies are JSON strings, and list calls take page and pageSize.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.member.AddMemberData;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.data.bean.member.MemberListData;
import com.huawei.android.klt.data.bean.member.MemberOederNowBean;
import com.huawei.android.klt.data.bean.member.MemberSmsUpperLimitBean;
import com.huawei.android.klt.data.bean.member.MemberUpperLimitBean;
import com.huawei.android.klt.data.bean.school.InactiveMembersBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IMemberService {
    @Headers({"Content-Type:application/json"})
    @POST("api/school/members/")
    Call<AddMemberData> addMembers(@Body String body);

    @HTTP(hasBody = true, method = "DELETE", path = "api/school/members/")
    @Headers({"Content-Type:application/json"})
    Call<String> deleteMembers(@Body String body);

    @GET("api/school/groups/{groupId}/members/")
    Call<MemberListData> getGroupMembers(@Path("groupId") String groupId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/school/members/{userId}/")
    Call<MemberData> getMemberDetails(@Path("userId") String userId, @Query("tenantId") String tenantId);

    /**
     * Takes the same tenantId and userId queries as checkMemberValid but calls a caller-supplied
     * address. A null tenantId or userId is dropped from the query.
     */
    @GET
    Call<StatusBean> getMemberStatusByUrl(@Url String url, @Query("tenantId") String tenantId, @Query("userId") String userId);

    /**
     * The tenant id is a path segment here, whereas getMemberDetails passes it as a query
     * parameter.
     */
    @GET("api/school/schools/{tenantId}/members/")
    Call<String> getSchoolMembers(@Path("tenantId") String tenantId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/school/members/selectMemberStatus")
    Call<StatusBean> getMemberStatus(@Query("tenantId") String tenantId);

    @GET("api/ischool/v1/members/get-member-is-valid/")
    Call<StatusBean> checkMemberValid(@Query("tenantId") String tenantId, @Query("userId") String userId);

    /**
     * memberId in the path must be non-null, and the JSON body is sent as given.
     */
    @Headers({"Content-Type:application/json"})
    @PUT("api/school/members/{memberId}/memberdegres")
    Call<MemberData> updateMemberDegree(@Path("memberId") String memberId, @Body String body);

    /**
     * groupId comes after the paging values in this signature, unlike the group calls where the id
     * comes first. A null groupId is omitted.
     */
    @GET("api/school/schools/getUnactivatedMembers/")
    Call<InactiveMembersBean> getUnactivatedMembers(@Query("page") int page, @Query("pageSize") int pageSize, @Query("groupId") String groupId);

    /**
     * PUT with a fixed clickedStats=1 query and no body parameter.
     */
    @PUT("api/school/members/updateAllMemberClick?clickedStats=1")
    Call<String> updateAllMemberClick();

    @GET("api/assist/privilege/usegeMetering/queryAllAvailable")
    Call<MemberSmsUpperLimitBean> getSmsUpperLimit(@Query("privilTypeCode") String privilTypeCode);

    @GET("api/ischool/v1/open/schools/school-details")
    Call<SchoolOpenDetailsBean> getSchoolOpenDetails(@Query("tenantId") String tenantId);

    @GET("api/school/members/select/curTenantMemberCount")
    Call<MemberUpperLimitBean> getMemberUpperLimit();
    @GET("api/assist/privilege/queryStandardVersionPrivilegeInfoForApp")
    Call<MemberOederNowBean> getMemberPrivilegeInfo();
}
