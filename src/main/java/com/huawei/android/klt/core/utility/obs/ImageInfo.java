/*
 * Serializable width and height pair. The fixed serialVersionUID keeps serialized instances
 * readable while these fields stay the same.
 */
package com.huawei.android.klt.core.utility.obs;

import java.io.Serializable;

/**
 * OBS图片信息（x-image-process=image/info的返回），单位像素
 */
public class ImageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int width;

    public int height;
}
