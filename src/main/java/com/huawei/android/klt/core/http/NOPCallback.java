/*
 * Retrofit callback for String calls that ignores both the response and any failure.
 */
package com.huawei.android.klt.core.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NOPCallback implements Callback<String> {
    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
    }
}
