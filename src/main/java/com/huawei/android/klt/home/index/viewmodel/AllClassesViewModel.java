/*
 * Loads one page of a course list from the home service and publishes the results through LiveData
 * fields that the view observes. loadAllClasses may show a loading state, then calls
 * requestClasses. requestClasses picks one of two endpoints from the request bean's update type
 * and sends the status filter built by buildStatusParam. The callbacks read pageNum, pageSize6 and
 * statusType when they run, so callers set these fields before requesting. statusType decides
 * whether publishedData or publishingData receives the "no more pages" flag.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.RequestManualUpdateBean;
import com.huawei.android.klt.home.data.bean.SearchBean;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程包 viewmodel
 */
public class AllClassesViewModel extends BaseViewModel {
    /**
     * Page size sent with every request; the response check multiplies it by pageNum to decide
     * whether the last page has been reached.
     */
    public int pageSize6 = 10;
    public int pageNum = 1;
    /**
     * Selects which flag the callbacks update: values 0 and 1 go to publishedData and 2 goes to
     * publishingData. Value 0 also enables the loading state in loadAllClasses.
     */
    public int statusType = 0;

    /**
     * Both flags hold true once the loaded rows reach the server total, and false after a failure
     * while their statusType is active.
     */
    public KltLiveData<Boolean> publishingData = new KltLiveData<>();
    public KltLiveData<Boolean> publishedData = new KltLiveData<>();
    // 课程列表数据
    public KltLiveData<SearchBean> listData = new KltLiveData<>();
    // 页面状态值
    public KltLiveData<State> stateData = new KltLiveData<>();

    /**
     * Turns a status code into a comma-separated status filter. Code 0 yields all three states
     * joined by commas, codes 1 to 3 yield a single state, and any other value leaves the builder
     * empty, so an empty filter is sent.
     */
    public final StringBuilder buildStatusParam(int status) {
        StringBuilder stringBuilder = new StringBuilder();
        switch (status) {
            case 0:
                stringBuilder.append("published");
                stringBuilder.append(",");
                stringBuilder.append("publishing");
                stringBuilder.append(",");
                stringBuilder.append("finished");
                break;
            case 1:
                stringBuilder.append("published");
                break;
            case 2:
                stringBuilder.append("publishing");
                break;
            case 3:
                stringBuilder.append("finished");
                break;
            default:
                break;
        }
        return stringBuilder;
    }

    /**
     * 加载页面数据
     *
     * @param status            课程状态
     * @param updateRequestBean 配置中心数据
     */
    public void loadAllClasses(int status, RequestManualUpdateBean updateRequestBean) {
        // Only when statusType is 0 does the full-page loading state show; other types load
        // without changing stateData first.
        if (statusType == 0) {
            stateData.setValue(State.LOADING);
        }
        requestClasses(status, updateRequestBean);
    }

    /**
     * 课程请求方法
     *
     * @param status            课程状态
     * @param updateRequestBean 配置中心数据
     */
    public void requestClasses(int status, RequestManualUpdateBean updateRequestBean) {
        Call<SearchBean> call;
        StringBuilder statusString = buildStatusParam(status);
        if ("\u624b\u52a8\u66f4\u65b0".equals(updateRequestBean.updateType)) {
            // In the manual-update branch, status 0 sends an empty filter instead of the
            // three-state list. The other branch always sends the built string.
            String statusStr = status == 0 ? "" : statusString.toString();
            call = RetrofitHelper.getDefault().createService(IHomeService.class)
                    .getManualUpdateMoreSearch(updateRequestBean.cardId, updateRequestBean.pageDetailsUuid, statusStr, pageNum, pageSize6);
        } else {
            call = RetrofitHelper.getDefault().createService(IHomeService.class)
                    .getManagerResource(updateRequestBean.orderBy, pageNum, pageSize6, null, statusString.toString());
        }
        call.enqueue(new Callback<SearchBean>() {
            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                if (statusType == 2) {
                    publishingData.setValue(false);
                } else if (statusType == 1) {
                    publishedData.setValue(false);
                }
                stateData.setValue(State.ERROR);
            }

            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                if (response.isSuccessful()) {
                    // A successful response with no body or no data counts as empty and leaves
                    // both page flags untouched.
                    if (response.body() == null || response.body().data == null) {
                        stateData.setValue(State.EMPTY);
                        return;
                    }
                    // Example: pageNum 3 with pageSize6 10 covers 30 rows. A total of 30 or less
                    // gives noMore true, while a total of 31 gives false.
                    boolean noMore = pageNum * pageSize6 >= response.body().data.total;
                    if (statusType == 0 || statusType == 1) {
                        publishedData.setValue(noMore);
                    } else if (statusType == 2) {
                        publishingData.setValue(noMore);
                    }
                    listData.setValue(response.body());
                } else {
                    // An HTTP error status is handled the same way as a transport failure in
                    // onFailure.
                    if (statusType == 2) {
                        publishingData.setValue(false);
                    } else if (statusType == 1) {
                        publishedData.setValue(false);
                    }
                    stateData.setValue(State.ERROR);
                }
            }
        });
    }
}
