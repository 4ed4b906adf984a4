/*
 * Inflates a fixed layout holding a cover image, a small cover and a blur frame, and offers
 * setters that resize the cover and the blur frame and round the outer corners. The two update
 * methods differ only in the unit of the cover height: raw pixels or dp. Any width or dp height of
 * 0 becomes MATCH_PARENT. getAllCoverHeight gives, in dp, a 16:9 item height for two items across
 * the screen width minus 50 dp.
 */
package com.huawei.android.klt.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;

import org.jetbrains.annotations.NotNull;

public class CustomBlurLayout extends ConstraintLayout {
    public static final String TAG = "CustomBlurLayout";

    public CustomBlurLayout(@NonNull @NotNull Context context,
        @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBlurLayout(@NonNull @NotNull Context context,
        @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the children directly, so the find methods
        // can look them up right away; the small cover is then given 8 dp rounded corners.
        View.inflate(getContext(), R.layout.host_custom_blur_layout, this);
        ViewUtils.clipRoundRect(getCoverLittleView(), DisplayUtils.dp2pxInt(8F));
    }

    public final ConstraintLayout.LayoutParams layoutParamsRawHeight(View view, int width, int height) {
        // The cast requires the view to sit directly in a ConstraintLayout; the width is given in
        // dp (0 means MATCH_PARENT), while the height is used as given, in pixels or as a
        // LayoutParams constant.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtils.dp2pxInt(width);
        layoutParams.height = height;
        return layoutParams;
    }

    public final ConstraintLayout.LayoutParams layoutParamsDpHeight(View view, int width, int height) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtils.dp2pxInt(width);
        // For example, width 120 and height 0 give 120 dp converted to pixels, and MATCH_PARENT.
        layoutParams.height = height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtils.dp2pxInt(height);
        return layoutParams;
    }

    public void updateSizesRawHeight(int backgroundRadius, int coverWidth, int coverHeight, int blurWidth,
        int blurHeight) {
        ViewUtils.clipRoundRect(this, DisplayUtils.dp2pxInt(backgroundRadius));
        // A failure, such as a failed cast or a missing view, is only logged; the corner clip
        // above has already been applied.
        try {
            getCoverView().setLayoutParams(layoutParamsRawHeight(getCoverView(), coverWidth, coverHeight));
            getBlurLayout().setLayoutParams(layoutParamsDpHeight(getBlurLayout(), blurWidth, blurHeight));
        } catch (Exception e) {
            LogTool.error(TAG, "error" + e.getMessage());
        }
    }

    public void updateSizesDpHeight(int backgroundRadius, int coverWidth, int coverHeight, int blurWidth,
        int blurHeight) {
        ViewUtils.clipRoundRect(this, DisplayUtils.dp2pxInt(backgroundRadius));
        try {
            getCoverView().setLayoutParams(layoutParamsDpHeight(getCoverView(), coverWidth, coverHeight));
            getBlurLayout().setLayoutParams(layoutParamsDpHeight(getBlurLayout(), blurWidth, blurHeight));
        } catch (Exception e) {
            LogTool.error(TAG, "error" + e.getMessage());
        }
    }

    public int getAllCoverHeight() {
        // 屏幕宽度
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        // 屏幕宽度减去 50dp
        int w_image = w_screen - DisplayUtils.dp2pxInt(50F);
        // 一半宽度
        double w_image_item = w_image / 2f;
        // 比例是 16/9
        double h_image_item = w_image_item * (9 / 16f);
        return DisplayUtils.px2dp((int) h_image_item);
    }

    public FrameLayout getBlurLayout() {
        return findViewById(R.id.host_custom_blur_layout);
    }

    public ImageView getBlurView() {
        return findViewById(R.id.host_custom_blur_view);
    }

    public ImageView getCoverLittleView() {
        return findViewById(R.id.host_custom_iv_cover_little);
    }

    public ImageView getCoverView() {
        return findViewById(R.id.host_custom_iv_cover);
    }

}
