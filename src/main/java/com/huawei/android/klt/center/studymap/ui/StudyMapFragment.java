/*
 * Shows a paged, filterable list of study maps, backed by a MapListViewModel whose LiveData
 * results are routed through observers into list, state and toast handlers. Three dropdown filters
 * (category, status, pattern) turn the chosen option text into studyType, statusFilter and
 * patternFilter, and those values go with every list request. refreshData reloads page 0; it runs
 * on resume, after a filter pick, after a successful delete or join, and on an EventBus refresh
 * action. When the unfiltered list comes back empty, a feedback link replaces the list and a
 * separate request feeds a short recommendation list. An item's menu leads to a confirm dialog
 * that pushes the selected record's id to the view-model.
 */
package com.huawei.android.klt.center.studymap.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.center.ability.adapter.AbilityImproveMenuAdapter;
import com.huawei.android.klt.center.bean.JoinMapResultBean;
import com.huawei.android.klt.center.bean.MapListBean;
import com.huawei.android.klt.center.databinding.CenterStudyMapFragmentBinding;
import com.huawei.android.klt.center.studymap.adapter.LearningMapAdapter;
import com.huawei.android.klt.center.studymap.viewmodel.MapListViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.actionmenu.KltActionDialog;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.popup.ScreenPopupWindow;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习地图fragment
 */
public class StudyMapFragment extends BaseMvvmFragment {
    /**
     * Created lazily in initViewModel; until then refreshData and requestData silently do nothing
     * because they check it for null.
     */
    public MapListViewModel viewModel;
    /**
     * Record whose menu was opened most recently; the delete confirm sends its id, and the delete
     * and join results flip its isJoined flag.
     */
    public MapListBean.DataBean.RecordsBean selectedRecord;
    public CenterStudyMapFragmentBinding binding;
    public LearningMapAdapter adapter;
    /**
     * Both dialogs are built on first use and then reused, so their listeners and menu adapter are
     * set up only once.
     */
    public KltDialog tipDialog;
    public KltActionDialog actionDialog;

    // 是否是刷新
    public boolean isLoadMore = false;

    /**
     * Lets only the very first state update show the full-screen loading view; updateState clears
     * it on that first call, whatever the state is.
     */
    public boolean firstLoad = true;

    /**
     * Page index passed to loadNextPage; this class never increments it, only sets it to 0 after a
     * join and to 1 before the recommendation request.
     */
    public int pageNum = 0;

    /**
     * Position of the current pick in categoryOptions; the default 0 is the "all" entry, and the
     * popup uses it to highlight the current choice.
     */
    public int categoryIndex;
    public final List<String> categoryOptions = new ArrayList<>();

    public int statusIndex;
    public final List<String> statusOptions = new ArrayList<>();

    public int patternIndex;
    /**
     * Null until a status is picked and "" for the "all" entry; handleMapList uses
     * TextUtils.isEmpty, which treats both as "no status filter".
     */
    public String statusFilter;
    public final List<String> patternOptions = new ArrayList<>();

    public String patternFilter;
    /**
     * 2 means no category filter and is both the default and the value for the "all" entry; the
     * other two category entries give 0 and 1.
     */
    public int studyType = 2;
    /**
     * Which dropdown opened the last popup: 0 category, 1 status, 2 pattern; the dismiss and
     * select callbacks use it to pick the update method.
     */
    public int filterType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lives for the fragment rather than its view, so the refresh event is
        // received between onCreate and onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and replaced whenever the view is recreated, so every view
        // access goes through the current binding.
        binding = CenterStudyMapFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Options are filled before the listeners can open a popup over them, and the adapter is
        // attached to the freshly inflated list view.
        initFilterOptions();
        initListeners();
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 0 with the current filters, replacing the
        // list contents.
        refreshData();
    }

    /**
     * The lists are cleared first so a recreated view does not duplicate entries. Index 0 of each
     * list is its "no filter" entry, and the update methods match the chosen string against these
     * same resources, so a new option needs a matching branch there.
     */
    private void initFilterOptions() {
        categoryOptions.clear();
        statusOptions.clear();
        patternOptions.clear();
        categoryOptions.add(getString(com.huawei.android.klt.center.R.string.center_map_screening_all));
        categoryOptions.add(getString(com.huawei.android.klt.center.R.string.center_study_map_point_to));
        categoryOptions.add(getString(com.huawei.android.klt.center.R.string.center_study_map_main_study));

        statusOptions.add(getString(com.huawei.android.klt.center.R.string.center_map_screening_status));
        statusOptions.add(getString(com.huawei.android.klt.center.R.string.center_tab_processing));
        statusOptions.add(getString(com.huawei.android.klt.center.R.string.center_tab_passed));
        statusOptions.add(getString(com.huawei.android.klt.center.R.string.center_study_map_expire));

        patternOptions.add(getString(com.huawei.android.klt.center.R.string.center_map_screening_pattern));
        patternOptions.add(getString(com.huawei.android.klt.center.R.string.center_map_type1));
        patternOptions.add(getString(com.huawei.android.klt.center.R.string.center_map_type2));
    }

    private void initListeners() {
        // Pull-to-refresh is off; only the footer loads more. The listener sets isLoadMore to
        // false so showList appends the next page instead of replacing the list.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = false;
            requestData();
        });

        binding.searchLayout.setOnClickListener(v -> openSearchPage(v));
        binding.searchTypeLayout.setOnClickListener(v -> onCategoryFilterClick(v));
        binding.searchStatusLayout.setOnClickListener(v -> onStatusFilterClick(v));
        binding.searchPatternLayout.setOnClickListener(v -> onPatternFilterClick(v));
    }

    /**
     * Drops rapid repeat taps and does nothing when logged out. It builds the H5 search URL from
     * the server base with result mode on and the fixed card type, then opens it in a web view;
     * any exception is logged rather than thrown.
     */
    private void openSearchPage(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }

        try {
            String searchUrl = Environment.getServerUrl() + KltRouteUtils.buildH5SearchUrl(KltRouteUtils.H5SearchParam.obtain()
                .setResultMode(true)
                .setCardType(String.valueOf(7)));
            KltWebUtils.startWebViewActivity(getActivity(), new KltWebUtils
                .WebStartBuilder()
                .setUrl(searchUrl));
        } catch (Exception e) {
            LogTool.error(getClass().getSimpleName(), e.getMessage());
        }
    }

    private void onCategoryFilterClick(View v) {
        // filterType must be set before the popup opens, because its dismiss and select callbacks
        // route by it; the arrow points up and the label is highlighted while the popup is open,
        // and the update method resets both.
        filterType = 0;
        showFilterPopup(categoryOptions, categoryIndex);

        binding.searchTypeIcon.setImageResource(R.drawable.center_arrow_up_line_blue);
        binding.searchTypeText.setTextColor(Color.parseColor("#0D94FF"));
    }

    private void onStatusFilterClick(View v) {
        filterType = 1;
        showFilterPopup(statusOptions, statusIndex);

        binding.searchStatusIcon.setImageResource(R.drawable.center_arrow_up_line_blue);
        binding.searchStatusText.setTextColor(Color.parseColor("#0D94FF"));
    }

    private void onPatternFilterClick(View v) {
        filterType = 2;
        showFilterPopup(patternOptions, patternIndex);

        binding.searchPatternIcon.setImageResource(R.drawable.center_arrow_up_line_blue);
        binding.searchPatternText.setTextColor(Color.parseColor("#0D94FF"));
    }

    /**
     * A new popup is built on every click. Opening it fades the dim cover from alpha 0 to 0.4 over
     * 300 ms after a 100 ms delay, sizes the popup to the screen width and anchors it below the
     * search bar. The listeners are attached after showing and route back through filterType.
     */
    private void showFilterPopup(List<String> options, int selectedIndex) {
        ScreenPopupWindow popup = new ScreenPopupWindow(getContext(), options, selectedIndex);

        if (!popup.isShowing()) {
            binding.coverView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.coverView, "alpha", 0f, 0.4f);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setStartDelay(100);
            animator.start();

            popup.setWidth(DisplayUtils.getScreenWidth(getActivity()));
            popup.setFillColor(Color.parseColor("#FFFFFF"));
            popup.showAsDropDown(binding.searchLayout);
        } else {
            popup.dismiss();
        }
        popup.setOnDismissListener(() -> onPopupDismiss());
        popup.setOnSelectListener(index -> onPopupSelect(index));
    }

    public final void onPopupDismiss() {
        // Fades the cover out in 100 ms and sets it GONE only when the animation ends, so the fade
        // stays visible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.coverView, "alpha", 0.4f, 0f);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.coverView.setVisibility(View.GONE);
            }
        });
        animator.start();

        // Re-applies the active filter's current index to restore its label and down arrow after
        // the open-state styling; this does not reload data.
        if (filterType == 0) {
            updateCategoryFilter(categoryIndex);
        } else if (filterType == 1) {
            updateStatusFilter(statusIndex);
        } else if (filterType == 2) {
            updatePatternFilter(patternIndex);
        }
    }

    /**
     * Stores the picked index and the derived filter value, then reloads page 0 so the list
     * reflects the new filter immediately.
     */
    public final void onPopupSelect(int index) {
        if (filterType == 0) {
            updateCategoryFilter(index);
        } else if (filterType == 1) {
            updateStatusFilter(index);
        } else if (filterType == 2) {
            updatePatternFilter(index);
        }
        refreshData();
    }

    /**
     * The index must be valid for categoryOptions, otherwise get throws. The label shows the
     * chosen text in the highlight colour, except the "all" entry, which shows its alternate text
     * in dark grey with a black arrow. Example: index 1 gives the point-to string and studyType 0,
     * index 2 gives 1, and index 0 gives 2.
     */
    public final void updateCategoryFilter(int index) {
        categoryIndex = index;
        String selectedOption = categoryOptions.get(index);

        binding.searchTypeText.setText(selectedOption);
        binding.searchTypeText.setTextColor(Color.parseColor("#0D94FF"));
        binding.searchTypeIcon.setImageResource(R.drawable.center_arrow_down_line_blue);

        if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_map_screening_all))) {
            binding.searchTypeText.setText(getString(com.huawei.android.klt.center.R.string.center_map_screening_all2));
            binding.searchTypeIcon.setImageResource(R.drawable.center_arrow_down_line_black);
            binding.searchTypeText.setTextColor(Color.parseColor("#333333"));
            studyType = 2;
        } else if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_study_map_point_to))) {
            studyType = 0;
        } else if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_study_map_main_study))) {
            studyType = 1;
        } else {
            studyType = 2;
        }
    }

    /**
     * Maps the chosen text to the server status value. Processing gives "0", passed gives "1,2"
     * (two codes in one comma-separated value), expired gives "3", and the first entry or any
     * unmatched text gives "".
     */
    private void updateStatusFilter(int index) {
        statusIndex = index;
        String selectedOption = statusOptions.get(index);

        binding.searchStatusText.setText(selectedOption);
        binding.searchStatusText.setTextColor(Color.parseColor("#0D94FF"));
        binding.searchStatusIcon.setImageResource(R.drawable.center_arrow_down_line_blue);

        if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_map_screening_status))) {
            binding.searchStatusText.setText(getString(com.huawei.android.klt.center.R.string.center_map_screening_status2));
            binding.searchStatusIcon.setImageResource(R.drawable.center_arrow_down_line_black);
            binding.searchStatusText.setTextColor(Color.parseColor("#333333"));
            statusFilter = "";
        } else if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_tab_processing))) {
            statusFilter = "0";
        } else if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_tab_passed))) {
            statusFilter = "1,2";
        } else if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_study_map_expire))) {
            statusFilter = "3";
        } else {
            statusFilter = "";
        }

    }

    /**
     * Type 1 gives "1", type 2 gives "2", and the first entry or unmatched text gives "", which
     * handleMapList counts as no pattern filter.
     */
    public final void updatePatternFilter(int index) {
        patternIndex = index;
        String selectedOption = patternOptions.get(index);

        binding.searchPatternText.setText(selectedOption);
        binding.searchPatternText.setTextColor(Color.parseColor("#0D94FF"));
        binding.searchPatternIcon.setImageResource(R.drawable.center_arrow_down_line_blue);

        if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_map_screening_pattern))) {
            binding.searchPatternText.setText(getString(com.huawei.android.klt.center.R.string.center_map_screening_pattern2));
            binding.searchPatternIcon.setImageResource(R.drawable.center_arrow_down_line_black);
            binding.searchPatternText.setTextColor(Color.parseColor("#333333"));
            patternFilter = "";
        } else if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_map_type1))) {
            patternFilter = "1";
        } else if (selectedOption.equals(getString(com.huawei.android.klt.center.R.string.center_map_type2))) {
            patternFilter = "2";
        } else {
            patternFilter = "";
        }
    }

    /**
     * Delivered on the main thread, so views can be touched; events with null data or any action
     * other than the map-progress refresh are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        if (busData != null && busData.action != null) {
            if (TextUtils.equals("action_refresh_map_progress", busData.action)) {
                refreshData();
            }
        }
    }

    public final void initAdapter() {
        // The adapter is created once per fragment instance and attached to each new list view.
        if (adapter == null) {
            adapter = new LearningMapAdapter();
            // The adapter's more-button hands the row's record to onItemClick, which remembers it
            // for the later delete.
            adapter.setOnMoreClickListener(records -> onItemClick(records));
        }
        binding.studyMapList.setAdapter(adapter);
    }

    @Override
    public void initViewModel() {
        if (viewModel == null) {
            viewModel = getViewModel(MapListViewModel.class);
        }

        // Each observer is bound to the fragment's lifecycle and forwards one LiveData to its
        // handler. Lists go to handleMapList and showTopRecords, loading state goes to
        // updateState, and the delete, join and feedback results each show a toast.
        viewModel.listData.observe(this, bean -> handleListResult(bean));
        viewModel.recommendData.observe(this, bean -> handleRecordsResult(bean));
        viewModel.hasMoreData.observe(this, hasMore -> setRefreshEnabled(hasMore));
        viewModel.pushResult.observe(this, isSuccess -> onDeleteResult(isSuccess));
        viewModel.joinResult.observe(this, bean -> onJoinResult(bean));
        viewModel.stateData.observe(this, state -> handleStateChanged(state));
        viewModel.noteResultData.observe(this, code -> onFeedbackResult(code));
    }

    /**
     * When hasMore is false, the footer switches to its no-more-data state and follows the
     * content; true re-enables further loading.
     */
    private void setRefreshEnabled(boolean enabled) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.setNoMoreData(!enabled);
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(!enabled);
    }

    public final void handleStateChanged(SimpleStateView.State state) {
        updateState(state);
    }

    /**
     * The record may be null here, but the delete confirm later reads its id.
     */
    public final void onItemClick(@Nullable MapListBean.DataBean.RecordsBean records) {
        selectedRecord = records;
        showActionDialog();
    }

    /**
     * Menu entries come from a string-array resource; whichever entry is tapped, onActionItemClick
     * goes straight to the delete confirmation.
     */
    private void showActionDialog() {
        if (actionDialog == null) {
            actionDialog = new KltActionDialog(getActivity());

            String[] menuArray = getResources().getStringArray(com.huawei.android.klt.center.R.array.center_study_map_cancel_dialog);
            AbilityImproveMenuAdapter improveMenuAdapter =
                new AbilityImproveMenuAdapter(getActivity(), Arrays.asList(menuArray));
            actionDialog.setMenuAdapter(improveMenuAdapter);

            actionDialog.setCancelText(getString(com.huawei.android.klt.widget.R.string.host_btn_cancel));
            actionDialog.setCancelClickListener(v -> onActionCancel(v));

            actionDialog.setItemClickListener(
                (parent, view, position, id) -> onActionItemClick(parent, view, position, id));
        }

        actionDialog.show();
    }

    public final void onActionCancel(View v) {
        if (actionDialog == null) {
            return;
        }
        actionDialog.dismiss();
    }

    public final void onActionItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (actionDialog != null) {
            actionDialog.dismiss();
        }
        // The click is tracked against the tapped row's view before the confirm dialog replaces
        // the menu.
        Tracker.getInstance().trackClick("051207", view);
        showDeleteDialog();
    }

    public final void handleListResult(MapListBean list) {
        handleMapList(list);
    }

    public final void handleRecordsResult(MapListBean records) {
        showTopRecords(records);
    }

    /**
     * Hides the list and search bar and shows the no-data text. setText runs before append, so
     * repeated calls do not stack several feedback links. LinkMovementMethod is required for the
     * ClickableSpan to receive taps.
     */
    public final void showEmptyView() {
        binding.refreshLayout.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.GONE);
        binding.noDataTipText.setVisibility(View.VISIBLE);
        binding.noDataTipText.setText(getString(com.huawei.android.klt.center.R.string.center_study_map_no_tip));

        SpannableString spannableString = new SpannableString(getString(com.huawei.android.klt.center.R.string.center_feedback_to_manager));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Ignores taps within 2000 ms of the last and from logged-out users; the note
                // result comes back through noteResultData to showFeedbackResult.
                if (FastClickUtils.isFastClickWithin(2000L)) {
                    return;
                }

                if (!LoginManager.getInstance().isLoggedIn()) {
                    return;
                }

                if (viewModel != null) {
                    viewModel.sendNote(getString(com.huawei.android.klt.center.R.string.center_no_map_notify));
                }
                Tracker.getInstance().trackClick("0512050104", widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the host main colour without an underline, overriding the
                // default link style.
                ds.setColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_main_color));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.noDataTipText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.noDataTipText.append(spannableString);
    }

    public void refreshData() {
        if (viewModel != null) {
            // true here makes showList replace the adapter contents and re-enable load-more,
            // rather than append.
            isLoadMore = true;
            viewModel.refreshList(true, 0, studyType, statusFilter, patternFilter);
        }
    }

    private void updateState(SimpleStateView.State state) {
        // Always stops the footer's loading animation first, so a pending load-more never stays
        // stuck.
        binding.refreshLayout.finishLoadMore();
        // Only the first call can show the full-screen loading view; a later LOADING falls through
        // to the final branch, which hands the state to stateLayout and hides the list.
        if (firstLoad) {
            firstLoad = false;
            if (state == SimpleStateView.State.LOADING) {
                binding.stateLayout.showLoading();
                binding.refreshLayout.setVisibility(View.GONE);
                binding.noDataTipText.setVisibility(View.GONE);
                return;
            }
        }

        if (state == SimpleStateView.State.ERROR) {
            binding.stateLayout.showNetworkError();
            binding.refreshLayout.setVisibility(View.GONE);
            binding.noDataTipText.setVisibility(View.GONE);
            binding.recommendForYouText.setVisibility(View.GONE);
        } else if (state == SimpleStateView.State.EMPTY) {
            binding.stateLayout.showNormal();
            showEmptyView();
        } else if (state == SimpleStateView.State.NORMAL) {
            binding.stateLayout.showNormal();
        } else {
            binding.stateLayout.setState(state);
            binding.refreshLayout.setVisibility(View.GONE);
            binding.noDataTipText.setVisibility(View.GONE);
            binding.recommendForYouText.setVisibility(View.GONE);
        }
    }

    /**
     * Confirm dismisses the dialog and asks the view-model to push selectedRecord.id; the outcome
     * arrives through pushResult at onDeleteResult. selectedRecord must already be set by
     * onItemClick.
     */
    public final void showDeleteDialog() {
        if (tipDialog == null) {
            tipDialog = new KltDialog(getActivity());
            tipDialog.setTitleText(getString(com.huawei.android.klt.center.R.string.center_tip));
            tipDialog.setMessageText(getString(com.huawei.android.klt.center.R.string.center_tip_tip));

            tipDialog.setNegativeButton(getString(com.huawei.android.klt.center.R.string.center_cancel), (dialog, which) -> {
                dialog.dismiss();
            });

            tipDialog.setPositiveButton(getString(com.huawei.android.klt.center.R.string.center_confirm), (dialog, which) -> {
                dialog.dismiss();
                if (viewModel != null) {
                    viewModel.pushUsers(selectedRecord.id);
                }
            });
        }
        tipDialog.show();
    }

    public final void showTopRecords(@Nullable MapListBean bean) {
        // A null or empty result changes nothing, so whatever view is current stays. Example: 7
        // records are reduced to the first 4, copied into a new list and submitted.
        if (bean != null && bean.data != null && bean.data.records != null && bean.data.records.size() != 0) {
            binding.recommendForYouText.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.stateLayout.showNormal();

            List<MapListBean.DataBean.RecordsBean> list = new ArrayList<>();
            if (bean.data.records.size() > 4) {
                list.addAll(bean.data.records.subList(0, 4));
            } else {
                list.addAll(bean.data.records);
            }
            adapter.submitList(list);

            // Turns load-more off while recommendations are shown; showList turns it back on when
            // a refreshed list arrives.
            binding.refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * isSuccess must be non-null because it is unboxed. Success clears the local joined flag and
     * reloads; failure only shows the error toast.
     */
    public final void onDeleteResult(@NonNull Boolean isSuccess) {
        if (!isSuccess) {
            KltToast.makeTextImgCentre(getActivity(), getString(com.huawei.android.klt.center.R.string.center_delete_study_failed),
                BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(R.drawable.common_clear_line, com.huawei.android.klt.widget.R.color.host_white)))
                .show();
        } else {
            KltToast.makeTextImgCentre(getActivity(), getString(com.huawei.android.klt.center.R.string.center_delete_study_success), BitmapUtils.drawableToBitmap(
                    ViewUtils.getTintedDrawable(R.drawable.common_checkbox_selected_line48, com.huawei.android.klt.widget.R.color.host_white)))
                .show();
            if (selectedRecord != null) {
                selectedRecord.isJoined = false;
            }

            refreshData();
        }
    }

    public final void onJoinResult(JoinMapResultBean bean) {
        // Success requires data to equal the string "200"; it then marks the record joined, resets
        // pageNum to 0 and reloads. Result code 403001 gets its own message, and anything else,
        // including a null bean, gets the generic failure toast.
        if (bean != null && bean.data != null && bean.data.equals("200")) {
            KltToast.makeTextImgCentre(getActivity(), getString(com.huawei.android.klt.center.R.string.center_add_study_success), BitmapUtils.drawableToBitmap(
                    ViewUtils.getTintedDrawable(R.drawable.common_checkbox_selected_line48, com.huawei.android.klt.widget.R.color.host_white)))
                .show();
            if (selectedRecord != null) {
                selectedRecord.isJoined = true;
            }
            pageNum = 0;
            refreshData();
        } else if (bean != null && bean.resultCode == 403001) {
            KltToast.makeTextImgCentre(getActivity(), getString(com.huawei.android.klt.center.R.string.center_add_study_failed_403001),
                BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(R.drawable.common_clear_line, com.huawei.android.klt.widget.R.color.host_white)))
                .show();
        } else {
            KltToast.makeTextImgCentre(getActivity(), getString(com.huawei.android.klt.center.R.string.center_add_study_failed),
                BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(R.drawable.common_clear_line, com.huawei.android.klt.widget.R.color.host_white)))
                .show();
        }
    }

    public final void handleMapList(@Nullable MapListBean bean) {
        // Any non-empty page goes to showList. On an empty result, no active filter (both filter
        // strings empty or null and studyType 2) means the user has no maps at all, so the
        // feedback view is shown and page 1 is requested via loadList. With a filter active, only
        // the empty state shows and the search bar stays visible so the filter can be changed.
        if (bean != null && bean.data != null && bean.data.records != null && !bean.data.records.isEmpty()) {
            showList(bean);
            return;
        }

        if (TextUtils.isEmpty(statusFilter) && studyType == 2 && TextUtils.isEmpty(patternFilter)) {
            showEmptyView();
            pageNum = 1;
            viewModel.loadList(pageNum, studyType, statusFilter, patternFilter);
        } else {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.stateLayout.showEmpty();
        }
    }

    /**
     * Restores the views that the empty and recommendation states hide. isLoadMore false (set by
     * the footer) appends the page; true (set by refreshData) replaces the list and re-enables
     * load-more.
     */
    public final void showList(MapListBean bean) {
        binding.stateLayout.showNormal();
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.noDataTipText.setVisibility(View.GONE);
        binding.recommendForYouText.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.VISIBLE);
        if (!isLoadMore) {
            adapter.appendItems(bean.data.records);
        } else {
            adapter.submitList(bean.data.records);
            binding.refreshLayout.setEnableLoadMore(true);
        }
    }

    private void requestData() {
        if (viewModel != null) {
            // Sends the current pageNum and filters unchanged; nothing here advances the page.
            viewModel.loadNextPage(pageNum, studyType, statusFilter, patternFilter);
        }
    }

    public final void onFeedbackResult(@Nullable Integer code) {
        showFeedbackResult(code);
    }

    /**
     * 200 shows the success toast, 0 shows the "sent" toast, and any other code shows the failure
     * toast.
     */
    public final void showFeedbackResult(@Nullable Integer code) {
        if (code == 200) {
            KltToast.makeText(getActivity(), getString(com.huawei.android.klt.center.R.string.center_feedback_success)).show();
        } else if (code == 0) {
            KltToast.makeText(getActivity(), getString(com.huawei.android.klt.center.R.string.center_feedback_send)).show();
        } else {
            KltToast.makeText(getActivity(), getString(com.huawei.android.klt.center.R.string.center_feedback_failure)).show();
        }
    }
}
