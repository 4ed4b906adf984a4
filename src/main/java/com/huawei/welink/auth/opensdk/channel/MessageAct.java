/*
 * Launches a fixed activity inside another app's package by explicit class name. The intent
 * carries this app's package, a signature value from PackageUtil, the content, fixed src and
 * target codes, and the app's name and version code. Any exception from startActivity is logged
 * and reported as false.
 */
package com.huawei.welink.auth.opensdk.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.welink.auth.opensdk.utils.PackageUtil;

public class MessageAct {
    public static final String TAG = "MessageAct";

    public static class Args {
        public String wlPackageName;
        public Bundle bundle;
        public String content;

        /**
         * Renders all three fields as readable text.
         */
        @Override
        public final String toString() {

            StringBuilder sb = new StringBuilder();
            sb.append("content:");
            sb.append(content);
            sb.append(", bundle:");
            sb.append(bundle);
            sb.append(", welinkPackageName:");
            sb.append(wlPackageName);
            return sb.toString();
        }
    }

    public static boolean send(Context context, Args args) {
        if (context == null) {
            Log.e(TAG, "send fail, invalid argument");
            return false;
        }

        Intent it = new Intent();
        // wlPackageName must name an installed package containing this activity, or startActivity
        // throws and send returns false.
        it.setClassName(args.wlPackageName, "huawei.w3.ui.welcome.W3SplashScreenActivity");
        if (args.bundle != null) {
            // Bundle extras are applied first; the fixed keys written below take precedence over
            // same-named entries.
            it.putExtras(args.bundle);
        }
        it.putExtra("_mmessage_appPackage", context.getPackageName());
        it.putExtra("_mmessage_signature", PackageUtil.getShare1(context));
        it.putExtra("_mmessage_content", args.content);
        it.putExtra("src", 203);
        it.putExtra("target", 107);
        it.putExtra("appName", PackageUtil.getApplicationName(context));
        it.putExtra("appVersionCode", PackageUtil.getApplicationVersionCode(context));
        try {
            // start in a new task that is kept out of the recents list
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // NEW_TASK also lets a non-Activity context such as an application context start the
            // activity.
            context.startActivity(it);

        } catch (Exception e) {
            Log.e(TAG, "send fail, ex = " + e.getMessage());
            return false;
        }

        Log.d(TAG, "send mm message, intent=" + it);
        return true;
    }
}
