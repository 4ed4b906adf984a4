/*
 * Exercises the native community form in create and edit mode against the local server. The create
 * test fills the form and feeds the picker and crop results back through the activity's shadow
 * under the request codes the form receives. It builds the tag screen from the intent the form
 * started, hands its result back, submits, and reads what the server stored in its
 * kmCreatedCommunities array. A second test calls the view model directly with a taken name, and a
 * third opens the form with a community id to reach its permission screen.
 */
package com.huawei.android.klt.knowledge;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.knowledge.business.community.ComLabelOneActivity;
import com.huawei.android.klt.knowledge.business.community.ComPermissionAc;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.CreateCommunityActivity;
import com.huawei.android.klt.knowledge.widget.imagecrop.ImageCropActivity;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Job 22, create mode: a new community with a cover picked, cropped and uploaded to the server. Nothing in this
 * version opens the native form without a community (its create button opens the H5 page), so it opens as its
 * edit caller opens it, without the community extra.
 */
@RunWith(LocalServerRunner.class)
public class CreateCommunityTest {

    /**
     * Scans the server's stored created communities for an exact name match and returns the first
     * one. It returns null while none has that name, which the submit wait uses as its
     * not-yet-done signal.
     */
    private static JsonObject created(String name) {
        for (JsonElement e : LocalServerRunner.server().store().array("kmCreatedCommunities")) {
            if (name.equals(e.getAsJsonObject().get("communityName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void newCommunityWithAnUploadedCoverOpensItsPreview() throws Exception {
        KcSession.logIn();
        CreateCommunityActivity form = Robolectric.buildActivity(CreateCommunityActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), CreateCommunityActivity.class)).setup().get();
        form.binding.etName.setText("Poetry Corner");
        form.binding.etSummary.setText("Short poems, read aloud on Fridays.");
        // without a cover the form says so and sends nothing
        form.binding.slBottom.performClick();
        // runUntil's boolean result is asserted, so the test fails if the cover warning never
        // appears.
        assertTrue(runUntil(() -> KcSession.toastSays("Please choose a cover")));

        // the cover: the image picker, then the crop screen, then the upload
        ShadowActivity shadow = Shadows.shadowOf(form);
        form.binding.addCover.performClick();
        Intent picker = shadow.getNextStartedActivity();
        // A small temp file stands in as the picked image, and its generated name is what the
        // stored cover URL must end with later.
        File image = File.createTempFile("cover", ".png");
        Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(MediaItem.newInstance(MediaItem.TYPE_IMAGE, "1", "f", "Camera", image.getPath(), 0, 8, 0, "image/png"));
        // The picker's result reaches the form under request code 65112, with the picked items
        // under selectedResult, and the form answers by starting the crop screen.
        shadow.receiveResult(picker, 65112, new Intent().putParcelableArrayListExtra("selectedResult", picked));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        ImageItem cropped = new ImageItem();
        cropped.path = image.getPath();
        cropped.mimeType = "image/png";
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(cropped);
        // The crop result comes back under 1004 with the cropped item list, after which the form
        // uploads the file and the wait is for its success toast.
        shadow.receiveResult(crop, 1004, new Intent().putExtra("extra_result_items", items));
        assertTrue(runUntil(() -> KcSession.toastSays("上传成功")));

        // a tag from the tag screen, the agreement ticked, then submit
        form.binding.rlLabel.performClick();
        Intent tagScreen = shadow.getNextStartedActivity();
        // The tag screen runs for real: the tag is typed, add is pressed, and the title bar's
        // right text finishes the screen with a result.
        ComLabelOneActivity labels = Robolectric.buildActivity(ComLabelOneActivity.class, tagScreen).setup().get();
        labels.mBinding.etSearch.setText("poetry");
        labels.mBinding.slAdd.performClick();
        labels.mBinding.titlebar.getRightTextView().performClick();
        assertTrue(labels.isFinishing());
        // A separately built activity's result is not routed back to the form by Robolectric, so
        // its result code and intent are passed in by hand.
        shadow.receiveResult(tagScreen, Shadows.shadowOf(labels).getResultCode(), Shadows.shadowOf(labels).getResultIntent());
        // The form shows the chosen tag with a leading #.
        assertEquals("#poetry", form.binding.tvTag.getText().toString());
        form.binding.ivAgree.performClick();
        form.binding.slBottom.performClick();
        // the server kept it, and the congratulation dialog replaced the uploading one
        runUntil(() -> created("Poetry Corner") != null && ShadowDialog.getLatestDialog() instanceof KltDialog
            && ShadowDialog.getLatestDialog() != form.loadingDialog);

        JsonObject kept = created("Poetry Corner");
        // A cover URL under /files/ that ends in the temp file's name shows that the uploaded
        // file's address was sent, not the local path.
        assertTrue(String.valueOf(kept), kept != null && kept.get("communityCover").getAsString().contains("/files/")
            && kept.get("communityCover").getAsString().endsWith(image.getName()));
        // The tag is stored as a JSON array of bare words, without the # the form displays.
        assertEquals("[\"poetry\"]", kept.get("tag").toString());
        // the congratulation dialog's button opens the new community's preview
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof KltDialog);
        ((KltDialog) done).getCenterButton().performClick();
        // The dialog's centre button starts the preview with the id the server assigned and
        // finishes the form.
        Intent preview = shadow.getNextStartedActivity();
        assertEquals(ComPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(kept.get("id").getAsString(), preview.getStringExtra("community_id_key"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aNameAlreadyTakenIsRefusedAndNothingIsCreated() throws Exception {
        KcSession.logIn();
        CreateCommunityActivity form = Robolectric.buildActivity(CreateCommunityActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), CreateCommunityActivity.class)).setup().get();
        // Calling createCommunity straight on the view model skips the cover upload and reaches
        // the server's duplicate-name check with a name already seeded.
        form.createViewModel.createCommunity("http://x/cover.png", "Safety First", "Again", "safety");
        assertTrue(runUntil(() -> KcSession.toastSays("community name already exists")));
        // A refused create leaves the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void editFormWithMembersOpensWhoMayPost() throws Exception {
        KcSession.logIn();
        CreateCommunityActivity form = Robolectric.buildActivity(CreateCommunityActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), CreateCommunityActivity.class)
                .putExtra("community_id_key", "c4001")).setup().get();
        // The permission label changes only after the community's data has loaded, so the wait is
        // on the label text itself.
        runUntil(() -> "View members".contentEquals(form.binding.tvPermission.getText()));
        // the community has members, so the permission row offers them
        assertEquals("View members", form.binding.tvPermission.getText().toString());
        form.binding.rlPermission.performClick();
        Intent next = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(ComPermissionAc.class.getName(), next.getComponent().getClassName());
        ComPermissionAc who = Robolectric.buildActivity(ComPermissionAc.class, next).setup().get();
        // The permission screen fills from the server, so it is read only after a member's name
        // appears.
        runUntil(() -> KcSession.shows(who, "Li Lei"));
        String texts = KcSession.texts(who.getWindow().getDecorView());
        assertTrue(texts, KcSession.shows(who, "Li Lei"));
    }
}
