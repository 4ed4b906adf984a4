/*
 * Both the view and its RelativeLayout parameters are nullable, so an implementer may supply
 * neither.
 */
package com.huawei.android.klt.widget.mydownload.contract

import android.view.View
import android.widget.RelativeLayout

interface IView {

    /**
     * 添加到播放器布局中的视图
     */
    val view: View?

    /**
     * 添加到播放器布局时使用的布局参数
     */
    val viewLayoutParams: RelativeLayout.LayoutParams?

    companion object
}
