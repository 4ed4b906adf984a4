/*
 * Loads a resource's view records and follows or unfollows a user through VideoApiService. Results
 * are published in KltLiveData fields that the UI observes. Every request is enqueued
 * asynchronously with Retrofit, and the callbacks write the LiveData. loadViewRecords reads a raw
 * JSON envelope, checks its "code", and maps its "data" object with Gson. addFocus and cancelFocus
 * send the same form shape to different endpoints, report the outcome with a toast, and, only on
 * success, publish the target id.
 */
package com.huawei.android.klt.video.home.widget.dialog.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.home.bean.AddFocusBean;
import com.huawei.android.klt.me.form.AddFocusForm;
import com.huawei.android.klt.video.home.widget.dialog.bean.VideoCountDataBean;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 维度数据 vm
 */
public class VideoCountViewModel extends BaseViewModel {
    /**
     * Posted only when the envelope code is 200. It is posted even when the record list inside it
     * is empty.
     */
    public KltLiveData<VideoCountDataBean> countData = new KltLiveData<>();
    /**
     * loadViewRecords posts 3 for a code-200 response whose list is empty and 1 for any other
     * code-200 response. It posts 2 for a non-200 code, an HTTP error, a null body, a JSON parse
     * error or a network failure.
     */
    public KltLiveData<Integer> loadState = new KltLiveData<>();
    /**
     * Holds the targetId of the most recent follow that the server accepted with resultCode 200.
     */
    public KltLiveData<String> addedFocus = new KltLiveData<>();
    /**
     * Holds the targetId of the most recent unfollow that the server accepted with resultCode 200.
     */
    public KltLiveData<String> cancelledFocus = new KltLiveData<>();
    
    /**
     * 维度数据
     *
     * @param resourceId 视频 id
     */
    public void loadViewRecords(String resourceId, int page, int limit) {
        // A service instance is created on every call. The request is asynchronous, so this method
        // returns before any LiveData changes.
        VideoApiService videoApiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        Call<String> call = videoApiService.getViewRecords(resourceId, page, limit);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An HTTP success is not enough: the "code" field inside the body decides the
                // outcome.
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // optInt returns 0 when "code" is missing, and that case takes the error
                        // branch.
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            // getJSONObject throws JSONException when "data" is absent or not an
                            // object, and the catch below turns that into state 2.
                            JSONObject data = jsonObject.getJSONObject("data");
                            VideoCountDataBean videoCountDataBean = new Gson().fromJson(data.toString(), VideoCountDataBean.class);
                            countData.postValue(videoCountDataBean);
                            // Example: data {"data":[]} gives 3, while a non-empty list gives 1. A
                            // null bean or a missing inner list also gives 1, because the check is
                            // not met.
                            if (videoCountDataBean != null && videoCountDataBean.getData() != null && videoCountDataBean.getData().isEmpty()) {
                                loadState.postValue(3);
                            } else {
                                loadState.postValue(1);
                            }
                        } else {
                            loadState.postValue(2);
                        }
                    } catch (JSONException e) {
                        LogTool.error(e.getMessage());
                        loadState.postValue(2);
                    }
                } else {
                    loadState.postValue(2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error(t.getMessage());
                loadState.postValue(2);
            }
        });

    }

    /**
     * 关注
     *
     * @param targetId id of the user to follow
     */
    public void addFocus(final String targetId) {
        // The follow and unfollow forms are identical: the target id plus the current user's id,
        // serialized by Gson into the JSON string body.
        AddFocusForm addFocusForm = new AddFocusForm(targetId, LoginManager.getInstance().getUserId());
        String addFocusJson = new Gson().toJson(addFocusForm);
        VideoApiService videoApi = RetrofitHelper.getDefault().createService(VideoApiService.class);
        retrofit2.Call<AddFocusBean> call = videoApi.addFocus(addFocusJson);
        call.enqueue(new Callback<AddFocusBean>() {

            @Override
            public void onResponse(Call<AddFocusBean> call, Response<AddFocusBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AddFocusBean addFocusBean = response.body();
                    Map<String, Object> params = new HashMap<>();
                    // Only a body resultCode of 200 counts as success; any other code shows the
                    // failure toast and publishes nothing.
                    if (addFocusBean.resultCode == 200) {
                        addedFocus.setValue(targetId);
                        showToast(getApplication().getResources().getString(R.string.video_focus_success));
                    } else {
                        showToast(getApplication().getResources().getString(R.string.video_focus_failed));
                    }

                } else {
                    showToast(getApplication().getResources().getString(R.string.video_focus_failed));
                }
            }

            @Override
            public void onFailure(Call<AddFocusBean> call, Throwable t) {
                // A transport failure shows the same toast as a rejected request and leaves
                // addedFocus unchanged.
                showToast(getApplication().getResources().getString(R.string.video_focus_failed));
            }
        });
    }

    /**
     * 取消关注
     *
     * @param targetId id of the user to unfollow
     */
    public void cancelFocus(final String targetId) {
        // Mirrors addFocus apart from the cancelFocus endpoint, the target LiveData and the toast
        // strings.
        AddFocusForm cancelFocusForm = new AddFocusForm(targetId, LoginManager.getInstance().getUserId());
        String cancelFocusJson = new Gson().toJson(cancelFocusForm);
        VideoApiService videoApi = RetrofitHelper.getDefault().createService(VideoApiService.class);
        retrofit2.Call<AddFocusBean> call = videoApi.cancelFocus(cancelFocusJson);
        call.enqueue(new Callback<AddFocusBean>() {

            @Override
            public void onResponse(Call<AddFocusBean> call, Response<AddFocusBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AddFocusBean addFocusBean = response.body();
                    Map<String, Object> params = new HashMap<>();
                    if (addFocusBean.resultCode == 200) {
                        cancelledFocus.setValue(targetId);
                        showToast(getApplication().getResources().getString(R.string.video_focus_cancel));
                    } else {
                        showToast(getApplication().getResources().getString(R.string.video_focus_cancel_failed));
                    }

                } else {
                    showToast(getApplication().getResources().getString(R.string.video_focus_cancel_failed));
                }
            }

            @Override
            public void onFailure(Call<AddFocusBean> call, Throwable t) {
                showToast(getApplication().getResources().getString(R.string.video_focus_cancel_failed));
            }
        });
    }

    /**
     * Uses the application context, so a toast can be shown without holding an activity.
     */
    public final void showToast(String text) {
        KltToast.makeTextWithPrompt(getApplication(), text, Prompt.NORMAL).show();
    }
}
