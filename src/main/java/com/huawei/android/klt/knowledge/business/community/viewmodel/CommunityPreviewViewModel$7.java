package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.knowledge.commondata.bean.KGeneralBooleanDto;

class CommunityPreviewViewModel$7 extends BaseObserver<KGeneralBooleanDto> {
    public CommunityPreviewViewModel viewModel;

    @Override
    public void onNext(KGeneralBooleanDto data) {
        super.onNext(data);
        if (200 == data.code) {
            // On code 200 the server's boolean is passed through as it is. Any other code, and any
            // error, posts false.
            viewModel.booleanLiveData.postValue(data.data);
        } else {
            viewModel.booleanLiveData.postValue(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        viewModel.booleanLiveData.postValue(false);
    }
}
