package com.huawei.android.klt.widget.dialog;

import android.view.View;

class KltSexPop$2 implements View.OnClickListener {
    public KltSexPop sexPop;

    @Override
    public void onClick(View view) {
        // Dismisses before confirming. Without a listener the click does nothing.
        if (sexPop.clickListener != null) {
            sexPop.dismiss();
            sexPop.clickListener.onConfirm();
        }
    }
}
