/*
 * Tests the app's web container against the local server named by the klt.server system property.
 * Each test opens the home page through WidgetScreens, takes the shadow of its WebView and calls
 * the JavaScript interface registered as "klt" directly. The reply is read from the last script
 * the WebView evaluated. Because the bridge answers on a worker thread, the waits pump the runner
 * until the expected callback id or function name appears. The cases are: answered and unknown
 * APIs, checkJsApi, a foreign host, a failed upload, the drawn share dialog, a camera result and
 * the title bar's menu click.
 */
package com.huawei.android.klt.widget.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.custom.KltTitleBarFullView;
import com.huawei.android.klt.widget.web.jsbridge.KltJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Job 60: the app's H5 container loads a page of the school's server, and a call from the page through the klt bridge reaches its module and answers. */
@RunWith(LocalServerRunner.class)
public class KltWebBridgeTest {

    /**
     * Only the latest evaluated script is kept, so the reply is recognised by its callback id.
     * String.valueOf turns a still-null script into "null", so the wait can poll before any script
     * has run without throwing.
     */
    private static String call(ShadowWebView web, String api, String params, String callbackId) throws Exception {
        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge(api, params, "window.kltCallback", callbackId);
        // the answer comes back from the bridge's worker thread
        LocalServerRunner.runUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains(callbackId));
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void pageLoadsAndTheBridgeAnswersItsCall() throws Exception {
        String url = System.getProperty("klt.server") + "/h5/weportal/#/home";
        KltWebViewActivity page = WidgetScreens.openWebPage(url);
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));
        // the container adds the app's language to the page's address
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(url + "?sxz-lang="));

        String answer = call(web, "getAppInfo", "{}", "cb-1");
        assertNotNull(answer);
        // The reply must be a call to the callback function named in the request, carry the id
        // cb-1 and include the appVersion field.
        assertTrue(answer, answer.contains("window.kltCallback(") && answer.contains("cb-1") && answer.contains("appVersion"));
    }

    @Test
    public void unknownApisAreReportedAndForeignPagesGetNoAnswer() throws Exception {
        KltWebViewActivity page = WidgetScreens.openWebPage(System.getProperty("klt.server") + "/h5/weportal/#/home");
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));

        String missing = call(web, "noSuchApi", "{}", "cb-2");
        // An unknown name still gets a reply, carrying the not-found message and the code -1.
        assertTrue(missing, missing.contains("noSuchApi method not found") && missing.contains("-1"));
        // checkJsApi tells the page which names the modules serve
        String check = call(web, "checkJsApi", "{\"jsApiList\":\"[\\\"getAppInfo\\\",\\\"noSuchApi\\\"]\"}", "cb-3");
        // The list names one served API and one unserved one, so the reply must hold both true and
        // false.
        assertTrue(check, check.contains("getAppInfo") && check.contains("true") && check.contains("false"));

        // a page of another host is not served by the bridge
        WidgetScreens.webView(page).loadUrl("https://elsewhere.example/page.html");
        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge("getAppInfo", "{}", "window.kltCallback", "cb-4");
        // No answer is expected here, so there is nothing to wait for. A fixed two-second run
        // gives the worker time to answer, and the last script must then be null or lack cb-4.
        LocalServerRunner.runFor(2);
        String foreign = web.getLastEvaluatedJavascript();
        assertTrue(foreign, foreign == null || !foreign.contains("cb-4"));
    }

    @Test
    public void aChunkedUploadOfAMissingFileTellsThePageItFailed() throws Exception {
        String server = System.getProperty("klt.server");
        KltWebViewActivity page = WidgetScreens.openWebPage(server + "/h5/weportal/#/home");
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));
        // the server opens the upload (code 200), but the file is gone, so there is no part to send
        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge("uploadFile", "{\"serverUrl\":\"" + server
            + "/api/foundation/configProperty/open/value/upload\",\"filePath\":\"/sdcard/none/v.mp4\","
            + "\"fileName\":\"v.mp4\",\"onProgress\":\"window.onUploadProgress\"}", "window.kltCallback", "cb-7");
        // The wait keys on the progress function's name rather than a callback id, since the
        // failure is reported through onProgress.
        LocalServerRunner.runUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("onUploadProgress"));
        String progress = web.getLastEvaluatedJavascript();
        assertTrue(progress, progress != null && progress.contains("onUploadProgress") && progress.contains("failed"));
    }

    /**
     * Native graphics mode makes decor.draw render real pixels, which the colour checks below
     * read.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aTeamShareShowsItsWholeQrCardOverTheNightSky() throws Exception {
        KltWebViewActivity page = WidgetScreens.openWebPage(System.getProperty("klt.server") + "/h5/weportal/#/home");
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));
        call(web, "showCustomizeShareDialog", "{\"type\":\"formteam\",\"title\":\"Join my team\",\"extra\":"
            + "{\"shareIcons\":[\"qrCode\"],\"poster\":{\"name\":\"Email Writing Circle\",\"tenantName\":\"Riverside\"}}}", "cb-6");
        // One second of running lets the dialog open; getLatestDialog returns the most recently
        // shown one.
        LocalServerRunner.runFor(1);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View decor = dialog.getWindow().getDecorView();
        // The bitmap has the decor's size, so bitmap coordinates equal window coordinates.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
            android.graphics.Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(shot));
        int sky = 0xFF0B1A3A;
        // the night sky stands above the card, and nothing is drawn over the card's QR code
        assertTrue(Integer.toHexString(shot.getPixel(decor.getWidth() / 2, 4)), shot.getPixel(decor.getWidth() / 2, 4) == sky);
        android.view.View qr = decor.findViewById(com.huawei.android.klt.widget.R.id.ivQrCode);
        int[] at = new int[2];
        // at receives the QR view's top-left in window coordinates, which match the bitmap's.
        qr.getLocationInWindow(at);
        // Every fourth row along the QR view's vertical centre line is sampled. For a view at
        // y=300 that is 200 high, rows 300, 304 and so on up to 496 must each differ from the sky
        // colour.
        for (int y = at[1]; y < at[1] + qr.getHeight(); y += 4) {
            assertTrue("y=" + y, shot.getPixel(at[0] + qr.getWidth() / 2, y) != sky);
        }
    }

    @Test
    public void openFilmAndPhotoAnswersThePageWithThePhoto() throws Exception {
        KltWebViewActivity page = WidgetScreens.openWebPage(System.getProperty("klt.server") + "/h5/weportal/#/home");
        ShadowWebView web = Shadows.shadowOf(WidgetScreens.webView(page));
        ((KltJsInterface) web.getJavascriptInterface("klt")).callBridge("openFilmAndPhoto",
            "{\"maxSeconds\":30,\"minSeconds\":3}", "window.kltCallback", "cb-5");
        // a first step with the looper clock moving, as the loop here had: idled at once, no camera is ever started
        LocalServerRunner.runFor(0.1);
        // The wait ends once the page has started an activity for a result. The peek leaves it
        // queued, so its intent can be read next.
        LocalServerRunner.runUntil(() -> Shadows.shadowOf(page).peekNextStartedActivityForResult() != null);
        assertNotNull(Shadows.shadowOf(page).peekNextStartedActivityForResult());
        Intent camera = Shadows.shadowOf(page).peekNextStartedActivityForResult().intent;
        // the camera hands back a photo (result 65211) to the activity that started it
        Shadows.shadowOf(page).receiveResult(camera, 65211, new Intent().putExtra("path", "/sdcard/DCIM/p1.jpg")
            .putExtra("width", 640).putExtra("height", 480).putExtra("size", 2048L));
        LocalServerRunner.runUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("cb-5"));
        String answer = web.getLastEvaluatedJavascript();
        // The reply must name cb-5, the returned file p1.jpg and the word image.
        assertTrue(answer, answer != null && answer.contains("cb-5") && answer.contains("p1.jpg") && answer.contains("image"));
    }

    @Test
    public void theTitleBarsMenuButtonRunsTheMenuAction() throws Exception {
        KltWebViewActivity page = WidgetScreens.openWebPage(System.getProperty("klt.server") + "/h5/weportal/#/home");
        // Records which listener callbacks ran; only onMenuClick and onMoreClick append anything.
        StringBuilder clicked = new StringBuilder();
        page.fullTitleBar.setOnFullTitleListener(new KltTitleBarFullView.FullTitleListener() {
            @Override
            public void onMenuClick(View v) {
                clicked.append("menu");
            }

            @Override
            public void onMoreClick(View v) {
                clicked.append("more");
            }

            @Override
            public void onRightCustomizeClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
            }

            @Override
            public void onCloseClick(View v) {
            }

            @Override
            public void onCustomizationClick(View v) {
            }
        });
        // past the bar's click throttle
        Thread.sleep(700);
        page.fullTitleBar.binding.titleBarFullMenu.performClick();
        // Exactly "menu" means the click ran the menu callback once and did not reach onMoreClick.
        assertEquals("menu", clicked.toString());
    }
}
