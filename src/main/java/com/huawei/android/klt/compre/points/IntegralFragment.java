/*
 * Drives a points page with a pet egg. Sign-in, learn, share, task, raider, gift and ranking
 * entries open dialogs or web pages, and each is gated by a fast-click check and, for most, a
 * login check. initViewModel subscribes to LiveData in IntearalViewModel and KltSignInViewModel,
 * and refreshData asks both for fresh data. Each result is cached in a field or applied straight
 * to the view binding. Two CountDownTimers and a TimerTaskTool run beside the data flow: one
 * counts down the pet's remaining time, one alternates prompt bubbles on first use, and one cycles
 * the phase text once a minute. onDestroy stops all three.
 */
package com.huawei.android.klt.compre.points;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.huawei.android.klt.compre.databinding.HostIntearalFragmentIntearalBinding;
import com.huawei.android.klt.compre.points.dialog.IntearalGradeDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalHatchDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalIncubationSuccessDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalNotEnoughPointsDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalRaiderDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalRecyclDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalSignDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalTaskDialog;
import com.huawei.android.klt.compre.points.dialog.IntearalUpgradeTipsDialog;
import com.huawei.android.klt.compre.points.model.IntearalViewModel;
import com.huawei.android.klt.compre.points.model.PetInforDto;
import com.huawei.android.klt.compre.points.model.ShareLearnInfoDto;
import com.huawei.android.klt.compre.points.model.SignInforDto;
import com.huawei.android.klt.compre.points.model.TaskInfoDto;
import com.huawei.android.klt.compre.points.model.UserPointDetailDto;
import com.huawei.android.klt.compre.siginview.viewmodel.KltSignInViewModel;
import com.huawei.android.klt.compre.siginview.viewmodel.SignCompCuntDto;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.integral.util.TimerTaskTool;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as a tab page (ITabPage) whose setTabTitle takes a URL and may open the points
 * record page.
 */
public class IntegralFragment extends BaseMvvmFragment implements ITabPage {

    /**
     * Delay in milliseconds between scroll-end checks. postScrollEvent compares elapsed time
     * against a literal 100, which equals this value.
     */
    private final long scrollDelay = 100;

    /**
     * Assigned in onCreateView. Most methods dereference it without a null check, so they must run
     * after the view exists.
     */
    private HostIntearalFragmentIntearalBinding binding;

    /**
     * Drives the remaining-time text. It is replaced on each startCountdown and cancelled in
     * onDestroy.
     */
    private CountDownTimer countdownTimer;
    /**
     * Six-second timer that alternates the two prompt bubbles. It only runs when the pet is used
     * for the first time.
     */
    private CountDownTimer tipTimer;
    /**
     * Ticks once a minute to advance phase. startTaskTimer creates it and stopTaskTimer clears it.
     */
    private TimerTaskTool taskTimer;

    /**
     * Kept so the tab-switch event in onEventMainThread can dismiss the sign dialog that is
     * showing.
     */
    private IntearalSignDialog signDialog;

    private IntearalViewModel viewModel;
    private KltSignInViewModel signViewModel;
    /**
     * Last non-null pet data applied by applyPetInfo. The countdown's onFinish and startTipTimer
     * read it.
     */
    private PetInforDto petInfo;
    /**
     * Last user point detail from the view model. It is null until the first response arrives and
     * is read by showHatchDialog and applyUserPointDetail.
     */
    private UserPointDetailDto userPointDetail;

    // 1:guard,2(default):incubation,3:replenish
    private int phase = 2;

    // 1:under guard,2(default):incubating,3:replenishing energy
    private int status = 2;

    /**
     * Set true while countdownTimer runs and false in its onFinish. updateTipVisibility uses it to
     * hide the incubation bubble during a countdown.
     */
    private boolean isCountingDown = false;

    /**
     * Latest scroll offset, sent in the scroll-end event.
     */
    private int scrollY;
    /**
     * Time of the most recent scroll change. -1 means no scroll-end check is pending, so the next
     * scroll change schedules a new one.
     */
    private long lastScrollTime = -1;

    /**
     * Starts as a fresh instance, so the learn dialog gets an object rather than null if it opens
     * before the first response.
     */
    private ShareLearnInfoDto learnInfo = new ShareLearnInfoDto();
    private ShareLearnInfoDto shareInfo = new ShareLearnInfoDto();
    /**
     * Both sign fields stay null until their LiveData emits. The sign dialog receives whatever
     * they hold at click time.
     */
    private SignInforDto signInfo = null;
    private SignCompCuntDto signCount = null;
    private TaskInfoDto taskInfo;

    /**
     * Builds and styles the view, wires listeners and timers, and asks for the point detail once.
     * The fuller refresh happens in onStart and on refresh gestures.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HostIntearalFragmentIntearalBinding.inflate(inflater);

        // 适配底部导航
        ViewUtils.addDefaultBottomPadding(binding.contentLayout);

        // 今日新增
        binding.integralValue.setText(String.format(getString(R.string.host_intearal_value), ""));
        // The three point labels are first formatted with an empty argument. applyUserPointDetail
        // and applyPetInfo later overwrite them with real values.
        binding.addedToday.setText(String.format(getString(R.string.host_intearal_added_today), ""));
        binding.acquired.setText(String.format(getString(R.string.host_intearal_acquired), ""));

        binding.btnSign.setTextTypeView(getString(R.string.host_integral_sign));
        binding.btnShare.setTextTypeView(getString(R.string.host_share));
        binding.btnLearn.setTextTypeView(getString(R.string.host_integral_leaning));
        binding.btnTask.setTextTypeView(getString(R.string.host_integral_task));
        binding.btnRaider.setTextTypeView(getString(R.string.host_integral_raiders));
        binding.btnExchange.setTextTypeView(getString(R.string.host_integral_bonus));
        binding.btnRanking.setTextTypeView(getString(R.string.host_sign_rankings));

        // Pushes the gold header down by the status bar height so it is not drawn under the status
        // bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        ConstraintLayout.LayoutParams layoutParams =
            (ConstraintLayout.LayoutParams) binding.goldBg.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        binding.goldBg.setLayoutParams(layoutParams);

        // Colours and images are chosen from the current hour, and the sentence from the day
        // count. Both are applied once, when the view is created.
        updateThemeByTime();
        updateSentence();

        Typeface typeface = FontUtils.getTypeface(getContext());
        if (typeface != null) {
            binding.haveDream.setTypeface(typeface);
        }

        // Registered here and unregistered in onDestroy. Without it onEventMainThread receives no
        // scroll or tab-switch events.
        EventBusHelper.registerIfNeeded(this);

        bindClickListeners();
        // A hatch dialog re-created with this fragment has lost its confirm listener.
        Fragment hatchDialog = getChildFragmentManager().findFragmentByTag("IntearalHatchDialog");
        if (hatchDialog instanceof IntearalHatchDialog) {
            ((IntearalHatchDialog) hatchDialog).setConfirmListener(this::onHatchButtonClick);
        }

        // Restarts the one-minute phase cycle each time the view is created. stopTaskTimer inside
        // it drops any earlier timer.
        startTaskTimer();

        initRefreshLayout();

        initEggAnimation();

        // full page background image
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) binding.bgLayout.getLayoutParams());
        // The background takes the usable screen height but never less than the minimum dimension.
        // For example, 1800 px usable against a 2000 px minimum gives 2000.
        int usableHeight = ScreenUtils.getUsableHeight(getContext());
        int minSize = (int) getResources().getDimension(R.dimen.host_bg_min_height);
        params.height = usableHeight < minSize ? minSize : usableHeight;

        // viewModel is only assigned in initViewModel. The guard skips the fetch if that has not
        // happened yet.
        if (viewModel != null) {
            viewModel.fetchUserPointDetail();
        }

        return binding.getRoot();
    }

    /**
     * Refreshes all page data on each start, but only when Environment.isMobileEnabled() is true.
     * Otherwise the page relies on the fetches in onCreateView and onResume and on user refreshes.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Environment.isMobileEnabled()) {
            refreshData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Gets both view models and observes their LiveData with this fragment as owner. Results land
     * in fields or update the views directly.
     */
    @Override
    public void initViewModel() {
        viewModel = getViewModel(IntearalViewModel.class);
        signViewModel = getViewModel(KltSignInViewModel.class);
        // Sign data comes from two sources. Each observer passes its new value together with the
        // other source's last cached value, so setSignData always holds the latest pair.
        signViewModel.signInInfoLiveData.observe(this, signCompCount -> setSignData(signInfo, signCompCount));
        viewModel.signInfo.observe(this, signInforDto -> {
            setSignData(signInforDto, signCount);
        });

        viewModel.petInfo.observe(this, this::applyPetInfo);
        // Any point-detail result ends a running pull-to-refresh, then the value is cached and
        // drawn.
        viewModel.userPointDetail.observe(this, userPointDetailDto -> {
            binding.refreshLayout.finishRefresh();
            setUserPointDetail(userPointDetailDto);
            applyUserPointDetail();
        });

        // The answer to fetchPointEnoughInfo, which requestHatchCheck triggers, decides which
        // hatch-related dialog opens.
        viewModel.pointEnoughInfo.observe(this, this::showHatchDialog);
        // Code 204 reloads data and shows the not-enough-points dialog, which leads to the raider
        // dialog. Code 200 plays the falling-gold animation. Any other code does nothing.
        viewModel.petHatchResult.observe(this, code -> {
            if (code == 204) {
                refreshData();
                IntearalNotEnoughPointsDialog dialog = new IntearalNotEnoughPointsDialog();
                dialog.setConfirmListener(view -> {
                    showRaiderDialog(view);
                });
                // This dialog uses the tag "IntearalHatchDialog". After re-creation, the lookup in
                // onCreateView finds it, but it fails the instanceof check, so no listener is set
                // on it.
                dialog.show(getChildFragmentManager(), "IntearalHatchDialog");
            } else if (code == 200) {
                binding.fallingGold.setAnimation("host_intearal_falling_gold.json");
                // The animator listener added in initEggAnimation shakes the egg 1.5 s after start
                // and reloads all data when the animation ends.
                binding.fallingGold.playAnimation();
            }
        });

        viewModel.learnInfo.observe(this, shareLearnInfoDto -> {
            setLearnInfo(shareLearnInfoDto);
        });

        viewModel.shareInfo.observe(this, shareInfoDto -> {
            setShareInfo(shareInfoDto);
        });

        viewModel.taskInfo.observe(this, taskInfoDto -> {
            setTaskInfo(taskInfoDto);
        });
    }

    /**
     * Pull-down refresh with overscroll drag is enabled and load-more is disabled. A pull runs
     * refreshData, and the point-detail observer finishes the refresh.
     */
    private void initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableOverScrollDrag(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Shows a "later" toast matching the current status. A status outside 1 to 3 shows nothing.
     */
    private void onReplenishClick(View view) {
        Tracker.getInstance().trackClick("101608", view);

        if (status == 3) {
            KltToast.makeText(getContext(), getString(R.string.host_intearal_later_replenishing_energy)).show();
        } else if (status == 2) {
            KltToast.makeText(getContext(), getString(R.string.host_intearal_later_incubating)).show();
        } else if (status == 1) {
            KltToast.makeText(getContext(), getString(R.string.host_intearal_later_under_guard)).show();
        }
    }

    private void onTaskClick(View view) {
        showTaskDialog(view);
    }

    /**
     * Fully qualified because the imported OpenHelper is a different class with the same simple
     * name.
     */
    private void onAppClick(View view) {
        com.huawei.android.klt.me.constant.OpenHelper.openLearningTasks(getActivity());
    }

    /**
     * Fast clicks are dropped and logged-out users are sent to login before the click is tracked.
     * Otherwise it opens the gift list web page on the configured server.
     */
    private void onGiftClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        Tracker.getInstance().trackClick("101609", view);
        KltWebUtils.openWebPage(getActivity(), Environment.getServerUrl() + "/points/giftH5List.htm",
            "#EDF5FB");
    }

    /**
     * Bound to the gold header, not to btnRanking. It opens the points details page and has no
     * login check.
     */
    private void onRankingClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        OpenHelper.openPointsDetailsPage(getContext());
    }

    private void onGradeClick(View view) {
        showGradeDialog();
    }

    /**
     * Tapping the hatch button area starts the point check that leads to showHatchDialog.
     */
    private void onRefreshClick(View view) {
        requestHatchCheck(view);
    }

    /**
     * Shakes the egg right away. scheduleShake clears any running shake first.
     */
    private void onPetClick(View view) {
        Tracker.getInstance().trackClick("101604", view);
        scheduleShake(0);
    }

    /**
     * Sets every click target and the scroll listener. When Environment.isMobileEnabled() is true,
     * the share entry is hidden and learn opens the learning tasks instead of the learn recycle
     * dialog.
     */
    private void bindClickListeners() {
        binding.scrollView.setOnScrollChangedListener(this::onScrollChanged);
        binding.btnSign.setOnClickListener(this::showSignDialog);
        if (Environment.isMobileEnabled()) {
            binding.btnShare.setVisibility(View.GONE);
            binding.btnLearn.setOnClickListener(this::onAppClick);
        } else {
            binding.btnLearn.setOnClickListener(this::showLearnRecycleDialog);
        }

        // The share listener is set in both modes. In mobile mode it is attached to a view that
        // was set to GONE above.
        binding.btnShare.setOnClickListener(this::showShareRecycleDialog);
        binding.btnRaider.setOnClickListener(this::showRaiderDialog);
        binding.btnExchange.setOnClickListener(this::onGiftClick);
        binding.goldBg.setOnClickListener(this::onRankingClick);
        binding.btnGrade.setOnClickListener(this::onGradeClick);
        binding.btnBgHatchLayout.setOnClickListener(this::onRefreshClick);
        binding.egg.setOnClickListener(this::onPetClick);
        binding.energyHood.setOnClickListener(this::onReplenishClick);
        binding.btnTask.setOnClickListener(this::onTaskClick);
    }

    /**
     * Stores both values as given, nulls included. No view is touched until the sign dialog is
     * opened.
     */
    public void setSignData(SignInforDto signInfoDto, SignCompCuntDto signCompCount) {
        signInfo = signInfoDto;
        signCount = signCompCount;
    }

    /**
     * Same fast-click and login gates as the other dialogs, but no click tracking.
     */
    private void showGradeDialog() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }

        IntearalGradeDialog dialog = new IntearalGradeDialog();
        dialog.showDialog(getChildFragmentManager());
    }

    private void showRaiderDialog(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        Tracker.getInstance().trackClick("101610", view);
        new IntearalRaiderDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Picks one of three dialogs. If points are not enough to consume, the not-enough dialog
     * opens. If investedTotalPoints is 1500 or more, the success dialog opens with argument 1.
     * Otherwise the hatch dialog opens. For example, enough points with 1600 invested shows the
     * success dialog, while 1200 invested shows the hatch dialog.
     */
    private void showHatchDialog(PetInforDto petInforDto) {
        if (petInforDto == null) {
            LogTool.error("MeIntegralFragment", "toHatch() petInforDto is null");
            return;
        }

        if (!petInforDto.pointEnoughConsume) {
            IntearalNotEnoughPointsDialog dialog = new IntearalNotEnoughPointsDialog();
            dialog.setConfirmListener(this::onNotEnoughGoClick);
            dialog.show(getChildFragmentManager(), "IntearalNotEnoughPointsDialog");
        } else if (petInforDto.investedTotalPoints >= 1500) {
            IntearalIncubationSuccessDialog dialog = new IntearalIncubationSuccessDialog(1);
            dialog.show(getChildFragmentManager(), "IntearalUpgradeTipsDialog");
        } else {
            // The hatch dialog needs petRaisePoint from the point detail, so without a cached
            // detail it logs and opens nothing.
            if (userPointDetail == null) {
                LogTool.error("MeIntegralFragment", "toHatch() userPointDetailDto is null");
                return;
            }
            IntearalHatchDialog dialog = new IntearalHatchDialog();
            dialog.setConfirmListener(this::onHatchButtonClick);
            dialog.setHatchData(phase, userPointDetail.petRaisePoint);
            dialog.show(getChildFragmentManager(), "IntearalHatchDialog");

            // status only takes the phase value when the hatch dialog is actually shown. Later
            // toasts and countdown labels read it.
            status = phase;
        }
    }

    /**
     * The hatch result comes back through petHatchResult and is handled in initViewModel.
     */
    private void requestHatch(View view) {
        Tracker.getInstance().trackClick("101607", view);
        viewModel.hatchPet();
    }

    private void showSignDialog(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        Tracker.getInstance().trackClick("101601", view);

        // A new dialog is created on each tap and kept in signDialog so it can be dismissed on tab
        // switch. It gets the sign data cached at that moment.
        signDialog = new IntearalSignDialog();
        signDialog.updateData(signInfo, signCount);
        signDialog.showDialog(getChildFragmentManager());
    }

    /**
     * The task dialog receives the cached taskInfo, which is null until the first fetchTaskInfo
     * result arrives.
     */
    private void showTaskDialog(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        Tracker.getInstance().trackClick("101611", view);
        IntearalTaskDialog dialog = new IntearalTaskDialog();
        dialog.setTaskInfo(taskInfo);
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * Runs from a post queued by the task timer, so the activity or fragment may be gone by then.
     * The two guards skip the update in that case.
     */
    private void updateActionText() {
        if (SystemUtil.isActivityDestroyed(getActivity())) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        // Phase 3, 2 and 1 each set a matching owner line and button label. Any other phase leaves
        // the texts unchanged.
        if (phase == 3) {
            binding.owner.setText(getString(R.string.host_intearal_owner_replenish));
            binding.btnIncubation.setText(getString(R.string.host_intearal_go_replenish));
        } else if (phase == 2) {
            binding.owner.setText(getString(R.string.host_intearal_owner_incubation));
            binding.btnIncubation.setText(getString(R.string.host_intearal_go_incubation));
        } else if (phase == 1) {
            binding.owner.setText(getString(R.string.host_intearal_owner_guard));
            binding.btnIncubation.setText(getString(R.string.host_intearal_go_guard));
        }
    }

    /**
     * 初始化鸡蛋动画
     */
    private void initEggAnimation() {
        // 能量圈
        ImageLoader.getInstance()
            .loadResource(com.huawei.android.klt.compre.R.drawable.host_intearal_energy_hood)
            .withContext(getContext())
            .into(binding.energyHood);

        // 落金币动画
        binding.fallingGold.setRepeatCount(0);
        // The listener is added once per view creation, so each falling-gold play triggers exactly
        // these callbacks.
        binding.fallingGold.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Delays the egg shake by 1.5 s from the animation start.
                scheduleShake(1500);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reloads all data once the gold has fallen, so the new pet and point values
                // appear.
                refreshData();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Moves the egg horizontally from +10 to -10 px over 100 ms and reverses on each repeat. With
     * 4 repeats there are 5 passes, about 500 ms in total.
     */
    private void playShakeAnimation() {
        Animation shakeAnimation = new TranslateAnimation(10, -10, 0, 0);
        shakeAnimation.setInterpolator(new OvershootInterpolator());
        shakeAnimation.setDuration(100);
        shakeAnimation.setRepeatCount(4);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        binding.egg.startAnimation(shakeAnimation);
    }

    /**
     * Clears the current egg animation first so shakes never stack. A delay of 0 still goes
     * through postDelayed, so the shake starts on a later frame.
     */
    private void scheduleShake(long delay) {
        clearEggAnimation();
        binding.egg.postDelayed(this::playShakeAnimation, delay);
    }

    /**
     * A zero or negative time returns early and leaves the views as they are. Otherwise it hides
     * the incubation bubble, shows the state label for the current status and the energy ring, and
     * replaces any earlier timer.
     */
    private void startCountdown(int timeSecond) {
        // 没有剩余时间就不处理
        if (timeSecond <= 0) {
            return;
        }
        binding.incubationDlgBg.setVisibility(View.GONE);
        binding.state.setVisibility(View.VISIBLE);

        if (status == 3) {
            binding.state.setText(getString(R.string.host_intearal_replenishing_energy));
        }
        if (status == 2) {
            binding.state.setText(getString(R.string.host_intearal_incubating));
        }
        if (status == 1) {
            binding.state.setText(getString(R.string.host_intearal_under_guard));
        }

        binding.energyHood.setVisibility(View.VISIBLE);

        // 关闭定时器
        cancelCountdown();

        // 创建定时器
        isCountingDown = true;
        // Runs for timeSecond seconds with one-second ticks. For example, 3725 s starts at
        // 3,725,000 ms.
        countdownTimer = new CountDownTimer(timeSecond * 1000, 1000L) {
            // 格式化：%d小时%d分钟%d秒
            StringBuffer textBuilder = new StringBuffer();

            @Override
            public void onTick(long millis) {
                // Splits the remaining time into parts. For 3,725,000 ms: hours = 1, minutes =
                // 125,000 / 60,000 = 2, seconds = 5,000 / 1000 = 5. Hours and minutes are left out
                // when they are zero; seconds always appear.
                long hours = millis / (60 * 60 * 1000);
                long minutes = (millis % (60 * 60 * 1000)) / (60 * 1000);
                long seconds = (millis % (60 * 1000)) / 1000;

                textBuilder.setLength(0);
                if (hours > 0) {
                    textBuilder.append(hours).append(getString(R.string.host_intearal_hour));
                }
                if (minutes > 0) {
                    textBuilder.append(minutes).append(getString(R.string.host_intearal_minute));
                }
                textBuilder.append(seconds).append(getString(R.string.host_intearal_second));

                // 显示倒计时
                binding.countdown.setText(textBuilder.toString());
            }

            // When the time runs out, the ring and the texts are cleared and the incubation bubble
            // returns. If 1500 or more points are invested, the success dialog opens with argument
            // 0.
            @Override
            public void onFinish() {
                // 隐藏能量圈
                binding.energyHood.setVisibility(View.INVISIBLE);

                binding.countdown.setText("");
                binding.state.setText("");
                binding.incubationDlgBg.setVisibility(View.VISIBLE);
                binding.state.setVisibility(View.GONE);

                // 孵化成功提示
                if (petInfo.investedTotalPoints >= 1500) {
                    IntearalIncubationSuccessDialog dialog = new IntearalIncubationSuccessDialog(0);
                    dialog.show(getChildFragmentManager(), "IntearalUpgradeTipsDialog");
                }

                // 刷新倒计时状态
                isCountingDown = false;
            }
        };

        countdownTimer.start();
    }

    /**
     * Nulling the field after cancel lets a later call tell that no countdown is active.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void clearEggAnimation() {
        binding.egg.clearAnimation();
    }

    /**
     * Does nothing before initViewModel has assigned both view models. Otherwise it starts seven
     * fetches, whose results arrive through the observers set in initViewModel.
     */
    public void refreshData() {
        if (viewModel == null || signViewModel == null) {
            return;
        }

        viewModel.fetchPetInfo();
        viewModel.fetchUserPointDetail();
        viewModel.fetchLearnInfo();
        viewModel.fetchTaskInfo(1, 10);
        viewModel.fetchShareInfo();
        signViewModel.loadSignInInfo();
        viewModel.fetchSignInfo();
    }

    /**
     * Always replaces the task timer with a new instance. stopTaskTimer nulls the field, so the
     * null check below always creates a new instance.
     */
    private void startTaskTimer() {
        stopTaskTimer();

        if (taskTimer == null) {
            taskTimer = new TimerTaskTool();
        }
        // On each tick the text update is queued on the root view, so it runs on the UI thread.
        // The phase cycles 1, 2, 3, then back to 1. For example, from 3 it becomes 4 and is reset
        // to 1.
        taskTimer.configure(60 * 1000, 60 * 1000, new TimerTaskTool.InTaskRunListener() {
            @Override
            public void onTick() {
                binding.getRoot().post(() -> refreshAction());

                phase++;
                if (phase == 4) {
                    phase = 1;
                }
            }

            private void refreshAction() {
                updateActionText();
            }
        }).start();
    }

    /**
     * 监听ScrollView最终什么时候停止滚动
     */
    private void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (lastScrollTime == -1) {
            binding.scrollView.postDelayed(this::postScrollEvent, scrollDelay);
        }
        lastScrollTime = System.currentTimeMillis();
        scrollY = y;
    }

    private void checkScrollEnd() {
        postScrollEvent();
    }

    /**
     * Sends the event only after more than 100 ms without a scroll change, otherwise it checks
     * again. For example, with the last change at t = 1000, a check at 1100 reschedules (100 is
     * not > 100), and a check at 1200 posts the offset and resets the sentinel to -1.
     */
    private void postScrollEvent() {
        if (System.currentTimeMillis() - lastScrollTime > 100) {
            lastScrollTime = -1;
            EventBusData scrollData = new EventBusData("action_scroll_view_integral");
            Bundle bundle = new Bundle();
            bundle.putInt("action_scroll_view_y", scrollY);
            scrollData.extra = bundle;
            EventBusHelper.post(scrollData);
        } else {
            binding.scrollView.postDelayed(this::checkScrollEnd, scrollDelay);
        }
    }

    /**
     * A null value is ignored. The pet is cached before the turn-on check, so timers and dialogs
     * can read it even when drawing is skipped.
     */
    private void applyPetInfo(PetInforDto petInfo) {
        LogTool.debug("MeIntegralFragment", "initPetInfor()");
        if (petInfo == null) {
            return;
        }
        this.petInfo = petInfo;

        // 生效模块：等级蛋、姓名、提示气泡、今日获取、孵化倒计时、升级弹窗、气泡提示动画
        if (userPointDetail != null && !userPointDetail.isTurnOn()) {
            return;
        }
        binding.name.setText(petInfo.nickName);
        binding.prompt1.setText(String.format(getString(R.string.host_intearal_call1), petInfo.nickName));
        binding.acquired.setText(String.format(getString(R.string.host_intearal_acquired), petInfo.investedTotalPoints));
        binding.gradeLevel.setBackground(getActivity().getDrawable(petInfo.getLvImageId()));
        binding.egg.setImageResource(petInfo.getLvEggImageId());
        // Starts the countdown from the pet's remaining seconds. If an upgrade is flagged, the
        // upgrade dialog opens.
        startCountdown(petInfo.remainingTime);
        if (petInfo.upgrade) {
            IntearalUpgradeTipsDialog dialog = new IntearalUpgradeTipsDialog(petInfo);
            dialog.show(getChildFragmentManager(), "IntearalUpgradeTipsDialog");
        }
        startTipTimer();
    }

    /**
     * Replaces any running tip timer. The first-use flag decides whether the bubbles alternate for
     * six seconds or go straight to their final state.
     */
    private void startTipTimer() {
        cancelTipTimer();
        tipTimer = new CountDownTimer(6 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Prompt 1 shows while more than 3 s remain, prompt 2 after that. Ticks arrive
                // about once a second, so roughly the first three ticks show prompt 1 and the rest
                // show prompt 2.
                if (millisUntilFinished > 3_000) {
                    binding.promptDlg1.setVisibility(View.VISIBLE);
                    binding.promptDlg2.setVisibility(View.GONE);
                } else {
                    binding.promptDlg1.setVisibility(View.GONE);
                    binding.promptDlg2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // When the six seconds are over, both prompts hide and the incubation bubble
                // follows the countdown state.
                refreshTipVisibility();
            }
        };

        if (petInfo.firstUse) {
            binding.incubationDlgBg.setVisibility(View.GONE);
            tipTimer.start();
        } else {
            updateTipVisibility();
        }
    }

    private void refreshTipVisibility() {
        updateTipVisibility();
    }

    /**
     * Both prompt bubbles hide. The incubation bubble shows only when no countdown is running, so
     * it does not overlap the countdown text.
     */
    private void updateTipVisibility() {
        binding.promptDlg1.setVisibility(View.GONE);
        binding.promptDlg2.setVisibility(View.GONE);
        if (isCountingDown) {
            binding.incubationDlgBg.setVisibility(View.GONE);
        } else {
            binding.incubationDlgBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets bubble visibility only when a tip timer existed. With no timer it does nothing.
     */
    private void cancelTipTimer() {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
            updateTipVisibility();
        }
    }

    /**
     * Stops and drops the timer, so a later startTaskTimer begins with a new instance.
     */
    private void stopTaskTimer() {
        if (taskTimer != null) {
            taskTimer.stop();
            taskTimer = null;
        }
    }

    /**
     * Opens the recycle dialog with the cached learn info under the "learn" key. In mobile mode
     * this is not bound to any view.
     */
    private void showLearnRecycleDialog(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        Tracker.getInstance().trackClick("101603", view);
        IntearalRecyclDialog dialog = new IntearalRecyclDialog();
        dialog.setData(learnInfo, "learn");
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * Unlike the other handlers, the click is tracked before the login check. It reloads all data,
     * then asks whether points are enough; the answer opens a dialog through showHatchDialog.
     */
    private void requestHatchCheck(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("101605", view);

        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }

        refreshData();
        viewModel.fetchPointEnoughInfo();
    }

    /**
     * Same flow as the learn dialog, but with the cached share info and the "share" key.
     */
    private void showShareRecycleDialog(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        Tracker.getInstance().trackClick("101602", view);
        IntearalRecyclDialog dialog = new IntearalRecyclDialog();
        dialog.setData(shareInfo, "share");
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * Returns when no detail is cached or the view is gone. When the pet feature is turned off,
     * the pet, grade button and lamp hide and the stool and bottom image show; when it is on, the
     * reverse applies. The point labels are filled in either case.
     */
    private void applyUserPointDetail() {
        LogTool.debug("MeIntegralFragment", "initUserPointDetail()");
        if (userPointDetail == null || binding == null) {
            return;
        }
        if (!userPointDetail.isTurnOn()) {
            binding.petLayout.setVisibility(View.GONE);
            binding.btnGrade.setVisibility(View.GONE);
            binding.lampVase.setVisibility(View.GONE);
            binding.stool.setVisibility(View.VISIBLE);
            binding.bottomBg.setVisibility(View.VISIBLE);
        } else {
            binding.petLayout.setVisibility(View.VISIBLE);
            binding.btnGrade.setVisibility(View.VISIBLE);
            binding.lampVase.setVisibility(View.VISIBLE);
            binding.stool.setVisibility(View.GONE);
            binding.bottomBg.setVisibility(View.GONE);
        }
        binding.integralValue.setText(
            String.format(getString(R.string.host_intearal_value), userPointDetail.validPoints));
        binding.addedToday.setText(
            String.format(getString(R.string.host_intearal_added_today), userPointDetail.todayEarnedPoints));
    }

    /**
     * Always reports false to the tab host.
     */
    @Override
    public boolean isTabVisible() {
        return false;
    }

    /**
     * Only URLs starting with the points scheme and host are acted on, and only when the Page
     * query parameter equals points_details. Other URLs are logged and ignored.
     */
    @Override
    public void setTabTitle(String url) {
        LogTool.info("MeIntegralFragment", "setPageData -> " + url);
        if (getContext() == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }

        if (url.startsWith("ui://klt.widget/points")) {
            String pageName = StringUtils.getQueryParam(uri, "Page");
            if ("points_details".equals(pageName)) {
                openPointsDetails();
            }
        } else {
            LogTool.info("MeIntegralFragment", "initPageData-->" + url);
        }
    }

    /**
     * Logged-out users go to login instead. Otherwise the points record web page opens on the
     * configured server.
     */
    private void openPointsDetails() {
        if (getContext() == null) {
            LogTool.error("MeIntegralFragment", "toWebViewPointsDetails getContext() is null");
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getContext(), null);
            return;
        }

        KltWebUtils.openWebPage(getContext(), Environment.getServerUrl()
            + "/points/pointsH5Record.htm", "#EDF5FB");
    }

    /**
     * Becoming visible reloads data, redraws the cached point detail right away and tracks a page
     * view. Hiding tracks a page exit.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            refreshData();
            applyUserPointDetail();
            Tracker.getInstance().trackView("1016", "MeIntegralFragment", null);
        } else {
            Tracker.getInstance().trackViewExit("1016", "MeIntegralFragment", null, null);
        }
    }

    /**
     * Page exit is tracked on pause and page view on resume, so each pause/resume pair records one
     * visit.
     */
    @Override
    public void onPause() {
        super.onPause();
        Tracker.getInstance().trackViewExit("1016", "MeIntegralFragment", null, null);
    }

    /**
     * Only the point detail is fetched on resume. The full refresh runs in onStart.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.fetchUserPointDetail();
        }

        Tracker.getInstance().trackView("1016", "MeIntegralFragment", null);
    }

    /**
     * Unregisters from the event bus and stops all three timers and the egg animation, so no tick
     * touches the fragment after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
        cancelTipTimer();
        cancelCountdown();
        clearEggAnimation();
        stopTaskTimer();
        if (signDialog != null) {
            signDialog = null;
        }
    }

    /**
     * Delivered on the main thread. A scroll-info event scrolls to the given offset, and a
     * tab-switch event dismisses the sign dialog if one was opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (eventBusData == null) {
            return;
        }
        if (TextUtils.equals("action_scroll_view_info", eventBusData.action)) {
            // This local shadows the scrollY field, so the field is not changed here. The scroll
            // itself is posted to run after pending layout work.
            int scrollY = eventBusData.extra.getInt("action_scroll_view_y");
            binding.scrollView.post(() -> scrollToY(scrollY));
        } else if ("points_tab_switch".equals(eventBusData.action)) {
            if (signDialog != null) {
                signDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 0, 1 and 2 select the morning, noon and night themes. Any other value changes nothing. When
     * the binding or context is missing, it logs instead.
     */
    public void applyTheme(int timeInterval) {
        if (binding == null || getContext() == null) {
            LogTool.error("MeIntegralFragment", "setMainLeisureTheme getContext() is null");
        } else if (timeInterval == 0) {
            applyMorningTheme();
        } else if (timeInterval == 1) {
            applyNoonTheme();
        } else if (timeInterval == 2) {
            applyNightTheme();
        }
    }

    /**
     * Each theme sets the same set of views, only with different images and colours. A new view
     * added to one theme must be added to the other two, or it keeps the last theme's look.
     */
    private void applyMorningTheme() {
        binding.getRoot().setBackgroundColor(Color.parseColor("#FFE5F3FF"));
        binding.bottomBg.setImageResource(com.huawei.android.klt.compre.R.drawable.host_integral_botttom_bg_morning);
        binding.lampVase.setImageResource(com.huawei.android.klt.compre.R.drawable.host_integral_lamp_vase_morning);
        binding.blackboard.setImageResource(com.huawei.android.klt.compre.R.mipmap.host_integral_morning_blackboard);
        binding.haveDream.setTextColor(Color.parseColor("#FF6092D9"));

        // 设置排行榜、攻略、兑换好礼皮肤，背景
        binding.btnRanking.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_morning_ranking);
        binding.btnRanking.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_morning);
        binding.btnRaider.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_morning_raider);
        binding.btnRaider.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_morning);
        binding.btnExchange.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_morning_exchange);
        binding.btnExchange.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_morning);

        binding.nest.setImageResource(com.huawei.android.klt.compre.R.mipmap.host_integral_morning_nest);
        binding.btnSign.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_morning_sign);
        binding.btnSign.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_morning);
        binding.btnLearn.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_morning_learn);
        binding.btnLearn.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_morning);
        binding.btnShare.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_morning_share);
        binding.btnShare.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_morning);
        binding.btnTask.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_morning_task);
        binding.btnTask.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_morning);

        binding.goldBg.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_bg_intearal_gold_morning));
        binding.btnGrade.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_bg_intearal_grade_morning));
        binding.incubationDlgBg.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_incubation_dlg_bg_morning));
        binding.btnBgHatchLayout.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_btn_bg_hatch_morning));
        binding.acquired.setTextColor(Color.parseColor("#FF666666"));
        binding.name.setTextColor(Color.parseColor("#FF333333"));
        binding.footView.setBackgroundColor(Color.parseColor("#FF9ECEF8"));
        binding.viewBg.setBackgroundColor(Color.parseColor("#E5F3FF"));
        binding.contentRoot.setBackgroundColor(Color.parseColor("#E5F3FF"));
        binding.bottomFilling.setBackgroundColor(Color.parseColor("#9ECEF8"));
        binding.stool.setImageResource(com.huawei.android.klt.compre.R.drawable.host_stool_morning);
    }

    private void applyNoonTheme() {
        binding.getRoot().setBackgroundColor(Color.parseColor("#FFFFEFC3"));
        binding.bottomBg.setImageResource(com.huawei.android.klt.compre.R.drawable.host_integral_botttom_bg_middle);
        binding.lampVase.setImageResource(com.huawei.android.klt.compre.R.drawable.host_integral_lamp_vase_noon);
        binding.blackboard.setImageResource(com.huawei.android.klt.compre.R.mipmap.host_integral_middle_blackboard);
        binding.haveDream.setTextColor(Color.parseColor("#FF8F5F23"));

        // 设置排行榜、攻略、兑换好礼皮肤，背景
        binding.btnRanking.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_middle_ranking);
        binding.btnRanking.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_middle);
        binding.btnRaider.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_middle_raider);
        binding.btnRaider.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_middle);
        binding.btnExchange.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_middle_exchange);
        binding.btnExchange.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_middle);

        binding.nest.setImageResource(com.huawei.android.klt.compre.R.mipmap.host_integral_middle_nest);
        binding.btnSign.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_middle_sign);
        binding.btnSign.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_middle);
        binding.btnLearn.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_middle_learn);
        binding.btnLearn.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_middle);
        binding.btnShare.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_middle_share);
        binding.btnShare.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_middle);
        binding.btnTask.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_middle_task);
        binding.btnTask.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_middle);

        binding.goldBg.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_bg_intearal_gold_middle));
        binding.btnGrade.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_bg_intearal_grade_middle));
        binding.incubationDlgBg.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_incubation_dlg_bg_middle));
        binding.btnBgHatchLayout.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_btn_bg_hatch_middle));
        binding.acquired.setTextColor(Color.parseColor("#FF666666"));
        binding.name.setTextColor(Color.parseColor("#FF333333"));
        binding.footView.setBackgroundColor(Color.parseColor("#FFEFCF89"));
        binding.viewBg.setBackgroundColor(Color.parseColor("#FFEFC3"));
        binding.contentRoot.setBackgroundColor(Color.parseColor("#FFEFC3"));
        binding.bottomFilling.setBackgroundColor(Color.parseColor("#EFCF89"));
        binding.stool.setImageResource(com.huawei.android.klt.compre.R.drawable.host_stool_noon);
    }

    private void applyNightTheme() {
        binding.getRoot().setBackgroundColor(Color.parseColor("#FF46475F"));
        binding.bottomBg.setImageResource(com.huawei.android.klt.compre.R.drawable.host_integral_botttom_bg_night);
        binding.lampVase.setImageResource(com.huawei.android.klt.compre.R.drawable.host_integral_lamp_vase_night);
        binding.blackboard.setImageResource(com.huawei.android.klt.compre.R.mipmap.host_integral_night_blackboard);
        binding.haveDream.setTextColor(Color.parseColor("#FFCFCFDD"));

        // 设置排行榜、攻略、兑换好礼皮肤，背景
        binding.btnRanking.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_night_ranking);
        binding.btnRanking.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_night);
        binding.btnRaider.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_night_raider);
        binding.btnRaider.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_night);
        binding.btnExchange.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_night_exchange);
        binding.btnExchange.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_night);

        binding.nest.setImageResource(com.huawei.android.klt.compre.R.mipmap.host_integral_night_nest);
        binding.btnSign.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_night_sign);
        binding.btnSign.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_night);
        binding.btnLearn.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_night_learn);
        binding.btnLearn.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_night);
        binding.btnShare.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_night_share);
        binding.btnShare.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_night);
        binding.btnTask.setImageTypeView(com.huawei.android.klt.compre.R.drawable.host_integral_night_task);
        binding.btnTask.setTextTypeBg(com.huawei.android.klt.compre.R.drawable.host_shape_integral_type_night);

        binding.goldBg.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_bg_intearal_gold_night));
        binding.btnGrade.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_bg_intearal_grade_night));
        binding.incubationDlgBg.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_incubation_dlg_bg_night));
        binding.btnBgHatchLayout.setBackground(
            getContext().getDrawable(com.huawei.android.klt.compre.R.drawable.host_btn_bg_hatch_night));
        binding.acquired.setTextColor(Color.parseColor("#FFF9F9F9"));
        binding.name.setTextColor(Color.parseColor("#FFFFFFFF"));
        binding.footView.setBackgroundColor(Color.parseColor("#FF2C2D40"));
        binding.viewBg.setBackgroundColor(Color.parseColor("#46475F"));
        binding.contentRoot.setBackgroundColor(Color.parseColor("#46475F"));
        binding.bottomFilling.setBackgroundColor(Color.parseColor("#2C2D40"));
        binding.stool.setImageResource(com.huawei.android.klt.compre.R.drawable.host_stool_night);
    }

    /**
     * Hours run from 0 to 23. For example, 18:00 gives noon because the night test needs minutes >
     * 0 at hour 18, while 18:01 gives night. 05:00 is still night and 05:01 is morning. 12:00 is
     * morning and 12:01 is noon.
     */
    private void updateThemeByTime() {
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        // 傍晚深夜时段
        if ((hour == 18 && min > 0) || (hour > 18) || hour < 5 || (hour == 5 && min == 0)) {
            applyTheme(2);
        }
        // 中午时段
        else if ((hour == 12 && min > 0) || hour > 12) {
            applyTheme(1);
        }
        // 上午时段
        else {
            applyTheme(0);
        }
    }

    /**
     * Picks one sentence per day by taking the day count from a fixed start modulo the array
     * length. With a non-Chinese language, index 11 gets narrower, tighter text and every other
     * index resets the scale.
     */
    public void updateSentence() {
        if (binding == null || getContext() == null) {
            LogTool.error("MeIntegralFragment", "setSentenceText getContext() is null");
            return;
        }

        Context context = getContext();
        Objects.requireNonNull(context);
        String[] leisureSentence = context.getResources().getStringArray(R.array.host_leisure_sentence);
        int days = TimeUtils.daysSince("2021-11-18 0:00:00");
        // For example, with 15 sentences and 41 days, index = 41 % 15 = 11. A negative day count
        // gives a negative remainder, which falls back to sentence 0 below.
        int index = days % leisureSentence.length;
        if (!LanguageUtils.isChineseLanguage()) {
            if (index == 11) {
                binding.haveDream.setTextScaleX(0.9f);
                binding.haveDream.setLineSpacing(binding.haveDream.getLineSpacingExtra(), 0.75f);
            } else {
                binding.haveDream.setTextScaleX(1.0f);
                binding.haveDream.setLineSpacing(binding.haveDream.getLineSpacingExtra(), 1.0f);
            }
        }
        if (index > 0 && index < leisureSentence.length) {
            binding.haveDream.setText(leisureSentence[index]);
        } else {
            binding.haveDream.setText(leisureSentence[0]);
        }
    }

    private void onNotEnoughGoClick(View view) {
        showRaiderDialog(view);
    }

    /**
     * Nullable by design. The apply methods check for null before use.
     */
    public void setUserPointDetail(@Nullable UserPointDetailDto userPointDetailDto) {
        this.userPointDetail = userPointDetailDto;
    }

    public void setLearnInfo(ShareLearnInfoDto info) {
        this.learnInfo = info;
    }

    public void setShareInfo(ShareLearnInfoDto info) {
        this.shareInfo = info;
    }

    public void setTaskInfo(TaskInfoDto taskInfo) {
        this.taskInfo = taskInfo;
    }

    /**
     * Scrolls to the offset that the scroll-info event carries.
     */
    public void scrollToY(int y) {
        binding.scrollView.scrollTo(0, y);
    }

    /**
     * Passed as the confirm listener for the hatch dialog, both when it is first shown and when it
     * is found again after re-creation.
     */
    private void onHatchButtonClick(View view) {
        requestHatch(view);
    }
}
