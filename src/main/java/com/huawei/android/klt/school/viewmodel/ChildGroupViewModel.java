/*
 * Loads pages of sub-groups into the single groups ListLiveData, which holds both the data and the
 * page counter. fetchGroups and searchGroups reset to the first page and post a refresh wrapper;
 * fetchGroupsByLatest asks for the next page and posts a load-more wrapper. In each request a
 * non-success HTTP reply is routed into onFailure, which posts a wrapper around null, so observers
 * get a value on every outcome. All three methods share the same page counter, so a search
 * followed by a load-more pages through whichever query ran last.
 */
package com.huawei.android.klt.school.viewmodel;

import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.ListLiveData;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.data.service.IGroupService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildGroupViewModel extends BaseViewModel {

    public ListLiveData<WrapListData<GroupListData>> groups = new ListLiveData<>();

    /**
     * The school id fills both of the first two request arguments.
     */
    public void fetchGroups(String schoolId) {
        RetrofitHelper.getDefault().createService(IGroupService.class)
                .getSubGroups(schoolId, schoolId, groups.resetPage(), pageSize)
                .enqueue(new Callback<GroupListData>() {
                    @Override
                    public void onResponse(Call<GroupListData> call, Response<GroupListData> response) {
                        // A non-success reply becomes a Throwable and goes through the same
                        // failure path as a network error.
                        if (isResponseSuccessful(response)) {
                            GroupListData groupListData = response.body();
                            groups.postValue(wrapListAsRefresh(groupListData));
                        } else {
                            onFailure(call, createResponseThrowable(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupListData> call, Throwable t) {
                        // Posting a wrapped null lets the list end its refresh state even when
                        // nothing was loaded.
                        groups.postValue(wrapListAsRefresh(null));
                        // Only this path logs the full exception; the other two log just the
                        // message.
                        LogTool.logException("ChildGroupViewModel", t);
                    }
                });
    }

    /**
     * The keyword fills both of the first two request arguments, and the page counter is reset as
     * for a fresh fetch.
     */
    public void searchGroups(String keyword) {
        RetrofitHelper.getDefault().createService(IGroupService.class)
                .getKmSubGroups(keyword, keyword, groups.resetPage(), pageSize).enqueue(new Callback<GroupListData>() {
                    @Override
                    public void onResponse(Call<GroupListData> call, Response<GroupListData> response) {
                        if (isResponseSuccessful(response)) {
                            GroupListData groupListData = response.body();
                            groups.postValue(wrapListAsRefresh(groupListData));
                        } else {
                            onFailure(call, createResponseThrowable(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupListData> call, Throwable t) {
                        groups.postValue(wrapListAsRefresh(null));
                        LogTool.logError("ChildGroupViewModel", t.getMessage());
                    }
                });
    }

    /**
     * Continues from the page after the last one loaded by any of the three methods.
     */
    public void fetchGroupsByLatest(String schoolId) {
        RetrofitHelper.getDefault().createService(IGroupService.class)
                .getSubGroups(schoolId, schoolId, groups.getNextPage(), pageSize).enqueue(new Callback<GroupListData>() {
                    @Override
                    public void onResponse(Call<GroupListData> call, Response<GroupListData> response) {
                        if (isResponseSuccessful(response)) {
                            GroupListData groupListData = response.body();
                            // A load-more wrapper tells observers to append rather than replace.
                            groups.postValue(wrapListAsLoadMore(groupListData));
                        } else {
                            onFailure(call, createResponseThrowable(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupListData> call, Throwable t) {
                        groups.postValue(wrapListAsLoadMore(null));
                        LogTool.logError("ChildGroupViewModel", t.getMessage());
                    }
                });
    }
}
