/*
 * Callback for a degree switch, receiving the view that triggered it.
 */
package com.huawei.android.klt.center.ability;

import android.view.View;

/**
 * 职级切换监听
 *
 */
public interface DegreeSwitchListener {
    void onSwitch(View view);
}
