/*
 * Shows a user's daily sign-in screen: streak and total counts, a month calendar with signed days
 * marked, the detail for the selected day, and a button that either opens home or builds a share
 * card. onCreate lays out the views, reads a sentence and a detail URL from the Intent, registers
 * the calendar listener, requests today's data and wires the click handlers. Three LiveData
 * observers from initViewModel feed the results back. Shared fields carry data between steps, and
 * shareSignCard reads them all at the end. The needLoadMonth flag and pageIndex tie arrow clicks
 * to calendar page changes and month requests.
 */
package com.huawei.android.klt.compre.siginview;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.databinding.ActivitySignInBinding;
import com.huawei.android.klt.compre.siginview.calendar.calendar.BaseCalendar;
import com.huawei.android.klt.compre.siginview.calendar.dialog.SignInTipsDialog;
import com.huawei.android.klt.compre.siginview.calendar.enumeration.DateChangeBehavior;
import com.huawei.android.klt.compre.siginview.viewmodel.KltSignInViewModel;
import com.huawei.android.klt.compre.siginview.viewmodel.SignInDataDto;
import com.huawei.android.klt.compre.siginview.viewmodel.SignInMonthDataDto;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import unnamed.GradientBuilder;

/**
 * getViewModel, showLoading, hideLoading and dpToPx are called here but not defined here, so they
 * come from BaseMvvmActivity.
 */
public class KltSignInViewActivity extends BaseMvvmActivity {
    /**
     * Asset path of the typeface that setupViews applies to the two day-count texts.
     */
    private static final String DIN_CONDENSED_BOLD_PATH = "font/DINCondensedBold.ttf";

    public KltSignInViewModel viewModel;
    public ActivitySignInBinding binding;
    /**
     * Dates on the visible calendar page that have a sign-in record. It stays null until the first
     * non-empty month list arrives and is replaced by a new list each time one does.
     */
    public List<LocalDate> signedDates;
    /**
     * The records of the last non-empty month list; updateDateDetail and applySignedMonthDetails
     * search it by date.
     */
    public List<SignInMonthDataDto> monthDataList;
    public int keepDays;
    public int totalDays;
    /**
     * Share label of today's record, set by applySignedMonthDetails. It stays null if today has no
     * record, and shareSignCard then sends "".
     */
    public String signType;
    public String sentence;
    public String detailUrl;
    /**
     * True means the next onCalendarChanged must request month data. It starts true so the first
     * callback loads the initial month, and both arrow handlers set it again before paging.
     */
    public boolean needLoadMonth = true;
    /**
     * yearMonth and day are filled from the current date in onShareCodeReady, just before the
     * share card is built.
     */
    public String yearMonth = "";
    public String day = "";
    // Calendar page index, kept between 0 and 12; 12 is the latest page.
    public int pageIndex = 12;

    private void onSignClick(View view) {
        // The button text doubles as state. The to-learn string, set by bindClickListeners and by
        // updateTodaySignInfo when there is no clock-in, routes to home. Any other text starts a
        // share-code request whose result arrives in onShareCodeReady.
        if (binding.todayShareText.getText().toString().trim().equals(getString(R.string.host_today_sign_to_Learn))) {
            Tracker.getInstance().trackClick("101302", binding.todayShareText);
            App.getApi().handleSchemeUri(this, "ui://klt.home");
            finish();
        } else {
            Tracker.getInstance().trackClick("101301", binding.todayShareText);
            // The loading indicator shown here is hidden again in onShareCodeReady.
            showLoading();
            viewModel.requestShareCode();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Same body as onTipsTextClick; each click shows a new dialog instance.
     */
    private void onTipsIconClick(View view) {
        new SignInTipsDialog().show(this.getSupportFragmentManager(), "");
    }

    private void onTipsTextClick(View view) {
        new SignInTipsDialog().show(this.getSupportFragmentManager(), "");
    }

    private void onPrevWeekClick(View view) {
        // At index 0 further clicks do nothing; the previous arrow was already set to host_gray_cc
        // on reaching it.
        if (pageIndex <= 0) {
            return;
        }
        // Both arrows are reset to host_gray_66 first, because moving back always leaves a next
        // page available. The previous arrow is set to host_gray_cc again below only if index 0 is
        // reached.
        setArrowColors(binding.ivLastTime, R.color.host_gray_66, binding.ivNextTime, R.color.host_gray_66);
        // Set before paging so that the onCalendarChanged call for the new page requests that
        // page's month.
        needLoadMonth = true;
        binding.monthCalendar.toLastPager();
        pageIndex--;
        // Example: from pageIndex 1 one click gives 0, so the previous arrow becomes host_gray_cc
        // while the next arrow stays host_gray_66.
        if (pageIndex <= 0) {
            setArrowColors(binding.ivLastTime, R.color.host_gray_cc, binding.ivNextTime, R.color.host_gray_66);
        }
    }

    private void onNextWeekClick(View view) {
        // Mirrors onPrevWeekClick at the upper bound 12.
        if (pageIndex >= 12) {
            return;
        }
        setArrowColors(binding.ivLastTime, R.color.host_gray_66, binding.ivNextTime, R.color.host_gray_66);
        needLoadMonth = true;
        binding.monthCalendar.toNextPager();
        pageIndex++;
        // Example: from 11 one click gives 12, the latest page, so the next arrow becomes
        // host_gray_cc.
        if (pageIndex >= 12) {
            setArrowColors(binding.ivLastTime, R.color.host_gray_66, binding.ivNextTime, R.color.host_gray_cc);
        }
    }

    private void onGoHomeClick(View view) {
        // Same home navigation as the to-learn branch of onSignClick, but with its own tracking
        // ID.
        Tracker.getInstance().trackClick("101304", binding.contentBinding.tvToHome);
        App.getApi().handleSchemeUri(this, "ui://klt.home");
        finish();
    }

    /**
     * Runs on every calendar change. The year-month title and the day detail are updated each
     * time, but month data is requested only while needLoadMonth is true.
     */
    private void onCalendarChanged(BaseCalendar calendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
        binding.titleDateText.setText(getString(R.string.host_sing_title_year_month, year, month));
        updateDateDetail(localDate);
        if (needLoadMonth) {
            // The request key is the year, a dash and the month string from viewModel.formatMonth.
            // The answer comes back through onSignInMonthListLoaded.
            viewModel.loadMonthSignIn(year + "-" + viewModel.formatMonth(month));
            // Cleared so that picking other days on the same page does not reload the month.
            needLoadMonth = false;
        }
    }

    private void onShareCodeReady(String result) {
        hideLoading();
        // The share link is the server base URL plus a fixed path; shareSignCard receives it as
        // the QR code URL.
        String signUrl = Environment.getServerUrl() + "/points/punchChallenge.htm";
        String timeYmd = DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        // formatTimestamp yields year, month and day joined by dashes. For parts Y, M and D this
        // sets day to "D" and yearMonth to "Y.M". If the split does not give three parts, both
        // keep their earlier values, initially "".
        String[] split = timeYmd.split("-");
        if (split.length == 3) {
            day = split[2];
            yearMonth = split[0] + "." + split[1];
        }
        shareSignCard(signUrl);
    }

    private void onTodaySignChanged(SignInDataDto signInDataDto) {
        // A null value is ignored, leaving the counts and texts as they were.
        if (signInDataDto != null) {
            updateTodaySignInfo(signInDataDto);
        }
    }

    private void onSignInMonthListLoaded(List<SignInMonthDataDto> list) {
        // The old lists are emptied before the empty check. A null or empty result therefore
        // clears them and returns without passing a new list to the calendar.
        if (signedDates != null) {
            signedDates.clear();
        }
        if (monthDataList != null) {
            monthDataList.clear();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // markSignedDates fills the new list from the current page's dates. The calendar then
        // receives it, and today's record is applied.
        signedDates = new ArrayList<>();
        monthDataList = list;
        markSignedDates(list);
        binding.monthCalendar.setSignInMonthList(signedDates);
        applySignedMonthDetails();
    }

    /**
     * Does nothing while signedDates is null or empty. For a signed date it makes layoutSignType
     * visible and hides layoutNotData; for any other date it does the reverse.
     */
    public final void updateDateDetail(LocalDate localDate) {
        if (signedDates != null && !signedDates.isEmpty()) {
            if (signedDates.contains(localDate)) {
                // Scans every record, and each one whose date equals the selected date sets
                // tvSign. With duplicate dates the last match wins.
                for (SignInMonthDataDto data : monthDataList) {
                    String time = data.clockInTimeStr;
                    if (!StringUtils.isEmpty(time)) {
                        String[] timeStr = time.split("-");
                        // clockInTimeStr must hold three dash-separated integers. Fewer parts
                        // throw ArrayIndexOutOfBoundsException and non-numeric parts throw
                        // NumberFormatException. Leading zeros are accepted: "07" parses to 7 and
                        // matches a getDayOfMonth of 7.
                        int[] times = {Integer.parseInt(timeStr[0]), Integer.parseInt(timeStr[1]), Integer.parseInt(timeStr[2])};
                        int day = 0;
                        int year = 0;
                        int month = 0;
                        // A null localDate leaves year, month and day at 0, which no parsed record
                        // matches.
                        if (localDate != null) {
                            day = localDate.getDayOfMonth();
                            year = localDate.getYear();
                            month = localDate.getMonthOfYear();
                        }
                        if (year == times[0] && month == times[1] && day == times[2]) {
                            binding.contentBinding.tvSign.setText(getSignTypeName(data.resourceType));
                        }
                    }
                }
                binding.contentBinding.layoutSignType.setVisibility(View.VISIBLE);
                binding.contentBinding.layoutNotData.setVisibility(View.GONE);
            } else {
                binding.contentBinding.layoutSignType.setVisibility(View.GONE);
                binding.contentBinding.layoutNotData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the counts into fields for shareSignCard, then picks one of two text sets depending
     * on whether clockInTime is empty.
     */
    public final void updateTodaySignInfo(SignInDataDto todaySignInData) {
        keepDays = todaySignInData.keepDays;
        totalDays = todaySignInData.totalDays;
        // The trailing space is part of the displayed text.
        binding.continuouslyDaysText.setText(keepDays + " ");
        binding.insistDaysText.setText(totalDays + " ");
        if (StringUtils.isEmpty(todaySignInData.clockInTime)) {
            binding.todaySignNumText.setText(getString(R.string.host_today_sign_not));
            binding.tvTodayDate.setText(getString(R.string.host_today_sign_not_tips));
            // Resetting to the to-learn text makes onSignClick navigate home instead of sharing.
            binding.todayShareText.setText(getString(R.string.host_today_sign_to_Learn));
        } else {
            binding.todaySignNumText.setText(getString(R.string.host_today_sign_number, todaySignInData.todayRanking));
            binding.todayShareText.setText(getString(R.string.host_today_sign_share));
            String time = StringUtils.isEmpty(todaySignInData.clockInTime) ? "" : todaySignInData.clockInTime;
            // clockInTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, reformatted as HH:mm and
            // then split at the colon. A time of 08:05:30 gives hour "08" and minute "05".
            String hourMint = DateTimeUtils.formatTimestamp(DateTimeUtils.parseTimeMillis(time, "yyyy-MM-dd HH:mm:ss"), "HH:mm");
            if (!StringUtils.isEmpty(hourMint)) {
                String[] timeStr = hourMint.split(":");
                binding.tvTodayDate.setText(getString(R.string.host_today_sign_date, timeStr[0], timeStr[1]));
            } else {
                // If formatting gives an empty string, hour and minute are shown as "0".
                binding.tvTodayDate.setText(getString(R.string.host_today_sign_date, "0", "0"));
            }
        }
    }

    /**
     * Builds the card from state gathered earlier: the counts from updateTodaySignInfo, sentence
     * and detailUrl from the Intent, signType from applySignedMonthDetails, and yearMonth and day
     * from onShareCodeReady.
     */
    public final void shareSignCard(String qrCodeUrl) {
        ShareData mShareData = new ShareData();
        ShareBean mShareBean = new ShareBean();
        mShareData.shareType = 2;
        mShareBean.name = LoginManager.getInstance().getLoginUserName();
        mShareBean.cardType = "clockin";
        mShareBean.headUrl = LoginManager.getInstance().getUserAvatar();
        mShareBean.clockInDayNum = String.valueOf(keepDays);
        mShareBean.studyDayNum = String.valueOf(totalDays);
        mShareBean.QRCodeURl = qrCodeUrl;
        mShareBean.content = sentence;
        // A null signType becomes "", while sentence and detailUrl pass through unchanged, nulls
        // included.
        String signDesc = StringUtils.isEmpty(signType) ? "" : signType;
        mShareBean.signType = signDesc;
        mShareBean.detailUrl = detailUrl;
        mShareBean.years = yearMonth;
        mShareBean.day = day;
        mShareData.shareBean = mShareBean;
        ShareUtils.showPosterAndAlbumShareDialog(this, mShareData, false, true);
    }

    /**
     * Tints the left and right arrow drawables with the given color resources. Callers pass
     * host_gray_cc for the end that cannot page further.
     */
    public final void setArrowColors(ImageView prevView, int prevColor, ImageView nextView, int nextColor) {
        ViewUtils.setTintedImage(prevView, R.drawable.common_arrow_left_line, prevColor);
        ViewUtils.setTintedImage(nextView, R.drawable.common_arrow_right_dark, nextColor);
    }

    /**
     * viewModel must be set before readIntentAndSetupCalendar calls loadTodaySignIn. The three
     * observers are tied to this activity's lifecycle and route today's data, month lists and the
     * share result to their handlers.
     */
    @Override
    public void initViewModel() {
        viewModel = getViewModel(KltSignInViewModel.class);
        viewModel.signInData.observe(this, signData -> onTodaySignChanged(signData));
        viewModel.monthList.observe(this, monthList -> onSignInMonthListLoaded(monthList));
        viewModel.shareResult.observe(this, result -> onShareCodeReady(result));
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setupViews needs the inflated binding, and readIntentAndSetupCalendar
        // registers the calendar listener and starts the first request. bindClickListeners then
        // sets the initial button text and the handlers.
        binding = ActivitySignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        readIntentAndSetupCalendar();
        bindClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with trackPageView in onResume, using the same page ID and name.
        Tracker.getInstance().trackPageViewExit("1013", "KltSignInViewActivity", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackPageView("1013", "KltSignInViewActivity");
    }

    /**
     * Only dates shown on the current calendar page can be marked; a record for any other date
     * adds nothing. Each record is compared with every page date, and duplicate records add
     * duplicate entries. signedDates must already be non-null, which onSignInMonthListLoaded
     * ensures before calling.
     */
    public final void markSignedDates(List<SignInMonthDataDto> signInMonthList) {
        List<LocalDate> listDate = binding.monthCalendar.getCurrPagerDateList();
        for (int i = 0; i < signInMonthList.size(); i++) {
            String time = signInMonthList.get(i).clockInTimeStr;
            if (StringUtils.isEmpty(time)) {
                continue;
            }
            String[] timeStr = time.split("-");
            int[] times = {Integer.parseInt(timeStr[0]),
                    Integer.parseInt(timeStr[1]),
                    Integer.parseInt(timeStr[2])};
            for (int j = 0; j < listDate.size(); j++) {
                int year = listDate.get(j).getYear();
                int month = listDate.get(j).getMonthOfYear();
                int day = listDate.get(j).getDayOfMonth();
                if (times[0] == year && times[1] == month && times[2] == day) {
                    signedDates.add(listDate.get(j));
                }
            }
        }
    }

    /**
     * Acts only on the signed date that equals today. It stores that day's share label in signType
     * and calls updateDateDetail for today, which shows today's detail.
     */
    public final void applySignedMonthDetails() {
        if (signedDates == null || signedDates.isEmpty()) {
            return;
        }
        for (LocalDate localDate : signedDates) {
            // LocalDate.now() uses the device's default time zone.
            if (LocalDate.now().equals(localDate)) {
                for (SignInMonthDataDto tmpSignInDataDto : monthDataList) {
                    String time = tmpSignInDataDto.clockInTimeStr;
                    if (StringUtils.isEmpty(time)) {
                        continue;
                    }
                    String[] timeStr = time.split("-");
                    int[] times = {Integer.parseInt(timeStr[0]),
                            Integer.parseInt(timeStr[1]),
                            Integer.parseInt(timeStr[2])};
                    int day = localDate.getDayOfMonth();
                    int year = localDate.getYear();
                    int month = localDate.getMonthOfYear();
                    if (year == times[0] && month == times[1] && day == times[2]) {
                        signType = getShareTypeName(tmpSignInDataDto.resourceType);
                    }
                }
                updateDateDetail(localDate);
            }
        }
    }

    /**
     * Maps a record type to the share-card label. Empty input gives "", and any unlisted type
     * falls back to the knowledge label.
     */
    public final String getShareTypeName(String resourceType) {
        if (StringUtils.isEmpty(resourceType)) {
            return "";
        }
        switch (resourceType) {
            case "course":
                return getString(R.string.host_sign_share_course);
            case "class":
                return getString(R.string.host_sign_share_class);
            case "document":
                return getString(R.string.host_sign_share_document);
            case "smallVideo":
                return getString(R.string.host_sign_share_small_video);
            case "live":
                return getString(R.string.host_sign_share_live);
            case "studyMap":
                return getString(R.string.host_sign_share_learning_map);
            default:
                return getString(R.string.host_sign_share_knowledge);
        }
    }

    /**
     * Uses the same keys as getShareTypeName but returns the labels shown in tvSign. Unlisted
     * types also fall back to the knowledge label.
     */
    public final String getSignTypeName(String resourceType) {
        switch (resourceType) {
            case "course":
                return getString(R.string.host_sing_course);
            case "class":
                return getString(R.string.host_sing_class);
            case "document":
                return getString(R.string.host_sing_document);
            case "smallVideo":
                return getString(R.string.host_sing_video);
            case "live":
                return getString(R.string.host_sing_live);
            case "studyMap":
                return getString(R.string.host_sing_learning_map);
            default:
                return getString(R.string.host_sing_knowledge);
        }
    }

    public final void bindClickListeners() {
        // Starts in the not-signed state, so the button opens home until updateTodaySignInfo
        // reports a clock-in.
        binding.todayShareText.setText(getString(R.string.host_today_sign_to_Learn));
        binding.todayShareText.setOnClickListener(v -> onSignClick(v));
        binding.titleBackLayout.setOnClickListener(v -> onBackClick(v));
        binding.ruleIcon.setOnClickListener(v -> onTipsIconClick(v));
        binding.signRuleText.setOnClickListener(v -> onTipsTextClick(v));
        // The two arrows page the month calendar backward and forward, keeping pageIndex between 0
        // and 12.
        binding.ivLastTime.setOnClickListener(v -> onPrevWeekClick(v));
        binding.ivNextTime.setOnClickListener(v -> onNextWeekClick(v));
        binding.contentBinding.tvToHome.setOnClickListener(v -> onGoHomeClick(v));
    }

    public final void readIntentAndSetupCalendar() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be absent, leaving its field null; both are only passed on to the
            // share card.
            detailUrl = intent.getStringExtra("sign_card_url");
            sentence = intent.getStringExtra("sign_card_sentence");
        }
        binding.monthCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, behavior) -> onCalendarChanged(baseCalendar, year, month, localDate, behavior));
        // Only today's data is requested here. Month data waits for the first onCalendarChanged,
        // while needLoadMonth is still true.
        viewModel.loadTodaySignIn();
    }

    public final void setupViews() {
        // The status bar height becomes the top margin of both titleBackLayout and topLayout.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.titleBackLayout.getLayoutParams();
        lp.topMargin = statusBarHeight;
        lp.leftMargin = DisplayUtils.dp2pxInt(16f);
        binding.titleBackLayout.setLayoutParams(lp);
        // Gives shadowLayout a white fill, a shadow color, 18dp corners and a 4dp shadow radius.
        GradientBuilder.create().solidColor(getColor(R.color.host_white)).shadowColor(getColor(R.color.host_0f60)).cornerRadius(dpToPx(18f)).shadowRadius(dpToPx(4f)).into(binding.shadowLayout);
        // pageIndex starts at 12, so on first setup this branch sets the next arrow to
        // host_gray_cc.
        if (pageIndex >= 12) {
            setArrowColors(binding.ivLastTime, R.color.host_gray_66, binding.ivNextTime, R.color.host_gray_cc);
        } else {
            setArrowColors(binding.ivLastTime, R.color.host_gray_66, binding.ivNextTime, R.color.host_gray_66);
        }
        ViewUtils.setTintedImage(binding.bottomMoreIcon, R.drawable.common_arrow_right_dark, R.color.host_0d97ff);
        binding.nickNameText.setText(LoginManager.getInstance().getDisplayName());
        int[] gradientColors = {getResources().getColor(R.color.host_1ec6ff), getResources().getColor(R.color.host_tab_select_color)};
        // The home button gets a two-color gradient with the same 18dp corner and 4dp shadow
        // sizes.
        GradientBuilder.create().gradientColors(gradientColors).shadowColor(getResources().getColor(R.color.host_4d0088ff)).cornerRadius(DisplayUtils.dp2pxInt(18f)).shadowRadius(DisplayUtils.dp2pxInt(4f)).into(binding.contentBinding.tvToHome);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), DIN_CONDENSED_BOLD_PATH);
        // The font is set on both day-count texts only when a typeface object was returned.
        if (tf != null) {
            binding.continuouslyDaysText.setTypeface(tf);
            binding.insistDaysText.setTypeface(tf);
        }
        // Shows ranking 0 until today's data arrives.
        binding.todaySignNumText.setText(getString(R.string.host_today_sign_number, 0));
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) binding.topLayout.getLayoutParams();
        lp1.topMargin = statusBarHeight;
        binding.topLayout.setLayoutParams(lp1);
    }
}
