package com.huawei.android.klt.video.home.from;

import java.io.Serializable;

/**
 * Body of the like request of a resource; the field names are the server's keys.
 */
public class LikeFrom implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 1 to like, 0 to cancel.
     */
    public int like_flag;

    public String resource_id;

    public String resource_type;

    public String module_id;

    public String owner_id;
}
