/*
 * Shows a personal page with a settings button, a switch text that changes the main tabs, an
 * optional promotional banner, and a scene whose colors, images and looping Lottie animation
 * follow the time of day. onCreateView inflates the binding, paints the current period's theme and
 * registers a receiver for clock and time zone broadcasts, which onDestroyView unregisters. Each
 * time broadcast goes through updateTimePeriod, which repaints only when Tools reports a period
 * different from the one stored in timePeriod. The banner is built from ActivityOperateHelper when
 * the view is created and rebuilt each time the view model's result changes.
 */
package com.huawei.android.klt.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.android.klt.compre.activity.ActivityOperateViewModel;
import com.huawei.android.klt.core.activity.ActivityOperateHelper;
import com.huawei.android.klt.core.activity.bean.ActivityBean;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.me.activity.MeSettingActivity;
import com.huawei.android.klt.me.databinding.MeManagerFragmentMainBinding;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.tool.Tools;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.Objects;

/**
 * Fields are public; binding is set in onCreateView and read by the banner, theme and click code
 * after that.
 */
public class MeManagerFragment extends BaseMvvmFragment implements ITabPage {
    public MeManagerFragmentMainBinding binding;
    public ActivityOperateViewModel viewModel;
    /**
     * Last period passed to applyTheme by updateTimePeriod; -1 means none yet, so the first update
     * repaints for any period Tools reports other than -1.
     */
    public int timePeriod = -1;
    private Context receiverContext;
    /**
     * ACTION_TIME_TICK arrives once a minute, so a period boundary is noticed within about a
     * minute, while manual clock or zone changes are picked up at once.
     */
    public BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent with no action throws NullPointerException here instead of being ignored.
            Objects.requireNonNull(action);
            if (action.equalsIgnoreCase(Intent.ACTION_TIME_CHANGED)
                    || action.equalsIgnoreCase(Intent.ACTION_TIMEZONE_CHANGED)
                    || action.equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {
                updateTimePeriod();
            }
        }
    };

    /**
     * Always reports that the page is not visible as a tab; setTabTitle ignores the title it is
     * given.
     */
    @Override
    public boolean isTabVisible() {
        return false;
    }

    @Override
    public void setTabTitle(String title) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeManagerFragmentMainBinding.inflate(inflater);
        ViewUtils.addDefaultBottomPadding(binding.contentLayout);
        // The binding must exist before the layout, listeners and theme touch its views;
        // updateTimePeriod runs before the receiver is registered so the scene is painted without
        // waiting for a broadcast.
        initTopLayout();
        bindClickListeners();
        updateTimePeriod();
        registerTimeReceiver();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // receiverContext is set only when registration happened, so a fragment that had no
        // context skips this; clearing it keeps a second call from unregistering again, which
        // Android rejects with IllegalArgumentException.
        if (receiverContext != null) {
            receiverContext.unregisterReceiver(timeChangeReceiver);
            receiverContext = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initViewModel() {
        // Created once and reused if initViewModel runs again; the fragment is the lifecycle
        // owner, and each result calls updateActivityBanner, which ignores the posted value and
        // rereads ActivityOperateHelper.
        if (viewModel == null) {
            viewModel = getViewModel(ActivityOperateViewModel.class);
        }
        viewModel.resultLiveData.observe(this, this::updateActivityBanner);
    }

    private void initTopLayout() {
        Context context = getContext();
        if (context != null) {
            // Moves expandLayout below the status bar with a top margin equal to its height and an
            // 18 dp right margin; the cast needs the parent to supply margin layout params.
            // Without a context the margins stay as inflated, but the banner is still updated.
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) binding.expandLayout.getLayoutParams();
            layoutParams.setMargins(0,
                    StatusBarUtils.getStatusBarHeight(context), DisplayUtils.dp2pxInt(18.0f), 0);
            binding.expandLayout.setLayoutParams(layoutParams);
        }
        updateActivityBanner(true);
    }

    /**
     * Static click handler: does nothing when there is no current activity bean or its URL is
     * empty, otherwise opens the URL in the in-app web view.
     */
    private static void openActivityUrl(View view) {
        ActivityBean.Data activity = ActivityOperateHelper.getActivityBean();
        if (activity != null) {
            String url = activity.activityUrl;
            if (!TextUtils.isEmpty(url)) {
                KltWebUtils.startWebViewActivity(view.getContext(), new KltWebUtils.WebStartBuilder().setUrl(url));
            }
        }
    }

    /**
     * Hidden unless an activity bean exists, has display set and has an image URL. FitCenter runs
     * before RoundedCorners, so the 20 dp radius rounds the corners of the fitted image rather
     * than of the source.
     */
    private void updateActivityBanner(Boolean visible) {
        ActivityBean.Data activity = ActivityOperateHelper.getActivityBean();
        if (activity == null || !activity.display || TextUtils.isEmpty(activity.getImageUrl())) {
            binding.activityImg.setVisibility(View.GONE);
        } else {
            binding.activityImg.setVisibility(View.VISIBLE);
            Glide.with(binding.activityImg.getContext())
                    .load(activity.getImageUrl()).transform(new FitCenter(), new RoundedCorners((int) DisplayUtils.dp2px(20.0f)))
                    .into(binding.activityImg);
        }
    }

    private void onSettingClick(View view) {
        // FastClickUtils drops repeated taps so the settings screen does not open twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        startSettingActivity();
        Tracker.getInstance().trackClick("051102", view);
    }

    /**
     * Tracks the click, then stores the school type and a manager status of "0", and only then
     * posts the two tab events, so the stored values are already updated when the events go out.
     */
    private static void onSwitchTabClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("051123", view);
        Utils.setMainSchoolType(false);
        OpenHelper.saveMainManagerStatus("0");
        EventBusHelper.post(new EventBusData("tab_data_changed", true));
        EventBusHelper.post(new EventBusData("tab_data_changed_to_stu"));
    }

    /**
     * ACTION_TIME_TICK is delivered only to receivers registered at runtime. The registering
     * context is kept so the same one unregisters later; with no context nothing is registered.
     */
    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        if (getContext() != null) {
            receiverContext = getContext();
            receiverContext.registerReceiver(timeChangeReceiver, filter);
        }
    }

    /**
     * openActivityUrl and onSwitchTabClick need no fragment state, so they are bound as static
     * method references.
     */
    private void bindClickListeners() {
        binding.activityImg.setOnClickListener(MeManagerFragment::openActivityUrl);
        binding.expandSetting.setOnClickListener(this::onSettingClick);
        binding.switchTraineeText.setOnClickListener(MeManagerFragment::onSwitchTabClick);
    }

    /**
     * Applies the theme for a time of day: 0 morning, 1 noon, 2 night.
     */
    public void applyTheme(int period) {
        // Skips when the view was never created or the fragment has no context. A period other
        // than 0, 1 or 2 changes no colors but still restarts the current animation.
        if (binding == null || getContext() == null) {
            return;
        }
        if (period == 0) {
            applyMorningTheme();
        } else if (period == 2) {
            applyNightTheme();
        } else if (period == 1) {
            applyNoonTheme();
        }

        // loop(true) together with an infinite repeat count keeps the window animation running
        // after a theme swaps its file.
        binding.window.loop(true);
        binding.window.setRepeatCount(LottieDrawable.INFINITE);
        binding.window.playAnimation();
    }

    /**
     * Root and background view share one color, the foot view and bottom filler a darker one; the
     * light view is hidden and the settings icon is tinted gray.
     */
    private void applyMorningTheme() {
        binding.table.setImageResource(R.drawable.me_table_morning);
        binding.bgView.setBackgroundColor(Color.parseColor("#E5F3FF"));
        binding.footView.setBackgroundColor(Color.parseColor("#9ECEF8"));
        binding.rootLayout.setBackgroundColor(Color.parseColor("#E5F3FF"));
        binding.bottomFilling.setBackgroundColor(Color.parseColor("#9ECEF8"));
        binding.window.setAnimation("zaoshang.json");
        binding.light.setVisibility(View.GONE);
        ViewUtils.setTintedImage(binding.expandSetting, R.drawable.klt_me_icon_config,
                com.huawei.android.klt.widget.R.color.host_gray_33);
    }

    /**
     * The only theme that shows the light view, and it tints the settings icon white against the
     * dark background.
     */
    private void applyNightTheme() {
        binding.table.setImageResource(R.drawable.me_table_night);
        binding.footView.setBackgroundColor(Color.parseColor("#2C2D40"));
        binding.bgView.setBackgroundColor(Color.parseColor("#46475F"));
        binding.bottomFilling.setBackgroundColor(Color.parseColor("#2C2D40"));
        binding.rootLayout.setBackgroundColor(Color.parseColor("#46475F"));
        binding.window.setAnimation("yewan.json");
        binding.light.setVisibility(View.VISIBLE);
        ViewUtils.setTintedImage(binding.expandSetting, R.drawable.klt_me_icon_config,
                com.huawei.android.klt.compre.R.color.white);
    }

    /**
     * Same pattern of colors as the morning theme, with its own table image and animation file.
     */
    private void applyNoonTheme() {
        binding.table.setImageResource(R.drawable.me_table_noon);
        binding.bgView.setBackgroundColor(Color.parseColor("#FFEFC3"));
        binding.footView.setBackgroundColor(Color.parseColor("#EFCF89"));
        binding.rootLayout.setBackgroundColor(Color.parseColor("#FFEFC3"));
        binding.bottomFilling.setBackgroundColor(Color.parseColor("#EFCF89"));
        binding.window.setAnimation("zhongwu.json");
        binding.light.setVisibility(View.GONE);
        ViewUtils.setTintedImage(binding.expandSetting, R.drawable.klt_me_icon_config,
                com.huawei.android.klt.widget.R.color.host_gray_33);
    }

    /**
     * Repaints only when the period changes, so ticks within one period cost a single lookup.
     * Example: stored 0 and Tools now returns 1, so applyTheme(1) paints noon and timePeriod
     * becomes 1; the next tick that returns 1 exits at once.
     */
    private void updateTimePeriod() {
        int curPeriod = Tools.getTimeOfDayPeriod();
        if (curPeriod == timePeriod) {
            return;
        }
        applyTheme(curPeriod);
        timePeriod = curPeriod;
    }

    /**
     * Opens MeSettingActivity from the fragment's context; the settings button calls it after its
     * fast-click check.
     */
    public final void startSettingActivity() {
        Intent intent = new Intent(getContext(), MeSettingActivity.class);
        startActivity(intent);
    }
}
