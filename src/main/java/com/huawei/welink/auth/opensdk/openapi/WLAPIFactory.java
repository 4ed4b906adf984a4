package com.huawei.welink.auth.opensdk.openapi;

import android.content.Context;
import android.util.Log;

/**
 * <ul>
 * 用来生成WLAPI实例.
 * </ul>
 * 
 */
public class WLAPIFactory {
    /** 日志标签. */
    public static final String TAG = "WLAPIFactory";
    
    /** Forbid to create WLAPIFactory instance. */
    public WLAPIFactory() {
        throw new RuntimeException(WLAPIFactory.class.getSimpleName()
                + " should not be instantiated");
    }
    
    public static IWLAPI createWLAPI(final Context context, 
            final String appId, final String appSecret,final int environmentVal) {
        return createWLAPI(context, appId, appSecret, environmentVal, false);
    }
    
    /**
     * 创建WLAPI实例.
     *
     * @param context 上下文.
     * @param appId 第三方应用appId.
     * @param appSecret 第三方应用appSecret.
     * @param environmentVal 环境值，超出1到3时使用1.
     * @param checkSignature true：检查与 WeLink 签名匹配; false ：不检查签名
     * @return 创建的WLAPI实例.
     */
    public static IWLAPI createWLAPI(final Context context, 
            final String appId, final String appSecret,final int environmentVal,
            final boolean checkSignature) {
        Log.d(TAG, "createWLAPI, appId = " + appId
                + ", environmentVal = " + environmentVal
                + ", checkSignature = "+checkSignature);
        int environment = environmentVal;
        if (environmentVal < 1 || environmentVal > 3) {
            environment = 1;
        }
        
        return new WLApiImpl(context, appId, appSecret, environment, checkSignature);
    }
}
