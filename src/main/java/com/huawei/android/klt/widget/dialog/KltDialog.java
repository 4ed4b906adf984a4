/*
 * Builds a reusable prompt dialog on the host_klt_dialog layout. Through initViews, the
 * constructor inflates the layout, keeps references to its parts, wires the close icon to dismiss
 * and makes the window background transparent, so the layout's own card is what shows. Setters
 * return the dialog for chaining, and many are aliases that forward to one method, so behavior
 * belongs in the forwarding target. Both button setters go through bindButton. Each method here
 * that changes a button's visibility ends in updateButtons, which keeps the separator and the
 * button bar in step.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

/**
 * 通用提示弹窗：标题、内容和最多两个按钮
 * <p>The title and the content are hidden until text is set for them, and a button is hidden
 * until it is set. The separator between the buttons shows only while both are visible. A
 * button with no listener dismisses the dialog; a button with a listener leaves dismissing to
 * the listener, which gets {@link DialogInterface#BUTTON_NEGATIVE} or
 * {@link DialogInterface#BUTTON_POSITIVE} as its second argument.</p>
 */
public class KltDialog extends KltCoreDialog implements DialogInterface {
    /**
     * 按钮左右排列
     */
    public static final int STYLE_HORIZONTAL = 0;

    /**
     * 按钮上下排列，主要按钮在上
     */
    public static final int STYLE_VERTICAL = 1;

    public LinearLayout dialogLayout;
    public ImageView iconView;
    public ImageView closeButton;
    public ViewGroup titleLayout;
    public TextView titleView;
    public ViewGroup contentLayout;
    public TextView contentView;
    public LinearLayout bottomLayout;
    public TextView negativeButton;
    public TextView positiveButton;
    /**
     * Moved back between the two buttons whenever setStyle rebuilds the bar.
     */
    public View buttonSeparator;

    public KltDialog(Context context) {
        super(context, R.style.HostBaseCenterDialog);
        // Window features must be requested before content is set, so this call comes before
        // initViews, which calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initViews runs inside this constructor, before any subclass field initializers, so an
        // override must not rely on its own class's fields being set yet.
        initViews();
    }

    /**
     * 确认弹窗：取消按钮关闭弹窗，确定按钮回调listener
     *
     * @param context context
     * @param positiveListener 确定按钮的点击回调
     */
    public KltDialog(Context context, DialogInterface.OnClickListener positiveListener) {
        this(context);
        // A null listener makes the cancel button simply dismiss the dialog.
        setNegativeButton(context.getString(R.string.host_btn_cancel), null);
        // positiveListener may be null too, in which case confirm also just dismisses.
        setPositiveButton(context.getString(R.string.host_btn_confirm), positiveListener);
    }

    /**
     * Called from the constructor. Subclasses that look up more views call super first.
     */
    public void initViews() {
        // Inflating with no parent drops the root's own layout size attributes; the window width
        // is set in show instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.host_klt_dialog, null);
        setContentView(view);
        // These lookups need setContentView to have run first.
        dialogLayout = findViewById(R.id.dialog_layout);
        iconView = findViewById(R.id.dialog_icon);
        closeButton = findViewById(R.id.dialog_close);
        titleLayout = findViewById(R.id.dialog_title_layout);
        titleView = findViewById(R.id.dialog_title);
        contentLayout = findViewById(R.id.dialog_content_layout);
        contentView = findViewById(R.id.dialog_content);
        bottomLayout = findViewById(R.id.dialog_bottom_layout);
        negativeButton = findViewById(R.id.dialog_negative_button);
        positiveButton = findViewById(R.id.dialog_positive_button);
        buttonSeparator = findViewById(R.id.dialog_bottom_separator_btn_line);
        // The close icon dismisses without calling any button listener.
        closeButton.setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            // Clears the default window background so only the layout's own card background is
            // drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void show() {
        // Each call recomputes the width from the current screen width.
        super.show();
        Window window = getWindow();
        if (window != null) {
            // The dialog is as wide as the screen less 24dp on each side, at most 360dp.
            int width = Math.min(getContext().getResources().getDisplayMetrics().widthPixels
                    - DisplayUtils.dp2pxInt(48.0F), DisplayUtils.dp2pxInt(360.0F));
            // Example: on a screen 400dp wide the width is min(400 - 48, 360) = 352dp; from 408dp
            // wide and up, the 360dp cap applies.
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置标题，标题随之显示
     */
    public KltDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        // Unlike setContentText, this shows the title row even for an empty or null title.
        titleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置标题，同setTitleText
     */
    public KltDialog setTitle(String title) {
        return setTitleText(title);
    }

    public KltDialog showTitle() {
        titleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public KltDialog setTitleVisibility(int visibility) {
        // Takes a View visibility constant; a later setTitleText makes the row visible again.
        titleLayout.setVisibility(visibility);
        return this;
    }

    public KltDialog setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
        return this;
    }

    /**
     * 标题行间距
     *
     * @param spacing 额外行距(px)
     */
    public KltDialog setTitleSpacing(float spacing) {
        // A multiplier of 1 keeps the normal line height, so only the extra pixels are added.
        titleView.setLineSpacing(spacing, 1.0F);
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 设置内容，内容随之显示
     */
    public KltDialog setMessage(CharSequence message) {
        // Forwards with focusable false, so the text is not selectable even if an earlier call
        // made it so.
        return setContentText(message, false);
    }

    /**
     * 设置内容，同setMessage
     */
    public KltDialog setContent(CharSequence content) {
        return setContentText(content, false);
    }

    /**
     * 设置内容，同setMessage
     */
    public KltDialog setContentText(CharSequence content) {
        return setContentText(content, false);
    }

    /**
     * 设置内容，同setMessage
     */
    public KltDialog setMessageText(CharSequence message) {
        return setContentText(message, false);
    }

    /**
     * 设置内容
     *
     * @param content 内容
     * @param focusable 内容是否可获得焦点并可选中复制
     */
    public KltDialog setContentText(CharSequence content, boolean focusable) {
        // Focusability and selectability are set on every call, so this call overrides what an
        // earlier one set.
        contentView.setFocusable(focusable);
        contentView.setTextIsSelectable(focusable);
        contentView.setText(content);
        // Empty or null content hides the whole content row; TextUtils.isEmpty treats null as
        // empty.
        contentLayout.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public KltDialog setContentVisibility(int visibility) {
        // A later setContentText recomputes this from the text and overrides it.
        contentLayout.setVisibility(visibility);
        return this;
    }

    public KltDialog setMessageVisibility(int visibility) {
        return setContentVisibility(visibility);
    }

    public KltDialog setContentColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public KltDialog setMessageColor(int color) {
        return setContentColor(color);
    }

    public KltDialog setContentGravity(int gravity) {
        contentView.setGravity(gravity);
        return this;
    }

    public KltDialog setMessageGravity(int gravity) {
        return setContentGravity(gravity);
    }

    /**
     * 内容字号
     *
     * @param size 字号(sp)
     */
    public KltDialog setMessageTextSize(float size) {
        contentView.setTextSize(size);
        return this;
    }

    /**
     * 内容行间距
     *
     * @param spacing 额外行距(px)
     */
    public KltDialog setContentSpacing(float spacing) {
        contentView.setLineSpacing(spacing, 1.0F);
        return this;
    }

    public TextView getMessageView() {
        return contentView;
    }

    /**
     * 标题上方的图标，0隐藏图标
     */
    public KltDialog setIcon(int resId) {
        // 0 is never a valid resource id, so it serves as the hide value.
        if (resId == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(resId);
            iconView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public KltDialog hideCloseButton() {
        // Once hidden, no method here shows the close icon again.
        closeButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * 弹窗卡片背景
     */
    public KltDialog setBackgroundResource(int resId) {
        dialogLayout.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置“另一个操作”按钮(左侧或下方)
     */
    public KltDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    /**
     * 设置“主要操作”按钮(右侧或上方)
     */
    public KltDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public KltDialog setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public KltDialog setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /**
     * 只有一个按钮的弹窗：隐藏另一个按钮，设置主要按钮
     */
    public KltDialog setConfirmButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // The negative button is hidden first, so updateButtons, run by setPositiveButton, sees
        // one visible button and hides the separator.
        negativeButton.setVisibility(View.GONE);
        return setPositiveButton(text, listener);
    }

    public KltDialog setCenterButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public KltDialog showLeftButton() {
        // Shows the button with its current text and click handler; if no setter ran, those are
        // whatever the layout gives it.
        negativeButton.setVisibility(View.VISIBLE);
        updateButtons();
        return this;
    }

    public KltDialog showRightButton() {
        positiveButton.setVisibility(View.VISIBLE);
        updateButtons();
        return this;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    /**
     * Aliases: left is the negative button, and right, confirm and center are all the positive
     * button.
     */
    public TextView getLeftButton() {
        return negativeButton;
    }

    public TextView getRightButton() {
        return positiveButton;
    }

    public TextView getConfirmButton() {
        return positiveButton;
    }

    public TextView getCenterButton() {
        return positiveButton;
    }

    /**
     * 两个按钮的文字颜色
     */
    public KltDialog setButtonTextColor(int color) {
        // Sets both buttons at once; the per-button setters below can then override one of them.
        negativeButton.setTextColor(color);
        positiveButton.setTextColor(color);
        return this;
    }

    public KltDialog setButtonColor(int color) {
        return setButtonTextColor(color);
    }

    public KltDialog setTextColor(int color) {
        return setButtonTextColor(color);
    }

    public KltDialog setNegativeTextColor(int color) {
        negativeButton.setTextColor(color);
        return this;
    }

    public KltDialog setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
        return this;
    }

    public KltDialog setPositiveButtonColor(int color) {
        return setPositiveTextColor(color);
    }

    public KltDialog setConfirmButtonTextColor(int color) {
        return setPositiveTextColor(color);
    }

    /**
     * 按钮排列方式
     *
     * @param style {@link #STYLE_HORIZONTAL}左右排列，{@link #STYLE_VERTICAL}上下排列
     */
    public KltDialog setStyle(int style) {
        // Any value other than STYLE_VERTICAL gives the horizontal arrangement.
        boolean vertical = style == STYLE_VERTICAL;
        bottomLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Clears every child of the bar and re-adds the same three views with new layout params,
        // so any other child placed in the bar is dropped.
        bottomLayout.removeAllViews();
        if (vertical) {
            bottomLayout.addView(positiveButton, buttonParams(true));
            bottomLayout.addView(buttonSeparator, separatorParams(true));
            bottomLayout.addView(negativeButton, buttonParams(true));
        } else {
            bottomLayout.addView(negativeButton, buttonParams(false));
            bottomLayout.addView(buttonSeparator, separatorParams(false));
            bottomLayout.addView(positiveButton, buttonParams(false));
        }
        return this;
    }

    private LinearLayout.LayoutParams buttonParams(boolean vertical) {
        // Every button is 48dp tall; in a row each gets width 0 and weight 1, so two visible
        // buttons split the width equally.
        int height = DisplayUtils.dp2pxInt(48.0F);
        return vertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                : new LinearLayout.LayoutParams(0, height, 1.0F);
    }

    private LinearLayout.LayoutParams separatorParams(boolean vertical) {
        // At least 1px, so a half-dp line never rounds to nothing on a low-density screen.
        int line = Math.max(1, DisplayUtils.dp2pxInt(0.5F));
        return vertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, line)
                : new LinearLayout.LayoutParams(line, DisplayUtils.dp2pxInt(24.0F));
    }

    private void bindButton(TextView button, CharSequence text, DialogInterface.OnClickListener listener,
                            int which) {
        // Each call replaces the button's text and click listener and forces it visible, even for
        // empty text.
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The listener and the which value are captured here, so a later call on the same button
        // swaps both.
        button.setOnClickListener(v -> {
            if (listener != null) {
                // Passes this dialog as the DialogInterface, so the listener can call dismiss on
                // it.
                listener.onClick(KltDialog.this, which);
            } else {
                dismiss();
            }
        });
        // Refreshes the separator and the bar now that this button is visible.
        updateButtons();
    }

    /**
     * The separator shows only between two visible buttons, and the button bar hides when neither
     * is visible.
     */
    private void updateButtons() {
        // Compares against VISIBLE, so INVISIBLE counts as hidden just like GONE.
        boolean negative = negativeButton.getVisibility() == View.VISIBLE;
        boolean positive = positiveButton.getVisibility() == View.VISIBLE;
        buttonSeparator.setVisibility(negative && positive ? View.VISIBLE : View.GONE);
        // Example: negative GONE and positive VISIBLE hides the separator but keeps the bar.
        bottomLayout.setVisibility(negative || positive ? View.VISIBLE : View.GONE);
    }
}
