/*
 * Fetches the permission info of one organization and publishes the list to show together with an
 * outcome code. loadPermissionInfo requests it through KRepository, parsePermissionInfo turns the
 * JSON into a ComPerinfoDto, and the observer decides which LiveData values to post.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.ComPerinfoDto;

import java.util.ArrayList;

import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.knowledge.commondata.entity.IPerinfoList;

/**
 * 社区权限页面viewmodel
 */

public class ComPermissionAcViewModel extends BaseViewModel {
    public final String tag = getClass().getSimpleName();
    public KRepository repository;
    /**
     * Posted 1 when a non-empty list arrived, 3 when data was missing or empty, and 2 on failure.
     */
    public KltLiveData<Integer> permissionState = new KltLiveData<>();
    public KltLiveData<ArrayList<IPerinfoList>> permissionList = new KltLiveData<>();

    public ComPermissionAcViewModel() {
        repository = new KRepository();
    }

    /**
     * 获取社区权限信息
     */
    public void loadPermissionInfo(String organId) {
        BaseObserver<ComPerinfoDto> discussDtoOnApiListener = new BaseObserver<ComPerinfoDto>() {
            @Override
            public void onNext(@NonNull ComPerinfoDto result) {
                super.onNext(result);
                // The list is posted before state 1, and an empty list is never posted, so
                // permissionList gets no new value in the empty case.
                if (result.data != null && !result.data.getShowList().isEmpty()) {
                    permissionList.postValue(result.data.getShowList());
                    permissionState.postValue(1);
                } else {
                    permissionState.postValue(3);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogTool.error(tag, e.getMessage());
                permissionState.postValue(2);
            }
        };

        subscribeObservable(
repository.getPermissionInfo(organId).map(this::parsePermissionInfo),
            discussDtoOnApiListener);
    }

    /**
     * A response that is not valid JSON makes fromJson throw, which ends the request in onError
     * and posts 2.
     */
    private ComPerinfoDto parsePermissionInfo(String json) throws Throwable {
        LogTool.debug(tag, json);
        ComPerinfoDto dto = (new Gson()).fromJson(json, ComPerinfoDto.class);
        LogTool.debug(tag, "data.code------" + dto.code);
        return dto;
    }
}
