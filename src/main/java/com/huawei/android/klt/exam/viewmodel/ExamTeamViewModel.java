/*
 * Creates an exam team through a network call and reports progress and result through two
 * live-data fields. createTeam sets the state to LOADING and sends a JSON body built by
 * buildRequestBody. A successful HTTP response posts the parsed bean and sets NORMAL. A failed
 * call or a non-success status sets ERROR and leaves teamLiveData untouched.
 */
package com.huawei.android.klt.exam.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.exam.bean.ExamCreateTeamBean;
import com.huawei.android.klt.exam.data.IExamService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamTeamViewModel extends BaseViewModel {
    public KltLiveData<ExamCreateTeamBean> teamLiveData = new KltLiveData<>();
    public KltLiveData<SimpleStateView.State> stateLiveData = new KltLiveData<>();

    /**
     * Builds one goal object wrapped in a one-element teamGoalDtoList array. Example: resourceId
     * "r1", resourceType "2" and applicationType -1 give
     * {"teamGoalDtoList":[{"resourceId":"r1","resourceType":"2"}]}. With applicationType 5 and
     * applicationId "a", the goal also gets "applicationId":"a" and "applicationType":"5", the
     * type written as a string. A null value passed to JSONObject.put removes that key instead of
     * storing it.
     */
    public final String buildRequestBody(String applicationId, int applicationType, String resourceId, String resourceType) {
        JSONObject body = new JSONObject();
        try {
            JSONArray goalList = new JSONArray();
            JSONObject goal = new JSONObject();
            goal.put("resourceId", resourceId);
            goal.put("resourceType", resourceType);
            // -1 means there is no application to attach
            if (applicationType != -1) {
                goal.put("applicationId", applicationId);
                goal.put("applicationType", String.valueOf(applicationType));
            }
            goalList.put(goal);
            body.put("teamGoalDtoList", goalList);
        } catch (JSONException ignored) {
        }
        return body.toString();
    }

    public void createTeam(String applicationId, int applicationType, String resourceId, String resourceType) {
        // Set before the request is queued, so observers see LOADING until a callback replaces it.
        this.stateLiveData.setValue(SimpleStateView.State.LOADING);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), buildRequestBody(applicationId, applicationType, resourceId, resourceType));
        RetrofitHelper.getDefault().createService(IExamService.class).createTeam(requestBody).enqueue(new Callback<ExamCreateTeamBean>() {
            @Override
            public void onFailure(Call<ExamCreateTeamBean> call, Throwable throwable) {
                ExamTeamViewModel.this.stateLiveData.setValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<ExamCreateTeamBean> call, Response<ExamCreateTeamBean> response) {
                // A non-2xx status counts as failure here, even though the call itself completed.
                if (response.isSuccessful()) {
                    ExamTeamViewModel.this.teamLiveData.postValue(response.body());
                    ExamTeamViewModel.this.stateLiveData.setValue(SimpleStateView.State.NORMAL);
                    return;
                }
                ExamTeamViewModel.this.stateLiveData.setValue(SimpleStateView.State.ERROR);
            }
        });
    }
}
