/*
 * Draws a single navigation cell: a 24dp icon with a small badge over its top-right corner, above
 * a one-line label. CustomNavigation stores both icons through setIcons, then calls loadIcon to
 * switch between the unselected and selected look. Each loadIcon call cancels the previous Glide
 * request and animates the icon when the new bitmap arrives. The loading flag starts true and is
 * cleared by the first Glide callback, and CustomNavigation ignores clicks until every cell has
 * cleared it.
 */
package com.huawei.android.klt.view.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public class CustomTabView extends LinearLayout {

    /**
     * Holds either an Integer resource id or a String path or URL; loadIcon passes it to Glide in
     * the matching form.
     */
    private Object defaultIcon;

    private Object checkedIcon;

    private ImageView icon;

    private TextView label;

    private ShapeTextView badge;

    /**
     * Starts true and is only ever set to false, so it tells whether the first icon request has
     * ended (loaded, failed, stopped or cleared).
     */
    private boolean loading = true;

    /**
     * Current Glide target; it is replaced on each loadIcon call, so results from earlier requests
     * can be recognised and dropped.
     */
    private SimpleTarget<Bitmap> iconTarget;

    public CustomTabView(Context context) {
        super(context);
        initViews();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    private void playBounceAnimation() {
        ObjectAnimator scaleXAnim;
        ObjectAnimator scaleYAnim;

        // Scales the icon from 0.8 up to 1.2 and back to 1.0 over 100 ms, starting 101 ms after
        // the call; it follows the shrink to 0.8 in a selected load.
        scaleXAnim = ObjectAnimator.ofFloat(icon, "scaleX", 0.8F, 1.2F, 1.0F);
        scaleYAnim = ObjectAnimator.ofFloat(icon, "scaleY", 0.8F, 1.2F, 1.0F);

        AnimatorSet toSmallerAnim = new AnimatorSet();
        toSmallerAnim.playTogether(scaleXAnim, scaleYAnim);
        toSmallerAnim.setDuration(100);
        toSmallerAnim.setInterpolator(new LinearInterpolator());
        toSmallerAnim.setStartDelay(101);
        toSmallerAnim.start();
    }

    private void initViews() {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        ViewGroup imageParent = new FrameLayout(getContext());
        LayoutParams imageParentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        icon = new ImageView(getContext());
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dpToPx(24), dpToPx(24));
        icon.setLayoutParams(iconParams);
        icon.setId(View.generateViewId());
        imageParent.addView(icon);
        badge = new ShapeTextView(getContext());
        badge.setFillColor(Color.RED);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setCornerRadius(dpToPx(3));
        badge.setVisibility(View.GONE);
        // Starts as a 6dp dot; updateBadge widens it when a number is shown.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(dpToPx(6), dpToPx(6));
        badgeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        badge.setLayoutParams(badgeParams);
        imageParent.addView(badge);
        addView(imageParent, imageParentParams);
        label = new TextView(getContext());
        label.setTextSize(10);
        label.setLines(1);
        label.setGravity(Gravity.CENTER);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setTextColor(Color.parseColor("#FFB4B4B4"));
        LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dpToPx(5);
        labelParams.bottomMargin = dpToPx(5);
        addView(label, labelParams);
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadIcon(boolean isSelected) {
        // Skips the load when the hosting activity is destroyed, where Glide.with would fail.
        if (SystemUtil.isActivityDestroyed(getContext())) {
            return;
        }
        this.clearAnimation();
        icon.clearAnimation();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap();
        // Decodes to a 24dp square matching the ImageView; resource 0 for placeholder, error and
        // fallback sets no drawable for those states.
        requestBuilder = requestBuilder.override(dpToPx(24), dpToPx(24));
        requestBuilder = requestBuilder.placeholder(0);
        requestBuilder = requestBuilder.error(0);

        requestBuilder = requestBuilder.fallback(0);

        // If either icon is an Integer, both are parsed as resource ids from their string form;
        // otherwise both are loaded as strings.
        if (defaultIcon instanceof Integer || checkedIcon instanceof Integer) {
            requestBuilder.load(
                isSelected ? Integer.parseInt(checkedIcon.toString()) : Integer.parseInt(defaultIcon.toString()));
        } else {
            requestBuilder.load(isSelected ? checkedIcon.toString() : defaultIcon.toString());
        }

        // Clearing the old target cancels its pending request before the new one starts.
        if (iconTarget != null) {
            Glide.with(getContext()).clear(iconTarget);
        }
        iconTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                final SimpleTarget<Bitmap> self = this;
                // Selected: shrink to 0.8, then set the bitmap and bounce, but only if no newer
                // loadIcon has replaced iconTarget in the meantime. Unselected: set the bitmap at
                // once and return the scale to 1.0.
                if (isSelected) {
                    playShrinkAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (self != iconTarget) {
                                return;
                            }
                            playBounceAnimation();
                            icon.setImageBitmap(resource);
                            loading = false;
                        }
                    });
                } else {
                    icon.setImageBitmap(resource);
                    playRestoreAnimation();
                    loading = false;
                }
            }

            // Every terminal callback clears loading, so a failed or cancelled icon still lets
            // CustomNavigation accept clicks.
            @Override
            public void onStop() {
                loading = false;
            }

            @Override
            public void onDestroy() {
                loading = false;

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                loading = false;

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loading = false;
            }

        };
        requestBuilder.into(iconTarget);

        // The label colour changes immediately, before the bitmap arrives.
        label.setTextColor(isSelected ? getContext().getColor(com.huawei.android.klt.core.R.color.host_main_color)
            : Color.parseColor("#FFB4B4B4"));
    }

    public void setName(String name) {
        label.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    /**
     * Immediately loads the unselected icon; this first load is what eventually clears loading.
     */
    public void setIcons(Object defaultIcon, Object checkedIcon) {
        this.defaultIcon = defaultIcon;
        this.checkedIcon = checkedIcon;
        loadIcon(false);
    }

    public void updateBadge(int badge, boolean isShow) {
        // Example: badge 150 with isShow true shows "99+" at wrap size, and badge 3 with isShow
        // false shows an empty 6dp dot. A badge of 0 or less hides it either way.
        this.badge.getLayoutParams().width = isShow ? LayoutParams.WRAP_CONTENT : dpToPx(6);
        this.badge.getLayoutParams().height = isShow ? LayoutParams.WRAP_CONTENT : dpToPx(6);
        this.badge.setVisibility(badge > 0 ? View.VISIBLE : View.GONE);
        String msg = isShow ? badge > 99 ? "99+" : String.valueOf(badge) : "";
        this.badge.setText(msg);
    }

    private void playRestoreAnimation() {
        ObjectAnimator scaleXAnim;
        ObjectAnimator scaleYAnim;
        // Animates from the current scale back to 1.0, undoing any shrink or bounce.
        scaleXAnim = ObjectAnimator.ofFloat(icon, "scaleX", 1.0F);
        scaleYAnim = ObjectAnimator.ofFloat(icon, "scaleY", 1.0F);
        AnimatorSet toSmallerAnim = new AnimatorSet();
        toSmallerAnim.playTogether(scaleXAnim, scaleYAnim);
        toSmallerAnim.setDuration(100);
        toSmallerAnim.setInterpolator(new LinearInterpolator());
        toSmallerAnim.start();
    }

    private void playShrinkAnimation(AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator scaleXAnim;
        ObjectAnimator scaleYAnim;

        scaleXAnim = ObjectAnimator.ofFloat(icon, "scaleX", 0.8F);
        scaleYAnim = ObjectAnimator.ofFloat(icon, "scaleY", 0.8F);
        AnimatorSet toSmallerAnim = new AnimatorSet();
        toSmallerAnim.playTogether(scaleXAnim, scaleYAnim);
        toSmallerAnim.setDuration(100);
        toSmallerAnim.setInterpolator(new LinearInterpolator());
        toSmallerAnim.addListener(listenerAdapter);
        toSmallerAnim.start();
    }
}
