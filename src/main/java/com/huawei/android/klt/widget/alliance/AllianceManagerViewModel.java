/*
 * Resolves two school-related flags with asynchronous network calls and publishes them through
 * live data and the preferences_klt store. fetchAllianceSwitch first reads a business switch. When
 * the switch is not on, or the reply code is not 200, it hands the lookup to KltSchoolModel, and
 * the outcome ends up in allianceStatus. checkManagerIdentity asks the server whether the user is
 * a report manager and stores the answer in two preference flags. It also posts an EventBus event
 * whose Bundle carries that answer. Neither method returns a value; callers observe the live data
 * or the event.
 */
package com.huawei.android.klt.widget.alliance;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.school.KltSchoolModel;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联校状态及校管身份查询
 */
public class AllianceManagerViewModel extends BaseViewModel {
    private static final String TAG = "AllianceViewModel";
    /**
     * Performs the fallback alliance lookup that loadSchoolAlliance starts.
     */
    private final KltSchoolModel schoolModel = new KltSchoolModel();
    /**
     * Set to true when the switch reply has configValue "1", or through the KltSchoolModel
     * callback. Set to false on a transport error, an unsuccessful reply or malformed JSON.
     */
    public KltLiveData<Boolean> allianceStatus = new KltLiveData<>();
    /**
     * Set to true when the identity check finishes, even if the user has no identity, and also
     * when the check is skipped for a non-main manager. Set to false only when the request fails
     * while the user is logged in.
     */
    public KltLiveData<Boolean> identityStatus = new KltLiveData<>();

    public AllianceManagerViewModel() {
    }

    /**
     * Starts the alliance lookup. Results go to allianceStatus and, when positive here, to the
     * main_school_alliance_status preference.
     */
    public void fetchAllianceSwitch() {
        String url = Environment.getApiUrl() +
            "/api/ischool/v1/schools/select-school-business-config?configTypes=SchoolAllianceSwitch";
        AllianceManagerService apiService = RetrofitHelper.getDefault().createService(AllianceManagerService.class);
        apiService.fetchUrl(url).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable e) {
                allianceStatus.postValue(false);
                LogTool.e(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    // Routes an unsuccessful reply through onFailure, so it ends the same way as a
                    // transport error, with allianceStatus set to false.
                    onFailure(call, createResponseThrowable(response));
                    return;
                }

                String result = response.body();
                try {
                    JSONObject json = new JSONObject(result);
                    // For example, {"code":200,"data":[{"configValue":"1"}]} saves and posts true.
                    // A configValue of "0", or an empty data array, falls through to
                    // loadSchoolAlliance.
                    if (json.optInt("code") == 200) {
                        // Only the first entry of data is read. A configValue of "1" means the
                        // switch is on; a school without the config (empty data) has it off.
                        JSONObject data = json.optJSONArray("data") == null ? null
                            : json.optJSONArray("data").optJSONObject(0);
                        boolean isParticipate = data != null && "1".equals(data.optString("configValue"));
                        if (isParticipate) {
                            saveAllianceStatus(true);
                            allianceStatus.postValue(true);
                        } else {
                            // 开关未打开时, 再查询学校的联校状态
                            loadSchoolAlliance();
                        }
                    } else {
                        // Any code other than 200 is not read as false; the school-level lookup
                        // decides instead.
                        loadSchoolAlliance();
                    }
                } catch (JSONException e) {
                    // Malformed JSON ends the lookup with false and never reaches the fallback.
                    allianceStatus.postValue(false);
                    LogTool.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 查询学校的联校状态
     */
    private void loadSchoolAlliance() {
        // Passes saveAllianceStatus to persist the result and postAllianceStatus to publish it.
        // Whether and when each one runs is up to KltSchoolModel.
        schoolModel.checkAllianceJoin(Environment.getApiUrl(), AllianceManagerViewModel::saveAllianceStatus,
            this::postAllianceStatus);
    }

    public void checkManagerIdentity() {

        // 非校管时, 清除本地的校管数据
        if (!TextUtils.isEmpty(OpenHelper.getMainManagerStatus()) && !OpenHelper.isMainManager()) {
            // This branch sends no request and posts no event. Only the two preference flags are
            // reset, on ThreadExecutor.
            ThreadExecutor.getInstance().execute(AllianceManagerViewModel::clearSchoolPrefs);

            identityStatus.postValue(true);
            return;
        }

        // The bundle is shared with the callbacks. They fill in the identity flag before this event
        // is posted.
        EventBusData eventBusData = new EventBusData("key_has_manger_identity", true);
        Bundle bundle = new Bundle();
        eventBusData.extra = bundle;
        AllianceManagerService apiService = RetrofitHelper.getDefault().createService(AllianceManagerService.class);
        apiService.isReportManager().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // 未登录时忽略结果
                if (!LoginManager.getInstance().isLoggedIn()) {
                    // Logged-out users still receive the event, but the bundle then lacks the
                    // identity key rather than holding false.
                    EventBusHelper.post(eventBusData);
                    return;
                }
                identityStatus.postValue(false);
                bundle.putBoolean("key_has_manger_identity", false);
                // The event goes out before clearManagerPrefs runs on the executor. At that moment
                // only the bundle holds the false value, not the preferences.
                EventBusHelper.post(eventBusData);
                ThreadExecutor.getInstance().execute(() -> clearManagerPrefs());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // 未登录时忽略结果
                if (!LoginManager.getInstance().isLoggedIn()) {
                    EventBusHelper.post(eventBusData);
                    return;
                }
                // Parsing and preference commits run on the executor. identityStatus is posted
                // after they finish.
                ThreadExecutor.getInstance().execute(() -> {
                    handleIdentityResponse(response, bundle);
                    // Set to true whatever handleIdentityResponse decided, including when it
                    // returned early without touching the bundle.
                    identityStatus.postValue(true);
                    EventBusHelper.post(eventBusData);
                });
            }

            private void handleIdentityResponse(Response<String> response, Bundle bundle) {
                // An unsuccessful reply or a null body leaves the bundle without the key and the
                // preferences unchanged.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body());
                    // With any other code the flags keep their stored values and the bundle stays
                    // empty.
                    if (json.optInt("code") == 200) {
                        boolean hasIdentity = json.optBoolean("data");
                        bundle.putBoolean("key_has_manger_identity", hasIdentity);
                        PreferenceUtils.saveBooleanCommit("preferences_klt",
                            "key_has_manger_identity", hasIdentity);

                        // tab_data_changed is posted only when main_school_type actually flips.
                        // For example, a stored false and a data value of true triggers it, while
                        // true and true does not.
                        if (PreferenceUtils.getBooleanValue("preferences_klt",
                            "main_school_type", false) != hasIdentity) {
                            PreferenceUtils.saveBooleanCommit("preferences_klt",
                                "main_school_type", hasIdentity);
                            EventBusHelper.post(new EventBusData("tab_data_changed", true));
                        }
                    }
                } catch (Exception e) {
                    // Any parse error resets both flags to false and puts false into the bundle.
                    PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_type",
                        false);
                    PreferenceUtils.saveBooleanCommit("preferences_klt",
                        "key_has_manger_identity", false);
                    bundle.putBoolean("key_has_manger_identity", false);
                    LogTool.e(TAG, e.getMessage());
                }
            }

            private void clearManagerPrefs() {
                PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_type", false);
                PreferenceUtils.saveBooleanCommit("preferences_klt",
                    "key_has_manger_identity", false);
            }
        });
    }

    /**
     * An instance method, so it can be handed to KltSchoolModel as a callback that reaches
     * allianceStatus.
     */
    private void postAllianceStatus(Boolean status) {
        allianceStatus.postValue(status);
    }

    /**
     * Used on the path for a non-main manager; it commits both identity flags as false.
     */
    private static void clearSchoolPrefs() {
        PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_type", false);
        PreferenceUtils.saveBooleanCommit("preferences_klt", "key_has_manger_identity", false);
    }

    /**
     * Static so it can be passed as a method reference. It writes only the alliance flag, never
     * the identity flags.
     */
    private static void saveAllianceStatus(boolean isAlliance) {
        PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_alliance_status",
            isAlliance);
    }
}
