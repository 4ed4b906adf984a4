/*
 * Retrofit service that posts a JSON string to the experience-creation endpoint and returns the
 * raw response body as text.
 */
package com.huawei.android.klt.widget.dialog.viewmodel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ICShareCertificateService {
    @Headers({"Content-Type:application/json"})
    @POST("api/universal/v1/experience/createExperiences")
    Call<String> createExperiences(@Body String param);
}
