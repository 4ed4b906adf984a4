/*
 * Reports the running app's name, version and a set of bundle versions to a server, but only when
 * the app name or version differs from what was last confirmed. checkAndUpload compares the
 * current values with those kept through SPUtils. It then collects bundle versions by reading each
 * listed class's VERSION_NAME field through reflection and posts them as JSON. The stored name and
 * version are overwritten only after the server answers with resultCode "1" or "2", so a failed or
 * rejected upload is retried on the next call.
 */
package com.huawei.hae.mcloud.bundle.base.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.StringCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.ReflectUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class VersionHelper {

    public static final String TAG = "VersionHelper";

    /**
     * Eagerly created shared instance that getInstance returns; the field is public and not final,
     * so it can be reassigned from outside.
     */
    public static VersionHelper sHelper = new VersionHelper();

    // pairs of bundle name and the class holding its VERSION_NAME
    public String[] mNeedChecks = new String[] {
            "base",
            "com.huawei.hae.mcloud.bundle.base.util.Constants",
            "mdm",
            "com.huawei.hae.lark.mdm.MDMConstants",
            "barcode",
            "com.huawei.hae.mcloud.bundle.barcode.utils.BarcodeConstants",
            "edm",
            "com.huawei.hae.mcloud.bundle.edm.EDMConstants",
            "AuroraRuntime",
            "com.huawei.his.lib.internal.MPRuntimeConstant"
    };

    /**
     * Builds the JSON request body with the app fields at the top level and bundleList as an array
     * of {bundleName, bundleVersion} objects, one per entry in versions. Array order follows the
     * map's iteration order, which for a HashMap is unspecified; an empty map yields an empty
     * array.
     */
    private String body(String appName, String versionName, Map<String, String> versions) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("appName", appName);
        map.put("packageName", AppUtils.getContext().getPackageName());
        map.put("versionCode", AppUtils.getVersionCode());
        map.put("platForm", "Android");
        map.put("appVersion", versionName);
        // Java cannot create an array of a generic type, so a raw HashMap array is allocated and
        // cast; its length equals versions.size(), so the loop below fills every slot.
        HashMap<String, String>[] versionMap = (HashMap<String, String>[]) new HashMap[versions.size()];
        map.put("bundleList", versionMap);

        int i = 0;
        for (Map.Entry<String, String> entry : versions.entrySet()) {
            versionMap[i] = new HashMap<String, String>();
            versionMap[i].put("bundleName", entry.getKey());
            versionMap[i].put("bundleVersion", entry.getValue());
            i++;
        }

        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static VersionHelper getInstance() {
        return sHelper;
    }

    private Map<String, String> getVersions() {
        Map<String, String> versions = new HashMap<String, String>();

        // mNeedChecks holds name/class pairs, so pair i sits at indexes 2i and 2i+1; with the ten
        // entries shown, size is 5, and i = 2 reads the class at index 5 and stores its version
        // under "barcode" from index 4. A trailing odd entry would be dropped by the integer
        // division.
        int size = mNeedChecks.length / 2;
        for (int i = 0; i < size; i++) {
            String versionName = ReflectUtils.getFiledValue(mNeedChecks[i * 2 + 1], "VERSION_NAME");
            // Bundles whose VERSION_NAME comes back null or empty are left out of the report
            // rather than sent with a blank version.
            if (!TextUtils.isEmpty(versionName)) {
                versions.put(mNeedChecks[i * 2], versionName);
            }
        }

        return versions;
    }

    /**
     * On a first run nothing is stored, so any non-empty name or version counts as a difference;
     * an empty current name or version is never treated as a change by itself.
     */
    private synchronized boolean hasDiff(String appName, String appVersion) {
        String localAppName = SPUtils.getString(AppUtils.getContext(), "_appName", null);
        String localAppVersion = SPUtils.getString(AppUtils.getContext(), "_appVersion", null);

        if (!TextUtils.isEmpty(appName) && !appName.equals(localAppName)) {
            return true;
        }

        return !TextUtils.isEmpty(appVersion) && !appVersion.equals(localAppVersion);
    }

    private synchronized void saveVersion(String appVersion, String appName) {
        SPUtils.put("_appVersion", appVersion);
        SPUtils.put("_appName", appName);
    }

    private void upload(final String appName, final String appVersion, final Map<String, String> versions) {
        MLog.p(TAG, "start upload versions:" + appName + ", " + appVersion + ", " + versions);
        Network.post(url(), null, body(appName, appVersion, versions), new StringCallback() {
            @Override
            public void onFailure(int code, String message) {
                MLog.p(TAG, "code:" + code + ", message:" + message);
            }

            @Override
            public void onSuccess(Map<String, String> header, String response) {
                MLog.p(TAG, response);
                try {
                    Gson gson = new Gson();
                    Map result = gson.fromJson(response, Map.class);
                    if (result != null) {
                        Object code = result.get("resultCode");
                        // resultCode must arrive as a JSON string: Gson turns JSON numbers in a
                        // raw Map into Double values, which never equal these strings.
                        if ("1".equals(code) || "2".equals(code)) {
                            saveVersion(appVersion, appName);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    MLog.w(TAG, "", e);
                }
            }
        });
    }

    private String url() {
        return AppUtils.getHostUrl() + "/ProxyForText/mamservice/rest/LarkBundle/reportBundleInfo";
    }

    /**
     * Called after successful logins; when name and version match the stored ones, no reflection
     * or network work is done.
     */
    public void checkAndUpload() {
        String appName = AppUtils.getAppName();
        String appVersion = AppUtils.getVersionName();

        if (hasDiff(appName, appVersion)) {
            Map<String, String> versions = getVersions();
            upload(appName, appVersion, versions);
        }
    }

}
