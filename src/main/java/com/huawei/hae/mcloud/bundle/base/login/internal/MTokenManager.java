package com.huawei.hae.mcloud.bundle.base.login.internal;

import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;

/**
 * <p>
 * MTokenManager
 * </p>
 * 
 */
public class MTokenManager {
    /**
     * KEY_MTOKEN
     */
    public static final String KEY_MTOKEN = "mtoken_login";

    /**
     * SP save mtoken
     * 
     * @param mtoken mtoken
     */
    public static void saveMToken(String mtoken) {
        // A null or empty token is ignored, so a response without a token keeps the earlier one.
        if (StringUtils.isNotEmpty(mtoken)) {
            SPUtils.put(KEY_MTOKEN, mtoken);
        }
    }

    /**
     * get mtoken from sp
     * 
     * @return mtoken
     */
    public static String getMToken() {
        // Returns "" when nothing is stored; autoLogin treats that as not logged in.
        return SPUtils.getString(AppUtils.getContext(), KEY_MTOKEN, "");
    }

    /**
     * remove mtoken from sp
     */
    public static void removeMToken() {
        SPUtils.remove(KEY_MTOKEN);
    }
}
