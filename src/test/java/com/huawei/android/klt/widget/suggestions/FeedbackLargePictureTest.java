/*
 * Checks how the feedback screen sends a picture over 4 MB in two cases: bytes that are no
 * decodable image, and a valid JPEG padded past that size. Each test logs in, opens the screen
 * over a plain host activity and waits for the service contacts to show. It then delivers the
 * picture through onActivityResult in the picker's result format, types text, presses submit, and
 * waits until the local server has stored one more feedback and the screen is finishing. Counts
 * are read before submitting and compared by difference, because the server store may already hold
 * records from other tests.
 */
package com.huawei.android.klt.widget.suggestions;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.WidgetLogin;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.imagepicker.model.ImageMediaItem;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** Job 45: a feedback picture over 4 MB, which the screen compresses before it is sent. */
@RunWith(LocalServerRunner.class)
public class FeedbackLargePictureTest {

    /**
     * Read afresh on each call, so polling conditions see records as the server adds them.
     */
    private static JsonArray feedbacks() {
        return LocalServerRunner.server().store().array("feedbacks");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void largePictureThatCannotBeCompressedStaysOnThePhone() throws Exception {
        // the phone's shared storage
        ShadowEnvironment.addExternalDir(
            new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "sdcard").getPath());
        WidgetLogin.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuggestionsActivity screen = Robolectric.buildActivity(SuggestionsActivity.class,
            new Intent(host, SuggestionsActivity.class)).setup().get();
        // The contact text appearing marks the end of the screen's first load, so the feedback
        // count below is taken only after that.
        runUntil(() -> WidgetScreens.shows(screen, "400-800-1234"));
        int before = feedbacks().size();
        // a 5 MB picture that the phone cannot decode, so it is sent as it is
        File photo = new File(screen.getCacheDir(), "scan.jpg");
        // 5 × 1024 × 1024 = 5,242,880 bytes, all set to 7: over 4 MB, with no image format header,
        // so decoding it cannot succeed.
        byte[] bytes = new byte[5 * 1024 * 1024];
        java.util.Arrays.fill(bytes, (byte) 7);
        Files.write(photo.toPath(), bytes);
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new ImageMediaItem("1", photo.getAbsolutePath(), photo.length(), "image/jpeg"));
        // The selected list travels under selectedResult with RESULT_OK and the same request code
        // the other feedback tests use.
        screen.onActivityResult(65110, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedResult", picked));
        screen.binding.layoutDetail.etSuggestSuggestion.setText("The scanned certificate cannot be opened.");
        screen.binding.tvSuggestSubmit.performClick();
        // Waiting for both the stored record and finishing makes sure the send is complete before
        // the file on the phone is inspected.
        runUntil(() -> feedbacks().size() > before && screen.isFinishing());
        assertEquals(before + 1, feedbacks().size());
        // the user's own picture is still there after it was sent
        assertTrue("the picture sent is gone from the phone", photo.exists());
        // Same length as written shows the original file was neither removed nor replaced by a
        // smaller compressed copy.
        assertEquals(bytes.length, photo.length());
    }

    @Test
    public void largeJpegPictureIsSent() throws Exception {
        WidgetLogin.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuggestionsActivity screen = Robolectric.buildActivity(SuggestionsActivity.class,
            new Intent(host, SuggestionsActivity.class)).setup().get();
        runUntil(() -> WidgetScreens.shows(screen, "400-800-1234"));
        int before = feedbacks().size();
        // Uploads are counted apart from feedbacks, so the new upload is found at index
        // uploadsBefore.
        int uploadsBefore = LocalServerRunner.server().store().array("uploads").size();
        // a device with shared storage
        ShadowEnvironment.addExternalDir(new File(screen.getFilesDir(), "sdcard").getPath());
        // a camera picture over 4 MB, named .jpeg
        File photo = new File(screen.getCacheDir(), "holiday.jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 20×10 JPEG comes first, so the file is still a decodable image; the 5 MB of
            // zero bytes after it only pushes its size past 4 MB.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.write(new byte[5 * 1024 * 1024]);
        }
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new ImageMediaItem("1", photo.getAbsolutePath(), photo.length(), "image/jpeg"));
        screen.onActivityResult(65110, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedResult", picked));
        screen.binding.layoutDetail.etSuggestSuggestion.setText("The holiday picture shows the broken page.");
        screen.binding.tvSuggestSubmit.performClick();
        runUntil(() -> feedbacks().size() > before && screen.isFinishing());
        // the picture reaches the server and the feedback names it
        JsonArray uploads = LocalServerRunner.server().store().array("uploads");
        assertEquals(uploadsBefore + 1, uploads.size());
        // The upload record keeps the original name, .jpeg extension included.
        assertEquals("holiday.jpeg", uploads.get(uploadsBefore).getAsJsonObject().get("fileName").getAsString());
        // A non-empty picUrl shows the stored feedback was linked to the uploaded picture.
        assertFalse(feedbacks().get(before).getAsJsonObject().get("picUrl").getAsString().isEmpty());
    }
}
