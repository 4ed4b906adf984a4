/*
 * Clickable text span that opens its url through the app router when tapped and draws without an
 * underline. The url and context fields must be set before a click; routing errors are logged and
 * not thrown.
 */
package com.huawei.android.klt.live.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;

class LiveLinkSpan extends ClickableSpan {
    public String url;
    public Context context;

    @Override
    public void onClick(View view) {
        // 点击时通过路由打开链接
        try {
            Route.getApi().navigate(context, url);
        } catch (Exception e) {
            LogTool.error("LiveManager", e.getMessage());
        }
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false); // 不显示下划线
    }
}
