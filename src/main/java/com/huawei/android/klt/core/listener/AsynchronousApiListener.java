/*
 * Collects outcomes of named API calls registered with addApi and reports one combined code and
 * message to an OnResultCallback. Each apiSucceeded or apiFailed call updates the matching entry
 * and then calls notifyResult. notifyResult stays silent until every entry has a result, then
 * fires on that report and on every later one.
 */
package com.huawei.android.klt.core.listener;

import com.huawei.android.klt.core.log.LogTool;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AsynchronousApiListener {
    public OnResultCallback callback;
    public Map<String, KltApiInfo> apis = new HashMap();
    /**
     * Set by any report for an unregistered name and never cleared, so every later notification
     * reports -1.
     */
    public boolean hasError = false;

    public AsynchronousApiListener(OnResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public void addApi(KltApiInfo kltApiInfo) {
        if (kltApiInfo == null) {
            return;
        }
        // Names are unique keys: a second entry with the same name is logged and dropped, and the
        // first is kept.
        if (!this.apis.containsKey(kltApiInfo.getApiName())) {
            this.apis.put(kltApiInfo.getApiName(), kltApiInfo);
        } else {
            LogTool.logError("AsynchronousApiListener ERROR, addApi failure:" + kltApiInfo.getApiName());
        }
    }

    public void apiFailed(KltApiInfo kltApiInfo, String message) {
        // The outcome is recorded on the registered entry found by name, not on the object passed
        // in.
        if (this.apis.containsKey(kltApiInfo.getApiName())) {
            KltApiInfo registeredInfo = this.apis.get(kltApiInfo.getApiName());
            Objects.requireNonNull(registeredInfo);
            registeredInfo.setError(message);
        } else {
            this.hasError = true;
        }
        notifyResult();
    }

    public void apiSucceeded(KltApiInfo kltApiInfo) {
        if (this.apis.containsKey(kltApiInfo.getApiName())) {
            KltApiInfo registeredInfo = this.apis.get(kltApiInfo.getApiName());
            Objects.requireNonNull(registeredInfo);
            registeredInfo.setSuccess();
        } else {
            this.hasError = true;
        }
        notifyResult();
    }

    public final void notifyResult() {
        if (this.callback == null) {
            return;
        }
        if (this.hasError) {
            this.callback.onResult(-1, "api listener err");
            return;
        }
        StringBuilder errMsg = new StringBuilder();
        int code = 0;
        // Example: with A and B registered, A's success returns early. B's failure then yields -1
        // and "  B err:" plus its message.
        for (Map.Entry<String, KltApiInfo> entry : this.apis.entrySet()) {
            KltApiInfo value = entry.getValue();
            // report only once every registered api has a result
            if (!value.hasResult()) {
                return;
            }
            if (value.getCode() != 0) {
                errMsg.append("  ").append(value.getApiName()).append(" err:").append(value.getErrorMessage());
                code = -1;
            }
        }
        this.callback.onResult(code, code == -1 ? errMsg.toString() : "success");
    }
}
