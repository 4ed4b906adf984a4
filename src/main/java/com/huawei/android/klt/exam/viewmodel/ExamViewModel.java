/*
 * Starts an exam by serialising the request bean to JSON, posting it, and publishing the server's
 * answer through beginExamData. Outcomes other than a returned body go to stateData: EMPTY for a
 * successful call with no body, ERROR for an unsuccessful status or a failed request.
 */
package com.huawei.android.klt.exam.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.BeginExamBean;
import com.huawei.android.klt.exam.bean.BeginExamRequestBean;
import com.huawei.android.klt.exam.data.IExamService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts an exam on the chosen paper. The server's answer is posted whatever its code; an empty
 * answer sets stateData to EMPTY and a failed request to ERROR.
 */
public class ExamViewModel extends BaseViewModel {
    private static final String TAG = "ExamViewModel";

    public KltLiveData<BeginExamBean> beginExamData = new KltLiveData<>();
    public KltLiveData<SimpleStateView.State> stateData = new KltLiveData<>();

    public void beginExam(BeginExamRequestBean requestBean) {
        // Gson writes each field of requestBean as JSON and by default leaves out null fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            new Gson().toJson(requestBean));
        RetrofitHelper.getDefault().createService(IExamService.class)
            .beginExam(body)
            .enqueue(new Callback<BeginExamBean>() {
                @Override
                public void onResponse(Call<BeginExamBean> call, Response<BeginExamBean> response) {
                    // Three cases: a body is posted as data; a successful call without a body
                    // posts EMPTY; any other status posts ERROR. Success posts nothing to
                    // stateData.
                    if (response.isSuccessful() && response.body() != null) {
                        beginExamData.postValue(response.body());
                    } else if (response.isSuccessful()) {
                        stateData.postValue(SimpleStateView.State.EMPTY);
                    } else {
                        LogTool.error(TAG, "beginExam code:" + response.code());
                        stateData.postValue(SimpleStateView.State.ERROR);
                    }
                }

                @Override
                public void onFailure(Call<BeginExamBean> call, Throwable t) {
                    LogTool.error(TAG, "beginExam onFailure:" + t.getMessage());
                    stateData.postValue(SimpleStateView.State.ERROR);
                }
            });
    }
}
