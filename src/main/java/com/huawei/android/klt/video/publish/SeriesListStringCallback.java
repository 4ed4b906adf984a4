/*
 * Logs the body of a string series-list response, or the failure message, under the
 * PublishViewModel tag, and does nothing else with the result.
 */
package com.huawei.android.klt.video.publish;

import com.huawei.android.klt.core.log.LogTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SeriesListStringCallback implements Callback<String> {
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        LogTool.info("PublishViewModel", "requestSeriesListStr body" + response.body());
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogTool.info("PublishViewModel", "requestSeriesListStr " + t.getMessage());
    }
}
