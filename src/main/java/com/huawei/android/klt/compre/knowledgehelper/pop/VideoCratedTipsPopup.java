/*
 * Shows a wrap-content popup under an anchor view, with an icon set from the given drawable and a
 * bold caption, and records in preferences that the tip was seen. A tap on the content runs the
 * overridden dismiss, which stores a true flag under the video group. VideoTipsHelper reads that
 * flag to decide whether to create the popup again. dismissPopup closes it without storing the
 * flag.
 */
package com.huawei.android.klt.compre.knowledgehelper.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.custom.BoldTextView;

public class VideoCratedTipsPopup extends PopupWindow {

    public VideoCratedTipsPopup(Context context, int drawableRes) {
        super();
        View view = LayoutInflater.from(context).inflate(R.layout.video_crated_tips_pop, null);
        ((ImageView) view.findViewById(R.id.iv_icon)).setBackgroundResource(drawableRes);
        BoldTextView textView = view.findViewById(R.id.tvStartCreating);
        textView.setStrokeWidth(2f);
        // A tap anywhere on the content goes through dismiss, so it also saves the seen flag.
        view.setOnClickListener(this::onPopupClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a touch outside the popup or the back key
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public final void onPopupClick(View v) {
        dismiss();
    }

    /**
     * 展示弹框，
     */
    public void showDropDown(View anchor) {
        // Any exception from showAsDropDown is logged and swallowed, so the caller still receives
        // the popup even if it never appeared.
        try {
            showAsDropDown(anchor);
        } catch (Exception e) {
            LogTool.error("VideoCratedTipsPopup", e.getMessage());
        }
    }

    /**
     * 关闭
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Saved asynchronously; once it is true, showCratedPopup stops creating this popup.
        PreferenceUtils.saveBooleanAsync("video", "crated_center_pop_tips", true);
    }

    /**
     * Closes through the parent class and skips the saved flag, so the tip can appear again later.
     */
    public void dismissPopup() {
        super.dismiss();
    }
}
