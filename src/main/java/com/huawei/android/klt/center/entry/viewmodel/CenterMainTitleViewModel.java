/*
 * Fetches three independent pieces of data for the center's title bar: the tenant's AI model
 * status, the message count and the hot search keywords. Each request method enqueues one call and
 * posts its outcome to its own KltLiveData, so the methods can be called in any order. Failures
 * are not thrown to callers but are signalled through the data: null for the AI status and the
 * keywords, -1 for the count.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.ai.KLTTenantAIModelStatus;
import com.huawei.android.klt.widget.ai.KLTTenantAIModelStatusBean;
import com.huawei.android.klt.widget.ai.KltAiService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CenterMainTitleViewModel extends BaseViewModel {
    public KltLiveData<Integer> messageCount = new KltLiveData<>();
    public KltLiveData<List<String>> hotSearchKeywords = new KltLiveData<>();
    public KltLiveData<KLTTenantAIModelStatus> aiModelStatus = new KltLiveData<>();

    public void requestAiModelStatus() {
        RetrofitHelper.getDefault().createService(KltAiService.class)
            .getTenantAiModelStatus().enqueue(new Callback<KLTTenantAIModelStatusBean>() {
                @Override
                public void onFailure(Call<KLTTenantAIModelStatusBean> call, Throwable t) {
                    aiModelStatus.postValue(null);
                }

                @Override
                public void onResponse(
                    Call<KLTTenantAIModelStatusBean> call,
                    Response<KLTTenantAIModelStatusBean> response) {
                    // An HTTP error and an empty body both post null, the same value as a network
                    // failure, so observers see one failure signal.
                    if (!response.isSuccessful()) {
                        aiModelStatus.postValue(null);
                        return;
                    }
                    if (response.body() == null) {
                        aiModelStatus.postValue(null);
                        return;
                    }

                    // Only the data field of the response bean is published.
                    aiModelStatus.postValue(response.body().data);
                }
            });
    }

    /**
     * request message count
     */
    public void requestMessageCount() {
        RetrofitHelper.getDefault().createService(CenterApi.class)
            .getMessageCount(2)
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // -1 marks a failed request, kept apart from a real count of 0.
                    messageCount.postValue(-1);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        messageCount.postValue(-1);
                        return;
                    }
                    if (response.body() == null) {
                        messageCount.postValue(-1);
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // optInt yields 0 when data is missing or not a number, so such a body
                        // shows as zero messages rather than as a failure.
                        int count = jsonObject.optInt("data");
                        messageCount.postValue(count);
                    } catch (JSONException e) {
                        LogTool.error("CenterMainTitleViewModel", e.getMessage(), e);
                        messageCount.postValue(-1);
                    }
                }
            });
    }

    /**
     * request hot search keywords
     */
    public void requestHotSearch() {
        RetrofitHelper.getDefault().createService(CenterApi.class).getHotSearch()
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hotSearchKeywords.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        hotSearchKeywords.postValue(null);
                        return;
                    }
                    if (response.body() == null) {
                        hotSearchKeywords.postValue(null);
                        return;
                    }

                    try {
                        // The keywords sit in data.hotSearch as text holding a JSON array and are
                        // parsed a second time with Gson into a list. For example, a hotSearch
                        // value of ["a","b"] yields the list a, b.
                        JSONObject jsonObject = new JSONObject(response.body());
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if (jsonData == null) {
                            hotSearchKeywords.postValue(null);
                            return;
                        }

                        Type collectionType = new TypeToken<ArrayList<String>>() {
                        }.getType();
                        List<String> data = new Gson().fromJson(
                            jsonData.optString("hotSearch"), collectionType);
                        hotSearchKeywords.postValue(data);
                    } catch (JSONException | JsonSyntaxException e) {
                        LogTool.error("CenterMainTitleViewModel", e.getMessage(), e);
                        hotSearchKeywords.postValue(null);
                    }
                }
            });
    }
}
