/*
 * Restyles a Material TabLayout for the home page. Each tab gets a custom view whose text grows,
 * darkens, loses its top margin and switches to a medium-bold style when selected, and reverts
 * when unselected. bindTabs only decorates tabs that already exist: it attaches the custom views
 * and stores each page's isHomeOne flag as the tab tag. setupTabListener then restyles and
 * animates tabs when the selection changes, and sends a click to the tracker with an event code
 * chosen by that tag. setIsOpenLeve can swallow touches on the tab views.
 */
package com.huawei.android.klt.home.index.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

import java.util.List;
import java.util.Objects;

/**
 * 自定义首页的导航栏样式
 *
 */
public class HomeTabLayout extends TabLayout {
    // 样式常量
    private static final int SELECTED_TEXT_SIZE = 24; // 选中文字大小 (sp)
    private static final int UNSELECTED_TEXT_SIZE = 18; // 未选中文字大小 (sp)
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#e6000000"); // 选中文字颜色
    private static final int UNSELECTED_TEXT_COLOR = Color.parseColor("#99000000"); // 未选中文字颜色
    private static final float TOP_MARGIN_DP = 4.0f; // 顶部边距

    // 动画常量
    private static final float SCALE_X = 1.0f;
    private static final float SCALE_Y = 1.0f;
    private static final float SCALE_X_YSZB = 1.03f;
    private static final float SCALE_Y_YSZB = 1.03f;
    private static final float SCALE_X_PPQL = 1.02f;
    private static final float SCALE_Y_PPQL = 1.02f;
    private static final float PIVOT_X = 0.5f;
    private static final float PIVOT_Y = 0.5f;
    private static final long YSZB_DURATION = 300;
    private static final long PPQL_DURATION = 200;

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化 Tab 选择监听器
     */
    public void setupTabListener() {
        // Call this once. Each call registers one more listener, and every registered listener
        // runs on each selection change.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                styleTabSelection(HomeTabLayout.this, tab, true);
                animateTabSelection(HomeTabLayout.this, tab, true);
                // A tag of Boolean true selects the trackCode010403 click. A null tag, a
                // non-Boolean tag or false falls through to trackCode010404.
                Object tag = tab.getTag();
                if (tag != null) {
                    if (tag instanceof Boolean) {
                        boolean isHomeOne = (boolean) tag;
                        if (isHomeOne) {
                            Tracker.getInstance().trackClick(BuildConfig.trackCode010403.first, tab.view);
                            return;
                        }
                    }
                }
                Tracker.getInstance().trackClick(BuildConfig.trackCode010404.first, tab.view);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                styleTabSelection(HomeTabLayout.this, tab, false);
                animateTabSelection(HomeTabLayout.this, tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * 设置 Tab 样式
     */
    public static void styleTabSelection(HomeTabLayout tabLayout, Tab tab, boolean selected) {
        // Static wrapper that only delegates to the instance method styleTab.
        tabLayout.styleTab(tab, selected);
    }

    /**
     * 应用选中/未选中的样式
     */
    public final void styleTab(Tab tab, boolean selected) {
        // Tabs with no custom view are skipped, so only tabs decorated by bindTabs get styled.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        MediumBoldTextView textView;
        if (selected) {
            View customView = tab.getCustomView();
            Objects.requireNonNull(customView);
            textView = customView.findViewById(R.id.tab_item_textview);
            textView.setUseMiddleStyle(true);
            textView.setTextColor(SELECTED_TEXT_COLOR);
            textView.setTextSize(SELECTED_TEXT_SIZE);
            // The tab's own text is copied into the custom TextView on every pass. A label changed
            // on the tab therefore shows up the next time the tab is styled.
            textView.setText(tab.getText());
            // 获取布局参数，并设置为无边距
            MarginLayoutParams params = (MarginLayoutParams) textView.getLayoutParams();
            // The params object is edited in place without calling setLayoutParams, so the margin
            // takes effect on the view's next layout.
            params.topMargin = 0;
        } else {
            View customView = tab.getCustomView();
            Objects.requireNonNull(customView);
            textView = customView.findViewById(R.id.tab_item_textview);
            textView.setUseMiddleStyle(false);
            textView.setTextColor(UNSELECTED_TEXT_COLOR);
            textView.setTextSize(UNSELECTED_TEXT_SIZE);
            textView.setText(tab.getText());
            // 获取布局参数，并设置顶部边距
            MarginLayoutParams params = (MarginLayoutParams) textView.getLayoutParams();
            // The 4 dp margin goes through dp2pxInt to get a value for topMargin.
            params.topMargin = DisplayUtils.dp2pxInt(TOP_MARGIN_DP);
        }
    }

    /**
     * 应用 Tab 动画
     */
    public static void animateTabSelection(HomeTabLayout tabLayout, Tab tab, boolean selected) {
        tabLayout.animateTab(tab, selected);
    }

    /**
     * 应用选中时的缩放动画
     */
    public final void animateTab(Tab tab, boolean selected) {
        // When a tab is unselected, only its old animation is cleared and no scale-down runs.
        // Clearing the animation also drops the scale the second animation kept through fillAfter,
        // so the text returns to its normal size.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View rootView = tab.getCustomView();
        Objects.requireNonNull(rootView);
        TextView textView = rootView.findViewById(R.id.tab_item_textview);
        // 清除可能存在的旧动画
        textView.clearAnimation();

        if (selected) {
            // 创建组合动画：两个同时执行的缩放动画
            AnimationSet animationSet = new AnimationSet(true);

            // 第一个动画：缩放至 103%
            ScaleAnimation scaleUpAnim = new ScaleAnimation(
                    SCALE_X, SCALE_X_YSZB, SCALE_Y, SCALE_Y_YSZB, // 从 100% 到 103%
                    Animation.RELATIVE_TO_SELF, PIVOT_X,
                    Animation.RELATIVE_TO_SELF, PIVOT_Y);
            scaleUpAnim.setFillAfter(false); // 不保留动画后的状态
            scaleUpAnim.setDuration(YSZB_DURATION); // 持续时间 0.3 秒
            animationSet.addAnimation(scaleUpAnim);

            // 第二个动画：缩放至 102%
            ScaleAnimation scaleDownAnim = new ScaleAnimation(
                    SCALE_X, SCALE_X_PPQL, SCALE_Y, SCALE_Y_PPQL, // 从 100% 到 102%
                    Animation.RELATIVE_TO_SELF, PIVOT_X,
                    Animation.RELATIVE_TO_SELF, PIVOT_Y);
            scaleDownAnim.setFillAfter(true); // 保留动画后的状态
            scaleDownAnim.setDuration(PPQL_DURATION); // 持续时间 0.2 秒
            animationSet.addAnimation(scaleDownAnim);
            textView.startAnimation(animationSet);
        }
    }

    /**
     * 根据给定的文本创建自定义的 tab item 视图
     *
     * @param text tab item 的文本内容
     * @return 返回生成的 tab item 视图
     */
    public final View createTabView(String text) {
        // 使用 LayoutInflater 来填充自定义的 tab item 布局
        // 参数 getContext() 是获取当前上下文
        // 参数 R.layout.tab_item_layout 是 tab item 布局的资源ID
        // 参数 null 是不指定父视图，因为 tabItem 会作为独立元素添加到 TabLayout 中
        View tabItem = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_layout, null);

        // 查找 tabItem 中的 TextView，并设置文本内容
        TextView textView = tabItem.findViewById(R.id.tab_item_textview);
        textView.setText(text);

        // 返回自定义的 tab item 视图
        return tabItem;
    }

    /**
     * 设置Tab数据
     *
     * @param tabs 包含导航栏项数据的列表
     */
    public void bindTabs(List tabs) {
        // Expects tabs to hold at least getTabCount() entries, in tab order, each a
        // HomeTabBean.NavigationPage. A shorter list throws IndexOutOfBoundsException, and any
        // other element type throws ClassCastException.
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                // 设置自定义tab视图
                tab.setCustomView(createTabView(((HomeTabBean.NavigationPage) tabs.get(i)).name));
                tab.setTag(((HomeTabBean.NavigationPage) tabs.get(i)).isHomeOne);
            }
            // Also runs for null tabs, where styleTab returns at once. Index 0 gets the selected
            // style here without the scale animation.
            styleTab(tab, i == 0); // 第一个Tab默认选中
        }
    }

    /**
     * 为每个 Tab 设置触摸监听
     * 参数：
     * setIsOpenLeve 为 true 时拦截 Tab 的触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setIsOpenLeve(boolean setIsOpenLeve) {
        // The first child of the TabLayout is the strip holding one view per tab, cast here to
        // LinearLayout.
        LinearLayout container = (LinearLayout) getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Returning true consumes every touch, so the tab cannot be tapped. Returning false
            // lets normal handling and selection go ahead. Tabs added after this call get no
            // listener.
            child.setOnTouchListener((v, event) -> setIsOpenLeve);
        }
    }
}
