/*
 * Sends learning-map requests through ILearningMapService and publishes each outcome on its own
 * KltLiveData field. Every request is enqueued asynchronously. A success posts the parsed body. A
 * transport failure or non-2xx response posts null and shows a toast, so observers treat null as a
 * failed request. The two list loaders share the page counter: reloadMaps sets it to 1 after page
 * 1 arrives, and loadMoreMaps asks for page + 1, advancing the counter only when that page has
 * items. Two static nested callbacks repeat the list handling against a model reference that must
 * be assigned first.
 */
package com.huawei.android.klt.learningmap.viewmodel;

import android.text.TextUtils;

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
import com.huawei.android.klt.data.bean.learningmap.MapBean;
import com.huawei.android.klt.data.bean.learningmap.MapCreateBean;
import com.huawei.android.klt.data.bean.learningmap.MapListData;
import com.huawei.android.klt.data.bean.learningmap.MapPercentBean;
import com.huawei.android.klt.data.service.ILearningMapService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearningMapViewModel extends BaseViewModel {
    /**
     * Each field receives the outcome of one kind of request, and a null value means that request
     * failed or came back unsuccessful.
     */
    public KltLiveData<MapCreateBean> createResult = new KltLiveData<>();
    public KltLiveData<MapListData> mapList = new KltLiveData<>();
    public KltLiveData<MapBean> mapDetail = new KltLiveData<>();
    public KltLiveData<MapPercentBean> mapPercent = new KltLiveData<>();
    public KltLiveData<StatusBean> updateResult = new KltLiveData<>();
    public KltLiveData<StatusBean> collectResult = new KltLiveData<>();

    public KltLiveData<StatusBean> deleteResult = new KltLiveData<>();
    public KltLiveData<StatusBean> removeMemberResult = new KltLiveData<>();
    /**
     * This is the last list page loaded, counted from 1. It changes only inside response
     * callbacks, so two loadMoreMaps calls sent before either returns both ask for the same page.
     */
    public int page = 1;
    /**
     * The page size sent with every list request, taken from the inherited pageSize when the model
     * is constructed.
     */
    public int pageSize14 = pageSize;

    /**
     * Error text for the list callbacks nested below.
     */
    public static String firstPageErrorMessage(LearningMapViewModel model, Response response) {
        // Wraps the inherited getErrorMessageFromResponse in a static method so the static nested
        // callbacks, which hold no outer instance, can build their toast text from the model they
        // were given.
        return model.getErrorMessageFromResponse(response);
    }

    /**
     * Does the same delegation as firstPageErrorMessage and is used by LoadMoreMapsCallback.
     */
    public static String pageLoadErrorMessage(LearningMapViewModel model, Response response) {
        return model.getErrorMessageFromResponse(response);
    }

    /**
     * 删除学习地图
     */
    public void deleteMap(String id) {
        // The id is wrapped in a one-element JSON array: id "42" becomes the body ["42"], sent to
        // the cancel URL through putMapStatus.
        String url = Urls.LearningMap.getCancelLearningMapUrl();
        JSONArray ids = new JSONArray();
        ids.put(id);
        RetrofitHelper.getDefault().createService(ILearningMapService.class)
            .putMapStatus(url, ids.toString())
            .enqueue(new Callback<StatusBean>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    // The null is posted before the toast so observers learn that the request
                    // ended even though no status came back.
                    deleteResult.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Retrofit delivers non-2xx responses to onResponse rather than onFailure, so
                    // they are caught here and shown with the server's error text.
                    if (!response.isSuccessful()) {
                        deleteResult.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    // The body is posted as Retrofit returns it. If a successful response has no
                    // body, observers also receive null.
                    deleteResult.postValue((StatusBean) response.body());
                }
            });
    }

    /**
     * 创建学习地图
     */
    public void createMap(
        String tenantId, String createBy, String name, String startTime,
        String endTime) {
        // The create URL is built from the tenant id. The caller supplies only the name, the
        // creator and the two times, and the remaining fields are fixed for every new map.
        String url = Urls.LearningMap.getLearningMapHeadUrl(tenantId);
        JSONObject params = new JSONObject();

        // If a put throws, the catch only logs, and the request is still sent with whatever fields
        // were added before the exception.
        try {
            params.put("name", name);
            params.put("createdBy", createBy);
            params.put("startedTime", startTime);
            params.put("endTime", endTime);
            params.put("overdue", true);
            params.put("image", "https://cdn.example/media/ipublic/1660211360819_learningMap-pic.png");
            params.put("status", 1);
            params.put("template", 1);
            params.put("type", "");
        } catch (JSONException e) {
            LogTool.log("LearningMapViewModel", e.getMessage());
        }

        // The JSON object is serialised to a string body for createMapByUrl, and the parsed
        // MapCreateBean goes to createResult.
        RetrofitHelper.getDefault().createService(ILearningMapService.class)
            .createMapByUrl(url, params.toString())
            .enqueue(new Callback<MapCreateBean>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    createResult.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        createResult.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    createResult.postValue((MapCreateBean) response.body());
                }
            });
    }

    public void removeMember(String mapId, String resourceId) {
        // The edit URL comes from the map id. The resource id travels as a one-element JSON array
        // through deleteMapResource, and the outcome goes to removeMemberResult.
        String url = Urls.LearningMap.getEditLearningMapUrl(mapId);
        JSONArray ids = new JSONArray();
        ids.put(resourceId);

        RetrofitHelper.getDefault().createService(ILearningMapService.class).deleteMapResource(url, ids.toString())
            .enqueue(new Callback<StatusBean>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    removeMemberResult.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        removeMemberResult.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    removeMemberResult.postValue((StatusBean) response.body());
                }
            });
    }

    public void fetchMapConfig(String mapId) {
        RetrofitHelper.getDefault().createService(ILearningMapService.class).deleteMemberMap(mapId)
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String body = (String) response.body();
                }
            });
    }

    /**
     * 更新学习地图
     */
    public void updateMap(String tenantId, String mapBlockId, String name, String start, String end) {
        // tenantId is always sent. name, start and end are added only when TextUtils.isEmpty
        // reports them non-empty, so null or "" leaves a field out. For example, updateMap("t",
        // "b", "New", null, "") sends only tenantId and name.
        String url = Urls.LearningMap.getUpdateLearningMapUrl(mapBlockId);
        JSONObject params = new JSONObject();
        try {
            params.put("tenantId", tenantId);
            if (!TextUtils.isEmpty(name)) {
                params.put("name", name);
            }
            if (!TextUtils.isEmpty(start)) {
                params.put("startedTime", start);
            }
            if (!TextUtils.isEmpty(end)) {
                params.put("endTime", end);
            }
        } catch (JSONException e) {
            LogTool.log("LearningMapViewModel", e.getMessage());
        }
        // The body goes through putMapData, and the StatusBean outcome is posted to updateResult.
        RetrofitHelper.getDefault().createService(ILearningMapService.class)
            .putMapData(url, params.toString())
            .enqueue(new Callback<StatusBean>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    updateResult.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        updateResult.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    updateResult.postValue((StatusBean) response.body());
                }
            });
    }

    /**
     * 获取学习地图详情
     */
    public void loadMapDetail(String id) {
        // The service returns raw text here, so the body is parsed by hand below instead of by a
        // converter.
        RetrofitHelper.getDefault().createService(ILearningMapService.class).getLearningMap(id)
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    mapDetail.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        mapDetail.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    try {
                        // The outer JSON object's "data" field is read as text and parsed again as
                        // a CommonBean, whose own data holds the MapBean. This means the payload
                        // is wrapped twice.
                        JSONObject json = new JSONObject((String) response.body());
                        CommonBean<MapBean> result = new Gson().fromJson(json.getString("data"),
                            new TypeToken<CommonBean<MapBean>>() {
                            }.getType());
                        mapDetail.postValue(result.data);
                    } catch (Exception e) {
                        // A missing "data" key, malformed JSON or a null parse result throws here.
                        // The exception is routed to onFailure, so observers get null and a toast
                        // exactly as for a network error.
                        onFailure(call, e);
                    }
                }
            });
    }

    public void loadMapPercent(String id) {
        String url = Urls.LearningMap.getLearningMapProgressUrl(id);
        // The progress URL is built from the map id. Unlike in loadMapDetail, the body is parsed
        // directly as a single CommonBean wrapper.
        RetrofitHelper.getDefault().createService(ILearningMapService.class).fetchUrlText(url)
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    mapPercent.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        mapPercent.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    try {
                        String body = (String) response.body();
                        CommonBean<MapPercentBean> result = new Gson().fromJson(body, new TypeToken<CommonBean<MapPercentBean>>() {
                        }.getType());
                        mapPercent.postValue(result.data);
                    } catch (Exception e) {
                        // Parse errors, including a null result, reuse onFailure so mapPercent
                        // receives null.
                        onFailure(call, e);
                    }
                }
            });
    }

    /**
     * 获取更多的学习地图列表数据
     */
    public void loadMoreMaps() {
        // The filter body is an empty JSON object, sent as "{}".
        JSONObject params = new JSONObject();
        // This asks for the page after the last one loaded without touching page yet. For example,
        // with page 2 it requests page 3.
        RetrofitHelper.getDefault().createService(ILearningMapService.class)
            .listLearningMaps(page + 1, pageSize14, params.toString())
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    mapList.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        mapList.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    try {
                        CommonBean<MapListData> result = new Gson().fromJson((String) response.body(),
                            new TypeToken<CommonBean<MapListData>>() {
                            }.getType());
                        // The page is posted even when it is empty, and before the size check
                        // below runs.
                        mapList.postValue(result.data);
                        // page advances only when the returned page has items. After an empty
                        // page, the next call asks for the same number again. A null list throws
                        // after the post above, so onFailure then posts null over it.
                        if (result.data.getData().size() > 0) {
                            page++;
                        }
                    } catch (Exception e) {
                        onFailure(call, e);
                    }
                }
            });
    }

    /**
     * 加载第一页学习地图列表数据
     */
    public void reloadMaps() {
        JSONObject params = new JSONObject();
        RetrofitHelper.getDefault().createService(ILearningMapService.class)
            .listLearningMaps(1, pageSize14, params.toString())
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    mapList.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        mapList.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    try {
                        CommonBean<MapListData> result = new Gson().fromJson((String) response.body(),
                            new TypeToken<CommonBean<MapListData>>() {
                            }.getType());
                        mapList.postValue(result.data);
                        // The reset happens only after a successful parse. A failed reload leaves
                        // the previous counter in place for the next loadMoreMaps.
                        page = 1;
                    } catch (Exception e) {
                        onFailure(call, e);
                    }
                }
            });
    }

    public void collectMap(String mapId) {
        // The map id is sent as a one-element JSON array to the issue URL through putMapByUrl, and
        // the outcome is posted to collectResult.
        String url = Urls.LearningMap.getIssueLearningMapUrl();
        JSONArray ids = new JSONArray();
        ids.put(mapId);
        RetrofitHelper.getDefault().createService(ILearningMapService.class)
            .putMapByUrl(url, ids.toString())
            .enqueue(new Callback<StatusBean>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    collectResult.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        collectResult.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    collectResult.postValue((StatusBean) response.body());
                }
            });
    }

    /**
     * Repeats the page-1 handling of reloadMaps for a model held in a field. model must be
     * assigned before the call is enqueued, because every branch dereferences it.
     */
    private static class ReloadMapsCallback implements Callback<String> {
        public LearningMapViewModel model;

        @Override
        public void onFailure(Call call, Throwable e) {
            model.mapList.postValue(null);
            Utils.showToast(model.getApplication(), e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (!response.isSuccessful()) {
                model.mapList.postValue(null);
                // The static helper is used because this static class has no implicit outer
                // instance.
                Utils.showToast(model.getApplication(), LearningMapViewModel.firstPageErrorMessage(model, response));
                return;
            }
            try {
                CommonBean<MapListData> result = new Gson().fromJson((String) response.body(),
                    new TypeToken<CommonBean<MapListData>>() {
                    }.getType());
                model.mapList.postValue(result.data);
                // As in reloadMaps, the counter resets only after the first page parses.
                model.page = 1;
            } catch (Exception e) {
                onFailure(call, e);
            }
        }
    }

    /**
     * Unlike the anonymous callback in loadMoreMaps, this one advances page after every successful
     * parse, including empty pages.
     */
    private static class LoadMoreMapsCallback implements Callback<String> {
        public LearningMapViewModel model;

        @Override
        public void onFailure(Call call, Throwable e) {
            model.mapList.postValue(null);
            Utils.showToast(model.getApplication(), e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (!response.isSuccessful()) {
                model.mapList.postValue(null);
                Utils.showToast(model.getApplication(), LearningMapViewModel.pageLoadErrorMessage(model, response));
                return;
            }
            try {
                CommonBean<MapListData> result = new Gson().fromJson((String) response.body(),
                    new TypeToken<CommonBean<MapListData>>() {
                    }.getType());
                model.mapList.postValue(result.data);
                // With model.page at 3, a successful response leaves it at 4 whether or not the
                // page held items.
                model.page++;
            } catch (Exception e) {
                onFailure(call, e);
            }
        }
    }
}
