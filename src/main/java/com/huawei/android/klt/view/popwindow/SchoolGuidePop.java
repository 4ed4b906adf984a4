/*
 * Shows a school guide tip whose text and icon depend on isAddMember. A tap on it dismisses it.
 * show places it beside the anchor using fixed dp offsets and logs any failure instead of
 * throwing.
 */
package com.huawei.android.klt.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 学校引导提示弹窗
 *
 */
public class SchoolGuidePop extends PopupWindow {
    public SchoolGuidePop(Context context, boolean isAddMember) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.host_school_guide_pop, null);
        TextView tipTextView = contentView.findViewById(R.id.tv_tips);
        ImageView icon = contentView.findViewById(R.id.iv_icon);
        // true picks the add-member text and first icon. false picks the advanced-feature text and
        // second icon.
        if (isAddMember) {
            tipTextView.setText(R.string.host_school_guide_add_member);
            icon.setImageResource(R.mipmap.host_school_guide_icon1);
        } else {
            tipTextView.setText(R.string.host_school_guide_advanced_feature);
            icon.setImageResource(R.mipmap.host_school_guide_icon2);
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(@NonNull View anchorView) {
        try {
            // Moves the popup 8dp left and 145dp up from the normal drop-down position below the
            // anchor.
            showAsDropDown(anchorView, -DisplayUtils.dp2pxInt(8f), -DisplayUtils.dp2pxInt(145f));
        } catch (Exception ex) {
            LogTool.logError("SchoolGuidePop", ex.getMessage());
        }

    }
}
