/*
 * Screen for creating, editing or re-creating a scheduled live broadcast. It reads the mode and
 * any existing live detail from the launching Intent, fills a form (title, cover, start and end
 * time, lecturer, audience scope, introduction, department) and submits it through LiveViewModel.
 * onCreate runs parseIntent before inflating the layout, then initViews, then bindListeners,
 * because the views read the parsed fields and the date pickers must exist before listeners attach
 * to them. Picked cover images come back through onActivityResult and are uploaded, and the
 * returned URL is kept in cover. Modes 1 and 3 create through validateAndSubmit, mode 2 updates
 * through submit, and a success response finishes with RESULT_OK.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.core.utility.DisplayUtils;

import com.huawei.android.klt.live.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveDetailResult;
import com.huawei.android.klt.live.data.bean.LiveOverview;
import com.huawei.android.klt.live.databinding.LiveActivityCreateBinding;
import com.huawei.android.klt.live.ui.livewidget.popup.PopUtils;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.widget.dialog.KltBottomMenuDialog;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import unnamed.DateTimePicker;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import unnamed.LiveHelper;
import com.huawei.android.klt.widget.filter.MaxLengthFilter;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.widget.filter.SpecialCharFilter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.http.RequestDialogObserver;
import com.huawei.android.klt.live.util.LiveManager;

/**
 * 开始直播界面
 */
public class LiveCreateActivity extends BaseMvvmActivity {
    /**
     * View binding inflated in onCreate; every view access below assumes onCreate has already run.
     */
    public LiveActivityCreateBinding binding;

    /**
     * Obtained in initViewModel and used only by requestCreateLive and requestUpdateLive.
     */
    public LiveViewModel viewModel;

    // 直播权限 1 全部可见  0 本校可见
    public int scope = 1;

    // dialog
    public KltBottomMenuDialog scopeDialog;

    // 列表itme 详情，再次直播，编辑带进来的数据
    public LiveDetailResult liveDetail;

    /**
     * departmentId is sent as the department of the live; schoolId holds a display or group name,
     * not an id, and is only shown in btnDepartment.
     */
    public String departmentId = "",
        schoolId = "";

    /**
     * Both pickers are built in initViews and get their listeners in initDatePickers, so initViews
     * must run first.
     */
    public DateTimePicker startDatePicker,
        endDatePicker;

    /**
     * 直播简介
     */
    public String introduction;

    /** 页面 Mode, 1 create  2 edit 3 再次直播 */
    public int mode = 1;

    /**
     * Pass-through used by the anonymous picker listeners to recolour the start time text.
     */
    public static void applyStartTimeColor(final LiveCreateActivity liveCreateActivity,
        final boolean isHint) {
        liveCreateActivity.setStartTimeColor(isHint);
    }

    /**
     * Pass-through used by the anonymous picker listeners to recolour the end time text.
     */
    public static void applyEndTimeColor(final LiveCreateActivity liveCreateActivity,
        final boolean isHint) {
        liveCreateActivity.setEndTimeColor(isHint);
    }

    /**
     * Assigns the scope field and returns the value just stored; called from the scope menu
     * listener with 0 or 1.
     */
    public static int setScope(final LiveCreateActivity liveCreateActivity,
        final int scope) {
        return liveCreateActivity.scope = scope;
    }

    /**
     * Accessor used by the upload callback to reach ivBg.
     */
    public static LiveActivityCreateBinding getBinding(final LiveCreateActivity liveCreateActivity) {
        return liveCreateActivity.binding;
    }

    /**
     * Stores the uploaded cover URL; the upload callback passes "" when the result is null, which
     * makes the form count as having no cover.
     */
    public static String setCover(final LiveCreateActivity liveCreateActivity, final String cover) {
        return liveCreateActivity.cover = cover;
    }

    /**
     * Read back by the upload callback to load the newly stored cover into ivBg.
     */
    public static String getCover(final LiveCreateActivity liveCreateActivity) {
        return liveCreateActivity.cover;
    }

    /**
     * Re-applies the add-cover versus overlay visibility after cover changes.
     */
    public static void refreshCover(final LiveCreateActivity liveCreateActivity) {
        liveCreateActivity.updateCoverVisibility();
    }

    @Override
    public void onPointerCaptureChanged(final boolean hasCapture) {
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(LiveViewModel.class);
    }

    /**
     * Two results arrive here: RESULT_OK with request 100 carries the introduction text, and
     * result code 1004 carries a picked photo; anything else is only logged.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            introduction = data.getStringExtra("introduction");
            // Label switches between the "edit" and "view" string, so an empty returned
            // introduction shows the edit prompt again.
            binding.tvAddIntroduction.setText(getString(TextUtils.isEmpty(introduction) ? R.string.live_create_introduce_edit: R.string.live_create_introduce_view));
        } else if (resultCode == 1004) {
            handlePickResult(requestCode, data);
        } else {
            LogTool.d("others");
        }
    }

    /**
     * Uploads the first picked image as the cover; a null or empty list, a null first item, or any
     * request code other than 100 shows the pick-error toast instead.
     */
    public final void handlePickResult(final int requestCode, @Nullable final Intent data) {
        if (requestCode == 100 && data != null) {
            ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imageList == null || imageList.size() <= 0 || imageList.get(0) == null) {
                KltToast.makeText(this, getString(R.string.live_prepare_live_pick_pic_error)).show();
                return;
            }
            // Content type defaults to PNG and becomes JPEG only for a path ending exactly in
            // ".jpg"; "a.jpeg" or "a.JPG" stay "image/png".
            String contentType = "image/png";
            if (!TextUtils.isEmpty(imageList.get(0).path) && imageList.get(0).path.endsWith(".jpg")) {
                contentType = "image/jpeg";
            }
            uploadCover(imageList.get(0).path, contentType);
        } else {
            KltToast.makeText(this, getString(R.string.live_prepare_live_pick_pic_error)).show();
        }
    }

    /**
     * Must run before initViews, which reads mode, cover, introduction, scope and schoolId. A
     * missing "mode" extra means create (1).
     */
    public final void parseIntent() {
        mode = getIntent().getIntExtra("mode", 1);
        liveDetail = (LiveDetailResult) getIntent().getSerializableExtra("liveDetail");
        // The overview string is split by LiveOverview into the introduction text and the cover
        // URL, so editing or re-creating starts with the existing cover and text.
        if (liveDetail != null && !TextUtils.isEmpty(liveDetail.overview)) {
            LiveOverview liveOverview = new LiveOverview(liveDetail.overview);
            introduction = liveOverview.text;
            cover = liveOverview.cover;
        }

        // init scope and department
        if (liveDetail != null) {
            // With an existing live, scope and department come from it, while the shown name still
            // comes from the current user's group, or the school display name when there is no
            // group id.
            scope = NumUtils.safeParseInt(liveDetail.scope);
            departmentId = liveDetail.departmentId;
            schoolId = TextUtils.isEmpty(SchoolManager.getInstance().getUserGroupId()) ? SchoolManager.getInstance().getDisplayName() : SchoolManager.getInstance().getUserGroupName();
        } else {
            // For a new live, the department is the user's group when a group id exists, otherwise
            // the school id; the shown name follows the same choice.
            if (TextUtils.isEmpty(SchoolManager.getInstance().getUserGroupId())) {
                departmentId = SchoolManager.getInstance().getSchoolId();
                schoolId = SchoolManager.getInstance().getDisplayName();
            } else {
                departmentId = SchoolManager.getInstance().getUserGroupId();
                schoolId = SchoolManager.getInstance().getUserGroupName();
            }
        }
    }

    /**
     * isHint true gives the hint colour used while the field still shows a placeholder, false the
     * colour for a real chosen time.
     */
    public final void setStartTimeColor(final boolean isHint) {
        if (isHint) {
            binding.btnTimeValue.setTextColor(Color.parseColor("#FFCCCCCC"));
        } else {
            binding.btnTimeValue.setTextColor(Color.parseColor("#FF666666"));
        }
    }

    public final void setEndTimeColor(final boolean isHint) {
        if (isHint) {
            binding.btnEndtimeValue.setTextColor(Color.parseColor("#FFCCCCCC"));
        } else {
            binding.btnEndtimeValue.setTextColor(Color.parseColor("#FF666666"));
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();

        binding = LiveActivityCreateBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initViews();
        bindListeners();
    }

    /**
     * Mode 3 always starts with empty placeholder times so a new schedule must be picked; other
     * modes prefill.
     */
    public final void initDateTexts() {
        if (mode == 3) {
            // init text for again live
            binding.btnTimeValue.setText(R.string.live_create_hint_select_date);
            binding.btnEndtimeValue.setText(R.string.live_create_hint_select_date_end);
            setStartTimeColor(true);
            setEndTimeColor(true);
            return;
        }
        if (mode == 1) {
            // init text for create live
            binding.btnTimeValue.setText(DateTimeUtils.formatTimestamp(System.currentTimeMillis() + 5 * 60 * 1000, "yyyy-MM-dd HH:mm"));
            binding.btnEndtimeValue.setText(DateTimeUtils.formatTimestamp(System.currentTimeMillis() + 5 * 60 * 1000 + 2 * 60 * 60 * 1000, "yyyy-MM-dd HH:mm"));
            setStartTimeColor(false);
            setEndTimeColor(false);
        } else if (mode == 2) {
            // init text for edit live
            if (liveDetail != null && !TextUtils.isEmpty(liveDetail.startTime)) {
                binding.btnTimeValue.setText(DateTimeUtils.convertIsoDate(this.liveDetail.startTime, "yyyy-MM-dd HH:mm"));
                binding.btnEndtimeValue.setText(DateTimeUtils.convertIsoDate(this.liveDetail.endTime, "yyyy-MM-dd HH:mm"));
                setStartTimeColor(false);
                setEndTimeColor(false);
            } else {
                binding.btnTimeValue.setText(R.string.live_create_hint_select_date);
                binding.btnEndtimeValue.setText(R.string.live_create_hint_select_date_end);
                setStartTimeColor(true);
                setEndTimeColor(true);
            }
        } else {
            LogTool.d("others");
        }
    }

    /**
     * Any mode other than 1, 2 or 3 yields an empty title.
     */
    public final String getTitleForMode(final int mode) {
        if (mode == 1) {
            return getString(R.string.live_create_title_create);
        } else if (mode == 2) {
            return getString(R.string.live_create_title_edit);
        } else if (mode == 3) {
            return getString(R.string.live_create_title_again);
        }
        return "";
    }

    /**
     * Fills every view from the fields set by parseIntent and creates both date pickers; binding
     * must already be inflated.
     */
    public final void initViews() {
        // init backgrounds
        ViewUtils.clipRoundRect(this.binding.lEdit, DisplayUtils.dp2pxInt(8));
        ViewUtils.clipRoundRect(this.binding.lReplay, DisplayUtils.dp2pxInt(8));
        ViewUtils.clipRoundRect(this.binding.lRead, DisplayUtils.dp2pxInt(8));
        ViewUtils.clipRoundRect(this.binding.ivBg, DisplayUtils.dp2pxInt(8));
        updateCoverVisibility();

        // init top
        binding.titleBar.getCenterTextView().setText(getTitleForMode(mode));
        // An existing cover is loaded center-cropped with a placeholder; with no cover the add
        // icons from updateCoverVisibility stay visible.
        if (!TextUtils.isEmpty(cover)) {
            ImageLoader.getInstance().loadPath(cover).centerCrop().withPlaceholder(R.drawable.common_placeholder).withContext(this).into(binding.ivBg);
        }
        binding.etName.setText(liveDetail != null && !TextUtils.isEmpty(liveDetail.title) ? liveDetail.title: "");
        // Replaces any layout filters: at most 20 characters, with spaces, special characters and
        // emoji filtered out.
        binding.etName.setFilters(new InputFilter[] {
            new MaxLengthFilter(20),
            new SpaceFilter(),
            new SpecialCharFilter(),
            new EmojiFilter()
        });
        initDateTexts();
        // init footer
        binding.tvAddWatchScope.setText(LiveHelper.getInstance().getScopeText(this, scope));
        showLecturerName();
        binding.tvAddIntroduction.setText(this.getString(TextUtils.isEmpty(introduction) ? R.string.live_create_introduce_edit : R.string.live_create_introduce_view));
        binding.btnDepartment.setText(!TextUtils.isEmpty(schoolId) ? schoolId : "");
        binding.lRead.setVisibility(View.VISIBLE);

        startDatePicker = new DateTimePicker(this, getString(R.string.live_date_dialog_title));
        endDatePicker = new DateTimePicker(this, getString(R.string.live_date_dialog_title_end));

        binding.tvPrivacy.setOnClickListener(this::onPreviewClick);
    }

    private void onPreviewClick(View view) {
        if (FastClickUtils.isFastClick())
            return;

        LiveManager.showAgreement(this);
    }

    /**
     * An existing live keeps its stored lecturer; otherwise the user's real name is used, falling
     * back to the login name when the real name is empty.
     */
    public final void showLecturerName() {
        binding.tvTeacherShow.setText(
            liveDetail != null ? liveDetail.lecturer
                : !TextUtils.isEmpty(LoginManager.getInstance().getUserRealName()) ? LoginManager.getInstance().getUserRealName() : LoginManager.getInstance().getLoginUserName());
    }

    /**
     * 日期选择
     */
    public final void bindDateListeners() {
        // Both time fields open their picker on click; the pickers themselves get listeners in
        // initDatePickers.
        binding.btnTimeValue.setOnClickListener(this::onStartDateClick);
        binding.btnEndtimeValue.setOnClickListener(this::onEndDateClick);
    }

    /**
     * Start and end pickers write "yyyy-MM-dd HH:mm" text directly into the buttons, and that text
     * is what checkDateRange later parses.
     */
    public final void initDatePickers() {
        startDatePicker
                .setOnDateSelectedListener(new DateTimePicker.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int year, int month, int day, int hour, int minute) {
                        // Single-digit parts get a leading zero, so month 3, day 7, hour 9, minute
                        // 5 becomes "-03-07 09:05" after the year, matching the parse pattern.
                        binding.btnTimeValue
                                .setText(year
                                    + "-"
                                    + (month < 10 ? "0" + month : month)
                                    + "-"
                                    + (day < 10 ? "0" + day : day)
                                    + " "
                                    + (hour < 10 ? "0" + hour : hour)
                                    + ":"
                                    + (minute < 10 ? "0" + minute : minute));
                        applyStartTimeColor(LiveCreateActivity.this, false);
                        // The end time is auto-filled to start plus 2 hours only while it is empty
                        // or still the end placeholder; a start of 09:05 gives an end of 11:05. A
                        // chosen end is left alone.
                        if (TextUtils.isEmpty(binding.btnEndtimeValue.getText().toString())
                            || getString(R.string.live_create_hint_select_date_end).equals(binding.btnEndtimeValue.getText().toString())) {
                            long startMillion = DateTimeUtils.parseTimeMillis(
                                binding.btnTimeValue.getText().toString(), "yyyy-MM-dd HH:mm");
                            binding.btnEndtimeValue.setText(
                                DateTimeUtils.formatTimestamp(startMillion + 2 * 60 * 60 * 1000, "yyyy-MM-dd HH:mm"));
                            applyEndTimeColor(LiveCreateActivity.this, false);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        endDatePicker
                .setOnDateSelectedListener(new DateTimePicker.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int year, int month, int day, int hour, int minute) {
                        // Picking an end never changes the start; ordering and span are checked
                        // only at submit time.
                        binding.btnEndtimeValue
                                .setText(year
                                        + "-"
                                        + (month < 10 ? "0" + month : month)
                                        + "-"
                                        + (day < 10 ? "0" + day : day)
                                        + " "
                                        + (hour < 10 ? "0" + hour : hour)
                                        + ":"
                                        + (minute < 10 ? "0" + minute : minute));
                        applyEndTimeColor(LiveCreateActivity.this, false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Called after initViews, since initDatePickers dereferences the pickers created there.
     */
    public final void bindListeners() {
        binding.ivBg.setOnClickListener(this::onCoverClick);
        binding.tvConfirm.setOnClickListener(this::onSubmitClick);

        bindDateListeners();

        binding.tvAddIntroduction.setOnClickListener(this::onIntroduceClick);
        binding.tvAddWatchScope.setOnClickListener(this::onScopeClick);

        binding.cbRead.setOnCheckedChangeListener(this::onRegulationChecked);

        initDatePickers();
    }

    /**
     * Cover image URL, either from the existing live's overview or from a finished upload; both
     * submit paths refuse an empty value.
     */
    public String cover;

    /**
     * Hides the soft keyboard first and opens the photo popup 100 ms later, after the hide request
     * has been posted.
     */
    private void onCoverClick(View view) {
        if (FastClickUtils.isFastClick())
            return;
        KeyboardUtil.hideKeyboard(getWindow().peekDecorView());

        binding.ivBg.postDelayed(this::showPhotoPopup, 100);
    }

    private void showPhotoPopup() {
        PopUtils.getInstance().showPickPhotoPop(this, getSupportFragmentManager(), 1280, 720,
            WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Modes 1 and 3 create a new live; every other mode goes through the update path.
     */
    private void onSubmitClick(View view) {
        if (FastClickUtils.isFastClick())
            return;
        if (mode == 1 || mode == 3) {
            validateAndSubmit();
        } else {
            submit();
        }
    }

    /**
     * Request code 100 makes the returned text land in the RESULT_OK branch of onActivityResult.
     */
    private void onIntroduceClick(View view) {
        Intent intent = new Intent(this, LiveAddIntroduceActivity.class);
        intent.putExtra("introduction", introduction);
        startActivityForResult(intent, 100);
    }

    /**
     * No menu opens while scope is 3. The dialog is built once and reused, so its listener keeps
     * the view from the first click for tracking.
     */
    public final void onScopeClick(View view) {
        if (FastClickUtils.isFastClick())
            return;
        if (scope == 3)
            return;

        Tracker.getInstance().trackClick("072111", view);

        if (scopeDialog == null) {
            List<String> dataList = new ArrayList<>();
            dataList.add(getString(R.string.live_create_watch_scope_all));
            dataList.add(getString(R.string.live_create_watch_scope_school));
            scopeDialog = new KltBottomMenuDialog();
            scopeDialog.items = dataList;
            scopeDialog.menuListener = new KltBottomMenuDialog.OnMenuListener() {
                @Override
                public void onMenuItemSelected(int index, String text) {
                    // Menu index 1 is the school-only entry and maps to scope 0; any other index
                    // maps to 1, matching the order of dataList.
                    if (index == 1) {
                        // 本校可见
                        Tracker.getInstance().trackClick("07211102", view);
                        setScope(LiveCreateActivity.this, 0);
                    } else {
                        // 全部可见
                        Tracker.getInstance().trackClick("07211101", view);
                        setScope(LiveCreateActivity.this, 1);
                    }
                    binding.tvAddWatchScope.setText(text);
                }

                @Override
                public void onDismiss() {

                }
            };
        }
        scopeDialog.show(getSupportFragmentManager(), "scope");
    }

    /**
     * Ticking the regulation checkbox is the only thing here that enables or disables the submit
     * button.
     */
    private void onRegulationChecked(CompoundButton buttonView, boolean isChecked) {
        setSubmitEnabled(isChecked);
    }

    /**
     * A disabled button is also dimmed to 40% opacity; enabling restores full opacity.
     */
    public final void setSubmitEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.tvConfirm.setEnabled(true);
            binding.tvConfirm.setAlpha(1.0f);
        } else {
            binding.tvConfirm.setEnabled(false);
            binding.tvConfirm.setAlpha(0.4f);
        }
    }

    /**
     * Opens the picker at the current time, not at the time shown. The timestamp is formatted with
     * dashes only so one split gives year, month, day, hour, minute and second; the seconds are
     * unused.
     */
    private void onStartDateClick(View view) {
        if (startDatePicker != null) {
            String morenTime =
                DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss");
            String[] split = morenTime.split("-");
            startDatePicker.show(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        }
    }

    /**
     * Same as the start picker: the end picker always opens at the current time.
     */
    private void onEndDateClick(View view) {
        if (endDatePicker != null) {
            String morenTime =
                    DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd-HH-mm-ss");
            String[] split = morenTime.split("-");
            endDatePicker.show(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        }
    }

    /**
     * Update path: checks the regulation box, title, dates and cover in that order, each failure
     * showing a toast and stopping, then converts both times to ISO 8601.
     */
    public final void submit() {
        if (!binding.cbRead.isChecked()) {
            KltToast.makeText(this, getString(R.string.live_create_hint_check_regulation)).show();
            return;
        }
        // Without a live detail the id sent is "".
        String uuid = liveDetail != null ? liveDetail.id : "";
        String liveName = binding.etName.getText().toString();
        String startTime = binding.btnTimeValue.getText().toString();
        String endTime = binding.btnEndtimeValue.getText().toString();

        String teacherName = binding.tvTeacherShow.getText().toString();

        if (TextUtils.isEmpty(liveName)) {
            KltToast.makeText(this, getString(R.string.live_create_hint_enter_title)).show();
            return;
        }

        if (!checkDateRange(startTime, endTime)) {
            return;
        }

        if (TextUtils.isEmpty(cover)) {
            KltToast.makeText(this, getString(R.string.live_create_hint_select_cover)).show();
            return;
        }

        if (mode == 1 && !binding.cbRead.isChecked()) {
            KltToast.makeText(this, getString(R.string.live_create_hint_check_regulation)).show();
            return;
        }

        // Displayed "yyyy-MM-dd HH:mm" text is converted to ISO 8601 only after checkDateRange has
        // accepted it.
        startTime = DateTimeUtils.formatIso8601(DateTimeUtils.parseDate(startTime, "yyyy-MM-dd HH:mm"));
        endTime = DateTimeUtils.formatIso8601(DateTimeUtils.parseDate(endTime, "yyyy-MM-dd HH:mm"));

        requestUpdateLive(uuid, liveName, startTime, endTime, teacherName);
    }

    /**
     * Shows loading, uploads the local file, and on success stores the static URL as cover. Every
     * callback first checks that the activity is still available, so a result after the screen is
     * gone does nothing.
     */
    public final void uploadCover(String url, String contentType) {
        showLoading();
        App.getApi().uploadFile(this, url, contentType, new UploadCallback() {
            @Override
            public void onProgress(long sent, long total) {

            }

            @Override
            public void onError(int code, String message) {
                if (ActivityUtil.isActivityUnavailable(LiveCreateActivity.this))
                    return;
                hideLoading();
                KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_prepare_live_pick_pic_error)).show();
            }

            @Override
            public void onCancel() {
                if (ActivityUtil.isActivityUnavailable(LiveCreateActivity.this))
                    return;
                hideLoading();
            }

            @Override
            public void onSuccess(UploadResult uploadResult) {
                if (ActivityUtil.isActivityUnavailable(LiveCreateActivity.this))
                    return;
                hideLoading();
                setCover(LiveCreateActivity.this, uploadResult != null ? uploadResult.getStaticUrl() : "");
                ImageLoader.getInstance().loadPath(getCover(LiveCreateActivity.this)).withPlaceholder(R.drawable.common_placeholder).withContext(LiveCreateActivity.this).centerCrop().into(getBinding(LiveCreateActivity.this).ivBg);
                refreshCover(LiveCreateActivity.this);
            }
        });
    }

    /**
     * With a cover the add icon and label are hidden and the overlay shown; without one the
     * reverse.
     */
    public final void updateCoverVisibility() {
        if (!TextUtils.isEmpty(cover)) {
            binding.ivAdd.setVisibility(View.GONE);
            binding.tvAdd.setVisibility(View.GONE);
            binding.tvAddLayer.setVisibility(View.VISIBLE);
        } else {
            binding.ivAdd.setVisibility(View.VISIBLE);
            binding.tvAdd.setVisibility(View.VISIBLE);
            binding.tvAddLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false after showing a toast for the first failed rule: missing or placeholder start,
     * missing or placeholder end, start less than 4 minutes ahead, start more than 100 days ahead,
     * end before start, or span over 72 hours.
     */
    public final boolean checkDateRange(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || getString(R.string.live_create_hint_select_date).equals(startTime)) {
            KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_hint_select_date)).show();
            return false;
        }

        if (TextUtils.isEmpty(endTime) || getString(R.string.live_create_hint_select_date_end).equals(endTime)) {
            KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_hint_select_date_end)).show();
            return false;
        }

        long startMillion = DateTimeUtils.parseTimeMillis(startTime, "yyyy-MM-dd HH:mm");
        long endMillion = DateTimeUtils.parseTimeMillis(endTime, "yyyy-MM-dd HH:mm");
        // The threshold is now plus 240,000 ms; a start 3 minutes ahead fails, 4 or more passes.
        if (startMillion < System.currentTimeMillis() + 4 * 60 * 1000) {
            KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_hint_below_5_min)).show();
            return false;
        }
        // The L suffix keeps the product in long arithmetic; 100 days is 8,640,000,000 ms, beyond
        // int range.
        if (startMillion > System.currentTimeMillis() + 100L * 24 * 60 * 60 * 1000) {
            KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_hint_out_100_day)).show();
            return false;
        }
        // Equal start and end pass this check and the next one.
        if (endMillion < startMillion) {
            KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_hint_endtime_less)).show();
            return false;
        }
        // 72 hours is 259,200,000 ms, which fits in int; a span of 72 hours exactly is allowed.
        if (endMillion - startMillion > 72 * 60 * 60 * 1000) {
            KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_hint_endtime_72)).show();
            return false;
        }
        return true;
    }

    /**
     * Create path: regulation box, then dates, then title, then cover; only when all pass does it
     * call requestCreateLive with ISO 8601 times.
     */
    public final void validateAndSubmit() {
        String liveName = binding.etName.getText().toString();
        final String startTime = binding.btnTimeValue.getText().toString();
        final String endTime = binding.btnEndtimeValue.getText().toString();
        String teacherName;
        // Both halves of the condition reduce to the checkbox being unchecked, so the same toast
        // shows in every mode.
        if (mode != 3 && !binding.cbRead.isChecked()
            || mode == 3 && !binding.cbRead.isChecked()) {
            KltToast.makeText(this, getString(R.string.live_create_hint_check_regulation)).show();
            return;
        }
        // create form
        if (!checkDateRange(startTime, endTime)) {
            return;
        }

        String formatStart = DateTimeUtils.formatIso8601(DateTimeUtils.parseDate(startTime, "yyyy-MM-dd HH:mm"));
        String formatEnd = DateTimeUtils.formatIso8601(DateTimeUtils.parseDate(endTime, "yyyy-MM-dd HH:mm"));
        teacherName = binding.tvTeacherShow.getText().toString();
        if (TextUtils.isEmpty(liveName)) {
            KltToast.makeText(this, getString(R.string.live_create_hint_enter_title)).show();
            return;
        }

        if (TextUtils.isEmpty(cover)) {
            KltToast.makeText(this, getString(R.string.live_create_hint_select_cover)).show();
            return;
        }

        requestCreateLive(liveName, formatStart, formatEnd, teacherName);
    }

    /**
     * Sends the form with the current departmentId, cover, introduction and scope.
     * bindUntilEvent(DESTROY) ties the request to the activity lifetime. The observer's
     * startLoading shows the activity's loading view and its showLoading hook calls hideLoading;
     * when each hook runs is up to RequestDialogObserver.
     */
    public final void requestCreateLive(String liveName, String formatStart, String formatEnd, String teacherName) {
        viewModel.createLive(departmentId, cover, true, introduction, formatStart, formatEnd, liveName, teacherName, scope, bindUntilEvent(ActivityEvent.DESTROY),
            new RequestDialogObserver<LiveResp<LiveDetailResult>>() {
                @Override
                public void showLoading() {
                    hideLoading();
                }

                @Override
                public void startLoading() {
                    LiveCreateActivity.this.showLoading();
                }

                @Override
                public void onNext(LiveResp<LiveDetailResult> resp) {
                    // Only resultCode 20000 counts as success; otherwise the server's details text
                    // is shown when present, else the generic failure string.
                    if (resp == null || resp.resultCode != 20000) {
                        KltToast.makeText(LiveCreateActivity.this, resp == null || TextUtils.isEmpty(resp.details) ? getString(R.string.live_create_live_create_failure) : resp.details).show();
                        return;
                    }
                    KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_live_create_success)).show();
                    // RESULT_OK lets the caller know a live was created before this screen closes.
                    LiveCreateActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    // The base observer handles the error first, then the create-failure toast is
                    // shown.
                    super.onError(e);
                    KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_live_create_failure)).show();
                }
            });
    }

    /**
     * Same flow as requestCreateLive but calls updateLive with the live's id, and uses the update
     * success and failure strings.
     */
    public final void requestUpdateLive(String uuid, String liveName, String startTime, String endTime, String teacherName) {
        viewModel.updateLive(uuid, departmentId, cover, true, introduction, startTime, endTime, liveName, teacherName, scope, bindUntilEvent(ActivityEvent.DESTROY),
            new RequestDialogObserver<LiveResp<LiveDetailResult>>() {
                @Override
                public void showLoading() {
                    hideLoading();
                }

                @Override
                public void startLoading() {
                    LiveCreateActivity.this.showLoading();
                }

                @Override
                public void onNext(LiveResp<LiveDetailResult> resp) {
                    // As with create, any code other than 20000 or a null response keeps the
                    // screen open with a toast.
                    if (resp == null || resp.resultCode != 20000) {
                        KltToast.makeText(LiveCreateActivity.this, resp == null || TextUtils.isEmpty(resp.details) ? getString(R.string.live_create_live_update_failure) : resp.details).show();
                        return;
                    }
                    KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_live_update_success)).show();
                    LiveCreateActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    KltToast.makeText(LiveCreateActivity.this, getString(R.string.live_create_live_update_failure)).show();
                }
            });
    }
}
