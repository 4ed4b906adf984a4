package com.huawei.android.klt.school.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.bean.school.CheckSchoolPostData;
import com.huawei.android.klt.data.bean.school.CreateSchoolData;
import com.huawei.android.klt.data.service.ISchoolService;
import com.huawei.android.klt.view.dialog.WarnToWXCustomerServiceDialog;
import com.huawei.android.klt.widget.school.KltSchoolModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolDetailViewModel extends BaseViewModel {
    public KltLiveData<Boolean> checkResult = new KltLiveData<>();
    public KltLiveData<CreateSchoolData> createResult = new KltLiveData<>();
    public KltLiveData<SchoolBean> schoolInfo = new KltLiveData<>();
    public KltLiveData<SchoolOpenDetailsBean> openSchoolDetails = new KltLiveData<>();
    public KltLiveData<SchoolBean> updateResult = new KltLiveData<>();

    /**
     * Sends realName and schoolName to text moderation as two entries, both with scene code
     * "EXERCISE". The loading indicator is used only when activity is a BaseActivity, and it is
     * hidden on both the failure and the response path.
     */
    public void checkSchoolContent(final Activity activity, String realName, String schoolName) {
        List list = new ArrayList();
        CheckSchoolPostData realNameData = new CheckSchoolPostData();
        realNameData.content = realName;
        realNameData.contentName = "realName";
        realNameData.sceneCode = "EXERCISE";
        list.add(realNameData);
        CheckSchoolPostData schoolNameData = new CheckSchoolPostData();
        schoolNameData.content = schoolName;
        schoolNameData.contentName = "schoolName";
        schoolNameData.sceneCode = "EXERCISE";
        list.add(schoolNameData);
        Call<String> moderationCall = RetrofitHelper.getDefault().createService(ISchoolService.class).syncModerationTexts(ParserUtils.toJson2(list));
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
        moderationCall.enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                SchoolDetailViewModel.this.checkResult.postValue(false);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).hideLoading();
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // true only when the HTTP call succeeded and HttpUtil.isNotLoggedOutElsewhere
                // accepts the body; every other outcome posts false.
                SchoolDetailViewModel.this.checkResult.postValue(Boolean.valueOf(SchoolDetailViewModel.this.isResponseSuccessful(response) && HttpUtil.isNotLoggedOutElsewhere(response.body())));
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).hideLoading();
                }
            }
        });
    }

    /**
     * openSchool is sent as the string "1" or "0", not as a boolean. codeReviewRequired is always
     * true. The agreement key is sent exactly as spelled, so renaming it changes the request.
     */
    public void createSchool(String name, long scale, boolean openSchool, String agreementId) {
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("scale", scale);
            body.put("openSchool", openSchool ? "1" : "0");
            body.put("codeReviewRequired", true);
            if (!TextUtils.isEmpty(agreementId)) {
                body.put("dataProceessAgreementId", agreementId);
            }
        } catch (JSONException e) {
            LogTool.logError("SchoolDetailViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(ISchoolService.class).createSchool(body.toString()).enqueue(new Callback<CreateSchoolData>() {

            @Override
            public void onFailure(Call<CreateSchoolData> call, Throwable throwable) {
                SchoolDetailViewModel.this.createResult.postValue(null);
                // The throwable's message is shown as is; for HTTP failures routed here it comes
                // from createResponseThrowable.
                Utils.showToast(SchoolDetailViewModel.this.getApplication(), throwable.getMessage());
            }

            @Override
            public void onResponse(Call<CreateSchoolData> call, Response<CreateSchoolData> response) {
                if (SchoolDetailViewModel.this.isResponseSuccessful(response)) {
                    SchoolDetailViewModel.this.createResult.postValue(response.body());
                    return;
                }
                // null is posted before any toast, so observers see the failure whatever the code
                // turns out to be.
                SchoolDetailViewModel.this.createResult.postValue(null);
                String responseText = SchoolDetailViewModel.this.readResponseBody(response);
                String code = ParserUtils.getJsonValue(responseText, "code");
                // Server code 901100002 shows the content-audit message and 400003 shows the
                // school-exists message. Any other code falls back to getErrorMessage with the
                // HTTP status and the raw text.
                if ("901100002".equals(code)) {
                    Utils.showToast(SchoolDetailViewModel.this.getApplication(), SchoolDetailViewModel.this.getAppResources().getString(R.string.host_upload_content_audit_fail));
                } else if ("400003".equals(code)) {
                    Utils.showToast(SchoolDetailViewModel.this.getApplication(), SchoolDetailViewModel.this.getAppResources().getString(R.string.host_school_has_exist));
                } else {
                    Utils.showToast(SchoolDetailViewModel.this.getApplication(), SchoolDetailViewModel.this.getErrorMessage(response.code(), responseText));
                }
            }
        });
    }

    /**
     * Creates a closed school with the activation code entered on the create page. The body is
     * the one createSchool above sends for a closed school, plus the code under "activeCode" when
     * one was entered; results go to createResult the same way.
     */
    public void createSchool(String name, long scale, String activeCode) {
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("scale", scale);
            body.put("openSchool", "0");
            body.put("codeReviewRequired", true);
            if (!TextUtils.isEmpty(activeCode)) {
                body.put("activeCode", activeCode);
            }
        } catch (JSONException e) {
            LogTool.logError("SchoolDetailViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(ISchoolService.class).createSchool(body.toString()).enqueue(new Callback<CreateSchoolData>() {

            @Override
            public void onFailure(Call<CreateSchoolData> call, Throwable throwable) {
                SchoolDetailViewModel.this.createResult.postValue(null);
                Utils.showToast(SchoolDetailViewModel.this.getApplication(), throwable.getMessage());
            }

            @Override
            public void onResponse(Call<CreateSchoolData> call, Response<CreateSchoolData> response) {
                if (SchoolDetailViewModel.this.isResponseSuccessful(response)) {
                    SchoolDetailViewModel.this.createResult.postValue(response.body());
                    return;
                }
                SchoolDetailViewModel.this.createResult.postValue(null);
                String responseText = SchoolDetailViewModel.this.readResponseBody(response);
                String code = ParserUtils.getJsonValue(responseText, "code");
                if ("901100002".equals(code)) {
                    Utils.showToast(SchoolDetailViewModel.this.getApplication(), SchoolDetailViewModel.this.getAppResources().getString(R.string.host_upload_content_audit_fail));
                } else if ("400003".equals(code)) {
                    Utils.showToast(SchoolDetailViewModel.this.getApplication(), SchoolDetailViewModel.this.getAppResources().getString(R.string.host_school_has_exist));
                } else {
                    Utils.showToast(SchoolDetailViewModel.this.getApplication(), SchoolDetailViewModel.this.getErrorMessage(response.code(), responseText));
                }
            }
        });
    }

    /**
     * schoolInfo receives a SchoolBean here and the inner details object from

     * loadOpenSchoolDetails, so observers of schoolInfo can get either.
     */
    public void loadSchoolInfo(final String schoolId) {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getSchool(schoolId).enqueue(new Callback<SchoolBean>() {

            @Override
            public void onFailure(Call<SchoolBean> call, Throwable throwable) {
                SchoolDetailViewModel.this.schoolInfo.postValue(null);
                Utils.showToast(SchoolDetailViewModel.this.getApplication(), throwable.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolBean> call, Response<SchoolBean> response) {
                if (!SchoolDetailViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolDetailViewModel.this.createResponseThrowable(response));
                } else {
                    SchoolDetailViewModel.this.schoolInfo.postValue(response.body());
                }
            }
        });
    }

    /**
     * host is joined directly between the HTTPS scheme and the path, with no separator added. The
     * result goes to schoolInfo, not openSchoolDetails.
     */
    public void loadOpenSchoolDetails(final String host, final String schoolId) {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getOpenSchoolDetails(Environment.getHttpsScheme() + host + "/api/ischool/v1/open/schools/school-details", schoolId).enqueue(new Callback<SchoolOpenDetailsBean>() {

            @Override
            public void onFailure(Call<SchoolOpenDetailsBean> call, Throwable throwable) {
                SchoolDetailViewModel.this.schoolInfo.postValue(null);
                Utils.showToast(SchoolDetailViewModel.this.getApplication(), throwable.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolOpenDetailsBean> call, Response<SchoolOpenDetailsBean> response) {
                // A null body is treated as a failure here, because the inner data object is what
                // gets posted.
                if (!SchoolDetailViewModel.this.isResponseSuccessful(response) || response.body() == null) {
                    onFailure(call, SchoolDetailViewModel.this.createResponseThrowable(response));
                } else {
                    SchoolDetailViewModel.this.schoolInfo.postValue(response.body().data);
                }
            }
        });
    }

    /**
     * Uses the service's own details call instead of a host-built URL, and posts the whole bean to
     * openSchoolDetails.
     */
    public void loadSchoolDetails(String schoolId) {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getOpenSchoolDetails(schoolId).enqueue(new Callback<SchoolOpenDetailsBean>() {

            @Override
            public void onFailure(Call<SchoolOpenDetailsBean> call, Throwable throwable) {
                SchoolDetailViewModel.this.openSchoolDetails.postValue(null);
                Utils.showToast(SchoolDetailViewModel.this.getApplication(), throwable.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolOpenDetailsBean> call, Response<SchoolOpenDetailsBean> response) {
                if (!SchoolDetailViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolDetailViewModel.this.createResponseThrowable(response));
                } else {
                    SchoolDetailViewModel.this.openSchoolDetails.postValue(response.body());
                }
            }
        });
    }

    /**
     * Same endpoint as loadOpenSchoolDetails, but the whole bean is posted to openSchoolDetails
     * and a null body is not rejected.
     */
    public void loadSchoolDetailsForEdit(final String host, final String schoolId) {
        RetrofitHelper.getDefault().createService(ISchoolService.class).getOpenSchoolDetails(Environment.getHttpsScheme() + host + "/api/ischool/v1/open/schools/school-details", schoolId).enqueue(new Callback<SchoolOpenDetailsBean>() {

            @Override
            public void onFailure(Call<SchoolOpenDetailsBean> call, Throwable throwable) {
                SchoolDetailViewModel.this.openSchoolDetails.postValue(null);
                Utils.showToast(SchoolDetailViewModel.this.getApplication(), throwable.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolOpenDetailsBean> call, Response<SchoolOpenDetailsBean> response) {
                if (!SchoolDetailViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolDetailViewModel.this.createResponseThrowable(response));
                } else {
                    SchoolDetailViewModel.this.openSchoolDetails.postValue(response.body());
                }
            }
        });
    }

    /**
     * Only hands schoolId to KltSchoolModel; it posts nothing to this model's live data.
     */
    public void selectSchool(String schoolId) {
        KltSchoolModel.getInstance().syncSchoolInfoDefault(schoolId);
    }

    /**
     * If building the body throws, the error is only logged and the update is still sent with the
     * fields added so far.
     */
    public void updateSchool(final Activity activity, String schoolId, String name, String description) {
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("description", description);
        } catch (JSONException e) {
            LogTool.logError("SchoolDetailViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(ISchoolService.class).updateSchool(schoolId, body.toString()).enqueue(new Callback<SchoolBean>() {

            @Override
            public void onResponse(Call<SchoolBean> call, Response<SchoolBean> response) {
                if (SchoolDetailViewModel.this.isResponseSuccessful(response)) {
                    SchoolDetailViewModel.this.updateResult.postValue(response.body());
                    return;
                }
                // null is posted before any dialog or toast, so observers learn of the failure
                // even when no message is shown.
                SchoolDetailViewModel.this.updateResult.postValue(null);
                String responseText = SchoolDetailViewModel.this.readResponseBody(response);
                String code = ParserUtils.getJsonValue(responseText, "code");
                // Code 400410 opens a dialog showing the response's "details" text, which needs a
                // usable activity. Code 901100002 shows nothing. Any other code shows a toast.
                if ("400410".equals(code)) {
                    new WarnToWXCustomerServiceDialog(activity).setSchoolNameFailureText(ParserUtils.getJsonValue(responseText, "details")).show();
                } else if (!"901100002".equals(code)) {
                    Utils.showToast(SchoolDetailViewModel.this.getApplication(), SchoolDetailViewModel.this.getErrorMessage(response.code(), responseText));
                }
            }

            @Override
            public void onFailure(Call<SchoolBean> call, Throwable throwable) {
                SchoolDetailViewModel.this.updateResult.postValue(null);
                Utils.showToast(SchoolDetailViewModel.this.getApplication(), throwable.getMessage());
            }
        });
    }
}
