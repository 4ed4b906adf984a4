/*
 * Covers the knowledge module's article detail page. The first test follows the route to
 * FindH5DetailActivity, which starts DetailAc while it is being created. DetailAc is then built
 * from that intent, its WebView is found by a depth-first walk, and the test asserts both the URL
 * it loads and how its "klt" script interface answers a login check. The second test runs
 * DetailAc's URL building on a bare instance with chosen extras, to pin how type, parent id,
 * tenant and share flag land in the URL.
 */
package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.business.h5page.DetailAc;
import com.huawei.android.klt.knowledge.business.h5page.FindH5DetailActivity;
import com.huawei.android.klt.widget.web.jsbridge.KltJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Job 20: an article opened by its route: the H5 detail page's URL and its script bridge. */
@RunWith(LocalServerRunner.class)
public class ArticleDetailTest {

    /**
     * Pops the next intent the activity started, or null when it started none.
     */
    private static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void findDetailRouteLoadsTheArticlePageAndItsBridgeAnswers() throws Exception {
        KcSession.logIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Route.getApi().open(caller, "ui://klt.knowledge/findDetail?IdKey=a3001");
        Intent find = next(caller);
        assertEquals(FindH5DetailActivity.class.getName(), find.getComponent().getClassName());
        // Only create() is run: the forward to DetailAc is already queued once onCreate has
        // finished.
        Activity forward = Robolectric.buildActivity(FindH5DetailActivity.class, find).create().get();
        Intent detail = next(forward);
        assertEquals(DetailAc.class.getName(), detail.getComponent().getClassName());

        DetailAc page = Robolectric.buildActivity(DetailAc.class, detail).setup().get();
        WebView web = webView(page.getWindow().getDecorView());
        ShadowWebView shadow = Shadows.shadowOf(web);
        // The page may load after setup returns, so the wait lasts until a first URL is recorded.
        LocalServerRunner.runUntil(() -> shadow.getLastLoadedUrl() != null);
        String url = shadow.getLastLoadedUrl();
        // The resourceId a3001 is the route's IdKey, carried through both activities.
        assertTrue(url, url.contains("ih5-discuss/articleDetailPage.html?type=articles&userId=1001&resourceId=a3001"));
        assertTrue(url, url.contains("&tenantId=s2001&isShare=false"));

        // the page asks the app whether the user is logged in; the answer comes back to its callback
        KltJsInterface bridge = (KltJsInterface) shadow.getJavascriptInterface("klt");
        // (the page calls klt.callBridge(api, params, callback function, callback id))
        bridge.callBridge("checkLogin", "{}", "onLogin", "c1");
        // String.valueOf turns a missing script into "null", so the condition does not throw
        // before any script has run.
        LocalServerRunner.runUntil(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("onLogin("));
        String js = shadow.getLastEvaluatedJavascript();
        // The callback is called with a JSON object whose callbackId echoes "c1", and the reply
        // must not carry the text "not found".
        assertTrue(js, js != null && js.contains("onLogin({\"callbackId\":\"c1\"") && !js.contains("not found"));
    }

    @Test
    public void detailUrlFollowsTheTypeAndTheLibrary() {
        // lib_type with a parent id maps to type=library and puts the parent in libId.
        String library = url("lib_type", "l5001", "d1", "s2001", null);
        assertTrue(library, library.contains("?type=library&userId=") && library.contains("&libId=l5001&resourceId=d1"));
        // discuss_type maps to type=community_discuss with communityId; the share extra "true"
        // ends the URL as isShare=true.
        String discussion = url("discuss_type", "c4001", "x9", "s2001", "true");
        assertTrue(discussion, discussion.contains("?type=community_discuss&userId=")
            && discussion.contains("&communityId=c4001&resourceId=x9"));
        assertTrue(discussion, discussion.endsWith("&tenantId=s2001&isShare=true"));
        // With an empty parent id, lib_type falls back to type=articles; the null tenant prints as
        // "null" and the empty share extra gives isShare=false.
        String noTenant = url("lib_type", "", "a1", null, "");
        assertTrue(noTenant, noTenant.contains("?type=articles&") && noTenant.endsWith("&tenantId=null&isShare=false"));
    }

    /**
     * Builds a DetailAc with new, with no lifecycle, gives it the intent, runs buildUrlFormats and
     * then loadData in that order, and reads back pageUrl.
     */
    private static String url(String type, String parentId, String id, String tenant, String share) {
        DetailAc page = new DetailAc();
        Intent intent = new Intent().putExtra("type_KEY", type).putExtra("class_id_key", parentId)
            .putExtra("id_key", id).putExtra("tenant_id", tenant).putExtra("isShareDetail", share);
        page.setIntent(intent);
        page.buildUrlFormats();
        page.loadData();
        return page.pageUrl;
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
