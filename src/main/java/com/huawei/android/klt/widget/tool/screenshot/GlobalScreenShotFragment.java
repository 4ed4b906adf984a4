/*
 * Asks for screen-capture consent through MediaProjectionManager and, once granted, starts
 * GlobalScreenShotService with the consent result and the current screen geometry. The manager is
 * fetched in onCreate, so requestScreenCapture must only be called after the fragment is created.
 * The consent reply arrives in onActivityResult, and runtime permission replies are forwarded to
 * GlobalScreenShotUtil.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ScreenUtils;

/**
 * 截屏辅助Fragment
 */
public class GlobalScreenShotFragment extends Fragment {
    /**
     * Request code that onActivityResult matches to recognize the capture consent reply.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 1;
    public MediaProjectionManager mProjectionManager;

    public void requestScreenCapture() {
        // 申请截屏权限
        Intent captureIntent = mProjectionManager.createScreenCaptureIntent();
        startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
    }

    public final void startScreenshotService(int resultCode, Intent data) {
        // 启动截屏服务
        Intent service = new Intent(getContext(), GlobalScreenShotService.class);
        service.setAction("action_screenshot");
        service.putExtra("param_result_code", resultCode);
        service.putExtra("param_result_data", data);

        // The activity's toString value is sent to identify the page that asked. Width, height and
        // density come from the real display metrics, alongside the status and navigation bar
        // heights.
        service.putExtra("param_curr_activity", getActivity().toString());

        DisplayMetrics displayMetrics = ScreenUtils.getRealDisplayMetrics(getActivity());
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        int barHeight = KeyboardUtil.getStatusBarHeight(getActivity());
        int navHeight = KeyboardUtil.getNavigationBarHeight(getActivity());

        service.putExtra("param_curr_activity_width", screenWidth);
        service.putExtra("param_curr_activity_height", screenHeight);
        service.putExtra("param_curr_activity_status_h", barHeight);
        service.putExtra("param_curr_activity_nav_h", navHeight);
        service.putExtra("param_curr_activity_density_dpi", displayMetrics.densityDpi);

        getContext().startService(service);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A declined consent or a different request code starts nothing.
        if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == Activity.RESULT_OK) {
            startScreenshotService(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProjectionManager = (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 申请权限回调
        GlobalScreenShotUtil.onRequestPermissionsResult(this, permissions, grantResults);
    }
}
