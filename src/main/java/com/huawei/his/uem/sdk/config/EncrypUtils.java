package com.huawei.his.uem.sdk.config;

import android.content.Context;
import android.util.Base64;

import com.huawei.his.uem.sdk.SprefUtils;

import java.nio.charset.StandardCharsets;

/**
 * Builds the token of the "Authorization: Basic" header of the config request: app key and
 * enterprise id, Base64 encoded.
 */
public final class EncrypUtils {
    private static final EncrypUtils INSTANCE = new EncrypUtils();

    private EncrypUtils() {
    }

    public static EncrypUtils getInstance() {
        return INSTANCE;
    }

    public String getDesToken(Context context) {
        Config config = SprefUtils.getAppCfg();
        String plain = config.getAppkey() + ":" + config.getEnterpriseId();
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
