/*
 * Holds one API call's name and status code: -1 after setError, 0 after setSuccess. Each setter
 * overwrites the code, so the last call wins, and setSuccess leaves any earlier error message in
 * place.
 */
package com.huawei.android.klt.core.listener;

public class KltApiInfo {
    public String apiName;
    public int code = -2;
    public String errorMessage;

    public KltApiInfo(String name) {
        this.apiName = name;
    }

    public String getApiName() {
        return this.apiName;
    }

    public void setError(String message) {
        this.code = -1;
        this.errorMessage = message;
    }

    public void setSuccess() {
        this.code = 0;
    }

    public int getCode() {
        return this.code;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    // -2 means the api has not reported yet
    public boolean hasResult() {
        return this.code != -2;
    }
}
