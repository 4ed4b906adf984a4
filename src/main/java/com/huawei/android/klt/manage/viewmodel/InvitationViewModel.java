/*
 * Loads an invitation by its code and holds a second LiveData for invitation text, which
 * InvitationTextCallback fills. Both follow the same rule: a successful response posts its body,
 * and anything else posts null and logs under the same tag. Two static helpers let that separate
 * callback class use the view model's response check and throwable creation.
 */
package com.huawei.android.klt.manage.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.bean.invitation.InvitationData;
import com.huawei.android.klt.data.service.IInvitationService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitationViewModel extends BaseViewModel {
    private final String TAG = "InvitationViewModel";

    public KltLiveData<InvitationData> invitationLiveData = new KltLiveData<>();

    public KltLiveData<String> invitationTextLiveData = new KltLiveData<>();

    /**
     * 供 InvitationTextCallback 判断请求是否成功
     */
    public static boolean isSuccessful(InvitationViewModel model, Response response) {
        // Forwards to model.isResponseSuccessful, so a class outside this hierarchy can reuse the
        // check.
        return model.isResponseSuccessful(response);
    }

    /**
     * 供 InvitationTextCallback 生成失败原因
     */
    public static Throwable createThrowable(InvitationViewModel model, Response response) {
        // Forwards to model.createResponseThrowable to build the Throwable for a failed response.
        return model.createResponseThrowable(response);
    }

    public void loadInvitation(String invitationCode) {
        // invitationCode is passed straight through to getInvitationById as the lookup id.
        RetrofitHelper.getDefault().createService(IInvitationService.class).getInvitationById(invitationCode).enqueue(new Callback<InvitationData>() {
            @Override
            public void onFailure(Call<InvitationData> call, Throwable t) {
                invitationLiveData.postValue(null);
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<InvitationData> call, Response<InvitationData> response) {
                if (isResponseSuccessful(response)) {
                    invitationLiveData.postValue(response.body());
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }
}
