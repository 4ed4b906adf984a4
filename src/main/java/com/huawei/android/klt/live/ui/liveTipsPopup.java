/*
 * Shows a tips popup with the given text and records that it was seen. The constructor inflates
 * the content and measures it without limits, so callers can read its size before showing it.
 * Tapping the content dismisses the popup, and each dismissal stores a preference flag.
 */
package com.huawei.android.klt.live.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.core.utility.PreferenceUtils;

/**
 * 课件弹框
 */
public class liveTipsPopup extends PopupWindow {
    /**
     * Pixel sizes measured once in the constructor; they are not updated if the text changes
     * later.
     */
    public final int textWidth;
    public final int popupWidth;
    public final int popupHeight;
    public final int textHeight;

    public final View contentView;

    public liveTipsPopup(Context context, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.video_share_tips_pop, null);
        TextView tvTips = contentView.findViewById(R.id.tvTipsContent);
        tvTips.setText(text);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击外部是否消失
        setFocusable(false);
        setOutsideTouchable(false);
        setTouchable(true);
        // UNSPECIFIED lets the views take their natural size, so the sizes read below are what
        // wrap-content needs with no parent limit.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();
        textWidth = tvTips.getMeasuredWidth();
        textHeight = tvTips.getMeasuredHeight();
        bindDismissClick();
    }

    public int getTextWidth() {
        return textWidth;
    }

    public int getPopupHeight() {
        return popupHeight;
    }

    public final void bindDismissClick() {
        contentView.setOnClickListener(ev -> {
            onContentClicked(ev);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stores true on every dismissal, whether it comes from a tap or from a caller.
        PreferenceUtils.saveBooleanCommit("live", "live_courseware_download_pop_tips",
            true);
    }

    public final void onContentClicked(View v) {
        dismiss();
    }
}
