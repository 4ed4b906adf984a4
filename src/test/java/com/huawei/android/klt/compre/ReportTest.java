/*
 * Drives the report flow end to end against the local server. After logging in, the test calls
 * ReportUtils.startReport from a bare activity and reads the intent it started from the
 * Robolectric shadow. It replays that intent to build the report screen, then finds the screen's
 * web view by walking the view tree. It waits until a URL has been loaded and then pulls the JS
 * interface object straight off the shadow web view to check the data it hands the page.
 */
package com.huawei.android.klt.compre;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.compre.report.KltReportWebViewActivity;
import com.huawei.android.klt.compre.report.ReportJs;
import com.huawei.android.klt.compre.report.ReportUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Job 59: reporting an account opens the complaint page, which gets the report's data through its JS interface. */
@RunWith(LocalServerRunner.class)
public class ReportTest {

    /**
     * Depth-first search that returns the first WebView in child order, or null when the subtree
     * holds none, so the report screen's web view is found without relying on its view id.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void reportOpensTheComplaintPageWithTheReportedAccount() throws Exception {
        logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ReportUtils.startReport(from, "space_u1002", "1002", "Han Meimei", "");
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(KltReportWebViewActivity.class.getName(), open.getComponent().getClassName());

        Activity report = Robolectric.buildActivity(KltReportWebViewActivity.class, open).setup().get();
        ShadowWebView web = Shadows.shadowOf(webView(report.getWindow().getDecorView()));
        // The page load is posted rather than done inside setup, so polling until the shadow
        // records a URL keeps the endsWith check below from running on null.
        LocalServerRunner.runUntil(() -> web.getLastLoadedUrl() != null);
        // the server configures no report page, so the app's default complaint host is loaded
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("/?lang=en-us"));
        // Calls the interface method directly, as the page's script would through the bound name;
        // the cast throws if that name is bound to an object of another type.
        String addInfo = ((ReportJs) web.getJavascriptInterface("complainJSInterface")).complainAddInfo();
        assertTrue(addInfo, addInfo.contains("Han Meimei") && addInfo.contains("1002"));
    }
}
