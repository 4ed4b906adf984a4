/*
 * Retrofit service used by the bridge modules. Every method shown takes the request address
 * through @Url, so a full URL is used as given and a relative one is resolved against the Retrofit
 * base URL. String bodies in the JSON methods are sent with a fixed Content-Type of
 * application/json, while query and header maps are added as given.
 */
package com.huawei.android.klt.widget.web.jsbridge.network;

import java.io.InputStream;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface INetworkService {
    /**
     * The RequestBody carries its own media type, so no Content-Type header is fixed here.
     */
    @PUT
    Call<String> putBody(@Url String url, @Body RequestBody body);

    /**
     * get请求: 返回结果为字节流数据，用于有些网络请求的数据返回是流的格式
     *
     * @param url     请求地址
     * @param query   get请求参数
     * @param headers 请求的header头
     */
    @GET
    Call<InputStream> getStream(@Url String url, @QueryMap Map<String, String> query, @HeaderMap Map<String, String> headers);

    /**
     * post请求: 请求参数为普通的json格式的请求
     *
     * @param url     请求地址
     * @param body    请求参数 json格式
     * @param headers 请求的header头
     */
    @POST
    @Headers("Content-Type:application/json")
    Call<String> postJson(@Url String url, @Body String body, @HeaderMap Map<String, String> headers);

    @GET
    Call<String> getText(@Url String url);

    /**
     * Put请求：以json格式的字符串传递body请求参数
     */
    @Headers("Content-Type:application/json")
    @PUT
    Call<String> putJson(@Url String url, @Body String body, @HeaderMap Map<String, String> headers);

    /**
     * Used by LoginModule for the authorize request; the response text is returned as the body.
     */
    @GET
    Call<String> fetchText(@Url String url);

    /**
     * Text Get Request
     */
    @GET
    Call<String> getWithQuery(@Url String url, @QueryMap Map<String, String> query, @HeaderMap Map<String, String> headers);

    @HTTP(method = "DELETE", hasBody = true)
    @Headers("Content-Type:application/json")
    Call<String> deleteJson(@Url String url, @Body String requestBody, @HeaderMap Map<String, String> headers);

    // 上传文件分片
    @POST("api/common/api/partfile/v1/open/uploadPart")
    @Multipart
    Call<String> uploadPart(
            @Query("uploadId") String uploadId,
            @Query("partNumberList") String partNumberList,
            @Query("testFail") int testFail,
            @Part MultipartBody.Part part
    );
}
