package com.huawei.android.klt.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.knowledge.business.community.CreateCommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        LocalServerRunner.runUntil(() -> edit.binding.etName.length() > 0);
        return edit;
    }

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
        LocalServerRunner.runUntil(() -> ShadowToast.shownToastCount() > 0);
        // the server's refusal is told in a toast and the form stays open; the community keeps its name
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(edit.isFinishing());
        assertEquals("Writing Circle", community("c4001").get("communityName").getAsString());
    }
}
