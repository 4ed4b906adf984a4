/*
 * Shows a small fixed-size loading box with a text line that can be changed. The constructor sets
 * a title-less, transparent window and makes the dialog non-cancelable. It then inflates the
 * layout and sizes the window to 140 by 140 dp, centered.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.databinding.VideoDialogUploadDialogBinding;

public class KnowledgeLoadingDialog extends KltCoreDialog implements DialogInterface {
    public VideoDialogUploadDialogBinding binding;

    public KnowledgeLoadingDialog(Context context, boolean cancelable,
                                  OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // These calls come after super, so the dialog is non-cancelable whatever cancelable value
        // the caller passed in.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void setWindowSize(int width, int height) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Context context = SystemUtil.getAppContext();
        // Width and height are given in dp and converted to pixels before they are written to the
        // window attributes.
        lp.width = DisplayUtils.dp2pxWithContext(context, width);
        lp.height = DisplayUtils.dp2pxWithContext(context, height);
        window.setAttributes(lp);
    }

    private void initView() {
        Context context = SystemUtil.getAppContext();
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = VideoDialogUploadDialogBinding.inflate(inflater);
        setContentView(binding.getRoot());
        setWindowSize(140, 140);
    }

    public void setLoadingText(String text) {
        // The text goes to the view bound as close in the layout.
        binding.close.setText(text);
    }
}
