/*
 * Shows the user's task list with three dropdown filters (type, status, sort), pull-to-refresh and
 * paging. onCreate builds the filter titles, click and refresh listeners, the list and the
 * status-bar spacer; initView gets MyTaskViewModel, asks for the first page and observes its
 * taskData, viewState and hasRecords streams. A tab click stores the tab in currentTab and opens a
 * popup; picking an item maps the chosen title to taskType, statusFilter or sortType and asks the
 * view model to refresh. The shared isRefreshing flag tells showTaskData whether incoming records
 * replace the list or are appended to it.
 */
package com.huawei.android.klt.center.task.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.MyTaskData;
import com.huawei.android.klt.center.databinding.ActivityMyTaskBinding;
import com.huawei.android.klt.center.entry.viewmodel.MyTaskViewModel;
import com.huawei.android.klt.center.task.adapter.MyTaskListAdapter;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.popup.ScreenPopupWindow;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 任务中心：我的任务界面
 */
@Deprecated
public class MyTaskActivity extends BaseMvvmActivity {
    // 任务筛选类型
    public final List typeTitles = new ArrayList();

    // 任务状态筛选类型
    public final List statusTitles = new ArrayList();

    // 任务排序类型
    public final List sortTitles = new ArrayList();

    // 当前任务筛选类型 、 任务状态筛选类型 、任务排序类型
    public int typeIndex;
    /**
     * Index 1 of statusTitles is the unfinished title (0 all, 1 unfinished, 2 finished), which
     * matches the initial statusFilter of 0.
     */
    public int statusIndex = 1;
    public int sortIndex;

    // 当前tab（类型、状态、排序）
    public int currentTab;

    // 当前任务类型筛选值
    public int taskType = 1000;

    // 当前任务状态筛选：未完成0，已完成1，全部2
    public int statusFilter = 0;

    // 当前任务排序类型1：按加入时间；2：按截止时间
    public int sortType = 1;

    // 是否为刷新数据：刷新时替换列表，否则追加到列表
    public boolean isRefreshing = false;

    /**
     * Created lazily in initView; refreshTasks and loadMoreTasks do nothing while it is still
     * null.
     */
    public MyTaskViewModel viewModel;
    public MyTaskListAdapter adapter;
    public ActivityMyTaskBinding binding;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyTask.setLayoutManager(layoutManager);
        adapter = new MyTaskListAdapter(this);
        binding.rvMyTask.setAdapter(adapter);
        // The decorative image is picked by UI language: the Chinese drawable for Chinese,
        // otherwise the English one.
        binding.ivGoodStudy.setImageResource(LanguageUtils.isChineseLanguage() ? R.drawable.center_task_good_study : R.drawable.center_task_good_study_en);
    }

    private void onBackClick(View view) {
        // 返回
        finish();
    }

    /**
     * 结束刷新
     *
     * @param hasRecords 是否还有更多数据
     */
    private void finishRefresh(Boolean hasRecords) {
        // Stops the pull-down animation for both paths; the next call ends the footer with no
        // delay, marked successful, and sets its no-more-data state to !hasRecords, so a false
        // value blocks further load-more gestures.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore(0, true, !hasRecords);
    }

    /**
     * 加载下一页数据
     */
    private void loadMoreTasks() {
        if (viewModel != null) {
            // 非刷新
            isRefreshing = false;
            // Passes the current filters so the next page matches the list on screen; with
            // isRefreshing false, showTaskData appends these records.
            viewModel.loadNextPage(statusFilter, taskType, sortType);
        }
    }

    /**
     * 刷新列表数据
     *
     * @param reset 是否还原刷新状态
     */
    private void refreshTasks(boolean reset) {
        if (viewModel != null) {
            // 刷新数据
            isRefreshing = true;
            // The reset flag is passed through unchanged: onRefresh sends false, while initView,
            // filter changes and onRestart send true.
            viewModel.refreshTasks(reset, statusFilter, taskType, sortType);
        }
    }

    /**
     * Static accessor for the binding, used by the anonymous animator listener in
     * onDropdownDismiss.
     */
    public static ActivityMyTaskBinding getBinding(MyTaskActivity context) {
        return context.binding;
    }

    private void initFilterTabs() {
        // 初始化类型
        typeTitles.add(getString(R.string.center_map_sift_title));
        typeTitles.add(getString(com.huawei.android.klt.widget.R.string.center_degree_study));
        typeTitles.add(getString(R.string.center_study_task));
        typeTitles.add(getString(R.string.center_tab_course));
        typeTitles.add(getString(R.string.center_tab_class));
        typeTitles.add(getString(R.string.center_tab_exam));
        typeTitles.add(getString(R.string.center_tab_approve));
        typeTitles.add(getString(com.huawei.android.klt.widget.R.string.center_tab_operation));
        // The training entry exists only when the mobile environment is off, so typeTitles holds 9
        // or 10 items and later positions shift; selectType therefore matches by title text, not
        // by index.
        if (!Environment.isMobileEnabled()) {
            typeTitles.add(getString(R.string.center_tab_training));
        }
        typeTitles.add(getString(R.string.center_complex_type3));

        // 初始化状态
        statusTitles.add(getString(R.string.center_task_search_all));
        statusTitles.add(getString(R.string.center_tab_un_finish));
        statusTitles.add(getString(R.string.center_tab_finish));

        // 初始化排序
        sortTitles.add(getString(R.string.center_study_task_join_time));
        sortTitles.add(getString(R.string.center_study_task_expire));

        // The callback shows the assign-task button only when the permission check reports true.
        PermissionHelper.checkPermissions("TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_VIEW,TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_EDIT,TEACHING_ACTIVITY_ASSIGNMENT_MANAGMENT_DELETE", this::setBottomButtonVisible);
    }

    private void initListeners() {
        // 返回
        binding.ibBack.setOnClickListener(this::onBackClick);

        // 点击标题显示筛选列表
        binding.llSearchStatus.setOnClickListener(this::onStatusTabClick);
        binding.llSearchType.setOnClickListener(this::onTypeTabClick);
        binding.llSearchTime.setOnClickListener(this::onSortTabClick);

        // 跳转指派任务页面
        binding.btnAssigningTask.setOnClickListener(this::openLearningTaskWeb);

        // 设置刷新监听
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // A pull-down reloads with reset false; a pull-up loads the next page with the current
        // filters.
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 根据任务管理权限显示或隐藏指派任务按钮
     *
     * @param permission 是否拥有任务管理权限
     */
    public final void setBottomButtonVisible(boolean permission) {
        if (permission) {
            binding.btnAssigningTask.setVisibility(View.VISIBLE);
        } else {
            binding.btnAssigningTask.setVisibility(View.GONE);
        }
    }

    /**
     * Tab 1 is status; the arrow turns up and the title turns blue while the popup is open, and
     * selectStatus later restores the down arrow.
     */
    public final void onStatusTabClick(View view) {
        // 设置标题颜色
        currentTab = 1;
        showDropdown(statusTitles, statusIndex);
        binding.ivSearchStatus.setImageResource(com.huawei.android.klt.resource.R.drawable.center_arrow_up_line_blue);
        binding.tvSearchStatus.setTextColor(Color.parseColor("#0D94FF"));
    }

    public final void onTypeTabClick(View view) {
        currentTab = 0;
        showDropdown(typeTitles, typeIndex);
        binding.ivSearchType.setImageResource(com.huawei.android.klt.resource.R.drawable.center_arrow_up_line_blue);
        binding.tvSearchType.setTextColor(Color.parseColor("#0D94FF"));
    }

    public final void onSortTabClick(View view) {
        currentTab = 2;
        showDropdown(sortTitles, sortIndex);
        binding.ivSearchTime.setImageResource(com.huawei.android.klt.resource.R.drawable.center_arrow_up_line_blue);
        binding.tvSearchTime.setTextColor(Color.parseColor("#0D94FF"));
    }

    public final void openLearningTaskWeb(View view) {
        // Ignores repeated taps so only one web page opens.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // 跳转任务管理
        String toOpenUrl = Environment.getServerUrl() + "/center/learningTaskListMobile.htm?schoolId=" + SchoolManager.getInstance().getSchoolId();
        KltWebUtils.openWebPageWithData(this, toOpenUrl, true, false, "");
    }

    public final void onRefresh(RefreshLayout refreshLayout) {
        // 刷新
        refreshTasks(false);
    }

    public final void onLoadMore(RefreshLayout refreshLayout) {
        // 加载更多
        loadMoreTasks();
    }

    public final void showTaskData(MyTaskData data) {
        // Null data is ignored, so the list and the refresh indicator stay as they were.
        if (data == null) {
            return;
        }
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.refreshLayout.finishRefresh();
        // The adapter's display mode follows the current sort type, 1 for join time or 2 for
        // deadline.
        adapter.setDisplayMode(sortType);
        // On a refresh the list is cleared, refilled and scrolled to the top; on load-more the new
        // page is appended.
        if (isRefreshing) {
            adapter.clearItems();
            adapter.setRecords(data.records);
            binding.rvMyTask.scrollToPosition(0);
        } else {
            adapter.updateRecords(data.records);
        }
    }

    public final void showLoadState(SimpleStateView.State state) {
        // The state view is always shown; only NORMAL also shows the list, and the other states
        // hide it and stop any running refresh animation.
        binding.loadingView.setVisibility(View.VISIBLE);
        if (state == SimpleStateView.State.NORMAL) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.loadingView.showNormal();
        } else if (state == SimpleStateView.State.LOADING) {
            binding.loadingView.showLoading();
            binding.refreshLayout.setVisibility(View.GONE);
        } else if (state == SimpleStateView.State.ERROR) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.setVisibility(View.GONE);
            binding.loadingView.showError();
        } else if (state == SimpleStateView.State.EMPTY) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.refreshLayout.finishRefresh();
            binding.loadingView.showEmpty();
        } else {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.refreshLayout.finishRefresh();
            // Any other state is handed straight to the state view.
            binding.loadingView.setState(state);
        }
        // The state view's container is made fully transparent after each state change.
        binding.loadingView.setContainerColor("#00000000");
    }

    public final void onDropdownDismiss() {
        // Fades the cover from 0.4 to 0 over 100 ms and sets it to GONE only when the fade ends,
        // so the dimming does not vanish abruptly.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(binding.vCover, "alpha", 0.4f, 0.0f);
        alphaAnim.setDuration(100);
        alphaAnim.setInterpolator(new DecelerateInterpolator());
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏遮罩
                getBinding(MyTaskActivity.this).vCover.setVisibility(View.GONE);
            }
        });

        alphaAnim.start();

        // 设置标题图标颜色
        if (currentTab == 0) {
            selectType(typeIndex);
        } else if (currentTab == 1) {
            selectStatus(statusIndex);
        } else {
            selectSort(sortIndex);
        }
    }

    /**
     * position indexes the list shown for currentTab (0 type, 1 status, any other value sort).
     */
    public final void applySelectedFilter(int position) {

        // 更新筛选条件
        if (currentTab == 0) {
            selectType(position);
        } else if (currentTab == 1) {
            selectStatus(position);
        } else {
            selectSort(position);
        }
        // 请求新数据
        isRefreshing = true;
        // Passes reset true because the filters changed and the list must start from the first
        // page.
        refreshTasks(true);
    }

    public final void adjustStatusBarHeight() {
        // 设置状态栏高度
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams statusBarViewLayoutParams = binding.statusBar.getLayoutParams();
        statusBarViewLayoutParams.height = height;
        binding.statusBar.setLayoutParams(statusBarViewLayoutParams);
    }

    /**
     * 根据任务状态标识位，设置任务状态类型
     *
     * @param position 选中的状态位置
     */
    public final void selectStatus(int position) {
        // The index is stored first so the popup opens with this item checked next time.
        statusIndex = position;
        String title = (String) statusTitles.get(position);
        binding.tvSearchStatus.setText(title);
        binding.tvSearchStatus.setTextColor(Color.parseColor("#0D94FF"));
        binding.ivSearchStatus.setImageResource(com.huawei.android.klt.resource.R.drawable.center_arrow_down_line_blue);
        // The title, not the position, picks the filter: unfinished gives 0, finished gives 1, and
        // any other title (all) gives 2 and resets the tab to black, showing no active filter.
        // Example: position 2 gives the finished title and statusFilter 1.
        if (title.equalsIgnoreCase(getString(R.string.center_tab_un_finish))) {
            statusFilter = 0;
            Tracker.getInstance().trackClick("05123804", binding.tvSearchStatus);
        } else if (title.equalsIgnoreCase(getString(R.string.center_tab_finish))) {
            statusFilter = 1;
            Tracker.getInstance().trackClick("05123805", binding.tvSearchStatus);
        } else {
            // 清除选中状态
            binding.tvSearchStatus.setTextColor(Color.parseColor("#333333"));
            binding.ivSearchStatus.setImageResource(com.huawei.android.klt.resource.R.drawable.center_arrow_down_line_black);
            statusFilter = 2;
            Tracker.getInstance().trackClick("05123802", binding.tvSearchStatus);
        }
    }

    /**
     * 根据标识设置排序类型
     *
     * @param position 选中的排序位置
     */
    public final void selectSort(int position) {
        // Join time gives sortType 1 and deadline gives 2; a title matching neither leaves
        // sortType unchanged.
        sortIndex = position;
        String title = (String) sortTitles.get(position);
        binding.tvSearchTime.setText(title);
        binding.tvSearchTime.setTextColor(Color.parseColor("#0D94FF"));
        binding.ivSearchTime.setImageResource(com.huawei.android.klt.resource.R.drawable.center_arrow_down_line_blue);

        if (title.equalsIgnoreCase(getString(R.string.center_study_task_join_time))) {
            sortType = 1;
            Tracker.getInstance().trackClick("05123814", binding.tvSearchTime);
        } else if (title.equalsIgnoreCase(getString(R.string.center_study_task_expire))) {
            sortType = 2;
            Tracker.getInstance().trackClick("05123815", binding.tvSearchTime);
        }
    }

    /**
     * 根据任务ID标识位，设置任务类型
     *
     * @param position 选中的类型位置
     */
    public final void selectType(int position) {
        // Titles map to fixed type codes 1001 to 1009; the first title (the sift title) falls to
        // the else branch, giving code 0 and black styling. Before any selection the field still
        // holds its initial 1000.
        typeIndex = position;
        String title = (String) typeTitles.get(position);
        binding.tvSearchType.setText(title);
        binding.tvSearchType.setTextColor(Color.parseColor("#0D94FF"));
        binding.ivSearchType.setImageResource(com.huawei.android.klt.resource.R.drawable.center_arrow_down_line_blue);
        // Example: with the mobile environment on there is no training entry, so position 8 is
        // complex_type3 and yields 1009; with it off the same title sits at position 9.
        if (title.equalsIgnoreCase(getString(R.string.center_tab_class))) {
            taskType = 1007;
        } else if (title.equalsIgnoreCase(getString(com.huawei.android.klt.widget.R.string.center_degree_study))) {
            taskType = 1002;
            Tracker.getInstance().trackClick("05123806", binding.tvSearchType);
        } else if (title.equalsIgnoreCase(getString(R.string.center_study_task))) {
            taskType = 1001;
            Tracker.getInstance().trackClick("05123807", binding.tvSearchType);
        } else if (title.equalsIgnoreCase(getString(R.string.center_tab_exam))) {
            taskType = 1003;
            Tracker.getInstance().trackClick("05123809", binding.tvSearchType);
        } else if (title.equalsIgnoreCase(getString(R.string.center_tab_course))) {
            taskType = 1004;
            Tracker.getInstance().trackClick("05123808", binding.tvSearchType);
        } else if (title.equalsIgnoreCase(getString(R.string.center_tab_approve))) {
            taskType = 1005;
            Tracker.getInstance().trackClick("0512380901", binding.tvSearchType);
        } else if (title.equalsIgnoreCase(getString(com.huawei.android.klt.widget.R.string.center_tab_operation))) {
            taskType = 1006;
            Tracker.getInstance().trackClick("0512380902", binding.tvSearchType);
        } else if (title.equalsIgnoreCase(getString(R.string.center_tab_training))) {
            // Training and complex type set their codes without a tracking click, like the class
            // entry above.
            taskType = 1008;
        } else if (title.equalsIgnoreCase(getString(R.string.center_complex_type3))) {
            taskType = 1009;
        } else {
            Tracker.getInstance().trackClick("05123803", binding.tvSearchType);
            // 清除选中状态
            binding.tvSearchType.setTextColor(Color.parseColor("#333333"));
            binding.ivSearchType.setImageResource(com.huawei.android.klt.resource.R.drawable.center_arrow_down_line_black);
            taskType = 0;
        }
    }

    /**
     * 显示下拉列表
     *
     * @param titles     标题
     * @param checkIndex 当前标题被选中位置
     */
    public final void showDropdown(List titles, int checkIndex) {
        // Each call builds a new popup from the given titles, with checkIndex marked as selected.
        ScreenPopupWindow popupWindow = new ScreenPopupWindow(this, titles, checkIndex);

        // 展示/隐藏
        if (!popupWindow.isShowing()) {
            // The popup hangs below the filter bar, and the cover fades from 0 to 0.4 over 300 ms
            // after a 100 ms delay to dim the list.
            popupWindow.showAsDropDown(binding.llSearchTop);
            binding.vCover.setVisibility(View.VISIBLE);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(binding.vCover, "alpha", 0.0f, 0.4f);
            alphaAnim.setDuration(300);
            alphaAnim.setInterpolator(new DecelerateInterpolator());
            alphaAnim.setStartDelay(100);
            alphaAnim.start();
        } else {
            popupWindow.dismiss();
        }

        // 隐藏时动画
        popupWindow.setOnDismissListener(this::onDropdownDismiss);

        // 选中筛选能力
        popupWindow.setOnSelectListener(this::applySelectedFilter);
    }

    @Override
    public void initView() {
        // Only the first call creates the view model, so later calls reuse the same instance.
        if (viewModel == null) {
            viewModel = getViewModel(MyTaskViewModel.class);
        }
        // The request is made before the observers are attached; LiveData hands an active observer
        // the latest value when it subscribes, so a quick result is still shown.
        refreshTasks(true);
        viewModel.taskData.observe(this, (Observer<MyTaskData>) this::showTaskData);
        viewModel.viewState.observe(this, (Observer<SimpleStateView.State>) this::showLoadState);
        // hasRecords ends the refresh and load-more animations and sets whether more pages can be
        // loaded.
        viewModel.hasRecords.observe(this, (Observer<Boolean>) this::finishRefresh);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The binding has to exist before the init calls below, since each of them reads or writes
        // it.
        binding = ActivityMyTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarLightMode(window);
        }
        // Filter titles are filled before listeners are attached, so a tab click always finds
        // populated lists.
        initFilterTabs();
        initListeners();
        initRecyclerView();
        adjustStatusBarHeight();
        // Reports a page view with this class's simple name.
        Tracker.getInstance().trackPageView("051238", this.getClass().getSimpleName());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 每次view重新显示的时候刷新数据
        refreshTasks(true);
    }
}
