/*
 * Bottom-sheet dialog for writing a reply to a comment, with at most one attached image. Each edit
 * stores the trimmed input text in content, and an uploaded image's URL is stored in imageUrl.
 * refreshSendButton enables both send buttons only when one of these is set and commenting is
 * allowed. Sending joins the text with an image HTML fragment and passes it to CommentViewModel,
 * whose comment and image LiveData feed back into replyCallback and the preview. The host calls
 * setReplyInfo to set the reply target and uploadImage with a local file path to attach an image;
 * the reply target is cleared again on dismiss.
 */
package com.huawei.android.klt.compre.comment.ui.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.compre.comment.util.CommonUploadHelper;
import com.huawei.android.klt.compre.comment.viewmodel.CommentViewModel;
import com.huawei.android.klt.compre.databinding.HostCommentReplyDialogBinding;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;

/**
 * 评论回复dialog
 */
public class CommentReplyDialog extends BaseBottomDialog {
    /**
     * Trimmed text of the input, set on every edit; it stays null until the first edit.
     */
    public String content;
    /**
     * When false, both send buttons stay disabled, and submitReply only shows a toast.
     */
    public boolean commentEnabled = true;
    /**
     * Only affects the picture icon; false makes it invisible, so it still takes up its layout
     * space.
     */
    public boolean inputVisible = true;
    /**
     * Applied in initView only when non-empty; otherwise the layout's own hint text stays.
     */
    public String hint;
    public String sourceId;
    public String sourceType;
    public String sourceName;
    /**
     * Reply target fields are stored as given by setReplyInfo, so they may be null, and
     * resetReplyInfo sets them back to empty strings, including on dismiss.
     */
    public String replyToId;
    public String replyToName;
    public String replyToUserId;
    /**
     * Remote URL of the attached image; an empty string means no image. clearReply empties it
     * after every send, and onResume shows it again.
     */
    public String imageUrl;
    /**
     * Unlike the other reply fields, resetReplyInfo does not clear this, so it keeps its last
     * value across dismissals.
     */
    public String courseId;
    public ReplyCallback replyCallback;
    public OnCommentReplyListener replyListener;
    /**
     * Replaced on each uploadImage call, so only the latest listener receives upload results.
     */
    public UploadListener uploadListener;
    public OnDisMissListener dismissListener;
    public ViewModelProvider viewModelProvider;
    public HostCommentReplyDialogBinding binding;
    /**
     * Cached in initView and used by collapseInput to size the unfolded input.
     */
    public int screenHeight;

    @Override
    public int getPanelHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so that observeViewModel, which runs right after, can
        // fetch the view model; the provider is scoped to this dialog.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        super.onCreate(savedInstanceState);
        // Observers use the dialog as lifecycle owner, because no view exists yet at this point.
        observeViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.huawei.android.klt.compre.R.layout.host_comment_reply_dialog, parent);
        binding = HostCommentReplyDialogBinding.bind(contentView);
        initView();
        return contentView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Only the switch is unchecked here, so the next showing starts with it off; the
        // visibility of the bottom panel is left as it is.
        if (binding.ctvSwitch.isChecked()) {
            binding.ctvSwitch.setChecked(!binding.ctvSwitch.isChecked());
        }
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        // The reply target is cleared after the dismiss listener runs, so that listener can still
        // read it.
        resetReplyInfo();
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored image again, for example when returning from another screen; an empty
        // URL hides the preview and refreshes the send buttons.
        showImage(imageUrl);
    }

    private void observeViewModel() {
        CommentViewModel commentViewModel = viewModelProvider.get(CommentViewModel.class);
        // Each reply string the view model publishes is passed straight to replyCallback.
        commentViewModel.commentLiveData.observe(this, this::notifyReplyCallback);
        commentViewModel.imageUrlLiveData.observe(this, this::handleUploadResult);
    }

    /**
     * 通知评论回复回调
     */
    public final void notifyReplyCallback(String reply) {
        if (replyCallback != null) {
            replyCallback.onReply(reply);
        }
    }

    public final void showImage(String pictureUrl) {
        // An empty URL leaves imageUrl unchanged; it only hides the preview and refreshes the
        // buttons.
        if (TextUtils.isEmpty(pictureUrl)) {
            refreshSendButton();
            binding.viewPreview.setVisibility(View.GONE);
            return;
        }
        imageUrl = pictureUrl;
        binding.viewPreview.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadPath(pictureUrl).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder).withContext(getContext()).into(binding.ivPreview);
        refreshSendButton();
    }

    private void initView() {
        // Taken from the application context, so it holds the full screen height rather than the
        // dialog's height.
        screenHeight = ScreenUtils.getScreenHeight(SystemUtil.getAppContext());
        binding.ivSelectPic.setVisibility(inputVisible ? View.VISIBLE : View.INVISIBLE);
        // 设置键盘弹出模式
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 延迟弹出键盘
        new Handler().postDelayed(this::hideKeyboard, 200);
        // The input is set up before the click listeners and the hint, and
        // updateExpandVisibility(0) then starts with both the expand icon and the word counter
        // hidden.
        setupInput();
        bindClickListeners();
        if (!TextUtils.isEmpty(hint)) {
            binding.tvHint.setText(hint);
        }
        updateExpandVisibility(0);
    }

    private void bindClickListeners() {
        binding.ivSelectPic.setOnClickListener(this::onPickImageClicked);
        binding.ivDel.setOnClickListener(this::onClearClicked);
        binding.tvSend.setOnClickListener(this::onSendClicked);
        binding.tvUnfoldingSend.setOnClickListener(this::onSendButtonClicked);
        binding.ctvSwitch.setOnClickListener(this::onToggleEmojiClicked);
        binding.ivExpand.setOnClickListener(this::onCollapseClicked);
        binding.ivUnfoldingExpand.setOnClickListener(this::onExpandClicked);
    }

    private void handleUploadResult(String url) {
        // An empty URL from the upload changes nothing in the dialog; it only notifies
        // onUploadCleared.
        if (TextUtils.isEmpty(url)) {
            if (uploadListener != null) {
                uploadListener.onUploadCleared();
            }
            return;
        }
        // onUploadStart fires after a URL has arrived and before the preview starts loading.
        if (uploadListener != null) {
            uploadListener.onUploadStart();
        }
        showImage(url);
    }

    private void onExpandClicked(View v) {
        expandInput();
    }

    private void onPickImageClicked(View v) {
        // The listener is told before the picker opens.
        if (replyListener != null) {
            replyListener.onImagePick(v);
        }
        // The picker is limited to one image in image mode with a maximum size of 5, and it is
        // started from the hosting activity.
        ImagePicker.builder()
            .setMaxCount(1)
            .setMaxSize(5L)
            .setMode(ImagePickerMode.IMAGE)
            .startPicker(getActivity());
    }

    private void onClearClicked(View v) {
        clearReply();
    }

    private void onSendClicked(View v) {
        submitReply(v);
    }

    private void onSendButtonClicked(View v) {
        submitReply(v);
    }

    private void onToggleEmojiClicked(View v) {
        // The switch is flipped by hand before the branch, so its new state decides the result:
        // checked opens the bottom panel and hides the keyboard, and unchecked does the reverse.
        binding.ctvSwitch.setChecked(!binding.ctvSwitch.isChecked());
        if (binding.ctvSwitch.isChecked()) {
            showInputPanel();
        } else {
            hideInputPanel();
        }
    }

    private void onCollapseClicked(View v) {
        collapseInput();
    }

    public final void submitReply(View v) {
        // The disabled check comes before the empty check, so a disabled dialog always shows the
        // ban message.
        if (!commentEnabled) {
            KltToast.makeText(getActivity(), "当前禁止评论").show();
            return;
        }
        // Text alone, an image alone, or both are accepted.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imageUrl)) {
            KltToast.makeText(getActivity(), "请输入回复内容").show();
            return;
        }
        if (replyListener != null) {
            replyListener.onSubmit(v);
        }
        // The body is the text, or an empty string, followed by the image HTML fragment; for
        // example, "ok" with an image becomes "ok" plus the fragment, while the plain imageUrl is
        // also passed on its own.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(content == null ? "" : content);
        if (!TextUtils.isEmpty(imageUrl)) {
            stringBuilder.append(CommonUploadHelper.buildImageHtml(imageUrl));
        }
        viewModelProvider.get(CommentViewModel.class).postComment(stringBuilder.toString(), courseId, sourceId, sourceType, sourceName, replyToId, replyToName, imageUrl, replyToUserId);
        // Only the image is cleared after sending; content and the text in the input stay.
        clearReply();
    }

    public void setReplyInfo(String sourceId, String sourceType, String sourceName, String replyToId, String replyToName, String replyToUserId, String courseId) {
        // The previous target is cleared first; empty or null source fields become empty strings,
        // while the reply target fields are stored as given.
        resetReplyInfo();
        this.sourceId = TextUtils.isEmpty(sourceId) ? "" : sourceId;
        this.sourceType = TextUtils.isEmpty(sourceType) ? "" : sourceType;
        this.sourceName = TextUtils.isEmpty(sourceName) ? "" : sourceName;
        this.replyToId = replyToId;
        this.replyToName = replyToName;
        this.replyToUserId = replyToUserId;
        this.courseId = courseId;
    }

    public void uploadImage(String absolutePath, UploadListener uploadListener) {
        // An empty path returns without storing the listener or notifying it.
        if (TextUtils.isEmpty(absolutePath)) {
            return;
        }
        this.uploadListener = uploadListener;
        viewModelProvider.get(CommentViewModel.class).uploadImage(absolutePath);
    }

    public final void updateExpandVisibility(int n) {
        // Thresholds by line count: 0 to 1 lines hide both the expand icon and the counter, 2 to 4
        // show only the counter, and 5 or more show both; for example, 3 lines shows just the
        // counter.
        if (n >= 2 && n < 5) {
            binding.ivExpand.setVisibility(View.GONE);
            binding.tvWordsNum.setVisibility(View.VISIBLE);
        } else if (n >= 5) {
            binding.ivExpand.setVisibility(View.VISIBLE);
            binding.tvWordsNum.setVisibility(View.VISIBLE);
        } else {
            binding.ivExpand.setVisibility(View.GONE);
            binding.tvWordsNum.setVisibility(View.GONE);
        }
    }

    public final void showInputPanel() {
        binding.viewBottom.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(binding.etComment);
    }

    public final void clearReply() {
        imageUrl = "";
        // Loading the empty path puts the placeholder in place of the old picture before the
        // preview is hidden.
        ImageLoader.getInstance().loadPath(imageUrl).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder).withContext(getContext()).into(binding.ivPreview);
        binding.viewPreview.setVisibility(View.GONE);
        refreshSendButton();
    }

    public final void resetReplyInfo() {
        sourceId = "";
        sourceType = "";
        sourceName = "";
        replyToId = "";
        replyToName = "";
        replyToUserId = "";
    }

    public final void expandInput() {
        // Switches back to the compact layout, with the input limited to five lines.
        binding.clStowReleased.setVisibility(View.VISIBLE);
        binding.clUnfoldingReleased.setVisibility(View.GONE);
        binding.etComment.setMaxLines(5);
        binding.etComment.setMinHeight(dpToPx(20));
    }

    public final void collapseInput() {
        binding.clStowReleased.setVisibility(View.GONE);
        binding.clUnfoldingReleased.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imageUrl)) {
            // The unfolded input gets 40% of the screen height after a reserve of 40 dp, or 120 dp
            // when an image is attached; for example, with the 40 dp reserve at 120 px, a 2000 px
            // screen gives (2000 - 120) * 0.4 = 752 px.
            binding.etComment.setHeight((int) ((screenHeight - dpToPx(40)) * 0.4));
        } else {
            binding.etComment.setHeight((int) ((screenHeight - dpToPx(120)) * 0.4));
        }
    }

    public String getContent() {
        return content;
    }

    public final void hideInputPanel() {
        // Unchecks the switch itself, so this is also correct when it is called from an input tap
        // rather than from the switch.
        binding.ctvSwitch.setChecked(false);
        binding.viewBottom.setVisibility(View.GONE);
        KeyboardUtil.showKeyboardImplicit(binding.etComment);
    }

    public final void setupInput() {
        // SpaceFilter runs first, then a 5000-character limit that matches the "/5000" counter
        // below.
        binding.etComment.setFilters(new InputFilter[]{new SpaceFilter(), new LengthFilter(5000)});
        binding.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                // Reads the line count after the text changes, so the expand icon tracks wrapped
                // lines and not only line breaks.
                updateExpandVisibility(binding.etComment.getLineCount());
                // The counter counts untrimmed characters; for example, "  hi" shows 4/5000 while
                // content stores "hi".
                String countText = editable.length() + "/5000";
                binding.tvWordsNum.setText(countText);
                binding.tvUnfoldingWordsNum.setText(countText);
                content = editable.toString().trim();
                // Input made only of spaces shows the hint again, because content is trimmed.
                if (content.length() == 0) {
                    binding.tvHint.setVisibility(View.VISIBLE);
                } else {
                    binding.tvHint.setVisibility(View.GONE);
                }
                refreshSendButton();
            }
        });
        binding.etComment.setOnClickListener(this::onInputClicked);
    }

    public final void refreshSendButton() {
        // The compact and unfolded send buttons always get the same enabled state and colours.
        if ((TextUtils.isEmpty(content) && TextUtils.isEmpty(imageUrl)) || !commentEnabled) {
            binding.tvSend.setClickable(false);
            binding.tvSend.setSelected(false);
            binding.tvSend.setFillColor(Color.parseColor("#F6F6F6"));
            binding.tvSend.setTextColor(ContextCompat.getColor(getContext(), R.color.host_font_color_b5));
            binding.tvUnfoldingSend.setClickable(false);
            binding.tvUnfoldingSend.setSelected(false);
            binding.tvUnfoldingSend.setFillColor(Color.parseColor("#F6F6F6"));
            binding.tvUnfoldingSend.setTextColor(ContextCompat.getColor(getContext(), R.color.host_font_color_b5));
        } else {
            binding.tvSend.setClickable(true);
            binding.tvSend.setSelected(true);
            binding.tvSend.setFillColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.core.R.color.host_main_color));
            binding.tvSend.setTextColor(ContextCompat.getColor(getContext(), R.color.host_widget_white));
            binding.tvUnfoldingSend.setClickable(true);
            binding.tvUnfoldingSend.setSelected(true);
            binding.tvUnfoldingSend.setFillColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.core.R.color.host_main_color));
            binding.tvUnfoldingSend.setTextColor(ContextCompat.getColor(getContext(), R.color.host_widget_white));
        }
    }

    public final void hideKeyboard() {
        // Asks for the soft keyboard on the input in implicit mode; initView runs this 200 ms
        // after the view is created.
        KeyboardUtil.showKeyboardImplicit(binding.etComment);
    }

    public final void onInputClicked(View v) {
        // Tapping the input closes the bottom panel and brings the keyboard back.
        hideInputPanel();
    }

    public interface OnCommentReplyListener {
        /**
         * onSubmit runs only after submitReply's checks pass and before the comment is posted.
         */
        void onSubmit(View view);

        void onImagePick(View view);
    }

    public interface UploadListener {
        /**
         * 上传返回图片地址后回调
         */
        void onUploadStart();

        /**
         * 上传返回的图片地址为空时回调
         */
        void onUploadCleared();
    }

    public interface ReplyCallback {
        /**
         * 评论回复后回调
         *
         * @param content 评论内容
         */
        void onReply(String content);
    }

    public interface OnDisMissListener {
        /**
         * 弹窗消失回调
         */
        void onDismissed();
    }
}
