package com.huawei.android.klt.video.home.from;

import java.io.Serializable;

/**
 * Body of the favor (collect) request of a resource; the field names are the server's keys.
 */
public class FavorFrom implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 1 to collect, 0 to cancel.
     */
    public int favor_flag;

    public String resource_id;

    public String resource_type;

    public String created_by;

    public String owner_id;
}
