/*
 * Three parameterless GET calls read privilege details, school-level privilege statistics and
 * privilege types, each parsed into its own bean type.
 */
package com.huawei.android.klt.data.service;

import com.huawei.android.klt.data.bean.school.EquityDetailsBean;
import com.huawei.android.klt.data.bean.school.EquityExpansionBean;
import com.huawei.android.klt.data.bean.school.SchoolEquityDetailsBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IEquityService {
    /**
     * These paths lack a leading slash, so Retrofit resolves them under the base URL's path.
     */
    @GET("api/assist/privilege/queryPrivilegeAndFunctionInfosForApp")
    Call<EquityDetailsBean> getEquityDetails();
    @GET("api/assist/privilege/queryPrivilegeStaticForApp")
    Call<SchoolEquityDetailsBean> getSchoolEquityDetails();
    @GET("api/assist/privilege/queryPrivilegeTypes")
    Call<EquityExpansionBean> getEquityExpansion();
}
