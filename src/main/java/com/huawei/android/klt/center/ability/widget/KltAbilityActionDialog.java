/*
 * A dialog that opens only when its public context field holds an Activity that is neither
 * finishing nor destroyed. The constructor passes null to the base dialog, so context has to be
 * assigned before show() can open anything.
 */
package com.huawei.android.klt.center.ability.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.huawei.android.klt.core.dialog.KltCoreDialog;

public class KltAbilityActionDialog extends KltCoreDialog {
    public Context context;

    @Override
    public void show() {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            // Opening a window on a finishing or destroyed activity fails, so show() returns
            // quietly instead.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            super.show();
        }
    }

    protected KltAbilityActionDialog() {
        super(null);
    }

    /**
     * 点击关闭
     */
    private static class CloseClickListener implements View.OnClickListener {
        public KltAbilityActionDialog dialog;

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
}
