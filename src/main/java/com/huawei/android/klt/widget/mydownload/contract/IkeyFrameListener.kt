package com.huawei.android.klt.widget.mydownload.contract

/**
 * description : 关键帧控制器
 */
interface IkeyFrameListener
