package com.huawei.android.klt.video.publish.from;

import java.io.Serializable;

/**
 * One text sent to the content moderation check.
 */
public class ContentModerationDto implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Name of the checked field, e.g. "videoContent".
     */
    public String contentName;

    /**
     * The text to check.
     */
    public String content;
}
