/*
 * Logs the outcome of a getLiveScope Retrofit call and nothing more: a failure logs the
 * throwable's message and a reply logs whether it succeeded, both at error level.
 */
package com.huawei.android.klt.live.viewmodel;

import com.huawei.android.klt.core.log.LogTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LiveScopeCallback implements Callback<String> {
	@Override
	public void onFailure(Call<String> call, Throwable t) {
		LogTool.error(this.getClass().getSimpleName(), "getLiveScope onFailure: " + t.getMessage());
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		LogTool.error(this.getClass().getSimpleName(), "getLiveScope onResponse: " + response.isSuccessful());
	}
}
