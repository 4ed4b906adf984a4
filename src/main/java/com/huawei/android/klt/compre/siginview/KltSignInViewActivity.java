package com.huawei.android.klt.compre.siginview;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.compre.databinding.ActivitySignInBinding;
import com.huawei.android.klt.compre.siginview.calendar.calendar.BaseCalendar;
import com.huawei.android.klt.compre.siginview.calendar.dialog.SignInTipsDialog;
import com.huawei.android.klt.compre.siginview.calendar.enumeration.DateChangeBehavior;
import com.huawei.android.klt.compre.siginview.viewmodel.KltSignInViewModel;
import com.huawei.android.klt.compre.siginview.viewmodel.SignInDataDto;
import com.huawei.android.klt.compre.siginview.viewmodel.SignInMonthDataDto;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import unnamed.TextUtil;
import unnamed.DefaultValues;
import unnamed.StatusBarUtils;
import unnamed.TrackingManager;
import unnamed.DateConverter;
import unnamed.UrlUtils;
import unnamed.GradientBuilder;
import unnamed.DateFormatter;
import unnamed.UserInfo;
import unnamed.CalendarUtil;
import unnamed.Strings;
import unnamed.Drawables;
import unnamed.Colors;
import unnamed.DimenUtils;
import unnamed.PageRouter;
import unnamed.UserSession;
import unnamed.ViewUtils;

/**
 * Sign-in page. It shows today's sign status, a paged calendar with the signed days marked, and a
 * share card built from the same data.
 */
public class KltSignInViewActivity extends BaseMvvmActivity {
    private static final String DIN_CONDENSED_BOLD_PATH = "font/DINCondensedBold.ttf";

    public KltSignInViewModel viewModel;
    public ActivitySignInBinding binding;
    public List<LocalDate> signedDates;
    public List<SignInMonthDataDto> monthDataList;
    public int keepDays;
    public int totalDays;
    public String signType;
    public String sentence;
    public String detailUrl;
    public boolean needLoadMonth = true;
    public String yearMonth = "";
    public String day = "";
    // Calendar page index, kept between 0 and 12; 12 is the latest page.
    public int pageIndex = 12;

    /**
     * The button's current text decides the action. While it reads the "to learn" string (the
     * default set in bindClickListeners and the value used when today is unsigned), a click opens
     * home. Any other text requests a share code, and the share card is then built in
     * onShareCodeReady.
     */
    private void onSignClick(View view) {
        if (binding.tvSignButton.getText().toString().trim().equals(getString(Strings.host_today_sign_to_Learn))) {
            TrackingManager.getInstance().trackClick("101302", binding.tvSignButton);
            PageRouter.getInstance().open(this, "ui://klt.home");
            finish();
        } else {
            TrackingManager.getInstance().trackClick("101301", binding.tvSignButton);
            showLoading();
            viewModel.requestShareCode();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTipsIconClick(View view) {
        new SignInTipsDialog().show(this.getSupportFragmentManager(), "");
    }

    private void onTipsTextClick(View view) {
        new SignInTipsDialog().show(this.getSupportFragmentManager(), "");
    }

    /**
     * pageIndex can only fall to 0. At 0 the previous arrow is greyed and further clicks are
     * ignored.
     */
    private void onPrevWeekClick(View view) {
        if (pageIndex <= 0) {
            return;
        }
        // Both arrows go back to the active colour first, because leaving the last page re-enables
        // the next arrow.
        setArrowColors(binding.ivPrev, Colors.host_gray_66, binding.ivNext, Colors.host_gray_66);
        // Set before turning the page, so that the calendar change callback that follows fetches
        // the month now shown.
        needLoadMonth = true;
        binding.calendarView.toLastPager();
        pageIndex--;
        if (pageIndex <= 0) {
            setArrowColors(binding.ivPrev, Colors.host_gray_cc, binding.ivNext, Colors.host_gray_66);
        }
    }

    /**
     * Mirror of onPrevWeekClick. The index cannot pass 12, and at 12 the next arrow is greyed.
     */
    private void onNextWeekClick(View view) {
        if (pageIndex >= 12) {
            return;
        }
        setArrowColors(binding.ivPrev, Colors.host_gray_66, binding.ivNext, Colors.host_gray_66);
        needLoadMonth = true;
        binding.calendarView.toNextPager();
        pageIndex++;
        if (pageIndex >= 12) {
            setArrowColors(binding.ivPrev, Colors.host_gray_66, binding.ivNext, Colors.host_gray_cc);
        }
    }

    private void onGoHomeClick(View view) {
        TrackingManager.getInstance().trackClick("101304", binding.includeSignContent.tvToHome);
        PageRouter.getInstance().open(this, "ui://klt.home");
        finish();
    }

    /**
     * Fires for every calendar change, including day selection. The month is fetched only when a
     * page turn or the initial true value has armed needLoadMonth, and the flag is cleared
     * straight away so later changes on the same page do not request it again.
     */
    private void onCalendarChanged(BaseCalendar calendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
        binding.tvYearMonth.setText(getString(Strings.host_sing_title_year_month, year, month));
        updateDateDetail(localDate);
        if (needLoadMonth) {
            viewModel.loadMonthSignIn(year + "-" + viewModel.formatMonth(month));
            needLoadMonth = false;
        }
    }

    /**
     * The share date comes from the clock when the share code arrives. yyyy-MM-dd yields day dd
     * and yearMonth yyyy.MM. If the string does not split into exactly three parts, the earlier
     * values stay, and they start out empty.
     */
    private void onShareCodeReady(String result) {
        hideLoading();
        String signUrl = UrlUtils.buildSignInUrl(DefaultValues.get());
        String timeYmd = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd");
        String[] split = timeYmd.split("-");
        if (split.length == 3) {
            day = split[2];
            yearMonth = split[0] + "." + split[1];
        }
        shareSignCard(signUrl);
    }

    private void onTodaySignChanged(SignInDataDto signInDataDto) {
        if (signInDataDto != null) {
            updateTodaySignInfo(signInDataDto);
        }
    }

    /**
     * The previous marks are cleared first. On a null or empty list the method stops there, and
     * the calendar is not given a new list.
     */
    private void onSignInMonthListLoaded(List<SignInMonthDataDto> list) {
        if (signedDates != null) {
            signedDates.clear();
        }
        if (monthDataList != null) {
            monthDataList.clear();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // A new list is built each time. markSignedDates fills it, so it must run before the
        // calendar and applySignedMonthDetails read it.
        signedDates = new ArrayList<>();
        monthDataList = list;
        markSignedDates(list);
        binding.calendarView.setSignInMonthList(signedDates);
        applySignedMonthDetails();
    }

    /**
     * Does nothing while no dates are marked, so both panels keep their current visibility.
     * Otherwise it shows the sign-type panel for a signed day and the no-data panel for any other
     * day.
     */
    public final void updateDateDetail(LocalDate localDate) {
        if (signedDates != null && !signedDates.isEmpty()) {
            if (signedDates.contains(localDate)) {
                for (SignInMonthDataDto data : monthDataList) {
                    String time = data.clockInTimeStr;
                    if (!TextUtil.isEmpty(time)) {
                        String[] timeStr = time.split("-");
                        // clockInTimeStr must hold at least three dash-separated integers in
                        // year-month-day order. Anything else throws NumberFormatException or
                        // ArrayIndexOutOfBoundsException.
                        int[] times = {Integer.parseInt(timeStr[0]), Integer.parseInt(timeStr[1]), Integer.parseInt(timeStr[2])};
                        int day = 0;
                        int year = 0;
                        int month = 0;
                        if (localDate != null) {
                            day = localDate.getDayOfMonth();
                            year = localDate.getYear();
                            month = localDate.getMonthOfYear();
                        }
                        if (year == times[0] && month == times[1] && day == times[2]) {
                            // If several entries share this date, the last one in the list sets
                            // the text.
                            binding.includeSignContent.tvSign.setText(getSignTypeName(data.resourceType));
                        }
                    }
                }
                binding.includeSignContent.layoutSignType.setVisibility(View.VISIBLE);
                binding.includeSignContent.layoutNotData.setVisibility(View.GONE);
            } else {
                binding.includeSignContent.layoutSignType.setVisibility(View.GONE);
                binding.includeSignContent.layoutNotData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * keepDays and totalDays are kept because the share card reads them later.
     */
    public final void updateTodaySignInfo(SignInDataDto todaySignInData) {
        keepDays = todaySignInData.keepDays;
        totalDays = todaySignInData.totalDays;
        binding.tvKeepDays.setText(keepDays + " ");
        binding.tvTotalDays.setText(totalDays + " ");
        // An empty clockInTime means today is unsigned. The button then gets the "to learn" text,
        // which onSignClick treats as "go home".
        if (TextUtil.isEmpty(todaySignInData.clockInTime)) {
            binding.tvSignStatus.setText(getString(Strings.host_today_sign_not));
            binding.tvSignTips.setText(getString(Strings.host_today_sign_not_tips));
            binding.tvSignButton.setText(getString(Strings.host_today_sign_to_Learn));
        } else {
            binding.tvSignStatus.setText(getString(Strings.host_today_sign_number, todaySignInData.todayRanking));
            binding.tvSignButton.setText(getString(Strings.host_today_sign_share));
            String time = TextUtil.isEmpty(todaySignInData.clockInTime) ? "" : todaySignInData.clockInTime;
            String hourMint = DateConverter.toHourMinute(time);
            if (!TextUtil.isEmpty(hourMint)) {
                // Expects an hour:minute result with at least two colon-separated parts.
                String[] timeStr = hourMint.split(":");
                binding.tvSignTips.setText(getString(Strings.host_today_sign_date, timeStr[0], timeStr[1]));
            } else {
                binding.tvSignTips.setText(getString(Strings.host_today_sign_date, "0", "0"));
            }
        }
    }

    /**
     * keepDays, totalDays, signType, yearMonth and day are the values left by the latest data
     * callbacks. They are 0 or empty if those callbacks have not run yet.
     */
    public final void shareSignCard(String qrCodeUrl) {
        ShareData mShareData = new ShareData();
        ShareBean mShareBean = new ShareBean();
        mShareData.shareType = 2;
        mShareBean.name = UserInfo.getUserName();
        mShareBean.cardType = "clockin";
        mShareBean.headUrl = UserSession.getInstance().getAvatarUrl();
        mShareBean.clockInDayNum = String.valueOf(keepDays);
        mShareBean.studyDayNum = String.valueOf(totalDays);
        mShareBean.QRCodeURl = qrCodeUrl;
        mShareBean.content = sentence;
        // signType is only set when today's date is among the signed dates, so it is often null
        // here and is replaced by an empty string.
        String signDesc = TextUtil.isEmpty(signType) ? "" : signType;
        mShareBean.signType = signDesc;
        mShareBean.detailUrl = detailUrl;
        mShareBean.years = yearMonth;
        mShareBean.day = day;
        mShareData.shareBean = mShareBean;
        ShareMenuDialog.show(this, mShareData, false, true);
    }

    public final void setArrowColors(ImageView prevView, int prevColor, ImageView nextView, int nextColor) {
        ViewUtils.tintImage(prevView, Drawables.common_arrow_left_line, prevColor);
        ViewUtils.tintImage(nextView, Drawables.common_arrow_right_dark, nextColor);
    }

    @Override
    public void initViewModel() {
        // readIntentAndSetupCalendar calls viewModel, so this assignment has to happen before
        // onCreate reaches it.
        viewModel = createViewModel(KltSignInViewModel.class);
        viewModel.signInData.observe(this, signData -> onTodaySignChanged(signData));
        viewModel.monthList.observe(this, monthList -> onSignInMonthListLoaded(monthList));
        viewModel.shareResult.observe(this, result -> onShareCodeReady(result));
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews sets the default status text, and bindClickListeners later sets the default
        // button text. Both stand until the today data arrives.
        binding = ActivitySignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        readIntentAndSetupCalendar();
        bindClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingManager.getInstance().trackPageEnd("1013", "KltSignInViewActivity", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingManager.getInstance().trackPageStart("1013", "KltSignInViewActivity");
    }

    /**
     * Only dates on the calendar's current page can be marked. Signed entries outside that page
     * are dropped, and duplicate entries for one day add that date twice.
     */
    public final void markSignedDates(List<SignInMonthDataDto> signInMonthList) {
        List<LocalDate> listDate = binding.calendarView.getCurrPagerDateList();
        for (int i = 0; i < signInMonthList.size(); i++) {
            String time = signInMonthList.get(i).clockInTimeStr;
            if (TextUtil.isEmpty(time)) {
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
     * Only today's entry is used. It sets the share card's signType and refreshes the detail panel
     * for today.
     */
    public final void applySignedMonthDetails() {
        if (signedDates == null || signedDates.isEmpty()) {
            return;
        }
        for (LocalDate localDate : signedDates) {
            if (CalendarUtil.isToday(localDate)) {
                for (SignInMonthDataDto tmpSignInDataDto : monthDataList) {
                    String time = tmpSignInDataDto.clockInTimeStr;
                    if (TextUtil.isEmpty(time)) {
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
     * Empty input gives an empty string, and any unlisted type falls back to the knowledge label.
     */
    public final String getShareTypeName(String resourceType) {
        if (TextUtil.isEmpty(resourceType)) {
            return "";
        }
        switch (resourceType) {
            case "course":
                return getString(Strings.host_sign_share_course);
            case "class":
                return getString(Strings.host_sign_share_class);
            case "document":
                return getString(Strings.host_sign_share_document);
            case "smallVideo":
                return getString(Strings.host_sign_share_small_video);
            case "live":
                return getString(Strings.host_sign_share_live);
            case "studyMap":
                return getString(Strings.host_sign_share_learning_map);
            default:
                return getString(Strings.host_sign_share_knowledge);
        }
    }

    /**
     * Unlike getShareTypeName there is no empty check here. A null resourceType makes the String
     * switch throw NullPointerException.
     */
    public final String getSignTypeName(String resourceType) {
        switch (resourceType) {
            case "course":
                return getString(Strings.host_sing_course);
            case "class":
                return getString(Strings.host_sing_class);
            case "document":
                return getString(Strings.host_sing_document);
            case "smallVideo":
                return getString(Strings.host_sing_video);
            case "live":
                return getString(Strings.host_sing_live);
            case "studyMap":
                return getString(Strings.host_sing_learning_map);
            default:
                return getString(Strings.host_sing_knowledge);
        }
    }

    public final void bindClickListeners() {
        // Default text, so the button leads home until today's sign data replaces it.
        binding.tvSignButton.setText(getString(Strings.host_today_sign_to_Learn));
        binding.tvSignButton.setOnClickListener(v -> onSignClick(v));
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.ivTips.setOnClickListener(v -> onTipsIconClick(v));
        binding.tvTips.setOnClickListener(v -> onTipsTextClick(v));
        binding.ivPrev.setOnClickListener(v -> onPrevWeekClick(v));
        binding.ivNext.setOnClickListener(v -> onNextWeekClick(v));
        binding.includeSignContent.tvToHome.setOnClickListener(v -> onGoHomeClick(v));
    }

    public final void readIntentAndSetupCalendar() {
        Intent intent = getIntent();
        if (intent != null) {
            detailUrl = intent.getStringExtra("sign_card_url");
            sentence = intent.getStringExtra("sign_card_sentence");
        }
        // The listener is registered before today's data is requested, so the first page change
        // also loads that month.
        binding.calendarView.setOnCalendarChangedListener((baseCalendar, year, month, localDate, behavior) -> onCalendarChanged(baseCalendar, year, month, localDate, behavior));
        viewModel.loadTodaySignIn();
    }

    public final void setupViews() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivBack.getLayoutParams();
        lp.topMargin = statusBarHeight;
        lp.leftMargin = DimenUtils.dp2px(16f);
        binding.ivBack.setLayoutParams(lp);
        GradientBuilder.create().solidColor(getColor(Colors.host_white)).shadowColor(getColor(Colors.host_0f60)).cornerRadius(dp2px(18f)).shadowRadius(dp2px(4f)).into(binding.layoutSignCard);
        // pageIndex starts at 12, the newest page, so on first display the next arrow is greyed.
        if (pageIndex >= 12) {
            setArrowColors(binding.ivPrev, Colors.host_gray_66, binding.ivNext, Colors.host_gray_cc);
        } else {
            setArrowColors(binding.ivPrev, Colors.host_gray_66, binding.ivNext, Colors.host_gray_66);
        }
        ViewUtils.tintImage(binding.ivTipsArrow, Drawables.common_arrow_right_dark, Colors.host_0d97ff);
        binding.tvDisplayName.setText(UserInfo.getDisplayName());
        int[] gradientColors = {getResources().getColor(Colors.host_1ec6ff), getResources().getColor(Colors.host_tab_select_color)};
        GradientBuilder.create().gradientColors(gradientColors).shadowColor(getResources().getColor(Colors.host_4d0088ff)).cornerRadius(DimenUtils.dp2px(18f)).shadowRadius(DimenUtils.dp2px(4f)).into(binding.includeSignContent.tvToHome);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), DIN_CONDENSED_BOLD_PATH);
        if (tf != null) {
            binding.tvKeepDays.setTypeface(tf);
            binding.tvTotalDays.setTypeface(tf);
        }
        // Placeholder ranking of 0 until today's data arrives.
        binding.tvSignStatus.setText(getString(Strings.host_today_sign_number, 0));
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) binding.layoutTop.getLayoutParams();
        lp1.topMargin = statusBarHeight;
        binding.layoutTop.setLayoutParams(lp1);
    }
}
