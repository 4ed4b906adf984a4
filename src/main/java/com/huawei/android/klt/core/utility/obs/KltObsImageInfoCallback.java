/*
 * Single-method callback through which KltObsUtils.fetchImageInfo hands back image info.
 */
package com.huawei.android.klt.core.utility.obs;

public interface KltObsImageInfoCallback {
    /**
     * 返回图片信息，失败则返回null
     */
    void onImageInfo(ImageInfo imageInfo);
}
