/*
 * Saves and loads the resources attached to one step of a learning map, publishing results on
 * KltLiveData fields. saveResources turns a list of MapResourceBean into a JSON array and sends it
 * in one request, posting the StatusBean or null to saveResult. loadResources fetches one page of
 * a step's resources as a raw string, parses it with Gson and posts the list data or null to
 * resourceList. Both calls are enqueued and return at once, and each failure path also shows a
 * toast.
 */
package com.huawei.android.klt.learningmap.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.bean.CommonBean;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapResourceBean;
import com.huawei.android.klt.data.bean.learningmap.MapResourceListData;
import com.huawei.android.klt.data.service.ILearningMapService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取步骤资源的视图模型
 */
public class StepResourceViewModel extends BaseViewModel {

    /**
     * 保存结果
     */
    public KltLiveData<StatusBean> saveResult = new KltLiveData<>();

    /**
     * 资源列表
     */
    public KltLiveData<MapResourceListData> resourceList = new KltLiveData<>();

    /**
     * 当前页码
     */
    public int page = 1;
    /**
     * Set from the base-class default; loadResources passes a fixed 50 per page rather than this
     * field.
     */
    public int pageSize = getDefaultPageSize();

    /**
     * 批量保存资源
     *
     * @param ownerId         owner id
     * @param mapResourceList resource
     */
    public void saveResources(String ownerId, List<MapResourceBean> mapResourceList) {
        // ownerId selects the URL and is also written as each resource's stepId.
        String url = Urls.LearningMap.getStepResourceUrl(ownerId);
        // 生成参数
        JSONArray ids = new JSONArray();
        // One JSON object per resource, with endTime always empty; the catch sits outside the
        // loop, so a failing put stops it and the resources after that one are left out, yet the
        // request still goes out.
        try {
            for (MapResourceBean resource : mapResourceList) {
                JSONObject data = new JSONObject();
                data.put("stepId", ownerId);
                data.put("mandatory", resource.mandatory);
                data.put("resourceId", resource.resourceId);
                data.put("resourceTitle", resource.resourceTitle);
                data.put("resourceType", resource.resourceType);
                data.put("imageUrl", resource.imageUrl);
                data.put("endTime", "");
                ids.put(data);
            }
        } catch (JSONException ex) {
            LogTool.error("StepResourceViewModel", ex.getMessage());
        }
        // An empty input list sends an empty JSON array.
        RetrofitHelper.getDefault().createService(ILearningMapService.class).updateMapByUrl(url, ids.toString()).enqueue(new Callback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                saveResult.postValue(null);
                Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!response.isSuccessful()) {
                    saveResult.postValue(null);
                    Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                } else {
                    saveResult.postValue(response.body());
                }
            }
        });
    }

    /**
     * 获取单个步骤下的资源列表
     *
     * @param stepId step id
     */
    public void loadResources(String stepId) {
        // 获取服务类
        ILearningMapService service = RetrofitHelper.getDefault().createService(ILearningMapService.class);
        // Requests page number page with 50 items; the body comes back as a plain string.
        service.getStepResources(stepId, page, 50).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable th) {
                resourceList.postValue(null);
                Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    resourceList.postValue(null);
                    Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                } else {
                    try {
                        Gson gson = new Gson();
                        // A null Gson result, as from an empty body, posts null instead of
                        // throwing; only JsonSyntaxException is caught and sent to onFailure.
                        CommonBean<MapResourceListData> resResponse = gson.fromJson(response.body(), new TypeToken<CommonBean<MapResourceListData>>() {}.getType());
                        resourceList.postValue(resResponse == null ? null : resResponse.data);
                        // page is reset to 1 after each successful parse.
                        page = 1;
                    } catch (JsonSyntaxException ex) {
                        onFailure(call, ex);
                    }
                }
            }
        });
    }
}
