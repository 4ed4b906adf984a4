/*
 * Retrofit callback that posts an invitation text string into
 * InvitationViewModel.invitationTextLiveData, or posts null and logs on failure.
 */
package com.huawei.android.klt.manage.viewmodel;

import com.huawei.android.klt.core.log.LogTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class InvitationTextCallback implements Callback<String> {
    /**
     * Must be assigned before the callback fires, because both methods dereference it.
     */
    public InvitationViewModel viewModel;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        viewModel.invitationTextLiveData.postValue(null);
        LogTool.error("InvitationViewModel", t.getMessage());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The success check and the Throwable creation go through InvitationViewModel's static
        // helpers, which forward to the view model's own methods.
        if (InvitationViewModel.isSuccessful(viewModel, response)) {
            viewModel.invitationTextLiveData.postValue(response.body());
        } else {
            onFailure(call, InvitationViewModel.createThrowable(viewModel, response));
        }
    }
}
