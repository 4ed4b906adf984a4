package com.klt.android.app.center.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.center.bean.AbilityDescBean;
import com.huawei.android.klt.center.widget.dialog.HarmonyActionDialog;
import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 能力项说明弹窗：逐级列出 "L<level>-name" 及说明，当前级别（id 等于 currentId）高亮
 */
public class AbilityDescDialog {
    public final HarmonyActionDialog dialog;

    public AbilityDescDialog(Activity activity, AbilityDescBean.DataBean data, String currentId) {
        dialog = new HarmonyActionDialog(activity);
        dialog.setCloseVisible(true).setTitleText(data.abilityName == null ? "" : data.abilityName);
        // the dialog holds one content view, so the levels go into one column
        LinearLayout levels = new LinearLayout(activity);
        levels.setOrientation(LinearLayout.VERTICAL);
        for (AbilityDescBean.DataBean.RecordsBean record : data.records) {
            boolean current = !TextUtils.isEmpty(currentId) && currentId.equals(record.id);
            TextView title = new TextView(activity);
            StringBuilder builder = new StringBuilder("L").append(record.level);
            if (!TextUtils.isEmpty(record.name)) {
                builder.append("-").append(record.name);
            }
            title.setText(builder.toString());
            title.setTextSize(16);
            title.setTextColor(current ? 0xFF0D94FF : 0xFF333333);
            title.setPadding(0, DisplayUtils.dp2pxInt(12), 0, DisplayUtils.dp2pxInt(4));
            levels.addView(title);
            TextView description = new TextView(activity);
            description.setText(record.description == null ? "" : record.description);
            description.setTextSize(14);
            description.setTextColor(0xFF666666);
            levels.addView(description);
        }
        dialog.addCustomContent(levels);
        dialog.setExtraButtonVisible(false).setCancelVisible(false);
    }

    public void show() {
        dialog.show();
    }
}
