package com.huawei.his.uem.sdk;

import android.text.TextUtils;

import com.huawei.his.uem.sdk.callback.UCallBack;
import com.huawei.his.uem.sdk.config.Config;

/**
 * Requests the control config of the app from the config URL of its edition and environment.
 */
public final class OkHttpUtils {
    private OkHttpUtils() {
    }

    public static void pullCongig(Config config, UCallBack callBack) {
        String url = ServerCfg.getConfigUrl(config);
        if (TextUtils.isEmpty(url)) {
            UemLog.e("https 没有配置地址");
            callBack.onError();
            return;
        }
        UemOkHttps.getInstance().pullCongig(url, config, callBack);
    }
}
