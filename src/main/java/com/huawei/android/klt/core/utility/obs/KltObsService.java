/*
 * Retrofit service that sends a GET to a full URL built by the caller and parses the body as
 * ImageInfo.
 */
package com.huawei.android.klt.core.utility.obs;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface KltObsService {
    @GET
    Call<ImageInfo> getImageInfo(@Url String url);
}
