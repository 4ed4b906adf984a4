/*
 * Robolectric tests for the image picker flow: starting the picker from a caller, and going from
 * preview to editor with an image already picked. The first test checks that ImagePicker.builder
 * starts ImagePickerActivity and that the picker stays open once created. The second writes a real
 * PNG to the cache and hands it to SelectedPreviewActivity with editing enabled. It then follows
 * the edit button's intent into IMGEditActivity and waits for the editor to decode the image.
 * After Done, it waits for the editor to finish with RESULT_OK and checks for a non-empty file at
 * the save path the intent carried.
 */
package com.huawei.android.klt.widget.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imageedit.IMGEditActivity;
import com.huawei.android.klt.widget.imagepicker.model.ImageMediaItem;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.imagepicker.ui.ImagePickerActivity;
import com.huawei.android.klt.widget.imagepicker.ui.SelectedPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job 57: the picker opens as ImagePicker starts it, and a picked image is previewed, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickTest {

    @Test
    public void pickerOpensForTheCaller() {
        // the device's shared storage, which the picker's permission check asks about
        ShadowEnvironment.addExternalDir(new File(RuntimeEnvironment.getApplication().getFilesDir(), "sdcard").getPath());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker.builder().setMode(ImagePickerMode.IMAGE).setMaxCount(4).startPicker(caller);
        // The picker is not launched automatically; its intent is taken from the caller's shadow
        // and built on the next lines.
        Intent picker = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ImagePickerActivity.class, picker).setup().get();
        // A picker that rejected its start would finish itself during setup, so staying open is
        // the pass condition.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pickedImageIsEditedAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A real file is needed because the editor decodes it, and photo.length() below supplies
        // the item's size.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // 40x30 ARGB pixels compressed as PNG at quality 100; the image only has to be
            // decodable.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaItem> picked = new ArrayList<>();
        // The path and length come from the file just written, so the preview and the editor read
        // the same bytes.
        picked.add(new ImageMediaItem("1", photo.getAbsolutePath(), photo.length(), "image/png"));
        // what the picker hands to its preview (ImagePickerActivity.openPreview)
        Intent intent = new Intent(app, SelectedPreviewActivity.class);
        // The extra keys must match what the preview reads; the test relies on isEnableEditImg
        // being true for the edit button to start the editor.
        intent.putParcelableArrayListExtra("selectedResult", picked);
        intent.putExtra("isEnableEditImg", true);
        SelectedPreviewActivity preview = Robolectric.buildActivity(SelectedPreviewActivity.class, intent).setup().get();
        // Runs main-thread work posted during setup before the edit button is clicked.
        ShadowLooper.idleMainLooper();

        preview.findViewById(R.id.tv_image_edit).performClick();
        Intent edit = Shadows.shadowOf(preview).getNextStartedActivity();
        assertNotNull(edit);
        assertEquals(IMGEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the original file as a file Uri, so the comparison uses Uri.fromFile
        // on the same File.
        assertEquals(Uri.fromFile(photo), edit.getParcelableExtra("IMAGE_URI"));
        // Kept so the test can later check that the editor wrote its output there.
        String savePath = edit.getStringExtra("IMAGE_SAVE_PATH");

        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, edit).setup().get();
        // decoded and shown, or closed when it cannot be decoded
        LocalServerRunner.runUntil(() -> editor.isFinishing() || editor.imgView.hasImage());
        assertFalse("the image was decoded", editor.isFinishing());
        editor.findViewById(R.id.tv_done).performClick();
        // Done does not close the editor in the same call, so the test waits for it to finish.
        LocalServerRunner.runUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        // A length above zero shows the file exists and holds data, because File.length returns 0
        // for a missing file.
        assertTrue(new File(savePath).length() > 0);
    }
}
