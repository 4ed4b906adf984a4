/*
 * Runs a combined course query one page at a time and publishes the result in complexData, or an
 * error state in stateData. requestComplex calls the manual-update endpoint when status is "1" and
 * the certificate resource endpoint otherwise. Both endpoints receive the same paging, sort, order
 * and classify arguments.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.ComplexBean;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 复合查询 viewmodel
 */
public class ComplexViewModel extends BaseViewModel {
    /**
     * pageNum and pageSize8 are read when each request is built, so callers advance pageNum
     * themselves.
     */
    public int pageNum = 1;
    public int pageSize8 = 10;
    /**
     * flag and keyword are not read anywhere in this class.
     */
    public int flag = 0;
    public String keyword = null;

    // 页面状态值
    public KltLiveData<State> stateData = new KltLiveData<>();
    // 复合查询数据
    public KltLiveData<ComplexBean> complexData = new KltLiveData<>();

    /**
     * 复合查询请求方法
     *
     * @param status    当前选择的栏目
     * @param serType   排序值
     * @param serDesc   降序或升序
     * @param classifyA 分类
     */
    public void requestComplex(String status, String serType, String serDesc, String classifyA) {
        Call<ComplexBean> call;
        // status both chooses the endpoint and is passed as the last query argument on either
        // endpoint.
        if ("1".equals(status)) {
            call = RetrofitHelper.getDefault().createService(IHomeService.class)
                    .getManualUpdateMoreComplex(pageSize8, pageNum, serType, serDesc, classifyA, status);
        } else {
            call = RetrofitHelper.getDefault().createService(IHomeService.class)
                    .getCertificateResource(pageSize8, pageNum, serType, serDesc, classifyA, status);
        }
        call.enqueue(new Callback<ComplexBean>() {
            @Override
            public void onFailure(Call<ComplexBean> call, Throwable t) {
                stateData.setValue(State.ERROR);
            }

            @Override
            public void onResponse(Call<ComplexBean> call, Response<ComplexBean> response) {
                if (response.isSuccessful()) {
                    // postValue delivers the body to observers later on the main thread, while
                    // errors use setValue directly. The body may be null.
                    complexData.postValue(response.body());
                } else {
                    stateData.setValue(State.ERROR);
                }
            }
        });
    }
}
