/*
 * Loads the community home list by zipping two repository requests, the full search list and a
 * short top list, into one CommunityBean. Each JSON response is parsed by Gson into CommunityDto
 * show data, then buildCommunityBean attaches the top list as a marker entity tied to the third
 * community. Results reach observers only through LiveData: the combined bean, a numeric state,
 * and a has-more flag. loadCommunityData runs the search alone for a given name and posts the
 * plain list instead.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.knowledge.commondata.bean.CommunityDto;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityBean;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.core.KLogger;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * 文件名：ComBottomAllFrgViewModel
 * 描    述：底部主页 全部
 */
public class ComBottomAllFrgViewModel extends BaseViewModel {
    public KltLiveData<CommunityBean> communityLiveData = new KltLiveData<>();
    public KltLiveData<List<CommunityEntity>> listLiveData = new KltLiveData<>();
    /**
     * Posted only on a refresh in loadCommunities, but on every result in loadCommunityData.
     */
    public KltLiveData<Boolean> hasMoreLiveData = new KltLiveData<>();
    /**
     * 1-有数据；2-出错；3-无数据
     */
    public KltLiveData<Integer> stateLiveData = new KltLiveData<>();
    /**
     * 请求
     */
    public KRepository mRepository = new KRepository();


    /**
     * 加载社区页面数据
     */
    public void loadCommunities(boolean isRefresh) {
        // zip waits for both requests and emits one bean; if either request or either parse fails,
        // onError runs and no partial bean is posted.
        Observable<CommunityBean> observable = Observable.zip(mRepository.searchLibraries("", "").map(ComBottomAllFrgViewModel::parseCommunityList), mRepository.fetchLibrariesPage(6).map(ComBottomAllFrgViewModel::parseTopList), ComBottomAllFrgViewModel::buildCommunityBean);
        subscribeObservable(observable, new BaseObserver<CommunityBean>() {
            @Override
            public void onNext(CommunityBean bean) {
                super.onNext(bean);
                communityLiveData.postValue(bean);
                // Emptiness is judged by CommunityBean.isEmpty: empty posts state 3 and, on
                // refresh, has-more false; otherwise state 1 and, on refresh, has-more true.
                if (bean.isEmpty()) {
                    if (isRefresh) {
                        hasMoreLiveData.postValue(false);
                    }
                    stateLiveData.postValue(3);
                } else {
                    if (isRefresh) {
                        hasMoreLiveData.postValue(true);
                    }
                    stateLiveData.postValue(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                KLogger.logDebug("ComBottomAllFrgViewModel", e.getMessage());
                // On a refresh error has-more is set to true, not false, and state 2 is posted
                // whether or not this is a refresh.
                if (isRefresh) {
                    hasMoreLiveData.postValue(true);
                }
                stateLiveData.postValue(2);
            }
        });
    }

    /**
     * A malformed body makes Gson throw inside map, which RxJava routes to the observer's onError.
     */
    public static List<CommunityEntity> parseCommunityList(String response) {
        return new Gson().fromJson(response, CommunityDto.class).getShowData();
    }

    /**
     * Same parse as parseCommunityList, applied to the top-list response.
     */
    public static List<CommunityEntity> parseTopList(String response) {
        return new Gson().fromJson(response, CommunityDto.class).getShowData();
    }

    /**
     * The full list is always set; a top entity is added only with at least three communities and
     * a non-empty top list. Example: five communities and two top items give a marker of type
     * "top" carrying the id of the community at index 2 and both top items; two communities give
     * no marker.
     */
    public static CommunityBean buildCommunityBean(List<CommunityEntity> list, List<CommunityEntity> topList) {
        CommunityBean bean = new CommunityBean();
        bean.setCommunities(list);
        // 第三项之后插入置顶数据
        if (list.size() >= 3 && !topList.isEmpty()) {
            CommunityEntity community = list.get(2);
            CommunityEntity cmTopEntity = new CommunityEntity();
            cmTopEntity.id = community.id;
            cmTopEntity.topList = topList;
            cmTopEntity.type = "top";
            bean.setTopEntity(cmTopEntity);
        }
        return bean;
    }

    /**
     * Searches by name with an empty second argument; has-more is false only when the returned
     * list is empty.
     */
    public void loadCommunityData(String name) {
        Observable<CommunityDto> observable = mRepository.searchLibraries(name, "").map(ComBottomAllFrgViewModel::parseCommunityDto);
        subscribeObservable(observable, new BaseObserver<CommunityDto>() {
            @Override
            public void onNext(CommunityDto data) {
                super.onNext(data);
                listLiveData.postValue(data.getShowData());
                if (data.getShowData().isEmpty()) {
                    hasMoreLiveData.postValue(false);
                } else {
                    hasMoreLiveData.postValue(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                KLogger.logDebug("ComBottomAllFrgViewModel", e.getMessage());
                // Errors post has-more true and leave listLiveData unchanged.
                hasMoreLiveData.postValue(true);
            }
        });
    }

    public static CommunityDto parseCommunityDto(String response) {
        // Logs the raw response and then the parsed code at info level before returning the DTO.
        KLogger.logInfo("ComBottomAllFrgViewModel", response);
        CommunityDto data = new Gson().fromJson(response, CommunityDto.class);
        KLogger.logInfo("ComBottomAllFrgViewModel", "data.code------" + data.code);
        return data;
    }

}
