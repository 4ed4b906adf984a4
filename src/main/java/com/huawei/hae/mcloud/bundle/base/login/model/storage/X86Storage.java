/*
 * Stores the login only when it arrives with pubKeyFlag "0" and a server key, encrypting the
 * password first. getLogin returns the stored pair only when both parts are there, and the user
 * goes in and out as Gson JSON.
 */
package com.huawei.hae.mcloud.bundle.base.login.model.storage;

import com.google.gson.Gson;
import com.huawei.hae.mcloud.bundle.base.login.Login;
import com.huawei.hae.mcloud.bundle.base.login.LoginHelper;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.util.EncryptUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

/**
 * Storage in the app's preferences (through LoginHelper, default file): the account, the password
 * encrypted with the server's public key, and the user as JSON.
 */
public class X86Storage implements Storage {

    @Override
    public void saveLogin(Login login, String dynamicPubKey) {
        // Any other flag leaves the stored account and password unchanged.
        if ("0".equals(login.getPubKeyFlag())) {
            if (StringUtils.isNotEmpty(dynamicPubKey)) {
                String rsaPassword = EncryptUtils.encryptAndURLEncoder(dynamicPubKey, login.getPassword());
                LoginHelper.saveLocalAreaAccount(login.getUserName());
                LoginHelper.saveLocalAreaRsaPassword(rsaPassword);
            } else {
                MLog.p("Login", "[X86Storage.put] service has error:dynamicPubKey is null");
            }
        }
    }

    @Override
    public Login getLogin() {
        String account = LoginHelper.getLocalAreaAccount();
        String rsaPassword = LoginHelper.getLocalAreaRsaPassword();
        if (StringUtils.isNotEmpty(account) && StringUtils.isNotEmpty(rsaPassword)) {
            // Built with flag "1", while saveLogin saves only flag "0".
            return new Login(account, rsaPassword, "1", false);
        }
        // If either part is missing the result is null, even when the other is stored.
        return null;
    }

    @Override
    public void saveUser(User user) {
        // A null user is ignored and the previous one stays.
        if (user != null) {
            LoginHelper.saveUserInfo(new Gson().toJson(user));
        }
    }

    @Override
    public User getUser() {
        String userJson = LoginHelper.getUserInfo();
        // Empty or missing JSON gives null; malformed JSON makes Gson throw.
        return StringUtils.isNotEmpty(userJson) ? new Gson().fromJson(userJson, User.class) : null;
    }

    @Override
    public void clear() {
        LoginHelper.clear();
    }
}
