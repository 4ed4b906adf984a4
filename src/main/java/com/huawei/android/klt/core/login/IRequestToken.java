package com.huawei.android.klt.core.login;

/**
 * This is the contract for refreshing, clearing and checking the expiry of a login token.
 */
public interface IRequestToken {

    void refreshToken();

    void clearToken();

    boolean isRefreshable();

    boolean isTokenExpired();
}
