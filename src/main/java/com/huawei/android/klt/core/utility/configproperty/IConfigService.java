/*
 * Retrofit endpoint declarations that return raw response bodies as strings. Fixed paths resolve
 * against the base URL of the Retrofit instance, while the @Url methods take whatever URL the
 * caller passes. Results come either as a Call or as an RxJava Observable.
 */
package com.huawei.android.klt.core.utility.configproperty;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IConfigService {
    /**
     * 查询学校配置信息
     *
     * @param configTypes 配置类型
     * @return 配置项
     */
    @GET("api/school/biz/queryConfig")
    Call<String> getSchoolConfigs(@Query("configTypes") String configTypes);

    @GET("api/foundation/configProperty/open/value/{key}")
    Call<String> getConfigValue(@Path("key") String key);

    @GET
    Call<String> getCallByUrl(@Url String url);

    @GET
    Observable<String> getObservableByUrl(@Url String url);

    @GET
    Observable<String> getObservableForUrl(@Url String url);


    /**
     * 通过key值获取配置信息
     */
    @GET("api/foundation/v1/open/config/keys/values")
    Call<String> getConfigValues(@Query("keys") String keys);
}
