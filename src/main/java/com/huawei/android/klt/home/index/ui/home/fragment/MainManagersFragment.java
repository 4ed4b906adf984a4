/*
 * Drives a managers' dashboard that shows an overview for one group and period, plus a ranking
 * list. The view models fetch the group list first, and onGroupListLoaded picks the first group.
 * That choice triggers the overview fetch, handled by onManagerPageLoaded and bindPageData, and
 * the rank fetch, handled by updateRankList. groupId, dateType, isDeptMode and the two sort flags
 * are shared by every request, the stats-page links and the sort UI. Group, period, tab and sort
 * changes each update that state and then re-issue the matching requests. EventBus login and
 * manager-switch events rerun the alliance check, the tips dialog and the reload.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomeGroupListData;
import com.huawei.android.klt.home.data.bean.HomeManageRankBean;
import com.huawei.android.klt.home.data.bean.HomeManagerPageBean;
import com.huawei.android.klt.home.databinding.HomeMainManagersFragmentBinding;
import com.huawei.android.klt.home.index.adapter.ManagerRankAdapter;
import com.huawei.android.klt.home.index.ui.home.activity.ManagerNoPermissionActivity;
import com.huawei.android.klt.home.index.ui.home.popupwindow.HomeAccumulatedPop;
import com.huawei.android.klt.home.index.ui.home.widget.HomeExplainDepartmentDialog;
import com.huawei.android.klt.home.index.ui.home.widget.HomeExplainLearingDialog;
import com.huawei.android.klt.home.index.ui.home.widget.HomeManagerTipsDialog;
import com.huawei.android.klt.home.index.ui.home.widget.HomeSelectGroupDialog;
import com.huawei.android.klt.home.index.utils.HomeDataUtil;
import com.huawei.android.klt.home.index.utils.HomeOpenHelper;
import com.huawei.android.klt.home.index.utils.Utils;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.home.index.viewmodel.MainViewModel;
import com.huawei.android.klt.home.index.widget.DancingNumberView;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理首页
 */
public class MainManagersFragment extends BaseMvvmFragment {
    /**
     * Inflated in onCreateView; every other method reaches its views through it, so none of them
     * may run before onCreateView.
     */
    public HomeMainManagersFragmentBinding binding;
    public HomeBaseViewModel homeViewModel;
    public MainViewModel mainViewModel;

    /**
     * 当前选择的子数据的id
     */
    public String groupId = "";

    /**
     * 当前的日期类型
     */
    public String dateType = "week";


    public Typeface typeface = null;
    /**
     * True shows the department ranking and false shows the learning ranking. It decides which
     * sort flag, which view-model call and which stats-page type ("dept" or "learn") are used.
     */
    public boolean isDeptMode = true;
    /**
     * Each ranking keeps its own direction, so switching tabs restores the direction last chosen
     * on that tab. true is sent as "desc" and false as "asc".
     */
    public boolean deptSortDesc = true;
    public boolean learnSortDesc = true;
    public AllianceManagerViewModel allianceViewModel;

    /**
     * Applies the DIN font from assets to the dashboard numbers. It also sets the period title and
     * builds the rank list, so it needs the binding and a context.
     */
    private void initTypefaces() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DINCondensedBold.ttf");
        binding.rootDepartmental.tvDepartmentCompletedRateValue.setTypeface(typeface);
        binding.rootDepartmental.tvDepartmentAssignedRateValue.setTypeface(typeface);
        binding.rootDepartmental.tvDeptUnfinished.setTypeface(typeface);
        binding.rootDepartmental.tvDeptCompleted.setTypeface(typeface);
        binding.rootDepartmental.tvDeptAssigned.setTypeface(typeface);
        binding.rootTask.taskUnfinishedNumber.setTypeface(typeface);
        binding.rootTask.taskCompletedNumber.setTypeface(typeface);
        binding.rootTask.taskAssignedNumber.setTypeface(typeface);
        changeAccTitle();
        initRankList();
    }

    private void bindClickListeners() {
        binding.llDepartment.setOnClickListener(this::onGroupSelectClick);
        binding.rootDepartmental.getRoot().setOnClickListener(this::onDeptOverviewClick);
        binding.rootDepartmental.llDeptAssigned.setOnClickListener(this::onDeptCategory3Click);
        binding.rootDepartmental.llDeptCompleted.setOnClickListener(this::onDeptCategory2Click);
        binding.rootDepartmental.llDeptUnfinished.setOnClickListener(this::onDeptCategory1Click);
        // The explain icons use static handlers because they only need the tapped view's context
        // to build their dialog.
        binding.rootDepartmental.ivExplain.setOnClickListener(MainManagersFragment::onDeptExplainClick);
        bindLearnClickListeners();
        binding.llAccumulated.setOnClickListener(this::onAccumulatedClick);
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads only the overview, not the ranking. onManagerPageLoaded calls
        // finishRefresh on every outcome, so the spinner stops even on error.
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        binding.loadingView.setRetryListener(this::onRetryRequested);
    }

    public final void bindLearnClickListeners() {
        binding.rootTask.getRoot().setOnClickListener(this::onLearnOverviewClick);
        binding.rootTask.taskAssignedLayout.setOnClickListener(this::onLearnCategory3Click);
        binding.rootTask.taskCompletedLayout.setOnClickListener(this::onLearnCategory2Click);
        binding.rootTask.taskUnfinishedLayout.setOnClickListener(this::onLearnCategory1Click);
        binding.rootTask.explainImage.setOnClickListener(MainManagersFragment::onLearnExplainClick);
    }

    /**
     * Moves the refresh layout down by the status-bar height as a top margin, so the content
     * starts below the status bar.
     */
    private void adjustTitleMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.refreshLayout.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        binding.refreshLayout.setLayoutParams(layoutParams);
    }

    public final void onRefreshRequested(RefreshLayout refreshlayout) {
        homeViewModel.fetchManagerPage(groupId, dateType);
    }

    public final void onRetryRequested() {
        // An empty groupId means no group list has been applied yet, so the retry starts again
        // from the group list, whose arrival then fetches the page and the rank. Otherwise only
        // the overview is fetched again.
        if (TextUtils.isEmpty(groupId)) {
            homeViewModel.fetchGroupList(getActivity(), SchoolManager.getInstance().getSchoolId());
        } else {
            homeViewModel.fetchManagerPage(groupId, dateType);
        }
    }

    private void onDeptOverviewClick(View v) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode01046907.first, v);
        // The overview card opens the stats page for the current period and group with no
        // category. The boxes inside pass "3" for assigned, "2" for completed and "1" for
        // unfinished.
        HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "dept", "");
    }

    private void onDeptCategory3Click(View v) {
        HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "dept", "3");
    }

    private void onDeptCategory2Click(View v) {
        HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "dept", "2");
    }

    private void onDeptCategory1Click(View v) {
        HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "dept", "1");
    }

    private static void onDeptExplainClick(View v) {
        // Taps that come too quickly after the previous one are dropped, so the explanation dialog
        // is not opened twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        new HomeExplainDepartmentDialog(v.getContext()).show();
    }

    public final void onRankItemClick(View v) {
        // Every rank row opens the same stats page type as the active tab, with no category,
        // whichever row was tapped.
        if (isDeptMode) {
            HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "dept", "");
        } else {
            HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "learn", "");
        }
    }

    public final void initRankList() {
        // Rows get no top space and an 8 dp gap between them. updateSortUi runs before the
        // listeners, so the default state (department tab, descending) is shown at once.
        binding.rvManagerRank.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvManagerRank.addItemDecoration(new VerticalDecoration()
                .setTopSpace(0)
                .setDividerHeight(ScreenUtils.dpToPxInt(getContext(), 8.0F)));
        binding.rvManagerRank.setAdapter(new ManagerRankAdapter(this::onRankItemClick));
        updateSortUi();
        binding.tvDeptRank.setOnClickListener(this::onDeptTabClick);
        binding.tvTaskRank.setOnClickListener(this::onLearnTabClick);
        binding.ivRankSort.setOnClickListener(this::onRankSortClick);
    }

    public final void onDeptTabClick(View v) {
        // Tapping the tab that is already active does nothing, which avoids a duplicate rank
        // request.
        if (isDeptMode) return;
        isDeptMode = true;
        updateSortUi();
        requestRank();
    }

    public final void onLearnTabClick(View v) {
        if (!isDeptMode) return;
        isDeptMode = false;
        updateSortUi();
        requestRank();
    }

    public final void onRankSortClick(View v) {
        // Only the active tab's flag flips. For example, in learning mode with learnSortDesc true,
        // a tap sets it to false and requestRank asks for "asc", while deptSortDesc stays
        // unchanged.
        if (isDeptMode) {
            deptSortDesc = !deptSortDesc;
        } else {
            learnSortDesc = !learnSortDesc;
        }
        updateSortUi();
        requestRank();
    }

    public final void onLearnOverviewClick(View v) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode01046908.first, v);
        HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "learn", "");
    }

    public final void onLearnCategory3Click(View v) {
        HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "learn", "3");
    }

    public final void onLearnCategory2Click(View v) {
        HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "learn", "2");
    }

    public final void onLearnCategory1Click(View v) {
        HomeOpenHelper.openStatsPage(getActivity(), dateType, groupId, "learn", "1");
    }

    public static void onLearnExplainClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        new HomeExplainLearingDialog(v.getContext()).show();
    }

    public final void changeAccTitle() {
        // A dateType outside the three cases leaves the previous title text in place.
        switch (this.dateType) {
            case "week":
                binding.tvAccumulatedShow.setText(getString(R.string.home_managers_data_week));
                break;
            case "month":
                binding.tvAccumulatedShow.setText(getString(R.string.home_managers_data_month));
                break;
            case "accumulate":
                binding.tvAccumulatedShow.setText(getString(R.string.home_managers_data_all));
                break;
        }
    }

    private void onGroupSelectClick(View v) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode01046903.first, v);
        showSelectGroupDialog();
    }

    private void showSelectGroupDialog() {
        // The group picked in the dialog flows into onGroupChanged, which reloads the overview and
        // the rank.
        new HomeSelectGroupDialog(getActivity())
                .setDeptSelectListener(this::onGroupChanged)
                .show();
    }

    private void loadAllianceData() {
        // The alliance switch is fetched only for a logged-in user with private deployment on and
        // mobile mode off. In every other case the flag is set to false, so a stale true does not
        // survive a logout.
        if (LoginManager.getInstance().isLoggedIn()
                && Environment.isPrivateDeployEnabled()
                && !Environment.isMobileEnabled()) {
            allianceViewModel.fetchAllianceSwitch();
        } else {
            Utils.setSchoolAllianceEnabled(false);
        }
    }

    public final void updateRankList(HomeManageRankBean bean) {
        // A null response shows the error state on the rank section only. The overview keeps its
        // own state.
        if(bean==null){
            binding.stateViewRank.showError();
            return;
        }
        ManagerRankAdapter adapter = (ManagerRankAdapter) binding.rvManagerRank.getAdapter();
        if (adapter != null) {
            adapter.setAscending(isDeptMode ? deptSortDesc : learnSortDesc);
            // A response without data counts as a total of 0 and an empty list, which ends in the
            // empty state. The mode and total are set on the adapter before the list.
            int total = bean.data != null ? bean.data.total : 0;
            adapter.setRankTotal(total);
            adapter.setDeptMode(isDeptMode);
            adapter.setList(bean.data != null ? bean.data.list : new ArrayList<>());
            if (adapter.getItemCount() == 0){
                binding.stateViewRank.showEmpty();
            }else{
                binding.stateViewRank.showNormal();
            }
        }
    }

    public final void onGroupListLoaded(HomeGroupListData data) {
        // A null or empty list returns silently, so groupId stays empty and a later retry starts
        // from the group list again.
        if (data == null || data.getGroupList().isEmpty()) {
            return;
        }
        // The first group becomes the default selection, and its id drives both the overview and
        // the rank request.
        groupId = data.getGroupList().get(0).id;
        homeViewModel.fetchManagerPage(groupId, dateType);
        binding.tvGroupName.setText(data.getGroupList().get(0).name);
        requestRank();
    }

    public final void onManagerPageLoaded(HomeManagerPageBean bean) {
        // Stops the pull-to-refresh spinner before branching, so every outcome, including errors,
        // ends the refresh.
        binding.refreshLayout.finishRefresh();
        if (bean != null && bean.data != null) {
            binding.loadingView.showNormal();
            bindPageData(bean.data);
        } else if (bean != null && bean.code.equals("500012")) {
            PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_type", false);
            startActivity(new Intent(getActivity(), ManagerNoPermissionActivity.class));
            EventBusHelper.post(new EventBusData("tab_data_changed", true));
        } else {
            binding.loadingView.showError();
        }
    }

    public final void updateWeightLayout() {
        // Measuring with UNSPECIFIED gives the row's natural width. If the laid-out width already
        // fits it, the name keeps its own width (weight 0). If not, weight 1 makes the name take
        // only the space left.
        binding.linearUserTip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.tvUserName.getLayoutParams();
        if (binding.linearUserTip.getWidth() >= binding.linearUserTip.getMeasuredWidth()) {
            layoutParams.weight = 0;
        } else {
            layoutParams.weight = 1;
        }
        binding.tvUserName.setLayoutParams(layoutParams);
    }

    public final void showTipsDialog() {
        // The dialog opens only for a logged-in user and only when Utils.isManagerDialogShown
        // returns true.
        if (LoginManager.getInstance().isLoggedIn() && Utils.isManagerDialogShown()) new HomeManagerTipsDialog(getActivity()).show();
    }

    public final String getTaskHaveText() {
        // Starts with the week text, so an unknown dateType still produces the weekly wording.
        String text = getString(R.string.home_task_week_have);
        switch (this.dateType) {
            case "week":
                text = getString(R.string.home_task_week_have);
                break;
            case "month":
                text = getString(R.string.home_task_month_have);
                break;
            case "accumulate":
                text = getString(R.string.home_task_all_have);
                break;
        }
        return text;
    }

    private void onAccumulatedClick(View view) {
        showAccumulatePop();
    }

    /**
     * Receives the item picked in the period popup. The new value then applies to every later
     * overview, rank and stats-page request.
     */
    public final void onDateTypeChanged(String type) {
        // Reloads the overview and the rank for the new date type and updates the section title.
        this.dateType = type;
        refreshData(true);
        requestRank();
    }

    public final void onGroupChanged(GroupBean bean) {
        // A null selection is ignored. Otherwise the new group reloads both the overview and the
        // rank for the current period and tab.
        if (bean != null) {
            groupId = bean.id;
            binding.tvGroupName.setText(bean.name);
            homeViewModel.fetchManagerPage(groupId, dateType);
            requestRank();
        }
    }

    public final void requestRank() {
        // The department and learning rankings use different view-model calls. The active tab's
        // flag becomes "desc" or "asc", and the result arrives through rankData in updateRankList.
        if (isDeptMode) {
            mainViewModel.loadRank(groupId, deptSortDesc ? "desc" : "asc", dateType);
        } else {
            mainViewModel.loadRankList(groupId, learnSortDesc ? "desc" : "asc", dateType);
        }
    }

    public void refreshAllianceState() {
        loadAllianceData();
    }

    public final void bindPageData(HomeManagerPageBean.DataDTO data) {
        // Each number passes through the Utils formatters before display. The summary sentence is
        // built from the period wording returned by getTaskHaveText.
        binding.tvTaskSummarize.setText(HomeDataUtil.buildStatisticsText(getActivity(), getTaskHaveText(), Utils.formatScoreOrZero(data.memberCount),
                Utils.formatScoreOrZero(data.assignTaskCount), Utils.formatScoreOrZero(data.finishedTaskCount),
                Utils.formatScoreOrZero(data.finishedTaskRate)));
        binding.tvUserName.setText(LoginManager.getInstance().getFullDisplayName());
        binding.tvSchoolCreateDate.setText(getString(R.string.home_school_create_date, Utils.formatScoreOrZero(data.createDays)));
        // Posted so the width check runs after the new name and date text have been laid out. Run
        // directly, it would compare against the old width.
        binding.linearUserTip.post(this::updateWeightLayout);
        binding.tvUpdateDate.setText(getString(R.string.home_manager_data_update_date, Utils.formatScoreOrZero(data.deadline)));
        binding.rootDepartmental.tvDepartmentCount.setText(getString(R.string.home_managers_department_total, Utils.formatScoreOrZero(data.totalDeptCount)));
        setDancingNumber(binding.rootDepartmental.tvDeptUnfinished, Utils.formatScoreOrZero(data.unfinishedDeptCount));
        setDancingNumber(binding.rootDepartmental.tvDeptCompleted, Utils.formatScoreOrZero(data.finishedDeptCount));
        setDancingNumber(binding.rootDepartmental.tvDeptAssigned, Utils.formatScoreOrZero(data.assignDeptCount));
        binding.rootDepartmental.tvDepartmentAssignedRateValue.setText(Utils.formatPercentOrZero(data.assignDeptRate));
        binding.rootDepartmental.tvDepartmentCompletedRateValue.setText(Utils.formatPercentOrZero(data.finishedDeptRate));
        // The (int) cast drops the fraction, so a rate of "87.6" draws the ring at 87.
        binding.rootDepartmental.viewCircleDepartment.animateProgress((int) HomeDataUtil.parseFloatSafe(data.assignDeptRate));
        binding.rootDepartmental.viewCircleDepartmentFinished.animateProgress((int) HomeDataUtil.parseFloatSafe(data.finishedDeptRate));

        setDancingNumber(binding.rootTask.taskUnfinishedNumber, Utils.formatScoreOrZero(data.unfinishedTaskCount));
        setDancingNumber(binding.rootTask.taskCompletedNumber, Utils.formatScoreOrZero(data.resourceFinishedTaskCount));
        setDancingNumber(binding.rootTask.taskAssignedNumber, Utils.formatScoreOrZero(data.resourceTotalTaskCount));
        binding.rootTask.taskLearningRateText.setText(getString(R.string.home_managers_learning_rate, Utils.formatPercentOrZero(data.learningTaskRate)));
        binding.rootTask.taskCompletionRateText.setText(getString(R.string.home_managers_completed_rate, Utils.formatPercentOrZero(data.resourceFinishedRate)));
    }

    public void onManagerSwitched() {
        // Runs only after a group was loaded. It resets the period to week and updates the title
        // without fetching. The group list is then fetched again, and its arrival picks the first
        // group and reloads the overview and rank.
        if (!TextUtils.isEmpty(groupId)) {
            dateType = "week";
            refreshData(false);
            homeViewModel.fetchGroupList(getActivity(), SchoolManager.getInstance().getSchoolId());
        }
    }

    public final void setDancingNumber(DancingNumberView textView, String number) {
        // Sets the final value first, then animates to it with a duration of 800.
        textView.setText(number);
        textView.setDuration(800);
        textView.animateNumbers();
    }

    public final void showAccumulatePop() {
        // The popup anchors below the period row and gets the current dateType. The chosen type
        // comes back through onDateTypeChanged.
        new HomeAccumulatedPop(getContext(), dateType)
                .setOnItemClickListener(this::onDateTypeChanged)
                .show(binding.llAccumulated);
    }

    public final void refreshData(boolean fetchPage) {
        // The title always follows dateType. Passing false skips the fetch when a later step, such
        // as a new group-list load, will fetch the page anyway.
        changeAccTitle();
        if (fetchPage) {
            homeViewModel.fetchManagerPage(groupId, dateType);
        }
    }

    @Override
    public void initViewModel() {
        // Hooks the three LiveData streams to their handlers with this fragment as lifecycle
        // owner. The group-list fetch then starts the chain that picks a group and loads the
        // overview and rank.
        mainViewModel = getViewModel(MainViewModel.class);
        homeViewModel = getViewModel(HomeBaseViewModel.class);
        mainViewModel.rankData.observe(this, this::updateRankList);
        homeViewModel.groupListLiveData.observe(this, this::onGroupListLoaded);
        homeViewModel.managerPageLiveData.observe(this, this::onManagerPageLoaded);
        homeViewModel.fetchGroupList(getActivity(), SchoolManager.getInstance().getSchoolId());
        allianceViewModel = getViewModel(AllianceManagerViewModel.class);
        // 初始化加载联校开关
        loadAllianceData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initTypefaces runs before bindClickListeners, so the rank list exists when the tab and
        // sort listeners are attached. The loading view stays up until onManagerPageLoaded changes
        // it.
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010469.first, getClass().getSimpleName());
        initTypefaces();
        adjustTitleMargin();
        EventBusHelper.registerIfNeeded(this);
        bindClickListeners();
        binding.loadingView.showLoading();
        showTipsDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeMainManagersFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerIfNeeded in onActivityCreated, so events stop reaching this fragment
        // once it is destroyed.
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        // After a login, the alliance switch is checked again and the tips dialog may show. A
        // switch to manager also reloads the dashboard through onManagerSwitched.
        if ("login_success".equals(busData.action)) {
            loadAllianceData();
            showTipsDialog();
        } else if ("me_switch_manager".equals(busData.action)) {
            showTipsDialog();
            onManagerSwitched();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The school model is refreshed when the fragment is shown again after being hidden,
            // and on every start.
            mainViewModel.refreshSchoolModel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mainViewModel.refreshSchoolModel();
    }

    public final void updateSortUi() {
        // 更新文字样式
        binding.tvDeptRank.getPaint().setFakeBoldText(isDeptMode);
        // The active tab is bold and darker (#191919), and the inactive one is grey (#666666).
        binding.tvDeptRank.setTextColor(isDeptMode ? Color.parseColor("#191919") : Color.parseColor("#666666"));
        binding.tvTaskRank.getPaint().setFakeBoldText(!isDeptMode);
        binding.tvTaskRank.setTextColor(!isDeptMode ? Color.parseColor("#191919") : Color.parseColor("#666666"));
        // 更新排序图标
        if (isDeptMode) {
            binding.ivRankSort.setImageResource(
                    deptSortDesc ?
                            R.drawable.home_icon_rank_sort :
                            R.drawable.home_icon_rank_sort_reverse
            );
        } else {
            binding.ivRankSort.setImageResource(
                    learnSortDesc ?
                            R.drawable.home_icon_rank_sort :
                            R.drawable.home_icon_rank_sort_reverse
            );
        }
    }
}
