/*
 * Bottom dialog where the user types a reply and can attach one image given by quoteText.
 * onCreateView inflates and binds the layout, wires the click handlers and schedules the keyboard.
 * onResume shows or hides the image preview. Sending joins the trimmed text with image markup
 * built from quoteText and passes the result to listener, which also receives cancel. The caller
 * sets quoteText and listener as public fields.
 */
package com.huawei.android.klt.knowledge.business.h5page.widget;

import com.huawei.android.klt.knowledge.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.knowledge.databinding.KnowledgeDialogCommentReplayBinding;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.compre.comment.util.CommonUploadHelper;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * 评论弹窗
 */
public class CommentReplayDialog extends BaseBottomDialog {

    /**
     * Image location used both for the preview and for the markup appended on send. Empty or null
     * means no attachment.
     */
    public String quoteText;
    public KnowledgeDialogCommentReplayBinding binding;

    /**
     * May be null. Cancel and send clicks then do nothing beyond the empty-input toast.
     */
    public ReplyListener listener;

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    @Override
    public int getPanelHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public final void initListeners() {
        // ADJUST_RESIZE shrinks the window above the soft keyboard so the input row stays visible.
        // This relies on the dialog already existing when onCreateView runs.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Posting defers the focus and keyboard request to a later looper message instead of
        // running it during view creation.
        new Handler().post(this::showKeyboard);
        binding.selectImage.setOnClickListener(this::onCancelClicked);
        binding.sendCard.setOnClickListener(this::onSubmitClicked);
        binding.deleteImage.setOnClickListener(this::onClearQuoteClicked);
        binding.coverImage.setOnClickListener(this::onQuoteClicked);
    }

    /**
     * 显示虚拟键盘
     */
    private void showKeyboard() {
        binding.textInput.requestFocus();
        InputMethodManager imm =
            (InputMethodManager) binding.textInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            binding.textInput.requestFocus();
            imm.showSoftInput(binding.textInput, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.knowledge_dialog_comment_replay, container);
        binding = KnowledgeDialogCommentReplayBinding.bind(view);
        // The listeners read binding, so this call must come after the bind.
        initListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs in onResume, a quoteText set after creation shows up each time the
        // dialog resumes.
        if (TextUtils.isEmpty(quoteText)) {
            binding.imageContainer.setVisibility(View.GONE);
        } else {
            KImageLoader.loadPlaceholderImage(binding.coverImage, quoteText);
            binding.imageContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onCancelClicked(View view) {
        if (null != listener) {
            listener.onCancel();
        }
    }

    private void onSubmitClicked(View view) {
        String inputText = binding.textInput.getText().toString().trim();
        // A send is rejected only when both the trimmed text and quoteText are empty. Text "ok"
        // with an image produces "ok" followed by buildImageHtml's markup.
        if (TextUtils.isEmpty(inputText) && TextUtils.isEmpty(quoteText)) {
            KltToast.makeText(getActivity(), getString(R.string.knowledge_community_reply_text)).show();
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(inputText);
            if (!TextUtils.isEmpty(quoteText)) {
                sb.append(CommonUploadHelper.buildImageHtml(quoteText));
            }
            if (null != listener) {
                listener.onSubmit(sb.toString());
            }
        }
    }

    private void onClearQuoteClicked(View view) {
        // Emptying quoteText means a later send omits the image.
        quoteText = "";
        // Loading an empty source resets the preview image before its container is hidden.
        KImageLoader.loadPlaceholderImage(binding.coverImage, "");
        binding.imageContainer.setVisibility(View.GONE);
    }

    private void onQuoteClicked(View view) {
        if (!TextUtils.isEmpty(quoteText)) {
            // Shows the single image in the previewer as a one-element array.
            App.getApi().previewImagesFromStart(getActivity(), new String[] {quoteText}, false);
        }
    }

    public interface ReplyListener {

        void onCancel();

        void onSubmit(String content);
    }
}
