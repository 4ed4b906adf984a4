/*
 * Builds a centred vertical column holding an icon and a caption that starts hidden, and runs the
 * icon's spin animation only while the view is attached and visible. startLoading, stopLoading and
 * the attach and visibility callbacks all act on one loaded Animation. The spinning flag lets
 * setImageResource switch to a still placeholder, which those callbacks then leave alone until
 * setLoadingStyle sets spinning back on.
 */
package com.huawei.android.klt.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

/**
 * 加载中视图：一个旋转的加载图标，下方可带一行提示文字
 * <p>The icon spins while the view is attached and visible. setImageResource(String) shows the
 * static placeholder picture of a page type instead of the spinner.</p>
 */
public class KltLoadingView extends LinearLayout {
    /**
     * 普通加载样式，可带提示文字
     */
    public static final int STYLE_NORMAL = 10;

    /**
     * 小尺寸加载样式，用于图片或卡片加载
     */
    public static final int STYLE_SMALL = 11;

    public ImageView imageView;
    public TextView textView;
    public Animation loadingAnimation;
    public int loadingStyle = STYLE_NORMAL;

    /**
     * False while a page placeholder picture is shown; the spinner animation then stays off.
     */
    public boolean spinning = true;

    public KltLoadingView(Context context) {
        this(context, null);
    }

    public KltLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.host_gray_99, null));
        textView.setVisibility(GONE);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtils.dp2pxInt(8.0F);
        addView(textView, textParams);
        // Loaded once and reused on every start.
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.host_widget_dialog_spiner_processing);
        setLoadingStyle(STYLE_NORMAL);
    }

    /**
     * 设置加载样式
     *
     * @param style {@link #STYLE_NORMAL}或{@link #STYLE_SMALL}
     */
    public void setLoadingStyle(int style) {
        this.loadingStyle = style;
        // Choosing a style returns to spinner mode, so later starts animate again.
        spinning = true;
        imageView.setImageResource(style == STYLE_SMALL
                ? R.mipmap.host_dialog_loading_progress_small : R.mipmap.host_dialog_loading_progress);
        // isShown is true only when this view and all its ancestors are visible and it is attached
        // to a window, so a hidden view does not start animating here.
        if (isShown()) {
            startLoading();
        }
    }

    /**
     * 展示页面类型对应的骨架图，如"home"、"knowledge"、"video"；未知类型保持当前图标
     *
     * @param entryType 页面类型
     */
    public void setImageResource(String entryType) {
        if (entryType == null) {
            return;
        }
        // -1 marks an entry type with no placeholder picture, and the view is then left as it is.
        int drawable = LoadingType.getDrawableByType(entryType);
        if (drawable == -1) {
            return;
        }
        stopLoading();
        spinning = false;
        // The placeholder stretches over the whole view, unlike the centred spinner icon.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setImageResource(drawable);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextViewVisible(int visibility) {
        textView.setVisibility(visibility);
    }

    public void startLoading() {
        // Does nothing while a placeholder is shown.
        if (!spinning) {
            return;
        }
        // Clearing first means a repeated call restarts the animation from its beginning.
        imageView.clearAnimation();
        imageView.startAnimation(loadingAnimation);
    }

    public void stopLoading() {
        imageView.clearAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view that is itself VISIBLE starts spinning when attached.
        if (getVisibility() == VISIBLE) {
            startLoading();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopped before detaching so the animation does not keep running on a view that is off
        // screen.
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes, and those calls are
        // ignored. imageView is null only before initView runs, which covers calls made during
        // construction.
        if (changedView != this || imageView == null) {
            return;
        }
        if (visibility == VISIBLE) {
            startLoading();
        } else {
            stopLoading();
        }
    }
}
