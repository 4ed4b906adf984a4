/*
 * Hosts the "me" tab as a view pager holding an info page at index 0 and a leisure page at index
 * 1, built by setupPager from the shared pages list. onCreateView creates both child fragments and
 * empties the list; onResume or onHiddenChanged must then call setupPager to fill it. A time
 * broadcast receiver keeps both children's join days, sentence and time-of-day theme current. When
 * the school points switch is on, it may show a full-screen points web dialog. URIs arriving
 * through setTabTitle can open daily tracking or points details, and they set currentTab, which
 * onResume later applies to the pager.
 */
package com.huawei.android.klt.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.compre.dialog.KltOpenWebViewDialogFragment;
import com.huawei.android.klt.compre.points.model.IntearalViewModel;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.me.databinding.MeFragmentMainBinding;
import com.huawei.android.klt.me.utils.KltMePageHelping;
import com.huawei.android.klt.me.widget.minterface.OnPageChangeListener;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.me.constant.OpenHelper;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.tool.Tools;
import com.huawei.android.klt.widget.web.IOpenPointsDialog;
import com.huawei.android.klt.widget.web.KltWebDialogManager;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * 首页我的页面
 *
 */
public class MeHomeFragment extends BaseMvvmFragment implements ITabPage {
    private static final String TAG = "MeHomeFragment";

    /**
     * The pager index to show on the next resume or rebuild; the page change listener and
     * handlePageData write it.
     */
    public int currentTab = 0;
    public MeInfoFragment infoFragment;
    public MeLeisureFragment leisureFragment;
    public MeFragmentMainBinding binding;
    /**
     * Starts at -1, which is not a period 0, 1 or 2 handled by the leisure page, so the first
     * updateTimePeriod call always pushes a theme to both children.
     */
    public int lastTimePeriod = -1;

    public KltOpenWebViewDialogFragment webViewDialog;
    public IntearalViewModel pointsViewModel;
    public KltWebDialogManager webDialogManager;
    public List pages = new ArrayList<>();
    public boolean isSchoolUser;
    /**
     * The switch value used by the last pager build; setupPager compares it with isSchoolUser to
     * decide whether to rebuild.
     */
    public boolean lastSchoolUser;
    public MeMainPageAdapter pagerAdapter;

    /**
     * Clock or time zone changes refresh everything at once; the per-minute tick refreshes join
     * days and the sentence only at 00:00, and checks the period theme on every tick.
     */
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Throws if the broadcast has no action, rather than testing a null action against the
            // filter.
            Objects.requireNonNull(action);
            if (action.equalsIgnoreCase(Intent.ACTION_TIME_CHANGED)
                    || action.equalsIgnoreCase(Intent.ACTION_TIMEZONE_CHANGED)) {
                infoFragment.updateJoinDays();
                leisureFragment.showSentence();
                updateTimePeriod();
            } else if (action.equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {
                Calendar instance = Calendar.getInstance();
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                int minute = instance.get(Calendar.MINUTE);
                // 零点时刷新
                if (hour == 0 && minute == 0) {
                    infoFragment.updateJoinDays();
                    leisureFragment.showSentence();
                }
                // Runs on every tick, but updateTimePeriod only repaints when the period number
                // differs from the last one applied.
                updateTimePeriod();
            }
        }
    };

    /**
     * Holds the same list object as the outer pages field, so pages added in setupPager are what
     * the adapter reports.
     */
    public class MeMainPageAdapter extends FragmentStatePagerAdapter {
        public final List pages;

        public MeMainPageAdapter(Fragment fragment, List data) {
            // Pages are child fragments of this fragment, and with this behavior only the selected
            // page reaches RESUMED while the other stays at most STARTED.
            super(fragment.getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            pages = data;
        }

        @Override
        public int getCount() {
            if (pages == null) {
                return 0;
            }
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            // With an empty or null list getCount is 0, so the pager should not ask for an item;
            // null is returned in that case instead of throwing.
            if (pages != null && !pages.isEmpty()) {
                return (Fragment) pages.get(position);
            }
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null saved state means the system re-created this fragment; it removes itself
        // instead of restoring. commitAllowingStateLoss lets the removal go through even if the
        // activity state is already saved, and any exception is only logged.
        if (savedInstanceState != null && getActivity() != null) {
            // 被系统重建时移除自身
            try {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                LogTool.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeFragmentMainBinding.inflate(inflater);
        // Child pages are created anew with each view, and the old list is cleared so setupPager
        // puts them into the new pager. The time receiver registered here is unregistered in
        // onDestroy.
        webViewDialog = new KltOpenWebViewDialogFragment();
        infoFragment = MeInfoFragment.newInstance();
        leisureFragment = MeLeisureFragment.newInstance();
        pages.clear();
        registerTimeReceiver();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration done in onCreateView; requireNonNull throws if the fragment
        // is no longer attached.
        Objects.requireNonNull(getContext()).unregisterReceiver(timeReceiver);
        super.onDestroy();
        if (webDialogManager != null) {
            webDialogManager.releaseWebDialog();
        }
    }

    /**
     * Forwards the hidden state to the selected child only, because the pager does not tell its
     * pages when this parent is hidden or shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        int selectPosition = binding.viewContent.getCurrentItem();
        // The size check keeps this from indexing the list while it is still empty after a new
        // view.
        if (pages != null && pages.size() > selectPosition) {
            ((Fragment) pages.get(selectPosition)).onHiddenChanged(hidden);
        }
        // Reads the switch again each time visibility changes, so setupPager below can rebuild the
        // pager if the value differs from the last build.
        isSchoolUser = SchoolManager.getInstance().isPointsSwitchOn();
        if (!hidden && isSchoolUser) {
            showPointsDialog();
        }
        setupPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        isSchoolUser = SchoolManager.getInstance().isPointsSwitchOn();
        // Setting lastSchoolUser equal to isSchoolUser here means setupPager below rebuilds only
        // when the pages list is empty, as it is after a fresh view.
        lastSchoolUser = isSchoolUser;
        if (isSchoolUser) {
            // The points dialog is shown 1500 ms after resume, on the main thread.
            ThreadExecutor.getInstance().postToMainThreadDelayed(MeHomeFragment.this::handleOpenUri, 1500);
        }
        setupPager();
        if (binding != null && binding.viewContent != null) {
            // Restores the tab chosen before the pause or by handlePageData, for example 0 after a
            // daily track push.
            if (currentTab != binding.viewContent.getCurrentItem()) {
                binding.viewContent.setCurrentItem(currentTab);
            }
        }
    }

    @Override
    public boolean isTabVisible() {
        return false;
    }

    @Override
    public void initViewModel() {
        if (pointsViewModel == null) {
            pointsViewModel = getViewModel(IntearalViewModel.class);
        }
    }

    private void handleOpenUri() {
        showPointsDialog();
    }

    private void setupPager() {
        // Rebuilds only on the first call for each view (empty list) or when the points switch
        // changed since the last build. The listener keeps currentTab in step with the visible
        // page, and only page 1 is tracked.
        if (lastSchoolUser != isSchoolUser || pages.size() == 0) {
            lastSchoolUser = isSchoolUser;
            pages.clear();
            pages.add(infoFragment);
            pages.add(leisureFragment);
            pagerAdapter = new MeMainPageAdapter(this, pages);
            binding.viewContent.setAdapter(pagerAdapter);
            // Applies the saved tab to the new adapter, so a rebuild after a switch change keeps
            // the page the user was on.
            binding.viewContent.setCurrentItem(currentTab);
            binding.viewContent.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentTab = position;
                    infoFragment.setCurrentTab(currentTab);
                    // Index 1 is the leisure page because setupPager adds it second.
                    if (position == 1) {
                        Tracker.getInstance().trackClick("051114", binding.viewContent);
                    }
                }
            });
        }
    }

    private void updateTimePeriod() {
        int currentPeriod = Tools.getTimeOfDayPeriod();
        // Example: if the last period was 1 and the tools now return 2, both children repaint and
        // 2 is stored; further calls that also return 2 do nothing.
        if (currentPeriod != lastTimePeriod) {
            infoFragment.applyTimeTheme(currentPeriod);
            leisureFragment.applyPeriodTheme(currentPeriod);
            lastTimePeriod = currentPeriod;
        }
    }

    // 通知查看积分详情
    private void openPointsDetails() {
        if (getContext() == null) {
            LogTool.error(TAG, "toWebViewPointsDetails getContext() is null");
            return;
        }
        // A user who is not logged in is sent to login instead of the points record page.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getContext(), null);
        } else {
            KltMePageHelping.openPointCenter(getContext(), false);
            String url = Environment.getServerUrl() + "/points/pointsH5Record.htm";
            KltWebUtils.openWebPage(getContext(), url, "#EDF5FB");
        }
    }

    /**
     * The title string is treated as a URI; any exception from handling it is logged so it does
     * not propagate to the caller.
     */
    @Override
    public void setTabTitle(String title) {
        try {
            handlePageData(title);
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
    }

    public final void handlePageData(String uri) {
        LogTool.info(TAG, "setPageData -> " + uri);
        if (uri == null || Uri.parse(uri) == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        Uri uriPage = Uri.parse(uri);
        // Push URIs carry a JSON string in the extra query parameter; only resourceType dailyTrack
        // is acted on.
        if (uri.startsWith("klt://push.example")) {
            String extra = StringUtils.getQueryParam(uriPage, "extra");
            String resourceType = StringUtils.getJsonString(extra, "resourceType");

            // 每日打卡
            if ("dailyTrack".equalsIgnoreCase(resourceType)) {
                OpenHelper.openDailyTrack(getContext());
                // Resetting the tab makes the next onResume show the info page.
                currentTab = 0;
            }
        } else if (uri.startsWith("ui://klt.widget/points")) {
            handlePointsDetailsUri(uriPage);
        } else {
            LogTool.info(TAG, "initPageData-->" + uri);
        }
    }

    public final void handlePointsDetailsUri(Uri uriPage) {
        if ("points_details".equals(StringUtils.getQueryParam(uriPage, "Page"))) {
            // Requires the points switch to be on when the URI arrives; otherwise the URI is
            // ignored.
            if (SchoolManager.getInstance().isPointsSwitchOn()) {
                currentTab = 0;
                openPointsDetails();
            }
        }
    }

    public final void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        // The per-minute tick is delivered only to receivers registered from code, which is why
        // this receiver is registered here at runtime.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        Objects.requireNonNull(getContext()).registerReceiver(timeReceiver, filter);
    }

    /**
     * Skips entirely when the stored main_school_type preference is true. Otherwise it needs both
     * the OpenHelper flag and the app in the foreground, creates the dialog manager once and
     * reuses it, loads the points modal page into the dialog fragment made in onCreateView, and
     * sizes the window to fill the screen.
     */
    public final void showPointsDialog() {
        if (PreferenceUtils.getBooleanValue("preferences_klt", "main_school_type", false)) {
            return;
        }
        if (OpenHelper.shouldShowPointsDialog() && App.getApi().isAppForeground()) {
            if (webDialogManager == null) {
                webDialogManager = new KltWebDialogManager(false);
            }
            webDialogManager.showWebDialog(getActivity(), webViewDialog, com.huawei.android.klt.core.system.Environment.getServerUrl() + "/points/pointsModal.htm", new KltDialogInitListener() {
                @Override
                public void onWindowInit(Configuration configuration, Window window, WindowManager.LayoutParams layoutParams) {
                    // Any null argument leaves the window at its default size.
                    if (window == null || layoutParams == null || configuration == null) {
                        return;
                    }
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER;
                    window.setAttributes(layoutParams);
                }

                @Override
                public void onWindowUpdate(Configuration configuration, Window window, WindowManager.LayoutParams layoutParams) {

                }
            });
            // Both dialog actions hide the web dialog; show first opens the point center.
            webDialogManager.setOpenPointsDialog(new IOpenPointsDialog() {
                @Override
                public void show() {
                    KltMePageHelping.openPointCenter(getContext(), true);
                    webDialogManager.hideWebDialog();
                }

                @Override
                public void dismiss() {
                    webDialogManager.hideWebDialog();
                }
            });
            // After showing, it clears the flag and stores the current date through OpenHelper,
            // whose shouldShowPointsDialog result gates later calls.
            OpenHelper.setShouldShowPointsDialog(false);
            OpenHelper.setLastShowDate(OpenHelper.getCurrentDate());
        }
    }
}
