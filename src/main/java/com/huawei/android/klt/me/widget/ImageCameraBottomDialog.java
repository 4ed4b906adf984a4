/*
 * Bottom sheet with three actions: pick a photo from the gallery, take a photo, or cancel.
 * onCreateView inflates the binding and wires the buttons. Both photo actions launch
 * ImagePickerCrop against the host activity with request code 100 for a single, cropped,
 * rectangular-saved image, then close the sheet.
 */
package com.huawei.android.klt.me.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.me.databinding.MeDialogImageCameraBinding;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;

public class ImageCameraBottomDialog extends BaseBottomDialog {
    public MeDialogImageCameraBinding binding;

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    private void initViews() {
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // The output size is the screen width capped at 600. For example, a 1080-wide screen gives
        // 600, and a 480-wide screen gives 480.
        int width = Math.min(screenWidth, 600);
        // Each handler receives (screenWidth, width); the first argument sets the square focus box
        // and the second sets the square output size.
        binding.tvSelectPhoto.setOnClickListener(v -> onGalleryClick(screenWidth, width, v));
        binding.tvPhotoPost.setOnClickListener(v -> onCameraClick(screenWidth, width, v));
        binding.tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * With the values passed from initViews on a 1080-wide screen, the focus box is 1080×1080 and
     * the output is 600×600.
     */
    public final void onCameraClick(int width, int height, View view) {
        ImagePickerCrop.builder()
            .multiMode(false)
            .crop(true)
            .saveRectangle(true)
            .showCamera(false)
            .focusWidth(width)
            .focusHeight(width)
            .outputX(height)
            .outputY(height)
            .selectLimit(1)
            .startCamera(getActivity(), 100);
        // The sheet is dismissed right after the picker is launched, so it does not stay open
        // behind it.
        dismiss();
    }

    /**
     * Same crop settings as the camera path; it differs only in showCamera(true) and in calling
     * startPicker instead of startCamera.
     */
    public final void onGalleryClick(int width, int height, View view) {
        ImagePickerCrop.builder()
            .multiMode(false)
            .crop(true)
            .saveRectangle(true)
            .showCamera(true)
            .selectLimit(1)
            .focusWidth(width)
            .focusHeight(width)
            .outputX(height)
            .outputY(height)
            .startPicker(getActivity(), 100);
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding has to be assigned before initViews, which reads its views.
        binding = MeDialogImageCameraBinding.inflate(inflater);
        initViews();
        return binding.getRoot();
    }
}
