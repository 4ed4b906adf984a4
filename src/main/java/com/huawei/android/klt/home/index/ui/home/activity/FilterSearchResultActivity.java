package com.huawei.android.klt.home.index.ui.home.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.SchoolUEMConfigBean;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryBean;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryParamBean;
import com.huawei.android.klt.home.data.bean.UemBean;
import com.huawei.android.klt.home.data.bean.VipPackagesBean;
import com.huawei.android.klt.home.databinding.HomeFilterPopViewBinding;
import com.huawei.android.klt.home.databinding.HomeFilterSearchResultActivityBinding;
import com.huawei.android.klt.home.databinding.HomeHeadSearchBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeConditionFilterDownAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeConditionFilterDownAdapter.FilterType;
import com.huawei.android.klt.home.index.adapter.home.HomeFilterSearchAdapter;
import com.huawei.android.klt.home.index.ui.home.fragment.HomeSearchHistoryFragment;
import com.huawei.android.klt.home.index.ui.home.popupwindow.HomeConditionFilterDownPop;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleView;
import com.huawei.android.klt.home.index.viewmodel.MainViewModel;
import com.huawei.android.klt.home.index.viewmodel.SearchViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.uem.UemUtil;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.ai.KltAiHelper;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.popup.FilterWebViewPop;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.suggestions.SuggestionsViewModel;
import com.huawei.android.klt.widget.suggestions.bean.SuggestionUploadBean;
import com.huawei.android.klt.widget.web.KltWebDialogManager;
import com.huawei.android.klt.widget.web.dialog.KltTransparentWebDialogFragment;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiContextHelper;

/**
 * 筛选结果页
 */
public class FilterSearchResultActivity extends BaseMvvmActivity {

    /**
     * 全部权益
     */
    public static final FilterType VIP_ALL = new FilterType("0",
            AppUtils.getStringById(R.string.home_search_vip_membership_benefits_all));

    /**
     * 会员可用
     */
    public static final FilterType VIP_MEMBER =
            new FilterType("1", AppUtils.getStringById(R.string.home_search_vip_title_vip));

    /**
     * 免费使用
     */
    public static final FilterType VIP_NON_MEMBER =
            new FilterType("2", AppUtils.getStringById(R.string.home_search_vip_title_non_vip));

    /**
     * Loads the VIP package list; its vipData LiveData feeds onVipPackagesLoaded. Assigned in
     * initView.
     */
    public SearchViewModel searchViewModel;

    /**
     * Runs the search request, the school detail request and the flag that shows or hides
     * intelligent sorting. Assigned only in initView.
     */
    public MainViewModel mainViewModel;

    /**
     * 检索结果内容布局
     */
    public HomeFilterSearchResultActivityBinding resultBinding;

    /**
     * 搜索头部布局
     */
    public HomeHeadSearchBinding headBinding;

    /**
     * 筛选pop布局
     */
    public HomeFilterPopViewBinding popBinding;

    /**
     * 筛选下拉pop实例
     */
    public HomeConditionFilterDownPop filterDownPop;

    /**
     * 全部特权数据源
     */
    public List vipPackages;

    /**
     * 会员权益数据是否已加载
     */
    public boolean vipLoaded;

    /**
     * 搜索分类标签
     */
    public CommonNavigator navigator;

    /**
     * 搜索检索Web弹窗
     */
    public FilterWebViewPop filterWebPop;

    /**
     * 搜索反馈Web弹窗
     */
    public KltWebDialogManager webDialogManager;

    /**
     * 标签栏
     */
    public List<TabInfo> tabInfos;

    /**
     * 当前选择标签
     */
    public int selectedTab = 0;

    /**
     * 当前排序弹窗
     */
    public PopupWindow sortPopup;

    /**
     * 搜索内容
     */
    public String keyword;

    /**
     * Home主页传过来查询的内容
     */
    public String initSearchStr;

    /**
     * 手机端搜索接口，返回的唯一key，作为上报数据的一个参数。
     */
    public String uniqueKey;

    /**
     * 排序类型 0：最新排序，1：最热排序，2：智能排序
     */
    public int sortType = 0;

    /**
     * 会员权益筛选
     */
    public FilterType currentFilterType = VIP_ALL;

    /**
     * 查询结果数据
     */
    public HomeFilterSearchAdapter searchAdapter;

    /**
     * 返回数据是否不足一页
     */
    public boolean hasMore = false;

    /**
     *  搜索选中参数
     */
    public List selectedNodes;

    /**
     * 是否直接显示结果页
     */
    public boolean toResultPage;

    /**
     * 搜索历史记录页面
     */
    public HomeSearchHistoryFragment historyFragment;

    /**
     * fragment管理器
     */
    public FragmentManager fragmentManager;

    /**
     * 进入页面时要切换的会员权益
     */
    public String initSwitchBenefit = null;
    /**
     * Set when the intent carries initSwitchBenefit, so the first search waits until the requested
     * benefit filter can be applied; applyMemberLicense, onVipPackagesLoaded or the license error
     * path clears it.
     */
    public boolean pendingSwitchBenefit = false;

    /**
     * The only assignment in this class sets it to true, in applyMemberLicense when the license is
     * "1", so once shown the benefit filter stays visible for this instance.
     */
    public boolean memberFilterActive = false;
    /**
     * Mirrors the overseasBulletinFlag value; with a non-empty keyword it makes intelligent sort
     * (type 2) the default in resetFilterState.
     */
    public boolean intelligentSortEnabled = false;

    // 当前页码
    public int currentPage = 1;
    // 搜索结果页列表一页数据
    public int pageSize = 10;

    /**
     * 跳转到统一搜索页
     *
     * @param context 上下文
     * @param showTagPage 选择展示对应的页签
     * @param createBeans Webview选择的结果集
     */
    public static void start(Context context, int showTagPage, List createBeans) {
        // The selectedTab extra is a tab id, not a position; initNavigator maps it to the matching
        // TabInfo.
        Intent starter = new Intent(context, FilterSearchResultActivity.class);
        starter.putExtra("selectedTab", showTagPage);
        // A null list leaves paramsList absent, so readIntentExtras gets null selectedNodes and
        // shows history instead of results unless toResultPage is set.
        if (createBeans != null) {
            // The cast throws ClassCastException if the list implementation is not Serializable.
            starter.putExtra("paramsList", (Serializable) createBeans);
        }
        context.startActivity(starter);
    }

    private void initNavigator() {
        // Eight tabs in display order; their ids do not follow that order (id 4 comes before id 3,
        // and there is no id 6).
        tabInfos = createTabList();
        // 标签设置
        navigator = new CommonNavigator(this);
        // Tells the navigator where the selected title should sit, as a fraction of its width,
        // when it scrolls the tab bar.
        navigator.setScrollPivotX(0.35f);
        navigator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against being asked for a count before createTabList has run.
                return tabInfos == null ? 0 : tabInfos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Selected titles are bold at 20sp and unselected ones plain at 16sp, so the size
                // change marks the current tab along with the color.
                ShapePagerTitleView pagerTitleView = new ShapePagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        getPaint().setFakeBoldText(false);
                        setTextSize(16);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        getPaint().setFakeBoldText(true);
                        setTextSize(20);
                    }
                };
                // Falls back to an empty title when the list, the entry or its title is missing.
                pagerTitleView.setText(tabInfos != null && tabInfos.get(index) != null && !TextUtils.isEmpty(
                        tabInfos.get(index).tabTitle) ? tabInfos.get(index).tabTitle : "");
                pagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
                pagerTitleView.setSelectedColor(Color.parseColor("#0D94FF"));
                pagerTitleView.setPadding(dpToPx(14.0F), dpToPx(7.0F), dpToPx(7.0F), dpToPx(7.0F));
                // Passes the position, not the tab id; onTabSelected does the lookup.
                pagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                return pagerTitleView;
            }

            /**
             * 点击标签
             * @param index
             * @param view
             */
            private void onTabClick(int index, View view) {
                onTabSelected(index, view);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new ShapePagerIndicator(context);
            }
        };
        navigator.setAdapter(commonNavigatorAdapter);
        resultBinding.tabLayout.setNavigator(navigator);
        // Finds the position whose tab id equals selectedTab. Example: selectedTab 3 (knowledge)
        // sits at position 4 because id 4 takes position 3. With no match the first tab is
        // highlighted while selectedTab keeps the unmatched id.
        int selectIndex = 0;
        // 指定选中
        for (int i = 0; i < tabInfos.size(); i++) {
            if (selectedTab == tabInfos.get(i).tabId) {
                selectIndex = i;
                break;
            }
        }
        // Marks the title as selected, then rebuilds the titles so the bold and size changes take
        // effect.
        navigator.onPageSelected(selectIndex);
        navigator.notifyDataSetChanged();
    }

    private void onIntelligentToggled(Boolean enabled) {
        // Shows or hides the intelligent entry in the sort popup.
        popBinding.lIntelligent.setVisibility(enabled ? View.VISIBLE : View.GONE);
        intelligentSortEnabled = enabled;
        // When enabled with a keyword, the simulated click runs onIntelligentSortClick, which sets
        // sortType to 2 and searches again. Otherwise only the header label goes back to "latest"
        // and sortType keeps its current value.
        if (enabled && !TextUtils.isEmpty(keyword)) {
            popBinding.lIntelligent.performClick();
        } else {
            resultBinding.tvNew.setText(getString(R.string.home_search_filter_sort_by_last));
        }
    }

    /**
     * 从搜索结果页获取跳转数据
     */
    private void readIntentExtras() {
        // 点击模块
        selectedTab = getIntent().getIntExtra("selectedTab", 0);
        // Default values used when the extras are missing: not forced to the result page, no hint
        // and no benefit switch.
        toResultPage = getIntent().getBooleanExtra("toResultPage", false);
        initSearchStr = getIntent().getStringExtra("searchStr");
        initSwitchBenefit = getIntent().getStringExtra("initSwitchBenefit");
        // Callers may send these extras as strings; a string value overrides the typed one read
        // above. Integer.valueOf throws on text such as "abc", and the catch then skips every
        // later step in the block, so paramsList is not read and selectedNodes stays null.
        try {
            // 兼容字符串格式的跳转参数
            if (getIntent().getStringExtra("selectedTab") != null) {
                selectedTab = Integer.valueOf(getIntent().getStringExtra("selectedTab"));
            }
            if (getIntent().getStringExtra("toResultPage") != null) {
                toResultPage = Boolean.valueOf(getIntent().getStringExtra("toResultPage"));
            }
            // 跳转筛选选择条件集合
            selectedNodes = (List) getIntent().getSerializableExtra("paramsList");
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
        // 关键词
        keyword = getIntent().getStringExtra("keyword");
        // Normalizes a missing keyword to "" before it reaches the feedback-bar logic.
        setKeyword(TextUtils.isEmpty(keyword) ? "" : keyword);
        if (!TextUtils.isEmpty(initSearchStr)) {
            // The home page's query becomes the hint, not the text; onEditorAction uses it as the
            // keyword if the user searches with an empty box.
            headBinding.etSearch.setHint(initSearchStr);
            headBinding.etSearch.requestFocus();
        }
        //筛选图标处理
        updateFilterIcons(0);
        // Despite the name, isNull is true when there is something to search with (selected nodes
        // or toResultPage), so true shows the result layout.
        boolean isNull = hasSearchCondition();

        updateMemberFilterVisibility();
        // 筛选结果页是否显示
        resultBinding.lContent.setVisibility(isNull ? View.VISIBLE : View.GONE);
        resultBinding.historyContainer.setVisibility(isNull ? View.GONE : View.VISIBLE);
        // Without a requested benefit the first search runs at once. With one, the search waits
        // for the member license, so the first query already carries the chosen benefit filter.
        if (TextUtils.isEmpty(initSwitchBenefit)) {
            if (isNull) {
                searchWithCurrentParams();
            }
        } else {
            pendingSwitchBenefit = true;
        }
    }

    public final boolean hasSearchCondition() {
        // True when nodes were chosen or the caller forced the result page; an empty keyword alone
        // does not count.
        return (selectedNodes != null && !selectedNodes.isEmpty()) || toResultPage;
    }

    public final void updateMemberFilterVisibility() {
        // Depends only on memberFilterActive; callers choose when to call it so the bar is not
        // shown over the history panel.
        if (memberFilterActive) {
            resultBinding.sllVip.setVisibility(View.VISIBLE);
        } else {
            resultBinding.sllVip.setVisibility(View.GONE);
        }
    }

    public final void bindWebDialog(FragmentActivity activity, KltTransparentWebDialogFragment fragment) {
        // Connects the feedback web dialog's JS bridge to this screen. Local calls are posted to
        // the UI thread and report false right away; bridge calls go to ApiContextHelper.
        fragment.setApiContext(new IApiContext() {
            @Override
            public Fragment getFragment() {
                return ApiContextHelper.getFragment(this);
            }

            @Override
            public boolean handleLocalCall(String functionName, KltJsCallbackBean callbackJson) {
                // The bridge may call from a non-UI thread, and dispatchCall touches views and the
                // dialog manager, so it is posted to the UI thread.
                activity.runOnUiThread(() -> dispatchCall(functionName, callbackJson, fragment));
                return false;
            }

            public final void dispatchCall(String functionName, KltJsCallbackBean callbackJson,
                KltTransparentWebDialogFragment fragment) {
                // closeWindow is handled here because the dialog must be hidden through
                // webDialogManager and its result shown on this screen; other functions go back to
                // the fragment.
                if ("closeWindow".equals(functionName)) {
                    webDialogManager.hideWebDialog();
                    handleFeedbackResult(callbackJson);
                } else {
                    fragment.handleLocalCall(functionName, callbackJson);
                }
            }

            public final void handleFeedbackResult(KltJsCallbackBean callbackJson) {
                JSONObject jsonObject = callbackJson.paramJson;
                if (jsonObject == null) {
                    return;
                }
                // optString returns "" for a missing key, so only an explicit "1" marks the "no"
                // feedback icon as checked (state 2).
                String fbSuccess = jsonObject.optString("fbSuccess");
                if (TextUtils.equals(fbSuccess, "1")) {
                    updateFeedbackState(2);
                }
            }

            @Override
            public boolean handleBridgeCall(String functionName, KltJsCallbackBean callbackJson) {
                // Anything not handled locally goes to the shared helper, which uses this context
                // to resolve the call.
                return ApiContextHelper.handleJsCallback(this, functionName, callbackJson);
            }

            @Override
            public Activity getContext() {
                return activity;
            }

            @Override
            public void onBridgeError(String message) {
                LogTool.info("FilterSearchResultActivity", "onReceivedTitle " + message);
            }
        });
    }

    /**
     * 弹出检索条筛选浮窗
     */
    public final void toggleFilterWebPop() {
        // Built lazily; onFilterPopDismiss sets it back to null, so every opening after a dismiss
        // creates a fresh pop with fresh listeners.
        if (filterWebPop == null) {
            filterWebPop = new FilterWebViewPop();
            filterWebPop.setOnDismissListener(this::onFilterPopDismiss);
            filterWebPop.setEventsListener(new FilterWebViewPop.OnEventsListener() {
                @Override
                public void onSelected(JSONArray createBeans) {
                    // Replaces the node selection with the tree from the web page, searches from
                    // page 1, then restores the closed arrow and the label for the new count.
                    selectedNodes = parseNodeArray(createBeans);
                    searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
                    updateFilterIcons(0);
                }
            });
        }
        // When not showing: sets the open arrow, then passes the current node ids so the web page
        // can pre-select them.
        if (!filterWebPop.isShowing()) {
            updateFilterIcons(1);
            // Joins non-empty ids with commas. Example: ids "a", "" and "c" give "a,c", because
            // the empty id is skipped and "c" is last.
            StringBuffer stringBuffer = new StringBuffer("");
            if (selectedNodes != null && !selectedNodes.isEmpty()) {
                for (int i = 0; i < selectedNodes.size(); i++) {
                    if (!TextUtils.isEmpty(((SearchAndCategoryParamBean.Node) selectedNodes.get(i)).id)) {
                        stringBuffer.append(((SearchAndCategoryParamBean.Node) selectedNodes.get(i)).id);
                        if (i != selectedNodes.size() - 1) {
                            stringBuffer.append(",");
                        }
                    }
                }
            }
            filterWebPop.setCategoryIds(stringBuffer.toString());
            // Reaching this branch with the pop showing counts as a toggle, so it closes the pop.
            filterWebPop.show(getSupportFragmentManager(), "filter");
        } else {
            updateFilterIcons(0);
            filterWebPop.dismiss();
        }
    }

    /**
     * License "1" turns on the benefit filter and loads VIP packages once (vipLoaded blocks a
     * reload on later resumes); any pending benefit switch is then done in onVipPackagesLoaded.
     */
    public final void applyMemberLicense(String memberLicense) {
        if (TextUtils.equals(memberLicense, "1")) {
            memberFilterActive = true;
            if (!vipLoaded) {
                searchViewModel.loadVipPackages();
            }
        } else if (pendingSwitchBenefit) {
            if (hasSearchCondition()) {
                searchWithCurrentParams();
            }
            pendingSwitchBenefit = false;
        }

        // Only touches the benefit bar while results are shown, so the history panel is left as it
        // is.
        if (resultBinding.lContent.getVisibility() == View.VISIBLE) {
            updateMemberFilterVisibility();
        }
    }

    /**
     * 输入框变动后下拉显示
     * @param searchKeyWord
     */
    public final void showSuggestions(String searchKeyWord) {
        // Any edit or focus switches from results to the history panel.
        resultBinding.lContent.setVisibility(View.GONE);
        resultBinding.historyContainer.setVisibility(View.VISIBLE);
        // A non-empty keyword shows and loads hints for it; an empty one shows and loads the
        // stored history.
        if (!TextUtils.isEmpty(searchKeyWord)) {
            historyFragment.showHintList();
            historyFragment.loadSearchHint(searchKeyWord);
        } else {
            historyFragment.showHistoryList();
            historyFragment.loadSearchHistory();
        }
    }

    /**
     * 搜索标签切换处理
     * @param index
     * @param view
     */
    public final void onTabSelected(int index, View view) {
        // Converts the clicked position to a tab id, which the adapter uses to pick its layout and
        // the request uses as its category.
        selectedTab = tabInfos.get(index).tabId;
        navigator.onPageSelected(index);
        navigator.notifyDataSetChanged();
        searchAdapter.setSpanCount(selectedTab);
        // Restarts from page 1 with the current nodes, keyword and sort.
        searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
        trackTabClick(view);
    }

    public final void toggleSortPopup(View view) {
        // Opening highlights the sort label, turns the arrow up (state 1) and fades the cover to
        // 0.7 alpha over 300 ms after a 100 ms delay; closing goes through onSortPopupDismiss,
        // which fades it back.
        if (!sortPopup.isShowing()) {
            updateArrowIcon(resultBinding.ivSort, 1);
            resultBinding.tvNew.setTextColor(Color.parseColor("#FF0D94FF"));
            sortPopup.showAsDropDown(view);
            resultBinding.vCover.setVisibility(View.VISIBLE);
            ObjectAnimator coverAnim = ObjectAnimator.ofFloat(resultBinding.vCover, "alpha", 0f, 0.7f);
            coverAnim.setDuration(300L);
            coverAnim.setInterpolator(new DecelerateInterpolator());
            coverAnim.setStartDelay(100L);
            coverAnim.start();
        } else {
            sortPopup.dismiss();
        }
    }

    public final void onFilterTypeSelected(View view, HomeConditionFilterDownAdapter.FilterType type) {
        // Stored before searching because requestSearchPage reads currentFilterType to choose
        // member or packageId.
        currentFilterType = type;
        // A null view means the call came from code (onVipPackagesLoaded), so no click is tracked.
        // "0" shows the generic benefit label in the default color, while any other value is
        // highlighted; package ids fall to default and show the package name.
        switch (type.getValue()) {
            case "0":
                if (view != null) {
                    Tracker.getInstance().trackClick(BuildConfig.trackCode01040213.first, view);
                }
                setFilterText(resultBinding.tvVip, getString(R.string.home_search_vip_membership_benefits),
                    Color.parseColor("#FF333333"));
                break;
            case "1":
                if (view != null) {
                    Tracker.getInstance().trackClick(BuildConfig.trackCode01040214.first, view);
                }
                setFilterText(resultBinding.tvVip, VIP_MEMBER.getLabel(), Color.parseColor("#FF0D94FF"));
                break;
            case "2":
                if (view != null) {
                    Tracker.getInstance().trackClick(BuildConfig.trackCode01040215.first, view);
                }
                setFilterText(resultBinding.tvVip, VIP_NON_MEMBER.getLabel(), Color.parseColor("#FF0D94FF"));
                break;
            default:
                setFilterText(resultBinding.tvVip, type.getLabel(), Color.parseColor("#FF0D94FF"));
                break;
        }
        // Every selection, including "0", restarts the search from page 1.
        searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
    }

    public final void toggleFilterDropdown(View view) {
        // Rebuilds the options on each opening: All, Free (2), Member (1), then one entry per
        // loaded package, with the current filter marked.
        if (!filterDownPop.isShowing()) {
            updateArrowIcon(resultBinding.ivVip, 1);
            List<FilterType> filterTypes = new ArrayList<>();
            filterTypes.add(VIP_ALL);
            filterTypes.add(VIP_NON_MEMBER);
            filterTypes.add(VIP_MEMBER);
            if (vipPackages != null) {
                // vipPackages holds the PackageBean entries taken from VipPackagesBean.data; each
                // package id becomes a filter value.
                for (VipPackagesBean.PackageBean pkg : (List<VipPackagesBean.PackageBean>) vipPackages) {
                    filterTypes.add(new FilterType(pkg.id, pkg.name));
                }
            }
            filterDownPop.setData(filterTypes, currentFilterType);
            // The listener is set again on every opening, so it always routes to
            // onFilterTypeSelected with the clicked view for tracking.
            filterDownPop.setFilterClickListener((clickedView, item) -> {
                onFilterTypeSelected(clickedView, item);
            });
            filterDownPop.showAsDropDown(view);
            resultBinding.vCover.setVisibility(View.VISIBLE);
            ObjectAnimator coverAnim = ObjectAnimator.ofFloat(resultBinding.vCover, "alpha", 0f, 0.7f);
            coverAnim.setDuration(300L);
            coverAnim.setInterpolator(new DecelerateInterpolator());
            coverAnim.setStartDelay(100L);
            coverAnim.start();
        } else {
            filterDownPop.dismiss();
        }
    }

    /**
     * Recursively turns the web page's JSON tree into Node objects, one level per call; optString
     * gives "" for a missing id or title, and a node without a children array keeps its default
     * children value.
     */
    public final List parseNodeArray(JSONArray items) {
        List list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            SearchAndCategoryParamBean.Node node = new SearchAndCategoryParamBean.Node();
            node.id = item.optString("id");
            node.title = item.optString("title");
            JSONArray children = item.optJSONArray("children");
            if (children != null) {
                node.children = parseNodeArray(children);
            }
            list.add(node);
        }
        return list;
    }

    /**
     * 显示检索结果页
     */
    public final void showResultLayout() {
        // Shows results and hides history; updateMemberFilterVisibility runs after the content is
        // visible, so the benefit bar matches the license state.
        resultBinding.lContent.setVisibility(View.VISIBLE);
        updateMemberFilterVisibility();
        resultBinding.historyContainer.setVisibility(View.GONE);
    }

    /**
     * The filter bar opens the web filter pop through onFilterWebClick, which also tracks the
     * click.
     */
    public final void initFilterClick() {
        // Web页面筛选条
        resultBinding.sllFilter.setOnClickListener(v -> onFilterWebClick(v));
    }

    public final void updateSuggestVisibility() {
        // Without a keyword there is nothing to give feedback on, so the bar is hidden.
        if (TextUtils.isEmpty(keyword)) {
            resultBinding.layoutSearchFeedback.setVisibility(View.GONE);
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) resultBinding.homeRecyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        // The bar shows while the last visible position is at most pageSize × 5 = 50. Example:
        // position 50 shows it, position 51 hides it, and an empty list (-1) shows it.
        int lastVi = lm.findLastVisibleItemPosition();
        if (lastVi <= pageSize * 5) {
            resultBinding.layoutSearchFeedback.setVisibility(View.VISIBLE);
        } else {
            resultBinding.layoutSearchFeedback.setVisibility(View.GONE);
        }
    }

    /**
     * 根据检索条件重新查询
     *
     * @param createBeans 筛选条配置
     * @param searchStr 搜索内容
     * @param type 搜索类型，如课程、考试、知识、学习地图
     */
    public final void searchWithParams(List createBeans, String searchStr, int type, int sortType,
        boolean isRefresh) {
        // Used for searches started by code or a click, not by the refresh layout, so the full
        // loading state is shown.
        requestSearchPage(createBeans, searchStr, type, sortType, isRefresh, false);
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes every editor action, but only the search action starts a query.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            clearSelectedNodes();
            // An empty box with a hint from the home page searches for that hint and puts it in
            // the box.
            if (!TextUtils.isEmpty(initSearchStr) && TextUtils.isEmpty(keyword)) {
                headBinding.etSearch.setText(initSearchStr);
                setKeyword(initSearchStr);
            }
            // Cleared so the hint is used as a fallback only once.
            initSearchStr = "";
            showResultLayout();
            // A typed search starts with default sort and benefit, cleared nodes and unchecked
            // feedback icons.
            resetFilterState();
            updateFeedbackState(0);
            searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
        }
        return true;
    }

    public final void onSearchFocusChange(View v, boolean hasFocus) {
        // Gaining focus switches to suggestions for the current keyword; losing it does nothing.
        if (hasFocus) {
            showSuggestions(keyword);
        }
    }

    public final void clearSelectedNodes() {
        // Clears the list in place, so selectedNodes keeps the same list object.
        if (selectedNodes != null) {
            selectedNodes.clear();
        }
        //重置筛选图标处理
        updateFilterIcons(0);
    }

    /**
     * 取消筛选框
     *
     * @param dialog
     */
    public final void onFilterPopDismiss(DialogInterface dialog) {
        // Dropping the reference makes toggleFilterWebPop create a new pop next time.
        filterWebPop = null;
    }

    public final void initSortPopup() {
        // The popup content is popBinding's root, inflated in onCreate, so popBinding's views
        // control both the popup and the sort state.
        resultBinding.sllNew.setOnClickListener(v -> onSortTabClick(v));
        // 排序pop初始化
        sortPopup = new PopupWindow(popBinding.getRoot());
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dismissal by any path, including outside touches, restores the cover, arrow and label
        // color.
        sortPopup.setOnDismissListener(this::onSortPopupDismiss);
        popBinding.lIntelligent.setOnClickListener(v -> onIntelligentSortClick(v));
        popBinding.lNew.setOnClickListener(v -> onLatestSortClick(v));
        popBinding.lHot.setOnClickListener(v -> onHotSortClick(v));
    }

    public final void initFilterDropdown() {
        // The pop is created once here; toggleFilterDropdown refills its data on each opening.
        resultBinding.sllVip.setOnClickListener(v -> onFilterDropdownClick(v));
        filterDownPop = new HomeConditionFilterDownPop(this);
        filterDownPop.setOnDismissListener(this::onFilterDropdownDismiss);
    }

    public final void updateAiEntry() {
        // Follows the AI helper's visibility decision and loads its logo into the header icon.
        if (KltAiHelper.isAiEntranceVisible()) {
            headBinding.ivXiaozhi.setVisibility(View.VISIBLE);
            KltAiHelper.displayAiLogo(headBinding.ivXiaozhi);
        } else {
            headBinding.ivXiaozhi.setVisibility(View.GONE);
        }
    }

    public final void initResultList() {
        // Pull-down reloads page 1 and pull-up requests the next page; neither shows the full
        // loading state.
        resultBinding.refreshLayout.setEnableRefresh(true);
        resultBinding.refreshLayout.setEnableLoadMore(true);
        resultBinding.refreshLayout.setOnRefreshListener(this::onRefresh);
        resultBinding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // 检索页
        resultBinding.stateView.setContainerColor("#00000000");
        // The state view's retry button repeats the current query from page 1.
        resultBinding.stateView.setRetryListener(this::retrySearch);
        searchAdapter = new HomeFilterSearchAdapter();
        searchAdapter.setClickTracker(this::onCardClick);
        // Uses the tab id from the intent before any tab click.
        searchAdapter.setSpanCount(selectedTab);
        RecyclerView recyclerView = resultBinding.homeRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        // 16dp gaps between cards and no edge space; the 18dp side padding below sets the margins,
        // and turning off clipToPadding lets item content draw into the padding area.
        XVerticalDecoration decoration = new XVerticalDecoration().setDividerHeight(dpToPx(16)).setEdgeSpace(0);
        resultBinding.homeRecyclerView.addItemDecoration(decoration);
        resultBinding.homeRecyclerView.setClipToPadding(false);
        resultBinding.homeRecyclerView.setPaddingRelative(dpToPx(18.0F), 0, dpToPx(18.0F), 0);
        resultBinding.homeRecyclerView.setAdapter(searchAdapter);
        // Runs on every layout pass; adjustListPadding checks for an existing footer, so repeated
        // calls do not add a second one.
        resultBinding.homeRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
            () -> adjustListPadding(16));
    }


    public final void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 again, without the loading state because the refresh header is already visible.
        requestSearchPage(selectedNodes, keyword, selectedTab, sortType, true, true);
    }

    public final void onLoadMore(RefreshLayout refreshLayout) {
        // isRefresh false makes the request ask for currentPage + 1 and the observer append the
        // result.
        requestSearchPage(selectedNodes, keyword, selectedTab, sortType, false, true);
    }

    /**
     * Same as a fresh search from page 1 with all current filters.
     */
    public final void retrySearch() {
        searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
    }

    public final void onCardClick(View view, int position, SearchAndCategoryBean.Card card) {
        // Tracks only; the adapter handles opening the card.
        trackCardClick(position, card);
    }

    public final void trackCardClick(int position, SearchAndCategoryBean.Card card) {
        // Cards are tracked only after a first-page result has supplied uniqueKey; the school
        // configuration is fetched asynchronously before the report is sent.
        if (!TextUtils.isEmpty(uniqueKey)) {
            ConfigHelper.fetchAiDeepSearchConfig(schoolUEMConfigBean -> {
                sendUemTrack(position, card, (SchoolUEMConfigBean) schoolUEMConfigBean);
            });
        }
    }

    /**
     * 上传UEM最新版本数据
     *
     * @param position 位置
     * @param card 卡片
     * @param schoolUEMConfigBean UEM 对象
     */
    public final void sendUemTrack(int position, SearchAndCategoryBean.Card card,
        SchoolUEMConfigBean schoolUEMConfigBean) {
        // No configuration means no service id for the report, so nothing is sent.
        if (schoolUEMConfigBean == null) {
            return;
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            UemUtil.recordPage(LoginManager.getInstance().getUserId());
        } else {
            UemUtil.recordPage("");
        }
        UemBean uemBean = new UemBean();
        uemBean.type = "isSearch";
        // Derives page and in-page index from the absolute position. Example with pageSize 10 and
        // position 23: page 3, index 4, absolute position 24.
        uemBean.page = position / pageSize + 1;
        uemBean.index = position % pageSize + 1;
        uemBean.content = card.id;
        uemBean.unique_key = uniqueKey;
        uemBean.service_id = schoolUEMConfigBean.uemUploadDataCode;
        uemBean.action_position_absolute = position + 1;
        uemBean.keyword = keyword;
        uemBean.source_app_id = "YOUR_SOURCE_APP_ID";
        uemBean.action_type = 1;
        uemBean.action_name = "click";
        uemBean.action_position = position + 1;
        if (LoginManager.getInstance().isLoggedIn()) {
            uemBean.user_id = LoginManager.getInstance().getUserId();
        } else {
            // Reports without a logged-in user use a fixed id.
            uemBean.user_id = "10000";
        }
        uemBean.page_num = position / pageSize + 1;
        // The bean is serialized with Gson and recorded against the search box as the event's
        // view.
        UemUtil.recordViewEvent(headBinding.etSearch, "trackSiteSearchEvent", new Gson().toJson(uemBean));
    }

    public final void adjustListPadding(int bottom) {
        // Bottom space in dp: 32 normally, 96 when the feedback bar is visible, so the last card
        // is not hidden under it.
        int padding = 32;
        if (resultBinding.layoutSearchFeedback.getVisibility() == View.VISIBLE) {
            padding = 80 + 16;
        }
        // Example with bottom 16 and the bar visible: the footer is needed when the list height
        // plus 112dp in pixels is more than the refresh layout height.
        boolean hasOverHight =
                resultBinding.homeRecyclerView.getHeight() + DisplayUtils.dp2pxInt(bottom + padding) > resultBinding
                        .refreshLayout.getHeight();
        boolean noHasNoDataFooter = searchAdapter.hasNoDataFooter();
        // hasMore is true only for a last, short page; with no footer yet, a NoDataCard footer
        // with the computed height is appended.
        if (hasOverHight && hasMore && !noHasNoDataFooter) {
            searchAdapter.addItems(Collections.singletonList(
                    new HomeFilterSearchAdapter.NoDataCard().setFooterHeight(DisplayUtils.dp2pxInt(padding))));
        }
    }

    /**
     * 0 clears both icons, 1 checks "yes" and 2 checks "no"; both images are set each time, so
     * only one can show as checked.
     */
    public final void updateFeedbackState(int type) {//1-是、2-否、0默认
        resultBinding.layoutSearchFeedbackYes.setImageResource(
                type == 1 ? R.drawable.home_search_feedback_yes_checked : R.drawable.home_search_feedback_yes);
        resultBinding.layoutSearchFeedbackNo.setImageResource(
                type == 2 ? R.drawable.home_search_feedback_no_checked : R.drawable.home_search_feedback_no);
    }

    public final void refreshTitleVisibility() {
        // Compares the feedback bar's visibility before and after, and refreshes the adapter
        // footer only on a change rather than on every scroll event.
        int originVisibility = resultBinding.layoutSearchFeedback.getVisibility();
        updateSuggestVisibility();
        if (originVisibility != resultBinding.layoutSearchFeedback.getVisibility()) {
            searchAdapter.refreshFooter();
        }
    }

    /**
     * Pairs a tab's id, sent as the search category, with its display title.
     */
    public static final class TabInfo {
        /**
         * 标签标识
         */
        public int tabId;

        /**
         * 标签名称
         */
        public String tabTitle;

        /**
         * Plain holder; no validation of id or title.
         */
        public TabInfo(int tabId, String tabTitle) {
            this.tabId = tabId;
            this.tabTitle = tabTitle;
        }
    }

    /**
     * 查询结果callback
     */
    public class MyBaseObserver extends BaseObserver<SearchAndCategoryBean> {
        /**
         * 是否是第一页：第一页、下拉刷新的时候为true
         */
        public final boolean isRefreshPage;

        /**
         * isRefreshPage chooses between replacing the list and appending to it when results
         * arrive.
         */
        public MyBaseObserver(boolean isRefreshPage) {
            this.isRefreshPage = isRefreshPage;
        }

        @Override
        public void onNext(SearchAndCategoryBean data) {
            super.onNext(data);
            // Both finish calls run because the observer does not know whether pull-down, pull-up
            // or neither started the request.
            resultBinding.refreshLayout.finishRefresh();
            resultBinding.refreshLayout.finishLoadMore();
            resultBinding.stateView.showNormal();
            // Only this result code counts as success; any other fills the state view with an
            // error.
            if (data.resultCode == 200000) {
                // Despite its name, hasMore is true for the last page. Example with pageSize 10: 7
                // cards or a null list give true, 10 cards give false.
                hasMore = data.data == null || data.data.list == null || data.data.list.size() < pageSize;
                // Page 1 gets !hasMore, which is true when further pages may follow.
                if (isRefreshPage) {
                    // 切换为全新内容 “第一页”
                    showSearchResultPage(data, !hasMore);
                } else {
                    // 加载下一页
                    onSearchResultsLoaded(data);
                }
                // A full page turns load-more on again; a short page marks no more data and turns
                // load-more off.
                if (!hasMore) {
                    resultBinding.refreshLayout.setNoMoreData(false);
                    resultBinding.refreshLayout.setEnableLoadMore(true);
                    resultBinding.refreshLayout.setEnableAutoLoadMore(true);
                } else {
                    resultBinding.refreshLayout.setNoMoreData(true);
                    resultBinding.refreshLayout.setEnableLoadMore(false);
                }
            } else {
                // Hides the list and maps the code to a known state, falling back to the generic
                // server error.
                setResultListVisible(false);
                SimpleStateView.State errorState = SimpleStateView.stateForCode(data.resultCode);
                if (errorState != null) {
                    resultBinding.stateView.setState(errorState);
                } else {
                    resultBinding.stateView
                            .setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.home_service_error));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            resultBinding.refreshLayout.finishRefresh();
            resultBinding.refreshLayout.finishLoadMore();

            // Only a failed first page replaces the list with an error; a failed load-more keeps
            // the cards already shown.
            if (isRefreshPage) {
                setResultListVisible(false);
                resultBinding.stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.home_service_error));
            }
        }
    }

    /**
     * An empty next page leaves currentPage unchanged, so the next load-more asks for the same
     * page again. Example: with currentPage 1 a load-more requests page 2, and a non-empty reply
     * sets currentPage to 2.
     */
    public final void onSearchResultsLoaded(SearchAndCategoryBean searchAndCategoryBean) {
        if (searchAndCategoryBean.data == null || searchAndCategoryBean.data.list == null
                || searchAndCategoryBean.data.list.isEmpty()) {
            searchAdapter.addItems(new ArrayList<>());
        } else {
            searchAdapter.addItems(searchAndCategoryBean.data.list);
            currentPage++;
        }
        setResultListVisible(true);
    }

    /**
     * 搜索相关Feedback结果
     * @param isSuccess
     */
    public final void onFeedbackSubmitted(Boolean isSuccess) {
        // Only success shows the toast and checks the "yes" icon; a failure changes nothing here.
        if (isSuccess) {
            KltToast.makeText(this, getString(R.string.home_search_feedback_success_tip)).show();
            updateFeedbackState(1);
        }
    }

    /**
     * 搜索结果反馈“是”点击
     * @param view
     */
    public final void onFeedbackYes(View view) {
        // Tracks the tap, then submits a fixed "yes" feedback entry.
        Tracker.getInstance().trackClick(BuildConfig.trackCode01040220.first, view);
        submitFeedback();
    }

    public final void submitFeedback() {
        // Without login this starts the login flow and drops the submission; the user must tap
        // again afterwards.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(this, null);
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SuggestionUploadBean suggestionUploadBean = new SuggestionUploadBean();
        suggestionUploadBean.feedbackType = 4;
        // Only the first 50 characters of the keyword go into the feedback text. Example: a
        // 60-character keyword contributes characters 0 to 49.
        suggestionUploadBean.feedbackContent = getString(R.string.home_search_feedback_yes_tip, keyword.substring(0, Math.min(keyword.length(), 50)));
        suggestionUploadBean.userId = LoginManager.getInstance().getUserId();
        suggestionUploadBean.tenantId = SchoolManager.getInstance().getSchoolId();
        suggestionUploadBean.schoolName = SchoolManager.getInstance().getSchoolNameCn();
        suggestionUploadBean.userName = LoginManager.getInstance().getFullDisplayName();
        suggestionUploadBean.osType = OSUtils.getOsName();
        suggestionUploadBean.osVersion = OSUtils.getOsRelease();
        suggestionUploadBean.phoneManufacturer = Build.BRAND;
        suggestionUploadBean.phoneType = Build.MODEL;
        suggestionUploadBean.appVersion = PackageUtils.getVersionName();
        // The submission result comes back through uploadResult, observed in initObservers.
        showLoading();
        getViewModel(SuggestionsViewModel.class).submitSuggestion(this, suggestionUploadBean);
    }

    /**
     * 搜索结果反馈“否”点击
     * @param view
     */
    public final void onFeedbackNo(View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode01040221.first, view);
        // The "no" path opens a web form instead of posting directly, and also needs login.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(this, null);
            return;
        }
        KltTransparentWebDialogFragment fragment = new KltTransparentWebDialogFragment();
        // The form URL is built from the current keyword; the bridge is bound to the fragment
        // after the dialog is requested.
        String realUrl = KltRouteUtils.buildSearchFeedbackUrl(keyword);
        webDialogManager.showMvvmWebDialog(this, fragment, realUrl, null);
        bindWebDialog(this, fragment);
    }

    /**
     * Webview 筛选点击用户行为
     * @param view
     */
    public final void onFilterWebClick(View view) {
        // Tracks the tap, then opens or closes the web filter.
        Tracker.getInstance().trackClick(BuildConfig.trackCode01040211.first, view);
        toggleFilterWebPop();
    }

    /**
     * 页面UI适配
     */
    public final void initWidthAdjust() {
        // Posted so the root has been laid out and has a real width.
        resultBinding.getRoot().post(this::adjustFilterWidths);
    }

    /**
     * 排序筛选条位置适配
     */
    public final void adjustFilterWidths() {
        // Splits what is left after four 15dp margins and three 21dp icon widths among the three
        // labels. Example at density 1 with a 360px root: (360 − 60 − 63) / 3 = 79px, using
        // integer division.
        int maxWidth = (resultBinding.getRoot().getWidth() - DisplayUtils.dp2pxInt(15.0F) * 4
                - DisplayUtils.dp2pxInt(21.0F) * 3) / 3;
        resultBinding.tvNew.setMaxWidth(maxWidth);
        resultBinding.tvVip.setMaxWidth(maxWidth);
        resultBinding.tvFilter.setMaxWidth(maxWidth);
    }

    public final void trackTabClick(View view) {
        // Keyed by tab id, not position; ids without a case, such as 6, send no event.
        switch (selectedTab) {
            case 0:
                Tracker.getInstance().trackClick(BuildConfig.trackCode01040201.first, view);
                break;
            case 1:
                Tracker.getInstance().trackClick(BuildConfig.trackCode01040202.first, view);
                break;
            case 2:
                Tracker.getInstance().trackClick(BuildConfig.trackCode01040203.first, view);
                break;
            case 3:
                Tracker.getInstance().trackClick(BuildConfig.trackCode01040205.first, view);
                break;
            case 4:
                Tracker.getInstance().trackClick(BuildConfig.trackCode01040204.first, view);
                break;
            case 5:
                Tracker.getInstance().trackClick(BuildConfig.trackCode01040206.first, view);
                break;
            case 7:
                Tracker.getInstance().trackClick(BuildConfig.trackCode01040216.first, view);
                break;
            case 8:
                Tracker.getInstance().trackClick("01040217", view);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索历史
     */
    public final void initHistoryFragment() {
        // The history fragment is added once into history_container; taps on its entries go to
        // onHistoryItemClick.
        historyFragment = new HomeSearchHistoryFragment();
        historyFragment.setOnSearchListener(this::onHistoryItemClick);

        // 初始化FragmentManager
        fragmentManager = getSupportFragmentManager();
        // The show call has no effect on visibility; the container's visibility decides whether
        // history can be seen.
        fragmentManager.beginTransaction().add(R.id.history_container, historyFragment).show(historyFragment).commit();
    }

    /**
     * 搜索历史切换关键字搜索
     * @param query
     */
    public final void onHistoryItemClick(String query) {
        // Setting the text fires the TextWatcher, which sets the keyword again and shows
        // suggestions; the search at the end runs last, so the result layout wins.
        setKeyword(query);
        headBinding.etSearch.setText(TextUtils.isEmpty(keyword) ? "" : keyword);
        resetFilterState();
        // A history search always restarts on the first tab, while the web-selected nodes are
        // kept.
        selectedTab = 0;
        navigator.onPageSelected(0);
        navigator.notifyDataSetChanged();
        searchAdapter.setSpanCount(selectedTab);
        trackTabClick(headBinding.etSearch);
        updateFeedbackState(0);
        searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
    }

    public final void setKeyword(final String keyword) {
        // Each keyword change rechecks the feedback bar, which depends on whether the keyword is
        // empty.
        this.keyword = keyword;
        refreshTitleVisibility();
    }

    /**进入搜索页时重置排序状态和会员标签状态*/
    public final void resetFilterState() {
        // 最新
        resultBinding.tvNew.setTextColor(Color.parseColor("#FF333333"));
        // The header label shows intelligent sort only when it is enabled and a keyword exists;
        // otherwise it shows latest.
        if (intelligentSortEnabled && !TextUtils.isEmpty(keyword)) {
            resultBinding.tvNew.setText(getString(R.string.home_search_result_sort_by_intelligent));
        } else {
            resultBinding.tvNew.setText(getString(R.string.home_search_filter_sort_by_last));
        }
        // 恢复默认排序
        sortType = !TextUtils.isEmpty(keyword) && intelligentSortEnabled ? 2 : 0;
        // Matches the popup's check marks to the sortType chosen above: intelligent (2) or latest
        // (0).
        if (!TextUtils.isEmpty(keyword) && intelligentSortEnabled) {
            popBinding.tvIntelligent.setTextColor(Color.parseColor("#FF0D94FF"));
            popBinding.tvNew.setTextColor(Color.parseColor("#FF333333"));
            popBinding.ivIntelligentSelected.setVisibility(View.VISIBLE);
            popBinding.ivNewSelected.setVisibility(View.INVISIBLE);
        } else {
            popBinding.tvNew.setTextColor(Color.parseColor("#FF0D94FF"));
            popBinding.tvIntelligent.setTextColor(Color.parseColor("#FF333333"));
            popBinding.ivNewSelected.setVisibility(View.VISIBLE);
            popBinding.ivIntelligentSelected.setVisibility(View.INVISIBLE);
        }
        // 最热
        popBinding.tvHot.setTextColor(Color.parseColor("#FF333333"));
        popBinding.ivHotSelected.setVisibility(View.INVISIBLE);
        // 恢复标签
        updateArrowIcon(resultBinding.ivSort, 0);
        // 会员标签恢复全部权益
        currentFilterType = VIP_ALL;
        // The benefit filter goes back to All, shown with the generic label in the default color,
        // as in the "0" case of onFilterTypeSelected.
        setFilterText(resultBinding.tvVip, getString(R.string.home_search_vip_membership_benefits),
            Color.parseColor("#FF333333"));
        updateArrowIcon(resultBinding.ivVip, 0);
    }

    /**
     * Shorthand for a page-1 search with all current fields.
     */
    public final void searchWithCurrentParams() {
        searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
    }

    /**
     * AI入口点击
     * @param view
     */
    public final void onSearchClick(View view) {
        // Ignores rapid repeat taps so the AI chat does not open twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode05123506.first, view);

        KltRouteUtils.openAiChat(this);
    }

    public final void onBackClick(View view) {
        // Cancel closes the screen without further state changes.
        finish();
    }

    /**
     * 清空搜索输入内容
     * @param view
     */
    public final void onClearClick(View view) {
        // Restores the default hint; clearing the text fires the watcher, which empties the
        // keyword and shows history.
        headBinding.etSearch.setHint(R.string.home_search_key);
        headBinding.etSearch.setText("");
    }

    public final void showSearchResultPage(SearchAndCategoryBean result, boolean hasMore) {
        // A non-empty first page replaces the adapter content and sets load-more; hasMore here
        // means more pages may follow.
        SearchAndCategoryBean.Data data = result.data;
        if (data != null) {
            List<SearchAndCategoryBean.Card> cards = data.list;
            if (cards != null && !cards.isEmpty()) {
                setResultListVisible(true);
                searchAdapter.submitList(result.data.list);
                // Card tracking is turned on only for keyword searches.
                searchAdapter.setTracked(!TextUtils.isEmpty(keyword));
                if (hasMore) {
                    resultBinding.refreshLayout.setNoMoreData(false);
                    resultBinding.refreshLayout.setEnableLoadMore(true);
                    resultBinding.refreshLayout.setEnableAutoLoadMore(true);
                } else {
                    resultBinding.refreshLayout.setNoMoreData(true);
                    resultBinding.refreshLayout.setEnableLoadMore(false);
                }
                // uniqueKey is updated only by a non-empty first page; an empty result keeps the
                // previous key.
                uniqueKey = result.data.uniqueKey;
                return;
            }
        }
        // 无结果的展示逻辑
        setResultListVisible(false);
        resultBinding.stateView.setStateWithMessage(SimpleStateView.State.EMPTY, getString(R.string.home_card_empty_hint));
        // The empty state replaces the list, and the adapter is cleared so old cards do not return
        // with the list.
        searchAdapter.submitList(null);
    }

    public final void setResultListVisible(boolean show) {
        // Hides or shows the refresh layout, and with it the list, so the state view behind it can
        // show.
        resultBinding.refreshLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 关闭排序弹窗
     */
    public final void onSortPopupDismiss() {
        // Fades the cover from 0.7 to 0 over 100 ms and hides it only when the fade ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(resultBinding.vCover, "alpha", 0.7f, 0f);
        animator.setDuration(100L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resultBinding.vCover.setVisibility(View.GONE);
            }
        });
        animator.start();
        // Puts the arrow back to the closed state and the label back to the default color.
        updateArrowIcon(resultBinding.ivSort, 0);
        resultBinding.tvNew.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * 搜索排序智能排序
     * @param view
     */
    public final void onIntelligentSortClick(View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode01040218.first, view);
        // Checks the trimmed box text, not keyword, so whitespace alone counts as empty and brings
        // the prompt toast.
        if (TextUtils.isEmpty(headBinding.etSearch.getText().toString().trim())) {
            KltToast.makeText(this, getString(R.string.home_search_please_input_content)).show();
            return;
        }
        // Intelligent sort; the popup is dismissed after the search has started.
        sortType = 2;
        //智能
        popBinding.tvIntelligent.setTextColor(Color.parseColor("#FF0D94FF"));
        popBinding.tvNew.setTextColor(Color.parseColor("#FF333333"));
        popBinding.tvHot.setTextColor(Color.parseColor("#FF333333"));

        popBinding.ivIntelligentSelected.setVisibility(View.VISIBLE);
        popBinding.ivNewSelected.setVisibility(View.INVISIBLE);
        popBinding.ivHotSelected.setVisibility(View.INVISIBLE);
        resultBinding.tvNew.setText(getString(R.string.home_search_result_sort_by_intelligent));
        searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
        dismissSortPopup();
    }

    /**
     * 搜索排序最新排序
     * @param view
     */
    public final void onLatestSortClick(View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode01040207.first, view);
        // Latest is sort type 0, the default outside intelligent mode.
        sortType = 0;
        //最新
        popBinding.tvNew.setTextColor(Color.parseColor("#FF0D94FF"));
        popBinding.tvHot.setTextColor(Color.parseColor("#FF333333"));
        popBinding.tvIntelligent.setTextColor(Color.parseColor("#FF333333"));

        popBinding.ivNewSelected.setVisibility(View.VISIBLE);
        popBinding.ivHotSelected.setVisibility(View.INVISIBLE);
        popBinding.ivIntelligentSelected.setVisibility(View.INVISIBLE);
        resultBinding.tvNew.setText(getString(R.string.home_search_filter_sort_by_last));
        searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
        dismissSortPopup();
    }

    /**
     * 搜索排序最热排序
     * @param view
     */
    public final void onHotSortClick(View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode01040208.first, view);
        // Hot is sort type 1.
        sortType = 1;
        //最热
        popBinding.tvHot.setTextColor(Color.parseColor("#FF0D94FF"));
        popBinding.tvNew.setTextColor(Color.parseColor("#FF333333"));
        popBinding.tvIntelligent.setTextColor(Color.parseColor("#FF333333"));

        popBinding.ivHotSelected.setVisibility(View.VISIBLE);
        popBinding.ivNewSelected.setVisibility(View.INVISIBLE);
        popBinding.ivIntelligentSelected.setVisibility(View.INVISIBLE);
        resultBinding.tvNew.setText(getString(R.string.home_search_filter_sort_by_hot));
        searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
        dismissSortPopup();
    }

    /**
     * 结果页排序标签popup显示
     * @param view
     */
    public final void onSortTabClick(View view) {
        // Anchors to the sort bar itself whichever child view was tapped.
        toggleSortPopup(resultBinding.sllNew);
    }

    public final void dismissSortPopup() {
        // Guards the dismiss so the dismiss listener does not run for a popup that is not showing.
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    public final void onFilterDropdownClick(View view) {
        // Anchors the dropdown to the whole benefit bar.
        Tracker.getInstance().trackClick(BuildConfig.trackCode01040212.first, view);
        toggleFilterDropdown(resultBinding.sllVip);
    }

    public final void onFilterDropdownDismiss() {
        // Fades out the same way as the sort popup; the arrow shows the selected-down state (2)
        // while a filter other than All is active.
        ObjectAnimator animator = ObjectAnimator.ofFloat(resultBinding.vCover, "alpha", 0.7f, 0f);
        animator.setDuration(100L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                resultBinding.vCover.setVisibility(View.GONE);
            }
        });
        animator.start();
        if (!"0".equals(currentFilterType.getValue())) {
            updateArrowIcon(resultBinding.ivVip, 2);
        } else {
            updateArrowIcon(resultBinding.ivVip, 0);
        }
    }

    /**
     * A null result leaves vipLoaded false, so the next license check loads the packages again.
     */
    public final void onVipPackagesLoaded(VipPackagesBean data) {
        if (data != null) {
            vipPackages = data.data;
            vipLoaded = true;
        }
        // A code that matches no known filter falls back to Member. Without a search condition
        // nothing runs, and the flag is still cleared, so the request is dropped.
        if (pendingSwitchBenefit) {
            FilterType type = findFilterType(initSwitchBenefit);
            if (type == null) {
                type = VIP_MEMBER;
            }
            if (hasSearchCondition()) {
                // The null view skips click tracking; this call runs the deferred first search.
                onFilterTypeSelected(null, type);
                if (!"0".equals(currentFilterType.getValue())) {
                    updateArrowIcon(resultBinding.ivVip, 2);
                } else {
                    updateArrowIcon(resultBinding.ivVip, 0);
                }
            }
            pendingSwitchBenefit = false;
        }
    }

    /**
     * The fixed codes are checked first, then package ids. A matching package returns a new
     * FilterType object, not one stored in the dropdown list, and an unknown code returns null.
     */
    public final FilterType findFilterType(String code) {
        if (TextUtils.equals(code, "0")) {
            return VIP_ALL;
        }
        if (TextUtils.equals(code, "2")) {
            return VIP_NON_MEMBER;
        }
        if (TextUtils.equals(code, "1")) {
            return VIP_MEMBER;
        }
        if (vipPackages != null) {
            for (VipPackagesBean.PackageBean item : (List<VipPackagesBean.PackageBean>) vipPackages) {
                if (TextUtils.equals(item.id, code)) {
                    return new FilterType(item.id, item.name);
                }
            }
        }
        return null;
    }

    /**
     * 0 unselected-down, 1 selected-up, 2 selected-down; any other value gives unselected-up.
     */
    public final void updateArrowIcon(ImageView icon, int state) {
        if (state == 0) {
            icon.setImageResource(R.drawable.home_search_nosel_arrow_down);
        } else if (state == 1) {
            icon.setImageResource(R.drawable.home_search_sel_arrow_up);
        } else if (state == 2) {
            icon.setImageResource(R.drawable.home_search_sel_arrow_down);
        } else {
            icon.setImageResource(R.drawable.home_search_nosel_arrow_up);
        }
    }

    /**
     * 调用接口（“集团开放详情”），获取会员许可配置。
     *
     * @param schoolId
     */
    public final void loadSchoolMemberLicense(String schoolId) {
        // The subscription ends with the activity's DESTROY event; a null body or data gives a
        // null license, which takes the non-member path.
        mainViewModel.loadDetail(schoolId, bindUntilEvent(ActivityEvent.DESTROY), new BaseObserver<SchoolOpenDetailsBean>() {
            @Override
            public void onNext(SchoolOpenDetailsBean data) {
                super.onNext(data);
                String memberLicense = data != null && data.data != null ? data.data.memberLicense : null;
                applyMemberLicense(memberLicense);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If the license cannot be read, the deferred search runs without the benefit
                // switch so the page does not stay empty.
                if (pendingSwitchBenefit) {
                    if (hasSearchCondition()) {
                        searchWithCurrentParams();
                    }
                    pendingSwitchBenefit = false;
                }
            }
        });
    }

    /**
     * 根据有无选择搜索分类来修改筛选的图标
     * @param text 0-收起，其他-展开
     */
    public final void updateFilterIcons(int text) {
        // The arrow color shows whether any node is selected, and its direction shows whether the
        // pop is open (non-zero) or closed (0).
        int selectedNodesNum = selectedNodes == null ? 0 : selectedNodes.size();
        if (selectedNodesNum > 0) {
            if (text == 0) {
                // 有选择为向下，否向上
                resultBinding.ivFilter.setImageResource(R.drawable.home_search_sel_arrow_down);
            } else {
                resultBinding.ivFilter.setImageResource(R.drawable.home_search_sel_arrow_up);
            }
        } else {
            if (text == 0) {
                // 无选择为向下，否向上
                resultBinding.ivFilter.setImageResource(R.drawable.home_search_nosel_arrow_down);
            } else {
                resultBinding.ivFilter.setImageResource(R.drawable.home_search_nosel_arrow_up);
            }
        }
        // No nodes shows the default label, one node shows that node's title highlighted, and two
        // or more switch to the counter view.
        if (selectedNodesNum == 0) {
            resultBinding.tvFilter.setVisibility(View.VISIBLE);
            resultBinding.flTextFilter.setVisibility(View.GONE);
            // 全不选
            resultBinding.tvFilter.setTextColor(Color.parseColor("#FF333333"));
            resultBinding.tvFilter.setText(getString(R.string.home_search_filter_sort_by_type));
        } else if (selectedNodesNum == 1) {
            resultBinding.tvFilter.setVisibility(View.VISIBLE);
            resultBinding.flTextFilter.setVisibility(View.GONE);
            // 单选
            resultBinding.tvFilter.setTextColor(Color.parseColor("#FF0D94FF"));
            resultBinding.tvFilter.setText(((SearchAndCategoryParamBean.Node) selectedNodes.get(0)).title);
        } else {
            // 多选
            resultBinding.tvFilter.setVisibility(View.GONE);
            resultBinding.flTextFilter.setVisibility(View.VISIBLE);
            // Example: three selected nodes pass "3" into the counter string.
            resultBinding.tvNumberFilter.setText(getString(R.string.search_select_number, "" + selectedNodesNum));
        }
    }

    /**
     * 搜索按钮中的类型按钮渲染
     * @return 类型集合
     */
    public final List<TabInfo> createTabList() {
        // Display order differs from id order; the ids are what the request sends as the category.
        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(0, getString(R.string.home_category_comprehensive)));
        tabInfos.add(new TabInfo(1, getString(R.string.home_category_course)));
        tabInfos.add(new TabInfo(2, getString(R.string.home_category_exams)));
        tabInfos.add(new TabInfo(4, getString(R.string.home_category_live)));
        tabInfos.add(new TabInfo(3, getString(R.string.home_category_knowledge)));
        tabInfos.add(new TabInfo(5, getString(R.string.home_category_classes)));
        tabInfos.add(new TabInfo(7, getString(R.string.home_learning_map)));
        tabInfos.add(new TabInfo(8, getString(R.string.home_complex_approve_title)));
        return tabInfos;
    }

    /**
     * Sets text and color together so the label and its highlight always change at once.
     */
    public final void setFilterText(TextView textView, String text, int color) {
        textView.setText(text);
        textView.setTextColor(color);
    }

    /**
     * 重新查询
     *
     * @param selectedNodes 当前选择的筛选条件
     * @param keyword 搜索内容
     * @param tabId 标签Id：全部、课程、考试、直播、知识、班级、学习地图、审批等
     * @param sortType 排序类型：最新、最热、智能
     * @param isRefresh 是否是“第一页”
     * @param isPullRefresh 是否由下拉刷新或上拉加载触发
     */
    public final void requestSearchPage(List selectedNodes, String keyword, int tabId, int sortType, boolean isRefresh,
        boolean isPullRefresh) {
        // Clears focus and hides the keyboard first so the focus listener does not bring back the
        // history panel.
        headBinding.etSearch.clearFocus();
        KeyboardUtil.hideKeyboard(headBinding.etSearch);
        resultBinding.lContent.setVisibility(View.VISIBLE);
        updateMemberFilterVisibility();
        resultBinding.historyContainer.setVisibility(View.GONE);
        resultBinding.stateView.showNormal();
        // With no network the error shows and the method returns before currentPage is changed.
        if (!NetworkUtils.isNetworkConnected()) {
            setResultListVisible(false);
            resultBinding.stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.home_net_error));
            return;
        }
        // A refresh resets paging; a load-more keeps currentPage so the next page is currentPage +
        // 1.
        if (isRefresh) {
            currentPage = 1;
        }
        // Searches started by the refresh layout rely on its header or footer instead of the full
        // loading view.
        if (!isPullRefresh) {
            resultBinding.stateView.showLoading();
        }
        SearchAndCategoryParamBean searchParamBean = new SearchAndCategoryParamBean();
        searchParamBean.keyword = keyword;
        // The category is the tab id as a string in a one-element list.
        searchParamBean.category = Collections.singletonList(String.valueOf(tabId));
        searchParamBean.currPage = isRefresh ?
        //当是第一页时，currPage传1，否则传递下一页页数
                currentPage : (currentPage + 1);
        searchParamBean.pageSize = pageSize;
        searchParamBean.type = "mobile";
        searchParamBean.sort = sortType;
        // "0", "2" and "1" go in member; any other value is a package id and goes in packageId,
        // leaving member unset.
        String valueCode = currentFilterType.getValue();
        //"0："全部;"2"：免费使用;"1"：会员可用;
        List costCode = Arrays.asList("0", "2", "1");
        if (costCode.contains(valueCode)) {
            searchParamBean.member = currentFilterType.getValue();
        } else {
            searchParamBean.packageId = valueCode;
        }
        // Nodes are sent only when some are selected.
        if (selectedNodes != null && !selectedNodes.isEmpty()) {
            searchParamBean.nodes = selectedNodes;
        }
        searchParamBean.tenantId = SchoolManager.getInstance().getSchoolId();
        // The observer gets isRefresh so it knows whether to replace or append, and the
        // subscription ends with DESTROY.
        mainViewModel.searchWithParams(searchParamBean, bindUntilEvent(ActivityEvent.DESTROY),
            new MyBaseObserver(isRefresh));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Page tracking starts before any views are built.
        super.onCreate(savedInstanceState);
        //日志埋点
        UemUtil.beginObjectTrack(this);
        //页面PV action
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010402Page.first, this.getClass().getSimpleName());
        // resultBinding, headBinding and popBinding must exist before readIntentExtras, which
        // writes to all of them.
        resultBinding = HomeFilterSearchResultActivityBinding.inflate(LayoutInflater.from(this));
        //头部搜索栏view获取
        headBinding = HomeHeadSearchBinding.bind(resultBinding.titleBar.getCenterCustomView());
        //筛选pop布局获取
        popBinding = HomeFilterPopViewBinding.bind(View.inflate(this, R.layout.home_filter_pop_view, null));
        // The following init calls each assume the views bound above.
        setContentView(resultBinding.getRoot());
        // Reads extras and may search at once, before the list, popups and navigator are set up
        // below.
        readIntentExtras();
        initHistoryFragment();
        initSearchBar();
        //初始化排序pop
        initSortPopup();
        //会员权益筛选pop初始化
        initFilterDropdown();
        //webview筛选pop初始化
        initFilterClick();
        initWidthAdjust();
        // Creates the adapter and the refresh listeners that feed paging.
        initResultList();

        initObservers();
        // Runs last, after the adapter exists, because tab clicks call searchAdapter.
        initNavigator();
    }

    public final void initObservers() {
        // The manager is created here and released in onDestroy.
        webDialogManager = new KltWebDialogManager(false);

        // Feedback results arrive here after submitFeedback.
        getViewModel(SuggestionsViewModel.class).uploadResult.observe(this,
            isSuccess -> onFeedbackSubmitted(isSuccess));
        resultBinding.layoutSearchFeedbackYes.setOnClickListener(v -> onFeedbackYes(v));
        resultBinding.layoutSearchFeedbackNo.setOnClickListener(v -> onFeedbackNo(v));

        // Every scroll event rechecks the feedback bar, which depends on the last visible
        // position.
        resultBinding.homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                refreshTitleVisibility();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web dialog created through webDialogManager.
        webDialogManager.releaseWebDialog();
    }

    @Override
    public void onPause() {
        // Ends the page tracking started in onCreate.
        super.onPause();
        //日志埋点
        UemUtil.endObjectTrack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 日志埋点
        UemUtil.recordObjectEvent(this);
        // 日志埋点，当进入”搜索页“时上报
        UemUtil.recordContextEvent(this, "");
        // When isMobileEnabled is false the license comes from the server; otherwise the cached
        // SchoolManager value is used. This runs on every resume, and vipLoaded blocks repeated
        // package loads.
        if (!Environment.isMobileEnabled()) {
            loadSchoolMemberLicense(SchoolManager.getInstance().getSchoolId());
        } else {
            applyMemberLicense(SchoolManager.getInstance().getMemberLicense());
        }
    }

    @Override
    public void initView() {
        // 会员卡片及标签加载
        searchViewModel = new SearchViewModel();
        // Package results go through onVipPackagesLoaded, which may also run the deferred benefit
        // search.
        searchViewModel.vipData.observe(this, this::onVipPackagesLoaded);
        mainViewModel = new MainViewModel();
        // 智能排序开关监听
        mainViewModel.overseasBulletinFlag.observe(this, this::onIntelligentToggled);
        mainViewModel.loadOverseasBulletinFlag();
        // The AI entry's visibility is set once the model status callback returns.
        KltAiHelper.requestAiModelStatus(this::updateAiEntry);
    }

    public final void initSearchBar() {
        // AI入口
        headBinding.ivXiaozhi.setOnClickListener(v -> onSearchClick(v));
        // 设置初始搜索关键词
        headBinding.etSearch.setText(TextUtils.isEmpty(keyword) ? "" : keyword);
        // 取消
        headBinding.tvCancel.setOnClickListener(v -> onBackClick(v));
        // 清空
        headBinding.ivClean.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        // The initial text is set before the TextWatcher is attached, so it does not switch the
        // page to suggestions.
        headBinding.ivClean.setOnClickListener(v -> onClearClick(v));
        // 监听输入框变化
        headBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every change, including setText calls from history, clear and editor actions,
            // updates keyword, the clear icon and the suggestion panel.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 更新搜索关键词，空值时处理异常
                setKeyword(s == null ? "" : s.toString());
                // 根据输入内容控制清除按钮的显示
                headBinding.ivClean.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                // 显示推荐选中
                showSuggestions(keyword);
            }

            // No work is needed after the change; onTextChanged already handles it.
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 监听焦点改变
        headBinding.etSearch.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChange(v, hasFocus));
        // 监听键盘事件
        headBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId,
                event));
        // 自动触发搜索（若有输入）
        if (Environment.isMobileEnabled() && !TextUtils.isEmpty(keyword)) {
            // When isMobileEnabled is true and a keyword arrived in the intent, a page-1 search
            // starts here.
            searchWithParams(selectedNodes, keyword, selectedTab, sortType, true);
        }
    }
}
