package com.huawei.android.klt.widget.school;

import com.huawei.android.klt.core.listener.AsynchronousApiListener;
import com.huawei.android.klt.core.listener.KltApiInfo;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.SchoolData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a SchoolData response for a request tracked by the given listener.
 */
class KltSchoolModel$6 implements Callback<SchoolData> {

    public KltSchoolModel this$0;

    public KltApiInfo val$apiInfo;

    public AsynchronousApiListener val$listener;

    KltSchoolModel$6(KltSchoolModel kltSchoolModel, AsynchronousApiListener asynchronousApiListener, KltApiInfo kltApiInfo) {
        this.this$0 = kltSchoolModel;
        this.val$listener = asynchronousApiListener;
        this.val$apiInfo = kltApiInfo;
    }

    @Override
    public void onFailure(Call<SchoolData> call, Throwable th) {
        LogTool.error("KltSchoolModel", th.getMessage());
        this.val$listener.apiFailed(this.val$apiInfo, th.getMessage());
    }

    @Override
    public void onResponse(Call<SchoolData> call, Response<SchoolData> response)
    {
        if (!this.this$0.isResponseSuccessful(response))
        {
            onFailure(call, this.this$0.createResponseThrowable(response));
            return;
        }

        if (response.body() != null && response.body().isSuccess() && response.body().data != null)
        {
            // Handles the school first. When no user identity is stored, the profile is also
            // synced with clearOnFail false, so a failure keeps cached data.
            this.this$0.handleSchoolBean(response.body().data, this.val$listener);
            if(!LoginManager.getInstance().hasUserIdentity()) {
                this.this$0.syncUserInfo(this.val$listener,false);
            }
            // This apiInfo completes at once; apiInfos added by the nested calls to the same
            // listener finish on their own.
            this.val$listener.apiSucceeded(this.val$apiInfo);
        }
        else
        {
            onFailure(call, this.this$0.createResponseThrowable(response));
        }
    }
}
