/*
 * Holds the logout answer through plain getters and setters; until set, result is false and the
 * error fields are null.
 */
package com.huawei.hae.mcloud.bundle.base.login.model;

/**
 * Answer of the token logout request.
 */
public class TokenLogout {
    private boolean result;
    private String errorCode;
    private String errorMessage;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * The code is kept as text, so callers compare it as a string.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
