/*
 * Builds a centred confirm pop on KltBasePop with a title and two buttons, and reports which
 * button was pressed through a two-argument callback. PopUtils is a lazily created singleton with
 * no state besides that instance.
 */
package com.huawei.android.klt.widget.experience;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.databinding.HostLivePopCloseBinding;
import com.huawei.android.klt.widget.dialog.KltBasePop;

public class PopUtils {
    public static PopUtils instance;

    /**
     * Synchronized so that concurrent first calls still create one instance.
     */
    public static synchronized PopUtils getInstance() {
        if (instance == null) {
            instance = new PopUtils();
        }
        return instance;
    }

    public interface OnTwoParamCallback<T, S> {
        void onResult(T t, S s);
    }

    public int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2pxWithContext(context, dp);
    }

    // The left button reports TRUE, the right button reports FALSE.
    public void showTwoButtonDialog(final Context context, boolean cancelOnTouchOutside, FragmentManager fragmentManager, final String title, final String leftText, final String rightText, final OnTwoParamCallback<KltBasePop, Boolean> onTwoParamCallback) {
        // The callback gets the pop itself, so the caller decides when to dismiss it; neither
        // button dismisses on its own.
        new KltBasePop(cancelOnTouchOutside, new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams layoutParams, boolean isFirstShow) {
                // The pop is 270 dp wide, wraps its height and has no window
                // animation.
                window.setGravity(Gravity.CENTER);
                // Width is 270 dp converted with the caller's context.
                layoutParams.width = PopUtils.this.dpToPx(context, 270.0f);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = 0;
            }

            @Override
            public View createView(final KltBasePop kltBasePop, LayoutInflater layoutInflater, View view) {
                HostLivePopCloseBinding binding = HostLivePopCloseBinding.inflate(layoutInflater);
                // Rounds the container's corners with an 8 dp radius.
                ViewUtils.clipRoundRect(binding.container, PopUtils.this.dpToPx(context, 8.0f));
                binding.titleText.setText(title);
                binding.leftText.setText(leftText);
                binding.leftText.setOnClickListener(clickedView -> onTwoParamCallback.onResult(kltBasePop, Boolean.TRUE));
                binding.rightText.setText(rightText);
                binding.rightText.setOnClickListener(clickedView -> onTwoParamCallback.onResult(kltBasePop, Boolean.FALSE));
                return binding.getRoot();
            }
        }).showWithStatus(fragmentManager);
    }
}
