/*
 * Drives a home-page tab that shows exercise counts, a filterable paged list of exercises, and
 * shortcuts to unfinished, random and wrong-answer practice. After the view is created,
 * requestData asks the view model for counts. The count observer either shows an empty state or
 * calls reloadList, and the list observer merges each page into records for the adapter. Degree,
 * status and type are picked in a shared popup and mapped from display text to numeric codes,
 * knowledge points come from a dialog, and every list request sends all four. The isAppend flag
 * must be set before each request because it tells showExerciseList whether to replace or extend
 * records.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.IRefreshPage;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.home.data.bean.ExerciseCountBean;
import com.huawei.android.klt.home.data.bean.ExerciseKnowledgeListBean;
import com.huawei.android.klt.home.data.bean.ExerciseListBean;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.databinding.HomeExerciseFragmentBinding;
import com.huawei.android.klt.home.index.adapter.HomeExerciseListAdapter;
import com.huawei.android.klt.home.index.ui.home.widget.ExerciseKnowledgeDialog;
import com.huawei.android.klt.home.index.viewmodel.HomeExerciseViewModel;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltAlertDialog;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.popup.ScreenPopupWindow;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页我的测评练习
 *
 */
public class HomeExerciseFragment extends BaseMvvmFragment {
    /**
     * Copied from the count response only while logged in; a value of zero makes the unfinished,
     * random and error-book actions show a toast instead of opening a page.
     */
    public int allCount;
    public int unFinishCount;
    public int failCount;
    public HomeExerciseFragmentBinding binding;
    public HomeExerciseViewModel viewModel;
    public HomeExerciseListAdapter adapter;

    /**
     * Display strings loaded from string arrays in initView; a popup position indexes one of these
     * lists, and the matching selectX method maps the text at that index back to a numeric filter
     * code.
     */
    public final List degreeList = new ArrayList<>();
    public final List statusList = new ArrayList<>();
    public final List typeList = new ArrayList<>();
    /**
     * Holds ExerciseKnowledgeListBean.DataBean.RecordsBean items chosen in the knowledge dialog;
     * sent unchanged to the view model and joined into comma-separated ids when an exercise is
     * opened.
     */
    public final HashSet selectedKnowledge = new HashSet<>();
    /**
     * The whole list given to the adapter: cleared and refilled on a reload, extended on a
     * next-page load.
     */
    public final List records = new ArrayList<>();
    /**
     * 2 means no status filter, which is the fallback branch of selectStatus; the other codes are
     * 0, 1 and -1. For degree and type, 0 means no filter.
     */
    public int status = 2;
    public int degree;
    public int type;

    /**
     * Last applied popup positions; each reopens its popup at the current choice and is re-applied
     * on dismiss to restore the label styling.
     */
    public int degreeIndex;
    public int statusIndex;
    public int typeIndex;

    /**
     * Set true by reloadList and false by loadMore; when true, showExerciseList clears records
     * before adding the page and scrolls back to the top.
     */
    public boolean isAppend;

    /**
     * 0 is degree, 1 is status, any other value is type; the click handler sets it before the
     * popup opens, so the shared select and dismiss callbacks know which filter to update.
     */
    public int filterMode;

    /**
     * Applies the picked position to whichever filter opened the popup, then requests the list
     * again from the first page with the new codes.
     */
    public final void onFilterSelected(int position) {
        if (filterMode == 0) {
            selectDegree(position);
        } else if (filterMode == 1) {
            selectStatus(position);
        } else {
            selectType(position);
        }
        isAppend = true;
        reloadList();
    }

    /**
     * Fades out the mask, then re-applies the stored index of the open filter, which swaps the up
     * arrow set on open back to a down arrow and restores the grey "all" styling when nothing
     * specific is chosen.
     */
    public final void onFilterPopupDismiss() {
        hidePopupMask();
        if (filterMode == 0) {
            selectDegree(degreeIndex);
        } else if (filterMode == 1) {
            selectStatus(statusIndex);
        } else {
            selectType(typeIndex);
        }
    }

    /**
     * Stores the tab bean under "home_tab" and the view type under "type" in the fragment
     * arguments.
     */
    public static HomeExerciseFragment newInstance(HomeTabBean.NavigationPage navigationPage, int viewType) {
        Bundle bundle = new Bundle();
        HomeExerciseFragment fragment = new HomeExerciseFragment();
        bundle.putSerializable("home_tab", navigationPage);
        bundle.putInt("type", viewType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Without a context the three option lists stay empty.
        if (getContext() != null) {
            degreeList.addAll(Arrays.asList(getContext().getResources().getStringArray(com.huawei.android.klt.home.R.array.exercise_degree)));
            statusList.addAll(Arrays.asList(getContext().getResources().getStringArray(com.huawei.android.klt.home.R.array.exercise_status)));
            typeList.addAll(Arrays.asList(getContext().getResources().getStringArray(com.huawei.android.klt.home.R.array.exercise_type)));
        }
        // Used as the divider height between list items; divider colour 0 is fully transparent, so
        // rows are separated only by space.
        int offsetX = getResources().getDimensionPixelSize(com.huawei.android.klt.home.R.dimen.course_dp_24);
        XVerticalDecoration decoration = new XVerticalDecoration().setDividerHeight(offsetX).setDividerColor(0);
        binding.recyclerExercise.addItemDecoration(decoration);

        adapter = new HomeExerciseListAdapter();
        binding.recyclerExercise.setAdapter(adapter);

        // Walks up the chain of parent fragments and stops at the first one implementing
        // IRefreshPage, passing it this fragment's root coordinator layout.
        Fragment parentFragment = getParentFragment();
        while (parentFragment != null) {
            if (parentFragment instanceof IRefreshPage) {
                ((IRefreshPage) parentFragment).attachCoordinatorLayout(binding.getRoot());
                ((IRefreshPage) parentFragment).detachCoordinatorLayout(getCoordinatorLayout());
                break;
            }
            parentFragment = parentFragment.getParentFragment();
        }
    }

    private void initListeners() {
        // Pull-to-refresh is turned off; only load-more is active, and it reaches loadMore through
        // onRefresh.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh);
        binding.rlUnfinished.setOnClickListener(this::onUnfinishedClick);
        binding.rlRandom.setOnClickListener(this::onRandomClick);
        binding.rlError.setOnClickListener(this::onErrorClick);
        binding.llSearchDegree.setOnClickListener(this::onDegreeClick);
        binding.llSearchStatus.setOnClickListener(this::onStatusClick);
        binding.llSearchType.setOnClickListener(this::onTypeFilterClick);
        binding.llSearchKnowledge.setOnClickListener(this::onKnowledgeClick);
        bindItemClick();
    }

    /**
     * Replaces the whole selection with the dialog result; null or empty clears it and restores
     * grey styling. The list is reloaded from the first page in every case.
     */
    public final void onKnowledgeSelected(HashSet hashSet) {
        selectedKnowledge.clear();
        if (hashSet != null && hashSet.size() > 0) {
            selectedKnowledge.addAll(hashSet);
            binding.tvSearchKnowledge.setTextColor(Color.parseColor("#0D94FF"));
            binding.ivSearchKnowledge.setImageResource(R.drawable.center_arrow_down_line_blue);
        } else {
            binding.tvSearchKnowledge.setTextColor(Color.parseColor("#333333"));
            binding.ivSearchKnowledge.setImageResource(R.drawable.center_arrow_down_line_black);
        }
        reloadList();
    }

    private void onUnfinishedClick(View view) {
        // checkCanOperate returns true to block the action, on a fast repeat click or when not
        // logged in.
        if (checkCanOperate()) {
            return;
        }
        if (unFinishCount == 0) {
            KltToast.makeText(getContext(), getString(com.huawei.android.klt.home.R.string.home_exercise_unfinshed_tips)).show();
            return;
        }
        // -1 is the same code selectStatus assigns for status_1; the error book passes 1.
        KltRouteUtils.openExerciseAnswersByStatus(getContext(), -1);
    }

    private void onRandomClick(View view) {
        openRandomExercise();
    }

    private void onErrorClick(View view) {
        openErrorBook();
    }

    private void onDegreeClick(View view) {
        // Each filter tap highlights its label with an up arrow and opens the popup preselected at
        // that filter's stored index.
        filterMode = 0;
        binding.ivSearchDegree.setImageResource(R.drawable.center_arrow_up_line_blue);
        binding.tvSearchDegree.setTextColor(Color.parseColor("#0D94FF"));
        showFilterPopup(degreeList, degreeIndex);
    }

    private void onStatusClick(View view) {
        filterMode = 1;
        binding.ivSearchStatus.setImageResource(R.drawable.center_arrow_up_line_blue);
        binding.tvSearchStatus.setTextColor(Color.parseColor("#0D94FF"));
        showFilterPopup(statusList, statusIndex);
    }

    private void onTypeFilterClick(View view) {
        filterMode = 2;
        binding.ivSearchType.setImageResource(R.drawable.center_arrow_up_line_blue);
        binding.tvSearchType.setTextColor(Color.parseColor("#0D94FF"));
        showFilterPopup(typeList, typeIndex);
    }

    private void onKnowledgeClick(View view) {
        showKnowledgeDialog();
    }

    /**
     * Bound as the load-more listener in initListeners, so it fetches the next page rather than
     * refreshing.
     */
    public final void onRefresh(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeExerciseFragmentBinding.inflate(inflater);
        // Registered here and unregistered in onDestroy, so the subscription follows the
        // fragment's lifetime, not the view's.
        EventBusHelper.registerIfNeeded(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initListeners because it creates the adapter that bindItemClick
        // uses; requestData does nothing until initViewModel has set viewModel.
        showLoginHint();
        initView();
        initListeners();
        requestData();
    }

    public final void showLoginHint() {
        // Replaces the counts with a login prompt; showExerciseCount repeats this when counts
        // arrive while logged out.
        if (!LoginManager.getInstance().isLoggedIn()) {
            binding.tvUnfinishedNum.setText(getString(com.huawei.android.klt.home.R.string.home_exercise_login_check));
            binding.tvErrorNum.setText(getString(com.huawei.android.klt.home.R.string.home_exercise_login_check));
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    public void requestData() {
        if (viewModel != null) {
            viewModel.loadExerciseCount();
        }
    }

    /**
     * Matches the chosen text case-insensitively against the level strings, so the string array
     * and these strings must agree. For example, text equal to home_exercise_degree_3 gives degree
     * 3, while any unmatched text, such as the "all" entry, resets the label to the all2 text in
     * grey with degree 0.
     */
    public final void selectDegree(int position) {
        degreeIndex = position;
        String degreeText = (String) degreeList.get(position);
        binding.tvSearchDegree.setText(degreeText);
        binding.tvSearchDegree.setTextColor(Color.parseColor("#0D94FF"));
        binding.ivSearchDegree.setImageResource(R.drawable.center_arrow_down_line_blue);
        if (degreeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_degree_1))) {
            degree = 1;
        } else if (degreeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_degree_2))) {
            degree = 2;
        } else if (degreeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_degree_3))) {
            degree = 3;
        } else if (degreeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_degree_4))) {
            degree = 4;
        } else if (degreeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_degree_5))) {
            degree = 5;
        } else {
            binding.tvSearchDegree.setText(getString(com.huawei.android.klt.home.R.string.home_exercise_degree_all2));
            binding.tvSearchDegree.setTextColor(Color.parseColor("#333333"));
            binding.ivSearchDegree.setImageResource(R.drawable.center_arrow_down_line_black);
            degree = 0;
        }
    }

    /**
     * Mapping is status_3 to 0, status_2 to 1 and status_1 to -1; any other text means no filter,
     * code 2, with the label reset to grey.
     */
    private void selectStatus(int position) {
        statusIndex = position;
        String statusText = (String) statusList.get(position);
        binding.tvSearchStatus.setText(statusText);
        binding.tvSearchStatus.setTextColor(Color.parseColor("#0D94FF"));
        binding.ivSearchStatus.setImageResource(R.drawable.center_arrow_down_line_blue);
        if (statusText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_status_3))) {
            status = 0;
        } else if (statusText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_status_2))) {
            status = 1;
        } else if (statusText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_status_1))) {
            status = -1;
        } else {
            binding.tvSearchStatus.setText(getString(com.huawei.android.klt.home.R.string.home_exercise_status_all2));
            binding.tvSearchStatus.setTextColor(Color.parseColor("#333333"));
            binding.ivSearchStatus.setImageResource(R.drawable.center_arrow_down_line_black);
            status = 2;
        }
    }

    /**
     * Type codes are 1, 2, 3, 4 and 6, with no 5; unmatched text resets the label and sets 0.
     */
    private void selectType(int position) {
        typeIndex = position;
        String typeText = (String) typeList.get(position);
        binding.tvSearchType.setText(typeText);
        binding.tvSearchType.setTextColor(Color.parseColor("#0D94FF"));
        binding.ivSearchType.setImageResource(R.drawable.center_arrow_down_line_blue);
        if (typeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_type_1))) {
            type = 1;
        } else if (typeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_type_2))) {
            type = 2;
        } else if (typeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_type_3))) {
            type = 3;
        } else if (typeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_type_4))) {
            type = 4;
        } else if (typeText.equalsIgnoreCase(getString(com.huawei.android.klt.home.R.string.home_exercise_type_6))) {
            type = 6;
        } else {
            binding.tvSearchType.setText(getString(com.huawei.android.klt.home.R.string.home_exercise_type_all2));
            binding.tvSearchType.setTextColor(Color.parseColor("#333333"));
            binding.ivSearchType.setImageResource(R.drawable.center_arrow_down_line_black);
            type = 0;
        }
    }

    /**
     * Logged out, only the total is shown and the stored counts keep their previous values,
     * starting at 0. A total of 0 hides the filter bar and posts the refresh-finished event
     * directly, because no list request follows. Otherwise the list is reloaded, and
     * onStateChanged later posts the event.
     */
    public final void showExerciseCount(ExerciseCountBean exerciseCountBean) {
        if (exerciseCountBean == null || exerciseCountBean.data == null) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            binding.tvUnfinishedNum.setText(getString(com.huawei.android.klt.home.R.string.home_exercise_login_check));
            binding.tvErrorNum.setText(getString(com.huawei.android.klt.home.R.string.home_exercise_login_check));
            binding.tvAllNum.setText(String.format(getString(com.huawei.android.klt.home.R.string.home_exercise_num), exerciseCountBean.data.allCount));
        } else {
            unFinishCount = exerciseCountBean.data.unFinishCount;
            failCount = exerciseCountBean.data.failCount;
            allCount = exerciseCountBean.data.allCount;
            binding.tvAllNum.setText(String.format(getString(com.huawei.android.klt.home.R.string.home_exercise_num), exerciseCountBean.data.allCount));
            binding.tvUnfinishedNum.setText(String.format(getString(com.huawei.android.klt.home.R.string.home_exercise_num), unFinishCount));
            binding.tvErrorNum.setText(String.format(getString(com.huawei.android.klt.home.R.string.home_exercise_num), failCount));
        }
        if (exerciseCountBean.data.allCount == 0) {
            binding.llSearch.setVisibility(View.GONE);
            // 无题目
            binding.loadingView.showEmptyMessage(getString(com.huawei.android.klt.home.R.string.home_exercise_no_subject));
            // 通知刷新完毕
            notifyRefreshFinished();
        } else {
            reloadList();
            binding.llSearch.setVisibility(View.VISIBLE);
        }
    }

    // 通知刷新完毕
    private void notifyRefreshFinished() {
        // Posted so a listening parent tab can end its own refresh indicator.
        EventBusHelper.post(new EventBusData("post_home_tab_finish_refresh_list"));
    }

    /**
     * The adapter always receives the full records list, even when the response is null and
     * nothing was added; scrolling to the top happens only after a reload that produced rows.
     */
    public final void showExerciseList(ExerciseListBean exerciseListBean) {
        if (exerciseListBean != null && exerciseListBean.data != null && exerciseListBean.data.records != null) {
            if (isAppend) {
                records.clear();
            }
            records.addAll(exerciseListBean.data.records);
        }
        adapter.setList(records);
        if (records.size() > 0 && isAppend) {
            binding.recyclerExercise.scrollToPosition(0);
        }
    }

    /**
     * Confirming stores false under key_exercise_error_tips, so openErrorBook skips this dialog on
     * later taps.
     */
    public final void showErrorTipsDialog() {
        KltAlertDialog kltAlertDialog = new KltAlertDialog(getContext());
        kltAlertDialog.showConfirm(getString(com.huawei.android.klt.home.R.string.home_exercise_error_tips_title),
            getString(com.huawei.android.klt.widget.R.string.host_sing_dialog_understand), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    PreferenceUtils.saveBooleanCommit("preferences_klt", "key_exercise_error_tips", false);
                }
            });
        kltAlertDialog.setTitleVisibility(View.VISIBLE);
        kltAlertDialog.setMessage(getString(com.huawei.android.klt.home.R.string.home_exercise_error_tips_content));
        kltAlertDialog.setPositiveTextColor(Color.parseColor("#0D94FF"));
        kltAlertDialog.show();
    }

    /**
     * On the first tap with failures, only the tips dialog is shown and the page does not open;
     * once it is confirmed, later taps route straight to status 1. With no failures a toast is
     * shown whatever the preference holds.
     */
    public final void openErrorBook() {
        if (checkCanOperate()) {
            return;
        }
        boolean showTip = PreferenceUtils.getBooleanValue("preferences_klt", "key_exercise_error_tips", true);
        if (showTip && failCount != 0) {
            showErrorTipsDialog();
            return;
        }
        if (failCount == 0) {
            KltToast.makeText(getContext(), getString(com.huawei.android.klt.home.R.string.home_exercise_error_tips)).show();
        } else {
            KltRouteUtils.openExerciseAnswersByStatus(getContext(), 1);
        }
    }

    public final void showKnowledgeDialog() {
        // Drops a repeat tap so that two dialogs are not stacked.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        ExerciseKnowledgeDialog knowledgeDialog = new ExerciseKnowledgeDialog();
        // Seeds the dialog with the current selection; the confirm result goes through
        // onKnowledgeSelected, which replaces it.
        knowledgeDialog.setCheckedKnowledge(selectedKnowledge);
        knowledgeDialog.show(getChildFragmentManager(), getClass().getSimpleName());
        knowledgeDialog.setOnConfirmListener(list -> {
            onKnowledgeSelected(list);
        });
    }

    public final void hidePopupMask() {
        // Fades the mask from 0.4 to 0 over 100 ms and sets it GONE only when the animation ends,
        // so it stops covering the list. Showing it runs the reverse, 0 to 0.4 over 300 ms after a
        // 100 ms delay.
        ObjectAnimator maskHideAnim = ObjectAnimator.ofFloat(binding.vCover, "alpha", 0.4f, 0.0f);
        maskHideAnim.setDuration(100);
        maskHideAnim.setInterpolator(new DecelerateInterpolator());
        maskHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.vCover.setVisibility(View.GONE);
            }
        });
        maskHideAnim.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // A successful login reloads the counts, and through showExerciseCount the list as well.
        if (event != null && event.action != null && TextUtils.equals("login_success", event.action)) {
            requestData();
        }
    }

    @Override
    public void initViewModel() {
        // Observers are bound to this fragment's lifecycle; each stream feeds one display method.
        viewModel = getViewModel(HomeExerciseViewModel.class);
        viewModel.countData.observe(this, exerciseCountBean -> showExerciseCount(exerciseCountBean));
        viewModel.listData.observe(this, exerciseListBean -> showExerciseList(exerciseListBean));
        viewModel.listStateData.observe(this, state -> onStateChanged((SimpleStateView.State) state));
        viewModel.hasMoreData.observe(this, this::finishLoading);
    }

    public final void onStateChanged(SimpleStateView.State state) {
        // Any state other than loading posts the refresh-finished event, so the parent tab's
        // spinner stops on success, empty or error.
        if (state != SimpleStateView.State.LOADING) {
            notifyRefreshFinished();
        }
        // An empty result uses the search-result style with a no-data message and hides the list;
        // other non-loading states are passed through as they are.
        if (state == SimpleStateView.State.EMPTY) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.loadingView.setStateWithMessage(SimpleStateView.State.SEARCH_RESULT, getString(com.huawei.android.klt.home.R.string.home_exercise_no_data));
        } else if (state == SimpleStateView.State.NORMAL) {
            binding.loadingView.showNormal();
            binding.refreshLayout.setVisibility(View.VISIBLE);
        } else if (state == SimpleStateView.State.ERROR) {
            binding.loadingView.showError();
            binding.refreshLayout.setVisibility(View.GONE);
        } else if (state != SimpleStateView.State.LOADING) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.loadingView.setState(state);
        } else {
            LogTool.e("nothing...");
        }
    }

    /**
     * finishLoadMore uses no delay, reports success, and marks no more data when hasMore is false,
     * so the footer then stops asking for pages.
     */
    private void finishLoading(Boolean hasMore) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore(0, true, !hasMore);
    }

    /**
     * Returns true when the caller must stop: either a fast repeat click, or a logged-out user,
     * who is also sent to login.
     */
    public final boolean checkCanOperate() {
        if (FastClickUtil.isFastClick()) {
            return true;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getContext(), null);
            return true;
        }
        return false;
    }

    public final void openRandomExercise() {
        if (checkCanOperate()) {
            return;
        }
        // Guards nextInt, which throws for a bound of 0.
        if (allCount == 0) {
            KltToast.makeText(getContext(), getString(com.huawei.android.klt.home.R.string.home_card_empty_hint)).show();
            return;
        }
        // Picks an index from 0 to allCount - 1; for example, allCount 5 yields 0 to 4.
        int position = new Random().nextInt(allCount);
        KltRouteUtils.openExerciseAnswersPage(getContext(), position);
    }

    private void showFilterPopup(List list, int position) {
        // A new popup is built on each tap with the current list and index; the dismiss and select
        // listeners are attached after it is shown.
        ScreenPopupWindow screenPopupWindow = new ScreenPopupWindow(getContext(), list, position);
        if (!screenPopupWindow.isShowing()) {
            screenPopupWindow.showAsDropDown(binding.llSearch);
            binding.vCover.setVisibility(View.VISIBLE);
            // The dimming mask over the content fades in slightly after the popup appears.
            ObjectAnimator maskAnim = ObjectAnimator.ofFloat(binding.vCover, "alpha", 0.0f, 0.4f);
            maskAnim.setDuration(300);
            maskAnim.setInterpolator(new DecelerateInterpolator());
            maskAnim.setStartDelay(100);
            maskAnim.start();
        } else {
            screenPopupWindow.dismiss();
        }
        screenPopupWindow.setOnDismissListener(() -> {
            onFilterPopupDismiss();
        });
        screenPopupWindow.setOnSelectListener(position1 -> {
            onFilterSelected(position1);
        });
    }

    /**
     * Clears isAppend first, so the page that arrives is added after the existing records instead
     * of replacing them.
     */
    private void loadMore() {
        if (viewModel != null) {
            isAppend = false;
            viewModel.loadNextPage(selectedKnowledge, degree, type, status);
        }
    }

    /**
     * Sets isAppend first, so the response replaces records and the list scrolls to the top.
     */
    private void reloadList() {
        if (viewModel != null) {
            isAppend = true;
            viewModel.refreshExerciseList(selectedKnowledge, degree, type, status);
        }
    }

    /**
     * Returns null before onCreateView has inflated the binding.
     */
    public CoordinatorLayout getCoordinatorLayout() {
        if (binding == null) {
            return null;
        }
        return binding.getRoot();
    }

    public final void bindItemClick() {
        adapter.setOnExerciseItemClickListener((position, themeResult) -> openExerciseDetail(position, themeResult));
    }

    /**
     * Joins the selected knowledge ids with commas in HashSet iteration order and then trims the
     * trailing comma. For example, ids 7 and 9 build "7,9," and become "7,9"; a string of one
     * character or fewer becomes empty. With nothing selected the ids string is empty. The current
     * type, degree and status codes are sent with it.
     */
    public final void openExerciseDetail(int position, ExerciseListBean.DataBean.RecordsBean themeResult) {
        if (checkCanOperate()) {
            return;
        }
        StringBuilder knowledgeIds = new StringBuilder();
        if (selectedKnowledge.size() > 0) {
            Iterator<ExerciseKnowledgeListBean.DataBean.RecordsBean> iterator = selectedKnowledge.iterator();
            while (iterator.hasNext()) {
                knowledgeIds.append(iterator.next().knowledgeId);
                knowledgeIds.append(",");
            }
            String idsStr = knowledgeIds.toString();
            if (idsStr.length() > 1) {
                knowledgeIds = new StringBuilder(idsStr.substring(0, knowledgeIds.length() - 1));
            } else {
                knowledgeIds = new StringBuilder("");
            }
        }
        KltRouteUtils.openExerciseAnswersFiltered(getContext(),
            position,
            knowledgeIds.toString(),
            type,
            degree,
            status);
    }

}
