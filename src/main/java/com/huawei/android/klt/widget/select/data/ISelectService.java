package com.huawei.android.klt.widget.select.data;

import com.huawei.android.klt.widget.select.data.bean.SearchPersonData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the people and department pickers.
 */
public interface ISelectService {
    /**
     * 搜索内部用户
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api/common/api/person/v1/getInnerPerson")
    Call<SearchPersonData> searchInnerPerson(@Query("name") String name, @Query("page") int page,
                                             @Query("pageSize") int pageSize, @Query("lang") String lang);

    /**
     * 获取学校所有部门(部门树)
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("/api/school/choosePerson/getAllDepBySchool")
    Call<String> listAllDepartments(@Query("tenantId") String tenantId);

    /**
     * 搜索成员或部门
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("/api/school/choosePerson/findMemberOrDep/{tenantId}")
    Call<String> findMemberOrDept(@Path("tenantId") String tenantId, @Query("searchWord") String searchWord,
                                  @Query("page") int page, @Query("pageSize") int pageSize);
}
