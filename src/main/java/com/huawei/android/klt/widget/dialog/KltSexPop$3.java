package com.huawei.android.klt.widget.dialog;

import android.view.View;

class KltSexPop$3 implements View.OnClickListener {
    public KltSexPop sexPop;

    @Override
    public void onClick(View view) {
        // Dismisses before reporting cancel. Without a listener the click does nothing.
        if (sexPop.clickListener != null) {
            sexPop.dismiss();
            sexPop.clickListener.onCancel();
        }
    }
}
