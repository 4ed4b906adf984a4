/*
 * Runs the photo screens under Robolectric with no server: the album grid and its camera path into
 * cropping, the app's own camera activity, the camera implementation's preview start and stop, its
 * return button, the multi-picture preview, and decoding a bitmap at screen size. Before each
 * test, device() gives the device a shared-storage folder and one back-facing camera.
 * KltCameraInterface and ImagePickerCrop are reached through getInstance, so their state can
 * outlive a test; the preview tests release the camera before and after so that none is left open.
 */
package com.huawei.android.klt.widget.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.WidgetScreens;
import com.huawei.android.klt.widget.camera.ui.KltCameraActivity;
import com.huawei.android.klt.widget.camera.util.KltCameraInterface;
import com.huawei.android.klt.widget.camera.view.CameraImpl;
import com.huawei.android.klt.widget.camera.view.ReturnButton;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.preview.ThumbPreviewActivity;
import com.huawei.android.klt.widget.takephoto.ui.ImageCropActivity;
import com.huawei.android.klt.widget.takephoto.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Job 57: the album grid (ImagePickerCrop, as the profile's photo dialog starts it), the app's camera (as the page
 * bridge's openFilmAndPhoto starts it) and the picture preview (AppAPI.previewImages).
 */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoScreensTest {
    /**
     * Set anew by device() before each test.
     */
    private Application app;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // a device with shared storage and a back camera
        ShadowEnvironment.addExternalDir(new File(app.getFilesDir(), "sdcard").getPath());
        // Registered as camera 0, so the shadow camera has a back-facing camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void albumGridOpensAndAPhotoTakenThereGoesToCropping() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // ImageCameraBottomDialog.onGalleryClick
        ImagePickerCrop.builder().multiMode(false).crop(true).saveRectangle(true).showCamera(true).selectLimit(1)
            .focusWidth(300).focusHeight(300).outputX(300).outputY(300).startPicker(caller, 100);
        // startPicker only sends an intent from the caller; the grid activity is then built from
        // that intent here.
        Intent open = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), open.getComponent().getClassName());
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, open).setup().get();
        // Lets work posted during setup run before the album title is looked for.
        ShadowLooper.idleMainLooper();
        assertTrue(WidgetScreens.texts(grid.getWindow().getDecorView()), WidgetScreens.shows(grid, app.getString(R.string.host_album)));

        // ImageCameraBottomDialog.onCameraClick: the grid goes straight to the camera app
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Same options but showCamera false and startCamera: the grid opened this way sends the
        // system capture intent straight away, read next.
        ImagePickerCrop.builder().multiMode(false).crop(true).saveRectangle(true).showCamera(false).selectLimit(1)
            .focusWidth(300).focusHeight(300).outputX(300).outputY(300).startCamera(caller, 100);
        ImageGridActivity take = Robolectric.buildActivity(ImageGridActivity.class,
            Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        Intent capture = Shadows.shadowOf(take).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // a cancelled shot closes the grid; a taken one is cropped
        File shot = ImagePickerCrop.getInstance().getTakeImageFile();
        // Writing bytes to the file the picker names as the capture target plays the camera app's
        // part; they need not form a valid image for cropping to be started.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[] {1, 2, 3});
        }
        // RESULT_OK for request 1001 with no data intent: the grid takes the picture from that
        // file and opens the crop screen.
        take.onActivityResult(1001, Activity.RESULT_OK, null);
        Intent crop = Shadows.shadowOf(take).getNextStartedActivity();
        assertNotNull(crop);
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // The captured file has become the one selected image.
        assertEquals(shot.getPath(), ImagePickerCrop.getInstance().getSelectedImages().get(0).path);
        // A cancelled result for request 1002 finishes the grid.
        take.onActivityResult(1002, Activity.RESULT_CANCELED, null);
        assertTrue(take.isFinishing());
    }

    @Test
    public void cameraPreviewsAndHandsAPhotoBackToThePage() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // 60 is passed on as extraMaxSeconds, which is checked next; the 5 is passed as given.
        OpenHelper.openCameraForVideo(page, 60, 5);
        Intent open = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(60, open.getIntExtra("extraMaxSeconds", 0));
        KltCameraActivity camera = Robolectric.buildActivity(KltCameraActivity.class, open).setup().get();
        // Lets the camera open and its preview start before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(KltCameraInterface.getInstance().isPreviewing());

        // the camera ignores taps closer together than a second
        Thread.sleep(1100);
        // With more than a second between taps, the first tap lands on the photo control and the
        // second on the shutter; one second of looper time later the confirm button shows.
        camera.findViewById(R.id.tv_photo).performClick();
        Thread.sleep(1100);
        camera.findViewById(R.id.startRecordingImage).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.btn_using_photos).getVisibility());
        Thread.sleep(700);
        camera.findViewById(R.id.btn_using_photos).performClick();
        // Confirming finishes the camera with result code 65211, checked below.
        assertTrue(camera.isFinishing());
        // (the shadow camera delivers an empty JPEG, so no picture file comes with the result)
        assertEquals(65211, Shadows.shadowOf(camera).getResultCode());
    }

    @Test
    public void aPhotoTakenIsStillThereAfterTheAppComesBack() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHelper.openCameraForVideo(page, 60, 5);
        ActivityController<KltCameraActivity> controller =
            Robolectric.buildActivity(KltCameraActivity.class, Shadows.shadowOf(page).getNextStartedActivity()).setup();
        KltCameraActivity camera = controller.get();
        ShadowLooper.idleMainLooper();
        // The extra wait keeps the shot more than a second clear of the lifecycle steps that
        // follow.
        Thread.sleep(1100);
        camera.findViewById(R.id.tv_photo).performClick();
        Thread.sleep(1100);
        camera.findViewById(R.id.startRecordingImage).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(1100);
        // to the background and back
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.image_photo).getVisibility());
    }

    @Test
    public void theCameraStartsThePreviewItIsAskedFor() throws Exception {
        // Released first so that a camera left open by an earlier test cannot stop this one from
        // opening it.
        KltCameraInterface.getInstance().releaseCamera();
        CameraImpl camera = new CameraImpl();
        camera.init(app);
        // a portrait preview surface, as a device's SurfaceView gives it
        camera.setSurfaceHolder(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Rect getSurfaceFrame() {
                return new Rect(0, 0, 1080, 1920);
            }
        });
        camera.startPreview();
        // the camera's own thread opens the camera and starts the preview on the surface
        assertTrue(LocalServerRunner.runUntil(() -> KltCameraInterface.getInstance().isPreviewing()));
        camera.destroy();
        // destroy and releaseCamera leave the shared camera interface closed for the next test.
        KltCameraInterface.getInstance().releaseCamera();
    }

    @Test
    public void theCameraStopsItsPreviewWhenPaused() throws Exception {
        KltCameraInterface.getInstance().releaseCamera();
        CameraImpl camera = new CameraImpl();
        camera.init(app);
        camera.setSurfaceHolder(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Rect getSurfaceFrame() {
                return new Rect(0, 0, 1080, 1920);
            }
        });
        camera.startPreview();
        assertTrue(LocalServerRunner.runUntil(() -> KltCameraInterface.getInstance().isPreviewing()));
        // the host screen goes to the background
        camera.onPause();
        // Stopping happens off the test thread too, hence the polling wait.
        assertTrue(LocalServerRunner.runUntil(() -> !KltCameraInterface.getInstance().isPreviewing()));
        camera.destroy();
        KltCameraInterface.getInstance().releaseCamera();
    }

    @Test
    public void theCameraReturnButtonTakesTheSizeItIsGivenAndDraws() {
        ReturnButton back = new ReturnButton(app);
        // EXACTLY 96 for both sides: the button must take the size given rather than one of its
        // own.
        int size = View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY);
        back.measure(size, size);
        assertEquals(96, back.getMeasuredWidth());
        assertEquals(96, back.getMeasuredHeight());
        // and, shown, it draws its arrow
        back.layout(0, 0, 96, 96);
        // Drawing onto a 96×96 bitmap after layout passes as long as draw throws nothing.
        back.draw(new Canvas(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void previewShowsThePictureAskedForAndCountsOnSwipe() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // MeInfoFragment and the suggestion list preview their pictures so
        App.getApi().previewImages(caller, new String[] {"file:///a.png", "file:///b.png", "file:///c.png"}, 1, false);
        Intent open = Shadows.shadowOf(caller).getNextStartedActivity();
        ThumbPreviewActivity preview = Robolectric.buildActivity(ThumbPreviewActivity.class, open).setup().get();
        assertTrue(WidgetScreens.texts(preview.getWindow().getDecorView()), WidgetScreens.shows(preview, "2/3"));
        ((ViewPager) preview.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(WidgetScreens.shows(preview, "3/3"));

        // an index past the end shows the last picture; no pictures closes the screen
        open.putExtra("selected_index", 9);
        // Index 9 is past the last index, 2, and the new screen shows the last picture, 3/3.
        assertTrue(WidgetScreens.shows(Robolectric.buildActivity(ThumbPreviewActivity.class, open).setup().get(), "3/3"));
        open.putExtra("image_urls", new String[0]);
        // An empty URL array finishes the new screen during setup, while the first preview, a
        // separate instance, stays open.
        assertTrue(Robolectric.buildActivity(ThumbPreviewActivity.class, open).setup().get().isFinishing());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void aLandscapePhotoIsDecodedSmallerForAPortraitScreen() throws Exception {
        // ImageCropActivity decodes the picked photo at the screen's size
        File photo = new File(app.getFilesDir(), "landscape.png");
        // A 4000×3000 one-bit image is written through ImageIO, which runs on the JVM without
        // Android's bitmap code.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4000, 3000,
            java.awt.image.BufferedImage.TYPE_BYTE_BINARY), "png", photo);
        // 2000 is 4000 sampled by 2; sampling by 4 would give 1000, narrower than the requested
        // 1080, so the result stays at or above the asked width.
        assertEquals(2000, BitmapUtils.decodeBitmap(photo.getPath(), 1080, 1920).getWidth());
    }
}
