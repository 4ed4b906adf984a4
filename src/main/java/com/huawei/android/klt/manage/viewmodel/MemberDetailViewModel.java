/*
 * Manages one school member's record through IMemberService: reading details and validity, adding,
 * updating and deleting, plus reading the school's open details. Request bodies are built as
 * org.json objects, with three helpers that copy only the optional fields that are set, and each
 * body is sent as a JSON string. Every call is enqueued asynchronously, and its callback posts a
 * result, or null on failure, into the LiveData field tied to that operation. Most callbacks turn
 * a non-successful HTTP status into a call to their own onFailure. addMember instead handles a
 * rejected response itself and picks a toast from the server's error code.
 */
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

public class MemberDetailViewModel extends BaseViewModel {
    /**
     * Holds the MemberData from queryMember, or null when that request fails.
     */
    public KltLiveData<MemberData> memberLiveData = new KltLiveData<>();
    /**
     * The raw-typed fields carry different payloads: addMemberLiveData gets AddMemberData,
     * updateMemberLiveData gets MemberData, deleteMemberLiveData gets an Integer string resource
     * id, and the three status fields get StatusBean. Each gets null on failure, except that
     * deleteMemberLiveData gets no value when the body cannot be parsed.
     */
    public KltLiveData addMemberLiveData = new KltLiveData();
    public KltLiveData updateMemberLiveData = new KltLiveData();
    public KltLiveData deleteMemberLiveData = new KltLiveData();
    /**
     * Written by both activateMember and checkMemberStatus, so an observer cannot tell which of
     * the two posted a value.
     */
    public KltLiveData memberStatusLiveData = new KltLiveData();
    public KltLiveData memberValidLiveData = new KltLiveData();
    public KltLiveData memberValidityLiveData = new KltLiveData();
    public KltLiveData<SchoolOpenDetailsBean> openDetailsLiveData = new KltLiveData<>();

    /**
     * Used by addMember. Each field is written only when it is non-null and non-empty, so an empty
     * string leaves the key out of the member object.
     */
    public final void putOptionalEnterpriseFields(String enterpriseMail, String position, String entryTime, String contactNumber, JSONObject json) throws JSONException {
        if (!TextUtils.isEmpty(enterpriseMail)) {
            json.put("enterpriseMail", enterpriseMail);
        }
        if (!TextUtils.isEmpty(position)) {
            json.put("position", position);
        }
        if (!TextUtils.isEmpty(entryTime)) {
            json.put("entryTime", entryTime);
        }
        if (!TextUtils.isEmpty(contactNumber)) {
            json.put("contactNumber", contactNumber);
        }
    }

    /**
     * Used by updateMember, and looser than the add helper. employeeId, enterpriseMail and
     * position are written whenever they are non-null, so an empty string is sent as an empty
     * value. contactNumber and entryTime must still be non-empty.
     */
    public final void putOptionalUpdateFields(String employeeId, String enterpriseMail, String position, String entryTime, String contactNumber, JSONObject json) throws JSONException {
        if (employeeId != null) {
            json.put("employeeId", employeeId);
        }
        if (enterpriseMail != null) {
            json.put("enterpriseMail", enterpriseMail);
        }
        if (!TextUtils.isEmpty(contactNumber)) {
            json.put("contactNumber", contactNumber);
        }
        if (position != null) {
            json.put("position", position);
        }
        if (!TextUtils.isEmpty(entryTime)) {
            json.put("entryTime", entryTime);
        }
    }

    /**
     * Fills the user object for addMember. gender is written only when it is above zero, so 0 or a
     * negative value leaves the key out.
     */
    public final void putOptionalUserFields(String mobile, String email, String realName, int gender, String nickName, JSONObject json) throws JSONException {
        if (!TextUtils.isEmpty(mobile)) {
            json.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            json.put("email", email);
        }
        if (!TextUtils.isEmpty(realName)) {
            json.put("realName", realName);
        }
        if (gender > 0) {
            json.put("gender", gender);
        }
        if (!TextUtils.isEmpty(nickName)) {
            json.put("nickName", nickName);
        }
    }

    /**
     * The host in domain is joined to the HTTPS scheme and a fixed path to form the full URL. tenantId
     * and userId go to the service unchanged.
     */
    public void checkMemberValid(String domain, String tenantId, String userId) {
        // A non-successful status is turned into a failure below, so memberValidLiveData gets null
        // and the error is only logged.
        RetrofitHelper.getDefault().createService(IMemberService.class).getMemberStatusByUrl(Environment.getHttpsScheme() + domain + "/api/ischool/v1/members/get-member-is-valid/", tenantId, userId).enqueue(new Callback<StatusBean>() {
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

    public void activateMember(final String tenantId, final String userId) {
        // Posts its StatusBean to memberStatusLiveData, the same field that checkMemberStatus
        // fills, and not to a field of its own.
        RetrofitHelper.getDefault().createService(IMemberService.class).checkMemberValid(tenantId, userId).enqueue(new Callback<StatusBean>() {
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
     * Uses the same URL and arguments as checkMemberValid; it differs only in posting to
     * memberStatusLiveData instead of memberValidLiveData.
     */
    public void checkMemberStatus(String domain, String tenantId, String userId) {
        RetrofitHelper.getDefault().createService(IMemberService.class).getMemberStatusByUrl(Environment.getHttpsScheme() + domain + "/api/ischool/v1/members/get-member-is-valid/", tenantId, userId).enqueue(new Callback<StatusBean>() {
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

    public void deleteMember(String tenantId, String userId) {
        // The body holds tenantId and a userIds array containing the single userId.
        JSONObject body = new JSONObject();
        try {
            body.put("tenantId", tenantId);
            JSONArray userIds = new JSONArray();
            userIds.put(userId);
            body.put("userIds", userIds);
        } catch (Exception e) {
            LogTool.logError("MemberDetailViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(IMemberService.class).deleteMembers(body.toString()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable th) {
                MemberDetailViewModel.this.deleteMemberLiveData.postValue(null);
                // For a rejected status, the toast shows the message of the throwable that
                // createResponseThrowable built.
                Utils.showToast(MemberDetailViewModel.this.getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                try {
                    // The body is read as a raw string, and its integer code picks a string
                    // resource id: 403001 gives the creator-not-supported text, 200 the success
                    // text, and any other code the failure text. For example, a body of
                    // {"code":200} posts R.string.host_delete_success.
                    int code = new JSONObject(response.body()).getInt("code");
                    MemberDetailViewModel.this.deleteMemberLiveData.postValue(Integer.valueOf(code == 403001 ? R.string.host_delete_nosupport_creator : code == 200 ? R.string.host_delete_success : R.string.host_delete_fail));
                } catch (JSONException e) {
                    // If the body is not JSON or has no integer code, nothing is posted, so
                    // observers of deleteMemberLiveData never hear about this response.
                    LogTool.logError("deleteMember---", e.getMessage());
                }
            }
        });
    }

    /**
     * Reads the school's open details for the tenant. A failure posts null and is only logged,
     * with no toast.
     */
    public void getSchoolOpenDetails(String tenantId) {
        RetrofitHelper.getDefault().createService(IMemberService.class).getSchoolOpenDetails(tenantId).enqueue(new Callback<SchoolOpenDetailsBean>() {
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

    public void queryMember(String tenantId, String userId) {
        // The service takes userId first and tenantId second, the reverse of this method's
        // parameter order.
        RetrofitHelper.getDefault().createService(IMemberService.class).getMemberDetails(userId, tenantId).enqueue(new Callback<MemberData>() {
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

    public void queryMemberValidity(String tenantId) {
        // Takes only tenantId, so the status it posts belongs to the tenant as a whole rather than
        // to one member.
        RetrofitHelper.getDefault().createService(IMemberService.class).getMemberStatus(tenantId).enqueue(new Callback<StatusBean>() {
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

    /**
     * Builds a body with tenantId, an optional groupId, a member object, a user object and
     * isSendSMS, then sends it.
     */
    public void addMember(String tenantId, String groupId, String mobile, String email, String employeeId, String enterpriseMail, String position, String entryTime, String realName, int gender, String nickName, String uniportalAccount, String huaweiAccount, String enterpriseAccount, String contactNumber, String isSendSms) {
        JSONObject body = new JSONObject();
        try {
            body.put("tenantId", tenantId);
            if (!TextUtils.isEmpty(groupId)) {
                body.put("groupId", groupId);
            }
            JSONObject member = new JSONObject();
            if (!TextUtils.isEmpty(employeeId)) {
                member.put("employeeId", employeeId);
            }
            putOptionalEnterpriseFields(enterpriseMail, position, entryTime, contactNumber, member);
            // Every added member starts with status INACTIVATED, whatever arguments are passed.
            member.put("status", "INACTIVATED");
            body.put("member", member);
            JSONObject user = new JSONObject();
            putOptionalUserFields(mobile, email, realName, gender, nickName, user);
            // accountType lists one digit per supplied account kind, always in the order 1, 2, 3,
            // 4, joined by "&". For example, with huaweiAccount and enterpriseAccount set and mobile and email empty, it
            // becomes "2&4" once the trailing "&" is cut.
            StringBuilder sb = new StringBuilder();
            JSONArray thirdAccountList = new JSONArray();
            // Digit 1 is added once if either mobile or email is set, and it adds no
            // thirdAccountList entry.
            if (!TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(email)) {
                sb.append("1&");
            }
            // Each third-party account adds both its digit to accountType and an entry to
            // thirdAccountList. huaweiAccount, uniportalAccount and enterpriseAccount map to 2, 3 and 4.
            if (!TextUtils.isEmpty(huaweiAccount)) {
                sb.append("2&");
                JSONObject huaweiEntry = new JSONObject();
                huaweiEntry.put("thirdAccountId", huaweiAccount);
                huaweiEntry.put("platformType", "huawei");
                thirdAccountList.put(huaweiEntry);
            }
            if (!TextUtils.isEmpty(uniportalAccount)) {
                sb.append("3&");
                JSONObject uniportalEntry = new JSONObject();
                uniportalEntry.put("thirdAccountId", uniportalAccount);
                uniportalEntry.put("platformType", "uniportal");
                thirdAccountList.put(uniportalEntry);
            }
            if (!TextUtils.isEmpty(enterpriseAccount)) {
                sb.append("4&");
                JSONObject enterpriseEntry = new JSONObject();
                enterpriseEntry.put("thirdAccountId", enterpriseAccount);
                enterpriseEntry.put("platformType", "EnterpriseOauth2");
                thirdAccountList.put(enterpriseEntry);
            }
            // Each appended digit ends with "&", so only the last one needs trimming. When no
            // account kind is set, the string stays empty and accountType is left out.
            String accountType = sb.toString();
            if (accountType.endsWith("&")) {
                accountType = accountType.substring(0, accountType.length() - 1);
            }
            if (!TextUtils.isEmpty(accountType)) {
                user.put("accountType", accountType);
            }
            // An empty JSONArray still prints as [], so the length check is what keeps an empty
            // thirdAccountList out of the user object.
            if (!TextUtils.isEmpty(thirdAccountList.toString()) && thirdAccountList.length() > 0) {
                user.put("thirdAccountList", thirdAccountList);
            }
            body.put("user", user);
            // With org.json, putting a null value removes the key, so a null isSendSms leaves
            // isSendSMS out of the body.
            body.put("isSendSMS", isSendSms);
        } catch (JSONException e) {
            LogTool.logError("MemberDetailViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(IMemberService.class).addMembers(body.toString()).enqueue(new Callback<AddMemberData>() {
            @Override
            public void onFailure(Call<AddMemberData> call, Throwable th) {
                MemberDetailViewModel.this.addMemberLiveData.postValue(null);
                Utils.showToast(MemberDetailViewModel.this.getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<AddMemberData> call, Response<AddMemberData> response) {
                if (isResponseSuccessful(response)) {
                    MemberDetailViewModel.this.addMemberLiveData.postValue(response.body());
                    return;
                }
                // Unlike the other methods, a rejected response does not go through onFailure.
                // Null is posted first, and then a toast is chosen from the code and details
                // fields of the error body.
                MemberDetailViewModel.this.addMemberLiveData.postValue(null);
                String readResponseBody = readResponseBody(response);
                String jsonValue = ParserUtils.getJsonValue(readResponseBody, "code");
                String jsonValue2 = ParserUtils.getJsonValue(readResponseBody, "details");
                // Code 400003 and any unmatched code both show the message that getErrorMessage
                // builds from the HTTP status and body. 503001 shows the server's details, or a
                // fixed already-exists string when details is empty.
                if ("400003".equals(jsonValue)) {
                    Utils.showToast(MemberDetailViewModel.this.getApplication(), getErrorMessage(response.code(), readResponseBody));
                } else if ("503001".equals(jsonValue)) {
                    Utils.showToast(MemberDetailViewModel.this.getApplication(), TextUtils.isEmpty(jsonValue2) ? getAppResources().getString(R.string.host_phone_email_has_exist) : jsonValue2);
                } else {
                    Utils.showToast(MemberDetailViewModel.this.getApplication(), getErrorMessage(response.code(), readResponseBody));
                }
            }
        });
    }

    /**
     * memberData and its member must be non-null, because the status, the userId and the id in the
     * request path all come from it. A null there is not caught by the JSONException handler.
     */
    public void updateMember(MemberData memberData, String tenantId, String groupId, String employeeId, String enterpriseMail, String position, String entryTime, String realName, int gender, String nickName, String contactNumber) {
        JSONObject body = new JSONObject();
        try {
            body.put("tenantId", tenantId);
            if (!TextUtils.isEmpty(groupId)) {
                body.put("groupId", groupId);
            }
            JSONObject member = new JSONObject();
            putOptionalUpdateFields(employeeId, enterpriseMail, position, entryTime, contactNumber, member);
            // The status is copied from the existing record, so an update sends back the member's
            // current status.
            member.put("status", memberData.member.status);
            body.put("member", member);
            JSONObject userInfo = new JSONObject();
            userInfo.put("userId", memberData.member.userId);
            if (!TextUtils.isEmpty(realName)) {
                userInfo.put("realName", realName);
            }
            if (gender > 0) {
                userInfo.put("gender", gender);
            }
            // nickName is sent whenever it is non-null, even if empty, while realName must be
            // non-empty and gender must be above zero.
            if (nickName != null) {
                userInfo.put("nickName", nickName);
            }
            body.put("userBasicInfoDTO", userInfo);
        } catch (JSONException e) {
            LogTool.logError("MemberDetailViewModel", e.getMessage());
        }
        // The member id taken from memberData selects the record, and the MemberData the server
        // returns is posted as it comes.
        RetrofitHelper.getDefault().createService(IMemberService.class).updateMemberDegree(memberData.member.id, body.toString()).enqueue(new Callback<MemberData>() {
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

    /**
     * Passes the same arguments to the KltSchoolModel singleton; nothing is posted to this class's
     * LiveData fields.
     */
    public void updateSchoolSetting(String tenantId, String userId, boolean clearOnFail) {
        KltSchoolModel.getInstance().syncDeptInfoDefault(tenantId, userId, clearOnFail);
    }
}
