package com.huawei.android.klt.video.publish.bean;

import java.io.Serializable;

/**
 * Answer of the publish, moderation and share services: a code (200 is success), a message and,
 * for a publish, the id of the new article under data.
 */
public class PostImageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;

    public String message;

    public String data;
}
