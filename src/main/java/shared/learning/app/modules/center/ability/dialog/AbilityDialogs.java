/*
 * Builds the two dialogs around studying a position degree. The join-failed dialog shows a hint
 * and lists the degrees being studied as tappable rows. Tapping a row closes that dialog and opens
 * the cancel-study confirmation for the degree. Its click listener then calls submitDegree on the
 * view model with that degree's id. The static methods keep no state; the view model passed in
 * carries the outcome.
 */
package shared.learning.app.modules.center.ability.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.utils.DeleteDegreeUtil;
import com.huawei.android.klt.center.ability.viewmodel.PositionViewModel;
import com.huawei.android.klt.center.bean.AddPositionBean;
import com.huawei.android.klt.center.widget.dialog.HarmonyActionDialog;
import com.huawei.android.klt.core.utility.DisplayUtils;

import java.util.List;

/**
 * 岗位学习目标的弹窗：取消学习确认、加入学习失败（已达学习目标上限）
 */
public class AbilityDialogs {

    /**
     * 取消学习确认，确认后取消该岗位级别，结果发布到PositionViewModel.degreeSuccess
     */
    public static void showCancelStudyDialog(Context context, String positionName, String degreeName, String degreeId,
            PositionViewModel positionViewModel) {
        // submitDegree runs only when DeleteDegreeUtil invokes the passed click listener; opening
        // the dialog submits nothing.
        DeleteDegreeUtil.showCancelStudyDialog(context, positionName, degreeName,
                v -> positionViewModel.submitDegree(degreeId));
    }

    /**
     * 加入学习失败：列出正在学习的岗位级别，点击其中一个可先取消它的学习
     */
    public static void showJoinFailedDialog(Context context, List<AddPositionBean.DataBean.DegreeBean> list,
            PositionViewModel positionViewModel) {
        // Created before the rows so that each row's listener can dismiss it.
        final HarmonyActionDialog dialog = new HarmonyActionDialog(context, false);
        dialog.setTitleCentered(context.getString(R.string.center_add_study_failed)).setCloseVisible(false);
        // the dialog holds one content view, so the hint and the degrees go into one column
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(context);
        hint.setText(context.getString(R.string.center_join_failed_hint));
        hint.setTextColor(Color.parseColor("#666666"));
        hint.setTextSize(14);
        hint.setPadding(0, DisplayUtils.dp2pxInt(12), 0, DisplayUtils.dp2pxInt(4));
        content.addView(hint);
        // A null list still shows the title, the hint and the cancel button, just without degree
        // rows.
        if (list != null) {
            for (AddPositionBean.DataBean.DegreeBean degree : list) {
                TextView item = new TextView(context);
                // Fills the position name first, then the degree name, into the center_level_up5
                // format.
                item.setText(String.format(context.getString(R.string.center_level_up5), degree.positionName,
                        degree.degreeName));
                item.setTextColor(Color.parseColor("#0D94FF"));
                item.setTextSize(16);
                item.setPadding(0, DisplayUtils.dp2pxInt(8), 0, DisplayUtils.dp2pxInt(8));
                item.setOnClickListener(v -> {
                    // This dialog closes before the confirmation opens, so backing out of the
                    // confirmation does not bring the list back.
                    dialog.dismiss();
                    showCancelStudyDialog(context, degree.positionName, degree.degreeName, degree.degreeId,
                            positionViewModel);
                });
                content.addView(item);
            }
        }
        dialog.addCustomContent(content);
        dialog.setCancelButton(true, context.getString(R.string.center_cancel)).show();
    }
}
