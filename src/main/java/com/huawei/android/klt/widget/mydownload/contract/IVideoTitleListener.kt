package com.huawei.android.klt.widget.mydownload.contract

import android.view.View

/**
 * 播放页顶部标题栏的点击回调，由宿主 Activity 实现
 */
interface IVideoTitleListener {

    /**
     * 点击标题栏左侧返回按钮
     */
    fun onLeftBtnClick(view: View)
}
