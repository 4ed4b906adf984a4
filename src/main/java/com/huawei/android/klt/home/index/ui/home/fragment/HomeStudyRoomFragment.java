/*
 * Shows the user's learning tasks as horizontally snapping cards, with a header that shows the
 * selected card's progress and its place in the total. StudyRoomModel.loadStudyRoom is called with
 * pageIndex and the refreshing flag. The data comes back through the studyRoomData observer, which
 * replaces or appends to dataList. The scroll listener tracks the snapped card, updates
 * selectedTask and asks for the next 20-item page when the last loaded card is reached. Tapping a
 * card runs network, login and school-membership checks, then queries the team: an existing team
 * opens a web dialog, otherwise a dialog offers to create one. The calendar button adds or removes
 * a day-long reminder titled after selectedTask, and selectedTask.appoint records which state it
 * is in.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.android.klt.compre.dialog.KltOpenWebViewDialogFragment;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.exam.bean.ExamCreateTeamBean;
import com.huawei.android.klt.exam.viewmodel.ExamTeamViewModel;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.data.bean.StudyRoomBean;
import com.huawei.android.klt.home.databinding.HomeStudyRoomFragmentBinding;
import com.huawei.android.klt.home.index.adapter.StudyRoomListAdapter;
import com.huawei.android.klt.home.index.ui.home.fragment.listener.IHomeStudyRoomBackListener;
import com.huawei.android.klt.home.index.viewmodel.StudyRoomModel;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.agenda.Agenda;
import com.huawei.android.klt.widget.agenda.LiveEventCacheManager;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.interactive.bean.TeamBean;
import com.huawei.android.klt.widget.interactive.viewmodel.TeamViewModel;
import com.huawei.android.klt.widget.loading.KltLoadingHeaderView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.progress.ProgressBarAnimation;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.IOpenPointsDialog;
import com.huawei.android.klt.widget.web.KltWebDialogManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习工位
 */
public class HomeStudyRoomFragment extends BaseMvvmFragment {
    /**
     * View binding inflated in onCreateView; every view method here reads it, so none of them may
     * run before onCreateView.
     */
    private HomeStudyRoomFragmentBinding binding;

    // 页渲染大小
    private final int pageNum = 20;

    // 页码
    private int pageIndex = 1;

    // 任务总数
    private int totalCount;

    /**
     * Last thereTeam value from the team query; it decides between the team-list web dialog and
     * the create-team dialog.
     */
    private boolean hasTeam = false;

    // 是否是刷新操作
    private boolean refreshing = true;

    // 当前选中的卡片下标
    private int position;

    // 当前选中的卡片
    private StudyRoomBean.DataBean.LearningTaskData selectedTask;

    // 当前页面的数据
    private List<StudyRoomBean.DataBean.LearningTaskData> dataList;

    /**
     * Card adapter created in initViews; bindListeners wires its team and calendar callbacks, so
     * initViews must run first.
     */
    private StudyRoomListAdapter adapter;

    /**
     * Obtained in initViewModel; its studyRoomData feeds StudyRoomBeanObserver and its viewState
     * feeds onStateChanged.
     */
    private StudyRoomModel studyRoomModel;

    /**
     * Body of the latest response; totalCount and the page to append are read from it on each
     * change.
     */
    private StudyRoomBean.DataBean studyRoomData;

    /**
     * Its queryTeam results come back through teamLiveData into onTeamChanged.
     */
    private TeamViewModel teamViewModel;

    /**
     * Created on first use in showTeamDialog and reused after that, so its title, message and
     * buttons are set only once.
     */
    private KltDialog teamDialog;

    /**
     * Task of the last tapped card. It is kept because the team callbacks run later and receive no
     * task; onJoinTeamConfirmed and showOpenPointsWebDialog read it.
     */
    private StudyRoomBean.DataBean.LearningTaskData currentTask;

    /**
     * Calendar helper used for the permission request, the scan for an event by title and the
     * event insertion.
     */
    private Agenda agenda;
    /**
     * Built in onCreateView only when a context exists, so the add and cancel paths check it for
     * null; it stores inserted events by relationId so they can be deleted later.
     */
    private LiveEventCacheManager liveEventCacheManager;

    // 返回监听
    private IHomeStudyRoomBackListener backListener;

    /**
     * Created lazily in showOpenPointsWebDialog and reused for later dialogs and for hiding them.
     */
    private KltWebDialogManager webDialogManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Must come first, because initViews and adjustStatusBarHeight below read views from this
        // binding.
        binding = HomeStudyRoomFragmentBinding.inflate(inflater);

        // 设置沉浸式状态栏
        Activity activity = getActivity();
        // Throws NullPointerException when the fragment has no activity, since its window is
        // needed for the status bar styling.
        Objects.requireNonNull(activity);
        Window window = activity.getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarDarkMode(window);
        }

        // initViews creates dataList, the adapter and the scroll listener; bindListeners in
        // onViewCreated relies on all three.
        initViews();

        // Agenda is created before the cache manager because the manager is handed this instance.
        agenda = new Agenda();
        if (getContext() != null) {
            liveEventCacheManager = new LiveEventCacheManager(getContext(), agenda);
        }
        // Sizes the status bar spacer after the window's status bar has been styled.
        adjustStatusBarHeight();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 埋点上报
        Tracker.getInstance()
            .trackPageView(BuildConfig.trackCode010467Page.first, this.getClass().getSimpleName());

        if (getContext() != null && getContext().getAssets() != null) {
            // Loads the bundled condensed font from assets for the numeric labels: completion
            // rate, totals and card position.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DINCondensedBold.ttf");
            if (typeface != null) {
                binding.tvCompleteRate.setTypeface(typeface);
                binding.tvAllNum.setTypeface(typeface);
                binding.tvCompleteNum.setTypeface(typeface);
                binding.tvCardPosition.setTypeface(typeface);
            }
        }

        // 注册event bus
        EventBusHelper.registerIfNeeded(this);

        // Load-more on the refresh layout is turned off; paging is driven by horizontal scrolling
        // in the RecyclerView listener instead.
        binding.refreshLayout.setEnableLoadMore(false);

        // 如果是未登录，直接显示全部完成状态
        if (!LoginManager.getInstance().isLoggedIn()) {
            // Passing false shows the complete-all text with tvMore visible, and tvMore's click
            // handler starts login for a logged-out user.
            showEmptyState(false);
        }

        // Bound last, after initViews has created the adapter these listeners attach to.
        bindListeners();
    }

    @Override
    public void initViewModel() {
        // 初始ViewModel
        studyRoomModel = getViewModel(StudyRoomModel.class);
        teamViewModel = getViewModel(TeamViewModel.class);
        // Observers follow the fragment's lifecycle; each response to loadStudyRoom reaches
        // StudyRoomBeanObserver.
        studyRoomModel.studyRoomData.observe(this, new StudyRoomBeanObserver());
        teamViewModel.teamLiveData.observe(this, this::onTeamChanged);
        // The result of createTeam, started from the create-team dialog's confirm button, arrives
        // here.
        getViewModel(ExamTeamViewModel.class).teamLiveData.observe(this, this::onCreateTeamResult);
        // viewState switches the loading view between its normal, error and empty layouts.
        studyRoomModel.viewState.observe(this, this::onStateChanged);
    }

    @Override
    public void onDestroy() {
        // Pairs with registerIfNeeded in onViewCreated.
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 关闭弹窗
        KltPermissionsPopHelper.dismissPopup();
        // The first permission and its result are checked, then both calendar permissions.
        if (permissions.length > 0 && grantResults.length > 0 && TextUtils.equals(permissions[0],
            Manifest.permission.READ_CALENDAR) && grantResults[0] == 0) {
            // The permission result carries no card index, so the currently snapped position is
            // toggled. This runs only when the first permission is READ_CALENDAR, it was granted
            // (0 is PERMISSION_GRANTED), the request code matches and both calendar permissions
            // are held.
            if (requestCode == 65218 && getContext() != null && EasyPermissions.hasAllPermissions(getContext(),
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)) {
                // 授权成功，处理当前卡片的日历
                toggleAppoint(position);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {

    }

    /**
     * Receives each response to loadStudyRoom. A total of 0 shows the empty state. Otherwise the
     * page is appended to dataList, or replaces it when refreshing is set, and the adapter is
     * given the whole list.
     */
    private class StudyRoomBeanObserver implements Observer<StudyRoomBean> {
        @Override
        public void onChanged(@Nullable StudyRoomBean studyRoomBean) {
            // A null bean or null body is ignored, and the screen stays as it was.
            if (studyRoomBean != null && studyRoomBean.data != null) {
                // 刷新接口数据
                studyRoomData = studyRoomBean.data;

                // 刷新任务总数
                totalCount = studyRoomData.total;
                // 如果是空状态
                if (totalCount == 0) {
                    // tasks == 0 shows the no-data text and hides tvMore; any other value shows
                    // the complete-all text and keeps tvMore visible.
                    showEmptyState(studyRoomData.tasks == 0);
                } else {
                    // 内容页正常显示
                    showContentView();
                    // This page's own items are kept separately so that its first item can become
                    // the selection after a refresh.
                    List<StudyRoomBean.DataBean.LearningTaskData> learningTaskDataList =
                        studyRoomBean.data.learningTaskDataList;

                    // refreshing is true after onRefresh or refreshData and false after
                    // incrementPage, so a refresh replaces the list and a further page appends to
                    // it.
                    if (refreshing) {
                        // 如果下拉了，清空数据列表
                        dataList.clear();
                    }

                    // 添加数据到recyclerView的list中
                    dataList.addAll(studyRoomData.learningTaskDataList);

                    // 刷新数据
                    adapter.setList(dataList);

                    // 刷新recyclerView
                    if (dataList != null && dataList.size() > 0) {

                        // 如果是下拉刷新操作
                        if (refreshing) {
                            // The selection is reset to index 0 below, so the list scrolls back to
                            // the first card to match.
                            binding.recyclerTask.scrollToPosition(0);

                            // 如果是刷新数据，需要设置当前选中的课程材料，默认是第一个
                            if (learningTaskDataList != null && learningTaskDataList.size() > 0) {
                                // selectedTask must be set before updateAppointState, which writes
                                // selectedTask.appoint.
                                selectedTask = learningTaskDataList.get(0);
                                updateProgressView(selectedTask);
                                // Index 0 matches the position field, which onRefresh and
                                // refreshData reset to 0 before requesting.
                                updateAppointState(0);
                            }
                            // Cleared so that later pages append instead of replacing;
                            // incrementPage clears it as well.
                            refreshing = false;
                        }
                    }
                    // 隐藏loading
                    binding.rlCheckMore.setVisibility(View.GONE);
                    binding.tvCheckMoreEn.setVisibility(View.GONE);
                    // Hides the spinner that showPlaceholder showed while the next page loaded.
                    binding.progressView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the views and creates dataList and the adapter; it must run before the observer, the
     * scroll listener or bindListeners touch them.
     */
    private void initViews() {
        // Chooses the Chinese or English artwork by the current language.
        if (LanguageUtils.isChineseLanguage()) {
            binding.ivStudy.setImageResource(R.drawable.common_study_room_good_study);
        } else {
            binding.ivStudy.setImageResource(R.drawable.common_study_room_good_study_en);
        }
        dataList = new ArrayList<>();

        // Custom refresh header with no background and white hint text.
        KltLoadingHeaderView headerView = new KltLoadingHeaderView(getContext());
        headerView.setBackground(null);
        TextView hintTextView = headerView.getHintTextView();
        if (hintTextView != null) {
            hintTextView.setTextColor(Color.parseColor("#FFFFFF"));
            hintTextView.setText(com.huawei.android.klt.home.R.string.home_refresh_top_tips);
        }
        binding.refreshLayout.setRefreshHeader(headerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation so the cards sit side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerTask.setLayoutManager(layoutManager);

        // 显示loading状态
        binding.loadingView.showLoading();

        // 卡片按页吸附
        PagerSnapHelper mSnapHelper = new PagerSnapHelper();
        // Snaps one card into place per swipe; findSnapView in the scroll listener returns that
        // card, which gives the selected index.
        mSnapHelper.attachToRecyclerView(binding.recyclerTask);
        adapter = new StudyRoomListAdapter();
        binding.recyclerTask.setAdapter(adapter);

        // 禁用 RecyclerView 变更动画
        SimpleItemAnimator animator = (SimpleItemAnimator) binding.recyclerTask.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            // 清除当前动画
            binding.recyclerTask.setAnimation(null);
        }

        // Keeps position, the header and the paging footer in step with the snapped card.
        binding.recyclerTask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // With no snapped card, for example while the list is empty, position and the
                // footer stay unchanged.
                View snapView = mSnapHelper.findSnapView(layoutManager);
                if (snapView == null) {
                    return;
                }
                // position changes on every scroll-state change, but the header is refreshed only
                // once scrolling stops.
                position = layoutManager.getPosition(snapView);

                // 停止滚动时更新进度和日历
                if (newState == 0) {
                    // 更新当前选中卡片的进度
                    if (dataList != null && position >= 0 && position < dataList.size()) {
                        // Reached only when scrolling is idle (state 0) and position lies inside
                        // dataList, so selectedTask always comes from a loaded card.
                        selectedTask = dataList.get(position);
                        updateProgressView(selectedTask);
                        updateAppointState(position);
                    }
                }

                // 当前选中卡片是已加载页的最后一条，同时也是列表的最后一条
                if (position == ((pageIndex * pageNum) - 1) && dataList != null && position == (dataList.size() - 1)
                    && position < totalCount - 1) {
                    // Example with 20 cards per page, pageIndex 1 and 45 tasks: snapping to index
                    // 19, the last of 20 loaded cards, with 19 < 44, shows "check more". At index
                    // 44 the next branch shows "no more". Any other index hides the footer.
                    showCheckMoreState();
                } else if (position == totalCount - 1) {
                    // 当前的数据已经是最后一条数据了，后面没有数据显示“没有更多的记录了”
                    showNoMoreState();
                } else {
                    // Hides the footer and its spinner for every card that is neither a page end
                    // nor the final task.
                    binding.rlCheckMore.setVisibility(View.GONE);
                    binding.tvCheckMoreEn.setVisibility(View.GONE);
                    binding.progressView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Uses the same last-loaded-card test as the footer. Example: at index 19 with
                // pageIndex 1, a scroll step of more than 5 px requests page 2. pageIndex then
                // becomes 2, which moves the boundary to 39, so later scroll events at 19 do not
                // request again.
                if (position == ((pageIndex * pageNum) - 1) && position < totalCount - 1) {
                    if (dx > 5) {
                        // 加载下一页
                        incrementPage();
                        // The footer spinner stays until the observer hides it when the page
                        // arrives.
                        showPlaceholder();
                    }
                }
            }
        });
    }

    /**
     * Maps viewState onto the loading view; LOADING changes nothing here.
     */
    private void onStateChanged(SimpleStateView.State state) {
        switch (state) {
            case LOADING:
                break;
            case NORMAL:
                // loading正常显示列表
                binding.loadingView.showNormal();
                binding.refreshLayout.setVisibility(View.VISIBLE);
                // finishRefresh ends the refresh header once data is shown.
                binding.refreshLayout.finishRefresh();
                break;
            case ERROR:
                binding.tvCardPosition.setVisibility(View.GONE);
                // 显示网络错误空页
                binding.loadingView.showError();

                // On error the list and the header content are hidden, leaving the error view,
                // whose retry listener calls requestStudyRoomData.
                binding.refreshLayout.setVisibility(View.GONE);
                binding.headerContent.setVisibility(View.GONE);
                break;
            case EMPTY:
                //  显示数据为空页面
                binding.loadingView.showEmpty();
                binding.headerContent.setVisibility(View.GONE);
                break;
            default:
                // Any other state is passed straight to the loading view, with the header content
                // hidden.
                binding.loadingView.setState(state);
                binding.headerContent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置返回监听
     */
    public void setBackListener(IHomeStudyRoomBackListener listener) {
        // Without a listener, the back button does nothing and nothing is tracked.
        this.backListener = listener;
    }

    /**
     * 更多逻辑
     */
    private void onLoginClick(View view) {
        // 点击事件的点击间隔
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // 埋点上报
        Tracker.getInstance()
            .trackClickByClass(BuildConfig.trackCode01046707.first, HomeStudyRoomFragment.class);
        // A logged-out user is sent to login; a logged-in user is routed to the task list through
        // KltRouteUtils.openMyOrderTasks.
        if (!LoginManager.getInstance().isLoggedIn()) {
            // 拉起登陆
            App.getApi().login(getContext(), null);
        } else {
            KltRouteUtils.openMyOrderTasks(getContext());
        }
    }

    /**
     * 返回逻辑处理
     */
    private void onBackClick(View view) {
        // The click is tracked only when a listener handled the back.
        if (backListener != null) {
            backListener.onStudyRoomBack();
            // 埋点上报
            Tracker.getInstance()
                .trackClickByClass(BuildConfig.trackCode01046708.first, HomeStudyRoomFragment.class);
        }
    }

    /**
     * 刷新接口
     *
     * @param refreshLayout
     */
    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 and index 0, so the next response replaces dataList and reselects the
        // first card.
        refreshing = true;
        pageIndex = 1;
        position = 0;
        requestStudyRoomData();
        // The footer is hidden because its state belonged to the old list.
        binding.rlCheckMore.setVisibility(View.GONE);
        binding.tvCheckMoreEn.setVisibility(View.GONE);
    }

    /**
     * 点击当前学习项卡片
     *
     * @param taskListDTO 数据赋值
     */
    private void onTaskClick(StudyRoomBean.DataBean.LearningTaskData taskListDTO) {
        // currentTask is set before the checks so that the team callbacks, which run later, can
        // read it.
        if (taskListDTO != null) {
            currentTask = taskListDTO;
            checkAndHandleTask(taskListDTO);
        }
    }

    /**
     * 检查任务并执行相应操作
     *
     * @param task 任务数据（必须非空）
     */
    private void checkAndHandleTask(StudyRoomBean.DataBean.LearningTaskData task) {
        // 点击事件的点击间隔
        if (FastClickUtil.isFastClick()) {
            return;
        }

        // 检查网络状态
        boolean isNetworkAvailable = NetworkUtils.hasInternetCapability();
        // Checks run in this order: fast click, network, login, then school membership. A failing
        // check stops the flow with a toast or a login prompt.
        if (!isNetworkAvailable) {
            KltToast.makeText(SystemUtil.getAppContext(),
                getString(com.huawei.android.klt.widget.R.string.host_network_weak_error_toast)).show();
            return;
        }

        // 检查登录状态
        if (!LoginManager.getInstance().isLoggedIn()) {
            // 拉起登陆
            App.getApi().login(getContext(), null);
            return;
        }

        // 权限检查并执行结果回调
        PermissionHelper.checkMemberInSchool(isAvailable -> {
            // Callback of checkMemberInSchool; it carries the task on to onPermissionResult.
            onPermissionResult(task, isAvailable);
        });
    }

    /**
     * 权限检查结果处理
     *
     * @param task        任务数据（必须非空）
     * @param isAvailable 权限是否可用
     */
    private void onPermissionResult(StudyRoomBean.DataBean.LearningTaskData task, boolean isAvailable) {
        // A non-member gets a toast and no query; a member triggers queryTeam, whose result
        // reaches onTeamChanged.
        if (!isAvailable) {
            KltToast.makeText(getContext(),
                getString(com.huawei.android.klt.widget.R.string.exam_detail_my_team_number_tips)).show();
            return;
        }
        // 检查团队信息
        teamViewModel.queryTeam(task.applicationId, task.applicationType, getResourceId(task),
            getResourceType(task.type));
    }

    // 获取资源ID
    private String getResourceId(StudyRoomBean.DataBean.LearningTaskData task) {
        // type=3 考试 type=4 课程
        if (task.type == 3) {
            return task.relationId;
        } else if (task.type == 4) {
            return task.courseResourceId;
        }
        // Any type other than 3 or 4 yields an empty id.
        return ""; // 空安全处理
    }

    // 获取资源类型
    private String getResourceType(int type) {
        // Uses the same type values as getResourceId to choose the matching type string; any other
        // type yields an empty string.
        if (type == 3) {
            return "exam";
        } else if (type == 4) {
            return "course";
        }
        return ""; // 空安全处理
    }

    /**
     * 点击添加日历
     */
    private void onAppointClick(int position) {
        // A detached fragment does nothing on click.
        if (getContext() == null) {
            return;
        }

        // 日历权限
        if (!EasyPermissions.hasAllPermissions(getContext(), Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR)) {
            // Without both calendar permissions, permission is requested and the click ends here.
            // The result returns to onRequestPermissionsResult, which toggles the field position
            // rather than this parameter.
            agenda.requestCalendarPermissionForFragment(this);
            return;
        }
        // With the permissions held, the clicked index is passed on, while the toggle itself acts
        // on selectedTask.
        toggleAppoint(position);
    }

    /**
     * 加入创建团队
     *
     * @param teamBean 数据赋值
     */
    private void onTeamChanged(TeamBean teamBean) {
        // A null response or body is ignored, so no dialog opens.
        if (teamBean != null && teamBean.data != null) {
            hasTeam = teamBean.data.thereTeam;
            if (hasTeam) {
                showOpenPointsWebDialog();
            } else {
                showTeamDialog();
            }
        }
    }

    /**
     * 创建团队回调
     *
     * @param createTeamBean 数据赋值
     */
    private void onCreateTeamResult(ExamCreateTeamBean createTeamBean) {
        // There are three outcomes. A team id shows the success toast and opens the chat room for
        // that team. Server details are shown as they are. Anything else shows the generic failure
        // text.
        if (createTeamBean != null && createTeamBean.data != null && createTeamBean.data.teamId != null) {
            KltToast.makeText(getContext(),
                getResources().getString(com.huawei.android.klt.exam.R.string.exam_detail_my_team_create_team_success))
                .show();
            KltRouteUtils.openChatRoom(getContext(), createTeamBean.data.teamId);
        } else if (createTeamBean != null && !TextUtils.isEmpty(createTeamBean.details)) {
            KltToast.makeText(getContext(), createTeamBean.details).show();
        } else {
            KltToast.makeText(getContext(),
                getResources().getString(com.huawei.android.klt.exam.R.string.exam_detail_my_team_create_team_fail))
                .show();
        }
    }

    /**
     * 更新进度显示
     */
    private void updateProgressView(StudyRoomBean.DataBean.LearningTaskData task) {
        // A null task leaves the header unchanged.
        if (task == null) {
            return;
        }
        binding.tvCardPosition.setVisibility(View.VISIBLE);

        //任务总数
        binding.tvAllNum.setText(String.valueOf(task.learnNum));
        // 完成数
        binding.tvCompleteNum.setText(String.valueOf(task.completeNum));
        // 完成度
        binding.tvCompleteRate.setText(task.completeRate + "%");

        // 动画显示
        Animation progressBarAnimation = new ProgressBarAnimation(binding.pbCompleteRate, (int) Float.parseFloat(task.completeRate));
        // Example: completeRate "66.5" shows "66.5%" and animates the bar to 66 over 100 ms.
        // completeRate must parse as a float, or parseFloat throws.
        progressBarAnimation.setDuration(100);
        binding.pbCompleteRate.startAnimation(progressBarAnimation);

        // 当前滑动的位置，下标从0开始，所以要+1
        binding.tvCardPosition.setText((position + 1) + "/" + totalCount);

        // Uses the field position, not the task's own index, so callers set position to that card
        // first. For example, position 0 of 45 shows "1/45" and fills the bar to 1 of 45.
        binding.progressNum.setMax(totalCount);
        binding.progressNum.setProgress(position + 1);
    }

    /**
     * 分页增量
     */
    private void incrementPage() {
        // Moves to the next page; clearing refreshing makes the response append to dataList.
        pageIndex++;
        refreshing = false;

        // 请求下一页数据
        requestStudyRoomData();
    }

    /**
     * 更新日历标识
     *
     * @param pos 卡片下标
     */
    private void updateAppointState(int pos) {
        // A detached fragment leaves the calendar mark as it is.
        if (getContext() == null) {
            return;
        }
        // Requires selectedTask to be non-null, because its appoint flag is written. With
        // permission, the scan for an event titled buildCalendarTitle() decides the mark; without
        // permission the card shows as not added.
        if (EasyPermissions.hasAllPermissions(getContext(), Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR)) {
            boolean hasCalendar = agenda.hasEventWithTitleScan(getContext(), buildCalendarTitle());
            adapter.setCalendarAdded(hasCalendar, pos);
            selectedTask.appoint = hasCalendar;
        } else {
            adapter.setCalendarAdded(false, pos);
            selectedTask.appoint = false;
        }
    }

    /**
     * 展示内容
     */
    private void showContentView() {
        // Content state: the header content, tips and desk image are hidden; the progress, counts,
        // card list, position label and progress bar are shown.
        binding.headerContent.setVisibility(View.GONE);
        binding.tvMore.setVisibility(View.VISIBLE);

        binding.llTips.setVisibility(View.GONE);
        binding.ivDesk.setVisibility(View.GONE);

        binding.llProgress.setVisibility(View.VISIBLE);
        binding.clNum.setVisibility(View.VISIBLE);
        binding.recyclerTask.setVisibility(View.VISIBLE);

        binding.tvCardPosition.setVisibility(View.VISIBLE);
        binding.progressNum.setVisibility(View.VISIBLE);
    }

    /**
     * 展示加载状态
     */
    private void showLoadingState() {
        // Loading layout used by refreshData: content is hidden and headerContent stays visible
        // until showContentView or showEmptyState hides it.
        binding.llTips.setVisibility(View.GONE);
        binding.ivDesk.setVisibility(View.GONE);

        binding.llProgress.setVisibility(View.GONE);
        binding.clNum.setVisibility(View.GONE);
        binding.recyclerTask.setVisibility(View.INVISIBLE);

        binding.tvCardPosition.setVisibility(View.GONE);
        binding.progressNum.setVisibility(View.GONE);

        binding.headerContent.setVisibility(View.VISIBLE);
    }

    /**
     * 空状态显示
     */
    private void showEmptyState(boolean isNoData) {
        // recyclerTask is set INVISIBLE, not GONE, so it keeps its layout space.
        binding.headerContent.setVisibility(View.GONE);
        binding.llTips.setVisibility(View.VISIBLE);
        binding.ivDesk.setVisibility(View.VISIBLE);
        binding.llProgress.setVisibility(View.GONE);
        binding.clNum.setVisibility(View.GONE);
        binding.recyclerTask.setVisibility(View.INVISIBLE);

        binding.tvCardPosition.setVisibility(View.GONE);
        binding.progressNum.setVisibility(View.GONE);

        if (isNoData) {
            binding.tvMore.setVisibility(View.GONE);
            binding.tvTips1.setText(getString(com.huawei.android.klt.home.R.string.home_study_room_no_data));
            binding.tvTips2.setText(getString(com.huawei.android.klt.home.R.string.home_study_room_no_data_tips));
        } else {
            binding.tvMore.setVisibility(View.VISIBLE);
            binding.tvTips1.setText(getString(com.huawei.android.klt.home.R.string.home_study_room_complete_all));
            binding.tvTips2.setText(getString(com.huawei.android.klt.home.R.string.home_study_room_complete_all_tips));
        }
    }

    /**
     * 没有更多了
     */
    private void showNoMoreState() {
        // Grey "no more" footer. Both labels are made visible, and updateNavigationVisibility then
        // keeps only the one for the current language.
        binding.rlCheckMore.setVisibility(View.VISIBLE);
        binding.tvCheckMoreEn.setVisibility(View.VISIBLE);
        binding.tvCheckMore.setVisibility(View.VISIBLE);
        binding.progressView.setVisibility(View.GONE);
        updateNavigationVisibility();
        binding.tvCheckMoreEn.setText(getString(com.huawei.android.klt.home.R.string.home_study_room_no_more));
        binding.tvCheckMore.setText(getString(com.huawei.android.klt.home.R.string.home_study_room_no_more));
        binding.tvCheckMore.setTextColor(Color.parseColor("#999999"));
        binding.tvCheckMoreEn.setTextColor(Color.parseColor("#999999"));

        // 仅调整英文文本的右边距
        RelativeLayout.LayoutParams enParams = (RelativeLayout.LayoutParams) binding.tvCheckMoreEn.getLayoutParams();
        // Uses a -8 dp right margin for the English label here, compared with -40 dp in
        // showCheckMoreState.
        enParams.rightMargin = DisplayUtils.dp2pxInt(-8.0F); // 转换 dp 到 px
        binding.tvCheckMoreEn.setLayoutParams(enParams);
    }

    /**
     * 展示更多
     */
    private void showCheckMoreState() {
        // 显示查看更多
        binding.rlCheckMore.setVisibility(View.VISIBLE);
        // Blue "check more" footer, with the same language-based label choice as showNoMoreState.
        binding.tvCheckMoreEn.setVisibility(View.VISIBLE);
        binding.tvCheckMore.setVisibility(View.VISIBLE);
        binding.progressView.setVisibility(View.GONE);
        updateNavigationVisibility();
        binding.tvCheckMoreEn.setText(getString(com.huawei.android.klt.home.R.string.home_study_room_check_more));
        binding.tvCheckMore.setText(getString(com.huawei.android.klt.home.R.string.home_study_room_check_more));
        binding.tvCheckMore.setTextColor(Color.parseColor("#3D8CE5"));
        binding.tvCheckMoreEn.setTextColor(Color.parseColor("#3D8CE5"));

        // 仅调整英文文本的右边距
        RelativeLayout.LayoutParams enParams = (RelativeLayout.LayoutParams) binding.tvCheckMoreEn.getLayoutParams();
        enParams.rightMargin = DisplayUtils.dp2pxInt(-40.0F); // 转换 dp 到 px
        binding.tvCheckMoreEn.setLayoutParams(enParams);
    }

    /**
     * 进度显示
     */
    private void showPlaceholder() {
        // 显示加载进度，隐藏查看更多
        binding.rlCheckMore.setVisibility(View.VISIBLE);
        // Shows the footer spinner and hides both labels while the next page loads.
        binding.progressView.setVisibility(View.VISIBLE);
        binding.tvCheckMoreEn.setVisibility(View.GONE);
        binding.tvCheckMore.setVisibility(View.GONE);
    }

    /**
     * 请求数据
     */
    private void requestStudyRoomData() {
        // The response comes back through studyRoomData to StudyRoomBeanObserver, not as a return
        // value.
        studyRoomModel.loadStudyRoom(refreshing, pageIndex);
    }

    /**
     * Public reload: the same reset as onRefresh, plus the loading layout until data arrives.
     */
    public void refreshData() {
        refreshing = true;
        pageIndex = 1;
        position = 0;
        requestStudyRoomData();
        showLoadingState();
    }

    /**
     * 处理日历的添加
     */
    private void toggleAppoint(int position) {
        // Acts on selectedTask, not on the task at position; its appoint flag decides whether the
        // reminder is cancelled or added.
        if (selectedTask != null) {
            if (selectedTask.appoint) {
                // 埋点上报
                Tracker.getInstance()
                    .trackClickByClass(BuildConfig.trackCode01046705.first, HomeStudyRoomFragment.class);

                // appoint is flipped inside cancelCalendarEvent or addCalendarEvent, only on the
                // path where that call goes through, so the adapter below reflects the resulting
                // flag.
                cancelCalendarEvent();
            } else {
                // 埋点上报
                Tracker.getInstance()
                    .trackClickByClass(BuildConfig.trackCode01046704.first, HomeStudyRoomFragment.class);

                addCalendarEvent();
            }
            // position must be the index of selectedTask; the updated task is written back into
            // that slot of dataList.
            this.dataList.set(position, this.selectedTask);

            // 直接修改当前索引的状态，不影响全局
            adapter.setCalendarAdded(selectedTask.appoint, position);
        }
    }

    /**
     * 添加到日历表
     */
    private void addCalendarEvent() {
        // The title must equal the one used by updateAppointState and cancelCalendarEvent, or the
        // event cannot be found again.
        String eventName = buildCalendarTitle();

        // 转换日期格式
        String eventDate = DateTimeUtils.convertTimeZone(
                DateTimeUtils.getPreviousDay(selectedTask.endTime),
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss.SSS+00:00"
        );
        // 创建24小时的日程
        agenda.setDurationMinutes(24 * 60);
        // The event starts on the day before endTime, which is read as "yyyy-MM-dd HH:mm:ss" and
        // rewritten in the form with +00:00, and it lasts 24*60 = 1440 minutes. A null uri means
        // nothing was inserted.
        Uri insertUri = agenda.addEventFromActivity(getActivity(), eventName, "", eventDate, true);
        if (liveEventCacheManager != null && insertUri != null) {
            // Caches the inserted uri under relationId and the title so that cancelCalendarEvent
            // can delete it; appoint becomes true only after a successful insert.
            liveEventCacheManager.cacheEvent(selectedTask.relationId, eventName, insertUri);
            KltToast.makeText(getContext(),
                getString(com.huawei.android.klt.home.R.string.home_study_room_add_calendar_tips)).show();
            selectedTask.appoint = true;
        }
    }

    /**
     * 取消日历日程
     */
    private void cancelCalendarEvent() {
        // Deletes the cached event by relationId and title and clears appoint; nothing happens
        // when the cache manager is missing.
        if (liveEventCacheManager != null && selectedTask != null) {
            KltToast.makeText(getContext(),
                getString(com.huawei.android.klt.home.R.string.home_study_room_add_calendar_tips2)).show();
            liveEventCacheManager.deleteCachedEvent(selectedTask.relationId, buildCalendarTitle());
            selectedTask.appoint = false;
        }
    }

    /**
     * 拼接
     *
     * @return 返回需要添加到日历的名字
     */
    private String buildCalendarTitle() {
        // Returns an empty title when detached; otherwise formats the task name into the
        // study_room_calendar_notice string. selectedTask must be non-null.
        if (getContext() == null) {
            return "";
        }
        String taskName = selectedTask.taskName;
        return String.format(getContext().getString(com.huawei.android.klt.home.R.string.study_room_calendar_notice),
            taskName);
    }


    /**
     * Sizes the statusBar view to the height StatusBarUtils reports, so the content starts below
     * the status bar.
     */
    private void adjustStatusBarHeight() {
        if (getContext() != null) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams layoutParams = binding.statusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            binding.statusBar.setLayoutParams(layoutParams);
        }
    }

    public void updateNavigationVisibility() {
        // English shows tvCheckMoreEn and every other language shows tvCheckMore; callers make
        // both labels visible first.
        if (LanguageUtils.isEnglishLanguage()) {
            binding.tvCheckMoreEn.setVisibility(View.VISIBLE);
            binding.tvCheckMore.setVisibility(View.GONE);
        } else {
            binding.tvCheckMoreEn.setVisibility(View.GONE);
            binding.tvCheckMore.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // Needs the adapter created in initViews, so it must run after onCreateView.
        binding.tvMore.setOnClickListener(this::onLoginClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Retry repeats the request with the current refreshing flag and pageIndex.
        binding.loadingView.setRetryListener(this::requestStudyRoomData);
        adapter.setOnTeamClickListener(this::onTaskClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
        // The calendar click passes the card's index to onAppointClick.
        adapter.setOnCalendarClickListener(this::onAppointClick);
    }


    private void showTeamDialog() {
        // Built only on first use; later calls show the same dialog again.
        if (teamDialog == null) {
            teamDialog = new KltDialog(getContext());
            teamDialog.setTitleText(getString(com.huawei.android.klt.exam.R.string.exam_detail_team));
            teamDialog.setMessageText(getString(com.huawei.android.klt.exam.R.string.exam_detail_my_team_dialog_content));
            teamDialog.setNegativeButton(getString(com.huawei.android.klt.exam.R.string.exam_dialog_cancel_button),
                HomeStudyRoomFragment::dismissDialog);
            teamDialog.setPositiveButton(getString(com.huawei.android.klt.exam.R.string.exam_confirm_button),
                this::onJoinTeamConfirmed);
        }
        teamDialog.show();
    }

    /**
     * Static because it only dismisses the dialog it is given.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onJoinTeamConfirmed(DialogInterface dialog, int which) {
        // Creates a team for currentTask, the last tapped card; the result arrives in
        // onCreateTeamResult.
        teamDialog.dismiss();
        getViewModel(ExamTeamViewModel.class).createTeam(currentTask.applicationId, currentTask.applicationType,
            getResourceId(currentTask), getResourceType(currentTask.type));
    }

    private void showOpenPointsWebDialog() {
        if (webDialogManager == null) {
            // The manager is built once and kept for later dialogs.
            webDialogManager = new KltWebDialogManager(false);
        }
        KltOpenWebViewDialogFragment fragment = new KltOpenWebViewDialogFragment();
        fragment.setCanceledOnTouchOutside(false);
        fragment.setCancelable(false);
        fragment.setDisplayMode(1);

        String url;
        // Returns without showing anything when no card has been tapped.
        if (currentTask == null) {
            return;
        } else if (currentTask.type == 3) {
            // Type 3 builds the team-list url from the resource id and type only; other types also
            // pass the application id and application type.
            url = AppUtils.getTeamListUrl(getResourceId(currentTask), getResourceType(currentTask.type));
        } else {
            url = AppUtils.getTeamListUrlWithApp(getResourceId(currentTask), getResourceType(currentTask.type),
                currentTask.applicationId, String.valueOf(currentTask.applicationType));
        }

        webDialogManager.showWebDialog(getActivity(), fragment, url, new KltDialogInitListener() {
            @Override
            public void onWindowInit(@NonNull Configuration newConfig, @NonNull Window window,
                @NonNull WindowManager.LayoutParams lp) {
                // Centres the web dialog's window and makes it fill the screen.
                if (window != null && lp != null && newConfig != null) {
                    lp.gravity = Gravity.CENTER;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                }
            }

            @Override
            public void onWindowUpdate(@NonNull Configuration newConfig, @NonNull Window window,
                @NonNull WindowManager.LayoutParams lp) {
            }
        });
        // Dismissing the dialog hides it through the manager; show does nothing here.
        webDialogManager.setOpenPointsDialog(new IOpenPointsDialog() {
            @Override
            public void show() {
            }

            @Override
            public void dismiss() {
                webDialogManager.hideWebDialog();
            }
        });
    }
}
