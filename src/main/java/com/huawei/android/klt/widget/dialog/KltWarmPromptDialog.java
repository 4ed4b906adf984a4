/*
 * Builds a centered, non-cancelable prompt with a title, a message and up to two buttons. The
 * constructor sets the window flags, then initContent installs the layout through the parent's
 * init, looks up all views once and sizes the dialog card for the current breakpoint. It also
 * re-sizes the card on later breakpoint callbacks. Callers use the chaining setters for title,
 * message and buttons before showing the dialog. Button listeners do not dismiss it, so each
 * listener has to call dismiss itself.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * dialog显示内容(最多支持两个按钮)
 */
public class KltWarmPromptDialog extends KltCommonResponsiveDialog implements DialogInterface {

    /**
     * The view fields below are filled once by bindViews during construction, and each one stays
     * null if the layout has no view with the matching id.
     */
    public TextView contentText;

    public TextView titleText;

    public LinearLayout dialogLayout;

    public ViewGroup titleLayout;

    public View contentLayout;

    public LinearLayout bottomLayout;

    public LinearLayout containerLayout;

    public ShapeTextView negativeButton;

    public ShapeTextView positiveButton;

    public KltWarmPromptDialog(Context context) {
        super(context);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // Must come before initContent() adds the content, since a window feature cannot be requested
        // afterwards.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initContent();
    }

    /**
     * Looks views up on the dialog itself, so this runs inside initContent after super.init(), the
     * step that puts the layout into the dialog.
     */
    private void bindViews() {
        dialogLayout = this.findViewById(R.id.dialog_layout);
        titleLayout = this.findViewById(R.id.dialog_title_layout);
        contentLayout = this.findViewById(R.id.dialog_content_layout);
        bottomLayout = this.findViewById(R.id.dialog_bottom_layout);
        negativeButton = this.findViewById(R.id.dialog_negative_button);
        positiveButton = this.findViewById(R.id.dialog_positive_button);
        titleText = this.findViewById(R.id.dialog_title);
        contentText = this.findViewById(R.id.dialog_content);
        containerLayout = this.findViewById(R.id.container_layout);
    }

    @Override
    public View createContentView() {
        // Inflates with the application context and no parent.
        return ((LayoutInflater)
                SystemUtil
                        .getAppContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.host_warm_prompt_dialog, null);
    }

    private void applyLayoutParams(View view) {
        // The cast requires dialogLayout's parent to supply margin layout params; any other kind
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Small screens get the breakpoint margin on both sides and a 384dp card height; other
        // sizes get no side margins and a 334dp height.
        if (KltBreakpointSystem.isSmall()) {
            layoutParams.setMarginStart(KltBreakpointUtil.getMarginPx());
            layoutParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
            layoutParams.height = DisplayUtils.dp2pxInt(384.0F);
        } else {
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            layoutParams.height = DisplayUtils.dp2pxInt(334.0F);
        }
        // Setting the params again triggers a new layout pass, so the new size appears on screen.
        view.setLayoutParams(layoutParams);
    }

    private void initContent() {
        // The order matters: the layout must be in place before bindViews can find views, and
        // applyLayoutParams needs dialogLayout from that tree.
        super.init();
        bindViews();
        applyLayoutParams(dialogLayout);
        // Registers relayout so later breakpoint callbacks re-apply the sizes to the same card.
        KltBreakpointSystem.addViewCall(dialogLayout, this::relayout);
    }

    public final void relayout() {
        applyLayoutParams(dialogLayout);
    }

    /**
     * dialog提示文字显示
     */
    public KltWarmPromptDialog setMessage(CharSequence message) {
        return this.setMessageFocusable(message, false);
    }

    public KltWarmPromptDialog setMessageFocusable(CharSequence message, boolean focusable) {
        // Each call sets focusability explicitly, so a later setMessage clears what an earlier
        // setMessageFocusable(..., true) turned on.
        if (focusable) {
            contentText.setFocusable(true);
        } else {
            contentText.setFocusable(false);
        }
        contentText.setText(message);
        return this;
    }

    /**
     * 设置“另一个操作”自定义的名称和操作
     */
    public KltWarmPromptDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Shows the button if the layout hid it; the text and listener replace any earlier ones.
        if (negativeButton.getVisibility() == View.GONE || negativeButton.getVisibility() == View.INVISIBLE) {
            negativeButton.setVisibility(View.VISIBLE);
        }
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes 0 as which, not the platform BUTTON_NEGATIVE constant; listeners tell
                    // the two buttons apart by 0 and 1, and the dialog stays open unless the
                    // listener dismisses it.
                    listener.onClick(KltWarmPromptDialog.this, 0);
                }
            }
        });
        return this;
    }

    /**
     * 设置“主要操作”自定义的名称和操作
     */
    public KltWarmPromptDialog setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        if (positiveButton.getVisibility() == View.GONE || positiveButton.getVisibility() == View.INVISIBLE) {
            positiveButton.setVisibility(View.VISIBLE);
        }

        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes 1 as which for the primary button.
                    listener.onClick(KltWarmPromptDialog.this, 1);
                }
            }
        });
        return this;
    }

    /**
     * dialog标题显示
     */
    public KltWarmPromptDialog setTitleText(CharSequence message) {
        titleText.setText(message);
        return this;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isHeightLimited() {
        return false;
    }

    public TextView getContentText() {
        return contentText;
    }

    /**
     * Returned as a View so callers can change the button's visibility or layout directly.
     */
    public View getNegativeButton() {
        return negativeButton;
    }

    public View getPositiveButton() {
        return positiveButton;
    }
}
