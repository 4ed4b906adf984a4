package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;

class CommunityPreviewViewModel$6 extends BaseObserver<KDto> {
    public CommunityPreviewViewModel viewModel;

    @Override
    public void onNext(KDto data) {
        super.onNext(data);
        // Only code 200 counts as success. A missing code counts as failure.
        if (data.code != null && 200 == data.code.intValue()) {
            viewModel.successLiveData.postValue(true);
        } else {
            viewModel.successLiveData.postValue(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        viewModel.successLiveData.postValue(false);
    }
}
