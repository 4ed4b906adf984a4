/*
 * Exercises the personal center against the local server. A changed nickname is posted and read
 * back, an untouched one is saved, and one with a slash is refused with a toast. The avatar entry
 * and the introduction row must fit a 400x820 dp screen, and an album pick is uploaded and stored
 * as the account's avatar. Edits start through the center's infoCallback; the test builds
 * MeModifyActivity from the started intent and takes its finishing as the sign that the save went
 * through.
 */
package com.huawei.android.klt.me;

import static com.huawei.android.klt.me.MeTestSupport.logIn;
import static com.huawei.android.klt.me.MeTestSupport.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.me.activity.MeModifyActivity;
import com.huawei.android.klt.me.activity.MePersonalCenterActivity;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/** Job 37: the personal center opens the editor, the changed nickname is posted, kept and read back. */
@RunWith(LocalServerRunner.class)
public class MeProfileEditTest {

    /**
     * Opens the editor, replaces its field and submits without waiting, so each caller decides
     * whether to expect finishing or a refusal.
     */
    private static MeModifyActivity editNickName(MePersonalCenterActivity center, String text) throws Exception {
        center.infoCallback.editNickName();
        Intent edit = Shadows.shadowOf(center).getNextStartedActivity();
        MeModifyActivity modify = Robolectric.buildActivity(MeModifyActivity.class, edit).setup().get();
        ((TextView) modify.findViewById(R.id.et_modify_content)).setText(text);
        modify.findViewById(R.id.tv_modify_submit).performClick();
        return modify;
    }

    @Test
    public void changedNickNameIsPostedAndReadBack() throws Exception {
        logIn();
        MePersonalCenterActivity center = Robolectric.buildActivity(MePersonalCenterActivity.class).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(center, "Lei")));

        MeModifyActivity modify = editNickName(center, "Leo");
        // The result of runUntil is asserted, so a save that never closes the editor fails here.
        assertTrue(LocalServerRunner.runUntil(modify::isFinishing));
        // the center reads the profile back from the server
        Shadows.shadowOf(center).receiveResult(modify.getIntent(), Activity.RESULT_OK, null);
        assertTrue(LocalServerRunner.runUntil(() -> shows(center, "Leo")));
    }

    @Test
    public void shownNickNameIsSavedWithoutTyping() throws Exception {
        logIn();
        MePersonalCenterActivity center = Robolectric.buildActivity(MePersonalCenterActivity.class).setup().get();
        assertTrue(LocalServerRunner.runUntil(() -> shows(center, "Lei")));
        center.infoCallback.editNickName();
        Intent edit = Shadows.shadowOf(center).getNextStartedActivity();
        MeModifyActivity modify = Robolectric.buildActivity(MeModifyActivity.class, edit).setup().get();
        // the editor opens with the nickname filled in; saving it untouched posts it
        modify.findViewById(R.id.tv_modify_submit).performClick();
        // Only the editor closing is checked; the nickname on the server is not compared.
        assertTrue(LocalServerRunner.runUntil(modify::isFinishing));
    }

    /** Whether the view is drawn with a size, inside the window. */
    private static boolean onScreen(android.view.View v) {
        // at[1] is the view's top in window coordinates, and adding the height gives its bottom
        // edge. For example, a 48 px view at 800 in an 820 px root fails, since 848 is past 820.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }

    @Test
    @Config(qualifiers = "w400dp-h820dp")
    public void avatarEntryShowsWithTheRowsBelow() throws Exception {
        logIn();
        MePersonalCenterActivity center = Robolectric.buildActivity(MePersonalCenterActivity.class).setup().get();
        // the seed's user has no avatar yet: the entry has its label and a picture to tap
        assertTrue(LocalServerRunner.runUntil(() -> shows(center, "Learning every day")));
        assertTrue(shows(center, "Avatar"));
        assertTrue(onScreen(center.findViewById(R.id.iv_header)));
        assertTrue(onScreen(center.findViewById(R.id.view_introduce)));
    }

    @Test
    public void nickNameWithForbiddenSignsIsNotPosted() throws Exception {
        logIn();
        MePersonalCenterActivity center = Robolectric.buildActivity(MePersonalCenterActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> shows(center, "Lei"));
        MeModifyActivity modify = editNickName(center, "Le/o");
        // This waits a fixed two seconds instead of for a condition, because the test proves that
        // nothing happens and so only lets any post or finish run out.
        LocalServerRunner.runFor(2);
        assertFalse(modify.isFinishing());
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "Cannot contain < > / symbol"));
    }

    @Test
    public void newAvatarIsUploadedSavedAndShown() throws Exception {
        logIn();
        MePersonalCenterActivity center = Robolectric.buildActivity(MePersonalCenterActivity.class).setup().get();
        LocalServerRunner.runUntil(() -> shows(center, "Lei"));
        // the avatar sheet offers camera, album and cancel; the album opens the picture grid
        center.infoCallback.editAvatar();
        // The sheet's window is read only once both the dialog holder and its dialog exist.
        LocalServerRunner.runUntil(() -> center.cameraDialog != null && center.cameraDialog.getDialog() != null);
        android.view.View sheet = center.cameraDialog.getDialog().getWindow().getDecorView();
        assertTrue(shows(sheet, "拍照"));
        assertTrue(shows(sheet, "从相册选择"));
        assertTrue(shows(sheet, "取消"));
        center.cameraDialog.binding.tvSelectPhoto.performClick();
        Intent grid = Shadows.shadowOf(center).getNextStartedActivity();
        assertNotNull(grid);
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());

        // the cropped picture comes back and is uploaded, then saved as the avatar
        File photo = new File(center.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 30x30 ARGB bitmap written as PNG makes a real image file. Its bytes are kept to
            // compare with what the server later serves.
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] sent = Files.readAllBytes(photo.toPath());
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The center's result handler is called directly with codes 100 and 1004 and the one
        // picked item, so the upload starts without running the grid.
        center.onActivityResult(100, 1004, new Intent().putExtra("extra_result_items", items));
        com.google.gson.JsonObject account = LocalServerRunner.server().store().account("1001");
        // The wait ends once the store's avatar for account 1001 is no longer empty, that is, once
        // the save has reached the server.
        LocalServerRunner.runUntil(() -> !account.get("avatar").getAsString().isEmpty());
        String avatar = account.get("avatar").getAsString();
        // Fetching the stored URL and comparing bytes shows the uploaded file came through
        // unchanged, not just that some URL was saved.
        assertArrayEquals(sent, new URL(avatar).openStream().readAllBytes());
        // the center reads the profile back with the new avatar
        LocalServerRunner.runUntil(() -> avatar.equals(center.infoAdapter.userInfo.userRes.avatarUrl));
        assertEquals(avatar, center.infoAdapter.userInfo.userRes.avatarUrl);
    }
}
