package com.huawei.android.klt.video.http.dto;

import java.io.Serializable;

/**
 * Base of the video module's data objects: they travel in Intent extras and Bundles, so they are
 * Serializable.
 */
public abstract class AbstractDto implements Serializable {
    private static final long serialVersionUID = 1L;
}
