/*
 * Covers the path from shooting to a published or edited short video, with the local server taking
 * uploads and keeping videos. It checks the routes to the shooting screens, when the recording
 * screen shows its album, a camera without storage grant and the publish permission check. It also
 * checks publishing a clip, a refused title, a refused picture post, the edit route and the clip
 * length the editor passes on. publishScreen builds the form as the shooting screen starts it, and
 * played reopens a video by its share route to read what the server now holds. All of these wait
 * with runUntil for later answers.
 */
package com.huawei.android.klt.video;

import static com.huawei.android.klt.LocalServerRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.Chronometer;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.video.home.KnowledgeSmallVideoFrg;
import com.huawei.android.klt.video.home.SmallVideoViewModel;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.android.klt.video.shot.ShotActivity;
import com.huawei.android.klt.video.shot.TimelineUtils;
import com.huawei.android.klt.video.shot.VideoEditActivity;
import com.huawei.android.klt.video.shot.VideoShotActivity;
import com.huawei.android.klt.video.widget.imagepicker.VideoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Job 26: shoot, edit and publish a short video. */
@RunWith(LocalServerRunner.class)
public class PublishVideoTest {
    /**
     * Empty screen built before each test as the context that starts routes, the publish form and
     * the editor.
     */
    private FragmentActivity host;

    @Before
    public void logIn() throws Exception {
        VideoJobs.logIn();
        // Each test gets a fresh host after the login.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void logOut() {
        VideoJobs.logOut();
    }

    @Test
    public void shootingScreensOpenByTheirRoutes() throws Exception {
        // The query asks for camera mode; Album and Photo are the labels each screen is expected
        // to show.
        Activity shot = VideoJobs.route(host, "ui://klt.video/VideoShotActivity?isCamera=true", "Album");
        assertTrue(shot instanceof VideoShotActivity);
        assertTrue(VideoJobs.shows(shot, "Album"));
        Activity camera = VideoJobs.route(host, "ui://klt.video/ShotActivity?isCamera=true", "Photo");
        assertTrue(camera instanceof ShotActivity);
        assertTrue(VideoJobs.shows(camera, "Photo"));
    }

    @Test
    public void theAlbumPickerShowsAClipsLengthAsATime() {
        // 65 s, in milliseconds as the media store gives it
        assertEquals("01:05", VideoUtils.formatDuration(65000L));
    }

    @Test
    public void aStoppedRecordingKeepsTheAlbumHiddenUntilTheClipIsDeleted() throws Exception {
        VideoShotActivity shot = (VideoShotActivity) VideoJobs.route(host, "ui://klt.video/VideoShotActivity?isCamera=true", "Album");
        shot.binding.cameraView.startRecording();
        // Recording hides the bottom layout.
        assertEquals(View.INVISIBLE, shot.binding.bottomLayout.getVisibility());
        // six seconds of the timer pass the shortest clip; the record button then stops it, and the clip waits for
        // delete or complete
        Chronometer timer = shot.findViewById(com.huawei.android.klt.video.R.id.tvVideoCountTiming);
        // No real time passes under the test, so the chronometer's tick listener is called by hand
        // six times, once per second of recording.
        for (int second = 0; second < 6; second++) {
            timer.getOnChronometerTickListener().onChronometerTick(timer);
        }
        // Six seconds pass the shortest clip, so this click stops the recording rather than being
        // refused, and the bottom layout stays hidden while the clip waits.
        shot.findViewById(com.huawei.android.klt.video.R.id.startRecordingImage).performClick();
        assertEquals(View.INVISIBLE, shot.binding.bottomLayout.getVisibility());
        shot.findViewById(com.huawei.android.klt.video.R.id.rlDel).performClick();
        // Deleting the waiting clip is what brings the bottom layout back.
        assertEquals(View.VISIBLE, shot.binding.bottomLayout.getVisibility());
    }

    @Test
    public void cameraWithoutStorageGrantDoesNotCrash() throws Exception {
        ShotActivity camera = (ShotActivity) VideoJobs.route(host, "ui://klt.video/ShotActivity?isCamera=true", "Photo");
        // the member allows camera and microphone but not storage
        camera.onPermissionsGranted(1, Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
        // With request code 1 and only camera and microphone granted, the screen must not finish.
        assertFalse(camera.isFinishing());
    }

    @Test
    public void publishButtonsPermissionCheckGrantsTheMember() throws Exception {
        // The one-element array lets the callback set a flag that the test can poll.
        boolean[] granted = {false};
        new SmallVideoViewModel().checkAddVideoPermission(permission -> granted[0] = permission);
        // runUntil returns whether its condition held, so asserting it fails the test if the grant
        // never comes.
        assertTrue(runUntil(() -> granted[0]));
        // with camera, microphone and storage granted, the publish button of Micro videos opens the shooting screen
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a folder under the app's files dir as external storage, alongside the four
        // permissions, before the fragment checks them.
        ShadowEnvironment.addExternalDir(new File(RuntimeEnvironment.getApplication().getFilesDir(), "sdcard").getPath());
        KnowledgeSmallVideoFrg videos = new KnowledgeSmallVideoFrg();
        // commitNow attaches the fragment at once; the nextStarted call right after takes any
        // screen started until then, so the later poll sees only what the header click starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        VideoJobs.nextStarted(host);
        // onHeaderClicked is given a new view; the test needs only the call.
        videos.onHeaderClicked(new View(host));
        Intent[] shot = {null};
        // The assignment inside the condition keeps the intent that ended the wait instead of
        // reading a second one.
        runUntil(() -> (shot[0] = VideoJobs.nextStarted(host)) != null);
        // The null guard turns a missing intent into a failed equals rather than a
        // NullPointerException.
        assertEquals(VideoShotActivity.class.getName(), shot[0] == null ? null : shot[0].getComponent().getClassName());
    }

    /** The publishing screen as the shooting screen starts it, with the clip and its cover. */
    private PublishActivity publishScreen() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File cover = new File(dir, "cover.jpg");
        File clip = new File(dir, "clip.mp4");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        // Cover and clip are written with a few bytes so that the paths point at real files.
        Files.write(clip.toPath(), new byte[]{4, 5, 6, 7, 8});
        Intent intent = new Intent(host, PublishActivity.class);
        intent.putExtra("cover_path", cover.getPath());
        intent.putExtra("content_path", clip.getPath());
        intent.putExtra("type", "type_video");
        // The cover file serves as both the cover and the first frame.
        intent.putExtra("video_first_frame_path", cover.getPath());
        PublishActivity publish = (PublishActivity) VideoJobs.open(intent, null);
        // the form reads the intent's clip only after the tenant check answers
        runUntil(() -> publish.publishType != null);
        // Returned only after publishType is set, when the form has read the intent.
        return publish;
    }

    /** The screen that the shared link of a video opens, to see what the server now gives for it. */
    private Activity played(String videoId, String title) throws Exception {
        // The share flag and tenant s2001 open the player as a shared link does; the title is what
        // the opened screen is expected to show.
        return VideoJobs.route(host, "ui://klt.video/play?videoId=" + videoId + "&video_home_isShare=true&tenantId=s2001", title);
    }

    @Test
    public void publishingUploadsTheClipAndTheServerKeepsTheVideo() throws Exception {
        // the app keeps the last published id; an earlier test's must not pass for this one
        PreferenceUtils.saveStringCommit("smallVideo", "sp_publish_video_id", "");
        PublishActivity publish = publishScreen();
        publish.binding.etTitle.setText("Five Tips for Short Meetings");
        publish.binding.slPublish.performClick();
        // The wait ends on a non-empty stored id, which the reset above makes sure came from this
        // publish.
        runUntil(() -> !PreferenceUtils.getStringValue("smallVideo", "sp_publish_video_id", "").isEmpty());
        // the server took the clip and the form; the app keeps the new video's id, and the video plays from the server
        String id = PreferenceUtils.getStringValue("smallVideo", "sp_publish_video_id", "");
        assertFalse(id.isEmpty());
        Activity player = played(id, "Five Tips for Short Meetings");
        assertTrue(VideoJobs.shows(player, "Five Tips for Short Meetings"));
        // The author's name is waited for on its own, since it can show after the title.
        runUntil(() -> VideoJobs.shows(player, "Li Lei"));
        assertTrue(VideoJobs.shows(player, "Li Lei"));
    }

    @Test
    public void refusedTextShowsTheHintAndPublishesNothing() throws Exception {
        PublishActivity publish = publishScreen();
        // Kept before the click, so the final check proves that a refused title stores no new id.
        String lastPublished = PreferenceUtils.getStringValue("smallVideo", "sp_publish_video_id", "");
        publish.binding.etTitle.setText("A forbidden-word title");
        publish.binding.slPublish.performClick();
        // The title holds a word that the server's text check refuses, and the hint shows once
        // that answer comes back.
        runUntil(() -> publish.binding.tvHintContent.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, publish.binding.tvHintContent.getVisibility());
        assertEquals(publish.getString(com.huawei.android.klt.video.R.string.video_publish_description_check_tips),
            publish.binding.tvHintContent.getText().toString());
        assertEquals(lastPublished, PreferenceUtils.getStringValue("smallVideo", "sp_publish_video_id", ""));
    }

    @Test
    public void refusedPicturePostClosesTheDialogAndKeepsTheForm() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File cover = new File(dir, "crop.jpg");
        File photo = new File(dir, "photo.jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        Intent intent = new Intent(host, PublishActivity.class);
        intent.putExtra("cover_path", cover.getPath());
        intent.putExtra("content_path", photo.getPath());
        // type_picture makes this a picture post, with the photo as content and the crop image as
        // cover.
        intent.putExtra("type", "type_picture");
        PublishActivity publish = (PublishActivity) VideoJobs.open(intent, null);
        runUntil(() -> publish.publishType != null);
        publish.binding.etTitle.setText("Our Team Day in Pictures");
        publish.binding.slPublish.performClick();
        // both images upload, then the post goes out; the local server has no picture-post endpoint and refuses it
        assertTrue(runUntil(() -> publish.loadingDialog2 != null && !publish.loadingDialog2.isShowing()));
        // After the refusal the form stays open, so what was typed is kept.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void editRouteLoadsTheVideoAndSavesTheNewTitle() throws Exception {
        // editVideoID=3001 makes the form load that video, whose title the opened form is expected
        // to show.
        PublishActivity edit = (PublishActivity) VideoJobs.route(host, "ui://klt.video/PublishActivity?editVideoID=3001",
            "Three Rules for Clear Slides");
        assertEquals("Three Rules for Clear Slides", edit.binding.etTitle.getText().toString());
        edit.binding.etTitle.setText("Three Rules for Clearer Slides");
        edit.binding.slPublish.performClick();
        // Polling the store for the new title shows the save reached the server; the player
        // reopened by route then shows it too.
        runUntil(() -> LocalServerRunner.server().store().array("videos").toString().contains("Three Rules for Clearer Slides"));
        assertTrue(VideoJobs.shows(played("3001", "Three Rules for Clearer Slides"), "Three Rules for Clearer Slides"));
    }

    @Test
    public void theEditorHandsThePublishFormTheClipsLengthInMilliseconds() throws Exception {
        // a 45.5 s recording waits as the editor's draft, as the shooting screen leaves it
        String draft = TimelineUtils.getDraftPath();
        Files.write(new File(draft).toPath(), new byte[]{4, 5, 6, 7, 8});
        // The shadow retriever gives the draft path a duration of 45500 ms, a 720 by 1280 size and
        // a frame at time 0.
        ShadowMediaMetadataRetriever.addMetadata(draft, MediaMetadataRetriever.METADATA_KEY_DURATION, "45500");
        ShadowMediaMetadataRetriever.addMetadata(draft, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(draft, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addFrame(draft, 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        VideoEditActivity editor = (VideoEditActivity) VideoJobs.open(new Intent(host, VideoEditActivity.class), null);
        // Next on the editor leads to the publish form.
        editor.viewBinding.nextButton.performClick();
        Intent[] publish = {null};
        // The assignment inside the condition keeps the intent that ended the wait.
        runUntil(() -> (publish[0] = VideoJobs.nextStarted(editor)) != null);
        // The hand-off must go to the publishing form before its duration extra is read.
        assertEquals(PublishActivity.class.getName(), publish[0].getComponent().getClassName());
        // the publish form takes milliseconds, as from the shooting screen, and sends 45 s to the server
        assertEquals(45_500L, publish[0].getLongExtra("type_video_play_duration", 0));
    }
}
