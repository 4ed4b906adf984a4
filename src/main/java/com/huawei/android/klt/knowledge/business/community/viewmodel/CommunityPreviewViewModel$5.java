package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.knowledge.commondata.bean.ComHasPermissionDto;

class CommunityPreviewViewModel$5 extends BaseObserver<ComHasPermissionDto> {
    public CommunityPreviewViewModel viewModel;

    @Override
    public void onNext(ComHasPermissionDto data) {
        super.onNext(data);
        viewModel.permissionLiveData.postValue(data);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // On error an empty dto is posted so observers always receive a value.
        viewModel.permissionLiveData.postValue(new ComHasPermissionDto());
    }
}
