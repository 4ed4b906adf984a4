package com.huawei.welink.auth.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

public class WLApiCommon {
    /** 日志标签 .*/
    public static final String TAG = "WLApiCommon";
    
    /** welink app signature value. */
    public static final String WL_APP_SIGNATURE = "123";

    /** Forbid to create WLApiCommon instance. */
    public WLApiCommon() {
        throw new RuntimeException(WLApiCommon.class.getSimpleName()
                + " should not be instantiated");
    }

    /**
     * validate intent.
     * 
     * @param intent intent param.
     * @param token the required token.
     * @return true:pass, false:not pass.
     */
    public static boolean isIntentFromWl(final Intent intent, final String token) {
        boolean isFromWl = false;
        if (null != intent) {
            String wlToken = intent.getStringExtra("wl_token_key");
            if (null != wlToken && wlToken.equals(token)) {
                isFromWl = true;
            }
        }

        return isFromWl;
    }

    /**
     * 
     * @param context the context.
     * @param signature signatures to check.
     * @param checkSignature false to skip the check.
     * @return true if any signature matches, or the check is skipped.
     */
    public static boolean validateAppSignature(final Context context, final Signature[] signature,final boolean checkSignature) {
        if (!checkSignature) {
            Log.d(TAG, "ignore welink app signature validation");
            return true;
        }
        
        for (Signature sig : signature) {
            String curSignature = sig.toCharsString().toLowerCase();

            Log.d(TAG, "check signature:" + curSignature);
            
            if (curSignature.equals(WL_APP_SIGNATURE)) {
                Log.d(TAG, "pass");
                return true;
            }
        }

        return false;
    }
    
    public static boolean validateAppSignatureForPackage(final Context context, final String packageName, final boolean checkSignature) {
        if (!checkSignature) {
            Log.d(TAG, "ignore welink app signature validation");
            return true;
        }
        
        PackageInfo pi;

        try {
            pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return validateAppSignature(context, pi.signatures, checkSignature);
    }
}
