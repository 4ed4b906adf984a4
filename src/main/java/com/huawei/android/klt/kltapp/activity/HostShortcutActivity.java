/*
 * Handles home-screen shortcut launches on top of the splash screen. After the inherited splash
 * setup in onCreate, it records which shortcut was tapped, then forwards the intent's URI and
 * closes itself. Shortcut URIs go to the main activity once the app is initialized, and other URIs
 * go to the fallback activity.
 */
package com.huawei.android.klt.kltapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.login.SplashActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.tool.ActivityHelper;

import java.util.List;

/**
 * 桌面快捷键Activity
 */
public class HostShortcutActivity extends SplashActivity {

    /**
     * With no URI it returns without finishing, so the inherited splash flow stays in charge.
     * Otherwise it always finishes after starting the next screen.
     */
    private void routeUri() {
        Uri data = getIntent().getData();

        if (data == null) {
            return;
        }

        if (Utils.isFromShortcut(data.toString()) && Utils.initialized) {
            Bundle bundle = new Bundle();
            bundle.putString("uri", data.toString());
            ActivityHelper.startActivity(this, Utils.mainActivityClass, bundle);
        } else {
            // Reached for non-shortcut URIs or before initialization, passing the original URI on
            // unchanged as intent data.
            startActivity(new Intent(this, Utils.fallbackActivityClass).setData(getIntent().getData()));
        }
        finish();
    }

    public final void trackShortcutEntry() {
        Uri data = getIntent().getData();
        if (data == null) {
            return;
        }

        if (!Utils.isFromShortcut(data.toString())) {
            return;
        }

        List<String> pathSegments = data.getPathSegments();
        if (pathSegments == null || pathSegments.isEmpty()) {
            return;
        }

        // Only the first path segment matters. For example, a first segment of
        // "fromShortcutSearch" logs click 126002, while an unrecognized segment logs nothing.
        String route = pathSegments.get(0);
        if (TextUtils.equals(route, "fromShortcutScan")) {
            // 扫一扫
            Tracker.getInstance().trackClickByName("126001", "HostShortcutActivity");
        } else if (TextUtils.equals(route, "fromShortcutSearch")) {
            // 检索
            Tracker.getInstance().trackClickByName("126002", "HostShortcutActivity");
        } else if (TextUtils.equals(route, "fromShortcutMyTask")) {
            // 我的任务
            Tracker.getInstance().trackClickByName("126003", "HostShortcutActivity");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tracking runs before routing because routeUri may finish the activity.
        trackShortcutEntry();
        routeUri();
    }
}
