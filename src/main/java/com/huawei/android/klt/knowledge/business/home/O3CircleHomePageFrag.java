/*
 * Shows a filterable, paged list of circles and lets the user join or leave them. A shared view
 * model loads pages through loadCircleList into circleList, which showResult renders. Join and
 * exit outcomes arrive separately through circleOperateResult; onOperateResult applies them to the
 * adapter and closes any open join dialog. Two menus, query range and time filter, edit one shared
 * queryParams object, and each pick reloads from the first page, while refresh, retry and
 * load-more reuse the same object. Joining first goes through a school membership check and may
 * ask for a reason and an image in a dialog before operateCircle is called.
 */
package com.huawei.android.klt.knowledge.business.home;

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
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.catalog.CircleJoinDialog;
import com.huawei.android.klt.knowledge.business.home.adapter.O3CircleListAdapter;
import com.huawei.android.klt.knowledge.business.home.helper.MemberCheckHelper;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeO3Model;
import com.huawei.android.klt.knowledge.commondata.bean.O3CircleListBean;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFragmentO3CircleBinding;
import com.huawei.android.klt.knowledge.widget.O3FilterPopWindow;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 圈子
 *
 */
public class O3CircleHomePageFrag extends KBaseFragment implements IHomePage {
    KnowledgeFragmentO3CircleBinding binding;
    O3CircleListAdapter adapter;

    KnowledgeO3Model model;

    private final O3FilterPopWindow<O3CircleListBean.QUERY_TYPE> queryTypeFilter = new O3FilterPopWindow<>();
    private final O3FilterPopWindow<O3CircleListBean.FILTER_TYPE> filterTypeFilter = new O3FilterPopWindow<>();

    /**
     * Mutable query passed to every load. The filter callbacks write queryType and filterType into
     * it, so paging keeps the active filters.
     */
    private final O3CircleListBean.QueryParams queryParams = new O3CircleListBean.QueryParams();
    /**
     * The join-request dialog currently open, if any. It is dismissed and cleared when a new one
     * replaces it or when any operation result arrives.
     */
    private CircleJoinDialog joinDialog;

    public O3CircleHomePageFrag() {
    }

    public static O3CircleHomePageFrag newInstance() {
        Bundle bundle = new Bundle();
        O3CircleHomePageFrag frag = new O3CircleHomePageFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void initViewModel() {
        if (model == null) {
            model = getViewModel(KnowledgeO3Model.class);
        }
        model.circleList.observe(this, this::showResult);
        // Results of both joining and leaving arrive here, separately from the list pages.
        model.circleOperateResult.observe(this, this::onOperateResult);
    }

    @Override
    public void initData() {
        binding.simpleStateView.showLoading();
        model.loadCircleList(queryParams, true);
    }

    @Override
    public void initView() {
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.simpleStateView.setRetryListener(this::retryLoad);
    }

    @Override
    public void createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = KnowledgeFragmentO3CircleBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());

        adapter = new O3CircleListAdapter();
        binding.dataRecyclerView.setAdapter(adapter);
        binding.dataRecyclerView.setWindowListen(getActivity());
        // Inside this anonymous listener each parameter named model shadows the view-model field,
        // so the field has to be reached through O3CircleHomePageFrag.this.model.
        adapter.setOnAddOperation(new O3CircleListAdapter.OnAddOperation() {

            @Override
            public void onExit(O3CircleListBean.O3CircleItemBean model) {
                // Leaving passes false with an empty reason and an empty image path.
                O3CircleHomePageFrag.this.model.operateCircle(false, model.circleId, "", "");
            }

            private void joinCircle(O3CircleListBean.O3CircleItemBean model) {
                // The dialog path is taken only when circleEntry is "1" and isOperator is 0; every
                // other circle is joined straight away with an empty reason and image path.
                // Example: circleEntry "1", isOperator 0 and isJoin "0" opens the dialog, while
                // the same circle with isJoin "-2" is joined directly.
                if (TextUtils.equals(model.circleEntry, "1") && model.isOperator == 0) {
                    //并且 isJoin != -2
                    if (!TextUtils.equals(model.isJoin, "-2")) {
                        // A dialog that is still showing is dismissed first, so only one join
                        // dialog is on screen; a new dialog is then always created.
                        if (joinDialog != null) {
                            if (joinDialog.isShowing()) {
                                joinDialog.dismiss();
                                joinDialog = null;
                            }
                        }
                        joinDialog = new CircleJoinDialog(binding.getRoot().getContext());
                        // On confirm, the dialog's reason and image path go to the same join call
                        // that the direct path uses.
                        joinDialog.setOnConfirmListener((reason, imagePath) -> joinCircleWithInput(model, reason, imagePath));
                        joinDialog.show();
                        return;
                    }
                }
                joinCircleWithInput(model, "", "");
            }

            private void joinCircleWithInput(O3CircleListBean.O3CircleItemBean model, String reason, String imagePath) {
                O3CircleHomePageFrag.this.model.operateCircle(
                    true, model.circleId,
                    reason, imagePath);
            }

            @Override
            public void onApply(O3CircleListBean.O3CircleItemBean model) {
                // The join flow is handed to MemberCheckHelper as a callback, together with the
                // join-circle action text; joinCircle runs only when that helper invokes it.
                MemberCheckHelper.checkSchoolAndRun(O3CircleHomePageFrag.this,
                    R.string.host_dialog_join_school_action_join_circle,
                    () -> joinCircle(model));
            }
        });

        KltLoadingFooter footer = new KltLoadingFooter(getContext());
        footer.setPadding(
            footer.getPaddingLeft(),
            footer.getPaddingTop(),
            footer.getPaddingRight(),
            footer.getPaddingBottom() + DisplayUtils.dp2pxInt(66.0F)
        );
        binding.smartRefreshLayout.setRefreshFooter(footer);
        // Fully transparent ARGB color for the state view's container.
        binding.simpleStateView.setContainerColor("#00000000");

        KltBreakpointSystem.bindViewCall(binding.layoutMenu, this::applyBreakpointPadding, true);

        updateQueryTypeText();
        binding.menuRange.setOnClickListener(this::showQueryTypeFilter);

        updateFilterTypeText();
        binding.menuTime.setOnClickListener(this::showFilterTypeFilter);
    }

    /**
     * The menu gets the breakpoint margin on its left and right sides, and the list gets the
     * gutter as its only, top, padding.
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

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        model.loadCircleList(queryParams, true);
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        model.loadCircleList(queryParams, false);
    }

    private void retryLoad() {
        binding.simpleStateView.showLoading();
        model.loadCircleList(queryParams, true);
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
        // With the mobile environment flag set, the top header is hidden on every resume; nothing
        // in this class shows it again.
        if (Environment.isMobileEnabled()) {
            binding.topHead.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Pairs view and exit events, so an exit event is sent only after a matching view event.
     */
    private boolean tracked = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tracked = true;
            Tracker.getInstance().trackView("08010412", "O3CircleHomePageFrag", null);
        } else {
            if (tracked) {
                tracked = false;
                Tracker.getInstance().trackViewExit("08010412", "O3CircleHomePageFrag", null, null);
            }
        }
    }

    /**
     * Only a non-null bean with non-null data and list is rendered; otherwise the list is hidden
     * and codes 6 and then 2 go to the state view. model.isFirstPage() chooses between replacing
     * and appending. Example: a first page of 4 circles followed by a load-more of 4 leaves 8 in
     * the adapter.
     */
    private void showResult(O3CircleListBean data) {
        if (data != null && data.data != null && data.data.list != null) {
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            // Clears any running refresh or load-more and the no-more-data flag before the new
            // state codes are applied.
            resetListState();
            List<O3CircleListBean.O3CircleItemBean> records = data.data.list;
            if (model.isFirstPage()) {
                adapter.setList(records);
            } else {
                adapter.addData(records);
            }
            // This check uses adapter.getData(), but the inner branch looks only at this page's list. An
            // empty later page therefore takes the non-empty branch with code 7.
            if (adapter.getData().isEmpty()) {
                StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 7);
                StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 3);
            } else {
                StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout,
                    records.isEmpty() ? 7 : 5);
                StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 1);
            }
        } else {
            binding.smartRefreshLayout.setVisibility(View.GONE);
            StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 6);
            StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, 2);
        }
    }

    private void resetListState() {
        binding.smartRefreshLayout.finishLoadMore();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore(0, true, false);
        binding.smartRefreshLayout.setNoMoreData(false);
    }

    /**
     * Any result, even a null one, closes a join dialog that is showing. Only a non-null result
     * updates the matching circle's join state in the adapter, using its circleId and operateType.
     */
    private void onOperateResult(KnowledgeO3Model.O3CircleOperateData data) {
        if (joinDialog != null && joinDialog.isShowing()) {
            joinDialog.dismiss();
            joinDialog = null;
        }
        if (data != null) {
            adapter.updateJoinStatus(data.circleId, data.operateType);
        }
    }

    /**
     * Writes the type's queryType value and reloads from page one; the title changes only on
     * dismiss.
     */
    private void onQueryTypeSelected(O3CircleListBean.QUERY_TYPE type) {
        queryParams.queryType = type.queryType;
        model.loadCircleList(queryParams, true);
    }

    private void onQueryTypePopDismiss(View v) {
        v.setSelected(false);
        updateQueryTypeText();
    }

    /**
     * A type that is not found leaves the title untouched. A found title is highlighted for every
     * type except ALL.
     */
    private void updateQueryTypeText() {
        objectLabel:
        {
            O3CircleListBean.QUERY_TYPE type = O3CircleListBean.QUERY_TYPE.findType(queryParams.queryType);
            if (type == null) {
                break objectLabel;
            }
            binding.menuRangeTitle.setText(type.title);
            binding.menuRangeTitle.setSelected(type != O3CircleListBean.QUERY_TYPE.ALL);
        }
    }

    /**
     * Only ALL and SELF are offered, not QUERY_TYPE.values(); the current type is preselected when
     * findType finds it.
     */
    private void showQueryTypeFilter(View v) {
        v.setSelected(true);
        queryTypeFilter.show(getContext(),
            v,
            Arrays.asList(O3CircleListBean.QUERY_TYPE.ALL, O3CircleListBean.QUERY_TYPE.SELF),
            O3CircleListBean.QUERY_TYPE.findType(queryParams.queryType),
            this::onQueryTypeSelected,
            () -> onQueryTypePopDismiss(v)
        );
    }

    /**
     * Writes the type's filterType value and reloads from page one.
     */
    private void onFilterTypeSelected(O3CircleListBean.FILTER_TYPE type) {
        queryParams.filterType = type.filterType;
        model.loadCircleList(queryParams, true);
    }

    private void onFilterPopDismiss(View v) {
        v.setSelected(false);
        updateFilterTypeText();
    }

    /**
     * Unlike the range title, the time title is highlighted whenever findType finds a type,
     * whichever type it is.
     */
    private void updateFilterTypeText() {
        objectLabel:
        {
            O3CircleListBean.FILTER_TYPE type = O3CircleListBean.FILTER_TYPE.findType(queryParams.filterType);
            if (type == null) {
                break objectLabel;
            }
            binding.menuTimeTitle.setText(type.title);
            binding.menuTimeTitle.setSelected(true);
        }
    }

    /**
     * Only UPDATED and CREATED are offered, with the current filterType preselected when findType
     * finds it.
     */
    private void showFilterTypeFilter(View v) {
        v.setSelected(true);
        filterTypeFilter.show(getContext(),
            v,
            Arrays.asList(O3CircleListBean.FILTER_TYPE.UPDATED, O3CircleListBean.FILTER_TYPE.CREATED),
            O3CircleListBean.FILTER_TYPE.findType(queryParams.filterType),
            this::onFilterTypeSelected,
            () -> onFilterPopDismiss(v)
        );
    }
}
