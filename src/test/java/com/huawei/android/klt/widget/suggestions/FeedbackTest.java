/*
 * Exercises the feedback screen end to end against the local server: the school's service contacts
 * appear, blank text is refused on the phone, typed feedback is stored with its type and contact
 * flag, and two pictures are uploaded and linked to it. Each screen test logs in, opens
 * SuggestionsActivity over a plain host activity and waits until the contacts show, which marks
 * the end of the first load. Feedback counts are taken after that wait and compared by difference,
 * since the server store is shared with other tests. One separate test checks the Zip utility on a
 * single log file.
 */
package com.huawei.android.klt.widget.suggestions;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.imagepicker.model.ImageMediaItem;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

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
        runUntil(() -> WidgetScreens.shows(screen, "400-800-1234"));
        // (the class's other test may have kept its feedback already)
        int before = feedbacks().size();
        // the seeded customer service contacts of the school
        assertTrue(WidgetScreens.shows(screen, "400-800-1234"));
        assertTrue(WidgetScreens.shows(screen, "help@riverside.example"));

        // blank text is refused before anything is sent
        screen.binding.layoutDetail.etSuggestSuggestion.setText("   ");
        screen.binding.tvSuggestSubmit.performClick();
        // A fixed one-second run instead of a wait for a change: if nothing is sent, a wait for a
        // new record would never end.
        LocalServerRunner.runFor(1);
        assertEquals(before, feedbacks().size());
        assertFalse(screen.isFinishing());

        screen.binding.layoutDetail.etSuggestSuggestion.setText("The course list does not refresh after joining.");
        // The experience tab, which the stored record reports below as feedback type 0.
        screen.binding.layoutDetail.tvSuggestExperience.performClick();
        // the chosen type is marked apart from the others
        assertNotEquals(screen.binding.layoutDetail.tvSuggestError.getCurrentTextColor(),
            screen.binding.layoutDetail.tvSuggestExperience.getCurrentTextColor());
        screen.binding.tvSuggestSubmit.performClick();
        // The wait looks for any growth, then the exact count is asserted, so a duplicate post
        // would fail.
        runUntil(() -> feedbacks().size() > before);
        assertEquals(before + 1, feedbacks().size());
        // The new record sits at index before, since that was the array's length before this
        // submit.
        JsonObject kept = feedbacks().get(before).getAsJsonObject();
        assertEquals("The course list does not refresh after joining.", kept.get("feedbackContent").getAsString());
        assertEquals("s2001", kept.get("tenantId").getAsString());
        // the experience tab is feedback type 0
        assertEquals("0", kept.get("feedbackType").getAsString());
        // sent public, as the screen's switch starts
        assertEquals("1", kept.get("allowContact").getAsString());
        // the screen closes once the server has taken it
        assertTrue(runUntil(screen::isFinishing));
    }

    @Test
    public void logInAShortFolderIsZipped() throws Exception {
        File log = File.createTempFile("log", ".txt", new File("/tmp"));
        // Both temp files go under /tmp and are removed when the JVM exits.
        File zip = File.createTempFile("logs", ".zip", new File("/tmp"));
        log.deleteOnExit();
        zip.deleteOnExit();
        Files.write(log.toPath(), "app started".getBytes());
        // Only the entry name and the bytes read back are checked; the label string and the two
        // flags are passed as given.
        com.huawei.android.klt.core.system.Zip.zipFiles(new String[]{log.getPath()}, zip.getPath(), "log zip", false, true);
        try (java.util.zip.ZipFile archive = new java.util.zip.ZipFile(zip)) {
            java.util.zip.ZipEntry entry = archive.entries().nextElement();
            // endsWith rather than equals, so a folder prefix in front of the file name in the
            // entry still passes.
            assertTrue(entry.getName().endsWith(log.getName()));
            assertEquals("app started", new String(archive.getInputStream(entry).readAllBytes()));
        }
    }

    @Test
    public void feedbackWithTwoPicturesKeepsBothFiles() throws Exception {
        WidgetLogin.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuggestionsActivity screen = Robolectric.buildActivity(SuggestionsActivity.class,
            new Intent(host, SuggestionsActivity.class)).setup().get();
        runUntil(() -> WidgetScreens.shows(screen, "400-800-1234"));
        int before = feedbacks().size();
        // two pictures from the picker
        ArrayList<MediaItem> picked = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            File photo = new File(screen.getCacheDir(), "shot" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Widths 20 and 40 make the two PNGs differ, so matching the sent and served sets
                // proves each file arrived, rather than one of them twice.
                Bitmap.createBitmap(20 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(new ImageMediaItem(String.valueOf(i), photo.getAbsolutePath(), photo.length(), "image/png"));
        }
        screen.onActivityResult(65110, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedResult", picked));
        screen.binding.layoutDetail.etSuggestSuggestion.setText("The certificate page shows a blank image.");
        screen.binding.tvSuggestSubmit.performClick();
        // the screen closes on the server's answer, after it kept the feedback
        runUntil(() -> feedbacks().size() > before && screen.isFinishing());
        assertEquals(before + 1, feedbacks().size());
        // the feedback names both pictures by the addresses the server gave, and each serves the file sent
        String[] urls = feedbacks().get(before).getAsJsonObject().get("picUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        java.util.Set<String> sent = new java.util.HashSet<>();
        java.util.Set<String> served = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            // File contents are compared as Base64 strings in sets, so the order of the URLs need
            // not follow the picking order.
            sent.add(java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(new File(picked.get(i).path).toPath())));
            served.add(java.util.Base64.getEncoder().encodeToString(new URL(urls[i]).openStream().readAllBytes()));
        }
        assertEquals(sent, served);
        // The upload count is absolute, so this assumes no earlier test in the process left
        // uploads in the store.
        assertEquals(2, LocalServerRunner.server().store().array("uploads").size());
        assertTrue(screen.isFinishing());
    }
}
