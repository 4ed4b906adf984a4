/*
 * Runs the screen that creates a community, or edits one when the launching intent carries a
 * non-empty "community_id_key" extra; that id, kept in communityId, picks the mode everywhere. A
 * cover is picked, cropped to 320x320 and uploaded, and the returned URL is kept in coverUrl. Tags
 * come back from the tag editor and are kept in the tags field. doSubmit validates the form and
 * calls either editCommunity or createCommunity while a loading dialog is shown, and LiveData
 * observers dismiss that dialog and react to the result. initData reads binding and
 * previewViewModel, so initView and initViewModels must have run before it.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.business.community.bean.CommunityPreviewBean;
import com.huawei.android.klt.knowledge.business.community.viewmodel.ComPermissionAcViewModel;
import com.huawei.android.klt.knowledge.business.community.viewmodel.CommunityPreviewViewModel;
import com.huawei.android.klt.knowledge.business.community.viewmodel.CreateCommunityViewModel;
import com.huawei.android.klt.knowledge.databinding.KnowledgeActivityCreateCommunityBinding;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.filehelper.KnowledgeUploadHelper;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

import com.huawei.android.klt.knowledge.business.community.bean.ComMenberBean;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import unnamed.ImageCropHelper;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.core.glide.ImageLoader;
import unnamed.ImagePickerHelper;
import com.huawei.android.klt.knowledge.core.AppUtils;
import unnamed.SafeClickListener;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.sdk.Tracker;

public class CreateCommunityActivity extends KBaseActivity {
    /**
     * Set only in initData from the intent extra; a non-empty value means edit mode, null means
     * create mode.
     */
    public String communityId;
    public KnowledgeActivityCreateCommunityBinding binding;
    public CreateCommunityViewModel createViewModel;
    public CommunityPreviewViewModel previewViewModel;
    public ComPermissionAcViewModel permissionViewModel;
    public ImagePickerHelper imagePickerHelper;
    /**
     * Created lazily by showUploadingDialog and then reused; the upload, create-state and
     * save-result observers dismiss it.
     */
    public KltDialog loadingDialog;

    /**
     * Cover URL from a finished upload or from the loaded preview; doSubmit refuses to submit
     * while it is empty.
     */
    public String coverUrl;
    /**
     * Replaced as a whole by showTags, so it can become null when a preview carries no tag list;
     * the readers of this field check for null.
     */
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * Server snapshot of the community in edit mode, used as the baseline for change detection;
     * stays null in create mode or until the preview arrives.
     */
    public CommunityPreviewBean previewBean;

    @Override
    public void initViewModels() {
        // The three view models come from getViewModel, and every observer below uses this
        // activity as its lifecycle owner.
        createViewModel = getViewModel(CreateCommunityViewModel.class);
        previewViewModel = getViewModel(CommunityPreviewViewModel.class);
        permissionViewModel = getViewModel(ComPermissionAcViewModel.class);

        // 初始化CreateCommunityViewModel的数据观察
        createViewModel.uploadLiveData.observe(this, this::onUploadResult);
        createViewModel.messageLiveData.observe(this, this::onToastMessage);
        // The value of this state is ignored; any emission only closes the loading dialog.
        createViewModel.stateLiveData.observe(this, this::onDialogDismiss);
        // Emits the id of the newly created community, which leads to the congratulation dialog.
        createViewModel.resultLiveData.observe(this, this::onCongratsEvent);

        // 初始化CommunityPreviewViewModel的数据观察
        previewViewModel.previewLiveData.observe(this, this::onPreviewLoaded);
        previewViewModel.stateLiveData.observe(this, this::onPreviewStatus);
        previewViewModel.editResultLiveData.observe(this, this::onSaveResult);
        previewViewModel.errorLiveData.observe(this, this::onErrorMessage);
        // The member list decides how the permission row looks and whether it can be clicked.
        previewViewModel.membersLiveData.observe(this, this::onMembersLoaded);
    }

    private void onMembersLoaded(List<ComMenberBean> members) {
        updateMembersView(members);
    }

    /**
     * The dialog is closed and the message is toasted on every result, but coverUrl and the cover
     * image change only on success, so a failed upload keeps the previous cover.
     */
    private void onUploadResult(KnowledgeUploadHelper.UpLoadBean uploadBean) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (uploadBean.isSuccess()) {
            coverUrl = uploadBean.url;
            ImageLoader.getInstance().loadPath(coverUrl).withContext(getActivity()).into(binding.ivCover);
        }
        KltToast.makeText(getActivity(), uploadBean.message).show();
    }


    private void onToastMessage(String message) {
        KltToast.makeText(getActivity(), message).show();
    }

    private void onDialogDismiss(Integer integer) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void onCongratsEvent(String communityId) {
        showCongratulationDialog(communityId);
    }

    private void onPreviewLoaded(CommunityPreviewBean previewBean) {
        showPreview(previewBean);
    }

    private void onPreviewStatus(Integer status) {
        // StateHelper switches simpleStateView to match the status code, which hides the loading
        // view shown in initData.
        StateHelper.showStateView(binding.simpleStateView, status);
    }

    /**
     * Result 0 posts "knowledge_edit_com_success" and finishes the screen 500 ms later through a
     * Handler on the current thread. Result 2 only logs a warning without a toast. Any other value
     * shows the generic edit-failure toast.
     */
    private void onSaveResult(Integer result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result == 0) {
            EventBusHelper.post(new EventBusData("knowledge_edit_com_success"));
            new Handler().postDelayed(this::finishActivity, 500);
        } else if (result == 2) {
            LogTool.w("CreateCommunityActivity", "Creation failed. Approval failed.");
        } else {
            KltToast.makeText(getActivity(), getString(R.string.knowledge_edit_com_info_fail)).show();
        }
    }

    private void finishActivity() {
        getActivity().finish();
    }

    private void onErrorMessage(String errMsg) {
        // Null or empty error texts are dropped so that no blank toast appears.
        if (TextUtils.isEmpty(errMsg)) {
            return;
        }
        KltToast.makeText(getActivity(), errMsg).show();
    }

    @Override
    public void initView() {
        binding = KnowledgeActivityCreateCommunityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imagePickerHelper = new ImagePickerHelper();

        // Records a page view with a fixed page code and the class's simple name.
        Tracker.getInstance().trackPageView("08020202", getClass().getSimpleName());
    }

    @Override
    public void initData() {
        // Edit mode: the title and button text change, the agreement row is hidden, and the
        // loading view stays until preview status arrives. showPreview later sets the hidden
        // agreement to checked, so doSubmit's agreement check still passes.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("community_id_key"))) {
            binding.titlebar.getCenterTextView().setText(R.string.knowledge_edit_com);
            binding.simpleStateView.showLoading();
            communityId = getIntent().getStringExtra("community_id_key");
            previewViewModel.loadPreview(communityId);
            binding.rlAgree.setVisibility(View.GONE);
            binding.tvSubmit.setText(R.string.knowledge_save);
            previewViewModel.loadMembers(communityId);
        }
    }

    @Override
    public void initListeners() {
        // The title-bar back arrow goes through checkExitOrBack so that unsaved edits trigger a
        // prompt.
        binding.titlebar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkExitOrBack();
            }
        });
        // This listener is passed where a ClickableSpan is expected and is attached only to the
        // agreement part of tvAgree.
        SafeClickListener listener = new SafeClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), ComServiceAgreementAc.class));
                Tracker.getInstance().trackClick("0802020202", binding.tvAgree);
            }
        };
        // LinkMovementMethod is what forwards taps on the span to its onClick; without it the
        // agreement link would not react.
        binding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgree.setText(buildAgreementText(getActivity(), listener));

        binding.addCover.setOnClickListener(this::onCoverClick);
        binding.etName.setOnClickListener(this::onNameClick);
        binding.etName.setOnEditorActionListener(this::onNameEditorAction);
        binding.etSummary.setOnClickListener(this::onSummaryClick);
        binding.etSummary.setOnEditorActionListener(this::onSummaryEditorAction);

        binding.rlLabel.setOnClickListener(this::onTagClick);
        binding.ivAgree.setOnClickListener(this::onAgreementClick);
        addTextWatchers();
        // The bottom bar submits the form and tracks the click.
        binding.slBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
                Tracker.getInstance().trackClick("0802020201", binding.slBottom);
            }
        });
        // Replaces the etName listener set above, since a view holds one editor-action listener.
        // For the name field a null event now returns false, whereas isEnterKey returns true on
        // null.
        binding.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    private void onAgreementClick(View view) {
        toggleAgreement();
    }

    private void onTagClick(View view) {
        openTagEditor();
    }

    private boolean onSummaryEditorAction(TextView v, int actionId, KeyEvent event) {
        return isEnterKey(event);
    }

    private void onSummaryClick(View v) {
        // Makes the field focusable when it is tapped.
        binding.etSummary.setFocusable(true);
    }

    private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        return isEnterKey(event);
    }

    private void onNameClick(View v) {
        binding.etName.setFocusable(true);
    }

    private void onCoverClick(View v) {
        imagePickerHelper.pick(getActivity(), ImagePickerMode.IMAGE);
    }

    /**
     * The checked state lives in ivAgree's tag: "true" means checked, and null or "" means
     * unchecked. The tag starts as null, so the first tap checks the box, and doSubmit reads the
     * same tag.
     */
    public final void toggleAgreement() {
        if (TextUtils.isEmpty((String) binding.ivAgree.getTag())) {
            binding.ivAgree.setImageResource(R.drawable.common_checkbox_small_checked);
            binding.ivAgree.setTag("true");
        } else {
            binding.ivAgree.setImageResource(R.drawable.common_checkbox_small_normal);
            binding.ivAgree.setTag("");
        }
    }

    /**
     * The tip text is followed by the agreement text, and the span covers the whole agreement
     * string. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added later at either edge out of the link.
     */
    public final SpannableStringBuilder buildAgreementText(Context context, ClickableSpan clickableSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(R.string.knowledge_create_community_agree_tip));
        String agreement = context.getString(R.string.knowledge_create_community_agreement);
        SpannableString spannable = new SpannableString(agreement);
        spannable.setSpan(clickableSpan, 0, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannable);
        return builder;
    }

    /**
     * 检测是否是回车键
     *
     * @param event 按键事件
     * @return true:是回车键 false:不是回车键
     */
    public final boolean isEnterKey(KeyEvent event) {
        // An editor action that comes without a key event, such as an IME action button, counts as
        // enter, so the action is consumed.
        if (event == null) {
            return true;
        }
        return KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode();
    }

    /**
     * Fills the form from the server bean and keeps the bean as the change baseline. this.tags
     * then refers to the bean's own list until the tag editor returns a new one. The agreement is
     * marked as checked because its row is hidden in edit mode.
     */
    public final void showPreview(CommunityPreviewBean previewBean) {
        this.previewBean = previewBean;
        coverUrl = previewBean.communityCover;
        KImageLoader.loadPlaceholderImage(binding.ivCover, coverUrl);
        binding.etName.setText(this.previewBean.getCommunityName());
        binding.etSummary.setText(this.previewBean.communityIntroduction);

        showTags(this.previewBean.tag);
        binding.ivAgree.setImageResource(R.drawable.common_checkbox_small_checked);
        binding.ivAgree.setTag("true");
    }

    /**
     * 添加EditText监听事件
     */
    public final void addTextWatchers() {
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit applies to the trimmed length, but the raw text is cut. For example,
                // 25 pasted characters become the first 20, the cursor moves to the end and the
                // tip is toasted. setText makes this watcher run again, but the text is then at
                // most 20 characters long, so it stops. The counter is clamped, so "  hello  "
                // shows "5/20".
                if (s.toString().trim().length() > 20) {
                    binding.etName.setText(s.toString().substring(0, 20));
                    binding.etName.setSelection(20);
                    KltToast.makeText(getActivity(), String.format(getString(R.string.knowledge_community_input_tips), 20)).show();
                }
                binding.tvNameNumber.setText(Math.min(s.toString().trim().length(), 20) + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.etSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limiting as for the name, with a 200-character cap for the summary.
                if (s.toString().trim().length() > 200) {
                    binding.etSummary.setText(s.toString().substring(0, 200));
                    binding.etSummary.setSelection(200);
                    KltToast.makeText(getActivity(), String.format(getString(R.string.knowledge_community_input_tips), 200)).show();
                }
                binding.tvSummaryNumber.setText(Math.min(s.toString().trim().length(), 200) + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Edit mode holds exactly when communityId is non-empty.
     */
    public final boolean isEditMode() {
        return !TextUtils.isEmpty(communityId);
    }

    /**
     * Returns true only when a baseline exists and the cover, name and description equal the
     * bean's fields, and the tags field's string form equals that of the bean's list. For example,
     * [a, b] against [a, b] matches, and two null lists both give "null".
     */
    public final boolean isPreviewUnchanged(String communityId, String coverUrl, String comName, String comDesc, String tag) {
        if (previewBean == null) {
            return false;
        }
        // equals is called on the arguments, so callers must pass non-null strings;
        // checkExitOrBack substitutes "" for empty values.
        if (!coverUrl.equals(previewBean.communityCover)) {
            return false;
        }

        if (!comName.equals(previewBean.getCommunityName())) {
            return false;
        }

        if (!comDesc.equals(previewBean.communityIntroduction)) {
            return false;
        }

        if (!String.valueOf(tags).equals(String.valueOf(previewBean.tag))) {
            return false;
        }

        return true;
    }

    /**
     * Validation order is cover, name, summary, tags, then agreement. The first failure toasts and
     * returns, so only one message appears at a time.
     */
    public final void doSubmit() {
        String msg;
        if (TextUtils.isEmpty(coverUrl)) {
            msg = AppUtils.getString(R.string.knowledge_community_select_the_cover);
            KltToast.makeText(getActivity(), msg).show();
            return;
        }

        if (TextUtils.isEmpty(binding.etName.getText().toString().trim())) {
            msg = AppUtils.getString(R.string.knowledge_put_community_name);
            KltToast.makeText(getActivity(), msg).show();
            return;

        }
        if (TextUtils.isEmpty(binding.etSummary.getText().toString().trim())) {
            msg = AppUtils.getString(R.string.knowledge_put_community_summary);
            KltToast.makeText(getActivity(), msg).show();
            return;
        }
        if (tags == null || tags.isEmpty()) {
            msg = getString(R.string.knowledge_add_tag);
            KltToast.makeText(getActivity(), msg).show();
            return;
        }

        // Strips the brackets from ArrayList.toString: ["java", "ai"] gives "[java, ai]" and then
        // "java, ai". This runs after the empty check, so the string is never shorter than "[]".
        String tagStr = this.tags.toString().substring(1, tags.toString().length() - 1);
        if (TextUtils.isEmpty((String) binding.ivAgree.getTag())) {
            msg = AppUtils.getString(R.string.knowledge_put_community_agree);
            KltToast.makeText(getActivity(), msg).show();
            return;
        }
        if (isEditMode()) {
            // An edit with nothing changed just closes the screen without a network call.
            if (isPreviewUnchanged(communityId, coverUrl, binding.etName.getText().toString().trim(), binding.etSummary.getText().toString().trim(), tagStr)) {
                getActivity().finish();
                return;
            }
            // The dialog is shown before the request; onSaveResult closes it in edit mode and the
            // create view model's state observer closes it in create mode.
            showUploadingDialog();
            previewViewModel.editCommunity(communityId, coverUrl, binding.etName.getText().toString().trim(), binding.etSummary.getText().toString().trim(), tagStr);
        } else {
            showUploadingDialog();
            createViewModel.createCommunity(coverUrl, binding.etName.getText().toString().trim(), binding.etSummary.getText().toString().trim(), tagStr);
        }
    }

    /**
     * Empty ids are ignored. In create mode the COMMUNITY_UPLOAD_START event is posted before the
     * dialog appears.
     */
    public final void showCongratulationDialog(final String communityId) {
        if (TextUtils.isEmpty(communityId)) {
            return;
        }
        boolean isCreateMode = !isEditMode();
        if (isCreateMode) {
            EventBusHelper.post(new EventBusData("COMMUNITY_UPLOAD_START"));
        }
        KltDialog dialog = new KltDialog(getActivity());
        dialog.setTitleText(getString(R.string.knowledge_community_congratulations));
        dialog.setContentVisibility(View.VISIBLE);
        dialog.setContentText(getString(R.string.knowledge_start_study_journey));
        // The colour is set on the center button before it gets its text and listener.
        dialog.getCenterButton().setTextColor(Color.parseColor("#0D94FF"));
        dialog.setCenterButton(getString(R.string.knowledge_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Confirming opens the new community's preview with its id, closes the dialog and
                // finishes this screen.
                Intent intent = new Intent(getActivity(), ComPreviewActivity.class);
                intent.putExtra("community_id_key", communityId);
                getActivity().startActivity(intent);
                dialog.dismiss();
                getActivity().finish();
                Tracker.getInstance().trackClick("0801041103", dialog.getCenterButton());
            }
        });
        dialog.show();
    }

    /**
     * Shown when leaving an edited community with changes. Cancel discards them through
     * onBackPressed. Confirm runs doSubmit again, which may toast a validation message instead of
     * saving.
     */
    public final void showSaveDialog() {
        KltDialog dialog = new KltDialog(getActivity());
        dialog.setTitleText(getString(R.string.knowledge_save_current));
        dialog.setContentVisibility(View.GONE);
        dialog.setLeftButton(getResources().getString(R.string.knowledge_cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.getRightButton().setTextColor(Color.parseColor("#1677FF"));
        dialog.setRightButton(getResources().getString(R.string.knowledge_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
                doSubmit();
            }
        });
        dialog.show();
    }

    /**
     * Not cancelable, so the user cannot close it while a request runs. The message is set again
     * on every show because the instance is reused.
     */
    public final void showUploadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new KltDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(getString(R.string.knowledge_community_uploading));
        loadingDialog.show();
    }

    /**
     * Existing tags are sent only when non-empty. Request code 123 pairs with onActivityResult,
     * which expects result code 456 and the "tag_key" extra.
     */
    public final void openTagEditor() {
        Intent intent = new Intent(getActivity(), ComLabelOneActivity.class);
        if (tags != null && !tags.isEmpty()) {
            intent.putStringArrayListExtra("tag_key", this.tags);
        }
        getActivity().startActivityForResult(intent, 123);
    }

    /**
     * 展示标签
     */
    public final void showTags(ArrayList<String> tags) {
        this.tags = tags;
        if (tags == null || tags.isEmpty()) {
            binding.tvTag.setText("");
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.tags.size(); i++) {
            if (i == 0) {
                builder.append("#").append(this.tags.get(i));
            } else {
                builder.append(" #").append(this.tags.get(i));
            }
        }
        binding.tvTag.setText(builder.toString());
    }

    /**
     * Create mode always leaves directly. In edit mode the current values are gathered with ""
     * defaults and the tags are formatted as in doSubmit. A difference leads to the save prompt.
     * If the preview has not loaded yet, previewBean is null, so the prompt also appears.
     */
    public final void checkExitOrBack() {
        if (isEditMode()) {
            String coverUrlParam = "";
            String name = "";
            String summary = "";
            String tag = "";
            if (!TextUtils.isEmpty(coverUrl)) {
                coverUrlParam = coverUrl;
            }
            if (!TextUtils.isEmpty(binding.etName.getText().toString().trim())) {
                name = binding.etName.getText().toString().trim();
            }

            if (!TextUtils.isEmpty(binding.etSummary.getText().toString().trim())) {
                summary = binding.etSummary.getText().toString().trim();
            }

            if (tags != null && !tags.isEmpty()) {
                tag = this.tags.toString().substring(1, tags.toString().length() - 1);
            }

            if (!isPreviewUnchanged(communityId, coverUrlParam, name, summary, tag)) {
                showSaveDialog();
                return;
            }
        }
        onBackPressed();
    }

    /**
     * Without members the text is greyed, shows the config string and hides the arrow. The click
     * listener is replaced each time and captures exist, so taps do nothing when the list is
     * empty.
     */
    public final void updateMembersView(List<ComMenberBean> list) {
        final boolean exist = list != null && !list.isEmpty();
        binding.tvPermission.setTextColor(getResources().getColor(exist ? R.color.knowledge_gray_333333 :
                R.color.knowledge_gray_999999));
        binding.tvPermission.setText(getString(exist ? R.string.knowledge_community_check_members :
                R.string.knowledge_create_community_config));
        binding.ivPermission.setVisibility(exist ? View.VISIBLE : View.GONE);

        binding.rlPermission.setOnClickListener(view -> onMembersClick(exist, view));

    }

    private void onMembersClick(boolean exist, View view) {
        if (!exist) {
            return;
        }

        // Opens the permission screen for the same community id.
        Intent intent = new Intent(getActivity(), ComPermissionAc.class);
        intent.putExtra("community_id_key", communityId);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tag editor result is handled first and returns, so the image parsing below does not
        // run for it.
        if (123 == requestCode && resultCode == 456) {
            ArrayList<String> tags = data.getStringArrayListExtra("tag_key");
            if (null != tags) {
                showTags(tags);
            }
            return;
        }

        // The same callback serves both the picker and the crop. A picked image with a path is
        // sent to a 320x320 crop, and the first cropped image with a path is uploaded behind the
        // loading dialog.
        ArrayList<MediaItem> images = imagePickerHelper.parseResult(requestCode, resultCode, data);
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0).getPath())) {
            ImageCropHelper.startCrop(getActivity(), images.get(0).getPath(), 320, 320);
        }
        ArrayList<ImageItem> croppedImages = ImageCropHelper.parseResult(requestCode, resultCode, data);
        if (croppedImages != null && croppedImages.get(0) != null && !TextUtils.isEmpty(croppedImages.get(0).path)) {
            showUploadingDialog();
            createViewModel.uploadImage(croppedImages.get(0).path, croppedImages.get(0).mimeType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the COMMUNITY screen policy on every resume.
        GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.COMMUNITY);
    }
}
