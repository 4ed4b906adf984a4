/*
 * Loads the discovery article list in pages and publishes it through three LiveData fields:
 * articles for page 1, moreArticles for appended pages and loadState for the numeric state the UI
 * shows. A first load reads the cached page-1 response on a background task, posts it if present,
 * then always requests the network; a refresh goes straight to the network. page is the page being
 * requested and savedPage the last page that answered, so a failed request rolls page back.
 * Non-empty page-1 responses are cached under one key that clearCache overwrites.
 */
package com.huawei.android.klt.knowledge.business.home;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.knowledge.commondata.bean.FindArticleDto;
import com.huawei.android.klt.knowledge.commondata.entity.FindArticleEntity;
import com.huawei.android.klt.knowledge.core.KLogger;

import java.util.ArrayList;
import java.util.List;

public class FindViewModel extends BaseViewModel {

    public static final String TAG = FindViewModel.class.getSimpleName();

    public KRepository repository = new KRepository();
    public KltLiveData<List<FindArticleEntity>> articles = new KltLiveData<>();
    public KltLiveData<List<FindArticleEntity>> moreArticles = new KltLiveData<>();
    public KltLiveData<Integer> loadState = new KltLiveData<>();
    /**
     * Example: page 1 succeeds (savedPage 1), load-more sets page to 2 and fails, page goes back
     * to 1, so the next load-more asks for page 2 again.
     */
    public int page = 1;
    public int savedPage = 1;

    /**
     * 请求发现页知识文章列表
     *
     * @param refresh true为下拉刷新
     *                false为首次加载
     */
    public void loadArticles(boolean refresh) {
        // Every full load restarts from page 1, whether it is a refresh or a first load.
        page = 1;
        if (refresh) {
            requestArticles(true);
        } else {
            KltAsyncTask.getInstance().runCallable(FindViewModel::getCachedArticles, this::handleCachedData);
        }
    }

    public final void requestArticles(boolean refresh) {
        subscribeObservable(repository.fetchPagedResources(page).map(FindViewModel::parseArticles), new BaseObserver<FindArticleDto>() {
            @Override
            public void onNext(FindArticleDto data) {
                super.onNext(data);
                KLogger.logInfo(TAG, "返回成功------onNext");
                data.parsingContent();
                ArrayList<FindArticleEntity> articleList = data.getShowData();
                savedPage = page;
                // Non-empty results replace the list, post a state that depends on refresh and
                // become the new cache; empty results leave the list and cache untouched and only
                // post a state chosen by data.code and refresh.
                if (!articleList.isEmpty()) {
                    articles.postValue(articleList);
                    loadState.postValue(refresh ? 5 : 1);
                    CacheHelper.getInstance().put("find/api/km/v1/articles", data);
                } else if (400019 == data.code) {
                    loadState.postValue(!refresh ? 13 : 7);
                } else {
                    loadState.postValue(!refresh ? 3 : 7);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                page = savedPage;
                KLogger.logError(TAG, e.getMessage());
                // With nothing ever posted to articles the error state is shown; otherwise only a
                // refresh reports the failure, and a first load keeps showing the cached list
                // without a new state.
                if (articles.getValue() == null) {
                    loadState.postValue(2);
                } else if (refresh) {
                    loadState.postValue(6);
                }
            }
        });
    }

    public void loadMoreArticles() {
        // The page is advanced before the request; onError undoes it and onNext commits it to
        // savedPage.
        page++;
        subscribeObservable(repository.fetchPagedResources(page).map(FindViewModel::parseMoreArticles), new BaseObserver<FindArticleDto>() {
            @Override
            public void onNext(FindArticleDto data) {
                super.onNext(data);
                KLogger.logInfo(TAG, "返回成功------onNext");
                data.parsingContent();
                ArrayList<FindArticleEntity> articleList = data.getShowData();
                savedPage = page;
                if (!articleList.isEmpty()) {
                    loadState.postValue(5);
                    moreArticles.postValue(articleList);
                } else {
                    loadState.postValue(7);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                page = savedPage;
                KLogger.logError(TAG, e.getMessage());
                loadState.postValue(6);
            }
        });
    }

    public void clearCache() {
        // Called after the last article is deleted; replaces the cached page-1 response under the
        // shared key with null.
        CacheHelper.getInstance().put("find/api/km/v1/articles", null);
    }

    /**
     * Used for page-1 requests: parses the raw JSON with Gson and logs the response code;
     * parseMoreArticles does the same for later pages.
     */
    public static FindArticleDto parseArticles(String json) {
        KLogger.logInfo(TAG, json);
        Gson gson = new Gson();
        FindArticleDto data = gson.fromJson(json, FindArticleDto.class);
        KLogger.logInfo(TAG, "data.code------" + data.code);
        return data;
    }


    public static FindArticleDto parseMoreArticles(String json) {
        KLogger.logInfo(TAG, json);
        Gson gson = new Gson();
        FindArticleDto data = gson.fromJson(json, FindArticleDto.class);
        KLogger.logInfo(TAG, "data.code------" + data.code);
        return data;
    }

    public static Object getCachedArticles() {
        return CacheHelper.getInstance().get("find/api/km/v1/articles");
    }

    public final void handleCachedData(Object data) {
        // Anything other than a FindArticleDto, null included, is ignored, but the network request
        // below is made either way.
        if (data instanceof FindArticleDto) {
            FindArticleDto articles = (FindArticleDto) data;
            loadState.postValue(1);
            this.articles.postValue(articles.getShowData());
        }
        // Passes refresh as false, so an empty or failed response produces first-load states
        // rather than refresh states.
        requestArticles(false);
    }
}
