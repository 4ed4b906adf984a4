/*
 * Searches communities by keyword and pages through further results, publishing lists and numeric
 * states through live data. searchCommunity resets pageIndex to 1 and fills listLiveData.
 * loadMoreCommunity advances pageIndex before each request and fills moreListLiveData. On a failed
 * load-more, rollbackPage undoes that advance, so a retry lands on the same page. The screen tells
 * the two flows apart by their state codes: 1, 3 and 2 for the first search; 5, 7 and 6 for
 * load-more.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.CommunityDto;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;

import java.util.ArrayList;

import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.http.BaseObserver;

public class SearchComViewModel extends BaseViewModel {
    public final String tag = this.getClass().getSimpleName();

    public KRepository repository = new KRepository();

    public KltLiveData<Integer> stateLiveData = new KltLiveData();

    public KltLiveData<ArrayList<CommunityEntity>> listLiveData = new KltLiveData();

    public KltLiveData<ArrayList<CommunityEntity>> moreListLiveData = new KltLiveData();

    /**
     * pageIndex starts at 1 and is only ever changed by the two search methods and rollbackPage.
     */
    public int pageIndex = 1;

    /**
     * This uses a pre-decrement and returns the new value: with pageIndex 3 it sets and returns 2.
     */
    public static int rollbackPage(SearchComViewModel model) {
        return --model.pageIndex;
    }

    private CommunityDto parseCommunityDto(String data) throws Throwable {
        LogTool.debug(tag, data);
        CommunityDto result = new Gson().fromJson(data, CommunityDto.class);
        LogTool.debug(tag, "data.code------" + result.code);
        return result;
    }

    /**
     * 根据关键字搜索社区
     */
    public void searchCommunity(String keyWord) {
        // Resetting here means a new keyword search always restarts paging, whatever page the
        // previous load-more reached.
        pageIndex = 1;
        subscribeObservable(
repository.searchLibraries("", keyWord).map(this::parseCommunityDto),
            new BaseObserver<CommunityDto>() {
                @Override
                public void onNext(@NonNull CommunityDto data) {
                    super.onNext(data);
                    LogTool.debug(tag, "requestKnowledgeBaseListMore------" + data.toString());
                    ArrayList<CommunityEntity> entityList = data.getShowData();
                    // An empty first page posts state 3 without touching listLiveData, so the
                    // previously posted list stays in the live data.
                    if (!entityList.isEmpty()) {
                        listLiveData.postValue(entityList);
                        stateLiveData.postValue(1);
                    } else {
                        stateLiveData.postValue(3);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    LogTool.error(tag, e.getMessage());
                    stateLiveData.postValue(2);
                }
            });
    }

    private CommunityDto parseMoreCommunityDto(String data) throws Throwable {
        LogTool.debug(tag, data);
        CommunityDto result = new Gson().fromJson(data, CommunityDto.class);
        LogTool.debug(tag, "data.code------" + result.code);
        return result;
    }

    public void loadMoreCommunity(String key, String value) {
        // The counter moves forward before the request is sent; every failure path must undo it,
        // which onError below does via rollbackPage.
        pageIndex++;
        subscribeObservable(
repository.searchLibraries(key, value).map(this::parseMoreCommunityDto),
            new BaseObserver<CommunityDto>() {
                @Override
                public void onNext(@NonNull CommunityDto data) {
                    super.onNext(data);
                    LogTool.debug(tag, "requestKnowledgeBaseListMore------" + data.toString());
                    ArrayList<CommunityEntity> entityList = data.getShowData();
                    if (!entityList.isEmpty()) {
                        // State 5 is posted before the list here, the reverse of the first search.
                        // State 7 signals that no further items came back.
                        stateLiveData.postValue(5);
                        moreListLiveData.postValue(entityList);
                    } else {
                        stateLiveData.postValue(7);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    LogTool.error(tag, e.getMessage());
                    stateLiveData.postValue(6);
                    // Without this rollback, each failed load-more would skip a page number. For
                    // example, a failure at page 2 returns the counter to 1 so the next attempt is
                    // page 2 again.
                    SearchComViewModel.rollbackPage(SearchComViewModel.this);
                }
            });
    }
}
