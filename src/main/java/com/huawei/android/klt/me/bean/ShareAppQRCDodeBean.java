/*
 * An int code and message wrap data, which holds the store id and the download QR code as strings.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校 vip 配置中的应用下载二维码
 */
public class ShareAppQRCDodeBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        public String appStoreId;
        public String appDownloadQrCode;
    }
}
