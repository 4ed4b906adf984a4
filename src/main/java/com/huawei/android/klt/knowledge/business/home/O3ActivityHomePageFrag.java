/*
 * Shows a filterable, paged list of activities. A shared view model loads pages through
 * loadActivityList and publishes them to activityList, and showResult renders each one into the
 * adapter and the state view. Four menu controls edit one shared queryParams object:
 * categorization, level-1 and level-2 category, status and option flag. Every filter change
 * reloads from the first page, and refresh, retry and load-more reuse the same object, so paging
 * keeps the active filters. Each menu view is marked selected while its picker is open; the
 * dismiss handler clears that mark and rewrites the title from the current filter state. A
 * calendar icon opens a web page for the school and the chosen top-level category.
 */
package com.huawei.android.klt.knowledge.business.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.compre.knowledgehelper.IHomePage;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.catalog.ActivitySelectCategoryDialog;
import com.huawei.android.klt.knowledge.business.home.adapter.O3ActivityListAdapter;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeO3Model;
import com.huawei.android.klt.knowledge.commondata.bean.KLTO3ActivityCategoryListData;
import com.huawei.android.klt.knowledge.commondata.bean.O3ActivityListBean;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFragmentO3ActivityBinding;
import com.huawei.android.klt.knowledge.widget.O3FilterPopWindow;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 活动
 *
 */
public class O3ActivityHomePageFrag extends KBaseFragment implements IHomePage {
    KnowledgeFragmentO3ActivityBinding binding;

    O3ActivityListAdapter adapter;

    KnowledgeO3Model model;


    private final O3FilterPopWindow<O3ActivityListBean.CATEGORY_TYPE> categoryFilter = new O3FilterPopWindow<>();

    private final O3FilterPopWindow<O3ActivityListBean.STATUS_TYPE> statusFilter = new O3FilterPopWindow<>();

    private final O3FilterPopWindow<O3ActivityListBean.OPTION_TYPE> typeFilter = new O3FilterPopWindow<>();

    /**
     * One mutable query object passed to every load call. The filter callbacks write into it, so a
     * later refresh or load-more keeps whatever filters are set at that moment.
     */
    private final O3ActivityListBean.QueryParams queryParams = new O3ActivityListBean.QueryParams();

    /**
     * Category picked in the dialog, or null when none has been picked. getCategoryId and
     * getSubCategoryId derive both query levels from it.
     */
    private KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel selectedCategory;

    public O3ActivityHomePageFrag() {
    }

    /**
     * Set when a view event is tracked. A hide hint with no earlier show sends no exit event,
     * while each show hint sends its own view event.
     */
    private boolean tracked = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tracked = true;
            Tracker.getInstance().trackView("08010416", "O3ActivityHomePageFrag", null);
        } else {
            if (tracked) {
                tracked = false;
                Tracker.getInstance().trackViewExit("08010416", "O3ActivityHomePageFrag", null, null);
            }
        }
    }

    public static O3ActivityHomePageFrag newInstance() {
        Bundle bundle = new Bundle();
        O3ActivityHomePageFrag frag = new O3ActivityHomePageFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void initViewModel() {
        if (model == null) {
            model = getViewModel(KnowledgeO3Model.class);
        }
        // Every page the model publishes goes through showResult, whether it came from the first
        // load, a refresh, a retry, load-more or a filter change.
        model.activityList.observe(this, this::showResult);
    }

    @Override
    public void initData() {
        // The full loading view appears only here and in retryLoad. Pull-to-refresh and load-more
        // show only the refresh layout's own header and footer.
        binding.simpleStateView.showLoading();
        model.loadActivityList(queryParams, true);
    }

    @Override
    public void initView() {
        // Refresh and retry pass true and load-more passes false. showResult then asks
        // model.isFirstPage() whether to replace the list or append to it.
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.simpleStateView.setRetryListener(this::retryLoad);
    }

    @Override
    public void createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = KnowledgeFragmentO3ActivityBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());

        adapter = new O3ActivityListAdapter();
        binding.dataRecyclerView.setAdapter(adapter);
        binding.dataRecyclerView.setWindowListen(getActivity());

        KltLoadingFooter footer = new KltLoadingFooter(getContext());
        footer.setPadding(
            footer.getPaddingLeft(),
            footer.getPaddingTop(),
            footer.getPaddingRight(),
            footer.getPaddingBottom() + DisplayUtils.dp2pxInt(66.0F)
        );
        binding.smartRefreshLayout.setRefreshFooter(footer);

        // "#00000000" is a fully transparent ARGB color, so the state view's container does not
        // paint over the page background.
        binding.simpleStateView.setContainerColor("#00000000");

        // Menu and list padding are recomputed by applyBreakpointPadding through the breakpoint
        // system rather than being fixed in the layout.
        KltBreakpointSystem.bindViewCall(binding.layoutMenu, this::applyBreakpointPadding, true);


        // Each menu title is filled from queryParams before its click listener is attached, so the
        // menus show the current filter labels on first display.
        updateCategorizationText();
        binding.menuType.setOnClickListener(this::showCategorizationFilter);

        updateCategoryText();
        binding.menuCategory.setOnClickListener(this::showCategoryDialog);


        updateStatusText();
        binding.menuStatus.setOnClickListener(this::showStatusFilter);

        updateTypeText();
        binding.menuOptions.setOnClickListener(this::showTypeFilter);

        binding.calendarIcon.setOnClickListener(this::openCalendar);
    }

    private void retryLoad() {
        binding.simpleStateView.showLoading();
        model.loadActivityList(queryParams, true);
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        model.loadActivityList(queryParams, true);
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        model.loadActivityList(queryParams, false);
    }

    @Override
    public void onHeaderClicked(View v) {

    }

    @Override
    public void setHeaderVisible(boolean visible) {

    }

    @Override
    public void onPageRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the mobile environment flag is on, the top header is hidden on each resume; nothing
        // in this class makes it visible again.
        if (Environment.isMobileEnabled()) {
            binding.topHead.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * The menu gets the breakpoint margin on its left and right sides. The list gets only a top
     * padding equal to the gutter, so its content starts one gutter below the menu.
     */
    private void applyBreakpointPadding() {
        int margin = KltBreakpointUtil.getMarginPx();
        binding.layoutMenu.setPadding(
            margin,
            0, margin, 0
        );
        binding.smartRefreshLayout.setPadding(
            0, KltBreakpointUtil.getGutterPx(), 0, 0
        );
    }

    /**
     * Data counts as valid only when data, data.data and data.data.records are all non-null.
     * Anything else hides the list and sends codes 6 and then 2 to the state view.
     */
    private void showResult(@Nullable O3ActivityListBean data) {
        if (data != null && data.data != null && data.data.records != null) {
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            // Ends any running refresh or load-more and clears the no-more-data flag before the
            // new state codes are applied. This keeps an earlier end-of-list state from carrying
            // over.
            resetListState();
            List<O3ActivityListBean.O3ActivityItemBean> records = data.data.records;
            // Example: a filter change loads page one with 3 records, and setList shows exactly
            // those 3. A following load-more that returns 2 records appends them, giving 5 in
            // total.
            if (model.isFirstPage()) {
                adapter.setList(records);
            } else {
                adapter.addData(records);
            }
            // This check uses adapter.getData(), but the next branch looks only at this page's records.
            // A later page with no records therefore takes the non-empty branch with code 7.
            if (adapter.getData().isEmpty()) {
                StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 7);
                StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 3);
            } else {
                StateHelper.showStateAndRefresh(
                    binding.simpleStateView, binding.smartRefreshLayout,
                    records.isEmpty() ? 7 : 5);
                StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 1);
            }
        } else {
            binding.smartRefreshLayout.setVisibility(View.GONE);
            StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 6);
            StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 2);
        }
    }

    /**
     * finishLoadMore(0, true, false) ends load-more at once as a success without marking the list
     * as having no more data. setNoMoreData(false) then re-enables load-more.
     */
    private void resetListState() {
        binding.smartRefreshLayout.finishLoadMore();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore(0, true, false);
        binding.smartRefreshLayout.setNoMoreData(false);
    }


    /**
     * Example: with a level-2 category whose parent id is P, categoryLevel1 in the URL is P; with
     * no category picked it is empty. The school id is read from SchoolManager at click time, and
     * the path is appended to Environment.getServerUrl().
     */
    private void openCalendar(View view) {
        String categoryId = getCategoryId();
        String param = String.format("/ih5-discuss/calendar.html?schoolId=%s&categoryLevel1=%s", SchoolManager.getInstance().getSchoolId(), categoryId);
        String url = Environment.getServerUrl() + param;
        KltWebUtils.WebStartBuilder builder = new KltWebUtils.WebStartBuilder().setUrl(url);
        KltWebUtils.startWebViewActivity(view.getContext(), builder);
    }

    /**
     * Runs whenever the category dialog closes. It un-highlights the menu view and syncs the title
     * with selectedCategory.
     */
    private void onCategoryDialogDismiss(View view, DialogInterface dialogInterface) {
        view.setSelected(false);
        updateCategoryText();
    }

    /**
     * A category counts as chosen only if it is non-null and has a non-empty id. Otherwise the
     * title falls back to the generic classified label and is not highlighted.
     */
    private void updateCategoryText() {
        if (selectedCategory != null && !TextUtils.isEmpty(selectedCategory.categoryId)) {
            binding.menuCategoryTitle.setText(selectedCategory.categoryName);
            binding.menuCategoryTitle.setSelected(true);
        } else {
            binding.menuCategoryTitle.setText(R.string.knowledge_classifieds);
            binding.menuCategoryTitle.setSelected(false);
        }
    }

    /**
     * The parameter shadows the model field, which is why the load goes through this.model. Both
     * levels are recomputed from the new pick, so choosing a level-1 category resets
     * categoryLevel2 to an empty string.
     */
    private void onCategorySelected(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model) {
        selectedCategory = model;
        String categoryId = getCategoryId();
        String subCategoryId = getSubCategoryId();
        queryParams.categoryLevel1 = categoryId;
        queryParams.categoryLevel2 = subCategoryId;
        this.model.loadActivityList(queryParams, true);
    }

    /**
     * The listeners and the current pick are set before show, so the dialog opens with the
     * existing choice marked. Picking a category reloads at once, but the title only changes on
     * dismiss.
     */
    private void showCategoryDialog(View v) {
        v.setSelected(true);
        ActivitySelectCategoryDialog dialog = new ActivitySelectCategoryDialog(getContext());
        dialog.setOnDismissListener(p -> onCategoryDialogDismiss(v, p));
        dialog.setOnSelectListener(this::onCategorySelected);
        dialog.setSelectedModel(selectedCategory);
        dialog.show();
    }

    /**
     * Stores the option's key as categoryFlag and reloads from the first page. The menu title is
     * updated only when the popup is dismissed.
     */
    private void onCategoryFlagSelected(O3ActivityListBean.OPTION_TYPE type) {
        queryParams.categoryFlag = type.key;
        model.loadActivityList(queryParams, true);
    }

    private void onCategoryPopDismiss(View v) {
        v.setSelected(false);
        updateTypeText();
    }

    /**
     * If findType matches no option for the current flag, the labelled block exits early and the
     * title keeps its previous text and selected state. An option with an empty key leaves the
     * title unhighlighted.
     */
    private void updateTypeText() {
        objectLabel:
        {
            O3ActivityListBean.OPTION_TYPE type = O3ActivityListBean.OPTION_TYPE.findType(queryParams.categoryFlag);
            if (type == null) {
                break objectLabel;
            }
            binding.menuOptionsTitle.setText(type.menuTitle);
            binding.menuOptionsTitle.setSelected(!TextUtils.isEmpty(type.key));
        }
    }

    /**
     * Offers every OPTION_TYPE value and preselects the one matching the current categoryFlag, or
     * null when none matches.
     */
    private void showTypeFilter(View v) {
        v.setSelected(true);
        typeFilter.show(getContext(),
            v, Arrays.asList(O3ActivityListBean.OPTION_TYPE.values()),
            O3ActivityListBean.OPTION_TYPE.findType(queryParams.categoryFlag),
            this::onCategoryFlagSelected,
            () -> onCategoryPopDismiss(v)
        );
    }

    /**
     * Stores the status key and reloads from page one; the status title waits for the popup's
     * dismiss.
     */
    private void onStatusSelected(O3ActivityListBean.STATUS_TYPE type) {
        queryParams.status = type.key;
        model.loadActivityList(queryParams, true);
    }

    private void onStatusPopDismiss(View v) {
        v.setSelected(false);
        updateStatusText();
    }

    /**
     * Applies the same no-match and empty-key rules as updateTypeText, this time to the status
     * title.
     */
    private void updateStatusText() {
        objectLabel:
        {
            O3ActivityListBean.STATUS_TYPE type = O3ActivityListBean.STATUS_TYPE.findType(queryParams.status);
            if (type == null) {
                break objectLabel;
            }
            binding.menuStatusTitle.setText(type.menuTitle);
            binding.menuStatusTitle.setSelected(!TextUtils.isEmpty(type.key));
        }
    }

    private void showStatusFilter(View v) {
        v.setSelected(true);
        statusFilter.show(getContext(),
            v,
            Arrays.asList(O3ActivityListBean.STATUS_TYPE.values()),
            O3ActivityListBean.STATUS_TYPE.findType(queryParams.status),
            this::onStatusSelected,
            () -> onStatusPopDismiss(v)
        );
    }

    /**
     * Writes the chosen key to queryParams.categorization and reloads from page one.
     */
    private void onCategorizationSelected(O3ActivityListBean.CATEGORY_TYPE type) {
        queryParams.categorization = type.key;
        model.loadActivityList(queryParams, true);
    }

    private void onCategorizationPopDismiss(View v) {
        v.setSelected(false);
        updateCategorizationText();
    }

    /**
     * Reads the option's title field rather than menuTitle. A failed lookup leaves the title
     * unchanged.
     */
    private void updateCategorizationText() {
        objectLabel:
        {
            O3ActivityListBean.CATEGORY_TYPE type = O3ActivityListBean.CATEGORY_TYPE.findType(queryParams.categorization);
            if (type == null) {
                break objectLabel;
            }
            binding.menuTypeTitle.setText(type.title);
            binding.menuTypeTitle.setSelected(!TextUtils.isEmpty(type.key));
        }
    }

    private void showCategorizationFilter(View v) {
        v.setSelected(true);
        categoryFilter.show(getContext(),
            v,
            Arrays.asList(O3ActivityListBean.CATEGORY_TYPE.values()),
            O3ActivityListBean.CATEGORY_TYPE.findType(queryParams.categorization),
            this::onCategorizationSelected,
            () -> onCategorizationPopDismiss(v)
        );
    }

    /**
     * Returns the item's own id when its level is "1", and otherwise its parent's id. Example:
     * item C at level "2" under parent P gives P. No pick, or a non-level-1 item without a parent,
     * gives "", and a null id also becomes "".
     */
    private String getCategoryId() {
        String result = "";
        if (selectedCategory != null) {
            if (TextUtils.equals(selectedCategory.level, "1")) {
                result = selectedCategory.categoryId;
            } else {
                if (selectedCategory.parent != null) {
                    result = selectedCategory.parent.categoryId;
                }
            }
        }
        return result == null ? "" : result;
    }

    /**
     * Returns the picked item's id only when its level is not "1". A level-1 item or no pick gives
     * "", and a null id is also mapped to "".
     */
    private String getSubCategoryId() {
        String result = "";
        if (selectedCategory != null) {
            if (!TextUtils.equals(selectedCategory.level, "1")) {
                result = selectedCategory.categoryId;
            }
        }
        return result == null ? "" : result;
    }
}
