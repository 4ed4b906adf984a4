package com.huawei.android.klt.me.space.listener;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    /**
     * Static, so the one-second window is shared by every listener instance rather than kept per
     * view.
     */
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within one second of the last handled click are ignored
        if (currentTimeMillis - lastClickTime >= 1000) {
            lastClickTime = currentTimeMillis;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
