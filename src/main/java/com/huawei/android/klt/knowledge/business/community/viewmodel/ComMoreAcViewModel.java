/*
 * Drives a paged community list whose kind is chosen by a type string: type_admin and type_join
 * page through fetchCommunityResources with "1" or "2", while type_hot asks fetchLibrariesPage for
 * 16. loadCommunities restarts at page 1 and posts the whole list to listLiveData;
 * loadMoreCommunities asks for currentPage + 1 after the last loaded id and posts only the new
 * items to pendingLiveData. Both report numeric states through stateLiveData, and currentPage and
 * previousPage are the page cursor they share.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.knowledge.commondata.bean.CommunityDto;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.core.KLogger;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：ComMoreAcViewModel
 * 描    述：社区更多页面
 */
public class ComMoreAcViewModel extends BaseViewModel {
    public KltLiveData<List<CommunityEntity>> listLiveData = new KltLiveData<>();
    public KltLiveData<List<CommunityEntity>> pendingLiveData = new KltLiveData<>();
    /**
     * 1-加载成功；2-加载失败
     */
    public KltLiveData<Integer> stateLiveData = new KltLiveData<>();

    /**
     * 模型
     */
    public KRepository mRepository = new KRepository();
    /**
     * Last page loaded with items; the next page request uses currentPage + 1.
     */
    public int currentPage = 1;
    /**
     * Copy of currentPage taken before a reload, restored if that reload fails.
     */
    public int previousPage = 1;
    public static final String TAG = "ComMoreAcViewModel";


    /**
     * 加载社区页面数据
     */
    public void loadCommunities(boolean isRefresh, String type) {
        // The cursor is saved before being reset to 1 so onError can put it back.
        previousPage = currentPage;
        currentPage = 1;
        Observable<String> observable = null;
        if ("type_admin".equals(type)) {
            observable = mRepository.fetchCommunityResources("", "1", currentPage);
        } else if ("type_hot".equals(type)) {
            observable = mRepository.fetchLibrariesPage(16);
        } else if ("type_join".equals(type)) {
            observable = mRepository.fetchCommunityResources("", "2", currentPage);
        }
        // An unknown or null type makes no request and posts nothing.
        if (observable == null) {
            return;
        }
        subscribeObservable(observable.map(ComMoreAcViewModel::parseCommunityDto), new BaseObserver<CommunityDto>() {
            @Override
            public void onNext(CommunityDto data) {
                super.onNext(data);
                listLiveData.postValue(data.getShowData());
                if (data.getShowData().isEmpty()) {
                    // Codes depend on isRefresh: an empty list gives 7 on refresh and 11
                    // otherwise, data gives 5 or 1, and errors below give 6 or 2.
                    stateLiveData.postValue(isRefresh ? 7 : 11);
                } else {
                    stateLiveData.postValue(isRefresh ? 5 : 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posts an empty list on failure, then rolls the cursor back to the value saved
                // before the reset.
                listLiveData.postValue(new ArrayList<>());
                stateLiveData.postValue(isRefresh ? 6 : 2);
                currentPage = previousPage;
            }
        });
    }

    /**
     * 加载下一页社区，lastCommunityId为已加载的最后一个社区；结果追加到pendingLiveData
     */
    public void loadMoreCommunities(String lastCommunityId, String type) {
        // Only type_admin and type_join load further pages; type_hot and any other type return
        // without a request.
        Observable<String> observable = null;
        if ("type_admin".equals(type)) {
            observable = mRepository.fetchCommunityResources(lastCommunityId, "1", currentPage + 1);
        } else if ("type_join".equals(type)) {
            observable = mRepository.fetchCommunityResources(lastCommunityId, "2", currentPage + 1);
        }
        if (observable == null) {
            return;
        }
        subscribeObservable(observable.map(ComMoreAcViewModel::parseCommunityDto), new BaseObserver<CommunityDto>() {
            @Override
            public void onNext(CommunityDto data) {
                super.onNext(data);
                if (data.getShowData().isEmpty()) {
                    stateLiveData.postValue(7);
                } else {
                    // The cursor advances only when a page has items; an empty page posts 7 and
                    // keeps currentPage, so the same page number is asked for next time. Example:
                    // after page 1, a non-empty reply moves currentPage to 2.
                    currentPage++;
                    pendingLiveData.postValue(data.getShowData());
                    stateLiveData.postValue(5);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors post 6, leave currentPage unchanged and send nothing to pendingLiveData.
                stateLiveData.postValue(6);
            }
        });
    }

    public static CommunityDto parseCommunityDto(String response) {
        // Logs the raw body at info level; a Gson parse error thrown here reaches the observer's
        // onError.
        KLogger.logInfo(TAG, response);
        return new Gson().fromJson(response, CommunityDto.class);
    }

}
