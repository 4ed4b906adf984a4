package com.huawei.android.klt.widget.qrcode;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.base.BaseFragment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostCaptureFragmentBinding;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * Scan framents
 */
public class CaptureFragment extends BaseFragment {
    public RemoteView remoteView;

    /**
     * Whether the flash follows the ambient light; cleared once a volume key switches it manually
     */
    public boolean lightEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HostCaptureFragmentBinding binding = HostCaptureFragmentBinding.inflate(inflater);
        initScanView(binding, savedInstanceState);
        return binding.getRoot();
    }

    /**
     * Calculate view port size
     */
    public static int clampSize(int size, int min, int max) {
        int r = size * 5 / 8;
        if (r < min) {
            return min;
        }
        return Math.min(r, max);
    }

    public final void initScanView(HostCaptureFragmentBinding binding, Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        // Get screen width and height
        int w = DisplayUtils.getScreenWidth(getActivity());
        int h = ScreenUtils.getScreenHeight(getActivity());

        int cw = clampSize(w, 240, 1200);
        int ch = clampSize(h, 240, 675);

        // Set frame rect,And true frame position parameters
        int l = (w - cw) / 2;
        int t = (h - ch) / 3 + getResources().getDimensionPixelSize(R.dimen.host_title_bar_height);
        Rect frame = new Rect(l, t, l + cw, t + ch);

        // Create HMS RemoteView
        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(frame).setContinuouslyScan(
            false).build();

        remoteView.onCreate(savedInstanceState);

        // Add HMS RemoteView
        binding.scanLayout.addView(remoteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        // Set the position of the decode rectangle
        binding.viewfinderView.setFrame(frame);

        // Set the callback of result
        remoteView.setOnResultCallback(this::onScanResult);

        // This listener is called only when there is a change in the ambient light brightness
        remoteView.setOnLightVisibleCallback(this::onLightVisible);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    /**
     * Handle success callBack
     */
    public final void onScanResult(HmsScan[] result) {
        if (null != result && result.length > 0) {
            String res = result[0].getOriginalValue();
            if (TextUtils.isEmpty(res)) {
                return;
            }

            FragmentActivity activity = getActivity();
            if (activity instanceof IQrHandleResult) {
                ((IQrHandleResult) activity).handleResult(res);
            }
        }
    }

    /**
     * Callback for light change.
     *
     * @param isLightVisible True for bright enough and false for dark enough.
     */
    public final void onLightVisible(boolean isLightVisible) {
        if (!lightEnabled) {
            return;
        }
        final boolean isLightOn = remoteView.getLightStatus();
        if (isLightVisible != isLightOn) {
            // If the ambient light brightness changes, the flash is automatically turned on or off.
            remoteView.switchLight();
        }
    }

    /**
     * Handle Volume Key
     */
    public boolean handleVolumeKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                lightEnabled = false;
                if (!remoteView.getLightStatus()) {
                    remoteView.switchLight();
                }
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                lightEnabled = false;
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                }
                return true;
            }
            default: {
                return keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS;
            }
        }
    }
}
