/*
 * Remembers, per account string, the last login type used. It keeps them as a JSON object mapping
 * account to type description in the plain preferences_klt table. Saves read the whole map, change
 * one entry and write it all back with a commit; reads parse the map and turn the description back
 * into a LOGIN_TYPE.
 */
package com.huawei.android.klt.core.login;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 用来在本地记录各账号的登录方式
 */
public class LoginTypeRecordHelper {
    public static Map getLoginTypeRecords() {
        Map result;
        // Defaults to "{}", so with nothing stored the parsed JSON is an empty object.
        String jsonStr = PreferenceUtils.getStringValue("preferences_klt",
                "key_login_type_event",
                "{}");
        Type typeToken = new TypeToken<Map<String, String>>() {
        }.getType();
        result = (Map) ParserUtils.parseType(jsonStr, typeToken);
        return result;
    }

    public static void saveLoginTypeDesc(String phone, String loginType) {
        Map recordMap = getLoginTypeRecords();
        // An existing entry for the same account is overwritten, keeping one type per account.
        recordMap.put(phone, loginType);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "key_login_type_event",
                ParserUtils.toJson2(recordMap));
    }

    /**
     * 保存登录方式
     *
     * @param phoneNumer 登录账号
     * @param type       登录类型
     */
    public static void saveLoginType(String phoneNumer, LoginConfigBean.LOGIN_TYPE type) {
        // A null type leaves the stored record untouched.
        if (type == null) {
            return;
        }
        saveLoginTypeDesc(phoneNumer, type.getDescType());
    }

    /**
     * 获取登录方式
     *
     * @param phoneNumer 登录账号
     */
    public static LoginConfigBean.LOGIN_TYPE getLoginType(String phoneNumer) {
        // An unknown account yields a null description, which is passed on to findLoginTypeByDesc
        // as is.
        String loginDesc = (String) getLoginTypeRecords().get(phoneNumer);
        return LoginConfigBean.LOGIN_TYPE.findLoginTypeByDesc(loginDesc);
    }
}
