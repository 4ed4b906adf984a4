/*
 * Shows a picture passed in the intent, lets the user crop it, and hands both files to the publish
 * screen. onCreate inflates the binding, registers for EventBus and loads the image named by the
 * "photoPath" extra. The next button starts a 320 by 180 crop, and onActivityResult turns the crop
 * result into a PublishActivity launch with the cropped file as cover and the original as content.
 * The screen closes itself when an upload-start or publish-success event arrives.
 */
package com.huawei.android.klt.video.shot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.video.databinding.VideoActivityPhotoEditBinding;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.android.klt.video.widget.imagecrop.CropHelper;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片编辑
 */
public class PhotoEditActivity extends BaseMvvmActivity {

    public VideoActivityPhotoEditBinding binding;
    /**
     * Set from the intent's "photoPath" extra in loadPhoto and null when that extra is absent; it
     * is both the crop source and the content_path sent to publishing.
     */
    public String photoPath;

    private void init() {
        initViews();
        loadPhoto();
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.titleBar.getLeftImageButton().setOnClickListener(this::onBackClick);
        binding.next.setOnClickListener(this::onCropClick);
    }

    private void initViews() {
        LogTool.debug("initViews-->");
    }

    @Override
    public void initView() {
        LogTool.debug("observeData-->");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init runs, because loadPhoto and bindClickListeners read
        // its views.
        binding = VideoActivityPhotoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with unregisterIfNeeded in onDestroy, so the subscription ends with the activity.
        EventBusHelper.registerIfNeeded(this);
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> imageItems = CropHelper.parseResultItems(requestCode, resultCode, data);
        // Returns early when the crop yields no list, or when its first item is null or has an
        // empty path.
        if (imageItems == null || imageItems.get(0) == null || TextUtils.isEmpty(imageItems.get(0).path)) {
            return;
        }

        Intent intent = new Intent(getActivity(), PublishActivity.class);
        // cover_path is the cropped image, content_path is the uncropped original, and type marks
        // this as a picture post.
        intent.putExtra("cover_path", imageItems.get(0).path);
        intent.putExtra("content_path", photoPath);
        intent.putExtra("type", "type_picture");
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    // 进行裁剪操作
    private void onCropClick(View v) {
        // 裁剪图片
        CropHelper.startCrop(getActivity(), photoPath, 320, 180);
    }

    private void loadPhoto() {

        // Without an intent, photoPath stays null and nothing is loaded into liveWindow.
        if (getIntent() == null) {
            return;
        }
        photoPath = getIntent().getStringExtra("photoPath");

        // 加载图片
        ImageLoader.getInstance().loadPath(photoPath).withContext(this).into(binding.liveWindow);
    }

    private Activity getActivity() {
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData info) {
        LogTool.debug(info.toString());
        // Any of the three upload or publish actions ends this screen; other actions are only
        // logged.
        if ("VIDEO_UPLOAD_START".equals(info.action) || "VIDEO_PUBLISH_SUCCESS".equals(info.action)
            || "VIDEO_PUBLISH_IMAGE_SUCCESS".equals(info.action)) {
            finish();
        }
    }

    public final void onBackClick(View view) {
        onBackPressed();
    }
}
