/*
 * Turns the raw string reply of a member list request into view model updates: a successful reply
 * is parsed into member data and passed to the view model's user lookup as a refresh, while an
 * unsuccessful reply or any exception while parsing goes to onFailure, which posts an empty
 * refresh result and logs the message.
 */
package com.huawei.android.klt.manage.viewmodel;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.data.bean.member.MemberListData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MemberListCallback implements Callback<String> {
    /**
     * Must be assigned before the call completes, since both callbacks dereference it.
     */
    public MemberListViewModel viewModel;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!MemberListViewModel.isSuccessFor(viewModel, response)) {
            onFailure(call, MemberListViewModel.toThrowableFor(viewModel, response));
            return;
        }
        try {
            MemberListData memberListData = MemberListViewModel.parseMemberListFor(viewModel, response.body());
            MemberListViewModel.loadUserInfoFor(viewModel, memberListData, true);
        } catch (Exception e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        viewModel.memberListLiveData.postValue(MemberListViewModel.wrapMemberListFailureAlt(viewModel, null));
        LogTool.error("MemberListViewModel", t.getMessage());
    }
}
