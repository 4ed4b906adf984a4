/*
 * Fetches configuration values over Retrofit and Rx, turns the JSON replies into beans or flags,
 * and either hands results to a ResponseCallBack or stores them in SchoolManager and CacheHelper.
 * Most methods build an IConfigService request through RetrofitHelper, accept only an envelope
 * whose "code" is 200 and whose "data" is non-empty, parse "data" with Gson, and otherwise fall
 * back to null, false, "" or a built-in default. Mag host loading runs in a fixed order: read the
 * cached bean, fetch the remote value, compare versions, then deliver the winner through
 * resolveMagUrl, which substitutes a built-in default for null. Watermark loading chains the
 * school business switch check into the watermark query and posts every result to the main thread.
 */
package com.huawei.android.klt.core.utility.configproperty;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.EmptyUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.configproperty.bean.CustomCardShowConfigBean;
import com.huawei.android.klt.core.utility.configproperty.bean.KLTAppWebViewInterceptBean;
import com.huawei.android.klt.core.utility.configproperty.bean.MagUrlBean;
import com.huawei.android.klt.core.utility.configproperty.bean.QueryConfigBean;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;
import com.huawei.android.klt.core.utility.configproperty.bean.SchoolConfigForDeveloperBean;
import com.huawei.android.klt.core.utility.configproperty.bean.SchoolUEMConfigBean;
import com.huawei.android.klt.core.utility.configproperty.bean.WaterMarkConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 配置查询和校验的工具类
 */
public class ConfigHelper {
    /**
     * Both hosts are built once, at class load, by prefixing the scheme that Environment returns;
     * fetchReportUrl uses one of them as its fallback address.
     */
    public static final String complainHostDrcn = Environment.getHttpsScheme() + "complain-prod.example";
    public static final String complainHostDev = Environment.getHttpsScheme() + "complain-dev.example:28443";

    /**
     * Loads the school's watermark config only when enabled is true; false delivers null without a
     * request. If the code isn't 200 or data is empty, back is not called. A parse error or a
     * request error delivers null.
     */
    public static void queryWaterMark(String mainUrl, ResponseCallBack back, Boolean enabled) {
        if (enabled) {
            String url = mainUrl + "/api/ischool/v1/open/schools/water-mark";
            RetrofitHelper.getDefault().createService(IConfigService.class).getObservableByUrl(url).compose(RxSchedulersHelper.getMainTransformer()).subscribe(new BaseObserver<String>() {
                @Override
                public void onNext(String response) {
                    super.onNext(response);
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.optInt("code");
                        // optString returns the text of "data" whether it is a JSON string or a
                        // nested object, and Gson parses that text in either case.
                        if (code == 200 && !TextUtils.isEmpty(object.optString("data"))) {
                            WaterMarkConfig bean = new Gson().fromJson(object.optString("data"), WaterMarkConfig.class);
                            back.onResult(bean);
                        }
                    } catch (Exception e) {
                        LogTool.logError(e.getMessage());
                        back.onResult(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    back.onResult(null);
                }
            });
        } else {
            back.onResult(null);
        }
    }

    /**
     * 查询单个配置的通用方法
     *
     * @param key      配置项
     * @param callback 回调
     */
    public static void requestConfigRaw(String key, Callback<String> callback) {
        // Enqueues asynchronously and passes Retrofit's onResponse and onFailure straight to the
        // caller's callback, with no envelope check of its own.
        RetrofitHelper.getDefault().createService(IConfigService.class).getSchoolConfigs(key).enqueue(callback);
    }

    /**
     * 获取单个配置
     *
     * @param key      配置项
     * @param callback 回调
     */
    public static void queryOneConfig(String key, ResponseCallBack callback) {
        requestConfigRaw(key, new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // This reply is read as a QueryConfigBean, not as a code-checked envelope; only
                // the first entry of its data list is delivered. For data [A, B] the callback gets
                // A, while a null or empty list gives null.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        QueryConfigBean data = new Gson().fromJson(response.body(),
                                new TypeToken<QueryConfigBean>() {
                                }.getType());
                        if (data != null && data.data != null && !data.data.isEmpty()) {
                            if (callback != null) {
                                callback.onResult(data.data.get(0));
                            }
                            return;
                        }
                    } catch (JsonSyntaxException e) {
                        // Only JsonSyntaxException is caught; it falls through to the null
                        // delivery below.
                        LogTool.logThrowable(e);
                    }
                }
                if (callback != null) {
                    callback.onResult(null);
                }
            }

        });
    }

    /**
     * 解析magUrl信息
     *
     * @param magUrlBean 之前存的缓存
     * @param back       回调
     */
    public static void resolveMagUrl(MagUrlBean magUrlBean, ResponseCallBack back) {
        if (magUrlBean == null) {
            // Built-in default used when nothing is cached: version 1.0.01, "data" entries that
            // pair an originUrl prefix with a magUrlOthers path, and "matches" entries that carry
            // regexes with magUrlOthers and magUrlUpload targets.
            String localVersion = "{ \"version\": \"1.0.01\", \"magHost\": \"mag.example\", \"data\": [ { \"originUrl\": \"mag.example/api/\", \"magUrlOthers\": \"/mcloud/mag/ProxyForText/shixizhi_api/\" }, { \"originUrl\": \"mag.example/h5/\", \"magUrlOthers\": \"/mcloud/mag/ProxyForText/shixizhi_h5/\" }, { \"originUrl\": \"mag.example/utils/\", \"magUrlOthers\": \"/mcloud/mag/ProxyForText/shixizhi_utils/\" }, { \"originUrl\": \"mag.example/ihelpcenter/\", \"magUrlOthers\": \"/mcloud/mag/ProxyForText/shixizhi_ihelpcenter/\" }, { \"originUrl\": \"storage-pres.example/\", \"magUrlOthers\": \"/mcloud/mag/ProxyForText/\" }, { \"originUrl\": \"image-uat.example/tiny-lts/\", \"magUrlOthers\": \"/mcloud/mag/fg/ProxyForImage/welink_image_uat_https/\" }, { \"originUrl\": \"report.example/api/\", \"magUrlOthers\": \"/mcloud/mag/ProxyForText/shixizhi_jserror_report/\" }, { \"originUrl\": \"render-dev.example/renderTestEnv/\", \"magUrlOthers\": \"/mcloud/mag/ProxyForText/shixizhi_testenv_render/\" }, { \"originUrl\": \"image.example/tiny-lts/\", \"magUrlOthers\": \"/mcloud/mag/fg/ProxyForImage/shixizhi_tinylts_http/\" } ], \"matches\": [ { \"originUrlRegex\": \"http.*/edxs3proxy/.*\", \"magUrlRegex\": \"http.*/edxs3proxy/\", \"magUrlOthers\": \"https://mag.example/mcloud/mag/ProxyForImage/edxs3proxy/\", \"magUrlUpload\": \"https://mag.example/mcloud/mag/ProxyForUpload/edxs3proxy/\" }, { \"originUrlRegex\": \"http.*/tiny-lts/.*/images.*\", \"magUrlRegex\": \"http.*/tiny-lts\", \"magUrlOthers\": \"https://mag.example/mcloud/mag/ProxyForImage/tinyimage_lts_org/\", \"magUrlUpload\": \"https://mag.example/mcloud/mag/ProxyForUpload/tinyimage_lts_org/\" }, { \"originUrlRegex\": \"https?.*/tinyimage/.*/images.*\", \"magUrlRegex\": \"https?.*/tinyimage/\", \"magUrlOthers\": \"https://mag.example/mcloud/mag/ProxyForImage/tinyimage_lts_org/\", \"magUrlUpload\": \"https://mag.example/mcloud/mag/ProxyForUpload/tinyimage_lts_org/\" } ] }";
            Gson gson = new Gson();
            magUrlBean = gson.fromJson(localVersion, MagUrlBean.class);
            back.onResult(magUrlBean);
        } else {
            // A non-null bean passes through unchanged, so the caller receives exactly the cached
            // or server copy it supplied.
            back.onResult(magUrlBean);
        }
    }


    public static String getComplainHostDrcn() {
        return complainHostDrcn;
    }

    public static String getComplainHostDev() {
        return complainHostDev;
    }

    /**
     * 同步配置信息
     *
     * @param data json串，即服务器端下发的json格式的param参数
     */
    public static void applyConfigJson(JSONObject data) {
        // Delegates to applySchoolConfigs; keys absent from data leave the matching SchoolManager
        // values untouched.
        applySchoolConfigs(data);
    }

    /**
     * 下发magUrl
     *
     * @param magUrlBean bean
     * @param config     回调
     */
    public static void deliverMagUrl(MagUrlBean magUrlBean, ResponseCallBack config) {
        // Every mag delivery in onMagHostLoaded goes through here, so a null bean is always
        // replaced by the built-in default before it reaches back.
        resolveMagUrl(magUrlBean, config);
    }

    /**
     * 获取激活码开关信息，当前查询 app 级别
     *
     * @param callback 回调
     */
    public static void queryActivationCodeSwitch(ResponseCallBack callback) {
        // The result is the first entry of the QueryConfigBean list, or null on failure or when
        // the list is empty.
        queryOneConfig("activationCodeSwitch", callback);
    }

    /**
     * 配置的通用查询
     *
     * @param key      配置的key
     * @param type     配置的类型
     * @param callback 回调
     */
    public static void queryConfigAs(String key, Type type, ResponseCallBack callback) {
        // Unlike queryOneConfig, this uses requestConfig and a code-checked envelope, and parses
        // "data" into the caller's Type. For example, new TypeToken<List<String>>(){}.getType()
        // produces a List<String>, but the callback receives it as an unchecked Object.
        requestConfig(key, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        int resCode = res.optInt("code");
                        if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                            Gson gson = new Gson();
                            Object bean = gson.fromJson(res.optString("data"), type);
                            if (callback != null) {
                                callback.onResult(bean);
                            }
                            return;
                        }
                    } catch (JSONException | JsonSyntaxException e) {
                        LogTool.logThrowable(e);
                    }
                }
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logThrowable(t);
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * 同步配置信息的通用方法
     *
     * @param allKeys  同步的key
     * @param callback 回调
     */
    public static void syncConfigsByKeys(List<String> allKeys, ResponseCallBack callback) {
        requestConfigsByKeys(allKeys, new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logThrowable(t);
                if (callback != null) {
                    // The same empty string is delivered on every path, so it marks completion
                    // rather than success.
                    callback.onResult("");
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        JSONObject configJObj = res.optJSONObject("data");
                        int resCode = res.optInt("code");
                        if (resCode == 200 && configJObj != null) {
                            // SchoolManager is updated before the callback fires below, so the
                            // caller already sees the new values when it is notified.
                            applyConfigJson(configJObj);
                        }
                    } catch (JSONException | JsonSyntaxException e) {
                        LogTool.logThrowable(e);
                    }
                }
                if (callback != null) {
                    callback.onResult("");
                }
            }
        });
    }

    /**
     * 同步指定名称的多个配置信息
     *
     * @param allKeys  allKeys 配置keys数组，多个配置，逗号分隔
     * @param callback 回调API
     */
    public static void requestConfigsByKeys(List<String> allKeys, Callback<String> callback) {
        // Keys are joined with commas, so ["a", "b"] is sent as "a,b" and an empty list is sent as
        // "".
        RetrofitHelper.getDefault().createService(IConfigService.class).getConfigValues(String.join(",", allKeys)).enqueue(callback);
    }

    /**
     * 同步获取指定名称的配置信息
     *
     * @param configKey 配置标识
     * @param callback  回调
     */
    public static void requestConfig(String configKey, Callback<String> callback) {
        // The request is enqueued, so the callback runs later on Retrofit's callback thread.
        RetrofitHelper.getDefault().createService(IConfigService.class).getConfigValue(configKey).enqueue(callback);
    }

    /**
     * 获取自定义卡片的相关配置，需要请求后台
     *
     * @param callback 回调
     */
    public static void fetchCustomCardConfig(ResponseCallBack callback) {
        // Cleared first, so a failed or empty reply leaves null in place of an earlier config.
        SchoolManager.getInstance().setCustomCardConfig(null);
        requestConfig("app.CustomHtmlCard.show", new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The empty string only signals completion; the parsed config is read from
                // SchoolManager.
                callback.onResult("");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        int resCode = res.optInt("code");
                        if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                            Gson gson = new Gson();
                            CustomCardShowConfigBean cardBean = gson.fromJson(res.optString("data"), CustomCardShowConfigBean.class);
                            SchoolManager.getInstance().setCustomCardConfig(cardBean);
                        }
                    } catch (JSONException | JsonSyntaxException e) {
                        LogTool.logThrowable(e);
                    }
                }
                callback.onResult("");

            }
        });
    }

    /**
     * 查询学习租户列表
     */
    public static void fetchTenantList(ResponseCallBack callback) {
        requestConfig("sxz.learning.tenants", new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logThrowable(t);
                if (callback != null) {
                    callback.onResult("");
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        int resCode = res.optInt("code");
                        if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                            Gson gson = new Gson();
                            List<String> list = gson.fromJson(res.optString("data"), new TypeToken<List<String>>() {
                            }.getType());
                            // The module list is replaced only on a valid reply; unlike the custom
                            // card config, it is not cleared first, so a failure keeps the old
                            // list.
                            SchoolManager.getInstance().setModuleList(list);
                        }
                    } catch (JSONException | JsonSyntaxException e) {
                        LogTool.logThrowable(e);
                    }
                }

                if (callback != null) {
                    callback.onResult("");
                }
            }
        });
    }

    public static String getMagHostPrefix() {
        String magHostPrefix = "mag.example/mcloud/mag/ProxyForText/shixizhi_api";
        // The sit check runs before the uat check; when neither matches, the production prefix set
        // above is kept.
        if (PackageUtils.isSit()) {
            magHostPrefix = "mag-beta.example/mcloud/mag/ProxyForText/shixizhi_sit_api";
        } else if (PackageUtils.isUat()) {
            magHostPrefix = "mag-beta.example/mcloud/mag/ProxyForText/shixizhi_uat_api";
        }
        return magHostPrefix;
    }

    /**
     * 同步获取指定名称的magHost信息
     *
     * @param configKey 配置标识key 此处为 klt.app.ilearningMagHost
     * @param callback  回调
     */
    public static void requestConfigValue(String configKey, Callback<String> callback) {
        // The address depends on the build flavour through getMagHostPrefix, not on
        // RetrofitHelper's base URL. For the key klt.app.ilearningMagHost it ends in
        // "/foundation/configProperty/open/value/klt.app.ilearningMagHost".
        String url = Environment.getHttpsScheme() + getMagHostPrefix() + "/foundation/configProperty/open/value/" + configKey;
        RetrofitHelper.getDefault().createService(IConfigService.class).getCallByUrl(url).enqueue(callback);
    }

    /**
     * 异步加载mag域名信息
     */
    public static void loadMagUrlAsync(ResponseCallBack back) {
        // KltAsyncTask runs getCachedMagHost as the callable and passes its result on to
        // onMagHostLoaded with the same back.
        KltAsyncTask.getInstance().runCallable(ConfigHelper::getCachedMagHost, o -> onMagHostLoaded(back, o));
    }

    public static Object getCachedMagHost() {
        CacheHelper cacheHelper = CacheHelper.getInstance();
        // Returns whatever CacheHelper holds under this key, which may be null when nothing has
        // been cached yet.
        return cacheHelper.getObject("klt.app.ilearningMagHost");
    }

    public static void onMagHostLoaded(ResponseCallBack back, Object magO) {
        // The cast requires that this cache key only ever holds a MagUrlBean; null passes the cast
        // and later selects the built-in default.
        MagUrlBean magUrl = (MagUrlBean) magO;
        requestConfigValue("klt.app.ilearningMagHost", new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logThrowable(t);
                // On network failure the cached bean is delivered, or the default when nothing was
                // cached.
                deliverMagUrl(magUrl, back);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        int resCode = res.optInt("code");
                        if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                            Gson gson = new Gson();
                            // The server copy is taken only when nothing is cached, or the cached
                            // version differs. An equal cached version keeps the cached copy.
                            MagUrlBean bean = gson.fromJson(res.optString("data"), MagUrlBean.class);
                            // 一样无需再次下发缓存
                            if (magUrl == null || !TextUtils.equals(magUrl.version, bean.version)) {
                                // cache it
                                ThreadExecutor.getInstance().execute(() -> {
                                    CacheHelper cacheHelper1 = CacheHelper.getInstance();
                                    cacheHelper1.putObject("klt.app.ilearningMagHost", bean);
                                });
                                // Delivers the server copy and returns, so the fallback delivery
                                // at the end is skipped.
                                deliverMagUrl(bean, back);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        LogTool.logThrowable(e);
                    }
                }
                // Reached on a failed response, a non-200 code, empty data, a parse error or an
                // equal version; it delivers the cached copy, or the default when nothing was
                // cached.
                deliverMagUrl(magUrl, back);
            }
        });
    }

    /**
     * 获取反馈接口地址
     *
     * @param back 回调
     */
    public static void fetchReportUrl(ResponseCallBack back) {
        requestConfig("appReportUrl", new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failure picks the fixed host by build type: the production host when
                // isProduction is true, otherwise the dev host.
                String bean = PackageUtils.isProduction() ? getComplainHostDrcn() : getComplainHostDev();
                back.onResult(bean);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String bean = PackageUtils.isProduction() ? getComplainHostDrcn() : getComplainHostDev();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        int resCode = res.optInt("code");
                        if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                            JSONObject data = new JSONObject(res.optString("data"));
                            // The server value replaces the fallback only when present: data
                            // {"reportProductionUrl": "u"} yields "u", while data {} keeps the
                            // fixed host chosen above.
                            bean = data.optString("reportProductionUrl", bean);
                        }
                    } catch (Exception e) {
                        LogTool.logThrowable(e);
                    }
                }
                back.onResult(bean);
            }
        });
    }

    /**
     * 获取ai大搜索相关配置
     *
     * @param callback 回调
     */
    public static void fetchAiDeepSearchConfig(ResponseCallBack callback) {
        requestConfig("klt.ai.aiDeepSearchConfig", new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failure is only logged; the callback is not invoked, and neither is it for a
                // non-200 code or empty data.
                LogTool.logThrowable(t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        int resCode = res.optInt("code");
                        if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                            Gson gson = new Gson();
                            List<SchoolUEMConfigBean> beanList = gson.fromJson(res.optString("data"), new TypeToken<List<SchoolUEMConfigBean>>() {
                            }.getType());
                            // Only the first bean of the list is delivered; an empty or null list
                            // delivers null.
                            SchoolUEMConfigBean schoolUEMConfigBean = !EmptyUtils.isEmpty(beanList) ? beanList.get(0) : null;
                            callback.onResult(schoolUEMConfigBean);
                        }
                    } catch (JSONException | JsonSyntaxException e) {
                        LogTool.logThrowable(e);
                    }
                }
            }
        });
    }

    /**
     * 校验当前租户是否在 videoPusCustom 配置的租户列表中
     *
     * @param callback 回调
     */
    public static void checkVideoPusTenant(ResponseCallBack callback) {
        // Without a callback there is nothing to report, so no request is made.
        if (callback == null) {
            return;
        }
        requestConfig("videoPusCustom.tenantId.ma", new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onResult(false);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                boolean isTenant = false;
                // The body is not null-checked here; a null body makes the JSONObject constructor
                // throw, which is caught below and leaves isTenant false.
                if (response.isSuccessful()) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        int resCode = res.optInt("code");
                        if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                            // With a raw ArrayList, Gson keeps JSON strings as String but turns
                            // numbers into Double, so only string ids can equal the school id.
                            ArrayList<String> tenantIdList = new Gson().fromJson(res.optString("data"), ArrayList.class);
                            String tenantId = SchoolManager.getInstance().getSchoolId();
                            if (tenantIdList != null && !tenantIdList.isEmpty() && !StringUtils.isEmpty(tenantId)) {
                                // Example: data ["t1", "t2"] with school id "t2" gives true; an
                                // empty school id gives false without checking the list.
                                isTenant = tenantIdList.contains(tenantId);
                            }
                        }
                    } catch (Exception e) {
                        LogTool.logThrowable(e);
                    }
                }
                callback.onResult(isTenant);
            }
        });
    }

    /**
     * 查询并获取水印配置信息
     *
     * @param mainUrl        mainUrl
     * @param schoolConfigId 学校配置 id
     * @param configCallBack 回调
     */
    public static void fetchWaterMarkConfig(String mainUrl, String schoolConfigId, ResponseCallBack configCallBack) {
        // Returns silently: the callback is never invoked when schoolConfigId is empty.
        if (configCallBack == null || TextUtils.isEmpty(schoolConfigId)) {
            return;
        }
        ResponseCallBack<WaterMarkConfig> callBackMainSafe = new ResponseCallBack<WaterMarkConfig>() {
            @Override
            public void onResult(WaterMarkConfig data) {
                // Every watermark result, including null, is posted to the main thread before
                // reaching configCallBack.
                ThreadExecutor.getInstance().postToMainThread(() -> deliver(configCallBack, data));
            }

            private static void deliver(ResponseCallBack configCallBack, WaterMarkConfig data) {
                configCallBack.onResult(data);
            }
        };

        // The order is fixed: the switch check runs first, and its Boolean becomes
        // queryWaterMark's enabled flag, so a closed switch delivers null without a second
        // request.
        checkSchoolBusinessSwitch(mainUrl, schoolConfigId, status -> queryWaterMark(mainUrl, callBackMainSafe, (Boolean) status));
    }

    /**
     * 针对校园级查询具体某个配置的开关情况，仅限数字型配置，0-关闭，1-开启
     *
     * @param mainUrl        mainUrl
     * @param schoolConfigId 校园配置 id
     * @param callback       回调
     */
    public static void checkSchoolBusinessSwitch(String mainUrl, String schoolConfigId, ResponseCallBack callback) {
        // A missing callback or id means no request is made and nothing is reported.
        if (callback == null || TextUtils.isEmpty(schoolConfigId)) {
            return;
        }

        ResponseCallBack<Boolean> backMainSafe = new ResponseCallBack<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                // ensure callback execute in main thread
                ThreadExecutor.getInstance().postToMainThread(() -> deliver(callback, data));
            }

            // Runs on the main thread because onResult posts it there.
            private static void deliver(ResponseCallBack callback, Boolean status) {
                callback.onResult(status);
            }
        };

        // The config map is fetched for the whole school, and the single schoolConfigId entry is
        // picked out below.
        String schoolConfigUrl = mainUrl + "/api/ischool/v1/open/school-business-configs";
        RetrofitHelper.getDefault().createService(IConfigService.class)
                .getObservableForUrl(schoolConfigUrl)
                .compose(RxSchedulersHelper.getMainTransformer())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws when "data" is missing, which sends false through
                            // the catch; "data" may be a JSON object or a string that holds one.
                            JSONObject data = new JSONObject(object.getString("data"));
                            // 默认为关闭
                            boolean rst = data.optString(schoolConfigId, "-1").equals("1");
                            backMainSafe.onResult(rst);
                        } catch (Exception e) {
                            LogTool.logError(e.getMessage());
                            backMainSafe.onResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        backMainSafe.onResult(false);
                    }
                });
    }

    /**
     * 按当前语言获取 XTGY 标题配置
     *
     * @param callback 回调
     */
    public static void fetchXtgyTitle(ResponseCallBack callback) {
        boolean isChinese = LanguageUtils.isChineseLanguage();
        // The key is chosen from the current language, Chinese or otherwise, and the first
        // matching config entry, or null, is delivered.
        queryOneConfig(isChinese ? "XTGY_TITLE_CN" : "XTGY_TITLE_EN", callback);
    }

    /**
     * 解析配置信息
     *
     * @param data json格式
     */
    public static void applySchoolConfigs(JSONObject data) {
        // Every key is optional: optString returns "" for a missing key, so that block is skipped
        // and the SchoolManager value is left as it was.
        String schoolConfigForDeveloper = data.optString("schoolConfigForDeveloper");
        if (!TextUtils.isEmpty(schoolConfigForDeveloper)) {
            // Gson errors are not caught here; when called from syncConfigsByKeys they are caught
            // there, and any keys after the failing one are then not applied.
            SchoolConfigForDeveloperBean fdEntity = new Gson().fromJson(
                    schoolConfigForDeveloper, SchoolConfigForDeveloperBean.class);
            if (fdEntity != null) {
                SchoolManager.getInstance().setMaxRequestsPerHost(fdEntity.maxRequestsPerHostForAndroid);
            }
        }

        String internalDomainStr = data.optString("klt.internalDomain.list");
        if (!TextUtils.isEmpty(internalDomainStr)) {
            // Parsed as a JSON array of strings, e.g. ["a.com", "b.com"], and stored through
            // setCourseList.
            List<String> domainStrList = new Gson().fromJson(internalDomainStr, new TypeToken<List<String>>() {
            }.getType());
            SchoolManager.getInstance().setCourseList(domainStrList);
        }

        String hideNativeNavigation = data.optString("app.webview.hideNativeNavigationBar");
        if (!TextUtils.isEmpty(hideNativeNavigation)) {
            // Also a JSON array of strings, stored through setDomainList.
            List<String> hideNativeNavigationBarList = new Gson().fromJson(hideNativeNavigation, new TypeToken<List<String>>() {
            }.getType());
            SchoolManager.getInstance().setDomainList(hideNativeNavigationBarList);
        }

        String intercept = data.optString("app.webview.intercept");
        if (!TextUtils.isEmpty(intercept)) {
            // Only the goBack list of the intercept bean is stored; its other fields are not read
            // here.
            KLTAppWebViewInterceptBean bean = new Gson().fromJson(intercept, KLTAppWebViewInterceptBean.class);
            SchoolManager.getInstance().setTypeList(bean.goBack);
        }
    }
}
