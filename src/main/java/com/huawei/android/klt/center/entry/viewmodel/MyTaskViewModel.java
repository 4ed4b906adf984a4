/*
 * Loads the user's task list page by page and exposes it through three live values: taskData for
 * the page, hasRecords for whether it had rows, and viewState for the state view. refreshTasks
 * resets to the first page and loadNextPage advances one page. Both end in requestTasks, which
 * sends the current pageNum and pageSize2 together with the type filters. pageNum is shared state,
 * so the page requested depends on the calls made before it.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.center.bean.MyTaskData;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的任务ViewModel
 */
public class MyTaskViewModel extends BaseViewModel {

    /**
     * 任务数据
     */
    public KltLiveData<MyTaskData> taskData = new KltLiveData<>();

    /**
     * 是否有记录的状态
     */
    public MutableLiveData<Boolean> hasRecords = new MutableLiveData<>();

    /**
     * View 状态
     */
    public MutableLiveData<SimpleStateView.State> viewState = new MutableLiveData<>();

    /**
     * 页码
     */
    public int pageNum = 1;

    /**
     * 每页显示多少条
     */
    public int pageSize2 = 20;

    /**
     * Static accessor that returns the current pageNum of the given view model.
     */
    public static int getPageNum(MyTaskViewModel viewModel) {
        return viewModel.pageNum;
    }

    /**
     * Maps a task type code to the comma-separated type list sent to the server; for example 1006
     * gives "7". Any code outside 1001 to 1009 sends the full list.
     */
    public final String convertTaskType(int taskType) {

        return switch (taskType) {
            case 1001 -> "1";
            case 1002 -> "2";
            case 1003 -> "3";
            case 1004 -> "4";
            case 1005 -> "5";
            case 1006 -> "7";
            case 1007 -> "8";
            case 1008 -> "9";
            case 1009 -> "10";
            default -> "1,2,3,4,5,7,8,9,10";
        };
    }

    /**
     * 请求任务数据
     */
    public void requestTasks(int type, int taskType, int filterType) {
        String taskTypes = convertTaskType(taskType);
        // 请求任务数据
        RetrofitHelper.getDefault().createService(CenterApi.class).getMyTasks(pageNum, pageSize2, type, taskTypes, filterType).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // 空数据
                taskData.postValue(null);
                // 设置网络异常状态
                viewState.setValue(SimpleStateView.State.ERROR);
                // 无数据
                hasRecords.setValue(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // An HTTP error clears the data and shows the error view, the same as a network
                // failure.
                if (!response.isSuccessful()) {
                    // 无数据
                    hasRecords.setValue(false);
                    // 空数据
                    taskData.postValue(null);
                    // 设置网络异常状态
                    viewState.setValue(SimpleStateView.State.ERROR);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject((String) response.body());
                    int resultCode = jsonObject.getInt("resultCode");
                    // States mapped by stateForCode are checked before the 200 test, so a mapped
                    // code ends the request with that state and no data.
                    SimpleStateView.State errState = SimpleStateView.stateForCode(resultCode);

                    // 尝试成功处理状态码
                    if (errState != null) {
                        // 空数据
                        taskData.postValue(null);
                        // 尝试失败设置接口异常状态
                        viewState.setValue(errState);
                        // 无数据
                        hasRecords.setValue(false);
                        return;
                    }
                    // A code that stateForCode leaves unmapped and that is not 200 falls to the
                    // generic ERROR branch below.
                    if (resultCode == 200) {
                        MyTaskData myTaskData = new Gson().fromJson(jsonObject.getString("data"), MyTaskData.class);
                        // A page counts as having records only when records is non-null and
                        // non-empty.
                        if (myTaskData != null && myTaskData.records != null && !myTaskData.records.isEmpty()) {
                            // 有数据
                            hasRecords.postValue(true);
                            // 加载任务数据
                            taskData.postValue(myTaskData);
                            // 设置正常状态
                            viewState.postValue(SimpleStateView.State.NORMAL);
                        } else {
                            // 空数据
                            taskData.postValue(null);

                            // An empty first page shows the empty view. An empty later page means
                            // the list has run out, so the view stays NORMAL and keeps the items
                            // loaded earlier.
                            if (pageNum == 1) {
                                // 设置空数据状态
                                viewState.postValue(SimpleStateView.State.EMPTY);
                            } else {
                                viewState.postValue(SimpleStateView.State.NORMAL);
                            }
                            // 无数据
                            hasRecords.postValue(false);
                        }
                    } else {
                        // 空数据
                        taskData.postValue(null);
                        // 尝试失败设置接口异常状态
                        viewState.setValue(SimpleStateView.State.ERROR);
                        // 无数据
                        hasRecords.setValue(false);
                    }
                } catch (Exception e) {
                    // Any failure here, such as a missing resultCode or data key, is logged and
                    // then handled like a network error.
                    LogTool.logException(e);
                    // 空数据
                    taskData.postValue(null);
                    // 尝试失败设置接口异常状态
                    viewState.setValue(SimpleStateView.State.ERROR);
                    // 无数据
                    hasRecords.setValue(false);
                }
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadNextPage(int type, int taskType, int filterType) {
        // pageNum is raised before the request is sent; for example, from page 1 this asks for
        // page 2 with the same filters.
        pageNum += 1;
        requestTasks(type, taskType, filterType);
    }

    /**
     * 刷新
     */
    public void refreshTasks(boolean showLoading, int type, int taskType, int filterType) {
        if (showLoading) {
            // 设置正在加载的状态
            viewState.setValue(SimpleStateView.State.LOADING);
        }
        // Resetting to page 1 makes an empty response show the empty view rather than the
        // end-of-list state.
        pageNum = 1;
        requestTasks(type, taskType, filterType);
    }
}
