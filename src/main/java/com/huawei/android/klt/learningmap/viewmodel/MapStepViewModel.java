/*
 * Sends step requests for a learning map to ILearningMapService through Retrofit and publishes
 * each outcome on a KltLiveData field that the UI observes. Each public method builds a URL from
 * Urls.LearningMap and serialises its arguments to a JSON string. It then enqueues the call and
 * returns at once, and the callback posts either the parsed result or null, showing a toast on
 * every failure path. Creation, update and list results each go to their own field, while the
 * ordering request reports on statusResult. loadSteps reads the shared page and pageSize fields
 * and sets page back to 1 after a successful parse.
 */
package com.huawei.android.klt.learningmap.viewmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.bean.CommonBean;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapStepBean;
import com.huawei.android.klt.data.bean.learningmap.MapStepCreateBean;
import com.huawei.android.klt.data.bean.learningmap.MapStepListData;
import com.huawei.android.klt.data.service.ILearningMapService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 步骤相关的视图模型
 */
public class MapStepViewModel extends BaseViewModel {

    /**
     * 步骤创建结果
     */
    public KltLiveData<MapStepCreateBean> createResult = new KltLiveData<>();

    /**
     * 步骤列表
     */
    public KltLiveData<MapStepListData> stepList = new KltLiveData<>();
    /**
     * 步骤更新结果
     */
    public KltLiveData<MapStepBean> stepUpdateResult = new KltLiveData<>();

    /**
     * 操作结果
     */
    public KltLiveData<StatusBean> statusResult = new KltLiveData<>();

    /**
     * Page number that loadSteps puts into the list URL; it starts at 1 and loadSteps resets it to
     * 1 after each successful load, so a caller wanting another page must set it just before
     * calling.
     */
    public int page = 1;
    /**
     * Page size for loadSteps, taken from the base-class default when the view model is built.
     */
    public int pageSize = getDefaultPageSize();

    /**
     * 创建单个步骤
     * @param mapOwnerId 地图拥有者ID
     * @param mapId 地图ID
     * @param name 步骤名
     * @param index 索引号
     */
    public void createStep(String mapOwnerId, String mapId, String name, int index) {
        // 创建URL
        String url = Urls.LearningMap.getLearningMapStepsUrl(mapOwnerId);
        // 创建步骤数据
        JSONObject obj = new JSONObject();
        // A failing put is only logged, so the request is still sent with whatever fields were
        // added before the failure.
        try {
            // The map ID is sent under the key createdBy, next to the step name and its index.
            obj.put("createdBy", mapId);
            obj.put("name", name);
            obj.put("index", index);
        } catch (JSONException ex) {
            LogTool.error("MapStepViewModel", ex.getMessage());
        }
        // The call is enqueued, so createStep returns before the result arrives; observers of
        // createResult later receive the created step, or null on failure.
        RetrofitHelper.getDefault().createService(ILearningMapService.class).createMapStepByUrl(url, obj.toString()).enqueue(new Callback<MapStepCreateBean>() {
            @Override
            public void onFailure(Call<MapStepCreateBean> call, Throwable th) {
                // Null tells observers the call failed; the toast carries the transport error
                // message.
                createResult.postValue(null);
                Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<MapStepCreateBean> call, Response<MapStepCreateBean> response) {
                // A non-2xx status posts null and shows the error text that the base class
                // extracts from the response.
                if (!response.isSuccessful()) {
                    createResult.postValue(null);
                    Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                } else {
                    createResult.postValue(response.body());
                }
            }
        });
    }

    /**
     * 排序
     * @param steps 排序列表
     */
    public void sortSteps(List<MapStepBean> steps) {
        // 创建URL
        String url = Urls.LearningMap.getDeleteStepUrl();
        // 生成参数
        JSONArray ids = new JSONArray();
        // Only the ids are sent, as a JSON array in list order: steps with ids a, b, c give [a, b,
        // c], and an empty list sends [].
        for (MapStepBean step : steps) {
            ids.put(step.id);
        }
        // The outcome goes to statusResult, the shared operation-result field; null there means
        // either the call or the status check failed.
        RetrofitHelper.getDefault().createService(ILearningMapService.class).deleteMapByUrl(url, ids.toString()).enqueue(new Callback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                statusResult.postValue(null);
                Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!response.isSuccessful()) {
                    statusResult.postValue(null);
                    Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                } else {
                    statusResult.postValue(response.body());
                }
            }
        });
    }

    /**
     * 更新单个步骤数据
     * @param stepBean  步骤数据
     * @param newName new name
     */
    public void updateStep(MapStepBean stepBean, String newName) {
        // 创建URL
        String url = Urls.LearningMap.getEditStepUrl(stepBean.id);
        // 创建步骤数据
        JSONObject obj = new JSONObject();
        // The step keeps its current index and only the name changes; its id is sent both in the
        // URL and as stepId.
        try {
            obj.put("name", newName);
            obj.put("index", stepBean.index);
            obj.put("stepId", stepBean.id);
        } catch (JSONException ex) {
            LogTool.error("MapStepViewModel", ex.getMessage());
        }
        // This endpoint returns a raw string, so the body is parsed with Gson in the success
        // branch.
        RetrofitHelper.getDefault().createService(ILearningMapService.class).putMapItems(url, obj.toString()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable th) {
                stepUpdateResult.postValue(null);
                Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    stepUpdateResult.postValue(null);
                    Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                } else {
                    // A parse error, or a null parse result that throws on .data, lands in the
                    // catch and goes through onFailure, which posts null and shows a toast.
                    try {
                        Gson gson = new Gson();
                        CommonBean<MapStepBean> resResponse = gson.fromJson(response.body(), new TypeToken<CommonBean<MapStepBean>>() {
                        }.getType());
                        stepUpdateResult.postValue(resResponse.data);
                    } catch (Exception ex) {
                        onFailure(call, ex);
                    }
                }
            }
        });
    }

    /**
     * 获取步骤列表
     * @param ownerId owner id
     */
    public void loadSteps(String ownerId) {
        // The URL carries the current page and pageSize field values.
        String stepUrl = Urls.LearningMap.getStepListUrl(ownerId, page, pageSize);
        // 获取服务类
        ILearningMapService service = RetrofitHelper.getDefault().createService(ILearningMapService.class);
        service.fetchUrlPayload(stepUrl).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable th) {
                stepList.postValue(null);
                Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    stepList.postValue(null);
                    Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                } else {
                    // As in updateStep, any exception during parsing is routed to onFailure, so
                    // stepList receives null and a toast appears.
                    try {
                        Gson gson = new Gson();
                        CommonBean<MapStepListData> resResponse = gson.fromJson(response.body(), new TypeToken<CommonBean<MapStepListData>>() {
                        }.getType());
                        stepList.postValue(resResponse.data);
                        // page returns to 1 only after a successful parse; failures leave it
                        // unchanged.
                        page = 1;
                    } catch (Exception ex) {
                        onFailure(call, ex);
                    }
                }
            }
        });
    }
}
