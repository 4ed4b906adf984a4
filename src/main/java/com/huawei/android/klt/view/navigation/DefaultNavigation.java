/*
 * Builds the main page's bottom tab bar: a fixed-height rounded background strip with a horizontal
 * row of DefaultTabView cells laid over it. setTabs composes the tab list from the current tab-bar
 * template, the AI entrance flag and the overseas environment, then rebuilds one view per tab. It
 * keeps `tabs` and the container's children in the same index order, which selectTab, setTabBadge
 * and resetHomeTab rely on. Taps go through onTabClick to selectTab, which updates every cell,
 * notifies the ITabListener and posts a home refresh event when the home tab is tapped again.
 * selectIndex holds the last selected position between calls for that repeat detection.
 */
package com.huawei.android.klt.view.navigation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.compre.school.template.KLTCollegeTabBarTemplateType;
import com.huawei.android.klt.compre.school.template.KLTNavigationHelper;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.utils.NavigationTabCacheUtils;
import com.huawei.android.klt.widget.ai.KLTAiLogo;
import com.huawei.android.klt.widget.ai.KltAiHelper;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页 导航栏选项卡内容的视图由各页面控制，导航栏
 */
public class DefaultNavigation extends FrameLayout implements INavigation {

    public ShapeConstraintLayout bgLayout;
    public LinearLayout tabContainer;
    public ITabListener tabListener;
    /**
     * Rebuilt by setTabs; entry i matches the tab view at child i, so selectTab and resetHomeTab
     * assume setTabs has already run.
     */
    public List<NavBean> tabs;
    /**
     * Starts at 0, so a first selectTab(0) counts as a repeat of the current tab rather than a
     * change.
     */
    public int selectIndex = 0;
    /**
     * Current fill of the background strip; setDarkMode swaps it and getNavBgColor reports it.
     */
    public int navBgColor = Color.parseColor("#FCF8FAFD");

    public DefaultNavigation(Context context) {
        super(context);
        initView();
    }

    public DefaultNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The title starts as the sixth entry of host_tab_title and the icon as the built-in AI
     * drawable. A non-default logo with a URL replaces the icon with that URL, while a default
     * logo or an empty URL gets a bundled Lottie file instead. A non-default logo with a slogan
     * for the current language, Chinese or English, replaces both names. With no logo config the
     * built-in title and drawable remain.
     */
    private NavBean getAiNav() {
        String[] tabStringArr = getContext().getResources().getStringArray(R.array.host_tab_title);
        KLTAiLogo logo = KltAiHelper.getAiLogoConfig();
        NavBean navBean = new NavBean();
        navBean.cnName = navBean.enName = tabStringArr[5];
        navBean.relateType = "ai";
        navBean.checkedIcon = navBean.defaultIcon = com.huawei.android.klt.resource.R.drawable.common_icon_ai_withbg;
        if (logo != null) {
            if (!logo.isDefault && !TextUtils.isEmpty(logo.logoUrl)) {
                if (!TextUtils.isEmpty(logo.logoUrl)) {
                    navBean.checkedIcon = navBean.defaultIcon = logo.logoUrl;
                }
            } else {
                navBean.checkedLottie = "host/nav/portal_icon_ai.json";
            }
            String logoSlogan = LanguageUtils.isChineseLanguage() ? logo.logoSlogan : logo.logoSloganEn;
            if (!logo.isDefault && !TextUtils.isEmpty(logoSlogan)) {
                navBean.enName = logoSlogan;
                navBean.cnName = logoSlogan;
            }
        }
        return navBean;
    }

    private void initView() {
        // The background is pinned to the bottom at 52dp, the height getNavHeight reports. The tab
        // row fills the whole frame with bottom gravity, so a cell taller than 52dp rises above
        // the strip; a cell's icon circle alone sits 18dp up and is 52dp tall.
        View bgView = LayoutInflater.from(getContext()).inflate(R.layout.host_nav_bg, this, false);
        bgLayout = bgView.findViewById(R.id.layout_bg);
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(52));
        bgParams.gravity = Gravity.BOTTOM;
        addView(bgView, bgParams);

        tabContainer = new LinearLayout(getContext());
        tabContainer.setBackgroundColor(Color.parseColor("#00000000"));
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.BOTTOM);
        LayoutParams tabParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabParams.gravity = Gravity.BOTTOM;
        addView(tabContainer, tabParams);
    }

    @Override
    public View getView() {
        return this;
    }

    private void setDarkMode(boolean isDarkMode) {
        navBgColor = isDarkMode ? Color.parseColor("#1AF8FAFD") : Color.parseColor("#FCF8FAFD");
        bgLayout.setFillColor(navBgColor);
    }

    @Override
    public void setNavDarkMode(int visibility, boolean isDarkMode) {
        // Any exception while applying the fill is logged and swallowed instead of reaching the
        // caller.
        try {
            setDarkMode(isDarkMode);
        } catch (Exception e) {
            LogTool.logError(e.getMessage());
        }
    }

    @Override
    public void setNavVisible(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void selectTab(int index, String secTab) {
        // True when index differs from the previous selection, and each cell gets its negation as
        // the repeat flag. Example: with tab 1 selected, tapping tab 1 gives isFirst false, so the
        // cell treats it as a repeat and, for the home tab, the refresh event below is posted.
        boolean isFirst = this.selectIndex != index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            DefaultTabView tabView = (DefaultTabView) tabContainer.getChildAt(i);
            tabView.setSelected(index == i, !isFirst);
        }
        // The listener runs after the cells update but before selectIndex changes, so
        // getSelectIndex still returns the previous position inside the callback.
        if (this.tabListener != null) {
            NavBean navBean = this.tabs.get(index);
            this.tabListener.onTabChanged(navBean, index, secTab);
            if (!isFirst && navBean != null) {
                // 首页的 Tab 被重复点击，才回调首页刷新方法
                if (TextUtils.equals(this.tabs.get(index).relateType, "home")) {
                    EventBusHelper.post(new EventBusData("tab_click", "klt.home"));
                }
            }
        }
        // Stored last so the next call compares against this selection.
        this.selectIndex = index;
    }

    @Override
    public void setTabBadge(int index, int num, boolean showNum) {
        // Child position equals tab position from setTabs; an index with no child or a non-tab
        // view is ignored.
        View child = tabContainer.getChildAt(index);
        if (child instanceof DefaultTabView) {
            ((DefaultTabView) child).updateBadge(num, showNum);
        }
    }

    @Override
    public void setTabListener(ITabListener listener) {
        this.tabListener = listener;
    }

    @Override
    public void setTabs(List<NavBean> tabs) {
        // setTabs reads titles at positions 0 to 4 of host_tab_title, and getAiNav reads position
        // 5.
        String[] tabStringArr = getContext().getResources().getStringArray(R.array.host_tab_title);
        List<NavBean> navItems = new ArrayList<>();
        KLTCollegeTabBarTemplateType tabBarTemplateType = KLTNavigationHelper.getInstance().getTabBarTemplate();
        boolean aiVisible = KltAiHelper.isAiEntranceVisible();

        // LEARN order is center, home, third slot, knowledge, me; otherwise it is home, knowledge,
        // third slot, center, me. The third slot is the AI entrance when visible, interaction when
        // AI is hidden outside overseas environments, and empty when AI is hidden overseas. The
        // bar therefore has four or five tabs.
        if (tabBarTemplateType == KLTCollegeTabBarTemplateType.LEARN) {
            // 中间Tab
            navItems.add(createCenterTab(tabStringArr[3]));
            // 首页
            navItems.add(createHomeTab(tabStringArr[0]));
            if (aiVisible) {
                // AI入口
                navItems.add(getAiNav());
            } else if (!Environment.isOverseas()) {
                // 如果 AI 入口不展示并且非海外环境，展示互动模块
                navItems.add(createInteractionTab(tabStringArr[2]));
            }
            // 知识
            navItems.add(createKnowledgeTab(tabStringArr[1]));
        } else {
            // 首页
            navItems.add(createHomeTab(tabStringArr[0]));
            // 知识
            navItems.add(createKnowledgeTab(tabStringArr[1]));
            if (aiVisible) {
                // AI入口
                navItems.add(getAiNav());
            } else if (!Environment.isOverseas()) {
                // 如果 AI 入口不展示并且非海外环境，展示互动模块
                navItems.add(createInteractionTab(tabStringArr[2]));
            }
            // 中间Tab
            navItems.add(createCenterTab(tabStringArr[3]));
        }
        // 我的
        navItems.add(createMeTab(tabStringArr[4]));

        // tabs and the views are replaced together so positions stay aligned. Each cell captures
        // its index for its click handler, so changing the order requires this full rebuild.
        this.tabs = navItems;
        tabContainer.removeAllViews();

        for (int i = 0; i < navItems.size(); i++) {
            NavBean navBean = navItems.get(i);
            addTabView(navBean, i);
        }

        // 缓存导航tabs信息
        NavigationTabCacheUtils.cacheNavigationTabsAsync(navItems);
    }

    /**
     * Each factory passes a title, a bundled Lottie asset path and a type key to NavBean.
     */
    public final NavBean createCenterTab(String title) {
        return new NavBean(title, "host/nav/center.json", "center");
    }

    public final NavBean createHomeTab(String title) {
        return new NavBean(title, "host/nav/portal_home.json", "home");
    }

    public final NavBean createInteractionTab(String title) {
        return new NavBean(title, "host/nav/interactivity.json", "interaction");
    }

    public final NavBean createKnowledgeTab(String title) {
        return new NavBean(title, "host/nav/knowledge.json", "knowledge");
    }

    public final NavBean createMeTab(String title) {
        return new NavBean(title, "host/nav/me.json", "me");
    }

    @Override
    public int getTabIndex(String tabId) {
        if (this.tabs != null && this.tabs.size() > 0) {
            for (int i = 0; i < this.tabs.size(); i++) {
                String tabTemId = this.tabs.get(i).getTabModule();
                if (TextUtils.equals(tabTemId, tabId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * setAI and setHome run before the icon setters because DefaultTabView branches on those flags
     * when sizing and animating the icon. A Lottie path wins. Otherwise defaultIcon is converted
     * with toString, whether it holds a URL or a drawable id. Weight 1 splits the row evenly among
     * all tabs.
     */
    public final void addTabView(NavBean navBean, int index) {
        boolean isAi = TextUtils.equals(navBean.relateType, "ai");
        boolean isHome = TextUtils.equals(navBean.relateType, "home");
        DefaultTabView defaultTabView = new DefaultTabView(getContext());
        defaultTabView.setAI(isAi);
        defaultTabView.setHome(isHome);
        defaultTabView.setName(navBean.cnName);
        if (!TextUtils.isEmpty(navBean.checkedLottie)) {
            defaultTabView.setIconAndLottie(navBean.checkedLottie);
        } else {
            defaultTabView.setIcon(navBean.defaultIcon.toString());
        }
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        tabContainer.addView(defaultTabView, index, param);
        // The handler captures this navBean and index, which stay meaningful only until the next
        // setTabs rebuild.
        defaultTabView.setOnClickListener(v -> onTabClick(navBean, index, v));
    }

    @Override
    public void resetHomeTab() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            NavBean navBean = this.tabs.get(i);
            if (TextUtils.equals(navBean.relateType, "home")) {
                ((DefaultTabView) tabContainer.getChildAt(i)).updateRocketState(false, false);
            }
        }
    }

    /**
     * The AI tab is never selected. Tapping it posts ai_show instead, so selectIndex keeps
     * pointing at the previous tab.
     */
    public final void onTabClick(NavBean navBean, int index, View v) {
        if (TextUtils.equals(navBean.relateType, "ai")) {
            EventBusHelper.post(new EventBusData("ai_show"));
        } else {
            selectTab(index, "");
        }
    }

    /**
     * Null before setTabs has built the list.
     */
    public NavBean getCurrentTab() {
        if (tabs != null) {
            return tabs.get(selectIndex);
        }
        return null;
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    @Override
    public int getNavBgColor() {
        return navBgColor;
    }

    @Override
    public int getNavCornerSize() {
        // Corner size and height match the 52dp background strip created in initView.
        return dpToPx(16);
    }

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
}
