/*
 * Fetches the levels of one position by id and turns the raw JSON reply into list data and a page
 * state for the view. Each outcome sets state once. Transport failures, unsuccessful HTTP codes,
 * and replies that are null or have no data give ERROR. A resultCode that maps to a state gives
 * that state. No records gives EMPTY, and anything else gives NORMAL.
 */
package com.huawei.android.klt.center.ability.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.center.bean.DegreeListBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import com.huawei.android.klt.center.entry.service.AbilityApi;
import com.huawei.android.klt.core.http.RetrofitHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 岗位级别列表页面 VM 逻辑层
 */
public class DegreeListViewModel extends BaseViewModel {
    /**
     * Receives only non-empty record lists; empty or failed loads leave the previous value in
     * place.
     */
    public KltLiveData<List<DegreeListBean.DataBean.RecordsBean>> degreeListData = new KltLiveData<>();
    /**
     * The whole parsed reply of the last load that had records, published with degreeListData.
     */
    public KltLiveData<DegreeListBean> degreeListLiveData = new KltLiveData<>();
    public MutableLiveData<SimpleStateView.State> state = new MutableLiveData<>();

    public void loadDegreeList(String id) {
        RetrofitHelper.getDefault().createService(AbilityApi.class).getDegreeList(id).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                state.setValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    state.postValue(SimpleStateView.State.ERROR);
                    return;
                }

                // The reply arrives as a String and is parsed here. A null body gives a null bean,
                // which goes to ERROR.
                DegreeListBean params = new Gson().fromJson(response.body(), DegreeListBean.class);
                if (params == null || params.data == null) {
                    state.setValue(SimpleStateView.State.ERROR);
                    return;
                }

                // A non-null state means resultCode marks a failure, and this is checked before
                // the records are read.
                SimpleStateView.State errorState = SimpleStateView.stateForCode(params.resultCode);
                if (errorState != null) {
                    state.setValue(errorState);
                    return;
                }

                List<DegreeListBean.DataBean.RecordsBean> records = params.data.records;
                if (records == null || records.size() < 1) {
                    state.setValue(SimpleStateView.State.EMPTY);
                } else {
                    // state turns NORMAL before the data fields are set, so state observers run
                    // before the list and the bean arrive.
                    state.setValue(SimpleStateView.State.NORMAL);
                    degreeListData.setValue(params.data.records);
                    degreeListLiveData.setValue(params);
                }
            }
        });
    }
}
