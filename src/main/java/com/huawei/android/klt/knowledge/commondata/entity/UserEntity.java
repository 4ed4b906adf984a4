/*
 * User record mapped from JSON, shown in the shared list through a name that falls back from real
 * name to mobile number.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;

public class UserEntity extends KEntity implements IPerinfoList {
    public String address;
    public String avatarUrl;
    public String birthday;
    /**
     * Read from the JSON key county_code rather than the field name.
     */
    @SerializedName(value = "county_code")
    public String countyCode;
    public String educationLevel;
    public int enable;
    public String gender;
    public String mobile;
    public String nickName;
    public String password;
    public String realName;
    /**
     * Read from the JSON key user_name rather than the field name.
     */
    @SerializedName(value = "user_name")
    public String userName;

    /**
     * TextUtils.isEmpty treats null and "" alike. With realName null and mobile set, the mobile is
     * returned; with both empty, the result is "" and never null.
     */
    @Override
    public String getName() {
        if (!TextUtils.isEmpty(realName)) {
            return realName;
        } else if (!TextUtils.isEmpty(mobile)) {
            return mobile;
        }
        return "";
    }
}
