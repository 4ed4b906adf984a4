package com.huawei.android.klt.widget.school;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result callback for a SchoolData request: the callback gets data on success and null on every
 * failure.
 */
class KltSchoolModel$3 implements Callback<SchoolData> {
    public KltSchoolModel this$0;

    public ResponseCallBack val$responseCallBack;

    KltSchoolModel$3(KltSchoolModel this$0, ResponseCallBack responseCallBack) {
        this.this$0 = this$0;
        this.val$responseCallBack = responseCallBack;
    }

    @Override
    public void onFailure(Call<SchoolData> call, Throwable t) {
        LogTool.error("KltSchoolModel", t.getMessage());
        val$responseCallBack.onResult(null);
    }

    @Override
    public void onResponse(Call<SchoolData> call, Response<SchoolData> response)
    {
        if (!this$0.isResponseSuccessful(response))
        {
            onFailure(call, this$0.createResponseThrowable(response));
            return;
        }

        // A 2xx still fails unless the body reports success and carries data.
        if (response.body() != null && response.body().isSuccess() && response.body().data != null)
        {
            val$responseCallBack.onResult(response.body().data);
        }
        else
        {
            onFailure(call, this$0.createResponseThrowable(response));
        }
    }
}
