package com.huawei.android.klt.compre.select.data;

import com.huawei.android.klt.compre.select.data.bean.SearchPersonData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths with a leading slash are resolved by Retrofit from the host root, ignoring any path in the
 * base URL. searchInnerPerson has no leading slash, so it is resolved under the base URL's path
 * instead.
 */
public interface ISelectService {

    /**
     * 搜索内部用户
     *
     * @param name     用户名称
     * @param page     页码
     * @param pageSize 每页数据
     * @param lang     语言
     * @return w3用户列表
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api/common/api/person/v1/getInnerPerson")
    Call<SearchPersonData> searchInnerPerson(@Query("name") String name, @Query("page") int page, @Query("pageSize") int pageSize, @Query("lang") String lang);

    /**
     * 获取所有部门
     *
     * @param tenantId 公司id
     * @return 部门列表
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("/api/school/choosePerson/getAllDepBySchool")
    Call<String> listAllDepartments(@Query("tenantId") String tenantId);

    /**
     * 搜索成员或部门
     *
     * @param tenantId   公司id
     * @param searchWord 搜索词
     * @param page       页码
     * @param pageSize   每页数据
     * @return 搜索结果
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("/api/school/choosePerson/findMemberOrDep/{tenantId}")
    Call<String> findMemberOrDept(@Path("tenantId") String tenantId, @Query("searchWord") String searchWord, @Query("page") int page, @Query("pageSize") int pageSize);
}
