/*
 * Retrofit service for the upload and download endpoints used by the file helpers. Each method
 * returns an unexecuted Call that the caller enqueues or executes and may cancel. Fixed paths
 * resolve against the base URL of the Retrofit instance that creates the service, while @Url
 * parameters give the address at call time. Three methods share the chunk documents path and
 * differ in how the response body is converted.
 */
package com.huawei.android.klt.widget.filehelper;

import com.huawei.android.klt.widget.bean.EdmInitPartBean;
import com.huawei.android.klt.widget.bean.EdmMergePartBean;
import com.huawei.android.klt.widget.bean.EdmTokenBean;
import com.huawei.android.klt.data.bean.upload.UploadUrlData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件上传与下载接口
 */
public interface IDownloadUploadService {
    @POST
    Call<String> uploadFile(@Url String serviceUrl, @Body RequestBody body);

    /**
     * Sends the given headers with a raw PUT body to a caller-supplied address.
     */
    @PUT
    Call<String> putUploadFile(@Url String serviceUrl, @Body RequestBody body, @HeaderMap Map<String, String> headerMap);

    @GET
    Call<UploadUrlData> getUploadUrl(@Url String url);

    @GET
    Call<String> getDownloadUrl(@Url String url);

    /**
     * The header forces a JSON content type, and the body string is handed to Retrofit's
     * configured converter.
     */
    @Headers({"Content-Type:application/json"})
    @POST("api/common/api/partfile/v1/initPartUploadTaskByEntity")
    Call<String> initPartUpload(
        @Query("bucketName") String bucketName,
        @Body String body,
        @Query("module") String module,
        @Query("partSize") long partSize);

    /**
     * Same path as submitChunkDocument and mergeChunkDocument, but the response is converted to
     * EdmInitPartBean.
     */
    @POST("api/common/files/edm/chunk/documents")
    Call<EdmInitPartBean> initChunkUpload(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    @Multipart
    @POST
    Call<String> uploadMultipart(@Url String url, @Part MultipartBody.Part part);


    @PUT("api/resource/center/material/common/documents")
    Call<String> putMaterialDocument(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    // 分片上传相关接口
    @GET
    Call<com.huawei.android.klt.widget.filehelper.bean.UploadUrlData> getPartUploadUrl(@Url String url);

    /**
     * Used by FileUploadLimitCountHelper for every upload type except DOCUMENT. uploadId and the
     * part number go in the query, and the chunk goes as one multipart part.
     */
    @Multipart
    @POST("api/common/api/partfile/v1/open/uploadPart")
    Call<String> uploadPartChunk(
        @Query("uploadId") String uploadId,
        @Query("partNumberList") String partNumberList,
        @Query("combine") String combine,
        @Part MultipartBody.Part part);

    /**
     * Returns raw text, which FileUploadLimitCountHelper parses itself to check resultCode.
     */
    @POST("api/common/files/edm/chunk/documents")
    Call<String> submitChunkDocument(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    @POST("api/common/files/edm/chunk/documents")
    Call<EdmMergePartBean> mergeChunkDocument(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    @Streaming
    @Headers({"Content-Type:application/json"})
    @GET
    Call<ResponseBody> downloadFile(
        @Url String serviceUrl, @HeaderMap Map<String, String> headerMap);

    /**
     * Each map entry becomes a query parameter, using the string form of its value.
     */
    @Headers({"Content-Type:application/json"})
    @GET("api/common/api/partfile/v1/combinePart")
    Call<String> combinePart(@QueryMap Map<String, Object> paramsMap);

    /**
     * Retrofit omits a query parameter whose value is null.
     */
    @GET
    Call<EdmTokenBean> getEdmToken(
        @Url String serviceUrl,
        @Query("serverType") String serverType,
        @Query("homeworkId") String homeworkId);
}
