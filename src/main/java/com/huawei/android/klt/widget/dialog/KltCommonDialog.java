/*
 * Centered alert-style dialog with an optional title, a message and styled buttons, built on the
 * card shell of KltCommonResponsiveDialog. The constructor runs init, which calls
 * createContentView to inflate the binding. Builder-style setters therefore only store values, and
 * show() copies them into the views each time it is called. Buttons go in a grid: one or two
 * buttons sit side by side in a single row, three or more are stacked, and each is bound to its
 * listener through ButtonAdapter. At the small breakpoint the content gets 16 dp of padding,
 * reapplied whenever the breakpoint system calls back.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.databinding.HostCommonDialogBinding;
import com.huawei.android.klt.widget.takephoto.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用类型的Dialog，提供一个标题、一个内容和多个按钮
 * <p>支持Small通用布局适配</p>
 *
 */
public class KltCommonDialog extends KltCommonResponsiveDialog {
    public CharSequence title;
    /**
     * Used only when a non-empty title is shown.
     */
    public int titleGravity = Gravity.START;
    /**
     * NO_GRAVITY means unset; show() then centers the message when there is no title and aligns it
     * to the start edge when there is one.
     */
    public int messageGravity = Gravity.NO_GRAVITY;
    public CharSequence message;
    /**
     * Starts empty, so a dialog that never gets buttons hides the button list.
     */
    public List<ButtonData> buttons = new ArrayList<>();
    /**
     * Assigned in createContentView during the constructor's init call, so it exists before any
     * setter or show() runs.
     */
    public HostCommonDialogBinding dialogBinding;

    /**
     * Not cancelable and ignores outside touches. setCancelable(false) also keeps init from adding
     * a root click listener.
     */
    public KltCommonDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null != getWindow()) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        init();
    }

    /**
     * 设置标题对齐方式，默认start
     *
     * @param titleGravity 对齐方式
     */
    public void setTitleGravity(int titleGravity) {
        // Takes effect at the next show(), not immediately.
        this.titleGravity = titleGravity;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return KltCommonDialog
     */
    public KltCommonDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * 设置内边距
     *
     * @param binding HostCommonDialogBinding
     */
    public final void applyPadding(HostCommonDialogBinding binding) {
        // Padding is 16 dp on every side at the small breakpoint and zero otherwise; each call
        // resets it for the breakpoint current at that moment.
        int padding16 = DisplayUtils.dp2pxInt(16.0F);
        if (KltBreakpointSystem.isSmall()) {
            binding.getRoot().setPadding(padding16, padding16, padding16, padding16);
        } else {
            binding.getRoot().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 创建自定义View
     *
     * @return View
     */
    @Override
    public View createContentView() {
        LayoutInflater inflater =
                (LayoutInflater) SystemUtil.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogBinding = HostCommonDialogBinding.inflate(inflater);
        applyPadding(dialogBinding);
        // Registered against the root view, so the padding is recomputed whenever the breakpoint
        // system reports a change for it.
        KltBreakpointSystem.addViewCall(dialogBinding.getRoot(), this::refreshPadding);
        return dialogBinding.getRoot();
    }

    /**
     * 获取Dialog中布局的对齐方式
     *
     * @return 对齐方式
     */
    @Override
    public int getGravity() {
        // Overrides the shell's BOTTOM default, which also makes the small-breakpoint card center
        // vertically.
        return Gravity.CENTER;
    }

    /**
     * 高度是否限制最大高度，默认true
     *
     * @return true 是 | false 否
     */
    @Override
    public boolean isHeightLimited() {
        return true;
    }

    /**
     * 弹窗
     */
    @Override
    public void show() {
        if (TextUtils.isEmpty(title)) {
            dialogBinding.titleText.setVisibility(View.GONE);
        } else {
            dialogBinding.titleText.setVisibility(View.VISIBLE);
            dialogBinding.titleText.setText(title);
            dialogBinding.titleText.setGravity(titleGravity);
        }
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) dialogBinding.contentText.getLayoutParams();
        // Example: with no title and two buttons the message gets a 24 dp top margin; with a
        // title, or with no buttons, the margin is 16 dp.
        if (TextUtils.isEmpty(title) && !buttons.isEmpty()) {
            layoutParams.topMargin = DisplayUtils.dp2pxInt(24.0F);
        } else {
            layoutParams.topMargin = DisplayUtils.dp2pxInt(16.0F);
        }
        if (messageGravity != Gravity.NO_GRAVITY) {
            dialogBinding.contentText.setGravity(messageGravity);
        } else {
            if (TextUtils.isEmpty(title)) {
                dialogBinding.contentText.setGravity(Gravity.CENTER);
            } else {
                dialogBinding.contentText.setGravity(Gravity.START);
            }
        }
        dialogBinding.contentText.setLayoutParams(layoutParams);
        dialogBinding.contentText.setText(message);
        // With no buttons, the list is hidden and no adapter is bound.
        if (buttons.isEmpty()) {
            dialogBinding.buttonsList.setVisibility(View.GONE);
        } else {
            dialogBinding.buttonsList.setVisibility(View.VISIBLE);
            // Removes decorations left by an earlier show() before adding a new one.
            for (int i = 0; i < dialogBinding.buttonsList.getItemDecorationCount(); i++) {
                dialogBinding.buttonsList.removeItemDecorationAt(i);
            }
            // Example: two buttons give two columns sharing one row, and one button gives one
            // column. Three or more give a single column, one button per row.
            int spanCount = buttons.size() < 3 ? buttons.size() : 1;
            dialogBinding.buttonsList.addItemDecoration(
                    new GridSpacingItemDecoration(spanCount, DisplayUtils.dp2pxInt(2.0F), false));
            dialogBinding.buttonsList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            // A new adapter is bound on every show, reading the current buttons list.
            BaseQuickAdapter<ButtonData, BaseViewHolder> adapter = new ButtonAdapter(this);
            adapter.setList(buttons);
            dialogBinding.buttonsList.setAdapter(adapter);
        }
        // The views are filled before super.show(), so the dialog first appears with its final
        // content.
        super.show();
    }

    public final void refreshPadding() {
        applyPadding(dialogBinding);
    }

    /**
     * 设置对话窗内容对齐方式，默认未设置,当对话框title不存在时默认居中对齐，存在时居左对齐
     *
     * @param messageGravity 对齐方式
     */
    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    /**
     * 设置正文
     *
     * @param message 正文
     * @return KltCommonDialog
     */
    public KltCommonDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * 设置按钮
     *
     * @param buttons 按钮配置
     * @return KltCommonDialog
     */
    public KltCommonDialog setButtons(ButtonData... buttons) {
        // Arrays.asList gives a fixed-size list backed by the varargs array; calling with no
        // arguments gives an empty list, which hides the buttons.
        this.buttons = Arrays.asList(buttons);
        return this;
    }

    /**
     * Binds each ButtonData to one button view: its text, its click handling and the colors for
     * its type.
     */
    public static class ButtonAdapter extends BaseQuickAdapter<ButtonData, BaseViewHolder> {
        public final DialogInterface dialogInterface;

        public ButtonAdapter(DialogInterface dialogInterface) {
            super(R.layout.host_common_dialog_button);
            this.dialogInterface = dialogInterface;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, ButtonData item) {
            ShapeTextView button = holder.getView(R.id.dialog_button);
            button.setText(item.text);
            button.setOnClickListener(v -> onButtonClick(item, holder, v));
            // NORMAL gets main-color text on a transparent fill, CONFIRM gets white text on a
            // main-color fill, and WARN gets a fixed warning text color on a transparent fill.
            switch (item.type) {
                case NORMAL:
                    button.setFillColor(Color.TRANSPARENT);
                    button.setTextColor(getContext().getColor(com.huawei.android.klt.core.R.color.host_main_color));
                    break;
                case CONFIRM:
                    button.setFillColor(getContext().getColor(com.huawei.android.klt.core.R.color.host_main_color));
                    button.setTextColor(Color.WHITE);
                    break;
                case WARN:
                    button.setFillColor(Color.TRANSPARENT);
                    button.setTextColor(ColorUtils.parseColor("#E84026"));
                    break;
            }
        }

        /**
         * A click does not dismiss the dialog; the listener receives the dialog and the row's
         * layout position as its which argument, and must dismiss if needed.
         */
        public final void onButtonClick(ButtonData item, BaseViewHolder holder, View v) {
            DialogInterface.OnClickListener listener = item.listener;
            if (listener != null) {
                listener.onClick(dialogInterface, holder.getLayoutPosition());
            }
        }
    }

    /**
     * 按钮内容配置类
     */
    public static class ButtonData {
        public final String text;
        public final ButtonType type;
        public final DialogInterface.OnClickListener listener;

        /**
         * The listener may be null, in which case clicking the button does nothing.
         */
        public ButtonData(String text, ButtonType type, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.type = type;
            this.listener = listener;
        }

        /**
         * 创建普通按钮
         *
         * @param text 按钮文字
         * @param listener 点击监听
         * @return ButtonData
         */
        public static ButtonData normal(String text, DialogInterface.OnClickListener listener) {
            // There is no factory for WARN; such buttons are built with the constructor.
            return new ButtonData(text, ButtonType.NORMAL, listener);
        }

        /**
         * 创建确定按钮
         *
         * @param text 按钮文字
         * @param listener 点击监听
         * @return ButtonData
         */
        public static ButtonData confirm(String text, DialogInterface.OnClickListener listener) {
            return new ButtonData(text, ButtonType.CONFIRM, listener);
        }
    }

    /**
     * 通用对话框按钮
     */
    public enum ButtonType {
        /**
         * 一般的按钮，无突出效果
         */
        NORMAL,

        /**
         * 确定，提交类操作
         */
        CONFIRM,

        /**
         * 警告
         */
        WARN;

        /**
         * 得到所有的按钮类型
         *
         * @return ButtonType数组
         */
        public static ButtonType[] all() {
            // Returns a new array on every call, so callers can modify it without affecting
            // others.
            return new ButtonType[]{NORMAL, CONFIRM, WARN};
        }
    }
}
