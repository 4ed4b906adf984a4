/*
 * A bottom chat bar with a text field and several icons. The icon taps and the keyboard's send
 * action go to one optional Callback. Sending passes the field text to the callback, clears the
 * field and hides the keyboard. The style setters return this so they can be chained. Making the
 * bar visible moves focus into the field.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.databinding.LiveSendBarBinding;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

/**
 * 底部输入条
 */
public class LiveSendBar extends ConstraintLayout {
    public LiveSendBarBinding binding;
    /**
     * May stay null; every forwarding method checks it, so taps and sends before setCallBack are
     * simply dropped.
     */
    public Callback callback;

    public LiveSendBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        binding = LiveSendBarBinding.inflate(LayoutInflater.from(getContext()), this);
        // The content layer is clipped to rounded corners with a 20 dp radius, converted to pixels
        // for the current screen density.
        ViewUtils.clipRoundRect(binding.contentLayer, DisplayUtils.dp2pxWithContext(getContext(), 20.0F));
        // setPageId returns the hook instance, so the page id "openLive" is set before the icon is
        // hooked under its event code.
        HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.moreIcon, "072108");
        // The click mapping as wired: moreIcon calls onMicClick, shareIcon calls onEmojiClick, and
        // checkInIcon calls onCameraClick.
        binding.moreIcon.setOnClickListener(this::onMicClick);
        binding.shareIcon.setOnClickListener(this::onEmojiClick);
        binding.checkInIcon.setOnClickListener(this::onCameraClick);
        // The three filters run in array order on every edit: LengthFilter is built with 250,
        // followed by SpaceFilter and then WrapFilter.
        binding.editText.setFilters(new InputFilter[]{new LengthFilter(250), new SpaceFilter(), new WrapFilter()});
        HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.editText, "072107");
        binding.editText.setOnEditorActionListener(this::onEditorDone);
    }

    private void onMicClick(View v) {
        if (null != callback) {
            callback.onMicClick();
        }
    }

    private void onEmojiClick(View v) {
        if (null != callback) {
            callback.onEmojiClick();
        }
    }

    private void onCameraClick(View v) {
        if (null != callback) {
            callback.onCameraClick();
        }
    }

    public LiveSendBarBinding getBinding() {
        return binding;
    }

    /**
     * Acts only on IME_ACTION_SEND. The text is passed even when it is empty, and the field is
     * cleared and the keyboard hidden even without a callback. It always returns false, so the
     * event is never reported as consumed.
     */
    public final boolean onEditorDone(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (null != callback) {
                callback.onSend(binding.editText.getText().toString());
            }
            binding.editText.setText("");
            KeyboardUtil.hideKeyboard(binding.editText);
        }
        return false;
    }

    /**
     * Background colour of the whole bar, e.g. Color.WHITE (-1) for the light style or 0 for a
     * transparent one.
     */
    public LiveSendBar setStyle(int backgroundColor) {
        setBackgroundColor(backgroundColor);
        return this;
    }

    public LiveSendBar setInputBackgroundColor(int color) {
        binding.editText.setBackgroundColor(color);
        return this;
    }

    public LiveSendBar setHintTextColor(int color) {
        binding.editText.setHintTextColor(color);
        return this;
    }

    public LiveSendBar setInputTextColor(int color) {
        binding.editText.setTextColor(color);
        return this;
    }

    public LiveSendBar setMoreIcon(int resId) {
        binding.moreIcon.setImageResource(resId);
        return this;
    }

    /**
     * The light theme draws the icons dark grey; the dark theme leaves them as they are.
     */
    public LiveSendBar setLightTheme(boolean light) {
        // 0xFF333333 is an opaque dark grey. The light theme tints all four icons, including
        // expressionIcon. The dark theme clears any filter, so switching back restores the icons'
        // own colours.
        int tint = Color.parseColor("#FF333333");
        ImageView[] icons = {binding.moreIcon, binding.shareIcon, binding.checkInIcon, binding.expressionIcon};
        for (ImageView icon : icons) {
            if (light) {
                icon.setColorFilter(tint);
            } else {
                icon.clearColorFilter();
            }
        }
        return this;
    }

    /**
     * Visibility of the frame that holds the share button.
     */
    public LiveSendBar setShareVisibility(int visibility) {
        // This toggles the frame around shareIcon, not the icon itself, so the whole slot appears
        // or disappears.
        binding.shareFrame.setVisibility(visibility);
        return this;
    }

    public void setCallBack(Callback callBack) {
        this.callback = callBack;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            binding.editText.requestFocus();
        }
    }

    public interface Callback {
        void onMicClick();

        void onCameraClick();

        void onEmojiClick();

        void onSend(String message);
    }
}
