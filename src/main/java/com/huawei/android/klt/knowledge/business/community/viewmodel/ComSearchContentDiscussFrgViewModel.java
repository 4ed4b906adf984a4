/*
 * Searches the discussions of one module by keyword, page by page. searchDiscussFirstPage resets
 * pageIndex to 1 and posts results to discussList. searchDiscussNextPage advances pageIndex before
 * requesting, posts to moreDiscussList and steps pageIndex back if the request fails. Both report
 * outcome codes on stateLiveData, and the first-page call must run before next-page calls for the
 * page numbers to line up.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.DiscussDto;
import com.huawei.android.klt.knowledge.commondata.entity.DiscussEntity;

import java.util.List;

import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.http.BaseObserver;

/**
 * 模块内容搜索讨论Fragment ViewModel
 */
public class ComSearchContentDiscussFrgViewModel extends BaseViewModel {

    public static final String TAG = ComSearchContentDiscussFrgViewModel.class.getSimpleName();
    public KRepository repository;
    public KltLiveData<List<DiscussEntity>> discussList = new KltLiveData<>();
    public KltLiveData<List<DiscussEntity>> moreDiscussList = new KltLiveData<>();
    /**
     * The first page posts 1, 3 or 2 for results, none or failure, or 5, 7 or 6 when isPull is
     * true; next pages always use 5, 7 and 6.
     */
    public KltLiveData<Integer> stateLiveData = new KltLiveData<>();
    /**
     * The last page requested, or about to be requested, for the current keyword.
     */
    public int pageIndex;

    public ComSearchContentDiscussFrgViewModel() {
        repository = new KRepository();
        pageIndex = 1;
    }

    /**
     * 搜索讨论
     *
     * @param isPull  是否为上拉刷新
     * @param keyword 关键字
     */
    public void searchDiscussFirstPage(boolean isPull, final String keyword, String moduleId) {
        // A new keyword or refresh starts from page 1; otherwise next-page calls would continue an
        // older search's numbering.
        pageIndex = 1;
        BaseObserver<DiscussDto> discussDtoOnApiListener = new BaseObserver<DiscussDto>() {
            @Override
            public void onNext(@NonNull DiscussDto result) {
                super.onNext(result);
                // The list is posted even when empty, so observers receive an empty list for a
                // search with no hits.
                discussList.postValue(result.getShowData());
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

        // The third argument is passed as an empty string on both pages.
        subscribeObservable(
repository.searchDiscuss(moduleId, pageIndex, "", keyword)
                .map(ComSearchContentDiscussFrgViewModel::parseDiscussSearch),
            discussDtoOnApiListener);
    }

    /**
     * 搜索讨论
     *
     * @param keyword  关键字
     * @param moduleId 模块id
     */
    public void searchDiscussNextPage(String keyword, String moduleId) {
        BaseObserver<DiscussDto> discussDtoOnApiListener = new BaseObserver<DiscussDto>() {
            @Override
            public void onNext(@NonNull DiscussDto result) {
                super.onNext(result);
                moreDiscussList.postValue(result.getShowData());
                if (result.getShowData().isEmpty()) {
                    stateLiveData.postValue(7);
                } else {
                    stateLiveData.postValue(5);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // Restores the page number used by the failed request; e.g. after the first page
                // pageIndex is 1, the call raises it to 2, and on failure it returns to 1, so a
                // retry asks for page 2 again.
                --pageIndex;
                LogTool.error(TAG, e.getMessage());
                stateLiveData.postValue(6);
            }
        };
        // The pre-increment means the request carries the new page number.
        subscribeObservable(
repository.searchDiscuss(moduleId, ++pageIndex, "", keyword)
                .map(ComSearchContentDiscussFrgViewModel::parseDiscussSearchMore),
            discussDtoOnApiListener);
    }

    /**
     * Malformed JSON makes fromJson throw, which sends the request to the observer's onError.
     */
    private static DiscussDto parseDiscussSearch(String json) throws Throwable {
        LogTool.debug(ComSearchContentDiscussFrgViewModel.TAG, json);
        DiscussDto dto = (new Gson()).fromJson(json, DiscussDto.class);
        LogTool.debug(ComSearchContentDiscussFrgViewModel.TAG, "data.code------" + dto.code);
        return dto;
    }

    private static DiscussDto parseDiscussSearchMore(String json) throws Throwable {
        LogTool.debug(ComSearchContentDiscussFrgViewModel.TAG, json);
        DiscussDto dto = (new Gson()).fromJson(json, DiscussDto.class);
        LogTool.debug(ComSearchContentDiscussFrgViewModel.TAG, "data.code------" + dto.code);
        return dto;
    }
}
