/*
 * Adds the invite QR image and a department name to the share card data; the image is transient,
 * so Java serialization leaves it out.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.graphics.Bitmap;

/**
 * 邀请二维码分享卡片数据，cardType为"qrinvite"；name为学校名称
 */
public class ShareQRInviteBean extends ShareBean {
    private static final long serialVersionUID = -1706377938557932415L;

    /**
     * 邀请二维码图片
     */
    public transient Bitmap thumb;

    /**
     * 部门名称，邀请属于根部门时为空
     */
    private String deptName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
