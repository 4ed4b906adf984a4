package com.huawei.android.klt.home.index.listenering;

import android.graphics.Bitmap;

/**
 * 链接bitmap监听回调
 */
public interface CertificateBitmapListener {

    /**
     * 返回是否是证书可预览图片后续操作
     *
     * @param isCertificate true证书图片，false非证书图片
     */
    void onCertificateChecked(boolean isCertificate);

    /**
     * 返回生成的bitmap及其宽高信息
     *
     * @param bitmap       图片
     * @param bitmapWidth  图片宽度
     * @param bitmapHeight 图片高度
     */
    void onBitmapReady(Bitmap bitmap, int bitmapWidth, int bitmapHeight);
}
