/*
 * Requests a degree's progress resources and publishes the outcome on three LiveData: the page
 * state, the item count and the list itself. loadAbilityDetail enqueues an asynchronous Retrofit
 * call. Its callback sorts transport failure, non-2xx replies, server result codes, missing data
 * and empty lists into SimpleStateView states before publishing the list.
 */
package com.huawei.android.klt.center.ability.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.center.bean.AbilityResourceBean;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AbilityDetailViewModel extends BaseViewModel {

    //课程数据
    public KltLiveData<List<AbilityResourceBean.DataBean.ListBean>> resourceList = new KltLiveData<>();
    //错误页状态
    public MutableLiveData<SimpleStateView.State> state = new MutableLiveData<>();
    //课程数量
    public MutableLiveData<Integer> count = new MutableLiveData<>();

    /**
     * 访问接口获取课程数据
     */
    public void loadAbilityDetail(String degreeId, String degreeType) {
        RetrofitHelper.getDefault().createService(CenterApi.class)
                .getDoneProgress(degreeId, degreeType).enqueue(new Callback<String>() {

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A transport failure sets only the state; count and resourceList keep
                        // whatever values they held.
                        state.postValue(SimpleStateView.State.ERROR);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.isSuccessful()) {
                            state.postValue(SimpleStateView.State.ERROR);
                            return;
                        }
                        // Gson returns null for a null body, and the checks below turn that null
                        // into an error state.
                        AbilityResourceBean result = new Gson().fromJson(response.body(), AbilityResourceBean.class);
                        // When stateForCode maps resultCode to a state, that state is shown and
                        // nothing else is published; a null mapping lets the list be processed.
                        SimpleStateView.State stateCode = result != null ? SimpleStateView.stateForCode(result.resultCode) : null;
                        if (stateCode != null) {
                            state.setValue(stateCode);
                            return;
                        }

                        if (result == null || result.data == null) {
                            state.setValue(SimpleStateView.State.ERROR);
                            return;
                        }

                        List<AbilityResourceBean.DataBean.ListBean> listBeans = result.data.list;
                        // A missing or empty list gives EMPTY with count 0. Otherwise the state is
                        // NORMAL and count equals the list size, so three items give 3.
                        if (listBeans == null || listBeans.size() < 1) {
                            state.setValue(SimpleStateView.State.EMPTY);
                            count.setValue(0);
                        } else {
                            state.setValue(SimpleStateView.State.NORMAL);
                            count.setValue(result.data.list.size());
                        }
                        // Published in both branches, so observers may receive null or an empty
                        // list.
                        resourceList.setValue(result.data.list);
                    }
                });
    }
}
