/*
 * Backs a search screen: debounced hints, paged portal search, history and hot terms, clearing
 * history, VIP packages and opening a tapped result. search enqueues a portal request. Its
 * callback first updates searchResult, a paging flag and viewState through handleSearchResponse,
 * then sets enableLoadMore or loadMoreFinished by the loadType captured when the request started.
 * Hints pass through SearchHandler, which holds the view model weakly and delays each keyword by
 * debounceDelay. init must run before loadHints for debouncing to apply, and release drops pending
 * hints.
 */
package com.huawei.android.klt.home.index.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.home.data.bean.SearchHintBean;
import com.huawei.android.klt.home.data.bean.SearchHistoryAndHot;
import com.huawei.android.klt.home.data.bean.VipPackagesBean;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchViewModel extends BaseViewModel {

    /**
     * Milliseconds a keyword waits in SearchHandler before its hint request is sent.
     */
    public int debounceDelay = 300;
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Chooses the flag handleSearchResponse sets: 0 sets hasMoreCourses and 2 sets hasMoreTasks.
     */
    public int searchType = 0;

    public KltLiveData<PortalSearchBean> searchResult = new KltLiveData<>();
    public KltLiveData<Boolean> hasMoreCourses = new KltLiveData<>();
    public KltLiveData<Boolean> hasMoreTasks = new KltLiveData<>();
    public KltLiveData<SearchHistoryAndHot> historyData = new KltLiveData<>();
    public KltLiveData<SearchHistoryAndHot> clearHistoryResult = new KltLiveData<>();
    public KltLiveData<SearchHintBean> hintData = new KltLiveData<>();
    public KltLiveData<State> viewState = new KltLiveData<>();
    public KltLiveData<VipPackagesBean> vipData = new KltLiveData<>();
    // 0: a new search, 2: loading the next page
    public int loadType = 0;
    // whether more results can be loaded after a new search
    public KltLiveData<Boolean> enableLoadMore = new KltLiveData<>();
    // a next-page load ended; true when still more results remain
    public KltLiveData<Boolean> loadMoreFinished = new KltLiveData<>();
    /**
     * Null until init runs; until then loadHints sends each request at once.
     */
    public SearchHandler searchHandler;

    public SearchViewModel() {
    }

    /**
     * Sets up the handler that debounces hint requests.
     */
    public void init() {
        searchHandler = new SearchHandler();
        // The weak reference keeps a pending delayed message from holding the view model.
        // handleMessage skips the request once the reference is cleared.
        searchHandler.modelRef = new WeakReference<>(this);
    }

    /**
     * Drops hint requests still waiting.
     */
    public void release() {
        if (searchHandler != null) {
            // Passing null removes every pending message and callback of this handler.
            searchHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Requests hints for the keyword once typing has paused for debounceDelay ms; a newer keyword
     * replaces one still waiting.
     */
    public void loadHints(String keyword) {
        // Without init, every call sends a request right away.
        if (searchHandler == null) {
            loadSearchHints(keyword);
            return;
        }
        // Removing first keeps only the latest keyword. Example: typing a, ab and abc within 300
        // ms sends only "abc", 300 ms after the last change.
        searchHandler.removeCallbacksAndMessages(null);
        Message message = Message.obtain(searchHandler);
        // handleMessage checks this tag, and the keyword travels in obj.
        message.arg1 = 1008;
        message.obj = keyword;
        searchHandler.sendMessageDelayed(message, debounceDelay);
    }

    /**
     * Hides the soft keyboard of the screen that starts the search.
     */
    public void onSearchStart(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from.
        if (focus == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        focus.clearFocus();
    }

    /**
     * Searches page pageNum. A new search (loadType 0) shows the loading state and reports
     * through enableLoadMore; a next-page load (loadType 2) reports through loadMoreFinished.
     */
    public void search(int category, int sortIndex, String keyword) {
        if (loadType == 0) {
            viewState.setValue(State.LOADING);
        }
        // Copying loadType keeps the reporting LiveData fixed even if loadType changes in flight;
        // pageNum, by contrast, is read again when the response arrives.
        final int requestLoadType = loadType;
        RetrofitHelper.getDefault().createService(IHomeService.class)
                .portalSearch(keyword == null ? "" : keyword, category, sortIndex, pageNum, pageSize)
                .enqueue(new Callback<PortalSearchBean>() {
                    @Override
                    public void onResponse(Call<PortalSearchBean> call, Response<PortalSearchBean> response) {
                        // handleSearchResponse runs first and sets searchResult or ERROR. It picks
                        // its flag by the current searchType, not by category.
                        handleSearchResponse(response, category);
                        PortalSearchBean bean = response.body();
                        // This is the reverse of handleSearchResponse's allLoaded test. Example:
                        // pageNum 2, pageSize 10 and count 25 give 20 < 25, so true; count 20
                        // gives false. A non-2xx or bodiless response gives false.
                        boolean hasMore = response.isSuccessful() && bean != null && bean.data != null
                                && pageNum * pageSize < getCountByType(category, bean);
                        // Any loadType other than 2, not only 0, reports through enableLoadMore.
                        if (requestLoadType == 2) {
                            loadMoreFinished.setValue(hasMore);
                        } else {
                            enableLoadMore.setValue(hasMore);
                        }
                    }

                    @Override
                    public void onFailure(Call<PortalSearchBean> call, Throwable t) {
                        if (requestLoadType == 2) {
                            // the page was not loaded, so the next attempt asks for it again
                            pageNum--;
                            loadMoreFinished.setValue(true);
                        } else {
                            // A failed new search shows ERROR and leaves enableLoadMore unchanged.
                            viewState.setValue(State.ERROR);
                        }
                    }
                });
    }

    public void loadHistoryAndHot() {
        // Errors publish an empty SearchHistoryAndHot, so historyData is never left unset by a
        // failed load.
        subscribeObservable(RetrofitHelper.getDefault().createService(HomeApi.class).getHotSearch(),
                new BaseObserver<SearchHistoryAndHot>() {
                    @Override
                    public void onNext(SearchHistoryAndHot searchHistoryAndHot) {
                        super.onNext(searchHistoryAndHot);
                        historyData.setValue(searchHistoryAndHot);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        historyData.setValue(new SearchHistoryAndHot());
                    }
                });
    }

    /**
     * Publishes to clearHistoryResult only when the server reports success.
     */
    public void clearHistory() {
        subscribeObservable(RetrofitHelper.getDefault().createService(HomeApi.class).clearSearchHistory(),
                new BaseObserver<SearchHistoryAndHot>() {
                    @Override
                    public void onNext(SearchHistoryAndHot searchHistoryAndHot) {
                        super.onNext(searchHistoryAndHot);
                        // 200000 is the success code also checked by checkNavigationPages. Other
                        // codes or a null result are dropped silently, and errors are left to
                        // BaseObserver.
                        if (searchHistoryAndHot != null && searchHistoryAndHot.resultCode == 200000) {
                            clearHistoryResult.setValue(searchHistoryAndHot);
                        }
                    }
                });
    }

    /**
     * Opens a result by its type: 1 course, 2 exam, 3 knowledge, 4 live, 5 class.
     */
    public void openSearchResult(PortalSearchBean.SearchDataBean searchData, Context context) {
        // Items without an id are ignored, and types outside 1 to 5 fall through to default and do
        // nothing.
        if (searchData == null || TextUtils.isEmpty(searchData.id)) {
            return;
        }
        switch (searchData.type) {
            case 1:
                KltRouteUtils.openCourseDetail(context, searchData.id, 0, searchData.id, searchData.status, "", "");
                break;
            case 2:
                KltRouteUtils.openExamInfo(context, searchData.id);
                break;
            case 3:
                try {
                    // The id is appended to a fixed route URI, and a failure to open is logged
                    // instead of thrown.
                    Route.getApi().open(context, "ui://klt.knowledge/findDetail?IdKey=" + searchData.id);
                } catch (Exception e) {
                    LogTool.logError(SearchViewModel.class.getSimpleName(), e.getMessage());
                }
                break;
            case 4:
                KltRouteUtils.openLive(context, searchData.id, "", searchData.coverUrl, "");
                break;
            case 5:
                KltRouteUtils.openClassInfo(context, searchData.id);
                break;
            default:
                break;
        }
    }

    public void loadVipPackages() {
        RetrofitHelper.getDefault().createService(IHomeService.class).getBoundedVipPackages()
                .enqueue(new Callback<VipPackagesBean>() {
                    @Override
                    public void onFailure(Call<VipPackagesBean> call, Throwable t) {
                        // Null marks failure, both for network errors and for non-2xx responses.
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
     * Maps category to a count: 0 gives count, 1 curriculumCount, 2 examCount, 3 knowledgeCount, 4
     * liveCount, 5 classCount and anything else 0. data must be non-null. An unknown category
     * returns 0, so the paging tests treat the first page as the last.
     */
    public final int getCountByType(int category, PortalSearchBean portalSearchBean) {
        return category != 0 ? category != 1 ? category != 2 ? category != 3 ? category != 4 ? category != 5 ? 0 : portalSearchBean.data.classCount : portalSearchBean.data.liveCount : portalSearchBean.data.knowledgeCount : portalSearchBean.data.examCount : portalSearchBean.data.curriculumCount : portalSearchBean.data.count;
    }

    /**
     * category selects the count used for paging, while searchType selects which flag is set. searchType
     * values other than 0 and 2 update neither flag.
     */
    public final void handleSearchResponse(Response<PortalSearchBean> response, int category) {
        boolean allLoaded = false;
        // On a non-2xx response only searchType 2 clears its flag; hasMoreCourses keeps its
        // previous value.
        if (!response.isSuccessful()) {
            if (this.searchType == 2) {
                this.hasMoreTasks.setValue(Boolean.FALSE);
            }
            this.viewState.setValue(State.ERROR);
            return;
        }
        PortalSearchBean bean = response.body();
        // A missing body or data counts as ERROR here, unlike KnowledgeAllViewModel, which shows
        // EMPTY.
        if (bean == null || bean.data == null) {
            this.viewState.setValue(State.ERROR);
            return;
        }
        // true once every result of this type has been loaded
        if (this.pageNum * this.pageSize >= getCountByType(category, bean)) {
            allLoaded = true;
        }
        // Any searchType other than 0 and 2 sets neither flag, though searchResult is still
        // published.
        if (this.searchType == 0) {
            this.hasMoreCourses.setValue(allLoaded);
        } else if (this.searchType == 2) {
            this.hasMoreTasks.setValue(allLoaded);
        }
        // viewState is not set to a normal state, so searchResult is the success signal.
        this.searchResult.setValue(response.body());
    }

    /**
     * Bound to the main looper, so loadSearchHints is always called on the main thread.
     */
    public static class SearchHandler extends Handler {
        public WeakReference<SearchViewModel> modelRef;

        public SearchHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            // Messages with any other arg1 are ignored.
            if (message.arg1 == 1008) {
                SearchViewModel searchViewModel = this.modelRef.get();
                if (searchViewModel != null) {
                    searchViewModel.loadSearchHints((String) message.obj);
                }
            }
        }
    }

    /**
     * Called directly by loadHints when init has not run, otherwise by SearchHandler after the
     * delay. Failure and non-2xx responses both publish an empty SearchHintBean.
     */
    public void loadSearchHints(String keyword) {
        RetrofitHelper.getDefault().createService(IHomeService.class).searchTips(keyword)
                .enqueue(new Callback<SearchHintBean>() {
                    @Override
                    public void onFailure(Call<SearchHintBean> call, Throwable t) {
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
