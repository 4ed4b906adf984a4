/*
 * Loads two sets of task data one after the other and publishes them together as one pair.
 * requestAssignTaskData fetches the assigned tasks. It then always passes its result, or null on
 * any failure, through dispatchAssignTaskData to requestAvailableTasks, whose availability result
 * becomes the pair's second value. Observers of taskPairData therefore get one update per call,
 * and either side of that update may be null.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import android.util.Pair;

import com.google.gson.Gson;
import com.huawei.android.klt.center.bean.AssignTaskData;
import com.huawei.android.klt.center.bean.AvailableTaskData;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查看新任务
 */
public class NewTaskViewModel extends BaseViewModel {

    /**
     * 新加任务数据
     */
    public KltLiveData<Pair<AssignTaskData, AvailableTaskData>> taskPairData = new KltLiveData<>();

    /**
     * 请求分配任务数据
     */
    public void requestAssignTaskData() {
        // Sends the same full type list that MyTaskViewModel uses for a task type it does not
        // know.
        RetrofitHelper.getDefault().createService(CenterApi.class).getHomepageTasks("1,2,3,4,5,7,8,9,10").enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("NewTaskViewModel", "requestTaskData error！", t);
                dispatchAssignTaskData(NewTaskViewModel.this, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    dispatchAssignTaskData(NewTaskViewModel.this, null);
                    return;
                }

                if (response.body() == null) {
                    dispatchAssignTaskData(NewTaskViewModel.this, null);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    // Only the data field is parsed; a missing key or bad JSON goes to the catch,
                    // which still continues the chain with null.
                    AssignTaskData assignTaskData = new Gson().fromJson(jsonObject.getString("data"), AssignTaskData.class);
                    dispatchAssignTaskData(NewTaskViewModel.this, assignTaskData);
                } catch (Exception e) {
                    LogTool.error("NewTaskViewModel", "parse data fail！", e);
                    dispatchAssignTaskData(NewTaskViewModel.this, null);
                }
            }
        });
    }

    public static void dispatchAssignTaskData(NewTaskViewModel viewModel, AssignTaskData assignTaskData) {
        viewModel.requestAvailableTasks(assignTaskData);
    }

    public final void requestAvailableTasks(AssignTaskData assignTaskData) {
        // The first result is captured by these callbacks, so it reaches the pair whatever happens
        // to this request.
        RetrofitHelper.getDefault().createService(CenterApi.class).getAvailabilityStatus().enqueue(new Callback<AvailableTaskData>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                LogTool.error("NewTaskViewModel", "requestAvailableTaskData error！", t);
                taskPairData.postValue(new Pair<>(assignTaskData, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    taskPairData.postValue(new Pair<>(assignTaskData, null));
                    return;
                }
                // The body is stored as returned, with no null check.
                taskPairData.postValue(new Pair<>(assignTaskData, (AvailableTaskData) response.body()));
            }
        });
    }
}
