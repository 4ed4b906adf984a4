/*
 * Gathers school and tenant information for the login flow and publishes each result through its
 * own LiveData field. Most methods call ISchoolService directly and post the body on success or
 * null on failure. loadSchoolDomain and loadDomainSwitch instead delegate to the KltSchoolModel
 * created in the constructor and post its answers through the post helpers. The bulletin config is
 * fetched with a build-dependent file path and a minute-rounded version, and goes either to
 * bulletinConfigLive or to any ResponseCallBack. Each request is independent, so methods may be
 * called in any order and replies arrive asynchronously.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.service.ISchoolService;
import com.huawei.android.klt.widget.school.KltSchoolModel;
import com.huawei.android.klt.widget.school.bean.SchoolDomainData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择学校相关信息ViewModel
 *
 */
public class SchoolViewModel extends BaseViewModel {
    /**
     * Log tag, which resolves to "SchoolViewModel".
     */
    private static final String TAG = SchoolViewModel.class.getSimpleName();

    /**
     * Created once per ViewModel, unlike the shared KltSchoolModel.getInstance() that
     * UserViewModel.setSchoolFlag uses.
     */
    public final KltSchoolModel schoolModel;

    /**
     * school
     */
    public KltLiveData<StatusBean> schoolStatusLive;
    /**
     * Set by loadSchoolDomain with whatever KltSchoolModel returns for the URL.
     */
    public KltLiveData<SchoolDomainData> schoolDomainLive;
    public KltLiveData<SchoolBean> schoolBeanLive;
    /**
     * Both of these hold SchoolData: schoolDataLive is filled by the config-based lookup in
     * fetchSchoolData, and tenantDataLive by fetchTenantData.
     */
    public KltLiveData<SchoolData> schoolDataLive;
    public KltLiveData<SchoolData> tenantDataLive;
    /**
     * Set by loadDomainSwitch with the Boolean that KltSchoolModel returns for the cross-school
     * check.
     */
    public KltLiveData<Boolean> domainSwitchLive;
    /**
     * Set only through loadBulletin; calling fetchBulletinConfig directly with another callback
     * bypasses it.
     */
    public KltLiveData<KLTBulletinConfig> bulletinConfigLive;

    /**
     * Every LiveData is created here, so observers can attach right after construction, before any
     * request has run.
     */
    public SchoolViewModel() {
        schoolModel = new KltSchoolModel();
        schoolStatusLive = new KltLiveData<>();
        schoolDomainLive = new KltLiveData<>();
        schoolBeanLive = new KltLiveData<>();
        schoolDataLive = new KltLiveData<>();
        tenantDataLive = new KltLiveData<>();
        domainSwitchLive = new KltLiveData<>();
        bulletinConfigLive = new KltLiveData<>();
    }

    /**
     * 提交学校名称
     */
    public void submitStatus(String schoolName) {
        ISchoolService schoolSever = RetrofitHelper.getDefault().createService(ISchoolService.class);
        schoolSever.checkSchoolName(schoolName).enqueue(new Callback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable e) {
                // Null tells observers the name check failed, and the error text is also shown as
                // a toast.
                schoolStatusLive.postValue(null);
                Utils.showToast(getApplication(), e.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                StatusBean result = response.body();
                // The body is turned back into JSON and checked by
                // HttpUtil.isNotLoggedOutElsewhere. When that check fails, a successful HTTP reply
                // still posts null, the same signal as a network failure.
                if (HttpUtil.isNotLoggedOutElsewhere(ParserUtils.toJson2(result))) {
                    schoolStatusLive.postValue(result);
                } else {
                    schoolStatusLive.postValue(null);
                }
            }
        });
    }

    /**
     * 加载公告
     */
    public void loadBulletin() {
        // The cast also covers the null from a failed fetch, so a failure posts null to
        // bulletinConfigLive.
        fetchBulletinConfig(responseObj -> postBulletinConfig((KLTBulletinConfig) responseObj));
    }

    /**
     * 使用Retrofit2请求
     */
    public void fetchBulletinConfig(ResponseCallBack callBack) {
        // Production keeps the Environment path only in a release build and otherwise uses the
        // debug pro file. SIT and UAT builds always use their own debug files, and any other build
        // keeps the Environment path.
        String path = Environment.getBulletinPopupConfig();
        if (PackageUtils.isProduction()) {
            if (!Environment.isReleaseBuild()) {
                path = "BulletinPopupConfig_Debug_Pro.json";
            }
        } else if (PackageUtils.isSit()) {
            path = "BulletinPopupConfig_Debug_Sit.json";
        } else if (PackageUtils.isUat()) {
            path = "BulletinPopupConfig_Debug_Uat.json";
        }
        // Integer division rounds the current time down to a whole minute, expressed in seconds.
        // For example, 1,700,000,123,456 ms becomes 1,700,000,123 s, then 28,333,335 min, then
        // 1,700,000,100. Requests made within the same minute therefore send the same version.
        long version = System.currentTimeMillis() / 1000 / 60 * 60;
        ISchoolService schoolSever = RetrofitHelper.getDefault().createService(ISchoolService.class);
        schoolSever.getStartPopup(path, version).enqueue(new Callback<KLTBulletinConfig>() {
            @Override
            public void onFailure(Call<KLTBulletinConfig> call, Throwable e) {
                // The callback may be null; the request still runs, but its result is dropped.
                if (callBack != null) {
                    callBack.onResult(null);
                }
                LogTool.logError(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call<KLTBulletinConfig> call, Response<KLTBulletinConfig> response) {
                if (!isResponseSuccessful(response)) {
                    // A non-successful response reuses the failure path, so the callback sees null
                    // and the error is logged.
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                if (callBack != null) {
                    callBack.onResult(response.body());
                }
            }
        });
    }

    /**
     * 获取学校信息
     */
    public void fetchSchoolInfo() {
        ISchoolService schoolSever = RetrofitHelper.getDefault().createService(ISchoolService.class);
        // This endpoint returns raw text, which is parsed here rather than by Retrofit.
        schoolSever.getLastSchoolDetail().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable e) {
                schoolBeanLive.postValue(null);
                LogTool.logError(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                String strInfo = response.body();
                SchoolBean data = (SchoolBean) ParserUtils.parseObject(strInfo, SchoolBean.class);
                // When parsing yields null, an empty SchoolBean is posted instead, so observers
                // get null only from the failure path.
                if (data == null) {
                    data = new SchoolBean();
                }
                schoolBeanLive.postValue(data);
            }
        });
    }

    /**
     * 通过Config获取学校域名接口
     */
    public void fetchSchoolData() {
        ISchoolService schoolSever = RetrofitHelper.getDefault().createService(ISchoolService.class);
        // Posts the config-based school data without the empty-object fallback that
        // fetchSchoolInfo applies.
        schoolSever.getJumpSchoolFromConfig().enqueue(new Callback<SchoolData>() {
            @Override
            public void onFailure(Call<SchoolData> call, Throwable e) {
                schoolDataLive.postValue(null);
                LogTool.logError(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolData> call, Response<SchoolData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                schoolDataLive.postValue(response.body());
            }
        });
    }

    /**
     * 使用链接加载学校域名地址
     */
    public void loadSchoolDomain(String url) {
        // The URL goes straight to KltSchoolModel, and its reply reaches schoolDomainLive through
        // postSchoolDomain.
        schoolModel.fetchSchoolDomain(url, responseObj -> postSchoolDomain(responseObj));
    }

    /**
     * 获取学校数据
     */
    public void fetchTenantData() {
        ISchoolService schoolSever = RetrofitHelper.getDefault().createService(ISchoolService.class);
        // Follows the same pattern as fetchSchoolData but uses the school details endpoint and
        // posts to tenantDataLive.
        schoolSever.getSchoolDetails().enqueue(new Callback<SchoolData>() {
            @Override
            public void onFailure(Call<SchoolData> call, Throwable e) {
                tenantDataLive.postValue(null);
                LogTool.logError(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolData> call, Response<SchoolData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                tenantDataLive.postValue(response.body());
            }
        });
    }

    /**
     * 进行跨校登录
     *
     * @param id 学校id
     */
    public void loadDomainSwitch(String id) {
        // The id goes to KltSchoolModel.checkSchoolUnion, and its Boolean answer is posted to
        // domainSwitchLive.
        schoolModel.checkSchoolUnion(id, responseObj -> postDomainSwitch(responseObj));
    }

    /**
     * These three helpers are the only places where the callback-based loads write to their
     * LiveData.
     */
    public final void postBulletinConfig(KLTBulletinConfig bulletinConfig) {
        bulletinConfigLive.postValue(bulletinConfig);
    }

    public final void postSchoolDomain(SchoolDomainData schoolDomainData) {
        schoolDomainLive.postValue(schoolDomainData);
    }

    public final void postDomainSwitch(Boolean domainSwitch) {
        domainSwitchLive.postValue(domainSwitch);
    }
}
