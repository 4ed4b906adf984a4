package com.huawei.android.klt.widget.tool.links;

import com.huawei.android.klt.widget.bean.ShortLinksBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 链接相关api
 */
public interface ILinksService {

    /**
     * 获取短链原始链接
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api/foundation/v1/open/shortlink/{code}")
    Call<String> getShortLink(@Path("code") String code);

    /**
     * 生成短链接
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/school/v1/open/shortlinks")
    Call<ShortLinksBean> createShortLink(@Body String rawLink);

}
