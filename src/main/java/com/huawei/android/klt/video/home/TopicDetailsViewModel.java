/*
 * Fetches one page of topic videos through VideoApiService and reports the result on three
 * LiveData that TopicDetailsActivity observes: the parsed list, the topic's total count and a
 * numeric state. The caller supplies the request body already serialised as JSON. Every outcome is
 * delivered with postValue, which works from any thread.
 */
package com.huawei.android.klt.video.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 话题页面ViewModel
 */
public class TopicDetailsViewModel extends BaseViewModel {
    private static final String TAG = "TopicDetailsViewModel";

    public KltLiveData<List<SmallVideoDataDto>> topicListLiveData = new KltLiveData<>();
    /**
     * Values posted below: 1 after a non-empty page, 3 after an empty page, and 2 after any
     * network, HTTP, response-code or JSON failure.
     */
    public KltLiveData<Integer> stateLiveData = new KltLiveData<>();

    public KltLiveData<Integer> totalCountLiveData = new KltLiveData<>();

    /**
     * 请求话题列表
     */
    public void requestTopicList(String jsonString) {
        // A new service and call are built for each request.
        VideoApiService service = RetrofitHelper.getDefault().createService(VideoApiService.class);
        Call<String> call = service.addVideoTags(jsonString);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                LogTool.error(TAG, "requestTopicList: " + throwable);
                stateLiveData.postValue(2);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Non-2xx replies and empty bodies count as failures and post no list, so the
                // screen keeps its current items.
                if (!response.isSuccessful() || response.body() == null) {
                    LogTool.error(TAG, "requestTopicList:Fail");
                    stateLiveData.postValue(2);
                    return;
                }
                try {
                    String resultJsonStr = response.body();
                    JSONObject jsonObject = new JSONObject(resultJsonStr);
                    // Only a body code of 200 counts as success; a missing code reads as 0 through
                    // optInt and takes the failure branch.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray data;
                        int totalCount;
                        // Expects an array at data.data and a count at data.totalCount, e.g.
                        // {"code":200,"data":{"data":[...],"totalCount":37}}. If either is
                        // missing, a JSONException is thrown and caught below as state 2.
                        data =
                            jsonObject.getJSONObject("data")
                                .getJSONArray("data");
                        totalCount = jsonObject.getJSONObject("data")
                                .getInt("totalCount");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<SmallVideoDataDto>>() {}.getType();
                        ArrayList<SmallVideoDataDto> dtoList =
                            gson.fromJson(data.toString(), type);
                        List<SmallVideoDataDto> videos = new ArrayList<>();
                        videos.addAll(dtoList);
                        // An empty page is still posted, so the activity stops its spinners and
                        // appends nothing.
                        topicListLiveData.postValue(videos);
                        totalCountLiveData.postValue(totalCount);
                        if (videos.isEmpty()) {
                            stateLiveData.postValue(3);
                        } else {
                            stateLiveData.postValue(1);
                        }
                    } else {
                        stateLiveData.postValue(2);
                    }
                } catch (JSONException e) {
                    LogTool.error(TAG, "requestTopicList:" + e.getMessage());
                    stateLiveData.postValue(2);
                }
            }
        });
    }
}
