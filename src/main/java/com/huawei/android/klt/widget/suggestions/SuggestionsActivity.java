/*
 * Runs the feedback form: the user picks one of four feedback types, writes up to 200 characters,
 * attaches pictures against a count of 4, can attach chosen log files and a contact phone, then
 * submits. The submit listener validates the form and shows a loading dialog. If pictures are
 * attached, it asks the view model to upload them first, and the imageUrls LiveData feeds the URLs
 * into submitFeedback, which sends the feedback. Without pictures it sends the feedback at once.
 * The errorCode LiveData then ends the flow in onSubmitResult. Server config decides whether
 * service contact rows appear, and onBreakpointChanged resizes the layout per screen class.
 */
package com.huawei.android.klt.widget.suggestions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.GridItemDecoration;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.databinding.HostSuggestionActivityBinding;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.suggestions.adapter.FileListAdapter;
import com.huawei.android.klt.widget.suggestions.bean.SuggestionExtendBean;
import com.huawei.android.klt.widget.suggestions.util.FileTool;
import com.huawei.android.klt.widget.text.util.KltSpanUtil;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * feedback create page
 */
public class SuggestionsActivity extends BaseMvvmActivity implements SuggestPicAdapter.OnPicSelectListener, KltBreakpointSystem.IBreakpointCall {
    /**
     * Null until the log switch first loads logs. After that it is cleared and refilled in place
     * and handed to the file adapter, so both share one instance.
     */
    public List logFiles;

    /**
     * Created lazily on the first submit and reused for every later one.
     */
    public LoadingDialog submitLoadingDialog;

    public Context context = this;

    /**
     * Mirrors the public switch. It is sent as 1 or 0 and also controls whether the contact phone
     * row is visible.
     */
    public boolean isPublic = true;

    /**
     * Tab code: 0 experience, 1 error (the default tab), 2 question, 3 content. It is passed
     * unchanged to the upload call.
     */
    public int feedbackType = 1;

    public HostSuggestionActivityBinding binding;

    public SuggestionsViewModel viewModel;

    public FileListAdapter fileListAdapter;

    public SuggestPicAdapter picAdapter;

    /**
     * Holds the comma-joined image URLs from the latest submitFeedback call.
     */
    public StringBuilder pathBuilder;

    /**
     * When storage access is missing it opens the permission request and returns false at once.
     * The answer arrives later through onRequestPermissionsResult.
     */
    private boolean hasPermissions() {
        if (EasyPermissions.hasStoragePermissions(this)) {
            return true;
        }

        KltPermissionsPopHelper.requestStoragePermission(this, this, null, null);

        return false;
    }

    /**
     * Submit handler. The checks run in order and each failed check shows a toast and stops, so no
     * dialog opens and nothing is uploaded.
     */
    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Both are set up during creation, so a click that arrives before that is ignored.
            if (viewModel == null || picAdapter == null) {
                return;
            }

            if (!NetworkUtils.isNetworkConnected()) {
                KltToast.makeText(SuggestionsActivity.this,
                    getString(R.string.host_network_weak_error_toast)).show();
                return;
            }
            // Text made only of spaces is trimmed to nothing and rejected. The same trimmed text
            // is what gets uploaded.
            if (TextUtils.isEmpty(binding.layoutDetail.etSuggestSuggestion.getText().toString().trim())) {
                KltToast.makeText(SuggestionsActivity.this, getString(R.string.host_suggestion_input_tip)).show();
                return;
            }

            // When the log switch is on and logs exist, at least one file must be ticked. When the
            // switch is on but no logs were found, this check is skipped.
            if (binding.layoutDetail.switchSuggestLog.isChecked() && logFiles.size() > 0) {
                if (fileListAdapter.getSelectedFiles().size() < 1) {
                    KltToast.makeText(SuggestionsActivity.this, getString(R.string.host_suggestion_file_one)).show();
                    return;
                }
            }

            // The phone format is checked only when the field is non-empty, differs from the
            // account mobile and the public switch is on. Leaving the prefilled account number
            // unchanged skips validation.
            String contactPhones = binding.layoutDetail.tvPhoneNumber.getText().toString();
            if ((!TextUtils.isEmpty(contactPhones)) && !contactPhones.equals(LoginManager.getInstance().getUserMobile())
                && (!TextUtils.isEmpty(contactPhones))) {
                if (binding.layoutDetail.switchSuggestPermission.isChecked()) {
                    if (!StringUtils.isPhoneNumber(contactPhones)) {
                        KltToast.makeText(SuggestionsActivity.this,
                            getString(R.string.host_feedback_please_input_phone)).show();
                        return;
                    }
                }
            }

            // The dialog stays up until submitFeedback hits an image failure or onSubmitResult
            // receives a code.
            showLoadingDialog();

            Tracker.getInstance().trackClick("124101", view);
            // upload the pictures first
            if (!picAdapter.getItems().isEmpty()) {
                // Uploading the pictures goes through the view model. Its imageUrls LiveData then
                // calls submitFeedback, which sends the feedback with the URLs.
                viewModel.uploadImagesAsync(SuggestionsActivity.this, picAdapter.getItems());
            } else {
                //Get contact information
                String contactPhone = getContactPhone();
                // upload the feedback informations
                if (binding.layoutDetail.switchSuggestLog.isChecked() && logFiles.size() > 0) {
                    // Without pictures the feedback is sent directly, with no image paths and with
                    // the selected logs only when the log switch is on and logs exist.
                    viewModel.uploadLogsAsync(fileListAdapter.getSelectedFiles(),
                        binding.layoutDetail.etSuggestSuggestion.getText().toString().trim(), feedbackType,
                        isPublic ? 1 : 0, "", contactPhone);
                } else {
                    viewModel.uploadLogsAsync(null,
                        binding.layoutDetail.etSuggestSuggestion.getText().toString().trim(), feedbackType,
                        isPublic ? 1 : 0, "", contactPhone);
                }
            }
        }
    }

    /**
     * Keeps the counter label as "length/200", matching the LengthFilter limit on the same field.
     * Typing 12 characters shows "12/200".
     */
    public class MyTextWatcherAdapter extends TextWatcherAdapter {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (TextUtils.isEmpty(s)) {
                binding.layoutDetail.tvSuggestTextNum.setText("0/200");
            } else {
                binding.layoutDetail.tvSuggestTextNum.setText(s.length() + "/200");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Recomputes the counter from the adapter's current items. Removing one of three pictures
     * shows "2/4".
     */
    @Override
    public void onPicRemoved(int position) {
        binding.layoutDetail.tvSuggestPicCount.setText(picAdapter.getItems().size() + "/4");
    }

    /**
     * Closes the rationale popup before forwarding the grant result, so it does not stay over the
     * page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KltPermissionsPopHelper.dismissPopup();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Closes any permission popup still open so it does not outlive the page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KltPermissionsPopHelper.dismissPopup();
    }

    // submit the informations to the server
    private void submitFeedback(List<String> imageUrls) {
        // A null or empty URL list from the view model counts as an image upload failure: the
        // dialog closes, a failure toast shows and no feedback is sent.
        if (imageUrls == null || imageUrls.isEmpty()) {
            // image upload failed
            hideLoadingDialog();
            KltToast.makeTextImgCentre(SuggestionsActivity.this, getString(R.string.host_suggestion_submit_fail),
                BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(
                    com.huawei.android.klt.resource.R.drawable.common_clear_line, R.color.host_white))).show();
            return;
        }
        // URLs are joined with commas and no trailing separator: ["a", "b", "c"] becomes "a,b,c",
        // and a single URL stays unchanged.
        pathBuilder = new StringBuilder();
        for (int i = 0; i < imageUrls.size(); i++) {
            pathBuilder.append(imageUrls.get(i));
            if (i != imageUrls.size() - 1) {
                pathBuilder.append(",");
            }
        }

        //get contact information
        String contactPhone = getContactPhone();

        // upload the feedback informations
        if (binding.layoutDetail.switchSuggestLog.isChecked() && logFiles.size() > 0) {
            viewModel.uploadLogsAsync(fileListAdapter.getSelectedFiles(),
                binding.layoutDetail.etSuggestSuggestion.getText().toString().trim(), feedbackType, isPublic ? 1 : 0,
                pathBuilder.toString(), contactPhone);
        } else {
            viewModel.uploadLogsAsync(null, binding.layoutDetail.etSuggestSuggestion.getText().toString().trim(),
                feedbackType, isPublic ? 1 : 0, pathBuilder.toString(), contactPhone);
        }
    }

    // get contact phone from the edit text or use the mobile number directly
    public final String getContactPhone() {
        // The typed number is used only when the public switch is on and the text differs from the
        // account mobile. In every other case the account mobile is sent.
        String contactPhone;
        if (binding.layoutDetail.switchSuggestPermission.isChecked() && !LoginManager.getInstance()
            .getUserMobile()
            .equals(binding.layoutDetail.tvPhoneNumber.getText().toString())) {
            contactPhone = binding.layoutDetail.tvPhoneNumber.getText().toString();
        } else {
            contactPhone = LoginManager.getInstance().getUserMobile();
        }
        return contactPhone;
    }

    // handle the submit result
    private void onSubmitResult(Integer code) {
        // The dialog closes for every code. Only 200 and 500 show a toast, and any other code
        // leaves the form open with no message.
        hideLoadingDialog();
        // On success the screenshot directory is deleted and the page finishes, so the attached
        // screenshot files are not kept.
        if (code == 200) {
            KltToast.makeTextImgCentre(SuggestionsActivity.this, getString(R.string.host_suggestion_feedback_tip),
                BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(
                    com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, R.color.host_white)))
                .show();
            GlobalScreenShotUtil.deleteScreenShotDir();
            finish();
        } else if (code == 500) {
            KltToast.makeTextImgCentre(SuggestionsActivity.this, getString(R.string.host_suggestion_submit_fail),
                BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(
                    com.huawei.android.klt.resource.R.drawable.common_clear_line, R.color.host_white))).show();
        }
    }

    /**
     * Creates the dialog once with the activity context and shows the same instance on later
     * submits.
     */
    private void showLoadingDialog() {
        if (submitLoadingDialog == null) {
            submitLoadingDialog = new LoadingDialog(this.context);
        }
        submitLoadingDialog.showLoading();
    }

    /**
     * Safe to call before any submit: without a dialog it does nothing.
     */
    public final void hideLoadingDialog() {
        if (submitLoadingDialog == null) {
            return;
        }
        submitLoadingDialog.dismissLoading();
    }

    /**
     * The binding must be inflated before any of the calls below, since each of them reads views
     * from it. initViews creates the picture adapter before loadIntentMedia adds to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostSuggestionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Tracker.getInstance().trackPageView("1241", this.getClass().getSimpleName());
        // Screenshots stay disabled for this page once creation finishes.
        initViews();
        bindClickListeners();
        bindContactClicks();
        loadIntentMedia();

        // screen-shot disabled
        GlobalScreenShotUtil.setScreenShotEnabled(this, false);
    }

    /**
     * Wires the back button and posts breakpoint registration so it runs after the root is laid
     * out, because onBreakpointChanged reads the root width. It also caps the text at 200
     * characters and filters out emoji, adds 16dp spacing to the picture grid, and creates the
     * picture adapter with an empty list.
     */
    private void initViews() {
        // back press
        if (binding.titleBar.getLeftCustomView() != null) {
            binding.titleBar.getLeftCustomView()
                .findViewById(R.id.klt_titlebar_back)
                .setOnClickListener(this::onBackClick);
            KltBreakpointSystem.bindStartPadding(binding.titleBar.getLeftCustomView());
        }
        // breakpoint
        binding.getRoot().post(this::initBreakpoints);

        // default tab selected
        binding.layoutDetail.tvSuggestError.setSelected(true);

        binding.tvSuggestSubmit.setSelected(true);
        updateFillColor(binding.tvSuggestSubmit, true);

        // input filters
        binding.layoutDetail.etSuggestSuggestion.setFilters(new InputFilter[] {
            // limit the max length
            new LengthFilter(200),
            // emoji filter
            new EmojiFilter()
        });

        // upload layout
        GridItemDecoration decoration = new GridItemDecoration(new GridItemDecoration.Builder(SuggestionsActivity.this)
            .setColor(com.huawei.android.klt.core.R.color.host_transparent)
            .setHeight(dpToPx(16))
            .setWidth(dpToPx(16)));
        binding.layoutDetail.listSuggestImg.addItemDecoration(decoration);

        // create list
        updatePicList(new ArrayList<>());
    }

    /**
     * The final argument is passed as true to the breakpoint system, which calls
     * onBreakpointChanged on this activity.
     */
    public final void initBreakpoints() {
        KltBreakpointSystem.addActivityCallOn(this, this, true);
    }

    /**
     * Connects the three view model outputs to their handlers before fetching the extend config,
     * so the config result has an observer when it arrives.
     */
    @Override
    public void initView() {
        if (viewModel == null) {
            viewModel = getViewModel(SuggestionsViewModel.class);
        }
        viewModel.imageUrls.observe(this, this::submitFeedback);

        viewModel.errorCode.observe(this, this::onSubmitResult);

        viewModel.extendInfo.observe(this, this::onExtendInfoChanged);
        viewModel.fetchSuggestionExtend();
    }

    /**
     * Config is applied only when the bean and its data list are both present and non-empty.
     * Otherwise the service contact block keeps its layout default.
     */
    public final void onExtendInfoChanged(SuggestionExtendBean pOperationBean) {
        if (pOperationBean == null) {
            return;
        }
        List<SuggestionExtendBean.DataDTO> dataList = pOperationBean.data;
        if (dataList != null && !dataList.isEmpty()) {
            applyConfigList(pOperationBean.data);
        }
    }

    /**
     * updateTabSelection runs once here so the hint and tab state match the default feedbackType
     * before any tap.
     */
    private void bindClickListeners() {
        // tab listeners
        binding.layoutDetail.tvSuggestError.setOnClickListener(this::onErrorTabClick);
        binding.layoutDetail.tvSuggestExperience.setOnClickListener(this::onExperienceTabClick);
        binding.layoutDetail.tvSuggestQuestion.setOnClickListener(this::onQuestionTabClick);
        binding.layoutDetail.tvSuggestContent.setOnClickListener(this::onContentTabClick);
        updateTabSelection();
        // public checkbox
        binding.layoutDetail.switchSuggestPermission.setOnCheckedChangeListener(this::onPublicCheckChanged);
        // text input
        binding.layoutDetail.etSuggestSuggestion.addTextChangedListener(new MyTextWatcherAdapter());
        // The submit listener is attached here; the button's selected state and fill colour were
        // set in initViews.
        binding.tvSuggestSubmit.setOnClickListener(new SuggestionsActivity.MyOnClickListener());

        // log switch
        binding.layoutDetail.switchSuggestLog.setOnCheckedChangeListener(this::onLogCheckChanged);
    }

    /**
     * Each contact row copies its own displayed text to the clipboard when tapped.
     */
    public final void bindContactClicks() {
        // contact Phone
        binding.layoutDetail.tvLinePhone.setOnClickListener(this::onCopyPhoneClick);
        // contact Email
        binding.layoutDetail.tvLineEmail.setOnClickListener(this::onCopyEmailClick);
        // contact wechat
        binding.layoutDetail.tvLineWechat.setOnClickListener(this::onCopyWeChatClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    // update breakpoints
    @Override
    public void onBreakpointChanged() {
        // The content column spans 4 grid columns on small screens and 8 otherwise, measured
        // against the current root width.
        ViewGroup.MarginLayoutParams p =
            (ViewGroup.MarginLayoutParams) binding.layoutContent.getLayoutParams();
        p.width = (int) KltBreakpointUtil.spanWidth(binding.getRoot().getWidth(), KltBreakpointSystem.isSmall() ? 4 : 8);
        binding.layoutContent.setLayoutParams(p);

        ViewGroup.MarginLayoutParams sumbitParams =
            (ViewGroup.MarginLayoutParams) binding.layoutSuggestSubmit.getLayoutParams();
        // The submit area gets 32dp side margins only on large screens.
        sumbitParams.setMarginStart(KltBreakpointSystem.isLarge() ? dpToPx(32) : 0);
        sumbitParams.setMarginEnd(KltBreakpointSystem.isLarge() ? dpToPx(32) : 0);
        binding.layoutSuggestSubmit.setLayoutParams(sumbitParams);

        // The four tabs take a third of the row each on small screens, so the fourth needs
        // scrolling, and a sixth each otherwise.
        setPercentWidth(
            Arrays.asList(
                binding.layoutDetail.layoutSuggestError,
                binding.layoutDetail.layoutSuggestExperience,
                binding.layoutDetail.layoutSuggestQuestion,
                binding.layoutDetail.layoutSuggestContent),
            KltBreakpointSystem.isSmall() ? 1f / 3 : 1.0f / 6);

        // With the span sizes set below, small screens fit 3 pictures per row (3 spans of 1).
        // Medium fits 6 (12 of 13 spans used, since a seventh item needs 2), and others fit 7 (14
        // of 15).
        int spanCount = 15;
        if (KltBreakpointSystem.isSmall()) {
            spanCount = 3;
        } else if (KltBreakpointSystem.isMedium()) {
            spanCount = 13;
        } else {
            spanCount = 15;
        }

        // set layout manager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        // Each picture takes 1 span on small screens and 2 otherwise. The check runs for every
        // position, so it follows the current breakpoint.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return KltBreakpointSystem.isSmall() ? 1 : 2;
            }
        });
        binding.layoutDetail.listSuggestImg.setLayoutManager(gridLayoutManager);
    }

    /**
     * Clears all four tabs, then selects the one matching feedbackType and sets its hint. An
     * unknown code selects no tab but still shows the error hint.
     */
    public final void updateTabSelection() {
        // clear all selected
        binding.layoutDetail.tvSuggestError.setSelected(false);
        binding.layoutDetail.tvSuggestExperience.setSelected(false);
        binding.layoutDetail.tvSuggestQuestion.setSelected(false);
        binding.layoutDetail.tvSuggestContent.setSelected(false);
        // set select by feedback type
        int hintRes;
        switch (feedbackType) {
            case 0:
                binding.layoutDetail.tvSuggestExperience.setSelected(true);
                hintRes = R.string.host_hint_suggestion_experience;
                break;
            case 2:
                binding.layoutDetail.tvSuggestQuestion.setSelected(true);
                hintRes = R.string.host_hint_suggestion_question;
                break;
            case 3:
                binding.layoutDetail.tvSuggestContent.setSelected(true);
                hintRes = R.string.host_hint_suggestion_content;
                break;
            case 1:
                binding.layoutDetail.tvSuggestError.setSelected(true);
                hintRes = R.string.host_hint_suggestion_error;
                break;
            default:
                hintRes = R.string.host_hint_suggestion_error;
                break;
        }

        // The 14sp size goes from sp to px and then to dp before it reaches the span builder.
        SpannableStringBuilder spanHint = KltSpanUtil.Builder.create(getString(hintRes))
            .setFontSize(DisplayUtils.px2dp(DisplayUtils.sp2px(14)))
            .create();
        binding.layoutDetail.etSuggestSuggestion.setHint(spanHint);
    }

    /**
     * selectFeedbackType returns true when the tab is already active, so a repeated tap neither
     * redraws nor tracks. With feedbackType 1, tapping this tab does nothing.
     */
    private void onErrorTabClick(View view) {
        if (selectFeedbackType(1)) {
            return;
        }
        updateTabSelection();
        Tracker.getInstance().trackClick("124103", view);
    }

    public final void onExperienceTabClick(View view) {
        if (selectFeedbackType(0)) {
            return;
        }
        updateTabSelection();
        Tracker.getInstance().trackClick("124102", view);
    }

    private void onQuestionTabClick(View view) {
        if (selectFeedbackType(2)) {
            return;
        }
        // The question tab may sit past the visible edge. The scroll view moves 90dp sideways when
        // its left edge is at or beyond zero, and by zero otherwise.
        if (binding.scrollView.getLeft() >= 0) {
            binding.scrollView.smoothScrollBy(dpToPx(90), 0);
        } else {
            binding.scrollView.smoothScrollBy(0, 0);
        }
        updateTabSelection();
        Tracker.getInstance().trackClick("124102", view);
    }

    public final void onContentTabClick(View view) {
        if (selectFeedbackType(3)) {
            return;
        }
        updateTabSelection();
        Tracker.getInstance().trackClick("124102", view);
    }

    /**
     * Hiding the contact row does not clear the typed phone, but getContactPhone ignores it while
     * the switch is off.
     */
    public final void onPublicCheckChanged(CompoundButton view, boolean isPublic) {
        this.isPublic = isPublic;
        // contact phone visibility
        binding.layoutDetail.llContactInfoLayout.setVisibility(isPublic ? View.VISIBLE : View.GONE);
        binding.layoutDetail.viewContactSplit.setVisibility(this.isPublic ? View.VISIBLE : View.GONE);
        Tracker.getInstance().trackClick("124104", view);
    }

    /**
     * When permission is missing, loadLogsWithPermission unchecks the switch, and that re-enters
     * this listener with false, which hides the log views and tracks a second click.
     */
    public final void onLogCheckChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            loadLogsWithPermission();
        } else {
            binding.layoutDetail.tvSuggestLogTip.setVisibility(View.GONE);
            binding.layoutDetail.viewLogSplit.setVisibility(View.GONE);
            binding.layoutDetail.listSuggestLog.setVisibility(View.GONE);
        }
        Tracker.getInstance().trackClick("124106", binding.layoutDetail.switchSuggestLog);
    }

    // set layout width percent
    public final void setPercentWidth(List<View> items, float percent) {
        // Every view passed in must have ConstraintLayout params, or the cast throws.
        for (View item : items) {
            final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) item.getLayoutParams();
            lp.matchConstraintPercentWidth = percent;
            item.setLayoutParams(lp);
        }
    }

    /**
     * The switch is turned back off whenever storage permission is not yet granted, so it never
     * shows as on without logs loaded.
     */
    public final void loadLogsWithPermission() {
        if (!hasPermissions()) {
            binding.layoutDetail.switchSuggestLog.setChecked(false);
            return;
        }
        loadLogFiles();
    }

    /**
     * Reloads the file list each time the switch turns on. The tip and divider show in both the
     * empty and the non-empty case.
     */
    public final void loadLogFiles() {
        // The list is refilled in place rather than replaced because the adapter is built only
        // once from this same instance.
        if (logFiles == null) {
            logFiles = new ArrayList<>();
        } else {
            logFiles.clear();
        }
        logFiles.addAll(FileTool.getLogFiles());
        binding.layoutDetail.tvSuggestLogTip.setVisibility(View.VISIBLE);
        binding.layoutDetail.viewLogSplit.setVisibility(View.VISIBLE);
        // If no log file exists.
        if (logFiles.size() < 1) {
            // With no logs the tip switches to a centred no-log message and the list stays hidden.
            // The submit check then skips the file requirement.
            binding.layoutDetail.tvSuggestLogTip.setText(getString(R.string.host_suggestion_no_log));
            binding.layoutDetail.tvSuggestLogTip.setGravity(Gravity.CENTER);
            binding.layoutDetail.listSuggestLog.setVisibility(View.GONE);
        } else {
            // If log files exist.
            binding.layoutDetail.tvSuggestLogTip.setGravity(Gravity.START);
            binding.layoutDetail.listSuggestLog.setVisibility(View.VISIBLE);
            // The adapter and its list binding are created only on the first load. Later loads
            // just refresh it with notifyDataSetChanged.
            if (fileListAdapter == null) {
                fileListAdapter = new FileListAdapter(context, logFiles);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.layoutDetail.listSuggestLog.setLayoutManager(layoutManager);
            binding.layoutDetail.listSuggestLog.setAdapter(fileListAdapter);
            fileListAdapter.notifyDataSetChanged();
        }

        // Posted so the scroll happens after the newly shown log views are laid out.
        binding.scrollView.post(this::scrollToBottom);
    }

    /**
     * Returns true when the type is already active and leaves state alone. Otherwise it stores the
     * new type and returns false, so callers go on to refresh.
     */
    public final boolean selectFeedbackType(int type) {
        if (feedbackType == type) {
            return true;
        }
        feedbackType = type;
        return false;
    }

    /**
     * Any exception, including a JSONException from a value that is not a JSON object, is logged
     * and leaves the contact block hidden.
     */
    public final void applyConfigList(List<SuggestionExtendBean.DataDTO> list) {
        try {
            String mobile = "";
            boolean authPublic = false;
            // A value of exactly "0" or "1" is taken as the public-auth flag, and any other
            // non-empty value as the contact JSON. The last item of each kind wins, so values "0"
            // then "1" give true.
            for (SuggestionExtendBean.DataDTO item : list) {
                if (!TextUtils.isEmpty(item.configValue)
                    && ("0".equals(item.configValue) || "1".equals(item.configValue))) {
                    authPublic = "1".equals(item.configValue);
                } else if (!TextUtils.isEmpty(item.configValue)) {
                    mobile = item.configValue;
                }
            }
            // The flag and contact text found in the loop are passed on together; the contact text
            // is parsed there.
            showServiceContacts(authPublic, mobile);
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }

    public final void onCopyPhoneClick(View view) {
        copyToClipboard(binding.layoutDetail.tvLinePhone, 0);
    }

    public final void onCopyEmailClick(View view) {
        copyToClipboard(binding.layoutDetail.tvLineEmail, 1);
    }

    public final void onCopyWeChatClick(View view) {
        copyToClipboard(binding.layoutDetail.tvLineWechat, 2);
    }

    /**
     * The type only picks which confirmation toast appears. The copied text always comes from the
     * given view. Type 2 copies the third contact row.
     */
    public final void copyToClipboard(TextView sourceView, int type) {
        String copiedText = "";
        switch (type) {
            case 0:
                copiedText = getString(R.string.host_feedback_copy_phone_success);
                break;
            case 1:
                copiedText = getString(R.string.host_feedback_copy_email_success);
                break;
            case 2:
                copiedText = getString(R.string.host_feedback_copy_wechat_success);
                break;
            default:
                break;
        }
        // The copy happens before the toast, so the toast confirms text already on the clipboard.
        SystemUtil.copyToClipboard(this, sourceView.getText().toString());
        KltToast.makeText(this, copiedText).show();
    }

    /**
     * optString yields an empty value for a missing key, so absent channels count as not provided.
     * The block appears only when public auth is on and at least one channel is present.
     */
    public final void showServiceContacts(boolean authPublic, String resultJson) throws JSONException {
        JSONObject object = new JSONObject(resultJson);
        String servicePhone = object.optString("servicePhone");
        String serviceEmail = object.optString("serviceEmail");
        String serviceWeChat = object.optString("serviceWeChat");
        // Both conditions must hold; the block keeps its layout visibility otherwise.
        if (authPublic && hasContactInfo(servicePhone, serviceEmail, serviceWeChat)) {
            binding.layoutDetail.llExtendLayout.setVisibility(View.VISIBLE);
            showContactInfo(servicePhone, serviceEmail, serviceWeChat);
        }
    }

    /**
     * True when at least one of the three channels has text.
     */
    public final boolean hasContactInfo(String servicePhone, String serviceEmail, String serviceWeChat) {
        return !TextUtils.isEmpty(servicePhone) || !TextUtils.isEmpty(serviceEmail) || !TextUtils.isEmpty(
            serviceWeChat);
    }

    /**
     * Each row is revealed and filled independently, so a config with only an email shows just the
     * email row.
     */
    public final void showContactInfo(String servicePhone, String serviceEmail, String serviceWeChat) {
        if (!TextUtils.isEmpty(servicePhone)) {
            binding.layoutDetail.llLinePhone.setVisibility(View.VISIBLE);
            binding.layoutDetail.tvLinePhone.setText(servicePhone);
        }
        if (!TextUtils.isEmpty(serviceEmail)) {
            binding.layoutDetail.llLineEmail.setVisibility(View.VISIBLE);
            binding.layoutDetail.tvLineEmail.setText(serviceEmail);
        }
        if (!TextUtils.isEmpty(serviceWeChat)) {
            binding.layoutDetail.llLineWechat.setVisibility(View.VISIBLE);
            binding.layoutDetail.tvLineWechat.setText(serviceWeChat);
        }
    }

    /**
     * Scrolls the outer scroll view to its end so the log section comes into view.
     */
    public final void scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * The button is drawn in the main colour when enabled and in the disabled colour otherwise.
     */
    public final void updateFillColor(ShapeTextView textView, boolean enable) {
        if (enable) {
            textView.setFillColor(
                getResources().getColor(com.huawei.android.klt.core.R.color.host_main_color));
        } else {
            textView.setFillColor(
                getResources().getColor(com.huawei.android.klt.core.R.color.host_main_disable_color));
        }
    }

    /**
     * The first call creates the adapter and attaches it to the grid. Every later call appends to
     * the existing items, so the intent picture and picker results add up instead of replacing
     * each other.
     */
    public final void updatePicList(List<MediaItem> pics) {
        if (picAdapter == null) {
            picAdapter = new SuggestPicAdapter(SuggestionsActivity.this, pics, this);
            binding.layoutDetail.listSuggestImg.setAdapter(picAdapter);
        } else {
            picAdapter.addItems(pics);
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An optional picture passed in the starting intent under "media_item" is attached at once.
     * The counter reads "1/4" when it was the only one.
     */
    public final void loadIntentMedia() {
        MediaItem resultItem = (MediaItem) IntentUtils.getParcelableExtra(getIntent(), "media_item");
        if (resultItem != null) {
            updatePicList(Collections.singletonList(resultItem));
            binding.layoutDetail.tvSuggestPicCount.setText(picAdapter.getItems().size() + "/4");
        }
    }

    /**
     * Picker results come back under request code 65110. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Picked items are appended through updatePicList, then the counter is recomputed from
            // the adapter's full item list.
            case 65110:
                if (data != null) {
                    List<MediaItem> resultArray = data.getParcelableArrayListExtra("selectedResult");
                    updatePicList(resultArray);
                    binding.layoutDetail.tvSuggestPicCount.setText(picAdapter.getItems().size() + "/4");
                }
                break;
            default:
                break;
        }
    }
}
