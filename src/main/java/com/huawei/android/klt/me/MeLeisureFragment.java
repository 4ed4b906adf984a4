/*
 * Draws the leisure page: a daily sentence, a color and image theme for the current time-of-day
 * period, and a background sized to at least a minimum height. The parent fragment calls
 * showSentence and applyPeriodTheme again when the clock changes. Scroll positions are exchanged
 * over the event bus: an incoming scroll-info event scrolls this page, and its own scrolling is
 * debounced and posted as a separate integral event. The binding is set in onCreateView, and the
 * public methods return early until it exists.
 */
package com.huawei.android.klt.me;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.me.databinding.MeFragmentLeisureBinding;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.tool.Tools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消遣  Fragment
 *
 */
public class MeLeisureFragment extends BaseMvvmFragment {

    /**
     * Debounce window in milliseconds for scroll events.
     */
    private static final int IDLE_TIME = 100;
    public MeFragmentLeisureBinding binding;
    public int scrollY;
    /**
     * -1 means no debounced dispatch is pending; otherwise it holds the time of the latest scroll.
     */
    public long lastScrollTime = -1;

    public static MeLeisureFragment newInstance() {
        Bundle args = new Bundle();
        MeLeisureFragment fragment = new MeLeisureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MeFragmentLeisureBinding.inflate(inflater);
        ViewUtils.addDefaultBottomPadding(binding.meLayoutContent);
        applyCurrentPeriod();
        showSentence();
        Typeface typeface = FontUtils.getTypeface(getContext());
        if (typeface != null) {
            binding.tvMainTip.setTypeface(typeface);
        }
        // Registered once the view exists and unregistered in onDestroy, so events can arrive only
        // while this fragment is registered.
        EventBusHelper.registerIfNeeded(this);
        setScrollListener();

        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) binding.llBg.getLayoutParams();
        int minHeight = (int) getResources().getDimension(com.huawei.android.klt.widget.R.dimen.host_bg_min_height);
        int screenHeight = ScreenUtils.getUsableHeight(getContext());
        // Takes the larger of the usable screen height and the minimum dimension; for example, a
        // usable height of 1800 px with a 2000 px minimum gives 2000 px.
        relativeParams.height = screenHeight >= minHeight ? screenHeight : minHeight;
        binding.llBg.setLayoutParams(relativeParams);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (event == null) {
            return;
        }

        // Reads the target y from the event bundle and scrolls after the scroll view's pending
        // work, through post.
        if (TextUtils.equals("action_scroll_view_info", event.action)) {
            Bundle bundle = event.extra;
            int y = bundle.getInt("action_scroll_view_y");
            binding.scrollView.post(() -> scrollToY(y));
        }
    }

    private void scrollToY(int y) {
        binding.scrollView.scrollTo(0, y);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackPageView("051116", getClass().getSimpleName());
    }

    @Override
    public void initViewModel() {

    }

    private void setScrollListener() {
        binding.scrollView.setOnScrollChangedListener(
                (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(scrollView, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * 延时派发滚动事件
     */
    private void dispatchScrollEventDelayed() {
        // Fires only once no scroll has arrived for over 100 ms; otherwise it checks again after
        // another 100 ms. Example: scrolls at 0, 50 and 90 ms; the check at 100 ms sees 10 ms and
        // waits; the check at 200 ms sees 110 ms and posts the last scrollY.
        if (System.currentTimeMillis() - lastScrollTime > IDLE_TIME) {
            // Resetting to -1 lets the next scroll schedule a new check.
            lastScrollTime = -1;
            EventBusData eventBusData = new EventBusData("action_scroll_view_integral");
            Bundle bundle = new Bundle();
            bundle.putInt("action_scroll_view_y", scrollY);
            eventBusData.extra = bundle;
            EventBusHelper.post(eventBusData);
        } else {
            binding.scrollView.postDelayed(() -> dispatchScrollEventDelayed(), IDLE_TIME);
        }
    }

    private void onScrollChanged(ScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the first scroll of a burst schedules a check; later scrolls just move
        // lastScrollTime forward, which keeps the pending check waiting.
        if (lastScrollTime == -1) {
            binding.scrollView.postDelayed(() -> dispatchScrollEventDelayed(), IDLE_TIME);
        }
        lastScrollTime = System.currentTimeMillis();
        this.scrollY = scrollY;
    }

    /**
     * 应用当前时间段
     */
    private void applyCurrentPeriod() {
        int currentPeriod = Tools.getTimeOfDayPeriod();
        applyPeriodTheme(currentPeriod);
    }

    /**
     * 每个时间段主题不一样，背景和字体是通过颜色变更的
     */
    public void applyPeriodTheme(int currentPeriod) {
        if (binding == null || getContext() == null) {
            return;
        }

        // Periods 0, 1 and 2 each set the same nine views with their own colors and images; any
        // other value leaves the current look unchanged.
        if (currentPeriod == 0) {
            binding.viewFoot.setBackgroundColor(Color.parseColor("#9ECEF8"));
            binding.viewBg.setBackgroundColor(Color.parseColor("#E5F3FF"));
            binding.ivLight.setImageResource(R.drawable.me_icon_morning_light);
            binding.ivStool.setImageResource(com.huawei.android.klt.compre.R.drawable.host_stool_morning);
            binding.ivQuoteLeft.setImageResource(R.drawable.me_icon_morning_quote_left);
            binding.ivQuoteRight.setImageResource(R.drawable.me_icon_morning_quote_right);
            binding.tvMainTip.setTextColor(Color.parseColor("#407FDA"));
            binding.rootLayout.setBackgroundColor(Color.parseColor("#E5F3FF"));
            binding.bottomFillingView.setBackgroundColor(Color.parseColor("#9ECEF8"));
        } else if (currentPeriod == 1) {
            binding.viewFoot.setBackgroundColor(Color.parseColor("#EFCF89"));
            binding.viewBg.setBackgroundColor(Color.parseColor("#FFEFC3"));
            binding.ivLight.setImageResource(R.drawable.me_icon_noon_light);
            binding.ivStool.setImageResource(com.huawei.android.klt.compre.R.drawable.host_stool_noon);
            binding.ivQuoteLeft.setImageResource(R.drawable.me_icon_noon_quote_left);
            binding.ivQuoteRight.setImageResource(R.drawable.me_icon_noon_quote_right);
            binding.tvMainTip.setTextColor(Color.parseColor("#8F5F23"));
            binding.rootLayout.setBackgroundColor(Color.parseColor("#FFEFC3"));
            binding.bottomFillingView.setBackgroundColor(Color.parseColor("#EFCF89"));
        } else if (currentPeriod == 2) {
            binding.viewFoot.setBackgroundColor(Color.parseColor("#2C2D40"));
            binding.viewBg.setBackgroundColor(Color.parseColor("#46475F"));
            binding.ivLight.setImageResource(R.drawable.me_icon_night_light);
            binding.ivStool.setImageResource(com.huawei.android.klt.compre.R.drawable.host_stool_night); // 坐凳
            binding.ivQuoteLeft.setImageResource(R.drawable.me_icon_night_quote_left);
            binding.ivQuoteRight.setImageResource(R.drawable.me_icon_night_quote_right);
            binding.tvMainTip.setTextColor(Color.parseColor("#CCFFFFFF"));
            binding.rootLayout.setBackgroundColor(Color.parseColor("#46475F"));
            binding.bottomFillingView.setBackgroundColor(Color.parseColor("#2C2D40"));
        }
    }

    /**
     * Chooses one sentence per day by taking the day count since a fixed reference time modulo the
     * array length. For example, with 30 sentences and 65 days the index is 5. A negative
     * remainder, from a clock set before the reference, fails the range check and shows the first
     * sentence.
     */
    public void showSentence() {
        if (binding == null || getContext() == null) {
            return;
        }

        String[] sentences = getContext().getResources().getStringArray(R.array.me_leisure_sentence);
        int rid = TimeUtils.daysSince("2021-11-18 0:00:00");
        int index = rid % sentences.length;
        if (index > 0 && index < sentences.length) {
            binding.tvMainTip.setText(sentences[index]);
        } else {
            binding.tvMainTip.setText(sentences[0]);
        }
    }
}
