/*
 * Retrofit declarations for the suggestion feature, covering a school business-config lookup, a
 * JSON feedback post and a multipart feedback upload that carries a log file. Each method only
 * returns a Call, which the caller must execute or enqueue. Paths with a leading slash resolve
 * from the host root, while the config path resolves against the base URL's path.
 */
package com.huawei.android.klt.widget.suggestions;

import com.huawei.android.klt.core.data.BaseResultBean;
import com.huawei.android.klt.widget.suggestions.bean.SuggestionExtendBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ISuggestionService {
    /**
     * 获取学校业务配置
     *
     * @param configTypes 配置类型
     * @return {@link SuggestionExtendBean}
     */
    @GET("api/ischool/v1/schools/select-school-business-config")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<SuggestionExtendBean> fetchBusinessConfig(@Query("configTypes") String configTypes);

    /**
     * Sends the string as the raw request body labelled as JSON, so the caller must pass text that
     * is already serialized.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/school/feedback/addFeedback")
    Call<BaseResultBean> submitFeedback(@Body String price);

    /**
     * Only the dump file travels as a multipart part; every other field is sent as a URL query
     * parameter, and a null value leaves that parameter out. The response comes back as a plain
     * String.
     */
    @Multipart
    @POST("/api/assist/feedback/addFeedbackWithLog")
    Call<String> submitFeedbackWithLog(@Part MultipartBody.Part ffDumpFile,
                                       @Query("allowContact") Integer allowContact,
                                       @Query("feedbackContent") String feedbackContent,
                                       @Query("feedbackType") Integer feedbackType,
                                       @Query("picUrl") String picUrl,
                                       @Query("tenantId") String tenantId,
                                       @Query("schoolName") String schoolName,
                                       @Query("userId") String userId,
                                       @Query("userName") String userName,
                                       @Query("phone") String phone,
                                       @Query("phoneNumber") String phoneNumber,
                                       @Query("clientType") Integer clientType,
                                       @Query("osType") String osType,
                                       @Query("osVersion") String osVersion,
                                       @Query("phoneManufacturer") String phoneManufacturer,
                                       @Query("phoneType") String phoneType,
                                       @Query("appVersion") String appVersion,
                                       @Query("externalLog") String externalLog);
}
