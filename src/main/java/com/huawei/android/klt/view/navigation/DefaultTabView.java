/*
 * Draws one navigation tab: a rounded container holding a Lottie icon, a one-line name label and a
 * red badge, all anchored to the bottom of a FrameLayout. The owning navigation sets isAi and
 * isHome first, then the name and icon. Those flags decide how the icon is sized, whether it loops
 * and how selection is shown. Selecting the home tab runs a small rocket state machine that picks
 * frame ranges of the icon animation from the hosting activity's IPageStyle flags. An AI tab
 * ignores selection entirely.
 */
package com.huawei.android.klt.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * 默认的选项卡内容视图
 */
public class DefaultTabView extends FrameLayout {

    public TextView nameView;
    public ShapeRelativeLayout bgContainer;
    public ShapeTextView badgeView;
    public LottieAnimationView iconView;
    public boolean isHome;
    public boolean isAi;

    /**
     * States of the home icon animation; applyRocketStatus maps each one to a frame range.
     */
    public enum RocketStatus {
        INIT_HOME,
        ROCKET,
        FINAL_HOME;

        /**
         * Returns a new array in declaration order on each call.
         */
        public static RocketStatus[] allStates() {
            return new RocketStatus[]{INIT_HOME, ROCKET, FINAL_HOME};
        }
    }

    public DefaultTabView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DefaultTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Null until the first updateRocketState, which then always settles on INIT_HOME.
     */
    public RocketStatus rocketStatus = null;

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    /**
     * The 52dp icon container sits 18dp above the bottom, and the name label sits 5dp from the
     * bottom beneath it. The badge starts as a hidden 6dp dot whose 3dp radius rounds it, placed
     * 40dp up with a start offset from center.
     */
    public final void initView() {
        bgContainer = new ShapeRelativeLayout(getContext());
        bgContainer.setCornerRadius(dpToPx(29));

        LayoutParams bgContainerParams = new LayoutParams(dpToPx(52), dpToPx(52));
        bgContainerParams.bottomMargin = dpToPx(18);
        bgContainerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(bgContainer, bgContainerParams);

        iconView = new LottieAnimationView(getContext());
        RelativeLayout.LayoutParams compatParams = new RelativeLayout.LayoutParams(dpToPx(52), dpToPx(52));
        compatParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        bgContainer.addView(iconView, compatParams);

        nameView = new TextView(getContext());
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextSize(10f);
        nameView.setLines(1);
        nameView.setGravity(Gravity.CENTER);
        nameView.setEllipsize(TextUtils.TruncateAt.END);

        nameView.setTextColor(Color.parseColor("#FFB4B4B4"));
        LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nameParams.bottomMargin = dpToPx(5);
        nameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(nameView, nameParams);

        badgeView = new ShapeTextView(getContext());
        badgeView.setFillColor(Color.RED);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setCornerRadius(dpToPx(3));
        badgeView.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(dpToPx(6), dpToPx(6));
        badgeParams.setMarginStart(dpToPx(7));
        badgeParams.bottomMargin = dpToPx(40);
        badgeParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(badgeView, badgeParams);
    }

    // 各状态对应的动画帧区间：INIT_HOME 0~39，ROCKET 39~77，FINAL_HOME 77~93
    public final void setRocketStatus(@NonNull RocketStatus newStatus) {
        applyRocketStatus(newStatus, false);
    }

    /**
     * With ignoreCheck false an unchanged status is skipped. With true the range is set again and
     * the animation replays even when the status is the same. playAnimation then runs only inside
     * the chosen frame range.
     */
    public final void applyRocketStatus(@NonNull RocketStatus newStatus, boolean ignoreCheck) {
        if (!ignoreCheck) {
            if (this.rocketStatus == newStatus) {
                return;
            }
        }
        this.rocketStatus = newStatus;
        if (newStatus == RocketStatus.INIT_HOME) {
            iconView.setMinAndMaxFrame(0, 39);
        } else if (newStatus == RocketStatus.ROCKET) {
            iconView.setMinAndMaxFrame(39, 77);
        } else { // if newStatus == FINAL_HOME
            iconView.setMinAndMaxFrame(77, 77 + 16);
        }
        iconView.playAnimation();
    }

    /**
     * AI tabs are left untouched so their looping animation keeps running. Deselecting a home tab
     * restores the full 0 to 1 progress range, so the next play is not confined to the last rocket
     * range. Every deselected icon is paused on frame 0 with a gray label. The repeat flag only
     * matters for the home tab.
     */
    public void setSelected(boolean isSelected, boolean duplicateClick) {
        if (isAi) {
            return;
        }
        if (!isSelected) {
            // 这里需要将火箭状态替换成普通状态
            if (isHome) {
                iconView.setMinAndMaxProgress(0.0f, 1.0f);
            }
            iconView.pauseAnimation();
            iconView.setFrame(0);
            nameView.setTextColor(Color.parseColor("#FFB4B4B4"));
        } else {
            // 选中状态的有lottie的图标要设置成可见
            iconView.setVisibility(VISIBLE);
            if (isHome) {
                updateRocketState(true, duplicateClick);
            } else {
                iconView.playAnimation();
            }
            nameView.setTextColor(getContext().getColor(R.color.host_main_color));
        }
    }

    public void updateRocketState(boolean isSelect, boolean duplicateClick) {
        // Without a hosting activity that implements IPageStyle, nothing changes.
        Activity activity = ViewUtils.getActivityFromContext(getContext());
        if (!(activity instanceof IPageStyle)) {
            return;
        }
        // 沉浸式状态栏
        boolean statusBarTranslucent = ((IPageStyle) activity).isTranslucent();
        // 状态栏是否是黑色的
        boolean statusBarDark = ((IPageStyle) activity).isStatusBarDark();
        // 是否全屏显示
        boolean fullScreen = ((IPageStyle) activity).isFullScreen();
        // 是否显示导航栏
        boolean navBarVisible = ((IPageStyle) activity).isNavBarVisible();
        // 是否可以滑动
        boolean swipeEnabled = ((IPageStyle) activity).isSwipeEnabled();
        // Gesture mode means full screen with the nav bar hidden or swipe enabled. Example: full
        // screen with a visible nav bar and swipe disabled is not gesture mode.
        boolean navBarGestureMode = fullScreen && (!navBarVisible || swipeEnabled);

        // The first call always settles on INIT_HOME, whatever the selection flags are.
        if (rocketStatus == null) {
            setRocketStatus(RocketStatus.INIT_HOME);
            return;
        }
        // Without a translucent status bar the plain home state is forced and replayed.
        if (!statusBarTranslucent) {
            applyRocketStatus(RocketStatus.INIT_HOME, true);
            return;
        }
        // Selected: a repeat tap replays INIT_HOME unless ROCKET is showing, in which case it is
        // left alone. A fresh selection shows ROCKET, or INIT_HOME in gesture mode.
        if (isSelect) {
            if (duplicateClick) {
                if (rocketStatus != RocketStatus.ROCKET) {
                    applyRocketStatus(RocketStatus.INIT_HOME, true);
                }
            } else {
                if (navBarGestureMode) {
                    applyRocketStatus(RocketStatus.INIT_HOME, true);
                } else {
                    applyRocketStatus(RocketStatus.ROCKET, true);
                }
            }
        } else {
            // Unselected: ROCKET outside gesture mode, INIT_HOME in gesture mode with a dark
            // status bar, and FINAL_HOME otherwise. setRocketStatus skips the replay when that
            // state is already current.
            RocketStatus finalStatus = RocketStatus.FINAL_HOME;
            if (!navBarGestureMode) {
                finalStatus = RocketStatus.ROCKET;
            } else if (statusBarDark) {
                finalStatus = RocketStatus.INIT_HOME;
            }
            setRocketStatus(finalStatus);
        }
    }

    /**
     * Shrinks the container to a 36dp tinted circle 24dp above the bottom. adjustIconSize reads
     * this width, so it must run after this.
     */
    public void applyAiStyle() {
        // AI 模式下设置个特定的背景
        bgContainer.setFillColor(Color.parseColor("#e5effc"));
        MarginLayoutParams aiLayoutParams = (MarginLayoutParams) bgContainer.getLayoutParams();
        int bgAiSize = DisplayUtils.dp2pxInt(36);
        aiLayoutParams.width = aiLayoutParams.height = bgAiSize;
        aiLayoutParams.bottomMargin = dpToPx(24);
        bgContainer.setLayoutParams(aiLayoutParams);
    }

    public void adjustIconSize() {
        // 手动计算应该的 iconView 的尺寸，使其可以正好填满圆形
        ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
        ViewGroup.LayoutParams bgParams = bgContainer.getLayoutParams();
        // The side of a square inscribed in a circle is the diameter divided by root 2. Example: a
        // 108px container gives half 54, sqrt(2 × 54²) ≈ 76.4, truncated to 76px.
        double bgSize = bgParams.width / 2f;
        double iconSize = Math.sqrt((Math.pow(bgSize, 2) * 2));
        iconParams.width = iconParams.height = (int) iconSize;
        iconView.setLayoutParams(iconParams);
    }

    /**
     * Non-AI Lottie icons sit 15dp from the bottom instead of the 18dp set in initView.
     */
    public void adjustIconMargin() {
        MarginLayoutParams regularLayoutParams = (MarginLayoutParams) bgContainer.getLayoutParams();
        regularLayoutParams.bottomMargin = dpToPx(15);
        bgContainer.setLayoutParams(regularLayoutParams);
    }

    /**
     * showNum gives a pill at least 20dp square with a 10dp radius showing the count; otherwise
     * the badge is an empty 6dp dot. A zero or negative num hides it either way. Example: num 150
     * with showNum shows "99+", and num 5 shows "5".
     */
    public void updateBadge(int num, boolean showNum) {
        badgeView.getLayoutParams().width = showNum ? LayoutParams.WRAP_CONTENT : dpToPx(6);
        badgeView.getLayoutParams().height = showNum ? LayoutParams.WRAP_CONTENT : dpToPx(6);
        badgeView.setMinWidth(showNum ? dpToPx(20) : 0);
        badgeView.setMinHeight(showNum ? dpToPx(20) : 0);
        badgeView.setCornerRadius(showNum ? dpToPx(10) : dpToPx(3));
        badgeView.setVisibility(num <= 0 ? GONE : VISIBLE);
        String text = showNum ? String.valueOf(num) : "";
        if (showNum) {
            text = num > 99 ? "99+" : String.valueOf(num);
        }
        badgeView.setText(text);
    }

    public void setAI(boolean isAi) {
        this.isAi = isAi;
    }

    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    /**
     * Static images load through ImageLoaderHelper. Only AI tabs then get the tinted style and an
     * inscribed icon size.
     */
    public void setIcon(String icon) {
        ImageLoaderHelper.loadImage(iconView, icon, 0);
        if (isAi) {
            applyAiStyle();
            adjustIconSize();
        }
    }

    /**
     * Loads a Lottie asset by path. AI tabs loop it forever right away, while other tabs get the
     * smaller margin and inscribed size and play only when selected.
     */
    public void setIconAndLottie(String icon) {
        iconView.setAnimation(icon);
        if (isAi) {
            applyAiStyle();
            iconView.setRepeatCount(LottieDrawable.INFINITE);
            iconView.playAnimation();
        } else {
            adjustIconMargin();
            adjustIconSize();
        }
    }

    /**
     * A null or empty name becomes an empty label.
     */
    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        nameView.setText(name);
    }
}
