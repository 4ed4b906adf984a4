/*
 * Backs the main screen by making asynchronous Retrofit calls and publishing what they return
 * through KltLiveData fields, the shared cache, preferences or an event-bus post. The agreement,
 * convention, night-care and version checks each post a bean or null for observers. Tab loading
 * fetches the school language setting and the portal navigation list, caches the list and
 * announces "tab_data_changed". A 60-second Rx timer drives red-dot polling, where cacheRedHot
 * compares server timestamps with the per-school baseline that loadRedHotCache reads, then saves
 * the new payload. Boolean loading flags stop a second request of the same kind until its callback
 * clears the flag.
 */
package com.huawei.android.klt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.compre.school.viewmodel.ISchoolMsgService;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolLangSettingBean;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.bean.agreement.AgreementData;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementBean;
import com.huawei.android.klt.data.bean.agreement.ConventionAgreementData;
import com.huawei.android.klt.data.bean.redhot.KnowledgeCardBean;
import com.huawei.android.klt.data.bean.redhot.SmallVideoCardBean;
import com.huawei.android.klt.data.service.IHostService;
import com.huawei.android.klt.view.TabHelper;
import com.huawei.android.klt.view.navigation.NavBean;
import com.huawei.android.klt.widget.dialog.data.bean.EmotionalCareBean;
import com.huawei.android.klt.widget.school.KltSchoolModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainModel extends BaseViewModel {
    /**
     * Baseline knowledge-card timestamp taken from the stored red-dot payload; 0 means there is no
     * baseline, and then cacheRedHot raises no knowledge-card dot.
     */
    public long articleLmt;
    /**
     * Set while a red-dot request is in flight, so timer ticks skip getRedHot; both callbacks
     * clear it.
     */
    public boolean redHotLoading = false;
    /**
     * Set while a team red-dot request is in flight; both callbacks of getTeamRedDot clear it.
     */
    public boolean teamRedDotLoading = false;
    /**
     * Baseline small-video timestamp from the stored payload; 0 suppresses the small-video and
     * team dots in cacheRedHot.
     */
    public long smallVideoLmt;
    /**
     * While true, checkVersionUpdate posts null instead of starting a second request.
     */
    public boolean upVersionLoading = false;

    /**
     * 用于页面展示的数据
     */
    public KltLiveData<EmotionalCareBean> emotionalCareLiveData = new KltLiveData<>();
    /**
     * Gets a bean only when the server's lastVersion is newer than the installed version; null on
     * every other outcome, including failures and overlapping calls.
     */
    public KltLiveData<UpVersionBean> upVersionLiveData = new KltLiveData<>();
    public KltLiveData<Boolean> agreementLiveData = new KltLiveData<>();
    public KltLiveData<AgreementData> agreementData = new KltLiveData<>();

    public KltLiveData unusedLiveData = new KltLiveData<>();
    public KltLiveData unusedLiveData2 = new KltLiveData<>();
    /**
     * Subscription created by startTimer; replaced on each start and disposed by stopTimer.
     */
    public Disposable timerDisposable;
    /**
     * Gets the checkSignedAgreement body, or null when the call fails or returns a non-success
     * response.
     */
    public KltLiveData<ConventionAgreementBean> conventionAgreementData = new KltLiveData<>();

    /**
     * Builds an UpVersionBean from the data JSON string; each field is read with optString, so a
     * missing key becomes an empty string. versionDescription is itself a JSON array held as a
     * string, and its non-empty entries are kept in order: "[\"Fix\",\"\",\"New\"]" gives [Fix,
     * New]. descriptionDatas stays null when the string fails StringUtils.isValidString or the
     * array is empty. A malformed array throws JSONException to the caller.
     */
    public final UpVersionBean parseUpVersion(String content) throws JSONException {
        UpVersionBean bean = new UpVersionBean();
        bean.url = (new JSONObject(content)).optString("url");
        bean.fileName = (new JSONObject(content)).optString("fileName");
        bean.isClientVersionValid = (new JSONObject(content)).optString("isClientVersionValid");
        bean.isForcibleUpgrade = (new JSONObject(content)).optString("isForcibleUpgrade");
        bean.lastVersion = (new JSONObject(content)).optString("lastVersion");
        String versionStr = (new JSONObject(content)).optString("versionDescription");
        if (StringUtils.isValidString(versionStr)) {
            JSONArray array = new JSONArray(versionStr);
            if (array.length() > 0) {
                List<String> datas = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    if (!StringUtils.isEmpty(array.optString(i))) {
                        datas.add(array.optString(i));
                    }
                }
                bean.descriptionDatas = datas;
            }
        }
        return bean;
    }

    /**
     * Serializable; checkVersionUpdate stores each parsed instance in CacheHelper under the key
     * "version".
     */
    public static class UpVersionBean implements Serializable {
        private static final long serialVersionUID = 4136715493346580440L;
        /**
         * Compared after trimming against the installed version name in checkVersionUpdate.
         */
        String lastVersion;
        String url;
        String isForcibleUpgrade;
        String isClientVersionValid;
        String fileName;
        List<String> descriptionDatas;
    }

    /**
     * Sends signOpeType "1" for primary type "YH" with secondary types "YS" and "FW", in en-US or
     * zh-CN according to the current language. The body goes to agreementData. A non-success
     * response is routed through onFailure, so observers get null for it as well as for network
     * errors.
     */
    public void getAgreement() {
        JSONObject body = new JSONObject();
        try {
            body.put("lang", LanguageUtils.isEnglishLanguage() ? "en-US" : "zh-CN");
            body.put("signOpeType", "1");
            body.put("primaryType", "YH");
            JSONArray array = new JSONArray();
            array.put("YS");
            array.put("FW");
            body.put("secondaryTypes", array);
        } catch (Exception e) {
            LogTool.error("MainModel", e.getMessage());
        }

        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        hostService.compareAndSignAgreement(body.toString()).enqueue(new Callback<AgreementData>() {
            @Override
            public void onResponse(Call<AgreementData> call, Response<AgreementData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                agreementData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<AgreementData> call, Throwable t) {
                agreementData.postValue(null);
                LogTool.error("MainModel", t.getMessage());
            }
        });
    }

    /**
     * Posts an EmotionalCareBean only when the HTTP call succeeds, the JSON code is 200 and a data
     * object is present. Every other path, parse errors included, ends in a null post. Missing
     * fields default to false or empty strings.
     */
    public void getEmotionalCare() {
        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        hostService.getNightCareStatus().enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.optInt("code") == 200) {
                            JSONObject dataJson = object.optJSONObject("data");
                            if (dataJson != null) {
                                EmotionalCareBean bean = new EmotionalCareBean();
                                bean.enabled = dataJson.optBoolean("enabled", false);
                                bean.greeting = dataJson.optString("greeting", "");
                                bean.imageUrl = dataJson.optString("imageUrl", "");
                                bean.greetingSub = dataJson.optString("greetingSub", "");
                                emotionalCareLiveData.postValue(bean);
                                // Returning here skips the null post that follows.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        LogTool.error("MainModel", e.getMessage());
                    }
                }
                emotionalCareLiveData.postValue(null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                emotionalCareLiveData.postValue(null);
            }
        });
    }

    /**
     * Starts two independent requests; neither waits for the other, so the language setting may
     * arrive before or after the navigation list.
     */
    public void loadTabs(String scenes) {
        getSchoolLangSetting();
        getNavData(scenes);
    }

    /**
     * Stores the response's data in SchoolManager. A null body leaves the previous setting in
     * place, and failures are only logged.
     */
    public final void getSchoolLangSetting() {
        ISchoolMsgService hostService = RetrofitHelper.getDefault().createService(ISchoolMsgService.class);
        hostService.getSchoolLangSetting().enqueue(new Callback<SchoolLangSettingBean>() {

            @Override
            public void onResponse(Call<SchoolLangSettingBean> call, Response<SchoolLangSettingBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                SchoolLangSettingBean bean = response.body();
                if (bean != null) {
                    SchoolManager.getInstance().setLangSettingData(bean.data);
                }
            }

            @Override
            public void onFailure(Call<SchoolLangSettingBean> call, Throwable t) {
                LogTool.error("MainModel", t.getMessage());
            }
        });
    }

    /**
     * Raises TabHelper's loading flag before the request. Every outcome clears it and posts
     * "tab_data_changed", so listeners re-read the cached navigation after success and after
     * failure alike.
     */
    public final void getNavData(String scenes) {
        TabHelper.setLoadingData(true);
        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        hostService.getPortalTemplateList(scenes, "1").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    String resultCode = jsonObject.optString("resultCode");
                    String details = jsonObject.optString("details");
                    // Business success is resultCode "200000" in the body, apart from the HTTP
                    // status; any other code is handled as a failure whose message is details.
                    if (!"200000".equals(resultCode)) {
                        onFailure(call, createThrowable(details));
                        return;
                    }
                } catch (Exception e) {
                    onFailure(call, e);
                    // Null marks that onFailure has already cleared the flag and posted the event,
                    // so the check below returns without doing it twice.
                    jsonObject = null;
                }

                if (jsonObject == null) {
                    return;
                }

                try {
                    // getString throws when data is absent, which lands in the catch that clears
                    // the cached list.
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    List<NavBean> navList = gson.fromJson(data, new TypeToken<List<NavBean>>() {
                    }.getType());
                    // A null or empty list removes the cache entry rather than storing an empty
                    // navigation.
                    if (navList != null && !navList.isEmpty()) {
                        CacheHelper.getInstance().putSerializable(TabHelper.getMainNavigationKey(), (Serializable) navList);
                    } else {
                        CacheHelper.getInstance().remove(TabHelper.getMainNavigationKey());
                    }
                } catch (Exception e) {
                    CacheHelper.getInstance().remove(TabHelper.getMainNavigationKey());
                }
                TabHelper.setLoadingData(false);
                EventBusHelper.post(new EventBusData("tab_data_changed"));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error("MainModel", t.getMessage());
                TabHelper.setLoadingData(false);
                EventBusHelper.post(new EventBusData("tab_data_changed"));
            }
        });
    }

    /**
     * Skipped while an earlier request is pending. On HTTP success with JSON code 200, the data
     * string goes to cacheRedHot. Errors are only logged, and no red-dot value is posted for them.
     */
    public final void getRedHot() {
        if (redHotLoading)
            return;
        redHotLoading = true;
        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        hostService.getRedHotInfo().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                redHotLoading = false;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.optInt("code") == 200) {
                            String dd = object.optString("data");
                            cacheRedHot(dd);
                        }

                    } catch (Exception e) {
                        LogTool.error(getClass().getSimpleName(), "getRedHot Exception:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                redHotLoading = false;
                LogTool.error(getClass().getSimpleName(),"getRedHot onFailure:"+ t.getMessage());
            }
        });
    }

    /**
     * Checks the signed state of the convention agreement for the default language tag.
     */
    public void getConventionAgreement() {
        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        hostService.checkSignedAgreement(LanguageUtils.getDefaultLanguageTag())
            .enqueue(new Callback<ConventionAgreementBean>() {

                @Override
                public void onResponse(Call<ConventionAgreementBean> call,
                    Response<ConventionAgreementBean> response) {
                    if (!isResponseSuccessful(response)) {
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    conventionAgreementData.postValue(response.body());
                }

                @Override
                public void onFailure(Call<ConventionAgreementBean> call, Throwable t) {
                    conventionAgreementData.postValue(null);
                    LogTool.error("MainModel", t.getMessage());
                }
            });
    }

    /**
     * These three are posted only with true, from cacheRedHot, when a server timestamp is newer
     * than the stored baseline; this class never posts false to them.
     */
    public KltLiveData<Boolean> knowledgeCardRedDot = new KltLiveData<>();
    public KltLiveData<Boolean> smallVideoRedDot = new KltLiveData<>();
    public KltLiveData<Boolean> teamRedDot = new KltLiveData<>();
    /**
     * Carries the interaction card's unread flag from getTeamRedDot, or false when that request
     * fails.
     */
    public KltLiveData<Boolean> interactionRedDot = new KltLiveData<>();

    /**
     * Runs only when the user is logged in and no team request is pending.
     */
    public void getTeamRedDot() {
        if (teamRedDotLoading || !LoginManager.getInstance().isLoggedIn())
            return;
        teamRedDotLoading = true;
        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        hostService.getTeamRedDot().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                teamRedDotLoading = false;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.optInt("code") == 200) {
                            // If data or interactionCard is missing, the chained call throws into
                            // the catch below and interactionRedDot keeps its value.
                            Boolean result=object.optJSONObject("data").optJSONObject("interactionCard").optBoolean("isExistUnReadMessage");
                            interactionRedDot.postValue(result);
                        }

                    } catch (Exception e) {
                        LogTool.error(getClass().getSimpleName(), "getTeamRedDot Exception:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                teamRedDotLoading = false;
                interactionRedDot.setValue(false);
                LogTool.error(getClass().getSimpleName(),"getTeamRedDot onFailure:"+ t.getMessage());
            }
        });
    }

    /**
     * Compares fresh red-dot data with the stored baseline, then saves the data as the new
     * baseline. loadRedHotCache runs first so that articleLmt and smallVideoLmt hold the stored
     * timestamps. A dot is raised only when both timestamps are positive and the server's is
     * larger: stored 100 and new 150 posts true; stored 0 on first run posts nothing but still
     * saves. A newer small-video time raises both teamRedDot and smallVideoRedDot. Empty content
     * saves nothing.
     */
    public final void cacheRedHot(String content) throws JSONException {
        if (!StringUtils.isEmpty(content)) {
            loadRedHotCache();
            String articleString = (new JSONObject(content)).optString("knowledgeCard");
            KnowledgeCardBean knowledgeCardBean = new Gson().fromJson(articleString, KnowledgeCardBean.class);
            if (knowledgeCardBean != null && knowledgeCardBean.articleLMT > 0 && articleLmt > 0
                && knowledgeCardBean.articleLMT > articleLmt) {
                knowledgeCardRedDot.postValue(true);
            }
            String smallVideoString = (new JSONObject(content)).optString("smallVideoCard");
            SmallVideoCardBean smallVideoCardBean = new Gson().fromJson(smallVideoString, SmallVideoCardBean.class);
            if (smallVideoCardBean != null && smallVideoCardBean.smallVideoLMT > 0 && smallVideoLmt > 0
                && smallVideoCardBean.smallVideoLMT > smallVideoLmt) {
                teamRedDot.postValue(true);
                smallVideoRedDot.postValue(true);
            }
            // Committed synchronously, so the next tick's comparison reads this payload as its
            // baseline.
            PreferenceUtils.saveStringCommit("main_activity",
                "cache_red_hot_key" + SchoolManager.getInstance().getSchoolId(), content);
        }
    }

    /**
     * The key includes the school id, so each school keeps its own baseline. When nothing is
     * stored, both fields are reset to 0.
     */
    public final void loadRedHotCache() throws JSONException {
        String content = PreferenceUtils.getStringValue("main_activity",
            "cache_red_hot_key" + SchoolManager.getInstance().getSchoolId(), "");
        if (!StringUtils.isEmpty(content)) {
            String articleString = (new JSONObject(content)).optString("knowledgeCard");
            KnowledgeCardBean result = new Gson().fromJson(articleString, KnowledgeCardBean.class);
            // An absent knowledgeCard key gives an empty string, which Gson parses to null, so
            // articleLmt keeps its previous value instead of being reset.
            if (result != null) {
                articleLmt = result.articleLMT;
            }
            String smallVideoString = (new JSONObject(content)).optString("smallVideoCard");
            SmallVideoCardBean smallVideoCardBean = new Gson().fromJson(smallVideoString, SmallVideoCardBean.class);
            if (smallVideoCardBean != null) {
                smallVideoLmt = smallVideoCardBean.smallVideoLMT;
            }
        } else {
            articleLmt = 0;
            smallVideoLmt = 0;
        }
    }

    /**
     * Each tick polls both red-dot sources. The tick count is ignored, and the loading flags drop
     * ticks that overlap a pending request.
     */
    public final void onTimerTick(Long aLong) {
        getRedHot();
        getTeamRedDot();
    }

    /**
     * Posts null at once if a check is already running. Otherwise it queries the platform resource
     * with the app version and a platform tag: "android-sdk" when Environment.isMobileEnabled is
     * true, else "android".
     */
    public void checkVersionUpdate() {
        if (upVersionLoading) {
            upVersionLiveData.postValue(null);
            return;
        }
        upVersionLoading = true;
        String url = Urls.Login.getAppVersionUrl();
        String version = PackageUtils.getVersionName();
        String plt = Environment.isMobileEnabled() ? "android-sdk" : "android";
        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        hostService.getPlatformResource(url, version, plt).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                upVersionLoading = false;
                UpVersionBean upVersionBean = null;
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        // Success here is resultCode 20000 read as a number, unlike the string
                        // "200000" that getNavData checks.
                        if (object.optInt("resultCode") == 20000) {
                            String dd = object.optString("data");
                            if (!StringUtils.isEmpty(dd)) {
                                UpVersionBean bean = parseUpVersion(dd);
                                String curVersion = PackageUtils.getVersionName();
                                // An upgrade is offered only when lastVersion is a valid string
                                // and PackageUtils.isOlderVersion reports the installed name as
                                // older than the trimmed lastVersion.
                                if (StringUtils.isValidString(bean.lastVersion)
                                    && PackageUtils.isOlderVersion(curVersion, bean.lastVersion.trim())) {
                                    upVersionBean = bean;
                                }
                                // Cached even when no upgrade is offered, so the latest server
                                // answer is kept.
                                CacheHelper.getInstance().putObject("version", bean);
                            }
                        }
                    } catch (Exception e) {
                        LogTool.info(getClass().getSimpleName(), e.getMessage());
                    }
                }
                // Posted on every response path; null tells observers there is no upgrade to show.
                upVersionLiveData.postValue(upVersionBean);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                upVersionLoading = false;
                upVersionLiveData.postValue(null);
                LogTool.info(getClass().getSimpleName(), t.getMessage());
            }
        });
    }

    /**
     * Stops any running timer first, so only one subscription polls. With an initial delay of 0,
     * interval fires a tick at once and then every 60 seconds, passed through RxSchedulersHelper's
     * main transformer.
     */
    public void startTimer() {
        stopTimer();
        timerDisposable = Observable.interval(0L, 60L, TimeUnit.SECONDS).compose(RxSchedulersHelper.getMainTransformer())
            .subscribe(this::onTimerTick);
    }

    /**
     * Does nothing when no timer was started or it is already disposed; timerDisposable is kept,
     * not set to null.
     */
    public void stopTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void releaseSchoolModel() {
        KltSchoolModel.getInstance().syncSchoolSwitchDefault();
    }

    /**
     * Same body as getAgreement but with signOpeType "2". The outcome is only logged, and no
     * LiveData changes.
     */
    public void postAgreementSign() {
        JSONObject body = new JSONObject();
        try {
            body.put("lang", LanguageUtils.isEnglishLanguage() ? "en-US" : "zh-CN");
            body.put("signOpeType", "2");
            body.put("primaryType", "YH");
            JSONArray array = new JSONArray();
            array.put("YS");
            array.put("FW");
            body.put("secondaryTypes", array);
        } catch (Exception e) {
            LogTool.error("MainModel", e.getMessage());
        }

        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        hostService.compareAndSignAgreement(body.toString()).enqueue(new Callback<AgreementData>() {
            @Override
            public void onResponse(Call<AgreementData> call, Response<AgreementData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                LogTool.info("MainModel", "postAgreementSign success");
            }

            @Override
            public void onFailure(Call<AgreementData> call, Throwable t) {
                LogTool.error("MainModel", t.getMessage());
            }
        });
    }

    /**
     * Signs the school convention agreement. The default language tag is sent both in the JSON
     * body and as the lang query parameter of the relative URL. Only the outcome is logged.
     */
    public void postConventionSign() {
        JSONObject body = new JSONObject();
        try {
            body.put("lang", LanguageUtils.getDefaultLanguageTag());
        } catch (Exception e) {
            LogTool.error("MainModel", e.getMessage());
        }

        IHostService hostService = RetrofitHelper.getDefault().createService(IHostService.class);
        final String url =
            "/api/assist/v2/agreement/signSchoolConventionAgreement" + "?lang=" + LanguageUtils.getDefaultLanguageTag();
        hostService.postConventionAgreement(url, body.toString()).enqueue(new Callback<ConventionAgreementData>() {
            @Override
            public void onResponse(Call<ConventionAgreementData> call, Response<ConventionAgreementData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                LogTool.info("MainModel", "postAgreementSign success");
            }

            @Override
            public void onFailure(Call<ConventionAgreementData> call, Throwable t) {
                LogTool.error("MainModel", t.getMessage());
            }
        });
    }
}
