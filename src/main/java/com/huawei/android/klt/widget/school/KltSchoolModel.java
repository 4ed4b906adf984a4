/*
 * Wraps the app's school-related network calls in one shared model. Most methods send a request
 * through KltSchoolService, and their callbacks write results into LoginManager or SchoolManager,
 * post events or apply the screen policy. Methods that take an AsynchronousApiListener register a
 * named KltApiInfo with addApi, then later report it through apiSucceeded or apiFailed, so a
 * caller can follow several nested calls through one listener. The ...Default variants pass a new
 * listener built from null, while the fetch and check methods hand a parsed value, false or null
 * to a ResponseCallBack. Membership checks all run through requestCheckMember, and a nonzero first
 * result schedules one delayed retry.
 */
package com.huawei.android.klt.widget.school;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.listener.AsynchronousApiListener;
import com.huawei.android.klt.core.listener.KltApiInfo;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;
import com.huawei.android.klt.widget.alliance.AllianceManagerService;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.school.bean.KltDeptInfoBean;
import com.huawei.android.klt.widget.school.bean.KltModuleAntiScreenBean;
import com.huawei.android.klt.widget.school.bean.KltSchoolAllInfoBean;
import com.huawei.android.klt.widget.school.bean.SchoolDomainData;
import com.huawei.android.klt.widget.school.bean.SchoolVersionInfoBean;
import com.huawei.android.klt.widget.tool.screencontrol.GlobalScreenUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学校模块之间的通信
 */
public class KltSchoolModel extends BaseViewModel {
    private static final String TAG = "KltSchoolModel";

    /**
     * Set to true once the school's extend config has been parsed and applied, and to false on any
     * failure of that request. It is written with postValue because the parse runs on a worker
     * thread.
     */
    public KltLiveData<Boolean> resultLiveData = new KltLiveData<>();

    /**
     * Returns the instance held by SyncSchoolInner; that holder class is initialized only on first
     * access, so the instance is created lazily and once, by JVM class initialization.
     */
    public static KltSchoolModel getInstance() {
        return SyncSchoolInner.INSTANCE;
    }

    /**
     * Runs the user-profile sync with a new listener built from null, for callers that need no
     * result.
     */
    public void syncUserInfoDefault(boolean clearOnFail) {
        syncUserInfo(new AsynchronousApiListener(null), clearOnFail);
    }

    /**
     * Fetches the current user and stores the profile through saveUserProfile. The KltApiInfo
     * named syncUserInfo is registered before the call so its later outcome is matched to this
     * request.
     */
    public void syncUserInfo(AsynchronousApiListener listener, final boolean clearOnFail) {
        KltApiInfo apiInfo = new KltApiInfo("syncUserInfo");
        listener.addApi(apiInfo);

        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        Call<String> call = service.getCurrentUser();
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onSyncUserFailed(listener, apiInfo, clearOnFail, t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A body that is not JSON makes the constructor throw, and a missing data object
                // makes getJSONObject throw. Both end in the catch block and are reported as
                // failures with the response's error message.
                try {
                    if (isResponseSuccessful(response)) {
                        JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                        if (data != null) {
                            // All nine arguments are strings, so their order must match
                            // saveUserProfile's parameter order; a swap would still compile and
                            // store values under the wrong fields.
                            LoginManager.getInstance().saveUserProfile(StringUtils.optJsonString(data, "mobile"),
                                StringUtils.optJsonString(data, "email"), StringUtils.optJsonString(data, "realName"),
                                StringUtils.optJsonString(data, "nickName"), StringUtils.optJsonString(data, "avatarUrl"),
                                StringUtils.optJsonString(data, "gender"),
                                StringUtils.optJsonString(data, "educationLevel"),
                                StringUtils.optJsonString(data, "address"),
                                StringUtils.optJsonString(data, "countyCode"));
                            listener.apiSucceeded(apiInfo);
                            return;
                        }
                    }
                    // Reached when the HTTP check fails. The return above keeps a success from
                    // also reporting a failure.
                    onSyncUserFailed(listener, apiInfo, clearOnFail, getErrorMessageFromResponse(response));
                } catch (Exception e) {
                    onSyncUserFailed(listener, apiInfo, clearOnFail, getErrorMessageFromResponse(response));
                }
            }
        });
    }

    /**
     * 当同步用户信息失败时，是否清除用户信息
     *
     * @param clearOnFail 是否失败 true:清除， false：不清除
     */
    public final void onSyncUserFailed(AsynchronousApiListener listener, KltApiInfo apiInfo, boolean clearOnFail,
        String msg) {
        // The listener is told first. With clearOnFail true, the locally saved profile is then
        // wiped; with false, it stays as it was before the request.
        listener.apiFailed(apiInfo, msg);
        if (clearOnFail) {
            LoginManager.getInstance().clearUserProfile();
        }
        LogTool.error(TAG, msg);
    }

    /**
     * 同步学校信息
     */
    public void syncSchoolInfoDefault(String uid) {
        syncSchoolInfo(new AsynchronousApiListener(null), uid);
    }

    /**
     * 同步学校信息
     */
    public void syncSchoolInfo(AsynchronousApiListener listener, String uid) {
        // Loads the school for uid and makes it the selected school in SchoolManager.
        final KltApiInfo apiInfo = new KltApiInfo("syncSchoolInfo");
        listener.addApi(apiInfo);
        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        Call<SchoolBean> call = service.getSchool(uid);
        call.enqueue(new Callback<SchoolBean>() {
            @Override
            public void onFailure(Call<SchoolBean> call, Throwable t) {
                listener.apiFailed(apiInfo, t.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolBean> call, Response<SchoolBean> response) {
                // A response without an id is treated like a failed request, so a partly filled
                // bean never replaces the selected school.
                if (!isResponseSuccessful(response) || response.body() == null || response.body().id == null) {
                    listener.apiFailed(apiInfo, "Failed to synchronize college information.");
                } else {
                    // When the server sends no logo, the logo SchoolManager already holds is
                    // copied into mobileLogoUrl before selectSchool stores the bean.
                    if (TextUtils.isEmpty(response.body().getLogo())) {
                        response.body().mobileLogoUrl = SchoolManager.getInstance().getLogo();
                    }
                    SchoolManager.getInstance().selectSchool(response.body());
                    listener.apiSucceeded(apiInfo);
                }
            }
        });
    }

    /**
     * 同步学校 logo
     */
    public void syncSchoolLogo(String schoolId) {
        // No listener is involved. The stored logo changes only when a successful response holds a
        // non-empty data.logoUrl.
        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        Call<String> call = service.getSchoolLogo(schoolId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // 失败时保留当前 logo
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (isResponseSuccessful(response)) {
                        // getJSONObject throws when data is absent, and the catch then keeps the
                        // current logo. optString yields an empty string for a missing logoUrl,
                        // which the next check also skips.
                        String logoUrl = new JSONObject(response.body()).getJSONObject("data").optString("logoUrl");
                        if (!TextUtils.isEmpty(logoUrl)) {
                            SchoolManager.getInstance().setLogo(logoUrl);
                        }
                    }
                } catch (Exception e) {
                    // 解析失败时保留当前 logo
                }
            }
        });
    }

    /**
     * 同步用户身份信息
     */
    public void syncDeptInfoDefault(final String userId, final String openId, final boolean clearOnFail) {
        // Same as syncDeptInfo, with a new listener built from null.
        syncDeptInfo(new AsynchronousApiListener(null), userId, openId, clearOnFail);
    }

    /**
     * 同步用户身份信息
     */
    public void syncDeptInfo(AsynchronousApiListener listener, final String userId, final String openId,
        final boolean clearOnFail) {
        // Starts an independent membership check first. It runs alongside the department query
        // below and does not report to this listener.
        checkMemberAndRetry(userId, openId);

        final KltApiInfo apiInfo = new KltApiInfo("syncMemberInfo");
        LogTool.info(TAG, "syncMemberInfo tmp " + userId + " " + openId);
        listener.addApi(apiInfo);

        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        // The body asks for exactly three fields, giving
        // {"queryFieldList":["deptId","deptName","deptNameEn"]}. If building it threw, the empty
        // object {} would be sent instead.
        JSONObject body = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("deptId");
            jsonArray.put("deptName");
            jsonArray.put("deptNameEn");
            body.put("queryFieldList", jsonArray);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
        }
        Call<KltDeptInfoBean> call = service.getDeptInfo(body.toString());
        call.enqueue(new Callback<KltDeptInfoBean>() {
            @Override
            public void onFailure(Call<KltDeptInfoBean> call, Throwable t) {
                onSyncMemberFailed(listener, apiInfo, clearOnFail, t.getMessage());
            }

            @Override
            public void onResponse(Call<KltDeptInfoBean> call, Response<KltDeptInfoBean> response) {
                if (isResponseSuccessful(response)) {
                    KltDeptInfoBean infoBean = response.body();
                    if (infoBean == null) {
                        onSyncMemberFailed(listener, apiInfo, clearOnFail, getErrorMessageFromResponse(response));
                        return;
                    }
                    // Null data means the user has no department in this school. Membership and
                    // group are then cleared regardless of clearOnFail, the user_info_update event
                    // is posted, and the api is failed.
                    if (infoBean.data == null) {
                        SchoolManager.getInstance().clearUserMembership();
                        SchoolManager.getInstance().clearUserGroup();
                        EventBusHelper.post(new EventBusData("user_info_update", null));
                        listener.apiFailed(apiInfo, "Not a member of the school");
                        return;
                    }

                    // The group is saved and membership set to "1" before the event is posted, so
                    // user_info_update subscribers read the new values.
                    SchoolManager.getInstance().saveUserGroup(infoBean.data.deptId, infoBean.data.deptName,
                        infoBean.data.deptNameEn);
                    SchoolManager.getInstance().setUserIsMember("1");
                    EventBusHelper.post(new EventBusData("user_info_update", null));
                    listener.apiSucceeded(apiInfo);
                } else {
                    onSyncMemberFailed(listener, apiInfo, clearOnFail, getErrorMessageFromResponse(response));
                }
            }
        });
    }

    public final void onSyncMemberFailed(AsynchronousApiListener listener, KltApiInfo apiInfo, boolean clearOnFail,
        String msg) {
        // Unlike onSyncUserFailed, this clears only the membership, not the group or the profile.
        listener.apiFailed(apiInfo, msg);
        if (clearOnFail) {
            SchoolManager.getInstance().clearUserMembership();
        }
        LogTool.error(TAG, msg);
    }

    public void syncSchoolSwitchDefault() {
        syncSchoolSwitch(new AsynchronousApiListener(null));
    }

    public void syncSchoolSwitch(AsynchronousApiListener listener) {
        // The result arrives in ExtendConfigCallback, which settles both this api and
        // resultLiveData.
        final KltApiInfo apiInfo = new KltApiInfo("syncSchoolSwitchInfo");
        listener.addApi(apiInfo);

        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        Call<String> call = service.getExtendConfig();
        // The response is parsed on a worker thread by ExtendConfigCallback, which also feeds
        // resultLiveData.
        call.enqueue(new ExtendConfigCallback(this, listener, apiInfo));
    }

    public void syncAntiScreenConfig(String selectedSchool) {
        // An empty selectedSchool, or one equal to the current server URL, falls back to the
        // extend-config sync of the current school. Any other value is used as another school's
        // base address.
        if (TextUtils.isEmpty(selectedSchool) || TextUtils.equals(selectedSchool, Environment.getServerUrl())) {
            syncSchoolSwitchDefault();
            return;
        }

        // For a base B, the request goes to B followed by
        // /api/ischool/v1/open/schools/school-all-infos, not to the default API host.
        String url = selectedSchool + "/api/ischool/v1/open/schools/school-all-infos";
        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        service.getSchoolAllInfo(url).compose(RxSchedulersHelper.getMainTransformer())
            .subscribe(new BaseObserver<KltSchoolAllInfoBean>() {
                @Override
                public void onNext(KltSchoolAllInfoBean kltSchoolAllInfoBean) {
                    super.onNext(kltSchoolAllInfoBean);
                    KltSchoolAllInfoBean.Data infoData = kltSchoolAllInfoBean.data;
                    // Each missing level (data, antiScreenshotsAndRecordingsVo or
                    // moduleAntiScreenshotsAPPVo) ends the update silently, and nothing stored for
                    // this school is changed.
                    if (infoData == null) {
                        return;
                    }
                    KltSchoolAllInfoBean.AntiScreenshotsAndRecordings antiScreenshotsAndRecordingsVo =
                        infoData.antiScreenshotsAndRecordingsVo;
                    if (antiScreenshotsAndRecordingsVo == null) {
                        return;
                    }
                    KltModuleAntiScreenBean moduleAntiScreenshotsAPPVo =
                        antiScreenshotsAndRecordingsVo.moduleAntiScreenshotsAPPVo;
                    if (moduleAntiScreenshotsAPPVo == null) {
                        return;
                    }
                    // The module selection is stored with selectedSchool as its domain key, and
                    // applyAll then reapplies the screen policy.
                    SchoolManager.getInstance().putSpecialDomain(selectedSchool, moduleAntiScreenshotsAPPVo.appSelectModule);
                    GlobalScreenUtil.applyAll();
                }
            });
    }

    /**
     * Does nothing unless the app enables member checks. The listener passed on reports a code,
     * and scheduleRetry acts only on a nonzero one.
     */
    public final void checkMemberAndRetry(String userId, String openId) {
        if (!App.getApi().isMemberCheckEnabled()) {
            return;
        }
        requestCheckMember(userId, openId,
            new AsynchronousApiListener((code,msg)->scheduleRetry(userId, openId, code, msg)));
    }

    /**
     * Passes no listener, so a failed retry is only logged and never schedules another. At most
     * one retry follows each checkMemberAndRetry.
     */
    public final void retryCheckMember(String userId, String openId) {
        requestCheckMember(userId, openId, null);
    }

    /**
     * Example: a failed first check with code 1 posts retryCheckMember to the main thread 10000 ms
     * later, while code 0 schedules nothing.
     */
    public final void scheduleRetry(String userId, String openId, int code, String msg) {
        if (code != 0) {
            // 10 秒后重试
            ThreadExecutor.getInstance().postToMainThreadDelayed(() -> retryCheckMember(userId, openId), 10000L);
        }
    }

    /**
     * Open schools are saved at once. Any other school is saved only after the membership check
     * started by checkMemberInSchool reports code 0.
     */
    public final void handleSchoolBean(SchoolBean schoolBean, AsynchronousApiListener listener) {
        if (schoolBean.isOpenSchool()) {
            KltSchoolHelper.saveSchool(schoolBean);
            return;
        }
        String userId = LoginManager.getInstance().getUserId();
        // The school id goes in as the first check argument and the logged-in user id as the
        // second, which is the order checkMemberValid receives them in requestCheckMember.
        checkMemberInSchool(schoolBean.id, userId, schoolBean, listener);
    }

    public final void checkMemberInSchool(String userId, String openId, SchoolBean schoolBean,
        AsynchronousApiListener parentListener) {
        // This outer KltApiInfo stays pending on parentListener until onCheckMemberResult reports
        // it, so the parent tracks the whole nested check.
        KltApiInfo apiInfo = new KltApiInfo("checkMemberInSchool1");
        parentListener.addApi(apiInfo);

        // The child listener receives the inner request's outcome. Its code is forwarded with the
        // school to onCheckMemberResult, where 0 means success.
        AsynchronousApiListener listener = new AsynchronousApiListener(
            (code, msg) -> onCheckMemberResult(schoolBean, parentListener, apiInfo, code, msg));
        requestCheckMember(userId, openId, listener);
    }

    /**
     * Sets membership to "1" only for a confirmed valid response. outerListener may be null, and
     * then every outcome is only logged.
     */
    public final void requestCheckMember(String userId, String openId, AsynchronousApiListener outerListener) {
        KltApiInfo apiInfo = new KltApiInfo("checkMemberInSchool2");
        if (outerListener != null) {
            outerListener.addApi(apiInfo);
        }

        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        Call<String> call = service.checkMemberValid(userId, openId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error(TAG, t.getMessage());
                if (outerListener != null) {
                    outerListener.apiFailed(apiInfo, t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (!isResponseSuccessful(response)) {
                        // Non-success HTTP responses go through onFailure, so logging and listener
                        // reporting are handled in one place.
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    JSONObject showCheckMemberJson = new JSONObject(response.body());
                    // Valid means code is "000000" or "200" and data is true. Example:
                    // {"code":"200","data":true} passes, while {"code":"000000","data":false} and
                    // {"code":"500","data":true} fail. A numeric 200 also matches, because
                    // optString turns numbers into text.
                    if (!("000000".equals(showCheckMemberJson.optString("code", "")) || "200".equals(
                        showCheckMemberJson.optString("code", ""))) || !showCheckMemberJson.optBoolean("data", false)) {
                        String msg = "showCheckMemberData : invalidated data !!!";
                        LogTool.error(TAG, msg);
                        if (outerListener != null) {
                            outerListener.apiFailed(apiInfo, msg);
                        }
                        return;
                    }
                    SchoolManager.getInstance().setUserIsMember("1");
                    if (outerListener != null) {
                        outerListener.apiSucceeded(apiInfo);
                    }
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                    if (outerListener != null) {
                        outerListener.apiFailed(apiInfo, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Static, so the lambdas can call it without state. It saves the school only for code 0 and
     * reports the outer api either way.
     */
    public static void onCheckMemberResult(SchoolBean schoolBean, AsynchronousApiListener listener, KltApiInfo apiInfo,
        int code, String msg) {
        if (code == 0) {
            KltSchoolHelper.saveSchool(schoolBean);
            listener.apiSucceeded(apiInfo);
        } else {
            listener.apiFailed(apiInfo, msg);
        }
    }

    /**
     * 获取学校的域名
     */
    public void fetchSchoolDomain(String domain, ResponseCallBack<SchoolDomainData> responseCallBack) {
        // Gives the callback the parsed body on success and null on a network or HTTP failure, so
        // callers must treat null as no data.
        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        Call<SchoolDomainData> call = service.getSchoolDomain(domain);
        call.enqueue(new Callback<SchoolDomainData>() {
            @Override
            public void onFailure(Call<SchoolDomainData> call, Throwable t) {
                LogTool.error(TAG, t.getMessage());
                responseCallBack.onResult(null);
            }

            @Override
            public void onResponse(Call<SchoolDomainData> call, Response<SchoolDomainData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                responseCallBack.onResult(response.body());
            }
        });
    }

    /**
     * 获取版本检测的信息
     */
    public void fetchSchoolVersion(String url, ResponseCallBack<SchoolVersionInfoBean.Data> responseCallBack) {
        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        // The fixed version path is appended to url, so url is expected to be a base address
        // without that path.
        Call<SchoolVersionInfoBean> call =
            service.getSchoolVersionInfo(url + "/api/school/v2/api-app-info/files/open/version");
        call.enqueue(new Callback<SchoolVersionInfoBean>() {
            @Override
            public void onFailure(Call<SchoolVersionInfoBean> call, Throwable t) {
                LogTool.error(TAG, t.getMessage());
                responseCallBack.onResult(null);
            }

            @Override
            public void onResponse(Call<SchoolVersionInfoBean> call, Response<SchoolVersionInfoBean> response) {
                // A missing body or data is handled like a network failure: the failure is logged
                // and the callback gets null.
                if (!isResponseSuccessful(response) || response.body() == null || response.body().data == null) {
                    onFailure(call, createResponseThrowable(response));
                } else {
                    responseCallBack.onResult(response.body().data);
                }
            }
        });
    }

    /**
     * 调用联盟接口，判断是不是学校联盟
     */
    public void checkSchoolUnion(String joinTenantId, ResponseCallBack<Boolean> responseCallBack) {
        // Asks the default API host whether joinTenantId belongs to a union.
        String url = Environment.getApiUrl() + "/api/school/tenantUnion/isUnion?joinTenantId=" + joinTenantId;
        KltSchoolService service = RetrofitHelper.getDefault().createService(KltSchoolService.class);
        Call<String> call = service.fetchString(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                responseCallBack.onResult(false);
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                try {
                    JSONObject showUnionMemberJson = new JSONObject(response.body());
                    // Only code 200 passes the data flag through; any other code, a parse error or
                    // a failed request gives false. Example: {"code":200,"data":true} gives true,
                    // while {"code":200} gives false because optBoolean defaults to false.
                    if (showUnionMemberJson.optInt("code") == 200) {
                        responseCallBack.onResult(showUnionMemberJson.optBoolean("data"));
                    } else {
                        responseCallBack.onResult(false);
                    }
                } catch (Exception e) {
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }

    /**
     * 判断当前用户是否以成员身份加入联盟
     */
    public void checkAllianceJoin(String alliance, ICheckAllianceSwitch switchCallback, ResponseCallBack<Boolean> callBack) {
        // Unlike checkSchoolUnion, the base address comes from the caller and the request goes
        // through AllianceManagerService.
        String url = alliance + "/api/ischool/v1/open/tenant-union/check-join-union-as-member";
        AllianceManagerService service = RetrofitHelper.getDefault().createService(AllianceManagerService.class);
        Call<String> call = service.fetchUrlAlt(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callBack.onResult(false);
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                String res = response.body();
                try {
                    JSONObject showUnionMemberJson = new JSONObject(res);
                    int code = showUnionMemberJson.optInt("code");
                    boolean isJoin = showUnionMemberJson.optBoolean("data");
                    // Example: code 200 with data true gives true. Code 200 with data false, or
                    // any other code, gives false.
                    boolean isSwitch = code == 200 && isJoin;
                    // switchCallback is optional and runs before callBack. On a parse error only
                    // callBack is called, with false.
                    if (switchCallback != null) {
                        switchCallback.onResult(isSwitch);
                    }
                    callBack.onResult(isSwitch);
                } catch (JSONException ex) {
                    callBack.onResult(false);
                    LogTool.error(TAG, ex.getMessage());
                }
            }
        });
    }

    /**
     * 联盟加入检查结果的回调
     */
    public interface ICheckAllianceSwitch {
        /**
         * Receives true only when the alliance endpoint returned code 200 with data true.
         */
        void onResult(boolean isJoin);
    }

    public static class SyncSchoolInner {
        /**
         * Created when SyncSchoolInner is first used, which happens through getInstance.
         */
        public static final KltSchoolModel INSTANCE = new KltSchoolModel();
    }

    /**
     * Forwards the school bean from a successful SchoolData to responseCallBack, and null for any
     * failure. It keeps the model only to reach its response helpers.
     */
    private static class SchoolDataCallback implements Callback<SchoolData> {
        public KltSchoolModel model;

        public ResponseCallBack responseCallBack;

        SchoolDataCallback(KltSchoolModel model, ResponseCallBack responseCallBack) {
            this.model = model;
            this.responseCallBack = responseCallBack;
        }

        @Override
        public void onFailure(Call<SchoolData> call, Throwable t) {
            LogTool.error("KltSchoolModel", t.getMessage());
            responseCallBack.onResult(null);
        }

        @Override
        public void onResponse(Call<SchoolData> call, Response<SchoolData> response)
        {
            if (!model.isResponseSuccessful(response))
            {
                onFailure(call, model.createResponseThrowable(response));
                return;
            }

            // Success needs a body whose isSuccess() holds and whose data is set. Anything else is
            // reported as a failure with a throwable built from the response.
            if (response.body() != null && response.body().isSuccess() && response.body().data != null)
            {
                responseCallBack.onResult(response.body().data);
            }
            else
            {
                onFailure(call, model.createResponseThrowable(response));
            }
        }
    }

    /**
     * Handles a SchoolData response tied to an AsynchronousApiListener: it passes the school to
     * handleSchoolBean and may start a user sync on the same listener.
     */
    private static class SchoolSyncCallback implements Callback<SchoolData> {

        public KltSchoolModel model;

        public KltApiInfo apiInfo;

        public AsynchronousApiListener listener;

        SchoolSyncCallback(KltSchoolModel kltSchoolModel, AsynchronousApiListener asynchronousApiListener, KltApiInfo kltApiInfo) {
            this.model = kltSchoolModel;
            this.listener = asynchronousApiListener;
            this.apiInfo = kltApiInfo;
        }

        @Override
        public void onFailure(Call<SchoolData> call, Throwable th) {
            LogTool.error("KltSchoolModel", th.getMessage());
            this.listener.apiFailed(this.apiInfo, th.getMessage());
        }

        @Override
        public void onResponse(Call<SchoolData> call, Response<SchoolData> response)
        {
            if (!this.model.isResponseSuccessful(response))
            {
                onFailure(call, this.model.createResponseThrowable(response));
                return;
            }

            if (response.body() != null && response.body().isSuccess() && response.body().data != null)
            {
                // handleSchoolBean and syncUserInfo can register their own KltApiInfo entries on
                // this listener, and those finish later. This callback's own api is marked
                // successful right away, without waiting for them.
                this.model.handleSchoolBean(response.body().data, this.listener);
                // The user profile is fetched only when the login has no user identity yet. A
                // failure there keeps any saved profile, because clearOnFail is false.
                if(!LoginManager.getInstance().hasUserIdentity()) {
                    this.model.syncUserInfo(this.listener,false);
                }
                this.listener.apiSucceeded(this.apiInfo);
            }
            else
            {
                onFailure(call, this.model.createResponseThrowable(response));
            }
        }
    }

    /**
     * Parses the school's extend config (the points switch and the anti-screenshot modules) and
     * settles resultLiveData and the listener for syncSchoolSwitch.
     */
    private static class ExtendConfigCallback implements Callback<String> {

        public final KltSchoolModel model;

        public final AsynchronousApiListener listener;

        public final KltApiInfo apiInfo;

        public ExtendConfigCallback(KltSchoolModel kltSchoolModel, AsynchronousApiListener asynchronousApiListener, KltApiInfo kltApiInfo) {
            this.model = kltSchoolModel;
            this.listener = asynchronousApiListener;
            this.apiInfo = kltApiInfo;
        }

        @Override
        public void onFailure(Call<String> call, Throwable th) {
            this.model.resultLiveData.postValue(false);
            this.listener.apiFailed(this.apiInfo, th.getMessage());
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response)
        {
            // An HTTP error or empty body fails at once. Otherwise parsing moves to
            // ThreadExecutor, so the JSON work runs off the thread that delivered this callback.
            if (! response.isSuccessful() || response.body() == null)
            {
                model.resultLiveData.postValue(false);
                listener.apiFailed(apiInfo, "An error occurred when querying the service configuration of " +
                        "the school.");
                return;
            }
            ThreadExecutor.getInstance().execute(() ->
                    parseServiceConfig(response, listener, apiInfo));
        }

        public final void parseServiceConfig(Response<String> response, AsynchronousApiListener listener, KltApiInfo apiInfo) {
            try
            {
                JSONObject responseJson = new JSONObject(response.body());
                if (responseJson.optInt("code") == 200)
                {
                    JSONObject data = responseJson.optJSONObject("data");
                    // When data is absent, the defaults are switch "0", time "default" and an
                    // empty module object. Inside data, a missing pointsSwitch gives an empty
                    // string, which the check below treats as off.
                    String points_switch = "0";
                    String defVal = "default", pointsTime = defVal;
                    String moduleJsonStr = "{}";
                    if (data != null)
                    {
                        points_switch = data.optString("pointsSwitch");
                        pointsTime = data.optString("pointsSwitchOnTs", defVal);
                        moduleJsonStr = data.optString("moduleAntiScreenshotsAndRecordingsAPP", "{}");
                    }
                    SchoolManager.getInstance().setPointsSwitch(points_switch);

                    // The dialog flag is set when points are on and the server time differs from
                    // the one getPointsSwitchTime returns. Example: switch "1" with stored T1 and
                    // server T2 gives true; equal times, or switch "0", give false.
                    // savePointsSwitchTimePre then stores the server time.
                    String time = OpenHelper.getPointsSwitchTime();
                    boolean isNeedShow = "1".equals(points_switch) && !time.equals(pointsTime);
                    OpenHelper.saveOpenDialogFlag(isNeedShow);
                    OpenHelper.savePointsSwitchTimePre(pointsTime);

                    // ModuleAntiScreenType supplies the generic target type for ParserUtils. A
                    // null result leaves the stored module setting unchanged.
                    KltModuleAntiScreenBean bean =
                            ParserUtils.parseType(moduleJsonStr, new ModuleAntiScreenType(this).getType());
                    if (bean != null)
                    {
                        SchoolManager.getInstance().setAntiScreenSwitchModule(bean.appSelectModule);
                    }

                    // applyAll is posted to the main thread because this method runs on a worker.
                    // Success is reported once it is posted, not after it has run.
                    ThreadExecutor.getInstance().postToMainThread(GlobalScreenUtil::applyAll);
                    listener.apiSucceeded(apiInfo);
                    model.resultLiveData.postValue(true);
                }
                else
                {
                    // A parsed response whose code is not 200 fails the api and posts false.
                    model.resultLiveData.postValue(false);
                    listener.apiFailed(apiInfo, "An error occurred when querying the service configuration of " +
                            "the school.");
                }
            }
            catch (Exception e)
            {
                // Any exception while parsing or storing also posts false, so every path of this
                // callback gives resultLiveData a value.
                LogTool.error("KltSchoolModel", e.getMessage());
                model.resultLiveData.postValue(false);
                listener.apiFailed(apiInfo, e.getMessage());
            }
        }
    }

    /**
     * Subclassing TypeToken keeps KltModuleAntiScreenBean available at runtime as the parse target
     * type for Gson.
     */
    private static class ModuleAntiScreenType extends TypeToken<KltModuleAntiScreenBean> {
        public ModuleAntiScreenType(ExtendConfigCallback callback) {
        }
    }
}
