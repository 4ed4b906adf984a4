/*
 * Small anchored tip bubble that records that it has been seen. The constructor builds the content
 * from a layout, fills in the title and icon, picks an upward or downward pointer background and
 * shifts it by an end margin. It then makes the window focusable and closable by an outside touch.
 * Any path that ends in dismiss(), including a tap on the bubble, writes true under
 * prefGroup/prefKey so a caller can check it; dismissWindow closes without that write.
 */
package com.huawei.android.klt.knowledge.business.shot.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.knowledge.R;

public class KnowledgeCratedTipsPopup extends PopupWindow {
    /**
     * Preference location written on dismissal; set once in the constructor.
     */
    public String prefGroup, prefKey;

    /**
     * Defaults to the downward pointer background (isTop false).
     */
    public KnowledgeCratedTipsPopup(Context context, String group, String key, int icon, int titleId, int end) {
        this(context, group, key, icon, titleId, end, false);
    }

    public KnowledgeCratedTipsPopup(Context context, String group, String key, int icon, int titleId, int end, boolean isTop) {
        super();
        prefGroup = group;
        prefKey = key;

        View contentView = LayoutInflater.from(context).inflate(R.layout.knowledge_crated_tips_pop, null);
        TextView textView = contentView.findViewById(R.id.iv_icon);
        textView.setText(titleId);
        ImageView imageView = contentView.findViewById(R.id.knowledge_notice_icon);
        imageView.setImageResource(icon);
        contentView.setOnClickListener(this::onPopupClick);

        ImageView ivBg = contentView.findViewById(R.id.knowledge_notice_bg);
        if (isTop) {
            ivBg.setImageResource(R.mipmap.knowledge_comm_notice_up);
        } else {
            ivBg.setImageResource(R.mipmap.knowledge_comm_notice_bottom);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        // end is given in dp and converted to pixels before it becomes the pointer's end margin.
        params.setMarginEnd(DisplayUtils.dp2pxInt(end));
        ivBg.setLayoutParams(params);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the bubble close it, which goes
        // through the overridden dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void dismissWindow() {
        super.dismiss();
    }

    public final void onPopupClick(View v) {
        KnowledgeCratedTipsPopup.this.dismiss();
    }

    public void showBelow(View anchor, int xoff, int yoff, int gravity) {
        try {
            // Any exception from showing is logged under the class tag and swallowed, so the
            // caller continues as if nothing had been shown.
            showAsDropDown(anchor, xoff, yoff, gravity);
        } catch (Exception e) {
            LogTool.error("KnowledgeCratedTipsPopup", e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Written after the window closes and asynchronously, so closing is not held up by the
        // preference write.
        PreferenceUtils.saveBooleanAsync(prefGroup, prefKey, true);
    }
}
