/*
 * Loads and answers the current school's pending join invitations through ReviewApi. The count and
 * the list are fetched for the school id held by SchoolManager. The list is filtered by the status
 * field turned into text, so status must be set before a list load. submitReviewResult sends an
 * approve or reject decision for a set of invitation ids and posts a ReviewResultBean that echoes
 * those ids and the decision. Each call posts null to its live data when the request fails.
 */
package com.huawei.android.klt.school.viewmodel;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.bean.school.JoinReViewBean;
import com.huawei.android.klt.data.bean.school.JoinReViewCountBean;
import com.huawei.android.klt.data.bean.school.ReviewResultBean;
import com.huawei.android.klt.data.service.ReviewApi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReViewViewModel extends BaseViewModel {
    public String logTag = getClass().getSimpleName();
    public int pageIndex = 1;
    /**
     * Page size used by loadReviewPage.
     */
    public int pageSize = 20;
    // 0: waiting, 1: success, otherwise failed
    public int status = 0;
    public KltLiveData<JoinReViewBean> reviewListData = new KltLiveData<>();
    public KltLiveData<JoinReViewCountBean> reviewCountData = new KltLiveData<>();
    public KltLiveData<ReviewResultBean> reviewResultData = new KltLiveData<>();

    /**
     * Posts the body on success; network errors and HTTP errors both end in a null post, with
     * nothing logged.
     */
    public void loadReviewCount() {
        RetrofitHelper.getDefault().createService(ReviewApi.class).getInvitationCount(SchoolManager.getInstance().getSchoolId()).enqueue(new Callback<JoinReViewCountBean>() {

            @Override
            public void onFailure(Call<JoinReViewCountBean> call, Throwable throwable) {
                ReViewViewModel.this.reviewCountData.postValue(null);
            }

            @Override
            public void onResponse(Call<JoinReViewCountBean> call, Response<JoinReViewCountBean> response) {
                if (!ReViewViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, ReViewViewModel.this.createResponseThrowable(response));
                } else {
                    ReViewViewModel.this.reviewCountData.postValue(response.body());
                }
            }
        });
    }

    /**
     * getStatusText is read when the request is built, so changing status afterwards does not
     * affect a call already queued.
     */
    public void loadReviewList(int page, int size) {
        RetrofitHelper.getDefault().createService(ReviewApi.class).getInvitations(SchoolManager.getInstance().getSchoolId(), getStatusText(), page, size).enqueue(new Callback<JoinReViewBean>() {

            @Override
            public void onFailure(Call<JoinReViewBean> call, Throwable throwable) {
                ReViewViewModel.this.reviewListData.postValue(null);
            }

            @Override
            public void onResponse(Call<JoinReViewBean> call, Response<JoinReViewBean> response) {
                if (!ReViewViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, ReViewViewModel.this.createResponseThrowable(response));
                } else {
                    ReViewViewModel.this.reviewListData.postValue(response.body());
                }
            }
        });
    }

    public String getStatusText() {
        int current = this.status;
        // Any status other than 0 or 1 maps to "FAILED"; for example status 2 or -1 both send
        // "FAILED".
        return current == 0 ? "WAITING" : current == 1 ? "SUCCESS" : "FAILED";
    }

    /**
     * ids is a raw List cast to List<String> per element; a non-string element throws inside the
     * try, is logged, and the request is still sent with whatever was built.
     */
    public void submitReviewResult(final List ids, String deptId, final boolean agree) {
        JSONObject body = new JSONObject();
        try {
            JSONArray idArray = new JSONArray();
            for (String id : (List<String>) ids) {
                idArray.put(id);
            }
            body.put("invitationIds", idArray);
            // deptId is left out of the body when it is null or empty.
            if (!TextUtils.isEmpty(deptId)) {
                body.put("deptId", deptId);
            }
            body.put("validates", agree);
        } catch (Exception e) {
            LogTool.logError(this.logTag, e.getMessage());
        }
        // Sent even if building the body failed, in which case the body may lack fields.
        RetrofitHelper.getDefault().createService(ReviewApi.class).validateInvitations(body.toString()).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                ReViewViewModel.this.reviewResultData.postValue(null);
                LogTool.logError(ReViewViewModel.this.logTag, throwable.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // No success check here: any HTTP response posts a bean, and for a non-2xx
                // response Retrofit's body() is null, so result is null.
                ReviewResultBean reviewResultBean = new ReviewResultBean();
                reviewResultBean.result = response.body();
                // The submitted ids and decision are returned so observers can tell which
                // invitations the result applies to.
                reviewResultBean.ids = ids;
                reviewResultBean.agree = agree;
                ReViewViewModel.this.reviewResultData.postValue(reviewResultBean);
            }
        });
    }

    public void loadReviewPage(int page) {
        // Uses the pageSize field for the size of each page.
        loadReviewList(page, this.pageSize);
    }
}
