/*
 * Sends account requests for the settings screen and checks for a newer app version. logout and
 * cancelService only log whether their call returned or failed. checkVersion picks an endpoint
 * path by deployment mode and parses the JSON reply by hand into an UpVersionBean. It fills the
 * bean's description list through setDescriptions and parseDescriptions. It posts the bean to
 * upVersionLiveData only for resultCode 20000 with non-empty data, and only when
 * PackageUtils.isOlderVersion returns true for the installed version against lastVersion.
 */
package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.me.service.IMeService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 检查版本更新
 */
public class MeSettingViewModel extends BaseViewModel {
    private static final String TAG = "MeSettingViewModel";
    /**
     * Gets a value only from checkVersion's newer-version path; failures, other result codes and
     * parse errors leave it unchanged.
     */
    public KltLiveData<MeSettingViewModel.UpVersionBean> upVersionLiveData = new KltLiveData<>();

    /**
     * phoneId goes straight to the service; the response body is never read and no live data
     * changes.
     */
    public void logout(final String phoneId) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);

        Call<String> call = service.logout(phoneId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.info(TAG, "logout onFailure");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogTool.info(TAG, "logout onResponse");
            }
        });
    }

    /**
     * 取消服务：撤回当前用户对服务协议的同意。与 logout 一样只记录结果。
     */
    public void cancelService(String userId) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        service.cancelAgreementSign(userId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.info(TAG, "cancelService onFailure");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogTool.info(TAG, "cancelService onResponse");
            }
        });
    }

    public void checkVersion() {
        String mUrlApi = "";
        boolean isPrivateDeploy = Environment.isPrivateDeployEnabled();
        if (isPrivateDeploy) {
            mUrlApi = "api/school/api-app-info/files/v1/open/version";
        } else {
            mUrlApi = "api/common/api-app-info/files/v1/open/version";
        }
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);

        // Both paths start without a slash, so the separator is added here. For example, a base X
        // with private deployment off yields X/api/common/api-app-info/files/v1/open/version.
        Call<String> call = service.getByUrl(Environment.getApiUrl() + "/" + mUrlApi);

        call.enqueue(new Callback<String>() {
            // A network failure posts nothing, so observers get no update at all.
            @Override
            public void onFailure(Call<String> call, Throwable t) {}

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject object1 = new JSONObject(response.body());
                        int resultCode = object1.optInt("resultCode");
                        // Any other resultCode ends the callback silently, including a missing
                        // one, which optInt reads as 0.
                        if (resultCode == 20000) {
                            String data = object1.optString("data");
                            if (!StringUtils.isEmpty(data)) {
                                UpVersionBean upVersionBean = new UpVersionBean();
                                // Each field is read with optString, so a missing key becomes an
                                // empty string rather than an error.
                                upVersionBean.url = new JSONObject(data).optString("url");
                                upVersionBean.fileName = new JSONObject(data).optString("fileName");
                                upVersionBean.isClientVersionValid =
                                    new JSONObject(data).optString("isClientVersionValid");
                                upVersionBean.isForcibleUpgrade = new JSONObject(data).optString("isForcibleUpgrade");
                                upVersionBean.lastVersion = new JSONObject(data).optString("lastVersion");
                                String descriptions = new JSONObject(data).optString("versionDescription");
                                // parseDescriptions throws JSONException when versionDescription
                                // is not a JSON array. The outer catch swallows it, so no bean is
                                // posted even if a newer version exists.
                                if (StringUtils.isValidString(descriptions)) {
                                    setDescriptions(MeSettingViewModel.this, upVersionBean, descriptions);
                                }
                                // The bean is posted only when lastVersion passes isValidString
                                // and isOlderVersion returns true for the installed version name
                                // against the trimmed lastVersion. Trimming keeps surrounding
                                // spaces in the server string out of the comparison.
                                if (StringUtils.isValidString(upVersionBean.lastVersion) &&
                                    PackageUtils.isOlderVersion(PackageUtils.getVersionName(),
                                        upVersionBean.lastVersion.trim())) {
                                    upVersionLiveData.postValue(upVersionBean);
                                }
                            }
                        }
                    } catch (Exception e) {}
                }
            }
        });
    }

    /**
     * Keeps the version reply as raw strings, including isForcibleUpgrade and
     * isClientVersionValid, which are not converted to booleans. descriptionDatas stays null
     * unless a non-empty description array was parsed.
     */
    public static class UpVersionBean implements Serializable {
        private static final long serialVersionUID = 8297856687943504312L;
        public String fileName;
        public String isClientVersionValid;
        public String isForcibleUpgrade;
        public String lastVersion;
        public String url;
        public List<String> descriptionDatas;
    }

    /**
     * Static bridge called from the anonymous callback. It only forwards to parseDescriptions on
     * the given instance and lets its JSONException propagate.
     */
    public static void setDescriptions(MeSettingViewModel meSettingViewModel, UpVersionBean upVersionBean,
        String descriptions) throws JSONException {
        meSettingViewModel.parseDescriptions(upVersionBean, descriptions);
    }

    /**
     * Keeps the non-empty entries in array order and replaces bean.descriptionDatas with them; an
     * empty array leaves the field as it was. For example, ["Fix crash", "", "New UI"] yields the
     * two-item list ["Fix crash", "New UI"].
     */
    public final void parseDescriptions(UpVersionBean bean, String descriptions) throws JSONException {
        JSONArray array = new JSONArray(descriptions);
        if (array.length() > 0) {
            List<String> descriptionList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                if (!StringUtils.isEmpty(array.optString(i))) {
                    descriptionList.add(array.optString(i));
                }
            }
            bean.descriptionDatas = descriptionList;
        }
    }
}
