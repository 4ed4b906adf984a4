package com.huawei.android.klt.center.ability.widget;

import android.app.Activity;
import android.content.Context;

import com.huawei.android.klt.core.dialog.KltCoreDialog;

/**
 * Shows only when the context is an Activity that is neither finishing nor destroyed; in every
 * other case the call does nothing.
 */
public class KltAbilityActionDialog extends KltCoreDialog {
    public Context context;

    @Override
    public void show() {
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            super.show();
        }
    }

    protected KltAbilityActionDialog() {
        super(null);
    }
}
