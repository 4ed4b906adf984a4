/*
 * Retrofit service with two GET calls to URLs the caller supplies, plus one fixed-path manager
 * check. Each returns its body as a raw string.
 */
package com.huawei.android.klt.widget.alliance;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 联校及校管身份相关接口
 */
public interface AllianceManagerService {
    @GET
    Call<String> fetchUrl(@Url String url);

    @GET("api/acl/v1/manager/isReportManger")
    Call<String> isReportManager();

    @GET
    Call<String> fetchUrlAlt(@Url String url);
}
