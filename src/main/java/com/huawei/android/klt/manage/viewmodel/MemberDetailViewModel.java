package com.huawei.android.klt.manage.viewmodel;

import android.text.TextUtils;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.member.AddMemberData;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.data.service.IMemberService;
import com.huawei.android.klt.widget.school.KltSchoolModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each LiveData carries the body on success and null on failure, except deleteMemberLiveData,
 * which carries a string resource id on success.
 */
public class MemberDetailViewModel extends BaseViewModel {
    public KltLiveData<MemberData> memberLiveData = new KltLiveData<>();
    public KltLiveData addMemberLiveData = new KltLiveData();
    public KltLiveData updateMemberLiveData = new KltLiveData();
    public KltLiveData deleteMemberLiveData = new KltLiveData();
    public KltLiveData memberStatusLiveData = new KltLiveData();
    public KltLiveData memberValidLiveData = new KltLiveData();
    public KltLiveData memberValidityLiveData = new KltLiveData();
    public KltLiveData<SchoolOpenDetailsBean> openDetailsLiveData = new KltLiveData<>();

    /**
     * Adds each field only when it is non-empty, so both null and "" are left out of the create
     * body.
     */
    public final void putOptionalEnterpriseFields(String str, String str2, String str3, String str4, JSONObject jSONObject) throws JSONException {
        if (!TextUtils.isEmpty(str)) {
            jSONObject.put("enterpriseMail", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            jSONObject.put("position", str2);
        }
        if (!TextUtils.isEmpty(str3)) {
            jSONObject.put("entryTime", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            jSONObject.put("contactNumber", str4);
        }
    }

    /**
     * Unlike the add path, employeeId, enterpriseMail and position are sent whenever they are
     * non-null, so an empty string is still written. contactNumber and entryTime are sent only
     * when non-empty.
     */
    public final void putOptionalUpdateFields(String str, String str2, String str3, String str4, String str5, JSONObject jSONObject) throws JSONException {
        if (str != null) {
            jSONObject.put("employeeId", str);
        }
        if (str2 != null) {
            jSONObject.put("enterpriseMail", str2);
        }
        if (!TextUtils.isEmpty(str5)) {
            jSONObject.put("contactNumber", str5);
        }
        if (str3 != null) {
            jSONObject.put("position", str3);
        }
        if (!TextUtils.isEmpty(str4)) {
            jSONObject.put("entryTime", str4);
        }
    }

    /**
     * gender is sent only when positive, so 0 or a negative value leaves it out.
     */
    public final void putOptionalUserFields(String str, String str2, String str3, int i2, String str4, JSONObject jSONObject) throws JSONException {
        if (!TextUtils.isEmpty(str)) {
            jSONObject.put("mobile", str);
        }
        if (!TextUtils.isEmpty(str2)) {
            jSONObject.put("email", str2);
        }
        if (!TextUtils.isEmpty(str3)) {
            jSONObject.put("realName", str3);
        }
        if (i2 > 0) {
            jSONObject.put("gender", i2);
        }
        if (!TextUtils.isEmpty(str4)) {
            jSONObject.put("nickName", str4);
        }
    }

    /**
     * The host in str is joined to the HTTPS scheme and a fixed path to form the full URL. str2
     * and str3 go to the service unchanged.
     */
    public void checkMemberValid(String str, String str2, String str3) {
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).getMemberStatusByUrl(Environment.getHttpsScheme() + str + "/api/ischool/v1/members/get-member-is-valid/", str2, str3).enqueue(new Callback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                MemberDetailViewModel.this.memberValidLiveData.postValue(null);
                LogTool.logError("MemberDetailViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                MemberDetailViewModel.this.memberValidLiveData.postValue(response.body());
            }
        });
    }

    public void activateMember(final String str, final String str2) {
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).checkMemberValid(str, str2).enqueue(new Callback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                MemberDetailViewModel.this.memberStatusLiveData.postValue(null);
                LogTool.logError("MemberDetailViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                MemberDetailViewModel.this.memberStatusLiveData.postValue(response.body());
            }
        });
    }

    /**
     * Calls the same get-member-is-valid URL as checkMemberValid but posts to memberStatusLiveData
     * instead of memberValidLiveData.
     */
    public void checkMemberStatus(String str, String str2, String str3) {
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).getMemberStatusByUrl(Environment.getHttpsScheme() + str + "/api/ischool/v1/members/get-member-is-valid/", str2, str3).enqueue(new Callback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                MemberDetailViewModel.this.memberStatusLiveData.postValue(null);
                LogTool.logError("MemberDetailViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                MemberDetailViewModel.this.memberStatusLiveData.postValue(response.body());
            }
        });
    }

    public void deleteMember(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The request removes a single user, wrapped in a one-element userIds array.
            jSONObject.put("tenantId", str);
            JSONArray jSONArray = new JSONArray();
            jSONArray.put(str2);
            jSONObject.put("userIds", jSONArray);
        } catch (Exception e2) {
            LogTool.logError("MemberDetailViewModel", e2.getMessage());
        }
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).deleteMembers(jSONObject.toString()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable th) {
                MemberDetailViewModel.this.deleteMemberLiveData.postValue(null);
                Utils.showToast(MemberDetailViewModel.this.getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                try {
                    int i2 = new JSONObject(response.body()).getInt("code");
                    // The body's "code" selects a string resource: 403001 gives the
                    // creator-cannot-be-deleted text, 200 gives success, and anything else gives
                    // failure. If the body is not JSON with an int "code", nothing is posted and
                    // the error is only logged.
                    MemberDetailViewModel.this.deleteMemberLiveData.postValue(Integer.valueOf(i2 == 403001 ? R.string.host_delete_nosupport_creator : i2 == 200 ? R.string.host_delete_success : R.string.host_delete_fail));
                } catch (JSONException e2) {
                    LogTool.logError("deleteMember---", e2.getMessage());
                }
            }
        });
    }

    public void getSchoolOpenDetails(String str) {
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).getSchoolOpenDetails(str).enqueue(new Callback<SchoolOpenDetailsBean>() {
            @Override
            public void onFailure(Call<SchoolOpenDetailsBean> call, Throwable th) {
                MemberDetailViewModel.this.openDetailsLiveData.postValue(null);
                LogTool.logError("MemberDetailViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolOpenDetailsBean> call, Response<SchoolOpenDetailsBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                MemberDetailViewModel.this.openDetailsLiveData.postValue(response.body());
            }
        });
    }

    public void queryMember(String str, String str2) {
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).getMemberDetails(str2, str).enqueue(new Callback<MemberData>() {
            @Override
            public void onFailure(Call<MemberData> call, Throwable th) {
                MemberDetailViewModel.this.memberLiveData.postValue(null);
                LogTool.logError("MemberDetailViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<MemberData> call, Response<MemberData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                MemberDetailViewModel.this.memberLiveData.postValue(response.body());
            }
        });
    }

    public void queryMemberValidity(String str) {
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).getMemberStatus(str).enqueue(new Callback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                MemberDetailViewModel.this.memberValidityLiveData.postValue(null);
                LogTool.logError("MemberDetailViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                MemberDetailViewModel.this.memberValidityLiveData.postValue(response.body());
            }
        });
    }

    public void addMember(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, int i2, String str10, String str11, String str12, String str13, String str14, String str15) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("tenantId", str);
            if (!TextUtils.isEmpty(str2)) {
                jSONObject.put("groupId", str2);
            }
            JSONObject jSONObject2 = new JSONObject();
            if (!TextUtils.isEmpty(str5)) {
                jSONObject2.put("employeeId", str5);
            }
            putOptionalEnterpriseFields(str6, str7, str8, str14, jSONObject2);
            // New members are always created with status "INACTIVATED".
            jSONObject2.put("status", "INACTIVATED");
            jSONObject.put("member", jSONObject2);
            JSONObject jSONObject3 = new JSONObject();
            putOptionalUserFields(str3, str4, str9, i2, str10, jSONObject3);
            // accountType lists one digit per supplied account kind, always in the order 1, 2, 3,
            // 4, joined by "&". For example, with str12 and str13 set and str3 and str4 empty, it
            // becomes "2&4" once the trailing "&" is cut.
            StringBuilder sb = new StringBuilder();
            JSONArray jSONArray = new JSONArray();
            if (!TextUtils.isEmpty(str3) || !TextUtils.isEmpty(str4)) {
                sb.append("1&");
            }
            // Each third-party account adds both its digit to accountType and an entry to
            // thirdAccountList. str12, str11 and str13 map to 2, 3 and 4.
            if (!TextUtils.isEmpty(str12)) {
                sb.append("2&");
                JSONObject jSONObject4 = new JSONObject();
                jSONObject4.put("thirdAccountId", str12);
                jSONObject4.put("platformType", "huawei");
                jSONArray.put(jSONObject4);
            }
            if (!TextUtils.isEmpty(str11)) {
                sb.append("3&");
                JSONObject jSONObject5 = new JSONObject();
                jSONObject5.put("thirdAccountId", str11);
                jSONObject5.put("platformType", "uniportal");
                jSONArray.put(jSONObject5);
            }
            if (!TextUtils.isEmpty(str13)) {
                sb.append("4&");
                JSONObject jSONObject6 = new JSONObject();
                jSONObject6.put("thirdAccountId", str13);
                jSONObject6.put("platformType", "EnterpriseOauth2");
                jSONArray.put(jSONObject6);
            }
            String sb2 = sb.toString();
            // Strips the single trailing "&" left by the last append. When nothing was appended,
            // the string stays empty and accountType is omitted.
            if (sb2.endsWith("&")) {
                sb2 = sb2.substring(0, sb2.length() - 1);
            }
            if (!TextUtils.isEmpty(sb2)) {
                jSONObject3.put("accountType", sb2);
            }
            // The list is attached only when at least one account entry was added.
            if (!TextUtils.isEmpty(jSONArray.toString()) && jSONArray.length() > 0) {
                jSONObject3.put("thirdAccountList", jSONArray);
            }
            jSONObject.put("user", jSONObject3);
            // isSendSMS is passed through as the given string, not converted to a boolean.
            jSONObject.put("isSendSMS", str15);
        } catch (JSONException e2) {
            // A JSON error is only logged. The request below is still sent with the fields put
            // before the failure.
            LogTool.logError("MemberDetailViewModel", e2.getMessage());
        }
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).addMembers(jSONObject.toString()).enqueue(new Callback<AddMemberData>() {
            @Override
            public void onFailure(Call<AddMemberData> call, Throwable th) {
                MemberDetailViewModel.this.addMemberLiveData.postValue(null);
                Utils.showToast(MemberDetailViewModel.this.getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<AddMemberData> call, Response<AddMemberData> response) {
                // This callback does not route through onFailure. On an unsuccessful response it
                // posts null, then picks the toast text from the error body's "code".
                if (isResponseSuccessful(response)) {
                    MemberDetailViewModel.this.addMemberLiveData.postValue(response.body());
                    return;
                }
                MemberDetailViewModel.this.addMemberLiveData.postValue(null);
                String readResponseBody = readResponseBody(response);
                String jsonValue = ParserUtils.getJsonValue(readResponseBody, "code");
                String jsonValue2 = ParserUtils.getJsonValue(readResponseBody, "details");
                if ("400003".equals(jsonValue)) {
                    Utils.showToast(MemberDetailViewModel.this.getApplication(), getErrorMessage(response.code(), readResponseBody));
                } else if ("503001".equals(jsonValue)) {
                    // For code 503001 the server's "details" text is shown, falling back to the
                    // local phone/email-exists message when it is empty. Code 400003 and all other
                    // codes get the generic error message.
                    Utils.showToast(MemberDetailViewModel.this.getApplication(), TextUtils.isEmpty(jsonValue2) ? getAppResources().getString(R.string.host_phone_email_has_exist) : jsonValue2);
                } else {
                    Utils.showToast(MemberDetailViewModel.this.getApplication(), getErrorMessage(response.code(), readResponseBody));
                }
            }
        });
    }

    /**
     * memberData and memberData.member must be non-null. status, userId and id are copied from it,
     * so the update keeps the member's current status.
     */
    public void updateMember(MemberData memberData, String str, String str2, String str3, String str4, String str5, String str6, String str7, int i2, String str8, String str9) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("tenantId", str);
            if (!TextUtils.isEmpty(str2)) {
                jSONObject.put("groupId", str2);
            }
            JSONObject jSONObject2 = new JSONObject();
            putOptionalUpdateFields(str3, str4, str5, str6, str9, jSONObject2);
            jSONObject2.put("status", memberData.member.status);
            jSONObject.put("member", jSONObject2);
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("userId", memberData.member.userId);
            if (!TextUtils.isEmpty(str7)) {
                jSONObject3.put("realName", str7);
            }
            if (i2 > 0) {
                jSONObject3.put("gender", i2);
            }
            // nickName is sent whenever it is non-null, so an empty string is still written, while
            // realName must be non-empty.
            if (str8 != null) {
                jSONObject3.put("nickName", str8);
            }
            jSONObject.put("userBasicInfoDTO", jSONObject3);
        } catch (JSONException e2) {
            LogTool.logError("MemberDetailViewModel", e2.getMessage());
        }
        ((IMemberService) RetrofitHelper.getDefault().createService(IMemberService.class)).updateMemberDegree(memberData.member.id, jSONObject.toString()).enqueue(new Callback<MemberData>() {
            @Override
            public void onFailure(Call<MemberData> call, Throwable th) {
                MemberDetailViewModel.this.updateMemberLiveData.postValue(null);
                Utils.showToast(MemberDetailViewModel.this.getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<MemberData> call, Response<MemberData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                MemberDetailViewModel.this.updateMemberLiveData.postValue(response.body());
            }
        });
    }

    public void updateSchoolSetting(String str, String str2, boolean z) {
        KltSchoolModel.getInstance().syncDeptInfoDefault(str, str2, z);
    }
}
