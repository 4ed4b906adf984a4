/*
 * A spinner dialog: the constructor inflates an image view and loads its animation, showLoading
 * shows the dialog and starts the animation, and dismissLoading stops it before dismissing. The
 * back key cancels it; touches outside do not.
 */
package com.huawei.android.klt.core.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.system.SystemUtil;

public class LoadingDialog extends KltCoreDialog {
    public Animation loadingAnimation;
    public ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context, R.style.HostLoadingDialog);
        setCancelable(true); // 是否可以按back键取消
        setCanceledOnTouchOutside(false); // 是否外部点击取消
        initView();
    }

    private void initView() {
        // Layout and animation come from the application context, not the dialog's own context.
        LayoutInflater inflater = (LayoutInflater) SystemUtil.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent drops the root's layout_ attributes.
        View view = inflater.inflate(R.layout.host_loading_dialog, null);
        loadingImage = view.findViewById(R.id.iv_loading_img);
        loadingImage.setImageResource(R.mipmap.host_dialog_loading_progress);
        setContentView(view);
        loadingAnimation = AnimationUtils.loadAnimation(SystemUtil.getAppContext(),
                R.anim.host_widget_dialog_spiner_processing);
    }

    public void showLoading() {
        show();
        // Started on every show, since dismissLoading clears the animation.
        loadingImage.startAnimation(loadingAnimation);
    }

    public void dismissLoading() {
        // Stops the animation before the window goes; a cancel by the back key dismisses without
        // calling this method.
        loadingImage.clearAnimation();
        dismiss();
    }
}
