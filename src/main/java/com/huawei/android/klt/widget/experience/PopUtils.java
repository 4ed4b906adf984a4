package com.huawei.android.klt.widget.experience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.databinding.HostLivePopCloseBinding;
import com.huawei.android.klt.widget.dialog.KltBasePop;

/**
 * Builds a centred two-button confirmation; the class holds no state besides the singleton.
 */
public class PopUtils {
    public static PopUtils instance;

    /**
     * Lazy singleton; synchronized so concurrent first calls share one instance.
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

    public int dpToPx(Context context, float f) {
        return DisplayUtils.dp2pxWithContext(context, f);
    }

    // The left button reports TRUE, the right button reports FALSE.
    public void showTwoButtonDialog(final Context context, boolean z, FragmentManager fragmentManager, final String str, final String str2, final String str3, final OnTwoParamCallback<KltBasePop, Boolean> onTwoParamCallback) {
        // The pop is not dismissed here. The callback receives it and must call dismiss, as both
        // callers in LiveXinDeEditPop do.
        new KltBasePop(z, new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams layoutParams, boolean z2) {
                // 17 is CENTER. The pop is 270 dp wide, wraps its height and has no window
                // animation.
                window.setGravity(17);
                layoutParams.width = PopUtils.this.dpToPx(context, 270.0f);
                layoutParams.height = -2;
                layoutParams.windowAnimations = 0;
            }

            @Override
            public View createView(final KltBasePop kltBasePop, LayoutInflater layoutInflater, View view) {
                HostLivePopCloseBinding binding = HostLivePopCloseBinding.inflate(layoutInflater);
                ViewUtils.clipRoundRect(binding.container, PopUtils.this.dpToPx(context, 8.0f));
                binding.titleText.setText(str);
                binding.leftText.setText(str2);
                binding.leftText.setOnClickListener(view2 -> onTwoParamCallback.onResult(kltBasePop, Boolean.TRUE));
                binding.rightText.setText(str3);
                binding.rightText.setOnClickListener(view2 -> onTwoParamCallback.onResult(kltBasePop, Boolean.FALSE));
                return binding.getRoot();
            }
        }).showWithStatus(fragmentManager);
    }
}
