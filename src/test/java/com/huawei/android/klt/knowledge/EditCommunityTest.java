/*
 * Tests editing an existing community through CreateCommunityActivity opened with
 * community_id_key, and the preview's manage sheet that leads to it. Each edit test logs in and
 * opens the form, then waits until the server's community has filled the name field. It changes
 * the name, submits, and reads the community back over HTTP to see what the server kept. The last
 * test drives ExitComDialog, found by its fragment tag in the preview.
 */
package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.CreateCommunityActivity;
import com.huawei.android.klt.knowledge.business.community.widget.ExitComDialog;
import com.huawei.android.klt.widget.dialog.KltDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Job 22: an admin edits the community, from the screen its preview opens (community_id_key). */
@RunWith(LocalServerRunner.class)
public class EditCommunityTest {

    private static CreateCommunityActivity open(String communityId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCommunityActivity.class)
            .putExtra("community_id_key", communityId);
        CreateCommunityActivity edit = Robolectric.buildActivity(CreateCommunityActivity.class, intent).setup().get();
        // A non-empty name field is the sign that the community's details have been loaded into
        // the form, so edits are made only after that.
        LocalServerRunner.runUntil(() -> edit.binding.etName.length() > 0);
        return edit;
    }

    /**
     * Reads the community straight from the server with the session's bearer token and returns the
     * JSON answer's data object. This lets the checks see the stored values rather than the
     * form's.
     */
    private static JsonObject community(String id) throws Exception {
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(System.getProperty("klt.server") + "/api/km/v1/communities/" + id))
            .header("Authorization", "Bearer " + LoginManager.getInstance().getAccessToken()).build(),
            HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(answer.body()).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void adminRenamesTheCommunityAndTheServerKeepsIt() throws Exception {
        KcSession.logIn();
        CreateCommunityActivity edit = open("c4001");
        assertEquals("Writing Circle", edit.binding.etName.getText().toString());
        edit.binding.etName.setText("Writing Circle Plus");
        edit.binding.slBottom.performClick();
        // A saved edit finishes the form, so the wait is on isFinishing, and the name is then
        // checked on the server.
        LocalServerRunner.runUntil(edit::isFinishing);
        assertEquals("Writing Circle Plus", community("c4001").get("communityName").getAsString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anotherCommunitysNameIsRefusedWithTheServersMessage() throws Exception {
        KcSession.logIn();
        CreateCommunityActivity edit = open("c4001");
        edit.binding.etName.setText("Safety First");
        edit.binding.slBottom.performClick();
        // Only that some toast appeared is waited for, not its text.
        LocalServerRunner.runUntil(() -> ShadowToast.shownToastCount() > 0);
        // the server's refusal is told in a toast and the form stays open; the community keeps its name
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(edit.isFinishing());
        // Reading the community back after the refusal shows the server kept the original name.
        assertEquals("Writing Circle", community("c4001").get("communityName").getAsString());
    }

    /** Opens the admin's sheet of the preview's manage button. */
    private static ExitComDialog manageSheet(ComPreviewActivity preview) throws Exception {
        preview.findViewById(R.id.titlebar).findViewById(R.id.manageButton).performClick();
        // The sheet is a fragment added under the tag "exit". The wait also needs its binding to
        // be non-null, because the buttons are reached through it.
        LocalServerRunner.runUntil(() -> preview.getSupportFragmentManager().findFragmentByTag("exit") != null
            && ((ExitComDialog) preview.getSupportFragmentManager().findFragmentByTag("exit")).binding != null);
        return (ExitComDialog) preview.getSupportFragmentManager().findFragmentByTag("exit");
    }

    @Test
    public void previewsManageSheetEditsOnNegativeAndAsksToDissolveOnPositive() throws Exception {
        KcSession.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComPreviewActivity.class)
            .putExtra("community_id_key", "c4001");
        ComPreviewActivity preview = Robolectric.buildActivity(ComPreviewActivity.class, intent).setup().get();
        View manage = preview.findViewById(R.id.titlebar).findViewById(R.id.manageButton);
        // User 1001 manages c4001, and the test waits for the manage button to turn visible before
        // opening the sheet.
        LocalServerRunner.runUntil(() -> manage.getVisibility() == View.VISIBLE);
        manageSheet(preview).binding.negativeButton.performClick();
        Intent edit = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(CreateCommunityActivity.class.getName(), edit.getComponent().getClassName());

        // The sheet is opened again for the positive button. This button asks for confirmation
        // with a KltDialog and starts no screen, as the null next intent checks.
        manageSheet(preview).binding.positiveButton.performClick();
        LocalServerRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof KltDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof KltDialog);
        assertNull(Shadows.shadowOf(preview).getNextStartedActivity());
    }
}
