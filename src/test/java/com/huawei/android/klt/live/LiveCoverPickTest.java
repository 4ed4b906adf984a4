/*
 * Picks a cover for a new live through the cover sheet, returns a picture as the album's result,
 * and creates the live with it against the local server. sheetView finds the sheet's views inside
 * a showing dialog fragment. at formats future times for the form, and live finds the stored live
 * by title. The test ends by checking that the server stored the same cover the screen held.
 */
package com.huawei.android.klt.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.live.ui.activity.LiveCreateActivity;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** Job 29: a new live gets its cover from the album through the cover sheet, and is created with it. */
@RunWith(LocalServerRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LiveCoverPickTest {

    /** The cover sheet's view, once the sheet shows with its words. */
    private static View sheetView(LiveCreateActivity create, int id) {
        // The sheet is a dialog fragment, so its views live in the dialog's own window, not the
        // activity's. Each fragment with a dialog is searched.
        for (Fragment f : create.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().getWindow().getDecorView().findViewById(id);
                // A view counts only once it is laid out with a width and shows some text, so the
                // caller's wait ends when the sheet is drawn. Until then the method returns null.
                if (v != null && v.getWidth() > 0 && ((android.widget.TextView) v).getText().length() > 0) {
                    return v;
                }
            }
        }
        return null;
    }

    private static String at(long fromNowMillis) {
        // Formats now plus the offset as minute-precision local time, the form the screen's time
        // fields are given. For example, at(3600000) is one hour from now.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(System.currentTimeMillis() + fromNowMillis));
    }

    /**
     * Returns the first stored live with exactly this title, or null while none is kept; the final
     * wait relies on that null.
     */
    private static JsonObject live(String title) {
        for (JsonElement e : LocalServerRunner.server().store().array("lives")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void albumCoverPickedInTheSheetIsTheNewLivesCover() throws Exception {
        LiveTestSupport.logIn();
        // visible() attaches the window so views are laid out and get sizes, which sheetView's
        // width check needs.
        LiveCreateActivity create = Robolectric.buildActivity(LiveCreateActivity.class).setup().visible().get();
        create.binding.ivBg.performClick();
        assertTrue(LocalServerRunner.runUntil(() -> sheetView(create, R.id.tv_pick) != null));
        sheetView(create, R.id.tv_pick).performClick();
        Intent pick = Shadows.shadowOf(create).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

        // the album hands back the cropped picture, as its crop screen does
        File picture = new File(create.getCacheDir(), "IMG_cover.jpg");
        // A real 64x36 blue JPEG is written to the cache dir, so the screen has a readable file
        // behind the returned path.
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the album's result with request code 1004 and the one-item list under
        // "extra_result_items".
        Shadows.shadowOf(create).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        // Waits until the screen has set a cover containing /static/ after handling the picked
        // file.
        assertTrue(LocalServerRunner.runUntil(() -> create.cover != null && create.cover.contains("/static/")));

        create.binding.etName.setText("Harbour safety talk");
        create.binding.btnTimeValue.setText(at(24 * 3600_000L));
        create.binding.btnEndtimeValue.setText(at(25 * 3600_000L));
        create.binding.cbRead.setChecked(true);
        // the screen drops a tap within 0.6 s of the last one, as a user's taps are further apart
        LocalServerRunner.runFor(1);
        create.binding.tvConfirm.performClick();
        // the screen closes on the server's answer, when the live is kept whole
        assertTrue(LocalServerRunner.runUntil(() -> live("Harbour safety talk") != null && create.isFinishing()));
        // The stored live's cover must equal the value the screen held when it confirmed.
        assertEquals(create.cover, live("Harbour safety talk").get("cover").getAsString());
    }
}
