package com.huawei.android.klt.widget.mydownload.contract

/**
 * 导航栏点击回调
 */
interface NavigationCallback {

    /**
     * 播放下一个
     */
    fun onNext() {}

    /**
     * 播放前一个
     */
    fun onPrevious() {}

    /**
     * 右上角关闭按钮
     */
    fun onFinish()

    /**
     * 是否还存在下一个视频
     */
    fun isLast(): Boolean = true
}
