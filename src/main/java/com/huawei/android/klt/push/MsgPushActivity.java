/*
 * Trampoline activity started when a push notification is tapped. onCreate and onNewIntent both
 * pass the intent to safeHandleIntent, which catches any Throwable. handleIntent accepts only
 * ACTION_VIEW intents, saves the push id and forwards the defParam url to the fallback activity.
 * The activity always finishes afterwards. getTenantId pulls the tenant from the url so the
 * forwarded uri can carry it.
 */
package com.huawei.android.klt.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;

import org.json.JSONObject;

/**
 * 推送消息点击后拉起的Activity
 *
 */
public class MsgPushActivity extends BaseActivity {
    /**
     * Wraps the pushed url as the url query value of a klt uri for the fallback activity. The url
     * is percent-encoded when appended. Example: url abc and tenant t1 add ?url=abc&tenantId=t1.
     */
    public final void jumpToUrl(Intent intent, String url) {
        // Yields an empty string when the url cannot be decoded or has no tenant, and then no
        // tenantId parameter is added.
        String tenantId = getTenantId(url);
        Intent i = new Intent(this, Utils.fallbackActivityClass);
        String uri = "klt://shixizhi.huawei.com?url=" + Uri.encode(url);
        if (!TextUtils.isEmpty(tenantId)) {
            uri += "&tenantId=" + tenantId;
        }
        try {
            // A failure to parse the uri or start the activity is logged, not thrown.
            i.setData(Uri.parse(uri));
            startActivity(i);
        } catch (Exception e) {
            LogTool.error("MsgPushActivity", e.getMessage());
        }
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        // Any non-VIEW intent, such as a plain launcher start, closes the activity without side
        // effects.
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            finish();
            return;
        }
        // 推送id
        String id = intent.getStringExtra("id");
        String url = intent.getStringExtra("defParam");
        if (!TextUtils.isEmpty(id)) {
            // Saved with commit before navigation, so the id is stored even when no url follows.
            PreferenceUtils.saveStringCommit("preferences_klt", "push_id", id);
        }
        if (!TextUtils.isEmpty(url)) {
            jumpToUrl(intent, url);
        }
        // Runs whether or not a url was forwarded, so this screen never stays visible.
        finish();
    }

    /**
     * 从Scheme入口解析tenantId
     *
     * @param sScheme sScheme
     * @return String tenantId
     */
    public final String getTenantId(String sScheme) {
        String tenantId = "";
        try {
            // Treats the pushed string as base64, decodes it to a url, and reads its extra query
            // parameter as JSON.
            String baseUrl = StringUtils.base64Decode(sScheme);
            String extra = Uri.parse(baseUrl).getQueryParameter("extra");
            if (!TextUtils.isEmpty(extra)) {
                JSONObject jsonObject = new JSONObject(extra);
                // getString throws when tenantId is absent. The catch then logs the error and the
                // method returns "".
                tenantId = jsonObject.getString("tenantId");
            }
        } catch (Exception e) {
            LogTool.error("MsgPushActivity", e.getMessage());
        }
        return tenantId;
    }

    /**
     * Catching Throwable keeps a malformed push intent from crashing the app. The error is only
     * logged.
     */
    public final void safeHandleIntent(Intent intent) {
        try {
            handleIntent(intent);
        } catch (Throwable e) {
            LogTool.error("MsgPushActivity", "intent error " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safeHandleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A later push delivered to an existing instance goes through the same handling as the
        // first intent.
        super.onNewIntent(intent);
        safeHandleIntent(intent);
    }
}
