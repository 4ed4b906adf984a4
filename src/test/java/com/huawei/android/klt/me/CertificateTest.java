/*
 * Opens the certificate route through the router, builds MeCertificateActivity from the started
 * intent and finds its WebView to check the loaded address. It then calls the page's klt
 * JavaScript bridge directly with two share payloads. One carries the string "null" as its card
 * image and the other an image URL, and after each the test checks whether the share dialog field
 * is set.
 */
package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.me.certificate.ui.MeCertificateActivity;
import com.huawei.android.klt.widget.web.jsbridge.KltJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 42: the certificates route opens the school's certificate page in the app's web container; the page's share
 * call opens the certificate share dialog only for a certificate with a card image.
 */
@RunWith(LocalServerRunner.class)
public class CertificateTest {

    @Test
    public void certificatePageLoadsAndSharesOnlyACardImage() throws Exception {
        logIn();
        Route.getApi().navigate(RuntimeEnvironment.getApplication(), "ui://klt.me/MeCertificateActivity");
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MeCertificateActivity.class.getName(), open.getComponent().getClassName());
        MeCertificateActivity page = Robolectric.buildActivity(MeCertificateActivity.class, open).setup().get();
        ShadowWebView web = Shadows.shadowOf(webView(page.getWindow().getDecorView()));
        // The page loads asynchronously, so the wait comes before the prefix check.
        LocalServerRunner.runUntil(() -> web.getLastLoadedUrl() != null);
        String url = Environment.getServerUrl() + "/icertification/myCertificate.htm";
        // Only the first url.length() characters are compared, so any query after the page path is
        // ignored. Math.min keeps substring in range when the loaded address is shorter, and the
        // comparison then fails.
        assertEquals(url, web.getLastLoadedUrl().substring(0, Math.min(url.length(), web.getLastLoadedUrl().length())));

        // a certificate without a card image is not shared
        share(page, web, "{\"extra\":{\"certificateName\":\"Email Writing\",\"cardImageUrl\":\"null\"}}", "cb-1");
        // The card image here is the literal string "null", not a JSON null, and it still counts
        // as no image.
        assertNull(page.shareDialog2);
        share(page, web, "{\"extra\":{\"certificateName\":\"Email Writing\",\"cardImageUrl\":\"https://cdn.example/c1.png\"}}", "cb-2");
        assertNotNull(page.shareDialog2);
    }

    /** The page's share call through the klt bridge. */
    private static void share(MeCertificateActivity page, ShadowWebView web, String params, String id) throws Exception {
        // past the share's 1000 ms click guard
        LocalServerRunner.runFor(1.1);
        // The count is taken before the call, so the wait can tell a new toast from an earlier
        // one.
        int toasts = ShadowToast.shownToastCount();
        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge("shareData", params, "window.kltCallback", id);
        // the share dialog or the no-card-image toast
        LocalServerRunner.runUntil(() -> page.shareDialog2 != null || ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Depth-first search that returns the first WebView under view, or null when there is none.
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
}
