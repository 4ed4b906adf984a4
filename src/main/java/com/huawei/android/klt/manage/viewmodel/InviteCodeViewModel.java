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

/**
 * Each LiveData receives the response body on success and null on any failure, so observers treat
 * null as a failed request.
 */
public class InviteCodeViewModel extends BaseViewModel {
    public KltLiveData<InviteCodeData> inviteCodeLiveData = new KltLiveData<>();
    public KltLiveData joinSchoolLiveData = new KltLiveData();

    public void fetchInviteCode(String str) {
        ((ISchoolService) RetrofitHelper.getDefault().createService(ISchoolService.class)).getSchoolByInviteCode(str).enqueue(new Callback<InviteCodeData>() {
            @Override
            public void onFailure(Call<InviteCodeData> call, Throwable th) {
                // This lookup only logs failures. The other calls in this class also show a toast.
                InviteCodeViewModel.this.inviteCodeLiveData.postValue(null);
                LogTool.logError("InviteCodeViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<InviteCodeData> call, Response<InviteCodeData> response) {
                if (!isResponseSuccessful(response)) {
                    // Unsuccessful responses go through onFailure, so both error paths post null
                    // and report the same way.
                    onFailure(call, createResponseThrowable(response));
                } else {
                    InviteCodeViewModel.this.inviteCodeLiveData.postValue(response.body());
                }
            }
        });
    }

    public void joinSchool(String str, String str2, String str3, boolean z, String str4) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", str);
            jSONObject.put("realName", str2);
        } catch (JSONException e2) {
            LogTool.logError("InviteCodeViewModel", e2.getMessage());
        }
        ((ISchoolService) RetrofitHelper.getDefault().createService(ISchoolService.class)).joinSchool(str3, z ? "QRCODE_JOIN" : "INVITATION_JOIN", str4, jSONObject.toString()).enqueue(new Callback<JoinSchoolData>() {
            @Override
            public void onFailure(Call<JoinSchoolData> call, Throwable th) {
                InviteCodeViewModel.this.joinSchoolLiveData.postValue(null);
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

    public void createInviteCode(final String str, final String str2, int i2, String str3, final String str4) {
        ((ISchoolService) RetrofitHelper.getDefault().createService(ISchoolService.class)).updateInviteCode(str, str2, i2, str3).enqueue(new Callback<InviteCodeData>() {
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
                Utils.showToast(InviteCodeViewModel.this.getApplication(), getAppResources().getString(R.string.host_update_success));
                // A successful update posts nothing itself. inviteCodeLiveData changes only after
                // this refetch, which reuses str and str2 with str4. i2 and str3 go only to the
                // update.
                InviteCodeViewModel.this.refreshInviteCode(str, str2, str4);
            }
        });
    }

    /**
     * Maps an option index to days: 1→1, 2→3, 3→7, 4→30. Any other value, including 0 or a
     * negative, yields 2099.
     */
    public int getValidDays(int i2) {
        if (i2 == 1) {
            return 1;
        }
        if (i2 == 2) {
            return 3;
        }
        if (i2 == 3) {
            return 7;
        }
        return i2 == 4 ? 30 : 2099;
    }

    public void refreshInviteCode(String str, String str2, String str3) {
        ((ISchoolService) RetrofitHelper.getDefault().createService(ISchoolService.class)).getDeptInviteCode(str, str2, str3).enqueue(new Callback<InviteCodeData>() {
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
