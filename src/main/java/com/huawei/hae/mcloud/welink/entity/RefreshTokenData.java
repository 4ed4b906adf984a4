/*
 * Serializable holder for the result of a token refresh: an access token and its expiry value, a
 * refresh token, a user id and an integer status. Every field is public and also has a plain
 * getter and setter named after the field, so callers can use either style.
 */
package com.huawei.hae.mcloud.welink.entity;

import java.io.Serializable;

public class RefreshTokenData implements Serializable {

    /**
     * The fixed serialVersionUID keeps previously serialized instances readable after the class is
     * recompiled, as long as field names and types keep matching.
     */
    public static final long serialVersionUID = 8745099619170005975L;
    public String access_token;
    public long access_expires_in;
    public String refresh_token;
    public String user_id;
    public int refresh_token_status;

    public long getAccess_expires_in() {
        return access_expires_in;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getRefresh_token_status() {
        return refresh_token_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAccess_expires_in(long access_expires_in) {
        this.access_expires_in = access_expires_in;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setRefresh_token_status(int refresh_token_status) {
        this.refresh_token_status = refresh_token_status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
