/*
 * Searches a module's library articles by keyword, page by page, and publishes results and outcome
 * codes through KltLiveData. searchArticlesFirstPage restarts at page 1 and fills articleList.
 * searchArticlesNextPage moves pageIndex forward before the request, fills moreArticleList and
 * moves pageIndex back on failure. Both go through queryResources with the same fixed extra
 * arguments.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.LibArticlesDto;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;

import java.util.List;

import org.json.JSONArray;

import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.http.BaseObserver;

/**
 * 模块内容搜索文章Fragment ViewModel
 */
public class ComSearchContentLibArticlesFrgViewModel extends BaseViewModel {

    public static final String TAG = ComSearchContentLibArticlesFrgViewModel.class.getSimpleName();
    public KRepository repository;
    public KltLiveData<List<LibArticlesEntity>> articleList = new KltLiveData<>();
    public KltLiveData<List<LibArticlesEntity>> moreArticleList = new KltLiveData<>();
    /**
     * A first-page load without isPull posts 1, 3 and 2 for results, none and failure; a load with
     * isPull, and every next page, posts 5, 7 and 6.
     */
    public KltLiveData<Integer> stateLiveData = new KltLiveData<>();
    /**
     * Shared by both search methods; only searchArticlesFirstPage resets it.
     */
    public int pageIndex;

    public ComSearchContentLibArticlesFrgViewModel() {
        repository = new KRepository();
        pageIndex = 1;
    }

    /**
     * 搜索文章
     *
     * @param isPull  是否为上拉刷新
     * @param keyword 关键字
     */
    public void searchArticlesFirstPage(boolean isPull, final String keyword, String moduleId) {
        // Resetting here lets a new keyword start from page 1.
        pageIndex = 1;
        BaseObserver<LibArticlesDto> discussDtoOnApiListener = new BaseObserver<LibArticlesDto>() {
            @Override
            public void onNext(@NonNull LibArticlesDto result) {
                super.onNext(result);
                // Posted before the state, and also when empty, so observers see an empty list for
                // a search with no hits.
                articleList.postValue(result.getShowData());
                if (result.getShowData().isEmpty()) {
                    stateLiveData.postValue(isPull ? 7 : 3);
                } else {
                    stateLiveData.postValue(isPull ? 5 : 1);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogTool.error(TAG, e.getMessage());
                stateLiveData.postValue(isPull ? 6 : 2);
            }
        };

        // Only keyword, moduleId and pageIndex vary; the other string arguments are empty, the
        // numeric one is 0, and a fresh empty JSONArray is built for each call.
        subscribeObservable(
repository.queryResources("", "", keyword, moduleId, "", pageIndex, 0, new JSONArray())
                .map(t -> parseArticlesSearch(t)),
            discussDtoOnApiListener);
    }

    /**
     * 搜索下一页文章
     *
     * @param keyword  关键字
     * @param moduleId 模块id
     */
    public void searchArticlesNextPage(String keyword, String moduleId) {
        BaseObserver<LibArticlesDto> discussDtoOnApiListener = new BaseObserver<LibArticlesDto>() {
            @Override
            public void onNext(@NonNull LibArticlesDto result) {
                super.onNext(result);
                // Next-page results are kept apart from articleList, which holds only first-page
                // results.
                moreArticleList.postValue(result.getShowData());
                if (result.getShowData().isEmpty()) {
                    stateLiveData.postValue(7);
                } else {
                    stateLiveData.postValue(5);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // Rolls back the increment; e.g. pageIndex 3 becomes 4 for the request and returns
                // to 3 on failure, so the next call requests page 4 again.
                --pageIndex;
                LogTool.error(TAG, e.getMessage());
                stateLiveData.postValue(6);
            }
        };
        subscribeObservable(
repository.queryResources("", "", keyword, moduleId, "", ++pageIndex, 0, new JSONArray())
                .map(ComSearchContentLibArticlesFrgViewModel::parseArticlesSearchMore),
            discussDtoOnApiListener);
    }

    /**
     * Malformed JSON throws from fromJson and ends the request in onError, posting 2 or 6
     * depending on isPull.
     */
    private static LibArticlesDto parseArticlesSearch(String json) throws Throwable {
        LogTool.debug(ComSearchContentLibArticlesFrgViewModel.TAG, json);
        LibArticlesDto dto = (new Gson()).fromJson(json, LibArticlesDto.class);
        LogTool.debug(ComSearchContentLibArticlesFrgViewModel.TAG, "data.code------" + dto.code);
        return dto;
    }

    /**
     * Does the same parsing for next pages; a failure here reaches the observer that posts 6 and
     * restores pageIndex.
     */
    private static LibArticlesDto parseArticlesSearchMore(String json) throws Throwable {
        LogTool.debug(ComSearchContentLibArticlesFrgViewModel.TAG, json);
        LibArticlesDto dto = (new Gson()).fromJson(json, LibArticlesDto.class);
        LogTool.debug(ComSearchContentLibArticlesFrgViewModel.TAG, "data.code------" + dto.code);
        return dto;
    }
}
