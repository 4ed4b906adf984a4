/*
 * Bottom-sheet dialog for writing a comment or reply. showDialog stores the target ids and shows
 * the dialog. onCreateView binds the views, and initView wires the input, picture and send
 * controls. A text watcher keeps content trimmed. setPic uploads a picture through
 * CommentViewModel, whose live data calls onImageUploaded, which shows the preview and answers the
 * PicCallback. Sending builds the text, adding an img tag for the picture, and posts it.
 * onCommentResult then enables the button again and hands the JSON to ReplyCallback. The shared
 * fields content and imageUrl decide whether sending is allowed.
 */
package com.huawei.android.klt.widget.comment.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.comment.viewmodel.CommentViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;

/**
 * Bottom panel in which the user writes a comment or a reply, optionally with one picture, and
 * sends it. The server's answer goes to the ReplyCallback as JSON text.
 */
public class CommentReplyDialog extends BaseBottomDialog {
    /**
     * Also used as the fragment tag in show.
     */
    private static final String TAG = "CommentReplyDialog";

    public String hint;
    public boolean imgEnabled = true;
    /**
     * Trimmed input text.
     */
    public String content;
    /**
     * Uploaded picture; empty when none is attached.
     */
    public String imageUrl;

    public String replyName;
    public String targetId;
    public String ownerId;
    public String parentId;
    public String contentId;
    public String sourceTag;
    public String extraInfo;

    public ReplyCallback replyCallback;
    public ClickListener clickListener;
    public DismissListener dismissListener;
    public PicCallback picCallback;
    public ViewModelProvider viewModelProvider;

    public EditText commentEdit;
    public ImageView selectPicButton;
    public View previewLayout;
    public ImageView previewImage;
    public ImageView deleteButton;
    public TextView sendButton;

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Scoped to this fragment, so every get returns the same CommentViewModel. Its uploads and
        // posts therefore reach the observers registered below.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        super.onCreate(bundle);
        CommentViewModel viewModel = viewModelProvider.get(CommentViewModel.class);
        viewModel.commentLiveData.observe(this, this::onCommentResult);
        viewModel.imageUrlLiveData.observe(this, this::onImageUploaded);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.host_comment_reply_panel, parent, false);
        commentEdit = view.findViewById(R.id.et_comment);
        selectPicButton = view.findViewById(R.id.iv_select_pic);
        previewLayout = view.findViewById(R.id.view_preview);
        previewImage = view.findViewById(R.id.iv_preview);
        deleteButton = view.findViewById(R.id.iv_del);
        sendButton = view.findViewById(R.id.tv_send);
        initView();
        return view;
    }

    public final void initView() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // With adjust-resize, the window shrinks so the panel stays above the soft keyboard.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // An empty hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(hint)) {
            commentEdit.setHint(hint);
        }
        selectPicButton.setVisibility(imgEnabled ? View.VISIBLE : View.GONE);
        commentEdit.setFilters(new InputFilter[]{new SpaceFilter(), new LengthFilter(5000)});
        commentEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so input made only of spaces counts as empty and does not
                // enable sending.
                content = editable == null ? "" : editable.toString().trim();
                refreshSendButton();
            }
        });
        selectPicButton.setOnClickListener(this::onPickImageClick);
        // Clears imageUrl, hides the preview, and checks the send button again.
        deleteButton.setOnClickListener(v -> showImage(""));
        sendButton.setOnClickListener(this::onSendClick);
        // Shows a picture stored before the views existed. A null or empty url just hides the
        // preview.
        showImage(imageUrl);
        KeyboardUtil.showKeyboardDelayed(commentEdit);
    }

    /**
     * Shows the panel for the given comment target; a shown panel only takes the new target.
     * An empty parentId makes the text a comment on the resource targetId, otherwise a reply inside
     * the comment parentId whose text is extraInfo, answering contentId when that is set.
     *
     * @param replyName name of the one answered
     * @param ownerId owner of the resource
     * @param sourceTag kind of the resource
     */
    public void showDialog(FragmentManager fragmentManager, String replyName, String targetId, String ownerId,
                           String parentId, String contentId, String sourceTag, String extraInfo) {
        this.replyName = replyName;
        this.targetId = targetId;
        this.ownerId = ownerId;
        this.parentId = parentId;
        this.contentId = contentId;
        this.sourceTag = sourceTag;
        this.extraInfo = extraInfo;
        // The target fields are overwritten even when the panel is already showing, so the next
        // send goes to the new target. With no FragmentManager, the fields are still updated but
        // nothing is shown.
        if (isAdded() || fragmentManager == null) {
            return;
        }
        show(fragmentManager, TAG);
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (commentEdit != null) {
            commentEdit.setHint(hint);
        }
    }

    public void setImgEnable(boolean enable) {
        this.imgEnabled = enable;
        if (selectPicButton != null) {
            selectPicButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uploads the picture picked for this reply; the callback says whether it is now attached.
     */
    public void setPic(String imageUri, PicCallback callback) {
        // Fails at once when the uri is empty or the dialog is not attached. In that case the
        // callback is not stored.
        if (TextUtils.isEmpty(imageUri) || !isAdded()) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // Only one callback is kept. A second setPic before the first upload ends replaces it, and
        // the first result then goes to the second callback.
        this.picCallback = callback;
        viewModelProvider.get(CommentViewModel.class).uploadImage(imageUri);
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * requireActivity throws when the dialog is not attached. Here the picker is only started; the
     * picked image is not read.
     */
    public final void onPickImageClick(View view) {
        if (clickListener != null) {
            clickListener.onSecondaryClick(view);
        }
        ImagePicker.builder()
                .setMaxCount(1)
                .setMaxSize(5L)
                .setMode(ImagePickerMode.IMAGE)
                .startPicker(requireActivity());
    }

    public final void onSendClick(View view) {
        // Text of only spaces trims to empty, so with no picture only the toast appears.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(imageUrl)) {
            KltToast.makeText(getContext(), "请输入回复内容").show();
            return;
        }
        if (clickListener != null) {
            clickListener.onPanelClick(view);
        }
        // content is still null if the user never typed. A picture-only reply then sends just the
        // img html.
        StringBuilder text = new StringBuilder(content == null ? "" : content);
        if (!TextUtils.isEmpty(imageUrl)) {
            // With content "hi" and url u, the text is hi followed by an img tag with src u inside
            // a div. The url is also passed on its own, and the view model puts it in the body
            // only for top-level comments.
            text.append("<div><img src=\"").append(imageUrl).append("\"/></div>");
        }
        // An empty parentId makes this a top-level comment. Otherwise extraInfo goes as the parent
        // comment's text and contentId as the reply answered. The user answered is always sent as
        // "".
        viewModelProvider.get(CommentViewModel.class).postComment(text.toString(), imageUrl, targetId, ownerId,
                sourceTag, parentId, extraInfo, contentId, "");
        // The button stays disabled until onCommentResult rechecks it. Text and picture are not
        // cleared after sending.
        sendButton.setEnabled(false);
    }

    public final void onCommentResult(String json) {
        // sendButton is null until onCreateView has run.
        if (sendButton != null) {
            refreshSendButton();
        }
        if (replyCallback != null) {
            replyCallback.onReply(json);
        }
    }

    public final void onImageUploaded(String url) {
        // The pending callback is taken and cleared first, so each upload result answers it once.
        // A result with no pending callback still updates the preview.
        PicCallback callback = picCallback;
        picCallback = null;
        // The view model posts "" for a failed or cancelled upload, and the current picture is
        // kept.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        showImage(url);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * An empty url removes the attached picture.
     */
    public final void showImage(String url) {
        // Stored even before the views exist, so initView can show it later.
        imageUrl = url;
        if (previewLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            previewLayout.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadPath(url).withContext(getContext())
                    .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                    .into(previewImage);
        }
        refreshSendButton();
    }

    /**
     * Sending needs text or a picture.
     */
    public final void refreshSendButton() {
        if (sendButton == null) {
            return;
        }
        // With content "" and a picture url, the button is enabled. With both empty or null, it is
        // disabled.
        sendButton.setEnabled(!TextUtils.isEmpty(content) || !TextUtils.isEmpty(imageUrl));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (commentEdit != null) {
            KeyboardUtil.hideKeyboard(commentEdit);
        }
        // The dismiss listener runs only after the superclass has handled the dismissal.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface ReplyCallback {
        /**
         * @param content the server's answer to the posted comment, as JSON text
         */
        void onReply(String content);
    }

    public interface PicCallback {
        void onSuccess();

        void onFailure();
    }

    public interface ClickListener {
        /**
         * The send button was tapped.
         */
        void onPanelClick(View view);

        /**
         * The picture button was tapped.
         */
        void onSecondaryClick(View view);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
