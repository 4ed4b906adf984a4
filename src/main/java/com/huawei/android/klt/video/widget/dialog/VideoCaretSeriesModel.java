/*
 * Sends a create-series request through Retrofit and reports the outcome as an integer on
 * resultLiveData, which the create-series dialog observes. The value 1 means server code 200, 2
 * means code 901100002, and 400011 is passed through unchanged. The value 0 means a transport
 * failure or a body that could not be parsed.
 */
package com.huawei.android.klt.video.widget.dialog;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.android.klt.knowledge.commondata.remote.dto.BaseDto;
import com.huawei.ilearning.knowledge.entity.video.CreateVideoSeriesDto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCaretSeriesModel extends BaseViewModel {

    // 创建一个结果的liveData
    public KltLiveData<Integer> resultLiveData = new KltLiveData<>();

    public void createSeries(CreateVideoSeriesDto createSmallVideoRequest) {
        RetrofitHelper.getDefault().createService(VideoApiService.class).createVideoSeries(createSmallVideoRequest).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure reports 0, which the dialog shows as a generic failure.
                resultLiveData.postValue(0);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Unsuccessful HTTP responses, empty bodies and any server code other than the
                // three handled below post nothing, so the observer receives no update for them.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                String jsonStr = response.body();
                int code;
                try {
                    Gson gson = new Gson();
                    // The string body is parsed into BaseDto to read its code. A parse error goes
                    // to the catch block and posts 0.
                    BaseDto baseDto = gson.fromJson(jsonStr, BaseDto.class);
                    code = baseDto.code;
                    if (code == 200) {
                        resultLiveData.postValue(1);
                    } else if (code == 901100002) { // 内容不合规
                        resultLiveData.postValue(2);
                    } else if (code == 400011) {
                        resultLiveData.postValue(400011);
                    }
                    return;
                } catch (Exception exception) {
                    resultLiveData.postValue(0);
                    return;
                }

            }
        });
    }
}
