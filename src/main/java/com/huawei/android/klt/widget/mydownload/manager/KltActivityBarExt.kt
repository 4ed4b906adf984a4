/*
 * Toggles fullscreen for an Activity: the window flag FLAG_FULLSCREEN hides the status bar, and
 * the decor view's hide-navigation and immersive-sticky bits hide the navigation bar; each show
 * function undoes only what its hide counterpart set.
 */
package com.huawei.android.klt.widget.mydownload.manager

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * 全屏播放时隐藏/显示状态栏与导航栏
 */
fun Activity.hideStatusBar() {
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

fun Activity.showStatusBar() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

@Suppress("DEPRECATION")
fun Activity.hideNavigationBar() {
    val decorView = window.decorView
    // OR keeps any flags already set on the decor view.
    decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

@Suppress("DEPRECATION")
fun Activity.showNavigationBar() {
    val decorView = window.decorView
    // AND with the inverted mask clears just these two bits.
    decorView.systemUiVisibility = decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
}
