/*
 * Loads top-level school lists, the child schools under one parent, and the unions the user has
 * joined, and posts each page to one of three ListLiveData fields. Refresh methods take their page
 * from resetPage and wrap results as refresh; load-more methods take getNextPage and wrap as load
 * more. fetchSchools and fetchSchoolsByRegion share the page counter of schoolListLiveData, and
 * the two union methods share that of unionListLiveData. Top-level and union results pass through
 * filterChildren, which keeps at most the first three nested children of each school that has a
 * childrenPage. Child-school and union responses arrive as JSON strings and are parsed from their
 * "data" field.
 */
package com.huawei.android.klt.school.viewmodel;

import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.ListLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.service.IOpenSchoolService;
import com.huawei.android.klt.data.service.ISchoolService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学校列表
 */
public class SchoolListViewModel extends BaseViewModel {
    /**
     * Page state shared by fetchSchools, which advances it, and fetchSchoolsByRegion, which resets
     * it.
     */
    public ListLiveData<WrapListData<SchoolListData>> schoolListLiveData = new ListLiveData<>();
    /**
     * Only fetchChildSchools posts here; its page comes from the caller's pageCurrent argument,
     * not from this object's counter.
     */
    public ListLiveData<WrapListData<SchoolListData>> childSchoolListLiveData = new ListLiveData<>();
    public ListLiveData<WrapListData<SchoolListData>> unionListLiveData = new ListLiveData<>();

    /**
     * 获取学校列表,加载更多
     *
     */
    public void fetchSchools(boolean paging) {
        // paging selects getFirstSchoolsAllPage with getPageSize(10), or else getFirstSchools with
        // a fixed type string and the default page size; getNextPage is evaluated while the call
        // is built, before it is sent.
        Call<SchoolListData> call = paging ? RetrofitHelper.getDefault().createService(ISchoolService.class)
            .getFirstSchoolsAllPage(
                schoolListLiveData.getNextPage(),
                getPageSize(10))
            : RetrofitHelper.getDefault().createService(ISchoolService.class).getFirstSchools(
                "SYSTEM,SCHOOL",
                schoolListLiveData.getNextPage(),
                getDefaultPageSize());
        call.enqueue(new Callback<SchoolListData>() {
            @Override
            public void onFailure(Call<SchoolListData> call, Throwable t) {
                schoolListLiveData.postValue(wrapListAsLoadMore(null));
                LogTool.error(SchoolListViewModel.class.getSimpleName(), t.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolListData> call, Response<SchoolListData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                // Trimming runs before wrapping, so the posted list already has at most three
                // children for each school that has a childrenPage.
                SchoolListData data = filterChildren(response.body());
                schoolListLiveData.postValue(wrapListAsLoadMore(data));
            }
        });
    }

    /**
     * 获取学校列表,重置页码
     *
     */
    public void fetchSchoolsByRegion(boolean paging) {
        // Same two endpoints as fetchSchools, but resetPage is used and the result is wrapped as
        // refresh, so the listing starts over.
        Call<SchoolListData> call = paging ? RetrofitHelper.getDefault().createService(ISchoolService.class)
            .getFirstSchoolsAllPage(
                schoolListLiveData.resetPage(),
                getPageSize(10)) : RetrofitHelper.getDefault().createService(ISchoolService.class).getFirstSchools(
                "SYSTEM,SCHOOL",
                schoolListLiveData.resetPage(),
                getDefaultPageSize());
        call.enqueue(new Callback<SchoolListData>() {
            @Override
            public void onFailure(Call<SchoolListData> call, Throwable t) {
                schoolListLiveData.postValue(wrapListAsRefresh(null));
                LogTool.error(SchoolListViewModel.class.getSimpleName(), t.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolListData> call, Response<SchoolListData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                SchoolListData data = filterChildren(response.body());
                schoolListLiveData.postValue(wrapListAsRefresh(data));
            }
        });
    }

    /**
     * 获取子学校列表
     */
    public void fetchChildSchools(boolean paging, String fatherId, int pageCurrent) {
        // Page size is fixed at 10 on both paths; paging picks getSubSchoolPage2 over
        // getSubSchoolPage, and both return a raw JSON string.
        Call<String> call = paging
            ? RetrofitHelper.getDefault().createService(ISchoolService.class).getSubSchoolPage2(fatherId, pageCurrent, 10)
            : RetrofitHelper.getDefault().createService(ISchoolService.class).getSubSchoolPage(fatherId, pageCurrent, 10);

        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                childSchoolListLiveData.postValue(wrapListAsLoadMore(null));
                LogTool.error(SchoolListViewModel.class.getSimpleName(), t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                // Only the "data" field is parsed; when parsing yields null,
                // wrapListAsLoadMore(null) is posted, the same as on a failure.
                SchoolListData data = (SchoolListData) ParserUtils.parseJsonField(response.body(), "data", SchoolListData.class);
                if (data != null) {
                    // Records fatherId on the parsed page, linking it to the parent school it was
                    // requested for.
                    data.kltParentSchoolId = fatherId;
                }
                childSchoolListLiveData.postValue(wrapListAsLoadMore(data));
            }
        });
    }

    /**
     * 每个学校只保留前三个子学校
     */
    private SchoolListData filterChildren(SchoolListData originData) {
        // Changes originData in place and returns the same object; null passes straight through,
        // so callers can wrap the result without checking it.
        if (originData == null) {
            return null;
        }
        List<SchoolBean> removeList = new ArrayList<>();
        for (SchoolBean schoolBean : originData.getSchoolList()) {
            // Schools without a childrenPage keep their children list unchanged, whatever its
            // length.
            if (schoolBean.childrenPage == null) {
                continue;
            }
            // Sets childrenPage.current to 0 for each school that has a childrenPage, before its
            // list is trimmed.
            schoolBean.childrenPage.current = 0;
            for (int i = 0; i < schoolBean.getChildrenList().size(); i++) {
                // Collects indices 3 and above: with five children at indices 0 to 4, indices 3
                // and 4 go into removeList and three remain.
                if (i > 2) {
                    removeList.add(schoolBean.getChildrenList().get(i));
                }
            }
            schoolBean.getChildrenList().removeAll(removeList);
            // Cleared after each school, so entries collected for one school are not removed from
            // the next.
            removeList.clear();
        }
        return originData;
    }

    /**
     * 获取联盟列表,重置页码
     */
    public void fetchUnionList() {
        IOpenSchoolService schoodService = RetrofitHelper.getDefault().createService(IOpenSchoolService.class);
        // getOpenSchoolList receives a full URL built at call time from the environment's API
        // root, so the endpoint follows the current environment.
        String url = Environment.getApiUrl() + "/api/ischool/v1/tenant-union/my-join-union-list-merges";
        // resetPage starts the union listing over; fetchUnionListByRegion continues from here with
        // getNextPage.
        schoodService.getOpenSchoolList(url, unionListLiveData.resetPage(), getDefaultPageSize())
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    unionListLiveData.postValue(wrapListAsRefresh(null));
                    LogTool.error(SchoolListViewModel.class.getSimpleName(), t.getMessage());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!isResponseSuccessful(response)) {
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    SchoolListData data = (SchoolListData) ParserUtils.parseJsonField(response.body(), "data", SchoolListData.class);
                    // filterChildren accepts a null parse result, in which case
                    // wrapListAsRefresh(null) is posted.
                    SchoolListData origin = filterChildren(data);
                    unionListLiveData.postValue(wrapListAsRefresh(origin));
                }
            });
    }

    /**
     * 加载更多联盟列表
     */
    public void fetchUnionListByRegion() {
        IOpenSchoolService schoodService = RetrofitHelper.getDefault().createService(IOpenSchoolService.class);
        String url = Environment.getApiUrl() + "/api/ischool/v1/tenant-union/my-join-union-list-merges";
        // Advances the same unionListLiveData page counter that fetchUnionList resets, and wraps
        // the result as load more.
        schoodService.getOpenSchoolList(url, unionListLiveData.getNextPage(), getDefaultPageSize())
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    unionListLiveData.postValue(wrapListAsLoadMore(null));
                    LogTool.error(SchoolListViewModel.class.getSimpleName(), t.getMessage());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!isResponseSuccessful(response)) {
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    SchoolListData data = (SchoolListData) ParserUtils.parseJsonField(response.body(), "data", SchoolListData.class);
                    SchoolListData origin = filterChildren(data);
                    unionListLiveData.postValue(wrapListAsLoadMore(origin));
                }
            });
    }
}
