/*
 * Loads department groups for a parent code page by page, a department's permission data, and the
 * class groups of the current school, and posts each result to its own public live-data field.
 * fetchGroups starts the paged listing from resetPage on filteredGroupListLiveData and stores isKm
 * in lastIsKm. fetchGroupsByCode then continues with getNextPage on that same object and reuses
 * lastIsKm to pick the endpoint, so fetchGroups should run first. Every request is sent
 * asynchronously with Retrofit enqueue. A rejected response is turned into a Throwable and handled
 * by the same onFailure as a transport error.
 */
package com.huawei.android.klt.school.viewmodel;

import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.mvvm.ListLiveData;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.data.bean.group.GroupPermissionData;
import com.huawei.android.klt.data.service.IGroupService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取部门班级
 */
public class SchoolGroupViewModel extends BaseViewModel {
    /**
     * Single, unpaged result of fetchSchoolGroups; each call replaces the value, and null is
     * posted on failure.
     */
    public KltLiveData<GroupListData> groupListLiveData = new KltLiveData<>();
    /**
     * Paged list shared by fetchGroups (refresh) and fetchGroupsByCode (load more), whose page
     * counter feeds both requests; a failure still posts a wrapper built from null instead of
     * leaving the value unchanged.
     */
    public ListLiveData<WrapListData<GroupListData>> filteredGroupListLiveData = new ListLiveData<>();
    /**
     * Holds the permission result of fetchGroupPermission, or null after any failure.
     */
    public KltLiveData<GroupPermissionData> groupPermissionLiveData = new KltLiveData<>();
    /**
     * Defaults to false, so calling fetchGroupsByCode before any fetchGroups goes to
     * getDepartmentGroups.
     */
    private boolean lastIsKm;

    /**
     * 获取部门班级数据,重置页码
     */
    public void fetchGroups(String parentCode, boolean isKm) {
        lastIsKm = isKm;
        // Both endpoints get parentCode, the page from resetPage and pageSize, which is not
        // declared in this class and so is inherited from BaseViewModel.
        Call<GroupListData> call = isKm
            ? RetrofitHelper.getDefault().createService(IGroupService.class)
                .getKmDepartmentGroups(parentCode, filteredGroupListLiveData.resetPage(), pageSize)
            : RetrofitHelper.getDefault().createService(IGroupService.class)
                .getDepartmentGroups(parentCode, filteredGroupListLiveData.resetPage(), pageSize);
        call.enqueue(new Callback<GroupListData>() {
            @Override
            public void onFailure(Call<GroupListData> call, Throwable t) {
                // Failure still posts a refresh-typed wrapper of null, so observers receive an
                // outcome for every refresh request.
                filteredGroupListLiveData.postValue(wrapListAsRefresh(null));
                LogTool.error(SchoolGroupViewModel.class.getSimpleName(), t.getMessage());
            }

            @Override
            public void onResponse(Call<GroupListData> call, Response<GroupListData> response) {
                // isResponseSuccessful decides acceptance; a rejected response is converted into a
                // Throwable and goes through onFailure, so logging and posting happen in one
                // place.
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                GroupListData data = response.body();
                filteredGroupListLiveData.postValue(wrapListAsRefresh(data));
            }
        });
    }

    /**
     * 获取部门权限
     */
    public void fetchGroupPermission(String parentCode) {
        RetrofitHelper.getDefault().createService(IGroupService.class).getDeptPermission(parentCode)
            .enqueue(new Callback<GroupPermissionData>() {
                @Override
                public void onFailure(Call<GroupPermissionData> call, Throwable t) {
                    // Posts null, logs and shows the message as a toast; the same path runs for a
                    // failed status or an empty body.
                    groupPermissionLiveData.postValue(null);
                    LogTool.error(SchoolGroupViewModel.class.getSimpleName(), t.getMessage());
                    Utils.showToast(getApplication(), t.getMessage());
                }

                @Override
                public void onResponse(Call<GroupPermissionData> call, Response<GroupPermissionData> response) {
                    // Checks the HTTP status and a null body directly rather than through
                    // isResponseSuccessful; either case is handled as a failure.
                    if (!response.isSuccessful() || response.body() == null) {
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    groupPermissionLiveData.postValue(response.body());
                }
            });
    }

    /**
     * 加载下一页部门班级数据
     */
    public void fetchGroupsByCode(String parentCode) {
        IGroupService service = RetrofitHelper.getDefault().createService(IGroupService.class);
        // Advances the page held by filteredGroupListLiveData, the same pager fetchGroups resets.
        // This path uses the same endpoint that the last fetchGroups call selected with isKm.
        (lastIsKm
            ? service.getKmDepartmentGroups(parentCode, filteredGroupListLiveData.getNextPage(), pageSize)
            : service.getDepartmentGroups(parentCode, filteredGroupListLiveData.getNextPage(), pageSize))
            .enqueue(new Callback<GroupListData>() {
                @Override
                public void onFailure(Call<GroupListData> call, Throwable t) {
                    // A failed page posts a load-more wrapper of null, which keeps it apart from
                    // the refresh outcome posted by fetchGroups.
                    filteredGroupListLiveData.postValue(wrapListAsLoadMore(null));
                    LogTool.error(SchoolGroupViewModel.class.getSimpleName(), t.getMessage());
                }

                @Override
                public void onResponse(Call<GroupListData> call, Response<GroupListData> response) {
                    if (!isResponseSuccessful(response)) {
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    GroupListData data = response.body();
                    filteredGroupListLiveData.postValue(wrapListAsLoadMore(data));
                }
            });
    }

    /**
     * 获取学校下班级列表
     */
    public void fetchSchoolGroups() {
        IGroupService service = RetrofitHelper.getDefault().createService(IGroupService.class);
        // Uses three fixed "1" arguments plus the school id from the SchoolManager singleton;
        // there is no page state here, so every call fetches the same query for whichever school
        // is current.
        service.queryDepartmentGroups("1", "1", "1", SchoolManager.getInstance().getSchoolId())
            .enqueue(new Callback<GroupListData>() {
                @Override
                public void onFailure(Call<GroupListData> call, Throwable t) {
                    groupListLiveData.postValue(null);
                    LogTool.error(SchoolGroupViewModel.class.getSimpleName(), t.getMessage());
                }

                @Override
                public void onResponse(Call<GroupListData> call, Response<GroupListData> response) {
                    if (!isResponseSuccessful(response)) {
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    groupListLiveData.postValue(response.body());
                }
            });
    }
}
