/*
 * Loads and updates school administration settings, statistics and agreements over Retrofit, and
 * exposes each result through its own public KltLiveData field for screens to observe. Each
 * network method builds a service with RetrofitHelper and enqueues a call. Its callback either
 * posts the response body or sends a response that isResponseSuccessful rejects into onFailure.
 * Except in signDataProcessAgreement, which only logs, that failure path posts null, so observers
 * read null as failure with no error detail in the value. setInviteCodeReviewSwitch and
 * querySwitchSchool also treat a body whose result flag is false as a failure and show a toast,
 * and the permission check is a separate path that goes through KltAsyncTask before posting. No
 * method depends on another having run first.
 */
package com.huawei.android.klt.manage.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementBean;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementData;
import com.huawei.android.klt.data.bean.agreement.DataProcessAgreementBean;
import com.huawei.android.klt.data.bean.member.MemberInviteReviewBean;
import com.huawei.android.klt.data.bean.member.SwitchSchoolData;
import com.huawei.android.klt.data.bean.member.SwitchSchoolGameTeamData;
import com.huawei.android.klt.data.bean.member.SwitchSchoolInquireData;
import com.huawei.android.klt.data.bean.school.SchoolConfigData;
import com.huawei.android.klt.data.bean.school.SchoolDataCenterBean;
import com.huawei.android.klt.data.bean.school.SchoolStatsData;
import com.huawei.android.klt.data.bean.school.SyncStatusData;
import com.huawei.android.klt.data.service.IGroupService;
import com.huawei.android.klt.data.service.IHostService;
import com.huawei.android.klt.data.service.IMemberService;
import com.huawei.android.klt.data.service.ISchoolService;
import com.huawei.android.klt.core.utility.configproperty.bean.QueryConfigBean;
import com.huawei.android.klt.view.dialog.WarnToWXCustomerServiceDialog;
import com.huawei.android.klt.widget.bean.PermissionBean;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * isResponseSuccessful, createResponseThrowable and getApplication come from BaseViewModel; every
 * callback here relies on them to judge and describe a response.
 */
public class SchoolManageViewModel extends BaseViewModel {
    /**
     * Each field is posted to only by the callbacks of one method, so a screen observes the field
     * that matches the call it made; switchSchoolGameTeam, for example, is fed by
     * setInviteCodeReviewSwitch.
     */
    public KltLiveData<SchoolConfigData> schoolConfig = new KltLiveData<>();
    public KltLiveData<SchoolStatsData> schoolStats = new KltLiveData<>();
    public KltLiveData<SyncStatusData> syncStatus = new KltLiveData<>();
    /**
     * groupInfo and memberInfo hold raw String bodies with no parsing, as returned by the group
     * and member click updates.
     */
    public KltLiveData<String> groupInfo = new KltLiveData<>();
    public KltLiveData<String> memberInfo = new KltLiveData<>();
    public KltLiveData<SwitchSchoolInquireData> switchSchoolInquire = new KltLiveData<>();
    public KltLiveData<MemberInviteReviewBean> memberInviteReview = new KltLiveData<>();
    public KltLiveData<SwitchSchoolData> switchSchoolResult = new KltLiveData<>();
    public KltLiveData<SwitchSchoolGameTeamData> switchSchoolGameTeam = new KltLiveData<>();
    public KltLiveData<ConventionAgreementBean> conventionAgreement = new KltLiveData<>();
    public KltLiveData<DataProcessAgreementBean> dataProcessAgreement = new KltLiveData<>();
    public KltLiveData<SchoolDataCenterBean> schoolDataCenter = new KltLiveData<>();
    /**
     * Posted to only through onPermissionResult, after PermissionHelper answers the request made
     * in checkPermissions.
     */
    public KltLiveData<PermissionBean> permissionBean = new KltLiveData<>();

    /**
     * Posts the school config to schoolConfig, or null after a network error, after a rejected
     * response, or when the body itself is null.
     */
    public void fetchSchoolConfig() {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getSelectSchoolConfig().enqueue(new Callback<SchoolConfigData>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<SchoolConfigData> call, Throwable th) {
                // Null doubles as the failure signal; the Throwable's message goes only to the
                // log.
                SchoolManageViewModel.this.schoolConfig.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<SchoolConfigData> call, Response<SchoolConfigData> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    // Routing a rejected response through onFailure makes HTTP errors and network
                    // errors end the same way, with null posted and a log line.
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.schoolConfig.postValue(response.body());
            }
        });
    }

    /**
     * Requests the operation codes PermissionHelper reports and hands the resulting PermissionBean
     * to onPermissionResult; nothing is posted until that callback runs.
     */
    public void checkPermissions() {
        PermissionHelper.requestPermission(PermissionHelper.getOperationCodes(), bean -> onPermissionResult(bean));
    }

    /**
     * Same pattern as fetchSchoolConfig, feeding schoolStats from getSchoolStats.
     */
    public void fetchSchoolStats() {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getSchoolStats().enqueue(new Callback<SchoolStatsData>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<SchoolStatsData> call, Throwable th) {
                SchoolManageViewModel.this.schoolStats.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<SchoolStatsData> call, Response<SchoolStatsData> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.schoolStats.postValue(response.body());
            }
        });
    }

    /**
     * Same pattern, feeding syncStatus from getSyncStatus.
     */
    public void fetchSyncStatus() {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getSyncStatus().enqueue(new Callback<SyncStatusData>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<SyncStatusData> call, Throwable th) {
                SchoolManageViewModel.this.syncStatus.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<SyncStatusData> call, Response<SyncStatusData> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.syncStatus.postValue(response.body());
            }
        });
    }

    /**
     * The obj argument supplied by KltAsyncTask is ignored; only the bean captured by
     * onPermissionResult is posted.
     */
    public final void postPermissionBean(PermissionBean permissionBean, Object obj) {
        this.permissionBean.postValue(permissionBean);
    }

    public final void onPermissionResult(PermissionBean permissionBean) {
        // Defers the post through KltAsyncTask.runEmpty rather than posting straight from the
        // PermissionHelper callback; the lambda captures permissionBean, so the value posted is
        // the one received here.
        KltAsyncTask.getInstance().runEmpty(obj -> postPermissionBean(permissionBean, obj));
    }

    public void fetchConventionAgreement() {
        // Sends the default language tag to isSignSchoolDataProcessAgreement and posts the
        // ConventionAgreementBean it returns to conventionAgreement.
        RetrofitHelper.getDefault().createService(IHostService.class).isSignSchoolDataProcessAgreement(LanguageUtils.getDefaultLanguageTag()).enqueue(new Callback<ConventionAgreementBean>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<ConventionAgreementBean> call, Throwable th) {
                SchoolManageViewModel.this.conventionAgreement.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<ConventionAgreementBean> call, Response<ConventionAgreementBean> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.conventionAgreement.postValue(response.body());
            }
        });
    }

    public void fetchDataProcessAgreement() {
        // Uses the same language tag as fetchConventionAgreement, but calls
        // getLatestDataProcessAgreement and fills dataProcessAgreement.
        RetrofitHelper.getDefault().createService(IHostService.class).getLatestDataProcessAgreement(LanguageUtils.getDefaultLanguageTag()).enqueue(new Callback<DataProcessAgreementBean>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<DataProcessAgreementBean> call, Throwable th) {
                SchoolManageViewModel.this.dataProcessAgreement.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<DataProcessAgreementBean> call, Response<DataProcessAgreementBean> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.dataProcessAgreement.postValue(response.body());
            }
        });
    }

    /**
     * The signing POST is fire-and-forget: neither outcome posts to any LiveData, so a screen
     * cannot observe whether signing succeeded, and only the log records the result.
     */
    public void signDataProcessAgreement() {
        JSONObject body = new JSONObject();
        try {
            // If put throws, the error is logged and the request still goes out, with an empty
            // JSON object "{}" as the body.
            body.put("lang", LanguageUtils.getDefaultLanguageTag());
        } catch (Exception e) {
            LogTool.error("SchoolManageViewModel", e.getMessage());
        }
        // The language tag is sent twice, once in the query string of the explicit path and once
        // in the JSON body; each copy is read from LanguageUtils at the moment it is built.
        RetrofitHelper.getDefault().createService(IHostService.class).postAgreementData("/api/assist/v2/agreement/signSchoolDataProcessAgreement?lang=" + LanguageUtils.getDefaultLanguageTag(), body.toString()).enqueue(new Callback<ConventionAgreementData>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<ConventionAgreementData> call, Throwable th) {
                // A failed signing is only logged; no toast is shown and no null is posted.
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<ConventionAgreementData> call, Response<ConventionAgreementData> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                LogTool.info("SchoolManageViewModel", "postAgreementSign success");
            }
        });
    }

    /**
     * Sends a one-element list holding a config entry of type "inviteCodeReviewSwitch" with configValue as
     * its value, serialized with Gson. Unlike the fetches, a failure here also shows a toast with
     * the error message.
     */
    public void setInviteCodeReviewSwitch(String configValue) {
        // setExtendConfig2 receives a JSON array, so the single switch entry is wrapped in a list
        // before Gson serializes it.
        List arrayList = new ArrayList();
        QueryConfigBean.QueryConfigInformation queryConfigInformation = new QueryConfigBean.QueryConfigInformation();
        queryConfigInformation.configType = "inviteCodeReviewSwitch";
        queryConfigInformation.configValue = configValue;
        arrayList.add(queryConfigInformation);
        RetrofitHelper.getDefault().createService(ISchoolService.class).setExtendConfig2(new Gson().toJson(arrayList)).enqueue(new Callback<SwitchSchoolGameTeamData>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<SwitchSchoolGameTeamData> call, Throwable th) {
                SchoolManageViewModel.this.switchSchoolGameTeam.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
                // The toast uses the application context from getApplication, so it needs no
                // screen Context.
                Utils.showToast(SchoolManageViewModel.this.getApplication(), th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<SwitchSchoolGameTeamData> call, Response<SwitchSchoolGameTeamData> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SwitchSchoolGameTeamData data = response.body();
                // An HTTP success can still carry result == false, and that case is sent to
                // onFailure (null posted, toast shown). A null body skips this check and posts
                // null through the success path, the same value observers get on failure.
                if (data != null && !data.result) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.switchSchoolGameTeam.postValue(data);
            }
        });
    }

    /**
     * Reads the invite-code config through getInviteCodeConfig into memberInviteReview, with the
     * usual null-on-failure rule.
     */
    public void fetchMemberInviteReview() {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getInviteCodeConfig().enqueue(new Callback<MemberInviteReviewBean>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<MemberInviteReviewBean> call, Throwable th) {
                SchoolManageViewModel.this.memberInviteReview.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<MemberInviteReviewBean> call, Response<MemberInviteReviewBean> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.memberInviteReview.postValue(response.body());
            }
        });
    }

    /**
     * Reads the invite switch through getInviteSwitch into switchSchoolInquire; querySwitchSchool
     * writes that switch through setInviteSwitch.
     */
    public void fetchSwitchSchoolInquire() {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getInviteSwitch().enqueue(new Callback<SwitchSchoolInquireData>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<SwitchSchoolInquireData> call, Throwable th) {
                SchoolManageViewModel.this.switchSchoolInquire.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<SwitchSchoolInquireData> call, Response<SwitchSchoolInquireData> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.switchSchoolInquire.postValue(response.body());
            }
        });
    }

    /**
     * Despite its name, this writes the invite switch by passing enableStatus to setInviteSwitch;
     * context is used only for the dialog shown when the response code is "700010".
     */
    public void querySwitchSchool(final Context context, String enableStatus) {
        RetrofitHelper.getDefault().createService(ISchoolService.class).setInviteSwitch(enableStatus).enqueue(new Callback<SwitchSchoolData>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<SwitchSchoolData> call, Throwable th) {
                SchoolManageViewModel.this.switchSchoolResult.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
                Utils.showToast(SchoolManageViewModel.this.getApplication(), th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<SwitchSchoolData> call, Response<SwitchSchoolData> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SwitchSchoolData data = response.body();
                // Reached only for a successful HTTP response whose body reports result false; a
                // null body falls through and posts null as if it were a result.
                if (data != null && !data.result) {
                    // Code "700010" takes its own path: it posts null, logs, and shows
                    // WarnToWXCustomerServiceDialog with its invite-failure text instead of the
                    // toast that onFailure would show.
                    if (TextUtils.equals(data.code, "700010")) {
                        SchoolManageViewModel.this.switchSchoolResult.postValue(null);
                        LogTool.error("SchoolManageViewModel", SchoolManageViewModel.this.createResponseThrowable(response).getMessage());
                        // The dialog is built from the caller's Context inside the network
                        // callback, so that Context must still be able to show a dialog when the
                        // response arrives.
                        new WarnToWXCustomerServiceDialog(context).setInviteFailureText().show();
                        return;
                    }
                    // Every other false result takes the normal failure path: it posts null, logs,
                    // and shows a toast with the message from createResponseThrowable.
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.switchSchoolResult.postValue(data);
            }
        });
    }

    public void fetchGroupInfo() {
        // Calls updateAllGroupClick and posts the raw String body to groupInfo.
        RetrofitHelper.getDefault().createService(IGroupService.class).updateAllGroupClick().enqueue(new Callback<String>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<String> call, Throwable th) {
                SchoolManageViewModel.this.groupInfo.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<String> call, Response<String> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.groupInfo.postValue(response.body());
            }
        });
    }

    public void fetchMemberInfo() {
        // Mirrors fetchGroupInfo for members, calling updateAllMemberClick and posting to
        // memberInfo.
        RetrofitHelper.getDefault().createService(IMemberService.class).updateAllMemberClick().enqueue(new Callback<String>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<String> call, Throwable th) {
                SchoolManageViewModel.this.memberInfo.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<String> call, Response<String> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.memberInfo.postValue(response.body());
            }
        });
    }

    public void fetchSchoolDataCenter() {
        // The period is fixed to "week", so callers cannot request any other range.
        RetrofitHelper.getDefault().createService(IHostService.class).getDataCenterOverview("week").enqueue(new Callback<SchoolDataCenterBean>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<SchoolDataCenterBean> call, Throwable th) {
                SchoolManageViewModel.this.schoolDataCenter.postValue(null);
                LogTool.error("SchoolManageViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<SchoolDataCenterBean> call, Response<SchoolDataCenterBean> response) {
                if (!SchoolManageViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolManageViewModel.this.createResponseThrowable(response));
                    return;
                }
                SchoolManageViewModel.this.schoolDataCenter.postValue(response.body());
            }
        });
    }
}
