package com.huawei.android.klt.widget.player;

/**
 * Description:PlayStateParams
 */
public class PlayStateParams {
}
