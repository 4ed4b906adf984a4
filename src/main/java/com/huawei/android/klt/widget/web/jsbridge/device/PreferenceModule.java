/*
 * Lets web pages save and read string values in the "preferences_klt" preference store, restricted
 * to keys listed in allowedKeys. The set call writes the value and echoes the request parameters
 * back. The get call returns an object mapping the key to its stored value. Both calls check the
 * key with isAllowedKey first and answer "-1"/"failed" with "{}" for any other key.
 */
package com.huawei.android.klt.widget.web.jsbridge.device;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js bridge: 存取K-V
 */
public class PreferenceModule extends BaseJsApi {
    /**
     * Kvs白名单
     */
    public final String[] allowedKeys = {"kltCertificateHintKey"};

    public PreferenceModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public String[] getApiNames() {
        return new String[]{"setObjectWithUserDefaults", "getObjectWithUserDefaults"};
    }

    @Override
    public void invoke(String methodName, KltJsCallbackBean bean) {
        // Without an api context, the call returns without any callback.
        if (apiContext == null) {
            return;
        }
        switch (methodName) {
            case "setObjectWithUserDefaults": {
                // optString yields an empty string when "key" is absent; that never matches the
                // allow list, so the call fails.
                String key = bean.paramJson.optString("key");
                // A missing "value" is saved as an empty string.
                String value = bean.paramJson.optString("value");
                if (isAllowedKey(key)) {
                    PreferenceUtils.saveStringCommit("preferences_klt", key, value);
                    // The reply echoes the request parameters instead of reading the stored value
                    // back.
                    callbackSuccess(bean, "0", "success", bean.paramJson.toString());
                } else {
                    //此处抛给js调用失败
                    callbackSuccess(bean, "-1", "failed", "{}");
                }
            }
            break;
            case "getObjectWithUserDefaults": {
                String key = bean.paramJson.optString("key");
                if (isAllowedKey(key)) {
                    // A key that has never been written reads as "", e.g.
                    // {"kltCertificateHintKey":""}.
                    String value = PreferenceUtils.getStringValue("preferences_klt", key, "");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The requested key itself becomes the JSON property name of the reply.
                        jsonObject.putOpt(key, value);
                        callbackSuccess(bean, "0", "success", jsonObject.toString());
                    } catch (JSONException e) {
                        LogTool.error(tag, e.getMessage());
                    }
                } else {
                    //此处抛给js调用失败
                    callbackSuccess(bean, "-1", "failed", "{}");
                }
            }
            break;
            // Method names that are not handled here get no callback.
            default:
                break;
        }
    }

    /**
     * Matching is exact and case-sensitive. A null key returns false, because String.equals(null)
     * is false.
     */
    public final boolean isAllowedKey(String key) {
        for (String item : allowedKeys) {
            if (item.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
