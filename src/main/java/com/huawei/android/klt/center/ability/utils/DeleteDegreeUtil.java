/*
 * Shows a two-button confirmation dialog for cancelling study of a position and degree, and runs
 * the caller's listener after the confirm button closes the dialog.
 */
package com.huawei.android.klt.center.ability.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.widget.dialog.HarmonyActionDialog;
import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 删除学位操作
 *
 */
public class DeleteDegreeUtil {

    /**
     * 取消学习弹窗
     */
    public static void showCancelStudyDialog(final Context context, String position, String degree, View.OnClickListener listener) {

        // Position and degree are first filled into center_level_up5, and that text is then placed
        // into the centered title format.
        String hint1 = String.format(context.getString(R.string.center_level_up5), position, degree);
        TextView child1 = new TextView(context);
        child1.setText(context.getString(R.string.center_cancel_study_hint));
        child1.setTextColor(Color.parseColor("#333333"));
        child1.setTextSize(16);
        //设置间距
        child1.setPadding(0, DisplayUtils.dp2pxInt(16), 0, 0);

        // dialog
        final HarmonyActionDialog dialog = new HarmonyActionDialog(context, false);
        // The cancel button is left to the dialog to handle; the confirm button goes through
        // dismissAndClick.
        dialog.setTitleCentered(String.format(context.getString(R.string.center_cancel_study_confirm), hint1))
                .setCloseVisible(false)
                .addCustomContent(child1)
                .setCancelButton(true, context.getString(R.string.center_cancel))
                .setExtraButton(true, context.getString(R.string.center_confirm), v -> dismissAndClick(dialog, listener, v)).show();
    }

    /**
     * Dismisses before calling the listener, so the listener runs with the dialog already closed;
     * a null listener makes confirm act as a plain close.
     */
    public static void dismissAndClick(HarmonyActionDialog dialog, View.OnClickListener listener, View view) {
        dialog.dismiss();

        if (listener != null) {
            listener.onClick(view);
        }
    }
}
