package com.huawei.android.klt.widget.dialog;

import android.widget.PopupWindow;

class KltSexPop$1 implements PopupWindow.OnDismissListener {
    public KltSexPop sexPop;

    @Override
    public void onDismiss() {
        // Restores full opacity on dismiss, undoing the dimming from setWindowAlpha.
        sexPop.setWindowAlpha(1f);
    }
}
