package com.huawei.android.klt.video.publish.from;

import java.io.Serializable;

/**
 * An image article being published: its content holds the uploaded image as an img tag.
 */
public class ArticleImageFrom implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;

    public String title;

    public String content;

    public String coverUrl;

    public String authorId;

    public String visibleRange;

    /**
     * 0 is a draft, 1 is published.
     */
    public int status;

    /**
     * An existing article that is being edited.
     */
    public transient boolean isEdit;

    public String getTitle() {
        return title;
    }
}
