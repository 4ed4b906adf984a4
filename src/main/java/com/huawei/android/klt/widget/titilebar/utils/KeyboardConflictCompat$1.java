package com.huawei.android.klt.widget.titilebar.utils;

import android.view.ViewTreeObserver;

class KeyboardConflictCompat$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    public KeyboardConflictCompat compat;

    @Override
    public void onGlobalLayout() {
        // The first layout after heightPending is set records the measured height, which is
        // restored when the keyboard closes.
        if (KeyboardConflictCompat.isHeightPending(this.compat)) {
            KeyboardConflictCompat.setDefaultHeight(
                    this.compat, KeyboardConflictCompat.getHostView(this.compat).getHeight());
            KeyboardConflictCompat.setHeightPending(this.compat, false);
        }
        KeyboardConflictCompat.refreshKeyboardLayout(this.compat);
    }
}
