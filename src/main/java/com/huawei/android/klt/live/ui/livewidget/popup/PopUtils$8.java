package com.huawei.android.klt.live.ui.livewidget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.live.databinding.LivePopPickTakePhotoBinding;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;

/**
 * Sheet offering a camera photo or an album pick, each followed by a crop to cropWidth x
 * cropHeight. popupWidth is used directly as the window width in pixels. context must be an
 * Activity.
 */
class PopUtils$8 implements KltBasePop.OnViewInitListener {
    public Context context;
    public PopUtils popUtils;
    public int cropWidth;
    public int cropHeight;
    public int popupWidth;

    @Override
    public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
        window.setGravity(Gravity.BOTTOM);
        params.width = this.popupWidth;
        int notchHeight = ActivityUtil.getNotchHeight(context);
        // The height is 152.5 dp plus the notch height. For example, at density 2.0 that is 305 px
        // plus the notch.
        params.height = this.popUtils.dpToPx(this.context, 152.5f) + notchHeight;
    }

    @Override
    public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
        LivePopPickTakePhotoBinding binding = LivePopPickTakePhotoBinding.inflate(inflater);
        //拍照
        binding.takeText.setOnClickListener(v -> {
            pop.dismiss();
            // The picker is a shared instance, so every setting is set again on each click rather
            // than relying on earlier values.
            ImagePickerCrop.getInstance()
                .multiMode(false)
                .crop(true)
                .showCamera(false)
                .saveRectangle(false)
                .selectLimit(1)
                .focusWidth(cropWidth)
                .focusHeight(cropHeight)
                .outputX(cropWidth)
                .outputY(cropHeight)
                .startCamera((Activity) context, 100);
        });
        //从相册选择
        binding.pickText.setOnClickListener(v -> {
            pop.dismiss();
            ImagePickerCrop.getInstance()
                .multiMode(false)
                .crop(true)
                .showCamera(false)
                .saveRectangle(true)
                .selectLimit(1)
                .focusWidth(cropWidth)
                .focusHeight(cropHeight)
                .outputX(cropWidth)
                .outputY(cropHeight)
                .startPicker((Activity) context, 100);
        });
        binding.cancelText.setOnClickListener(v -> pop.dismiss());
        return binding.getRoot();
    }
}
