/*
 * Builds and shows a content-review notice dialog on the given activity, with a centered title, a
 * size-16 message and two buttons. The left feedback button closes the dialog and opens
 * SuggestionsActivity. The right confirm button only closes it.
 */
package com.huawei.android.klt.widget.tool.contentcheck;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;

import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.suggestions.SuggestionsActivity;

/**
 * 审核工具类
 */
public class ContentCheckUtils {


    /**
     * Dismisses the dialog before starting SuggestionsActivity. The DialogInterface and button
     * index from the click are accepted but not used.
     */
    public static void openSuggestions(KltDialog dialog, Activity act,
        DialogInterface dialogInterface,
        int which) {
        dialog.dismiss();
        act.startActivity(new Intent(act, SuggestionsActivity.class));
    }

    /**
     * Handler for the confirm button. It closes the KltDialog passed in and ignores the click
     * arguments.
     */
    public static void dismissDialog(KltDialog dialog, DialogInterface dialogInterface,
        int which) {
        dialog.dismiss();
    }

    public static void showContentCheckTip(Activity act) {
        KltDialog dialog = new KltDialog(act);
        dialog.setBackgroundResource(R.drawable.host_shape_white_bg_20);
        dialog.setIcon(0).hideCloseButton();
        dialog.showTitle().setTitle(act.getString(R.string.host_content_check_tip_title));
        dialog.setMessageColor(ColorUtils.parseColor("#333333")).setMessage(
            act.getString(R.string.host_content_check_tip_msg));
        dialog.getMessageView().setEnabled(false);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setMessageTextSize(16);
        // Both button lambdas capture this local dialog and close it through the KltDialog
        // reference, not through the DialogInterface the listener receives.
        dialog.showLeftButton().setButtonTextColor(ColorUtils.parseColor("#999999"))
            .setLeftButton(act.getString(R.string.host_content_check_tip_feedback),
                (dia, which) -> openSuggestions(dialog, act, dia, which));
        dialog.showRightButton().setButtonTextColor(ColorUtils.parseColor("#333333"))
            .setRightButton(act.getString(R.string.host_btn_confirm), (dia, which) -> dismissDialog(dialog, dia, which));
        dialog.show();
    }
}
