/*
 * Stores one group's saved account, encrypted password and user JSON through LoginHelper under a
 * file name made from the group. It overrides X86Storage's clear, getLogin, getUser, saveLogin and
 * saveUser. saveLogin stores only EncryptUtils' output for the password, and getLogin hands that
 * stored value back inside a new Login.
 */
package com.huawei.hae.mcloud.bundle.base.login.model.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.hae.mcloud.bundle.base.login.Login;
import com.huawei.hae.mcloud.bundle.base.login.LoginHelper;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.util.EncryptUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

/**
 * 支持分组的storage类，每个分组使用单独的文件
 */
public class X86StorageSupportGroup extends X86Storage {

    public static final String DEFAULT_FILENAME = "LarkBundle";
    public String fileName;

    /**
     * Example: group "finance" gives the file name "financeLarkBundle", and a null or empty group
     * gives plain "LarkBundle".
     */
    public X86StorageSupportGroup(String group){
        if(StringUtils.isEmpty(group)){
            fileName = DEFAULT_FILENAME;
        }else {
            fileName = group + DEFAULT_FILENAME;
        }
    }

    /**
     * Account and encrypted password are saved under the same file name, so getLogin finds both.
     */
    private void save(String account, String rsaPassword) {
        LoginHelper.saveLocalAreaAccount(account, fileName);
        LoginHelper.saveLocalAreaRsaPassword(rsaPassword, fileName);
    }

    @Override
    public void clear(){
        LoginHelper.clear(fileName);
    }

    @Override
    public Login getLogin(){
        // Returns null unless both the account and the encrypted password are non-empty, so a
        // half-written pair counts as no saved login.
        Login login = null;
        String account = LoginHelper.getLocalAreaAccount(fileName);
        if (StringUtils.isNotEmpty(account)) {
            String rsaPassword = LoginHelper.getLocalAreaRsaPassword(fileName);
            if (StringUtils.isNotEmpty(rsaPassword)) {
                login = new Login(account, rsaPassword, "1", false);
            }
        }
        return login;
    }

    @Override
    public User getUser(){
        User user = null;
        String userJson = LoginHelper.getUserInfo(fileName);
        if (StringUtils.isNotEmpty(userJson)) {
            // Rebuilds the User from the JSON that saveUser wrote; empty or missing JSON yields
            // null.
            user = new Gson().fromJson(userJson, User.class);
        }
        return user;
    }

    @Override
    public void saveLogin(Login login, String dynamicPubKey){
        // Nothing is stored unless the login's pubKeyFlag is exactly "0" and a non-empty key is
        // supplied. Otherwise any values saved earlier stay as they were.
        if ("0".equals(login.getPubKeyFlag())) {

            if (StringUtils.isNotEmpty(dynamicPubKey)) {

                String password = login.getPassword();
                // Passes the key and the plain password to EncryptUtils and saves only its output.
                String rsaPassword = EncryptUtils.encryptAndURLEncoder(dynamicPubKey, password);

                this.save(login.getUserName(), rsaPassword);

            } else {
                MLog.p("Login", "[X86Storage.put] service has error:dynamicPubKey is null");
            }
        }
    }

    @Override
    public void saveUser(User user){
        // Gson's default settings leave out null fields, and getUser's parse restores them as
        // null.
        Gson gson = new GsonBuilder().create();
        String userJson = gson.toJson(user);
        LoginHelper.saveUserInfo(userJson, fileName);
    }
}
