/*
 * Sends a broadcast Intent carrying this app's package, the content, the action as content type
 * and a checksum. When a target package is given, receivers must hold the permission derived from
 * it; otherwise any receiver registered for the action can get it.
 */
package com.huawei.welink.auth.opensdk.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.welink.auth.opensdk.utils.StringUtils;

public class Message {
    public static final String TAG = "Message";

    public static class Args {
        public String packageName;
        public String action;
        public Bundle bundle;
        public String content;
    }

    public static boolean send(Context context, Args args) {
        if (context == null) {
            Log.e(TAG, "send fail, invalid argument");
            return false;
        }
        if (StringUtils.isNull(args.action)) {
            Log.e(TAG, "send fail, action is null");
            return false;
        }

        String perm = null;
        if (!StringUtils.isNull(args.packageName)) {
            // For packageName "com.example.app" this gives
            // "com.example.app.permission.MM_MESSAGE".
            perm = (new StringBuilder()).append(args.packageName)
                .append(".permission")
                .append('.')
                .append("MM_MESSAGE").toString();
        }

        Intent it = new Intent(args.action);
        if (args.bundle != null) {
            // Bundle extras go in first, so the "_mmessage_" keys written afterwards overwrite any
            // same-named entries.
            it.putExtras(args.bundle);
        }
        String packageName = context.getPackageName();
        it.putExtra("_mmessage_sdkVersion", 12345);
        it.putExtra("_mmessage_appPackage", packageName);
        it.putExtra("_mmessage_content", args.content);
        it.putExtra("_mmessage_support_content_type", args.action);
        it.putExtra("_mmessage_checksum",
            StringUtils.genCheckSum(args.content, 12345, packageName));
        context.sendBroadcast(it, perm);

        Log.d(TAG, (new StringBuilder()).append("send mm message, intent=").append(it)
            .append(", perm=").append(perm).toString());
        return true;
    }
}
