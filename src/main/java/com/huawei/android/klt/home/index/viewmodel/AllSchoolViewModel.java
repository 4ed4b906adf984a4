/*
 * Loads the schools the user can choose from in a single request and publishes them together with
 * a page state for the screen. loadSchools sets LOADING first, then the Retrofit callback
 * publishes the list and moves the state to ERROR, EMPTY or NORMAL.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.service.ISchoolService;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择机构 viewmodel：加载当前用户可选的全部机构
 */
public class AllSchoolViewModel extends BaseViewModel {
    /**
     * One page large enough for the whole list; the screen has no paging.
     */
    public static final int SCHOOL_PAGE_SIZE = 1000;

    // 页面状态
    public KltLiveData<State> pageState = new KltLiveData<>();
    // 机构列表
    public KltLiveData<List<SchoolBean>> schoolList = new KltLiveData<>();

    public void loadSchools() {
        pageState.setValue(State.LOADING);
        // Only page 1 is requested, so schools past the first SCHOOL_PAGE_SIZE entries are never
        // loaded.
        RetrofitHelper.getDefault().createService(ISchoolService.class)
            .getFirstSchoolsAllPage(1, SCHOOL_PAGE_SIZE)
            .enqueue(new Callback<SchoolListData>() {
                @Override
                public void onResponse(Call<SchoolListData> call, Response<SchoolListData> response) {
                    // An HTTP error status or a missing body shows ERROR and leaves schoolList as
                    // it was.
                    if (!response.isSuccessful() || response.body() == null) {
                        pageState.setValue(State.ERROR);
                        return;
                    }
                    List<SchoolBean> schools = response.body().getSchoolList();
                    // A null list is published as an empty one, so observers need no null check,
                    // while the page state still becomes EMPTY.
                    schoolList.setValue(schools == null ? new ArrayList<>() : schools);
                    pageState.setValue(schools == null || schools.isEmpty() ? State.EMPTY : State.NORMAL);
                }

                @Override
                public void onFailure(Call<SchoolListData> call, Throwable t) {
                    // Network errors and failures to read the response end up here; the previous
                    // list stays.
                    pageState.setValue(State.ERROR);
                }
            });
    }
}
