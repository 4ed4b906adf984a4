/*
 * Shows a guide image for a camera capture screen, picked by an integer type, and sizes itself
 * from the real display metrics instead of from its parent. The constructors compute frameWidth
 * and frameHeight once through initSize, and onMeasure reports those fixed values. setFrameType
 * swaps the image and toggles visibility.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

/**
 * 证件照框显示类.
 */

public class CredentialsFrameView extends ImageView {

    public int frameType = 0;  // 类型 1 头像 2 身份证正面 3 身份证背面 4 护照
    public int frameHeight;  // 高度，屏幕高度减去拍摄操作区高度
    /**
     * Full real screen width in portrait and half of it otherwise; it is also the base for the
     * height reserved below the frame.
     */
    public int frameWidth;

    public CredentialsFrameView(Context context) {
        super(context);
        initSize(context);
    }

    public CredentialsFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSize(context);
    }

    /**
     * Uses getRealMetrics, so system bars count toward the screen size. The sizes do not follow an
     * orientation change by themselves; only calling this again recomputes them.
     */
    public final void initSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);

        // 横屏时框宽取屏幕宽度的一半
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            frameWidth = dm.widthPixels;
        } else {
            frameWidth = dm.widthPixels / 2;
        }
        final int screenHeight = dm.heightPixels;
        // Example: a 1080 x 2340 portrait screen gives 1080 / 2.36 = 457.6, truncated to 457, so
        // frameHeight is 2340 - 457 = 1883.
        int captureLayoutHeight = (int) (frameWidth / 2.36F);
        frameHeight = screenHeight - captureLayoutHeight;
        LogTool.log("CredentialsFrameView", "screenHeight:" + screenHeight + ", captureLayoutHeight:" + captureLayoutHeight);
        this.setScaleType(ScaleType.CENTER_INSIDE);
    }

    public int getFrameType() {
        return frameType;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogTool.log("CredentialsFrameView", "frameWidth:" + frameWidth + ", frameHeight:" + frameHeight);
        // The parent's measure specs are ignored, so layout params such as match_parent or a fixed
        // dp size do not change the measured size.
        setMeasuredDimension(frameWidth, frameHeight);
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
        // The 16 dp top padding is reapplied on every call, and the image is fitted with
        // CENTER_INSIDE into the space below it.
        this.setPadding(0, DisplayUtils.dp2pxWithContext(getContext(), 16), 0, 0);
        this.setVisibility(VISIBLE);
        switch (frameType) {
            case 1: // 头像
                this.setImageResource(R.drawable.host_camera_frame_avatar);
                break;
            case 2: // 身份证正面
                this.setImageResource(R.mipmap.host_camera_frame_id_card_front);
                break;
            case 3: // 身份证背面
                this.setImageResource(R.mipmap.host_camera_frame_id_card_back);
                break;
            case 4: // 护照
                this.setImageResource(R.mipmap.host_camera_frame_passport);
                break;
            default:
                // Hidden until a later valid type makes the view visible again.
                this.setVisibility(GONE);
                break;
        }
    }

}
