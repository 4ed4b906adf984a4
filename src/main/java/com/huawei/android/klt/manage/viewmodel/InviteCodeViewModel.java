/*
 * Drives a school's invite-code flows through ISchoolService: looking up a school by code, joining
 * it, and changing a department's code then reading it back. Each request is enqueued
 * asynchronously, and its callback posts the response body on success or null on failure into one
 * of two LiveData fields. inviteCodeLiveData is written by the lookup, by the update's failure
 * path and by the refetch, so observers see whichever of these posts last. A non-successful HTTP
 * status is fed into the same callback's onFailure, so it ends exactly like a network error.
 */
package com.huawei.android.klt.manage.viewmodel;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.bean.school.InviteCodeData;
import com.huawei.android.klt.data.bean.school.JoinSchoolData;
import com.huawei.android.klt.data.service.ISchoolService;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteCodeViewModel extends BaseViewModel {
    public KltLiveData<InviteCodeData> inviteCodeLiveData = new KltLiveData<>();
    /**
     * Raw-typed: joinSchool posts JoinSchoolData here on success and null on any failure.
     */
    public KltLiveData joinSchoolLiveData = new KltLiveData();

    public void fetchInviteCode(String code) {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getSchoolByInviteCode(code).enqueue(new Callback<InviteCodeData>() {
            @Override
            public void onFailure(Call<InviteCodeData> call, Throwable th) {
                // Only logged, with no toast, unlike the other requests in this class; observers
                // learn of the failure only through the null value.
                InviteCodeViewModel.this.inviteCodeLiveData.postValue(null);
                LogTool.logError("InviteCodeViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<InviteCodeData> call, Response<InviteCodeData> response) {
                if (!isResponseSuccessful(response)) {
                    // Routing through onFailure makes a rejected HTTP status post null and log,
                    // using the throwable built from the response.
                    onFailure(call, createResponseThrowable(response));
                } else {
                    InviteCodeViewModel.this.inviteCodeLiveData.postValue(response.body());
                }
            }
        });
    }

    public void joinSchool(String userId, String realName, String code, boolean isQrCode, String remark) {
        JSONObject body = new JSONObject();
        // If a put fails, the error is only logged and the request below is still sent with
        // whatever the body holds by then.
        try {
            body.put("id", userId);
            body.put("realName", realName);
        } catch (JSONException e) {
            LogTool.logError("InviteCodeViewModel", e.getMessage());
        }
        // isQrCode picks which join-type value goes to the service; code and remark pass through
        // unchanged, and the body is sent as a JSON string.
        RetrofitHelper.getDefault().createService(ISchoolService.class).joinSchool(code, isQrCode ? "QRCODE_JOIN" : "INVITATION_JOIN", remark, body.toString()).enqueue(new Callback<JoinSchoolData>() {
            @Override
            public void onFailure(Call<JoinSchoolData> call, Throwable th) {
                InviteCodeViewModel.this.joinSchoolLiveData.postValue(null);
                // For a rejected HTTP status, the toast shows the message of the throwable that
                // createResponseThrowable built.
                Utils.showToast(InviteCodeViewModel.this.getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<JoinSchoolData> call, Response<JoinSchoolData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                InviteCodeViewModel.this.joinSchoolLiveData.postValue(response.body());
            }
        });
    }

    public void createInviteCode(final String tenantId, final String userId, int day, String code, final String deptId) {
        RetrofitHelper.getDefault().createService(ISchoolService.class).updateInviteCode(tenantId, userId, day, code).enqueue(new Callback<InviteCodeData>() {
            @Override
            public void onFailure(Call<InviteCodeData> call, Throwable th) {
                // A failed update posts null to the shared inviteCodeLiveData, replacing any code
                // an earlier lookup had posted.
                InviteCodeViewModel.this.inviteCodeLiveData.postValue(null);
                Utils.showToast(InviteCodeViewModel.this.getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<InviteCodeData> call, Response<InviteCodeData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                Utils.showToast(InviteCodeViewModel.this.getApplication(), getAppResources().getString(R.string.host_update_success));
                // A successful update posts nothing itself. inviteCodeLiveData changes only after
                // this refetch, which reuses tenantId and userId with deptId. day and code go only to the
                // update.
                InviteCodeViewModel.this.refreshInviteCode(tenantId, userId, deptId);
            }
        });
    }

    /**
     * Maps a validity option to a day count: 1 gives 1, 2 gives 3, 3 gives 7 and 4 gives 30. Every
     * other value, including 0 and negatives, falls through to 2099, so option 5 returns 2099.
     */
    public int getValidDays(int option) {
        if (option == 1) {
            return 1;
        }
        if (option == 2) {
            return 3;
        }
        if (option == 3) {
            return 7;
        }
        return option == 4 ? 30 : 2099;
    }

    public void refreshInviteCode(String tenantId, String userId, String deptId) {
        // Reads the code for one department; createInviteCode also runs this as its refetch after
        // a successful update.
        RetrofitHelper.getDefault().createService(ISchoolService.class).getDeptInviteCode(tenantId, userId, deptId).enqueue(new Callback<InviteCodeData>() {
            @Override
            public void onFailure(Call<InviteCodeData> call, Throwable th) {
                InviteCodeViewModel.this.inviteCodeLiveData.postValue(null);
                Utils.showToast(InviteCodeViewModel.this.getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<InviteCodeData> call, Response<InviteCodeData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                InviteCodeViewModel.this.inviteCodeLiveData.postValue(response.body());
            }
        });
    }
}
