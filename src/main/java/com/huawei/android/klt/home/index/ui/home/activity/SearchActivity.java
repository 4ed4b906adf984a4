/*
 * Runs the search page: a search bar with history, hot-search and hint lists, category tabs, a
 * sort popup, a filter popup and a paged result list backed by SearchViewModel. Typing updates
 * keyword and fetches hints. Submitting from the keyboard, tapping a tag or hint, changing tab or
 * picking a sort all go through search(), which resets paging, snapshots the keyword and requests
 * page 1. Results, view state, load-more state, history and hints come back through LiveData
 * observers registered in initViewModel. onCreate's call order matters, since initViews creates
 * searchBarBinding and resultAdapter that later steps use.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.PopupWindowHelper;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.ActivitySearchBinding;
import com.huawei.android.klt.home.databinding.PopupFilterBinding;
import com.huawei.android.klt.home.databinding.PopupSortBinding;
import com.huawei.android.klt.home.databinding.SearchBarBinding;
import com.huawei.android.klt.home.index.adapter.HotSearchAdapter;
import com.huawei.android.klt.home.index.adapter.SearchFilterAdapter;
import com.huawei.android.klt.home.index.adapter.SearchHintAdapter;
import com.huawei.android.klt.home.index.adapter.SearchHistoryAdapter;
import com.huawei.android.klt.home.index.adapter.SearchResultAdapter;
import com.huawei.android.klt.home.index.adapter.SearchSortAdapter;
import com.huawei.android.klt.home.index.viewmodel.SearchViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.home.data.bean.SearchHintBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * 搜索、综合筛选、排序、标签布局等
 */
public class SearchActivity extends BaseMvvmActivity {
    // 视图绑定
    public ActivitySearchBinding binding;
    /**
     * Bound to the title bar's center custom view in initViews; initSearchBar and searchKeyword
     * need it set first.
     */
    public SearchBarBinding searchBarBinding;

    // viewModel
    public SearchViewModel viewModel;

    // 适配器
    // 热搜和历史记录
    public SearchHistoryAdapter historyAdapter;
    public HotSearchAdapter hotAdapter;
    // 联想提示
    public SearchHintAdapter hintAdapter;

    /**
     * Holds all loaded pages: search() empties it and each result emission appends to it.
     */
    public SearchResultAdapter resultAdapter;

    // 排序类型
    public int sortIndex = 0;
    // 一级分类的类型
    public int category = -1;
    /**
     * Current text of the search input, rewritten on every change by the text watcher; search()
     * copies it into searchedKeyword.
     */
    public String keyword = null;
    // 最近一次提交搜索的关键字，加载更多时沿用
    private String searchedKeyword = null;

    /**
     * Arrow icons swapped on the sort label: up while the sort popup is open, down once it is
     * dismissed.
     */
    public Drawable arrowUpDrawable;
    public Drawable arrowDownDrawable;

    // 筛选弹窗
    public PopupWindow filterPopup;
    // 排序弹窗
    public PopupWindow sortPopup;

    public final void initViews() {
        // 上拉加载更多
        binding.refreshLayout.setEnableRefresh(false);
        // Load more reuses the last submitted keyword rather than the live input, bumps pageNum
        // and uses loadType 2, while search() uses page 1 and loadType 0; e.g. after searching and
        // then typing a new word, scrolling still fetches page 2 of the old query.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.pageNum++;
            viewModel.loadType = 2;
            viewModel.search(category, sortIndex, searchedKeyword);
        });
        // 失败重试
        binding.stateView.setRetryListener(this::search);
        arrowUpDrawable =
            getResources().getDrawable(R.drawable.home_arrow_up);
        arrowDownDrawable =
            getResources().getDrawable(R.drawable.home_arrow_down);
        // 搜索框
        searchBarBinding =
            SearchBarBinding.bind(binding.titleBar.getCenterCustomView());
        // 取消按钮
        searchBarBinding.cancelButton.setOnClickListener(view -> {
            finish();
        });

        initSortPopup();
        // 点击排序弹窗
        binding.sortLabel.setOnClickListener(view -> {
            // Opening the sort popup highlights the label and flips its arrow up; the popup's
            // dismiss listener undoes both.
            PopupWindowHelper.showDropDownFitScreen(sortPopup, binding.sortAnchor);
            binding.sortLabel.setTextColor(ContextCompat.getColor(this, R.color.host_light_color));
            binding.sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                arrowUpDrawable,
                null);
        });

        // Only sortIndex 0 and 1 get a label here; since the field starts at 0, the label begins
        // as latest release.
        if (sortIndex == 0) {
            binding.sortLabel.setText(R.string.latest_release);
        } else if (sortIndex == 1) {
            binding.sortLabel.setText(R.string.popularity_sort);
        }

        VerticalDecoration listDecoration = new VerticalDecoration();
        listDecoration.setDividerInset(DisplayUtils.dp2pxWithContext(this, 12.0F));
        listDecoration.setDividerColor(ContextCompat.getColor(this,
            R.color.host_list_divider_color));
        binding.resultList.addItemDecoration(listDecoration);
        // 结果集合
        resultAdapter = new SearchResultAdapter();
        // Fast repeat taps are dropped before tracking, so a double tap neither logs twice nor
        // opens the item twice; the view model handles opening the tapped result.
        resultAdapter.setOnItemClickListener((adapterb, view, position) -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Tracker.getInstance().trackClick(BuildConfig.trackCode01040209.first, view);
            PortalSearchBean.SearchDataBean searchData =
                (PortalSearchBean.SearchDataBean) adapterb.getData().get(position);
            viewModel.openSearchResult(searchData, this);
        });
        binding.resultList.setAdapter(resultAdapter);

        // 全部分类埋点
        if (binding.categoryTabs.getTabCount() > 0) {
            // Records the first tab as an all-category click, only when tabs already exist at this
            // point in onCreate.
            Tracker.getInstance().trackClick(BuildConfig.trackCode01040201.first,
                binding.categoryTabs.getTabAt(0).view);
        }
        // Registered before initCategoryTabs adds tabs, so it also fires when addTab auto-selects
        // the first tab of the empty layout. Tracking goes by position: positions 0 to 5 each have
        // their own code, and any other position falls back to the position 0 code.
        binding.categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 全部分类埋点
                String eventKey = tab.getPosition() == 0 ? BuildConfig.trackCode01040201.first :
                    tab.getPosition() == 1 ? BuildConfig.trackCode01040202.first
                        : tab.getPosition() == 2 ? BuildConfig.trackCode01040203.first
                        : tab.getPosition() == 3 ? BuildConfig.trackCode01040204.first
                            : tab.getPosition() == 4 ? BuildConfig.trackCode01040205.first
                                : tab.getPosition() == 5 ? BuildConfig.trackCode01040206.first
                                    : BuildConfig.trackCode01040201.first;
                Tracker.getInstance().trackClick(eventKey, tab.view);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Stretches the search bar to the full title bar width with no side margins, centered
        // vertically; the cast requires the center view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.titleBar
            .getCenterCustomView()
            .getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // A missing extra gives -1, meaning the caller chose no category.
        category = getIntent().getIntExtra("search_category", -1);
        initViews();
        // Must run while category still holds the intent value, because it loads history and hot
        // searches only for -1.
        initTagViews();
        initSearchBar();
        // 初始化顶部tab分类栏，点击分类后请求数据
        initCategoryTabs();
        // 筛选
        initFilterPopup();
        // 指定了分类时立即搜索，否则默认综合分类
        if (category != -1) {
            // With a category from the caller, the search runs at once; keyword is still null at
            // this point.
            search();
        } else {
            // Otherwise category becomes 0, the comprehensive tab's tag, so later searches and
            // load more send 0 rather than -1.
            category = 0;
        }

        Tracker.getInstance().trackView(BuildConfig.trackCode010402Page.first,
            SearchActivity.class.getSimpleName(), null);
    }

    public final void initSearchBar() {
        // Clearing goes through the text watcher below, which sees an empty string and brings back
        // the history panel.
        searchBarBinding.clearButton.setOnClickListener(v -> {
            searchBarBinding.searchInput.setText("");
        });

        // 内容改变时，获取搜索提示
        searchBarBinding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change rewrites keyword and toggles between the history panel for empty
                // input and the hint list for non-empty input; non-empty input requests hints on
                // every keystroke, while empty input clears the hints and hides the clear button.
                keyword = s == null ? "" : s.toString();
                // 关键字为空时显示历史和热搜，否则显示联想词
                binding.historyPanel.container.setVisibility(TextUtils.isEmpty(keyword) ? View.VISIBLE : View
                    .GONE);
                binding.hintList.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE :
                    View.VISIBLE);

                if (!TextUtils.isEmpty(keyword)) {
                    viewModel.loadHints(keyword);
                    searchBarBinding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    hintAdapter.setList(new ArrayList<>());
                    searchBarBinding.clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 获取焦点时，内容为空显示热搜热点，内容不为空显示联想词
        searchBarBinding.searchInput.setOnFocusChangeListener((view, focused) -> {
            // On focus the same empty or non-empty rule is applied again; e.g. after search() has
            // hidden both lists, tapping a box that holds text shows the hint list again.
            if (focused) {
                // 关键字为空时显示历史和热搜
                binding.historyPanel.container.setVisibility(
                    TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
                // 有联想词，输入内容不能为空
                binding.hintList.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE :
                    View.VISIBLE);
            }
        });

        // Returns true for every editor action, so the IME event is always consumed, but only the
        // search action calls search().
        searchBarBinding.searchInput.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return true;
        });
    }

    public final void initTagViews() {
        // 历史记录流式布局
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.historyPanel.historyList.setLayoutManager(layoutManager);
        historyAdapter = new SearchHistoryAdapter();
        // History and hot items are plain strings; tapping one fills the box and searches it.
        historyAdapter.setOnItemClickListener((adapterb, view, position) -> {
            String name = (String) adapterb.getData().get(position);
            searchKeyword(name);
        });
        binding.historyPanel.historyList.setAdapter(historyAdapter);

        hotAdapter = new HotSearchAdapter();
        hotAdapter.setOnItemClickListener((adapterb, view, position) -> {
            String name = (String) adapterb.getData().get(position);
            searchKeyword(name);
        });
        binding.historyPanel.hotList.setAdapter(hotAdapter);

        hintAdapter = new SearchHintAdapter();
        hintAdapter.setOnItemClickListener((adapterb, view, position) -> {
            // Hint names are parsed as HTML and their plain text is searched; an empty or null
            // name searches an empty string.
            SearchHintBean.DataBean entity =
                (SearchHintBean.DataBean) adapterb.getData().get(position);
            String name = entity.name;
            searchKeyword(TextUtils.isEmpty(name) ? "" : Html.fromHtml(name).toString());
        });
        binding.hintList.setAdapter(hintAdapter);
        // 跳转搜索时没指定，查询历史、热搜等
        if (category == -1) {
            // Only a caller without a category gets history and hot searches up front; otherwise
            // they load after the first results arrive.
            viewModel.loadHistoryAndHot();
        }

        // 清空所有搜索记录
        binding.historyPanel.clearHistory.setOnClickListener(v -> {
            viewModel.clearHistory();
        });
    }

    /**
     * Order matters: setText fires the watcher, which reassigns keyword, requests hints and shows
     * the hint list; the following search() then hides the hint list and the history panel.
     */
    public final void searchKeyword(String content) {
        keyword = content;
        // 搜索指定内容
        searchBarBinding.searchInput.setText(content);
        search();
    }

    public final void initSortPopup() {
        // The sort popup fills the screen, takes focus and closes on outside touches; its blank
        // area also closes it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        sortPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);
        // Runs on every dismissal, whether from an outside touch, the blank area or a sort choice,
        // and restores the label color and down arrow.
        sortPopup.setOnDismissListener(() -> {
            binding.sortLabel.setTextColor(ContextCompat.getColor(this,
                R.color.host_text_color));
            binding.sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                arrowDownDrawable,
                null);
        });

        PopupSortBinding sortBinding = PopupSortBinding.bind(contentView);
        // 点击空白部分关闭弹窗
        sortBinding.blankArea.setOnClickListener(view -> dismissSortPopup());

        SearchSortAdapter sortAdapter = new SearchSortAdapter();
        sortAdapter.setOnItemClickListener((oadapter, view, position) -> {
            Tracker.getInstance().trackClick(BuildConfig.trackCode01040207.first, view);
            // The tapped position becomes sortIndex directly, so the order of search_sort_list
            // defines the sort values sent to search; e.g. the second entry gives 1.
            sortIndex = position;
            // 记录选中的状态
            ((SearchSortAdapter) oadapter).selectedPosition = position;
            // selectedPosition is set before notifyDataSetChanged so the rebound rows show the new
            // choice.
            oadapter.notifyDataSetChanged();
            // 关闭弹窗
            dismissSortPopup();
            // The label takes the chosen entry's text, then a fresh search runs from page 1.
            binding.sortLabel.setText((String) oadapter.getData().get(position));
            search();
        });
        sortAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.search_sort_list)));
        sortBinding.sortList.setAdapter(sortAdapter);
    }

    public final void initCategoryTabs() {
        TabLayout tabView = binding.categoryTabs;
        TabLayout.Tab tab;
        tab = tabView.newTab();
        tab.setText(getString(R.string.home_category_comprehensive));
        tab.setTag(0);
        tabView.addTab(tab);

        tab = tabView.newTab();
        tab.setText(getString(R.string.home_category_course));
        tab.setTag(1);
        tabView.addTab(tab);

        tab = tabView.newTab();
        tab.setText(getString(R.string.home_category_exams));
        tab.setTag(2);
        tabView.addTab(tab);

        tab = tabView.newTab();
        tab.setText(getString(R.string.home_category_live));
        // Tags are category values, not positions: the live tab sits at position 3 with tag 4, and
        // the knowledge tab at position 4 with tag 3.
        tab.setTag(4);
        tabView.addTab(tab);

        tab = tabView.newTab();
        tab.setText(getString(R.string.home_category_knowledge));
        tab.setTag(3);
        tabView.addTab(tab);

        // Selects the tab whose tag equals the intent category; with -1 nothing matches and the
        // first tab stays selected from addTab. This runs before the search listener below is
        // added, so it starts no search.
        for (int i = 0; i < tabView.getTabCount(); i++) {
            if (category == (int) Objects.requireNonNull(tabView.getTabAt(i)).getTag()) {
                Objects.requireNonNull(tabView.getTabAt(i)).select();
                break;
            }
        }

        tabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change stores the tab's tag as category and restarts the search; e.g. the
                // live tab sends category 4.
                category = (int) tab.getTag();
                search();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public final void initFilterPopup() {
        // 筛选
        binding.filterLabel.setOnClickListener(v -> {
            // The label and the button open the same popup, anchored at filterAnchor.
            PopupWindowHelper.showDropDownFitScreen(filterPopup, binding.filterAnchor);
        });
        binding.filterButton.setOnClickListener(v -> {
            PopupWindowHelper.showDropDownFitScreen(filterPopup, binding.filterAnchor);
        });
        // 获取弹窗内容视图
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_filter, null);
        filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setAnimationStyle(R.style.AnimationRightFade);
        //设置点击非PopupWindow区域，PopupWindow会消失；如果不设置，是不会消失的
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(true);

        PopupFilterBinding filterBinding = PopupFilterBinding.bind(contentView);
        // mutate gives this view its own background state, so the color and 1 px stroke set here
        // do not change other views that share the drawable.
        GradientDrawable grad = (GradientDrawable) filterBinding.filterPanel.getBackground().mutate();
        grad.setColor(getResources().getColor(R.color.host_light_color));
        grad.setStroke(1, getResources().getColor(R.color.host_transparent));

        // 点击弹窗自身，不关闭
        filterBinding.filterPanel.setOnClickListener(view -> {
            // 设置事件消耗，上浮
        });

        filterBinding.filterHeader.setOnClickListener(view -> {
            // 设置事件消耗，上浮
        });

        // 点击弹窗关闭
        filterBinding.blankArea.setOnClickListener(view -> dismissFilterPopup());

        // 列表分割线
        VerticalDecoration listDecoration = new VerticalDecoration();
        listDecoration.setDividerColor(ContextCompat.getColor(this,
            R.color.host_list_divider_color));
        filterBinding.filterList.addItemDecoration(listDecoration);

        SearchFilterAdapter filterAdapter = new SearchFilterAdapter();
        filterBinding.filterList.setAdapter(filterAdapter);

    }

    /**
     * Starts over from page 1. The adapter is cleared because the results observer appends, and
     * keyword is copied so later load-more calls keep this query.
     */
    public final void search() {
        viewModel.onSearchStart(this);
        viewModel.pageNum = 1;
        viewModel.loadType = 0;
        resultAdapter.setList(new ArrayList<>());
        searchedKeyword = keyword;
        viewModel.search(category, sortIndex, searchedKeyword);
        binding.historyPanel.container.setVisibility(View.GONE);
        binding.hintList.setVisibility(View.GONE);
        binding.scrollView.fullScroll(View.FOCUS_UP);
        // Scrolls to the top and ends any running load-more animation at once; load more then
        // stays off until enableLoadMore or loadMoreFinished turns it on.
        binding.refreshLayout.finishLoadMore(0);
        // 默认禁用上拉加载更多
        binding.refreshLayout.setEnableLoadMore(false);
    }

    public final void dismissFilterPopup() {
        // Does nothing when the popup is null or not showing, so any click may call it.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    public final void dismissSortPopup() {
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SearchViewModel.class);
        // init runs before any observer is registered.
        viewModel.init();
        // 搜索结果列表的页面状态
        viewModel.viewState.observe(this, state -> {
            // ERROR shows the server-error state with the service-error text; any other unlisted
            // value leaves the view as it is.
            switch (state) {
                case NORMAL:
                    binding.stateView.showNormal();
                    break;
                case LOADING:
                    binding.stateView.showLoading();
                    break;
                case ERROR:
                    binding.stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR,
                        getString(R.string.home_service_error));
                    break;
                case EMPTY:
                    binding.stateView.showEmpty();
                    break;
                default:
            }
        });
        // 上拉加载更多，下拉刷新事件
        viewModel.enableLoadMore.observe(this, enableLoadMore -> binding.refreshLayout.setEnableLoadMore(enableLoadMore));
        // Always stops the load-more animation but only turns load more on when true; false leaves
        // the current setting.
        viewModel.loadMoreFinished.observe(this, isOpen -> {
            binding.refreshLayout.finishLoadMore();
            if (isOpen) {
                binding.refreshLayout.setEnableLoadMore(true);
            }
        });
        // 搜索结果列表
        observeResults();
        // 历史、热搜
        observeHistory();
    }

    public final void observeResults() {
        // Each emission appends its page, so page 1 relies on search() having cleared the adapter;
        // the empty check counts every loaded page, so an empty later page keeps earlier results
        // shown.
        viewModel.searchResult.observe(this, searchResult -> {
            // 结果集合
            resultAdapter.addData(searchResult.data.data);
            // 无数据时显示空视图
            if (resultAdapter.getData().size() == 0) {
                binding.stateView.showEmpty();
            } else {
                binding.stateView.showNormal();
            }

            // 延迟刷新历史和热搜
            new Handler().postDelayed(() -> {
                // History and hot searches are reloaded 800 ms after each result, on a Handler for
                // the current thread's looper.
                viewModel.loadHistoryAndHot();
            }, 800L);
        });
    }

    public final void observeHistory() {
        viewModel.historyData.observe(this, data -> {
            // A null payload hides the panel content and empties both lists; otherwise each
            // section is shown only when its list is non-empty.
            if (data.data != null) {
                binding.historyPanel.content.setVisibility(View.VISIBLE);
                binding.historyPanel.historyLayout.setVisibility(
                    data.data.getHistory().size() > 0 ? View.VISIBLE : View.GONE);
                binding.historyPanel.hotLayout.setVisibility(
                    data.data.getHotSearch().size() > 0
                        ? View.VISIBLE
                        : View.GONE);

                historyAdapter.setList(data.data.getHistory());
                hotAdapter.setList(data.data.getHotSearch());
            } else {
                binding.historyPanel.content.setVisibility(View.GONE);
                historyAdapter.setList(new ArrayList<>());
                hotAdapter.setList(new ArrayList<>());
            }
        });

        // A clear result only hides the history section; the history adapter keeps its items until
        // the next history load.
        viewModel.clearHistoryResult.observe(this, data -> {
            // 清空历史记录成功
            binding.historyPanel.historyLayout.setVisibility(View.GONE);
        });

        viewModel.hintData.observe(this, hintBean -> {
            // Each emission replaces the hint list, even while the list is hidden after a search.
            hintAdapter.setList(hintBean.getData());
            hintAdapter.resetLastType();
        });
    }

    @Override
    public void onDestroy() {
        // The view model is released before the base class's own teardown.
        viewModel.release();
        super.onDestroy();

    }
}
