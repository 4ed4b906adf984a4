/*
 * Fetches the details of one video series for a video id and set id, and publishes the result
 * through two LiveData fields. The series goes to seriesLiveData and a numeric load state to
 * stateLiveData: 1 for loaded, 2 for a failure or a missing body, and 3 for an empty video list.
 * Both are set with postValue, so the callback can publish from any thread.
 */
package com.huawei.android.klt.video.home.series;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.android.klt.video.http.dto.GenericsDto;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 合辑视频Item ViewModel
 */
public class SeriesViewModel extends BaseViewModel {
    /**
     * Receives only a series that has at least one video; failures and empty lists change only the
     * state.
     */
    public KltLiveData<VideoSeriesDataDto> seriesLiveData = new KltLiveData<>();
    /**
     * 1 means loaded, 2 means failed and 3 means empty, as posted by requestSeriesDetails.
     */
    public KltLiveData<Integer> stateLiveData = new KltLiveData<>();

    public void requestSeriesDetails(Long videoId, String setId) {
        // The call is asynchronous. Both outcomes end in exactly one state post, and a series post
        // comes before state 1 only.
        RetrofitHelper.getDefault().createService(VideoApiService.class).getVideoSeries(videoId, setId)
                .enqueue(new Callback<GenericsDto<VideoSeriesDataDto>>() {
                    @Override
                    public void onFailure(Call<GenericsDto<VideoSeriesDataDto>> call, Throwable t) {
                        LogTool.error("SeriesViewModel", "requestSeriesDetails: " + t.getMessage());
                        stateLiveData.postValue(2);
                    }

                    @Override
                    public void onResponse(Call<GenericsDto<VideoSeriesDataDto>> call,
                            Response<GenericsDto<VideoSeriesDataDto>> response) {
                        // A non-2xx response goes to the else branch and posts state 2 with the
                        // server message logged.
                        if (response.isSuccessful()) {
                            GenericsDto<VideoSeriesDataDto> data = response.body();
                            LogTool.error("SeriesViewModel", "requestSeriesDetails: " + data);

                            // A null body or null data is treated as a failure (2), while a null
                            // or empty video list counts as empty (3).
                            VideoSeriesDataDto seriesDataDto = data == null ? null : data.getData();
                            if (seriesDataDto != null) {
                                List<SmallVideoDataDto> videoData = seriesDataDto.getVideoData();
                                if (videoData != null && videoData.size() > 0) {
                                    LogTool.error("SeriesViewModel",
                                            "requestSeriesDetails videoData.size = " + videoData.size());
                                    seriesLiveData.postValue(seriesDataDto);

                                    // Within this branch the list has at least one entry, so state
                                    // 1 follows the series post.
                                    if (videoData.isEmpty()) {
                                        stateLiveData.postValue(3);
                                    } else {
                                        stateLiveData.postValue(1);
                                    }
                                } else {
                                    stateLiveData.postValue(3);
                                }
                            } else {
                                stateLiveData.postValue(2);
                            }
                        } else {
                            LogTool.error("SeriesViewModel",
                                    "requestSeriesDetails: " + response.message());
                            stateLiveData.postValue(2);
                        }
                    }
                });
    }
}
