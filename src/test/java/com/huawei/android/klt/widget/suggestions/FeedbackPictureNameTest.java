/*
 * Sends feedback with one picked PNG whose file name contains an ampersand, then checks the file
 * name the local server recorded for the upload. The steps match the other feedback tests: log in,
 * open the screen over a host activity, wait for its first load, deliver the picture as a picker
 * result, type text, submit, and wait for the screen to finish.
 */
package com.huawei.android.klt.widget.suggestions;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job 45: a feedback picture reaches the server under the name it has on the device. */
@RunWith(LocalServerRunner.class)
public class FeedbackPictureNameTest {

    @Test
    public void pictureWhoseNameHasAnAmpersandKeepsItsWholeName() throws Exception {
        WidgetLogin.logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuggestionsActivity screen = Robolectric.buildActivity(SuggestionsActivity.class,
            new Intent(host, SuggestionsActivity.class)).setup().get();
        runUntil(() -> WidgetScreens.shows(screen, "400-800-1234"));
        // An ampersand separates fields in form and query encoding, so a name sent without
        // escaping could be cut short at it, arriving as just "before".
        File photo = new File(screen.getCacheDir(), "before&after.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new ImageMediaItem("1", photo.getAbsolutePath(), photo.length(), "image/png"));
        screen.onActivityResult(65110, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedResult", picked));
        screen.binding.layoutDetail.etSuggestSuggestion.setText("The before and after pictures differ.");
        screen.binding.tvSuggestSubmit.performClick();
        runUntil(screen::isFinishing);
        JsonArray uploads = LocalServerRunner.server().store().array("uploads");
        // Exactly one upload is expected, so this test relies on the server store holding no
        // uploads from earlier tests.
        assertEquals(1, uploads.size());
        assertEquals("before&after.png", uploads.get(0).getAsJsonObject().get("fileName").getAsString());
    }
}
