package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.me.bean.OtherUserInfoBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * viewModel must be set before this callback is enqueued, or every callback throws a
 * NullPointerException.
 */
class MePersonalInfoViewModel$6 implements Callback<OtherUserInfoBean> {
    public MePersonalInfoViewModel viewModel;

    @Override
    public void onFailure(Call<OtherUserInfoBean> call, Throwable throwable) {
        LogTool.error("\u4e2a\u4eba\u4e2d\u5fc3", "\u8bf7\u6c42\u51fa\u9519\uff1a" + throwable.getMessage());
        viewModel.otherUserInfo.setValue(null);
        viewModel.pageState.postValue(SimpleStateView.State.ERROR);
    }

    @Override
    public void onResponse(Call<OtherUserInfoBean> call, Response<OtherUserInfoBean> response) {
        if (!response.isSuccessful()) {
            viewModel.pageState.postValue(SimpleStateView.State.ERROR);
            viewModel.otherUserInfo.setValue(null);
            return;
        }
        OtherUserInfoBean bean = (OtherUserInfoBean) response.body();
        // A body with a null or empty data collection is shown as EMPTY, just like a missing body.
        if (bean == null || bean.data == null || bean.data.isEmpty()) {
            viewModel.pageState.postValue(SimpleStateView.State.EMPTY);
            viewModel.otherUserInfo.setValue(null);
            return;
        }
        viewModel.pageState.postValue(SimpleStateView.State.NORMAL);
        viewModel.otherUserInfo.setValue(bean);
    }
}
