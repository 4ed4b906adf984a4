/*
 * Pages knowledge search results into LiveData. loadData may show LOADING, then requestData picks
 * one of two IHomeService endpoints by updateType and enqueues a shared callback. The callback
 * reads pageNum, pageSize and loadType when the response arrives, so changing them while a request
 * is in flight changes how that response is judged. Results go to searchResult and paging flags to
 * hasMoreCourses or hasMoreTasks by loadType. Errors and empty bodies go to viewState.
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

public class KnowledgeAllViewModel extends BaseViewModel {

    /**
     * Page index sent to both endpoints; nothing in this class changes it, so callers move between
     * pages.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Picks the flag the callback writes: on success 0 and 1 write hasMoreCourses and 2 writes
     * hasMoreTasks; on failure only 1 and 2 write a flag.
     */
    public int loadType = 0;
    public KltLiveData<Boolean> hasMoreCourses = new KltLiveData<>();
    public KltLiveData<Boolean> hasMoreTasks = new KltLiveData<>();
    public KltLiveData<State> viewState = new KltLiveData<>();
    public KltLiveData<SearchBean> searchResult = new KltLiveData<>();

    public KnowledgeAllViewModel() {
    }

    public void loadData(RequestManualUpdateBean requestManualUpdateBean) {
        // Any other loadType keeps the current view state while the request runs.
        if (0 == this.loadType) {
            this.viewState.setValue(State.LOADING);
        }
        requestData(requestManualUpdateBean);
    }

    public void requestData(RequestManualUpdateBean requestManualUpdateBean) {
        // "1" uses the manual-update endpoint with a fixed page size of 25 and ignores pageSize
        // and orderBy. Any other updateType, null included, uses the resource endpoint with
        // pageSize and the fixed argument 5.
        if ("1".equals(requestManualUpdateBean.updateType)) {
            RetrofitHelper.getDefault().createService(IHomeService.class)
                .getManualUpdateMoreSearch(requestManualUpdateBean.cardId, requestManualUpdateBean.pageDetailsUuid, "", this.pageNum, 25).enqueue(new SearchBeanCallback());
        } else {
            RetrofitHelper.getDefault().createService(IHomeService.class)
                .getKnowledgeResource(this.pageNum, this.pageSize, 5, requestManualUpdateBean.orderBy).enqueue(new SearchBeanCallback());
        }
    }

    private class SearchBeanCallback implements Callback<SearchBean> {
        private SearchBeanCallback() {
        }

        @Override
        public void onFailure(Call<SearchBean> call, Throwable t) {
            if (2 == KnowledgeAllViewModel.this.loadType) {
                KnowledgeAllViewModel.this.hasMoreTasks.setValue(Boolean.FALSE);
            } else if (1 == KnowledgeAllViewModel.this.loadType) {
                KnowledgeAllViewModel.this.hasMoreCourses.setValue(Boolean.FALSE);
            }
            KnowledgeAllViewModel.this.viewState.setValue(State.ERROR);
        }

        @Override
        public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
            if (response.isSuccessful()) {
                SearchBean bean = response.body();
                // A missing body or data counts as EMPTY rather than ERROR and leaves both flags
                // unchanged.
                if (bean == null || bean.data == null) {
                    KnowledgeAllViewModel.this.viewState.setValue(State.EMPTY);
                    return;
                }
                // true once every result has been loaded
                boolean allLoaded = KnowledgeAllViewModel.this.pageNum * KnowledgeAllViewModel.this.pageSize >= bean.data.total;
                // A failed first load (loadType 0) sets no flag at all, because the failure
                // branches below only handle 1 and 2.
                if (KnowledgeAllViewModel.this.loadType == 0 || 1 == KnowledgeAllViewModel.this.loadType) {
                    KnowledgeAllViewModel.this.hasMoreCourses.setValue(Boolean.valueOf(allLoaded));
                } else if (2 == KnowledgeAllViewModel.this.loadType) {
                    KnowledgeAllViewModel.this.hasMoreTasks.setValue(Boolean.valueOf(allLoaded));
                }
                // viewState is not touched on success, so searchResult and the flag are the only
                // signals of a good response.
                KnowledgeAllViewModel.this.searchResult.setValue(response.body());
                return;
            }
            // Non-2xx responses take the same path as onFailure.
            if (2 == KnowledgeAllViewModel.this.loadType) {
                KnowledgeAllViewModel.this.hasMoreTasks.setValue(Boolean.FALSE);
            } else if (1 == KnowledgeAllViewModel.this.loadType) {
                KnowledgeAllViewModel.this.hasMoreCourses.setValue(Boolean.FALSE);
            }
            KnowledgeAllViewModel.this.viewState.setValue(State.ERROR);
        }
    }
}
