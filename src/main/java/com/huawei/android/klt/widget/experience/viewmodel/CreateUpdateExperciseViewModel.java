/*
 * Sends a create or an update request for an experience record as a JSON body through a Retrofit
 * service, and turns each reply into a message string posted to a LiveData that the UI observes.
 * Both methods build a parameter map, serialize it with Gson and enqueue the call asynchronously.
 * Both read the reply the same way. A body code of 200 posts a localized success string, and code
 * 901100002 posts 0 to authExpired instead of a message. Any other code posts the server's "msg",
 * while an unparsable body, a non-2xx status or a network failure posts an error text.
 */
package com.huawei.android.klt.widget.experience.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建/更新 复盘viewmodel
 */
public class CreateUpdateExperciseViewModel extends BaseViewModel {

    /**
     * 创建复盘结果
     */
    public KltLiveData<String> createResult = new KltLiveData<>();
    /**
     * 更新复盘结果
     */
    public KltLiveData<String> updateResult = new KltLiveData<>();

    /**
     * Receives 0 when either request replies with code 901100002; in that case createResult and
     * updateResult receive nothing for that call.
     */
    public KltLiveData<Integer> authExpired = new KltLiveData<>();

    /**
     * 创建复盘 接口
     *
     * @param type             复盘类型
     * @param liveId           直播ID
     * @param content          复盘内容/纯文本
     * @param isOpen           复盘属性（是否对学员开放）
     * @param resourceFrom     素材来源（直播回放，自定义）
     * @param resourceCoverUrl 素材封面路径
     * @param resourceTitle    素材标题
     * @param timeLine         时间轴，仅 resourceFrom 为 true 时提交
     * @param screenShotUrl    截图地址
     */
    public void createExperience(int type, String liveId, String content, boolean isOpen, boolean resourceFrom,
        String screenShotUrl, long timeLine, String resourceTitle, String resourceCoverUrl, int liveScope) {
        // Top-level fields go straight into the map, and the live-specific fields are nested under
        // "liveExperienceDTO", which Gson writes as a nested object using LiveExperienceDTO's
        // field names.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        // isOpen is sent here as 1 or 0, whereas updateExperience sends it as a JSON true or
        // false.
        params.put("isOpen", isOpen ? 1 : 0);
        params.put("resourceTitle", resourceTitle);
        params.put("resourceCoverUrl", resourceCoverUrl);
        LiveExperienceDTO liveExperience = new LiveExperienceDTO();
        liveExperience.liveId = liveId;
        liveExperience.liveScope = liveScope;
        liveExperience.resourceFrom = resourceFrom ? 1 : 0;
        liveExperience.screenshotUrl = screenShotUrl;
        // timeline is filled only when resourceFrom is true; otherwise the field keeps whatever
        // default LiveExperienceDTO gives it.
        if (resourceFrom) {
            liveExperience.timeline = timeLine;
        }
        params.put("liveExperienceDTO", liveExperience);
        // The whole map becomes one JSON string that the service posts as the raw body with a JSON
        // Content-Type header.
        String paramsJson = new Gson().toJson(params);
        ICreateUpdateExperciseService service =
            RetrofitHelper.getDefault().createService(ICreateUpdateExperciseService.class);
        Call<String> call = service.createExperiences(paramsJson);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx status or an empty body skips parsing and posts the localized
                // create-failed string.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // optInt yields 0 when "code" is missing, so such a reply falls to the
                        // last branch, where optString yields an empty string if "msg" is absent
                        // as well.
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            createResult.postValue(getAppResources().getString(R.string.host_live_note_create_success));
                        } else if (code == 901100002) {
                            authExpired.postValue(0);
                        } else {
                            createResult.postValue(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // Reached when the body is not a JSON object, for example plain text; the
                        // parser's message is posted as the result.
                        createResult.postValue(e.getMessage());
                    }
                } else {
                    createResult.postValue(getAppResources().getString(R.string.host_live_note_create_failed));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Connection errors and errors while reading the reply post the throwable's
                // message, which may be null.
                createResult.postValue(t.getMessage());
            }
        });
    }

    /**
     * 更新
     *
     * @param type   复盘类型
     * @param title  复盘内容
     * @param conent 复盘的ID
     * @param isOpen 是否对学员开放
     */
    public void updateExperience(int type, String title, String conent, boolean isOpen) {
        // title is sent as the body's "content", and conent becomes the experienceId path segment
        // of the PUT URL.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", title);
        params.put("isOpen", isOpen);
        String paramsJson = new Gson().toJson(params);
        ICreateUpdateExperciseService service =
            RetrofitHelper.getDefault().createService(ICreateUpdateExperciseService.class);
        Call<String> call = service.updateExperiences(paramsJson, conent);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Same reply handling as createExperience, but posting to updateResult with the
                // update success and failure strings.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.optInt("code");
                        if (code == 200) {
                            updateResult.postValue(getAppResources().getString(R.string.host_live_note_update_success));
                        } else if (code == 901100002) {
                            authExpired.postValue(0);
                        } else {
                            updateResult.postValue(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        updateResult.postValue(e.getMessage());
                    }
                } else {
                    updateResult.postValue(getAppResources().getString(R.string.host_live_note_update_failed));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                updateResult.postValue(t.getMessage());
            }
        });
    }
}
