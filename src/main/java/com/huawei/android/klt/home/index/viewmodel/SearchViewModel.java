package com.huawei.android.klt.home.index.viewmodel;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.home.data.bean.SearchHintBean;
import com.huawei.android.klt.home.data.bean.SearchHistoryAndHot;
import com.huawei.android.klt.home.data.bean.VipPackagesBean;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchViewModel extends BaseViewModel {

    public int debounceDelay = 300;
    public int pageNum = 1;
    public int pageSize = 10;
    public int searchType = 0;

    public KltLiveData<PortalSearchBean> searchResult = new KltLiveData<>();
    public KltLiveData<Boolean> hasMoreCourses = new KltLiveData<>();
    public KltLiveData<Boolean> hasMoreTasks = new KltLiveData<>();
    public KltLiveData<SearchHistoryAndHot> historyData = new KltLiveData<>();
    public KltLiveData<SearchHistoryAndHot> clearHistoryResult = new KltLiveData<>();
    public KltLiveData<SearchHintBean> hintData = new KltLiveData<>();
    public KltLiveData<State> viewState = new KltLiveData<>();
    public KltLiveData<VipPackagesBean> vipData = new KltLiveData<>();

    public SearchViewModel() {
    }

    public void loadVipPackages() {
        ((IHomeService) RetrofitHelper.getDefault().createService(IHomeService.class)).getBoundedVipPackages()
                .enqueue(new Callback<VipPackagesBean>() {
                    @Override
                    public void onFailure(Call<VipPackagesBean> call, Throwable th) {
                        vipData.setValue(null);
                    }

                    @Override
                    public void onResponse(Call<VipPackagesBean> call, Response<VipPackagesBean> response) {
                        if (response.isSuccessful()) {
                            vipData.setValue(response.body());
                        } else {
                            vipData.setValue(null);
                        }
                    }
                });
    }

    /**
     * Maps types 0 to 5 onto the matching count in data; for example, 3 gives knowledgeCount. Any
     * other type gives 0. data must not be null.
     */
    public final int getCountByType(int i, PortalSearchBean portalSearchBean) {
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? 0 : portalSearchBean.data.classCount : portalSearchBean.data.liveCount : portalSearchBean.data.knowledgeCount : portalSearchBean.data.examCount : portalSearchBean.data.curriculumCount : portalSearchBean.data.count;
    }

    /**
     * i selects the count used for paging, while searchType selects which flag is set. searchType
     * values other than 0 and 2 update neither flag.
     */
    public final void handleSearchResponse(Response<PortalSearchBean> response, int i) {
        boolean z = false;
        if (!response.isSuccessful()) {
            if (this.searchType == 2) {
                this.hasMoreTasks.setValue(Boolean.FALSE);
            }
            this.viewState.setValue(State.ERROR);
            return;
        }
        PortalSearchBean bean = response.body();
        // A success reply without a body or data is treated as ERROR here, not EMPTY.
        if (bean == null || bean.data == null) {
            this.viewState.setValue(State.ERROR);
            return;
        }
        // true once every result of this type has been loaded
        if (this.pageNum * this.pageSize >= getCountByType(i, bean)) {
            z = true;
        }
        int i2 = this.searchType;
        if (i2 == 0) {
            this.hasMoreCourses.setValue(z);
        } else if (i2 == 2) {
            this.hasMoreTasks.setValue(z);
        }
        this.searchResult.setValue(response.body());
    }

    /**
     * The weak reference lets the view model be collected while messages are pending; after that,
     * a message is dropped. Only arg1 1008 is handled, and obj must then be a String or the cast
     * throws.
     */
    public static class SearchHandler extends Handler {
        public WeakReference<SearchViewModel> modelRef;

        @Override
        public void handleMessage(Message message) {
            if (message.arg1 == 1008) {
                SearchViewModel searchViewModel = this.modelRef.get();
                if (searchViewModel != null) {
                    searchViewModel.loadSearchHints((String) message.obj);
                }
            }
        }
    }

    public void loadSearchHints(String keyword) {
        ((IHomeService) RetrofitHelper.getDefault().createService(IHomeService.class)).searchTips(keyword)
                .enqueue(new Callback<SearchHintBean>() {
                    // Failures and error codes publish an empty SearchHintBean rather than null. A
                    // successful reply with no body still publishes null.
                    @Override
                    public void onFailure(Call<SearchHintBean> call, Throwable th) {
                        hintData.setValue(new SearchHintBean());
                    }

                    @Override
                    public void onResponse(Call<SearchHintBean> call, Response<SearchHintBean> response) {
                        if (response.isSuccessful()) {
                            hintData.setValue(response.body());
                        } else {
                            hintData.setValue(new SearchHintBean());
                        }
                    }
                });
    }
}
