/*
 * Shows a bottom-anchored dialog with four tappable layouts and forwards taps to a CountDownClick
 * listener. The constructor makes the window transparent and undimmed. onCreate inflates the view
 * binding, sizes the window to the full display width and 200 dp high, and then wires the click
 * handlers. The now, three and fifteen layouts call onStart2, onCancel and onSkip respectively,
 * and the cancel layout only closes the dialog. Every handler dismisses the dialog whether or not
 * a listener is set.
 */
package com.huawei.android.klt.video.shot.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.video.databinding.VideoDialogCountDownBinding;

public class CountDownDialog extends KltCoreDialog {
    public VideoDialogCountDownBinding binding;
    public Context context;

    public CountDownDialog(Context context) {
        super(context);
        this.context = context;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public CountDownClick clickListener;

    private void bindClickListeners() {
        binding.nowLayout.setOnClickListener(this::onStartClick);
        binding.threeLayout.setOnClickListener(this::onCancelClick);
        binding.fifteenLayout.setOnClickListener(this::onSkipClick);
        binding.cancelLayout.setOnClickListener(this::onCloseClick);
    }

    private void onStartClick(View view) {
        if (clickListener != null) {
            // The image is shown only when a listener exists, but the dialog is dismissed in
            // either case.
            binding.nowImage.setVisibility(View.VISIBLE);
            clickListener.onStart2();
        }
        dismiss();
    }

    public int dpToPx(float valueInDp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 13 dp at
        // density 2.75 is 35.75, plus 0.5 is 36.25, which casts to 36.
        return (int) (valueInDp * scale + 0.5f);
    }

    public final void onCancelClick(View view) {
        if (clickListener != null) {
            clickListener.onCancel();
        }
        dismiss();
    }

    public final void onSkipClick(View view) {
        if (clickListener != null) {
            clickListener.onSkip();
        }
        dismiss();
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 设置点击事件监听器
     *
     * @param listener CountDownClick接口的实例，用于处理点击事件
     */
    public void setClickListener(CountDownClick listener) {
        this.clickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoDialogCountDownBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 将 Dialog 设置在底部
        WindowManager.LayoutParams lp = window.getAttributes();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        // The window spans the whole display width, while its height is a fixed 200 dp converted
        // through dpToPx.
        lp.width = defaultDisplay.getWidth();
        lp.height = dpToPx(200f);
        window.setAttributes(lp);
        // Listeners are bound last because each layout they attach to comes from the binding
        // inflated above.
        bindClickListeners();
    }

    /**
     * 点击事件监听器接口
     */
    public interface CountDownClick {
        void onCancel();

        void onStart2();

        void onSkip();

    }
}
