/*
 * Drives the short-video comment flow against the local server. A logged-in member opens the
 * player by its share route and taps the comment button, which must bring up the web comment
 * dialog for that video. A plain screen hosting that dialog is recreated to check that the dialog
 * goes while the screen stays. On the comment screen, the test calls its JavaScript bridge
 * directly and reads each answer back as the JavaScript the web view last evaluated. Server
 * answers arrive later, so every check polls with runUntil.
 */
package com.huawei.android.klt.video;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.video.comment.web.bridge.CommentJsInterface;
import com.huawei.android.klt.video.home.widget.dialog.CommentDetailsActivity;
import com.huawei.android.klt.video.home.widget.dialog.VideoCommentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import androidx.fragment.app.FragmentActivity;

/** Job 25: comment on a short video (the player's comment button, the comment screen's native requests). */
@RunWith(LocalServerRunner.class)
public class CommentVideoTest {
    /**
     * Built fresh before each test; this empty screen only gives the player and the comment screen
     * a context to start from.
     */
    private FragmentActivity host;

    @Before
    public void logIn() throws Exception {
        // Logging in first lets the list and post requests reach the local server as the seeded
        // member, whose id 1001 the posted comment is later expected to carry.
        VideoJobs.logIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void logOut() {
        // Ends the session so that each test begins from its own login.
        VideoJobs.logOut();
    }

    @Test
    public void commentButtonOfThePlayerOpensTheVideosComments() throws Exception {
        // The route names video 3001 and tenant s2001; the title is the one the seeded video 3001
        // has, which the opened player is expected to show.
        FragmentActivity player = (FragmentActivity) VideoJobs.route(host,
            "ui://klt.video/play?videoId=3001&video_home_isShare=true&tenantId=s2001", "Three Rules for Clear Slides");
        player.findViewById(com.huawei.android.klt.video.R.id.ll_comment).performClick();
        // The dialog is added through the fragment manager after the click rather than at once, so
        // the test polls the fragment list until it holds one.
        runUntil(() -> player.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoCommentDialog));
        VideoCommentDialog dialog = null;
        // Keeps the last VideoCommentDialog in the list; any other fragment leaves the pick
        // unchanged.
        for (Fragment f : player.getSupportFragmentManager().getFragments()) {
            dialog = f instanceof VideoCommentDialog ? (VideoCommentDialog) f : dialog;
        }
        assertNotNull(dialog);
        String url = dialog.getArguments().getString("url");
        // The url argument must name the mobile comment page and video 3001; passing the url as
        // the message shows what was built when the check fails.
        assertTrue(url, url.contains("commentMobile.html") && url.contains("3001"));
    }

    @Test
    public void turningTheScreenWithTheCommentsOpenClosesThemAndKeepsThePlayer() throws Exception {
        // A bare screen hosts the dialog, so this check covers the dialog alone and not the
        // player.
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen =
            Robolectric.buildActivity(FragmentActivity.class).setup();
        new VideoCommentDialog("3001", "1001").show(screen.get().getSupportFragmentManager(), "comments");
        // The ids are the seeded video and member; executePendingTransactions commits the show
        // now, so the fragment exists under the tag "comments" before the screen is recreated.
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // the web dialog closes itself when it is rebuilt from a saved state
        screen.recreate();
        // The restored dialog removes itself after the recreate, which can take a pass of the main
        // loop, hence the wait before the checks.
        runUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("comments") == null);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("comments"));
        // Only the dialog goes away, so the host must not be finishing.
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void commentScreenReadsTheListAndPostsAComment() throws Exception {
        CommentDetailsActivity screen = (CommentDetailsActivity) VideoJobs.open(
            new Intent(host, CommentDetailsActivity.class), null);
        WebView web = screen.binding.webView;
        // The bridge registered on the web view under the name klt is the same object the page
        // would call, so the test plays the page's part.
        CommentJsInterface page = (CommentJsInterface) Shadows.shadowOf(web).getJavascriptInterface("klt");
        // the page asks native code for the list, and its callback gets the seeded comment
        page.request("{\"url\":\"api/universal/v2/comment/list\",\"method\":\"get\",\"params\":{\"resourceId\":\"3001\","
            + "\"pageNum\":1,\"pageSize\":15},\"callbackName\":\"onList\",\"callbackId\":\"1\"}");
        // Answers come back as a javascript: call to the named callback; String.valueOf covers the
        // first polls, when nothing has been evaluated yet and the last script is null.
        runUntil(() -> String.valueOf(Shadows.shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:onList("));
        String js = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onList(") && js.contains("Very helpful, thanks!"));

        // a new comment is posted and the server keeps it for the video
        page.request("{\"url\":\"api/universal/v2/comment/replySource\",\"method\":\"post\",\"params\":{\"resourceId\":"
            + "\"3001\",\"content\":\"Great tips\"},\"callbackName\":\"onPost\",\"callbackId\":\"2\"}");
        runUntil(() -> Shadows.shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:onPost("));
        // A successful post hands onPost JSON whose first field is code 0.
        assertTrue(Shadows.shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:onPost({\"code\":0"));
        // This list request leaves out the method, unlike the first one, and the list is still
        // expected back; callbackId 4 marks it as a new request.
        page.request("{\"url\":\"api/universal/v2/comment/list\",\"params\":{\"resourceId\":\"3001\"},"
            + "\"callbackName\":\"onList\",\"callbackId\":\"4\"}");
        // The last script is onPost's until this answer lands, so waiting for an onList call ends
        // on the fresh list.
        runUntil(() -> Shadows.shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:onList("));
        js = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        // The new comment, its author id 1001 and the seeded comment must all be in one list, so
        // the post added a comment rather than replaced the list.
        assertTrue(js, js.contains("Great tips") && js.contains("1001") && js.contains("Very helpful, thanks!"));

        // an empty comment is refused: the page's callback gets the error code
        page.request("{\"url\":\"api/universal/v2/comment/replySource\",\"method\":\"post\",\"params\":{\"resourceId\":"
            + "\"3001\",\"content\":\" \"},\"callbackName\":\"onPost\",\"callbackId\":\"3\"}");
        runUntil(() -> Shadows.shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:onPost("));
        // A single space counts as empty content: the refusal's code 400 must reach the callback's
        // argument.
        assertTrue(Shadows.shadowOf(web).getLastEvaluatedJavascript().contains("400"));
    }
}
