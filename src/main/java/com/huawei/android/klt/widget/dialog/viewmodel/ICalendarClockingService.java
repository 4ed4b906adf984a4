/*
 * Retrofit service that posts a JSON string to the clock-in result endpoint and returns the raw
 * response body as text.
 */
package com.huawei.android.klt.widget.dialog.viewmodel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ICalendarClockingService {
    @Headers({"Content-Type:application/json"})
    @POST("api/personal-center/clockIn/getClockInResult")
    Call<String> getClockInResult(@Body String param);
}
