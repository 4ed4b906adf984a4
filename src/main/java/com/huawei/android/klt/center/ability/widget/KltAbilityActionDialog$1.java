package com.huawei.android.klt.center.ability.widget;

import android.view.View;

/**
 * 点击关闭
 */
class KltAbilityActionDialog$1 implements View.OnClickListener {
    public KltAbilityActionDialog dialog;

    /**
     * Closes the dialog held here, which must be set before the first click.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
