/*
 * Serializable holder of the tokens issued for an authorization code: the access token with its
 * expiry, the refresh token and the user id. Each is a public field with a matching getter and
 * setter.
 */
package com.huawei.hae.mcloud.welink.entity;

import java.io.Serializable;

/**
 * Tokens issued for a WeLink authorization code.
 */
public class TokenData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String access_token;
    /**
     * A primitive long, so it reads 0 until it is set, and an unset expiry can't be told from a
     * zero one.
     */
    public long access_expires_in;
    public String refresh_token;
    public String user_id;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getAccess_expires_in() {
        return access_expires_in;
    }

    public void setAccess_expires_in(long access_expires_in) {
        this.access_expires_in = access_expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
