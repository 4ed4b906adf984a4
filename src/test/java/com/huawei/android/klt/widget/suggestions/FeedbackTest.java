package com.huawei.android.klt.widget.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 45: the feedback screen (as the me page's entrance opens it) shows the school's service contacts, and the feedback typed in reaches the server. */
@RunWith(LocalServerRunner.class)
public class FeedbackTest {

    private static JsonArray feedbacks() {
        return LocalServerRunner.server().store().array("feedbacks");
    }

    @Test
    public void feedbackIsPostedAndKept() throws Exception {
        WidgetLogin.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuggestionsActivity screen = Robolectric.buildActivity(SuggestionsActivity.class,
            new Intent(host, SuggestionsActivity.class)).setup().get();
        LocalServerRunner.runFor(2);
        // the seeded customer service contacts of the school
        assertTrue(WidgetScreens.shows(screen, "400-800-1234"));
        assertTrue(WidgetScreens.shows(screen, "help@riverside.example"));

        // blank text is refused before anything is sent
        screen.binding.layoutDetail.etSuggestSuggestion.setText("   ");
        screen.binding.tvSuggestSubmit.performClick();
        LocalServerRunner.runFor(1);
        assertEquals(0, feedbacks().size());
        assertFalse(screen.isFinishing());

        screen.binding.layoutDetail.etSuggestSuggestion.setText("The course list does not refresh after joining.");
        screen.binding.layoutDetail.tvSuggestExperience.performClick();
        screen.binding.tvSuggestSubmit.performClick();
        LocalServerRunner.runFor(3);
        assertEquals(1, feedbacks().size());
        JsonObject kept = feedbacks().get(0).getAsJsonObject();
        assertEquals("The course list does not refresh after joining.", kept.get("feedbackContent").getAsString());
        assertEquals("s2001", kept.get("tenantId").getAsString());
        // the experience tab is feedback type 0
        assertEquals("0", kept.get("feedbackType").getAsString());
        assertEquals("13800000001", kept.get("phoneNumber").getAsString());
        // the screen closes once the server has taken it
        assertTrue(screen.isFinishing());
    }
}
