package com.huawei.android.klt.core.login;

/**
 * This is the contract for refreshing, clearing and checking the expiry of a login token.
 */
public interface IRequestToken {

    void refreshToken();

    void clearToken();

    boolean isRefreshable();

    boolean isTokenExpired();

    /**
     * Whether an expired login may be renewed: true asks the user to log in again (or lets the
     * cookie be refreshed), false logs out instead.
     */
    boolean isRefreshEnabled();

    /**
     * Asks the user to log in again after the login expired.
     */
    void requestLogin();

    /**
     * Logs the user out after the login expired or the cookie could not be refreshed.
     */
    void logout();

    /**
     * Refreshes the login cookie. Called on the OkHttp thread; the failed request is retried only
     * when this returns true.
     */
    boolean refreshCookie();
}
