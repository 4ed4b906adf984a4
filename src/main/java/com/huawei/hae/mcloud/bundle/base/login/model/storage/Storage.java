package com.huawei.hae.mcloud.bundle.base.login.model.storage;

import com.huawei.hae.mcloud.bundle.base.login.Login;
import com.huawei.hae.mcloud.bundle.base.login.model.User;

/**
 * Where the login (account and encrypted password) and the signed-in user are kept.
 */
public interface Storage {
    void saveLogin(Login login, String dynamicPubKey);

    Login getLogin();

    void saveUser(User user);

    User getUser();

    void clear();
}
