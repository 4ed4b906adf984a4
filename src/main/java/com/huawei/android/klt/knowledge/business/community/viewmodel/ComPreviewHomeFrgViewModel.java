/*
 * Loads the cards for an organization's category home page and publishes them with an outcome
 * code, where isPull selects which set of codes is used.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.ComCardDto;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import java.util.List;

import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.http.BaseObserver;

/**
 * 模块分类页面viewmodel
 */

public class ComPreviewHomeFrgViewModel extends BaseViewModel {
    public KRepository repository;
    public static final String TAG = ComPreviewHomeFrgViewModel.class.getSimpleName();
    public KltLiveData<List<ComCardEntity>> cardList = new KltLiveData<>();
    /**
     * When isPull is true it gets 5 for cards, 7 for none and 6 for failure; when false it gets 1,
     * 3 and 2.
     */
    public KltLiveData<Integer> cardState = new KltLiveData<>();

    public ComPreviewHomeFrgViewModel() {
        repository = new KRepository();
    }

    /**
     * 分类首页获取卡片
     *
     * @param organId 组织id
     * @param isPull  是否为上拉刷新
     */
    public void loadCards(boolean isPull, String organId) {
        BaseObserver<ComCardDto> discussDtoOnApiListener = new BaseObserver<ComCardDto>() {
            @Override
            public void onNext(@NonNull ComCardDto result) {
                super.onNext(result);
                // The list is posted even when empty and before the state, so observers receive
                // the empty result as well.
                cardList.postValue(result.getShowData());
                if (result.getShowData().isEmpty()) {
                    cardState.postValue(isPull ? 7 : 3);
                } else {
                    cardState.postValue(isPull ? 5 : 1);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogTool.error(TAG, e.getMessage());
                // On failure cardList is not posted, so only the state changes.
                cardState.postValue(isPull ? 6 : 2);
            }
        };

        subscribeObservable(
repository.getCardList(organId).map(ComPreviewHomeFrgViewModel::parseCardDto),
            discussDtoOnApiListener);
    }

    /**
     * Static because it needs only the static TAG; the parsed code is logged for tracing, not
     * checked.
     */
    private static ComCardDto parseCardDto(String json) throws Throwable {
        LogTool.debug(TAG, json);
        ComCardDto dto = (new Gson()).fromJson(json, ComCardDto.class);
        LogTool.debug(TAG, "data.code------" + dto.code);
        return dto;
    }
}
