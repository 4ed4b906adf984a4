/*
 * Data holder for a QR code poster: its title, the QR content and the tenant's icon and name, as
 * the page passes them in its share params.
 */
package com.huawei.android.klt.widget.web.jsbridge.course;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 二维码海报参数，由H5在分享参数的"poster"中传入(如组队二维码)
 */
public class PosterQrCodeBean extends BaseBean {
    private static final long serialVersionUID = 5021317754839205714L;

    /**
     * 海报标题，如团队或学校名称
     */
    public String name;

    /**
     * 二维码内容，为空时使用浏览器地址
     */
    public String shareQrCode;

    /**
     * 租户图标地址
     */
    public String tenantIcon;

    /**
     * 租户名称
     */
    public String tenantName;

    /**
     * Returns the field as stored; the fallback to the browser address for an empty value is not
     * applied here, so callers must handle null or empty.
     */
    public String getShareQrCode() {
        return shareQrCode;
    }

    public String getTenantIcon() {
        return tenantIcon;
    }
}
