/*
 * Loads one checkpoint step's resource list page by page and publishes it to observers.
 * loadFirstPage stores the filters and resets to page 1. loadNextPage reuses the stored filters
 * with the next page number. Both go through requestResources, which posts a JSON body built by
 * buildParams with a page size of 10. Results arrive through three live-data fields: resourceData
 * for each parsed page, stateData for the view state, and hasMoreData for whether paging may
 * continue. A failed later page rolls the page counter back, so the next call asks for the same
 * page again.
 */
package com.huawei.android.klt.center.studymap.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.center.bean.CheckPointResBean;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关卡资源列表vm
 */
public class CheckPointResourceViewModel extends BaseViewModel {
    /**
     * Step whose resources are listed; set by loadFirstPage and read by every later request,
     * including next-page requests.
     */
    public String stepId;
    /**
     * One-based page of the latest request; raised before a next-page request and lowered again if
     * that request fails.
     */
    public int page = 1;
    /**
     * 完成状态
     */
    public int completed = 0;
    /**
     * 学习类型
     */
    public int mandatory = -1;
    /**
     * 资源类型
     */
    public int resourceType = -1;
    /**
     * Holds only the latest parsed page, not an accumulated list.
     */
    public KltLiveData<CheckPointResBean> resourceData = new KltLiveData<>();
    public KltLiveData<SimpleStateView.State> stateData = new KltLiveData<>();

    /**
     * 是否有下页
     */
    public KltLiveData<Boolean> hasMoreData = new KltLiveData<>();

    /**
     * 请求第一页列表数据
     */
    public void loadFirstPage(String stepId, int completed, int mandatory, int resourceType, boolean isShowLoading) {
        // Reset before the request so that new filters always start from the first page.
        page = 1;
        this.stepId = stepId;
        this.completed = completed;
        this.resourceType = resourceType;
        this.mandatory = mandatory;
        requestResources(mandatory, resourceType, completed, isShowLoading);
    }

    /**
     * 上拉刷新 加载下一页
     */
    public void loadNextPage() {
        // No upper bound is checked here; hasMoreData is what tells observers whether another page
        // exists.
        page++;
        requestResources(mandatory, resourceType, completed, false);

    }

    /**
     * Filters are passed in, but stepId and page are read from the fields, so those fields must be
     * set before calling.
     */
    public final void requestResources(int mandatory, int resourceType, int completed, boolean isShowLoading) {
        if (isShowLoading) {
            stateData.postValue(SimpleStateView.State.LOADING);
        }
        CenterApi centerApi = RetrofitHelper.getDefault().createService(CenterApi.class);
        centerApi.saveStepResource(buildParams(stepId, completed, mandatory, resourceType, page, 10)).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.printLog("CheckPointResourceViewModel onFailure", t.getMessage());
                // Undo the increment from loadNextPage so that the failed page is retried. Page 1
                // never drops below 1. Example: page 3 fails, page becomes 2, and the next
                // loadNextPage requests 3 again.
                if (page > 1) {
                    page--;
                }
                showError();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx HTTP reply is handled the same way as a transport failure.
                if (!response.isSuccessful()) {
                    if (page > 1) {
                        page--;
                    }
                    showError();
                    return;
                }
                try {
                    // State goes to NORMAL before parsing; a parse exception below then switches
                    // it to ERROR.
                    stateData.setValue(SimpleStateView.State.NORMAL);
                    CheckPointResBean resBean = new Gson().fromJson(response.body(), CheckPointResBean.class);
                    // A reply without data stops paging but leaves resourceData at its previous
                    // value.
                    if (resBean == null || resBean.data == null) {
                        hasMoreData.setValue(false);
                        return;
                    }
                    resourceData.postValue(resBean);
                    // Example: page 2 of 3 pages gives true; page 3 of 3 gives false.
                    hasMoreData.setValue(page < resBean.data.pages);
                } catch (Exception e) {
                    LogTool.printLog("CheckPointResourceViewModel Exception", e.getMessage());
                    showError();
                }
            }
        });
    }

    /**
     * A JSONException is swallowed, so a failing put leaves that key and every later key out of
     * the returned body.
     */
    public final String buildParams(String stepId, int completed, int mandatory, int resourceType, int page, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            // 完成状态
            jsonObject.put("completed", completed);
            // 学习类型
            jsonObject.put("mandatory", mapMandatory(mandatory));
            // 资源类型
            jsonObject.put("resourceType", mapResourceType(resourceType));
            // 步骤id
            jsonObject.put("stepId", stepId);
            // 学校id
            jsonObject.put("tenantId", SchoolManager.getInstance().getSchoolId());
            // 用户id
            jsonObject.put("userId", LoginManager.getInstance().getUserId());
            // 分页页数
            jsonObject.put("page", page);
            // 分页数量
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("versionType", 2);
        } catch (JSONException ignored) {
        }
        return jsonObject.toString();
    }

    // 转换为接口的学习类型参数
    public final int mapMandatory(int mandatory) {
        int mandatoryValue;
        // Only 2 and 3 are recognised, mapping to 0 and 1. Every other value, including the
        // field's initial -1, becomes -1.
        switch (mandatory) {
            case 2:
                mandatoryValue = 0;
                break;
            case 3:
                mandatoryValue = 1;
                break;
            default:
                mandatoryValue = -1;
                break;
        }
        return mandatoryValue;
    }

    // 转换为接口的资源类型参数
    public final int mapResourceType(int resourceType) {
        int resType;
        // Each of the six listed codes maps to a fixed API value. Any other input, including the
        // field's initial -1, becomes -1.
        switch (resourceType) {
            case 1003:
                resType = 0;
                break;
            case 1002:
                resType = 5;
                break;
            case 1005:
                resType = 3;
                break;
            case 1004:
                resType = 4;
                break;
            case 1006:
                resType = 1;
                break;
            case 1007:
                resType = 6;
                break;
            default:
                resType = -1;
                break;
        }
        return resType;
    }

    /**
     * Changes only the state; resourceData and hasMoreData keep their previous values.
     */
    public final void showError() {
        stateData.setValue(SimpleStateView.State.ERROR);
    }
}
