/*
 * Builds a bottom navigation bar of CustomTabView cells from a list of NavBean entries. Up to five
 * tabs fit in one row. With more than five, a synthetic "more" entry is inserted at position 4 and
 * the remaining tabs go into a second row that stays hidden beneath the first. Clicks pass through
 * onTabClicked to selectTab, which updates selectIndex, reloads tab icons, slides the second row
 * in or out and notifies the ITabListener. Every method shares tabs, hasMoreTab, selectIndex and
 * collapsed, and getTabAt maps a list position to its view, so selection needs setTabs to have run
 * first.
 */
package com.huawei.android.klt.view.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.utils.NavigationTabCacheUtils;
import com.huawei.android.klt.widget.ai.KLTAiLogo;
import com.huawei.android.klt.widget.ai.KltAiHelper;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NavigationEventHelper;

/**
 * Base Navigation Implementation
 */
public class CustomNavigation extends ShapeRelativeLayout implements INavigation {

    /**
     * Holds list positions 0 to 4; when hasMoreTab is set, child 4 is the more tab.
     */
    private LinearLayout topRow;

    /**
     * Holds list positions 5 and up; its negative bottom margin keeps it hidden until
     * animateCollapse slides it in.
     */
    private LinearLayout bottomRow;

    /**
     * Background shape whose fill is navBgColor; its view is pinned to all four edges of
     * contentLayout, so it grows and shrinks with the visible rows.
     */
    private ShapeConstraintLayout bgLayout;

    private int topHeight;

    private int bottomHeight;

    /**
     * True while the second row is shown (after animateCollapse) and false while it is hidden; the
     * initial layout matches false.
     */
    private boolean collapsed = false;

    /**
     * Set by setTabs when more than five tabs arrive; every index rule in getTabAt, selectTab and
     * the animations depends on it.
     */
    private boolean hasMoreTab;

    /**
     * Position in tabs, counting the inserted more entry; with a more tab it is never set to 4,
     * because that entry only toggles the second row.
     */
    private int selectIndex = 0;

    /**
     * List as last accepted by setTabs, after AI filtering, overseas removal and insertion of the
     * more entry, so its positions match the row children.
     */
    private List<NavBean> tabs;

    private int navBgColor = Color.parseColor("#FCF8FAFD");

    private View divider;

    /**
     * Last dark-mode flag passed to applyHighlight; it keeps the divider hidden after an animation
     * ends.
     */
    private boolean highlighted;

    private LinearLayout contentLayout;

    private ITabExpandListener tabExpandListener;

    private ITabListener tabListener;

    public CustomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomNavigation(Context context) {
        super(context);
        initViews();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Get the view of the more tab.
     */
    private CustomTabView getMoreTabView() {
        // Without a more tab, position 4 is the fifth regular tab, or null when fewer than five
        // exist.
        return getTabAt(4);
    }

    /**
     * Returns a new list, so on this path the caller's list is not changed by the later removal
     * and more-tab insertion.
     */
    private List<NavBean> filterOutAiTabs(List<NavBean> list) {
        List<NavBean> result = new ArrayList<>();
        for (NavBean item : list) {
            if (!TextUtils.equals(item.relateType, "ai")) {
                result.add(item);
            }
        }
        return result;
    }

    private CustomTabView getTabAt(int index) {
        if (topRow == null || bottomRow == null) {
            return null;
        }
        // Example with seven entries after the more tab is inserted: positions 0 to 3 and the more
        // tab at 4 are topRow children, and positions 5 and 6 are bottomRow children 0 and 1. A
        // position past the last child yields null from getChildAt.
        if (index <= 4 && !hasMoreTab || index < 4 && hasMoreTab) {
            //common case and no more tab
            return (CustomTabView) topRow.getChildAt(index);
        } else if (index == 4 && hasMoreTab) {
            //more tab
            return (CustomTabView) topRow.getChildAt(4);
        } else {
            //tab in collapse rows
            return (CustomTabView) bottomRow.getChildAt(index - 5);
        }
    }

    private void initViews() {
        // Inflated without attaching, so it can be added with rules pinning it to contentLayout's
        // edges; it is added first and so draws behind the content.
        final View bgView = LayoutInflater.from(getContext()).inflate(R.layout.host_nav_bg, this, false);
        bgLayout = bgView.findViewById(R.id.layout_bg);
        RelativeLayout.LayoutParams countLayoutParams =
            new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        countLayoutParams.addRule(RelativeLayout.ALIGN_START, R.id.host_nav_content);
        countLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.host_nav_content);
        countLayoutParams.addRule(RelativeLayout.ALIGN_END, R.id.host_nav_content);
        countLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.host_nav_content);
        addView(bgView, countLayoutParams);

        topHeight = dpToPx(52);
        bottomHeight = dpToPx(52);
        // Uses the same 16dp that getNavCornerSize reports.
        ViewUtils.clipRoundRectHeightExtra(this, dpToPx(16));

        contentLayout = new ShapeLinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setId(R.id.host_nav_content);
        ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentLayout, layoutParams);

        // One-pixel line above the tab rows; it is hidden while the second row is shown or the bar
        // is highlighted.
        divider = new View(getContext());
        divider.setVisibility(VISIBLE);
        final LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        contentLayout.addView(divider, params);

        topRow = new LinearLayout(getContext());
        topRow.setPadding(0, dpToPx(4), 0, 0);
        topRow.setGravity(Gravity.BOTTOM);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topHeight);
        contentLayout.addView(topRow, topParams);

        bottomRow = new LinearLayout(getContext());
        bottomRow.setGravity(Gravity.BOTTOM);
        bottomRow.setPadding(0, dpToPx(4), 0, 0);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams bottomParams =
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight);
        // A negative bottom margin equal to the row's own height cancels it out in contentLayout,
        // so the bar measures as divider plus top row until the animations move this margin toward
        // 0.
        bottomParams.bottomMargin = -bottomHeight;
        contentLayout.addView(bottomRow, bottomParams);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    private boolean isAnyTabLoading() {
        boolean anyTabLoading = false;
        // A tab counts as loading until its first Glide request reports back; tabs includes the
        // more entry, so the loop reaches every child of both rows.
        for (int index = 0; index < tabs.size(); index++) {
            CustomTabView customTabView = getTabAt(index);
            if (customTabView.isLoading()) {
                anyTabLoading = true;
                break;
            }
        }
        return anyTabLoading;
    }

    private void onTabClicked(String relateType, int index, View view) {
        // Drops a click within 500 ms of the previous one, and drops every click while any icon is
        // still loading.
        if (FastClickUtils.isFastClickWithin(500L)) {
            return;
        }
        if (isAnyTabLoading()) {
            return;
        }
        // The AI entry never becomes the selected tab: it posts an "ai_show" event and hides the
        // second row, leaving selectIndex as it was.
        if (TextUtils.equals(relateType, "ai")) {
            EventBusHelper.post(new EventBusData("ai_show"));
            expandMenu();
            return;
        }
        selectTab(index, "");
    }

    /**
     * Runs during animateExpand, moving the margin from 0 to -bottomHeight to hide the second row.
     * The listener gets 1 - v/bottomHeight; with bottomHeight 156 px and v 78 that is 0.5. The
     * value from ofInt is an Integer, and the toString and parseFloat round trip yields the same
     * whole number.
     */
    private void onHideAnimationUpdate(ValueAnimator animation) {
        int currentValue = (int) Float.parseFloat(animation.getAnimatedValue().toString());
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomRow.getLayoutParams();
        layoutParams.bottomMargin = -currentValue;
        bottomRow.setLayoutParams(layoutParams);
        if (tabExpandListener != null) {
            tabExpandListener.onTabCollapse(1f - (float) currentValue / bottomHeight);
        }
    }

    /**
     * Runs during animateCollapse, moving the margin from -bottomHeight to 0 to reveal the second
     * row; the listener gets v/bottomHeight, rising from 0 to 1.
     */
    private void onShowAnimationUpdate(ValueAnimator animation) {
        final LinearLayout.LayoutParams layoutParams =
            (LinearLayout.LayoutParams) bottomRow.getLayoutParams();
        int currentValue = (int) Float.parseFloat(animation.getAnimatedValue().toString());
        layoutParams.bottomMargin = -bottomHeight + currentValue;
        bottomRow.setLayoutParams(layoutParams);
        if (tabExpandListener != null) {
            tabExpandListener.onTabExpand((float) currentValue / bottomHeight);
        }
    }

    /**
     * The flag is stored before the more-tab check, so later divider updates see it even when this
     * call leaves the colour unchanged. Dark mode picks a fill with a low alpha in place of the
     * nearly opaque default, and getNavBgColor returns whichever was set.
     */
    private void applyHighlight(int position, boolean isDarkMode) {
        highlighted = isDarkMode;
        if (hasMoreTab && position == 4) {
            return;
        }
        if (isDarkMode) {
            navBgColor = Color.parseColor("#1AF8FAFD");
        } else {
            navBgColor = Color.parseColor("#FCF8FAFD");
        }
        bgLayout.setFillColor(navBgColor);
        divider.setVisibility(highlighted || isCollapsed() ? INVISIBLE : VISIBLE);
        divider.requestLayout();
    }

    /**
     * Shows the default icon on every tab in both rows, the more tab included; callers then mark
     * the one tab that should look selected.
     */
    private void resetTabSelection() {
        if (topRow == null || bottomRow == null) {
            return;
        }
        for (int i = 0; i < topRow.getChildCount(); i++) {
            if (topRow.getChildAt(i) instanceof CustomTabView) {
                ((CustomTabView) topRow.getChildAt(i)).loadIcon(false);
            }
        }
        for (int i = 0; i < bottomRow.getChildCount(); i++) {
            if (bottomRow.getChildAt(i) instanceof CustomTabView) {
                ((CustomTabView) bottomRow.getChildAt(i)).loadIcon(false);
            }
        }
    }

    @Override
    public void setTabListener(ITabListener listener) {
        this.tabListener = listener;
    }

    /**
     * Hides the second row over 300 ms through animateExpand, which clears collapsed; it does
     * nothing unless the row is shown and a more tab exists.
     */
    public void expandMenu() {
        animateExpand(300);
    }

    /**
     * Shows the second row over 300 ms through animateCollapse, which sets collapsed.
     */
    public void collapseMenu() {
        animateCollapse(300);
    }

    @Override
    public void selectTab(int position, String args) {
        // Compared before selectIndex is overwritten, so tapping the current tab again leaves this
        // false.
        final boolean indexChanged = selectIndex != position;
        final CustomTabView tabAt = getTabAt(position);

        // Same position rule as getTabAt. A first-row tab becomes selected and also closes an open
        // second row. The more tab leaves selectIndex alone and only toggles the second row.
        if ((position <= 4 && !hasMoreTab) || (position < 4 && hasMoreTab)) {
            // common case and no more tab
            selectIndex = position;
            resetTabSelection();
            if (tabAt != null) {
                tabAt.loadIcon(true);
            }
            expandMenu();
        } else if (position == 4 && hasMoreTab) {
            // more tab clicked , change collapse status
            if (collapsed) {
                expandMenu();
            } else {
                collapseMenu();
            }
        } else {
            // tab in the second row
            selectIndex = position;
            resetTabSelection();
            // While the second row is shown, the chosen tab is highlighted and the row is then
            // hidden. Because selectIndex is now above 4, animateExpand moves the highlight onto
            // the more tab. When the row is already hidden, only the more tab is highlighted.
            if (collapsed) {
                if (tabAt != null) {
                    tabAt.loadIcon(true);
                    expandMenu();
                }
            } else {
                if (getMoreTabView() != null) {
                    getMoreTabView().loadIcon(true);
                }
            }
        }

        // The listener is told on every call, including more-tab toggles, where navBean is the
        // inserted more entry. Selecting a tab whose relateType is "home" when it is already
        // selected also posts a "tab_click" event for "klt.home".
        if (tabListener != null) {
            final NavBean navBean = tabs.get(position);
            tabListener.onTabChanged(navBean, position, args);
            if (!indexChanged && navBean != null) {
                if (TextUtils.equals(tabs.get(position).relateType, "home")) {
                    EventBusHelper.post(new EventBusData("tab_click", "klt.home"));
                }
            }
        }
    }

    @Override
    public void setTabBadge(int position, int badge, boolean expandBadge) {
        // Unknown positions give null from getTabAt and are ignored.
        final CustomTabView tabAt = getTabAt(position);
        if (tabAt != null) {
            tabAt.updateBadge(badge, expandBadge);
        }
    }

    @Override
    public void setTabs(List<NavBean> tabs) {
        // A null or empty list leaves the current tabs and views untouched.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        // applyAiIcons edits the beans in place, whereas filterOutAiTabs returns a new list; the
        // interaction removal and more insertion then act on whichever list tabs now refers to.
        if (KltAiHelper.isAiEntranceVisible()) {
            applyAiIcons(tabs);
        } else {
            tabs = filterOutAiTabs(tabs);
        }
        removeInteractionTabs(tabs);
        topRow.removeAllViews();
        bottomRow.removeAllViews();
        hasMoreTab = false;
        // Example: eight tabs become nine entries once the more entry is inserted at 4. Positions
        // 0 to 4 fill the top row and 5 to 8 the bottom row. Weight sum 5 gives each cell a fifth
        // of the width, and the bottom row starts at its START edge.
        if (tabs.size() > 5) {
            hasMoreTab = true;
            final NavBean moreNavBean = new NavBean();
            moreNavBean.cnName = getContext().getString(R.string.host_nav_more);
            moreNavBean.enName = getContext().getString(R.string.host_nav_more);
            moreNavBean.defaultIcon = R.drawable.host_nav_more_up;
            moreNavBean.checkedIcon = R.drawable.host_nav_more_up_light;
            tabs.add(4, moreNavBean);
            topRow.setWeightSum(5.0F);
            bottomRow.setWeightSum(5.0F);
            bottomRow.setGravity(Gravity.START);
        }
        this.tabs = tabs;
        for (int index = 0; index < tabs.size(); index++) {
            final NavBean bean = tabs.get(index);
            // The more entry shows its cnName directly; other tabs pick a label by language in
            // addTabWithLabel.
            if (hasMoreTab && index == 4) {
                addTabView(bean.relateType, bean.cnName, bean.defaultIcon, bean.checkedIcon, index);
            } else {
                addTabWithLabel(bean.relateType, bean.cnName, bean.enName, bean.defaultIcon, bean.checkedIcon,
                    index);
            }
        }
        // The cached list includes the inserted more entry.
        NavigationTabCacheUtils.cacheNavigationTabsAsync(tabs);
    }

    @Override
    public int getTabIndex(String moduleName) {
        // Returns the position of the first tab whose module matches; a missing module or an empty
        // list yields 0, the first tab.
        if (this.tabs != null && this.tabs.size() > 0) {
            for (int index = 0; index < this.tabs.size(); index++) {
                NavBean tab = this.tabs.get(index);
                if (TextUtils.equals(tab.getTabModule(), moduleName)) {
                    return index;
                }
            }
        }
        return 0;

    }

    @Override
    public void setNavDarkMode(int currentIndex, boolean isNightMode) {
        // Any exception from applyHighlight is logged and swallowed, so it never reaches the
        // caller.
        try {
            this.applyHighlight(currentIndex, isNightMode);
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }

    @Override
    public void setNavVisible(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void resetHomeTab() {
        NavigationEventHelper.onNavigationAttached(this);
    }

    /**
     * selectIndex is a position in tabs, which includes the more entry.
     */
    public NavBean getCurrentTab() {
        if (tabs != null) {
            return tabs.get(selectIndex);
        }
        return null;
    }

    @Override
    public int getNavBgColor() {
        return navBgColor;
    }

    @Override
    public int getNavCornerSize() {
        return dpToPx(16);
    }

    /**
     * Always the single-row height, whether or not the second row is shown.
     */
    @Override
    public int getNavHeight() {
        return dpToPx(52);
    }

    @Override
    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public List<NavBean> getTabs() {
        return tabs;
    }

    private void addTabView(String relateType, String label, Object defaultIcon, Object checkIcon, int index) {
        final CustomTabView tabView = new CustomTabView(getContext());

        tabView.setName(label);
        tabView.setIcons(defaultIcon, checkIcon);
        // Positions above 4 occur only with a more tab, so they go to the second row with weight 1
        // each. setIcons has already started the first icon load, and the click listener captures
        // index, so positions must stay aligned with tabs.
        if (index > 4) {
            bottomRow.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        } else {
            topRow.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        tabView.setOnClickListener(v -> onTabClicked(relateType, index, v));
    }

    private void addTabWithLabel(String relateType,
        String cnName,
        String enName,
        Object defaultIcon,
        Object checkedIcon,
        int index) {
        // The label becomes an empty string when the name for the current language is empty; there
        // is no fallback to the other language.
        String tabName = "";
        if (LanguageUtils.isChineseLanguage()) {
            if (!TextUtils.isEmpty(cnName)) {
                tabName = cnName;
            }
        } else {
            if (!TextUtils.isEmpty(enName)) {
                tabName = enName;
            }
        }
        addTabView(relateType, tabName, defaultIcon, checkedIcon, index);
    }

    public void setTabExpandListener(ITabExpandListener listener) {
        this.tabExpandListener = listener;
    }

    public void animateExpand(int period) {
        // Runs only when the second row is shown and a more tab exists; collapsed is cleared
        // before the animation starts, so repeated calls during it return early.
        if (!isCollapsed()) {
            return;
        }

        if (!hasMoreTab) {
            return;
        }

        collapsed = false;
        final CustomTabView customTabView = getMoreTabView();
        if (customTabView != null) {
            customTabView.setName(getContext().getString(R.string.host_nav_more));
        }
        // With a second-row tab selected, that tab's icon is reset because its row is about to
        // hide, and the more tab shows the selected state instead. With selectIndex below 4, the
        // more tab returns to its up icons, unselected.
        if (selectIndex > 4) {
            // select tab in collapsed rows
            resetTabSelection();
            if (customTabView != null) {
                customTabView.setIcons(R.drawable.host_nav_more_down, R.drawable.host_nav_more_up_light);
                customTabView.loadIcon(true);
            }
        } else {
            if (selectIndex < 4 && customTabView != null) {
                customTabView.setIcons(R.drawable.host_nav_more_up, R.drawable.host_nav_more_up_light);
                customTabView.loadIcon(false);
            }
        }

        final ValueAnimator animator = ValueAnimator.ofInt(0, bottomHeight);
        animator.setDuration(period);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the row is hidden, this undoes the corner settings applied by
                // animateCollapse. The divider comes back unless the selected tab's relateType is
                // "video" or the bar is highlighted.
                setCornerPosition(-1);
                setCornerRadius(0);
                if (tabs != null && tabs.get(selectIndex) != null) {
                    boolean isVideo = TextUtils.equals(tabs.get(selectIndex).relateType, "video");
                    divider.setVisibility(isVideo || highlighted ? INVISIBLE : VISIBLE);
                    divider.requestLayout();
                }
            }
        });
        animator.addUpdateListener(this::onHideAnimationUpdate);
        animator.start();
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    public void animateCollapse(int period) {
        // It does not check collapsed, so calling it while the row is already shown replays the
        // slide-in from the hidden position.
        if (!hasMoreTab) {
            return;
        }

        collapsed = true;
        final CustomTabView customTabView = getMoreTabView();
        if (customTabView != null) {
            customTabView.setName(getContext().getString(R.string.host_nav_collapse));
        }
        // With a second-row tab selected, all icons are reset, the more tab gets its down icons
        // unselected, and the selected tab in the row now appearing is highlighted again.
        if (selectIndex > 4) {
            // select in expand rows
            resetTabSelection();
            if (customTabView != null) {
                customTabView.setIcons(R.drawable.host_nav_more_down, R.drawable.host_nav_more_up_light);
                customTabView.loadIcon(false);
            }
            final CustomTabView tabView = getTabAt(selectIndex);
            if (tabView != null) {
                tabView.loadIcon(true);
            }
        } else {
            if (selectIndex < 4 && customTabView != null) {
                customTabView.setIcons(R.drawable.host_nav_more_down, R.drawable.host_nav_more_up_light);
                customTabView.loadIcon(false);
            }
        }
        // The divider disappears as soon as the row starts to appear.
        divider.setVisibility(INVISIBLE);
        divider.requestLayout();

        final ValueAnimator animator = ValueAnimator.ofInt(0, bottomHeight);
        animator.setDuration(period);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Corner settings are applied when the slide-in starts, and animateExpand reverts
                // them at its end.
                setCornerPosition(3);
                setCornerRadius(dpToPx(8));
            }
        });
        animator.addUpdateListener(this::onShowAnimationUpdate);
        animator.start();
    }

    /**
     * Delete interaction menu
     */
    private void removeInteractionTabs(List<NavBean> tabs) {
        // Only in overseas environments are entries with relateType "interaction" removed, in
        // place, from the given list.
        if (!Environment.isOverseas()) {
            return;
        }
        Iterator<NavBean> iterator = tabs.iterator();
        while (iterator.hasNext()) {
            NavBean next = iterator.next();
            String relateType = next.relateType;
            if ("interaction".equals(relateType)) {
                iterator.remove();
            }
        }
    }

    /**
     * To obtain the corresponding AI icon path
     */
    private void applyAiIcons(List<NavBean> tabs) {
        // For AI entries, each icon whose matching flag is "1" is replaced by the configured logo
        // URL, but only when a config exists; otherwise the icons stay as given.
        KLTAiLogo config = KltAiHelper.getAiLogoConfig();
        for (NavBean tab : tabs) {
            if (TextUtils.equals(tab.relateType, "ai")) {
                // Configure AI-related icons
                tab.defaultIcon = TextUtils.equals(tab.defaultUseAiIcon, "1") && config != null ? config.logoUrl
                    : tab.defaultIcon;
                tab.checkedIcon = TextUtils.equals(tab.checkedUseAiIcon, "1") && config != null ? config.logoUrl
                    : tab.checkedIcon;
            }
        }
    }
}
