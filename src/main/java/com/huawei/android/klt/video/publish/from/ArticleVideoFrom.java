package com.huawei.android.klt.video.publish.from;

import com.huawei.ilearning.knowledge.entity.video.CreateSmallVideoDto;

/**
 * A small video being published: the create request plus the state of the publish flow. It
 * travels from the publish page to the upload and to the video lists in EventBus events.
 */
public class ArticleVideoFrom extends CreateSmallVideoDto {
    private static final long serialVersionUID = 1L;

    /**
     * Saved as a draft rather than published.
     */
    public boolean isDraft;

    /**
     * An existing video that is being edited.
     */
    public boolean isEdit;

    /**
     * Hash of the page that started the create flow; only that page shows the upload state.
     */
    public int eventHashCode;

    /**
     * Url of the uploaded first frame.
     */
    public String firstFrameUrl;

    /**
     * Local path of the cover image.
     */
    public String path;

    /**
     * Rotation of the video, read from the file before upload.
     */
    public String resolution;
}
