/*
 * Shows a non-interactive tip popup and measures its size before it is shown, so a caller can
 * place it. VideoTipsHelper.showSharePopup passes in the current time and the stored show count,
 * then uses getContentWidth and getPopupHeight to position the popup. dismiss writes back that
 * time and the count plus one, and these drive the weekly and total limits on later calls.
 */
package com.huawei.android.klt.compre.knowledgehelper.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.core.utility.PreferenceUtils;

public class VideoShareTipsPopup extends PopupWindow {

    public long showTime;

    public int showCount;

    public final int contentWidth;

    public final int contentHeight;

    public final int popupWidth;

    public final int popupHeight;

    public VideoShareTipsPopup(Context context, long time, int count) {
        super();
        showTime = time;
        showCount = count;
        View view = LayoutInflater.from(context).inflate(R.layout.video_share_tips_pop, null);
        view.setOnClickListener(this::onPopupClick);
        TextView textView = view.findViewById(R.id.tvTipsContent);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable or touchable, so touches go to the window beneath and the content's click
        // listener gets no taps; the popup closes through dismiss calls instead.
        setFocusable(false);
        setOutsideTouchable(false);
        setTouchable(false);
        // Measuring with UNSPECIFIED specs before showing gives the natural sizes read below,
        // including the text view's size from the same pass.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        contentWidth = textView.getMeasuredWidth();
        contentHeight = textView.getMeasuredHeight();
    }

    public final void onPopupClick(View v) {
        dismiss();
    }

    /**
     * 关闭
     */
    @Override
    public void dismiss() {
        super.dismiss();
        PreferenceUtils.saveLongAsync("video", "crated_share_pop_tips", showTime);
        // The count is incremented before the synchronous commit, so a tip shown at count 3 stores
        // 4, and the next check of showCount < 4 fails.
        ++showCount;
        PreferenceUtils.saveIntCommit("video", "crated_share_pop_tips_count", showCount);
    }

    /**
     * Closes without saving the time or count, so this showing does not count toward the limits.
     */
    public void dismissPopup() {
        super.dismiss();
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getPopupHeight() {
        return popupHeight;
    }
}
