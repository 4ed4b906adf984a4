/*
 * Loads recommended courses for a degree and finish type twenty at a time, and publishes the page,
 * the view state, the total count and whether more pages remain. The page field is the shared
 * cursor: refreshList resets it to 1, and loadNextPage advances it before loadList reads it. Each
 * successful response puts just that page into list, so combining pages is left to the observer.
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

public class RecommendListViewModel extends BaseViewModel {

    //课程列表
    public KltLiveData<List<AbilityResourceBean.DataBean.ListBean>> list = new KltLiveData<>();
    //错误页状态
    public KltLiveData<SimpleStateView.State> state = new KltLiveData<>();
    //是否有更多页
    public MutableLiveData<Boolean> hasMore  = new MutableLiveData<>();
    //数据总数
    public KltLiveData<Integer> count = new KltLiveData<>();

    /**
     * A one-based page number sent with each request; the callbacks never change it.
     */
    public int page = 1;

    /**
     * 请求课程列表
     */
    public void loadList(String degreeId, int finishType) {
        Call<String> call = RetrofitHelper.getDefault().createService(CenterApi.class)
                .getRecommendList(degreeId,finishType,page,20);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //返回失败刷新状态
                state.postValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //判断返回状态
                if (!response.isSuccessful()) {
                    // Non-2xx replies set ERROR and zero the count, whereas the transport failure
                    // above sets only the state.
                    state.postValue(SimpleStateView.State.ERROR);
                    count.setValue(0);
                    return;
                } else {
                    AbilityResourceBean result = new Gson().fromJson(response.body(), AbilityResourceBean.class);
                    SimpleStateView.State stateCode = result != null ? SimpleStateView.stateForCode(result.resultCode) : null;
                    // A state mapped from resultCode ends handling with count 0; list and hasMore
                    // keep their previous values.
                    if (stateCode != null) {
                        state.setValue(stateCode);
                        count.setValue(0);
                        return;
                    }

                    if (result == null || result.data == null) {
                        state.setValue(SimpleStateView.State.ERROR);
                        count.setValue(0);
                    } else {
                        List<AbilityResourceBean.DataBean.ListBean> coursePageBeans = result.data.list;
                        // An empty page gives EMPTY and count 0 without touching list or hasMore.
                        if (coursePageBeans == null || coursePageBeans.size() < 1) {
                            state.setValue(SimpleStateView.State.EMPTY);
                            count.setValue(0);
                        } else {
                            state.setValue(SimpleStateView.State.NORMAL);
                            list.setValue(result.data.list);
                            // count is the server's total, not the size of this page.
                            count.setValue(result.data.count);
                            // With page 2 and pageCount 3 this is true; on page 3 it is false.
                            hasMore.setValue(page < result.data.pageCount);
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage(String degreeId, int finishType) {
        // Advanced before the request is made; no callback moves it back.
        page++;
        loadList(degreeId,finishType);
    }

    /**
     * 刷新列表
     */
    public void refreshList(boolean isLoading, String degreeId, int finishType) {
        // With isLoading false, the refresh runs without first showing LOADING.
        if (isLoading) {
            state.setValue(SimpleStateView.State.LOADING);
        }
        page = 1;
        loadList(degreeId,finishType);
    }
}
