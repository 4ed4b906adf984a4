/*
 * Serializable holder of the token service's refresh answer: code and message give the outcome,
 * and data carries the refreshed tokens. Each field is public and also exposed through a getter
 * and a setter.
 */
package com.huawei.hae.mcloud.welink.entity;

import java.io.Serializable;

/**
 * Answer of the token service: the tokens, or a message when there are none.
 */
public class RefreshToken implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable as long as the field set is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    public String code;
    public String message;
    public RefreshTokenData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RefreshTokenData getData() {
        return data;
    }

    public void setData(RefreshTokenData data) {
        this.data = data;
    }
}
