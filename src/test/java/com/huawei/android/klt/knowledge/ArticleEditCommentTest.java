/*
 * Drives the knowledge tab's article editor and the comment page's answers to its H5 page. Each
 * test logs in through KcSession, and the hosts it opens are closed after each test. The first
 * test gets the tab fragment from the router, waits for the article tab and the publish
 * permission, selects that tab, taps publish, and then builds EditAc from the started intent to
 * check the editor URL. The other three build CommentAc directly and call its "klt"
 * JsBridgeInterface or its reply view as the page would: a reply opens the reply box, a delete
 * asks through a KltDialog and answers with a script, a like updates the count, and image replies
 * can be switched off.
 */
package com.huawei.android.klt.knowledge;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.business.KnowledgeMainFrg;
import com.huawei.android.klt.knowledge.business.home.ArticleHomePageFrg;
import com.huawei.android.klt.knowledge.business.h5page.CommentAc;
import com.huawei.android.klt.knowledge.business.h5page.EditAc;
import com.huawei.android.klt.widget.dialog.KltDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import unnamed.JsBridgeInterface;

/**
 * Job 20: writing an article from the knowledge tab (the publish button of its article page opens the editor
 * page), and the comment page's answers to its H5 page. CommentAc is declared but nothing in this version
 * starts it: it opens with the extras it reads.
 */
@RunWith(LocalServerRunner.class)
public class ArticleEditCommentTest {

    /**
     * Runs after every test, so no hosted fragment or activity carries over into the next.
     */
    @After
    public void closeTab() {
        KcSession.close();
    }

    @Test
    public void publishOnTheArticlePageOpensTheArticleEditor() throws Exception {
        KcSession.logIn();
        // navigate returns the fragment itself instead of starting an activity; KcSession.host
        // attaches it, and the host's started intents are read after the tap.
        KnowledgeMainFrg tab = (KnowledgeMainFrg) Route.getApi().navigate(RuntimeEnvironment.getApplication(),
            "ui://klt.knowledge/mainFragment");
        Activity host = KcSession.host(tab);
        // the article tab, and the server's word that the user may publish
        runUntil(() -> tab.tabs.stream().anyMatch(t -> t.second instanceof ArticleHomePageFrg)
            && tab.getArticleButtonVisibility() == View.VISIBLE);
        // The loop keeps the last index whose fragment is an ArticleHomePageFrg, or -1 if none is;
        // with tabs [other, article, other] it ends at 1. The wait above makes sure one exists.
        int article = -1;
        for (int i = 0; i < tab.tabs.size(); i++) {
            article = tab.tabs.get(i).second instanceof ArticleHomePageFrg ? i : article;
        }
        // Selecting the article tab is what brings up the publish button checked next.
        tab.onTabSelected(article);
        assertEquals(View.VISIBLE, tab.headBinding.kslPulish.getVisibility());
        tab.headBinding.kslPulish.performClick();
        Intent edit = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(EditAc.class.getName(), edit.getComponent().getClassName());

        EditAc editor = Robolectric.buildActivity(EditAc.class, edit).setup().get();
        // The WebView may not exist yet, so the helper is called in each condition, and the wait
        // lasts until it has loaded something.
        runUntil(() -> webView(editor.getWindow().getDecorView()) != null
            && Shadows.shadowOf(webView(editor.getWindow().getDecorView())).getLastLoadedUrl() != null);
        // pageUrl is the server base from the klt.server system property plus the editor path; the
        // loaded URL only has to start with it, so more may follow.
        assertEquals(System.getProperty("klt.server") + "/ih5-discuss/articles.html?isvconsole=0", editor.pageUrl);
        WebView web = webView(editor.getWindow().getDecorView());
        assertNotNull(web);
        String loaded = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(editor.pageUrl));
    }

    @Test
    public void commentPageAsksForAReplyAndConfirmsADeletion() throws Exception {
        KcSession.logIn();
        // The extras give the comment id m1, the resource a3001 and its type, the values CommentAc
        // reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAc.class)
            .putExtra("id_key", "m1").putExtra("resourceId_key", "a3001").putExtra("resourceType_key", "articles");
        CommentAc page = Robolectric.buildActivity(CommentAc.class, intent).setup().get();
        // The page's WebView exposes the bridge under the name "klt".
        JsBridgeInterface bridge = (JsBridgeInterface) Shadows.shadowOf(page.binding.webView).getJavascriptInterface("klt");
        // the page's reply button: the reply box opens, addressed to the comment's author
        bridge.commentReply("Han Meimei", "", "m1", "1002", "a3001", "articles", "How to write a clear summary", "", "");
        // The reply box is a dialog fragment: being added means it has been shown through a
        // fragment manager.
        runUntil(() -> page.binding.replyView.replyDialog != null && page.binding.replyView.replyDialog.isAdded());
        assertTrue(page.binding.replyView.replyDialog.isAdded());
        // The hint is built from the author name passed first to commentReply.
        assertEquals("Reply to Han Meimei", page.binding.replyView.replyDialog.hint);

        // the page's delete: the app asks first, and on yes tells the page to delete the comment
        bridge.commentDelete("m1", "", "m1");
        // The confirmation is waited for before its yes button is clicked.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof KltDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof KltDialog);
        ((KltDialog) confirm).getPositiveButton().performClick();
        // The app answers by loading a javascript: URL, so the script is read back as the last
        // loaded URL; String.valueOf keeps a null from throwing.
        runUntil(() -> String.valueOf(Shadows.shadowOf(page.binding.webView).getLastLoadedUrl()).contains("NativeCommentDelete"));
        String js = Shadows.shadowOf(page.binding.webView).getLastLoadedUrl();
        // The script passes the comment id quoted, exactly in this form.
        assertEquals("javascript:NativeCommentDelete(\"m1\")", js);
    }

    @Test
    public void likeOnTheCommentPageShowsTheNewCount() throws Exception {
        KcSession.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAc.class)
            .putExtra("id_key", "m1").putExtra("resourceId_key", "a3001").putExtra("resourceType_key", "articles");
        CommentAc page = Robolectric.buildActivity(CommentAc.class, intent).setup().get();
        // The target is set by hand to the article id before the like button is clicked.
        page.binding.replyView.targetId = "a3001";
        page.binding.replyView.binding.viewDig.performClick();
        runUntil(() -> page.binding.replyView.liked);
        assertTrue(page.binding.replyView.liked);
        // After one like the count shows "1".
        assertEquals("1", page.binding.replyView.binding.tvDig.getText().toString());
    }

    @Test
    public void replyBoxOffersNoPictureWhenImageRepliesAreOff() throws Exception {
        KcSession.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAc.class)
            .putExtra("id_key", "m1").putExtra("resourceId_key", "a3001").putExtra("resourceType_key", "articles");
        CommentAc page = Robolectric.buildActivity(CommentAc.class, intent).setup().get();
        // Image replies are switched off before the reply box opens, so the box is created with
        // the setting already in place.
        page.binding.replyView.setImgEnable(false);
        JsBridgeInterface bridge = (JsBridgeInterface) Shadows.shadowOf(page.binding.webView).getJavascriptInterface("klt");
        bridge.commentReply("Han Meimei", "", "m1", "1002", "a3001", "articles", "How to write a clear summary", "", "");
        runUntil(() -> page.binding.replyView.replyDialog != null && page.binding.replyView.replyDialog.binding != null);
        // Any state other than VISIBLE passes, so GONE and INVISIBLE both count as no picture
        // button.
        assertTrue(page.binding.replyView.replyDialog.binding.ivSelectPic.getVisibility() != View.VISIBLE);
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
