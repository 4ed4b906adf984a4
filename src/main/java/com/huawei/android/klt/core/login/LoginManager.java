/*
 * Stores the signed-in user's tokens, id and profile fields in the encrypted preferences table,
 * encrypting each value on save and decrypting it on read. The token and profile getters first
 * read the encrypted table. When that entry is empty they fall back to getMigratedValue, which
 * moves any plaintext value from the legacy preferences_klt table into the encrypted one and
 * caches it in memory, so a read can also write. The clear methods remove the same keys from both
 * tables and empty that cache. The display-name helpers pick the first non-empty profile field in
 * a fixed order, and the logout callback is delegated to an injected ILogoutCall.
 */
package com.huawei.android.klt.core.login;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.activity.ActivityOperateHelper;
import com.huawei.android.klt.core.app.bean.LogoutConfig;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.CipherUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.util.HashMap;

public class LoginManager {

    /**
     * In-memory map from preference key to plaintext value, filled by getMigratedValue. It is
     * raw-typed and read back with a String cast in getCachedValue, so only strings should be put
     * into it.
     */
    public final HashMap tempCache = new HashMap<>();

    /**
     * Created on the first getInstance call, under the class lock.
     */
    public static LoginManager instance;

    /**
     * Null until setLogoutCall is called; notifyLogout does nothing while it is null.
     */
    public ILogoutCall logoutCall;

    /**
     * 获取单例
     *
     * @return LoginManager
     */
    public synchronized static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public final void putCache(String key, String value) {
        // Stores the value as given, including an empty string; getCachedValue reports empty and
        // absent entries alike as "".
        tempCache.put(key, value);
    }

    /**
     * Each value is encrypted separately and written with its own commit, under the same keys that
     * clearLoginData removes and the getters read.
     */
    public void saveLoginInfo(String accessToken, String refreshToken, String userId, String userName) {
        LogTool.log("LoginManager", "saveLoginInfo");

        String tokenEnc = CipherUtils.encryptText(accessToken);
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "login_access_token",
            tokenEnc);

        String refreshTokenEnc = CipherUtils.encryptText(refreshToken);
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "login_refresh_token",
            refreshTokenEnc);

        String userIdEnc = CipherUtils.encryptText(userId);
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "login_user_id",
            userIdEnc);

        String userNameEnc = CipherUtils.encryptText(userName);
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "login_user_name",
            userNameEnc);
        LogTool.log("LoginManager", "saveLoginInfo encrypt done");
    }

    /**
     * 存储用户真实姓名
     *
     * @param realName 姓名
     */
    public void saveUserRealName(String realName) {
        // Writes the same user_real_name key that saveUserProfile sets, so whichever call runs
        // last wins.
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "user_real_name",
            CipherUtils.encryptText(realName));
    }

    /**
     * 存储用户信息数据
     *
     * @param mobile     手机号
     * @param email      电子邮箱
     * @param realName   真实姓名
     * @param uName      用户名
     * @param avatar     用户头像
     * @param gender     性别
     * @param education  学历
     * @param address    地址
     * @param countryWeb 所在国家
     */
    public void saveUserProfile(String mobile, String email, String realName, String uName, String avatar,
                                String gender, String education, String address, String countryWeb) {
        // 手机号
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "login_user_mobile",
            CipherUtils.encryptText(mobile));
        // 电子邮箱
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "login_user_email",
            CipherUtils.encryptText(email));
        // 真实姓名
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "user_real_name",
            CipherUtils.encryptText(realName));
        // 用户名
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "user_nick_name",
            CipherUtils.encryptText(uName));
        // 用户头像
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "user_avatar",
            CipherUtils.encryptText(avatar));
        // 用户性别
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "user_gender",
            CipherUtils.encryptText(gender));
        // 用户学历
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "user_education",
            CipherUtils.encryptText(education));
        // 用户地址
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "user_address", CipherUtils.encryptText(address));
        // 用户所在国家
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
            "user_country_code", CipherUtils.encryptText(countryWeb));
    }

    public void setLogoutCall(ILogoutCall call) {
        // Replaces any earlier callback; passing null turns notifyLogout into a no-op.
        logoutCall = call;
    }

    public final void clearCache() {
        tempCache.clear();
    }

    /**
     * 退出登录
     */
    public void logout() {
        // A full logout, which also clears the school info held by SchoolManager.
        clearLoginData(true);
    }

    /**
     * 清除登录缓存
     */
    public void clearLoginData(boolean isLoginOut) {
        // Removes the four core login keys from the encrypted table; the profile keys are removed
        // by clearUserProfile below.
        PreferenceUtils.removeKey("preferences_klt_encrypt", "login_access_token");
        PreferenceUtils.removeKey("preferences_klt_encrypt", "login_refresh_token");
        PreferenceUtils.removeKey("preferences_klt_encrypt", "login_user_id");
        PreferenceUtils.removeKey("preferences_klt_encrypt", "login_user_name");
        // 清理老版本登录数据
        clearLegacyLoginData();
        // 清理用户信息
        clearUserProfile();
        // Runs whether or not isLoginOut is set.
        ActivityOperateHelper.clearOperateEvent();

        // Only a real logout clears the school info; clearLoginData(false) keeps it.
        if (isLoginOut) {
            SchoolManager.getInstance().clearSchoolInfo();
        }
    }

    /**
     * 清理老版本登录数据
     */
    public final synchronized void clearLegacyLoginData() {
        // The cache is emptied first so getMigratedValue cannot return a plaintext value whose
        // legacy entry has just been removed. Holding the same lock as getMigratedValue keeps a
        // migration from interleaving with this wipe.
        clearCache();
        // The legacy plaintext keys mirror the encrypted ones and cover both the login and the
        // profile fields.
        PreferenceUtils.removeKey("preferences_klt", "login_access_token");
        PreferenceUtils.removeKey("preferences_klt", "login_refresh_token");
        PreferenceUtils.removeKey("preferences_klt", "login_user_id");
        PreferenceUtils.removeKey("preferences_klt", "login_user_name");
        PreferenceUtils.removeKey("preferences_klt", "login_user_mobile");
        PreferenceUtils.removeKey("preferences_klt", "login_user_email");
        PreferenceUtils.removeKey("preferences_klt", "user_real_name");
        PreferenceUtils.removeKey("preferences_klt", "user_nick_name");
        PreferenceUtils.removeKey("preferences_klt", "user_avatar");
        PreferenceUtils.removeKey("preferences_klt", "user_gender");
        PreferenceUtils.removeKey("preferences_klt", "user_education");
        PreferenceUtils.removeKey("preferences_klt", "user_address");
        PreferenceUtils.removeKey("preferences_klt", "user_country_code");
    }

    /**
     * 清除个人信息缓存
     */
    public void clearUserProfile() {
        // 用户手机号
        PreferenceUtils.removeKey("preferences_klt_encrypt", "login_user_mobile");
        // 用户邮箱
        PreferenceUtils.removeKey("preferences_klt_encrypt", "login_user_email");
        // 用户真实姓名
        PreferenceUtils.removeKey("preferences_klt_encrypt", "user_real_name");
        // 用户名
        PreferenceUtils.removeKey("preferences_klt_encrypt", "user_nick_name");
        // 用户头像
        PreferenceUtils.removeKey("preferences_klt_encrypt", "user_avatar");
        // 用户性别
        PreferenceUtils.removeKey("preferences_klt_encrypt", "user_gender");
        // 用户学历
        PreferenceUtils.removeKey("preferences_klt_encrypt", "user_education");
        // 用户地址
        PreferenceUtils.removeKey("preferences_klt_encrypt", "user_address");
        // 用户所在国家
        PreferenceUtils.removeKey("preferences_klt_encrypt", "user_country_code");
    }

    public String getAccessToken() {
        // An empty encrypted entry means either nothing was saved or the value still sits in the
        // legacy table, so migration is tried before returning.
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "login_access_token", "");
        // Logs only whether the value is empty, not the token itself.
        LogTool.log("LoginManager", "getAccessToken empty:" + TextUtils.isEmpty(token));
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("login_access_token");
        } else {
            // A non-empty value is ciphertext written by saveLoginInfo or by an earlier migration.
            token = CipherUtils.decryptText(token);
        }
        LogTool.log("LoginManager", "getAccessToken accessToken empty:" + TextUtils.isEmpty(token));
        return token;
    }

    /**
     * 本地数据迁移,由非加密的preferences_klt表迁移到加密的preferences_klt_encrypt表中
     *
     * @param key 存储的键
     * @return 对应的明文值，不存在时为空字符串
     */
    public final synchronized String getMigratedValue(String key) {
        // 先查找缓存
        String token = getCachedValue(key);
        // Empty cached values count as misses, so an absent key goes back to the legacy table on
        // every call.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        //非加密表
        token = PreferenceUtils.getStringValue("preferences_klt", key, "");
        // 避免再次查询
        putCache(key, token);
        // Example: the legacy table holds "42" under login_user_id. The first call caches "42",
        // removes the plaintext entry and writes its ciphertext to the encrypted table, so later
        // getUserId calls take the decrypt path instead.
        if (!TextUtils.isEmpty(token)) {
            // 先删掉非加密表中的值
            PreferenceUtils.removeKey("preferences_klt", key);
            // 在将数据保存到新的加密表中
            PreferenceUtils.saveStringCommit("preferences_klt_encrypt", key, CipherUtils.encryptText(token));
        }
        // Returns plaintext, or "" when neither the cache nor the legacy table has a value.
        return token;
    }

    public String getUserAvatar() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "user_avatar", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("user_avatar");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    public final String getCachedValue(String key) {
        String token = (String) tempCache.get(key);
        // Maps a missing (null) entry and an empty one both to "", so callers need only one
        // emptiness check.
        return TextUtils.isEmpty(token) ? "" : token;
    }

    /**
     * 获取KLT APP的渠道
     */
    public String getUserChannel() {
        // Read from its own unencrypted table, defaulting to "huawei" when no channel was stored;
        // no migration applies here.
        String channel = PreferenceUtils.getStringValue("klt_user_channel", "channel", "huawei");
        return channel;
    }

    public String getUserCountryCode() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "user_country_code", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("user_country_code");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    /**
     * 获取显示名称：优先级：nick_name > real_name > login_user_name > mobile > email
     */
    public String getDisplayName() {
        // Reads through the shared instance, and each lookup may migrate its key. Example: with no
        // nickname but a saved real name, this returns the real name without reading
        // login_user_name, mobile or email.
        String name = LoginManager.getInstance().getUserNickName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserRealName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // 兜底：login_user_name(邮箱注册的名字)
        name = LoginManager.getInstance().getLoginUserName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserMobile();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserEmail();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "";
    }

    /**
     * 获取显示名称：优先级：real_name > NickName > mobile > email > loginName(邮箱注册的名字)
     */
    public String getFullDisplayName() {
        // Same fallback scheme as getDisplayName, but the real name comes first and the login user
        // name last.
        String name = LoginManager.getInstance().getUserRealName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserNickName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserMobile();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserEmail();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getLoginUserName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "";
    }

    /**
     * 获取显示名称：优先级：Nick_name > real_name > mobile > email > login_user_name
     */
    public String getNickOrDisplayName() {
        // Differs from getDisplayName only in trying mobile and email before the login user name.
        String name = LoginManager.getInstance().getUserNickName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserRealName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserMobile();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = LoginManager.getInstance().getUserEmail();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // 兜底：login_user_name(邮箱注册的名字)
        name = LoginManager.getInstance().getLoginUserName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "";
    }

    public String getUserEmail() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "login_user_email", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("login_user_email");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    public String getUserGender() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "user_gender", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("user_gender");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    public String getUserMobile() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "login_user_mobile", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("login_user_mobile");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    public String getUserNickName() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "user_nick_name", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("user_nick_name");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    public String getUserRealName() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "user_real_name", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("user_real_name");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    /**
     * Same encrypted-then-migrated read as the other getters; returns "" when no refresh token
     * exists in either table.
     */
    public String getRefreshToken() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "login_refresh_token", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("login_refresh_token");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    public String getUserId() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "login_user_id", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("login_user_id");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    public String getLoginUserName() {
        String token = PreferenceUtils.getStringValue("preferences_klt_encrypt", "login_user_name", "");
        if (TextUtils.isEmpty(token)) {
            token = getMigratedValue("login_user_name");
        } else {
            token = CipherUtils.decryptText(token);
        }
        return token;
    }

    /**
     * 用户身份信息
     */
    public boolean hasUserIdentity() {
        // The login user name is not checked, so an account known only by that name reports no
        // identity, while getDisplayName can still show it.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserNickName())) {
            return true;
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserRealName())) {
            return true;
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserMobile())) {
            return true;
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserEmail())) {
            return true;
        }
        return false;
    }

    public boolean isLoggedIn() {
        // Login state rests only on a non-empty user id, and tokens are not inspected. A legacy id
        // is migrated as a side effect of this check.
        return !TextUtils.isEmpty(getUserId());
    }

    public void notifyLogout(Context context, LogoutConfig config) {
        // Without a registered callback, the logout notification is dropped.
        if (logoutCall != null) {
            logoutCall.onLogout(context, config);
        }
    }
}
