package com.huawei.android.klt.video.home.bean;

/**
 * Has no fields or methods, so instances carry no data.
 */
public class ShareBean {
}
