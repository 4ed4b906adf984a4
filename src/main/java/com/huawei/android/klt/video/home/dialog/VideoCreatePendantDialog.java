/*
 * Shows a fixed-size, centered dialog built from the create-pendant layout binding, whose close
 * image dismisses it. onCreate inflates the binding, sets it as content, sizes the window when one
 * exists and only then wires the click listener, because setupClickListener reads binding and
 * needs it already set.
 */
package com.huawei.android.klt.video.home.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.video.databinding.VideoDialogCreatePendantBinding;

public class VideoCreatePendantDialog extends KltCoreDialog {
    public VideoDialogCreatePendantBinding binding;

    protected VideoCreatePendantDialog() {
        super(null);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes the window to 216 by 336 dp, converted to pixels for the display density, e.g. 648
        // by 1008 px at density 3.
        lp.width = DisplayUtils.dp2pxInt(216.0F);
        lp.height = DisplayUtils.dp2pxInt(336.0F);
        window.setAttributes(lp);
    }

    public final void setupClickListener() {
        binding.closeImage.setOnClickListener(this::onCloseClick);
    }

    public final void onCloseClick(View v) {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = VideoDialogCreatePendantBinding.inflate(getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        if (getWindow() != null) {
            initWindow();
        }
        setupClickListener();
    }
}
