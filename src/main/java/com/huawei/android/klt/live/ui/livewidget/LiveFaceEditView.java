package com.huawei.android.klt.live.ui.livewidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.popup.PopUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.MaxLengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.util.ArrayList;

/**
 * Cover and title editor of the live prepare screen. Mode 2 shows the "add a cover" prompt over an
 * empty cover; mode 1 shows the given cover. Tapping the cover opens the photo sheet; the picked
 * image comes back through the host's onActivityResult, which must be passed on to
 * onActivityResult here.
 */
public class LiveFaceEditView extends LinearLayout {
    /**
     * Request code of the photo sheet (camera or album with crop), and the result code the cropper
     * answers with.
     */
    private static final int REQUEST_PICK = 100;
    private static final int RESULT_PICKED = 1004;
    private static final int MAX_TITLE_LENGTH = 20;

    private final ImageView coverView;
    private final TextView addCoverText;
    private final EditText titleEdit;
    private OnEditListener editListener;
    /**
     * Set while setData fills the title, so that the program's own text is not reported as an edit.
     */
    private boolean settingData;

    public LiveFaceEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        FrameLayout coverFrame = new FrameLayout(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        coverFrame.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        addCoverText = new TextView(context);
        addCoverText.setText(R.string.live_prepare_pick_pic_hint);
        addCoverText.setTextColor(Color.WHITE);
        addCoverText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addCoverText.setGravity(Gravity.CENTER);
        coverFrame.addView(addCoverText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        ViewUtils.clipRoundRect(coverFrame, DisplayUtils.dp2pxWithContext(context, 8));
        addView(coverFrame, new LayoutParams(DisplayUtils.dp2pxWithContext(context, 160),
            DisplayUtils.dp2pxWithContext(context, 90)));
        coverFrame.setOnClickListener(this::onCoverClick);

        titleEdit = new EditText(context);
        titleEdit.setHint(R.string.live_prepare_edit_title_hint);
        titleEdit.setHintTextColor(Color.parseColor("#99FFFFFF"));
        titleEdit.setTextColor(Color.WHITE);
        titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleEdit.setGravity(Gravity.CENTER);
        titleEdit.setBackground(null);
        titleEdit.setSingleLine(true);
        titleEdit.setFilters(new InputFilter[]{new MaxLengthFilter(MAX_TITLE_LENGTH), new SpaceFilter(),
            new EmojiFilter()});
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DisplayUtils.dp2pxWithContext(context, 12);
        addView(titleEdit, titleParams);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingData && editListener != null) {
                    editListener.onTitleChanged(s.toString().trim());
                }
            }
        });
    }

    /**
     * @param mode 2 shows the add-cover prompt, 1 shows coverPath as the cover
     * @param coverPath local path or URL of the cover, may be empty
     * @param title the live title, may be null
     */
    public void setData(int mode, String coverPath, String title) {
        settingData = true;
        titleEdit.setText(TextUtils.isEmpty(title) ? "" : title);
        titleEdit.setSelection(titleEdit.getText().length());
        settingData = false;
        if (mode == 2 || TextUtils.isEmpty(coverPath)) {
            coverView.setImageDrawable(null);
            addCoverText.setVisibility(VISIBLE);
        } else {
            addCoverText.setVisibility(GONE);
            ImageLoader.getInstance().loadPath(coverPath).withContext(getContext()).centerCrop().into(coverView);
        }
    }

    public void setOnEditListener(OnEditListener listener) {
        this.editListener = listener;
    }

    private void onCoverClick(View v) {
        if (FastClickUtils.isFastClick() || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        KeyboardUtil.hideKeyboard(titleEdit);
        // 16:9, the shape the cover is shown in on the live lists.
        PopUtils.getInstance().showPickPhotoPop(getContext(),
            ((FragmentActivity) getContext()).getSupportFragmentManager(), 1280, 720,
            WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Takes the first picked image as the new cover. The listener gets its path and content type
     * ("image/jpeg" for .jpg files, otherwise "image/png").
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != RESULT_PICKED) {
            return;
        }
        ArrayList<ImageItem> images = data != null
            ? (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items") : null;
        if (images == null || images.isEmpty() || images.get(0) == null || TextUtils.isEmpty(images.get(0).path)) {
            if (getContext() instanceof Activity) {
                KltToast.makeText(getContext(), getContext().getString(R.string.live_prepare_live_pick_pic_error)).show();
            }
            return;
        }
        String path = images.get(0).path;
        String contentType = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
        addCoverText.setVisibility(GONE);
        ImageLoader.getInstance().loadPath(path).withContext(getContext()).centerCrop().into(coverView);
        if (editListener != null) {
            editListener.onCoverChanged(path, contentType);
        }
    }

    public interface OnEditListener {
        /**
         * @param path local path of the new cover
         * @param extra its content type
         */
        void onCoverChanged(String path, String extra);

        void onTitleChanged(String title);
    }
}
