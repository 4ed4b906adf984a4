package com.huawei.android.klt.video.http.dto;

/**
 * Body of the play count report of one resource; the field names are the server's keys.
 */
public class VideoPlayCount extends AbstractDto {
    private static final long serialVersionUID = 1L;

    public String module_id;

    public String resource_type;

    public String owner_id;

    public String resource_id;
}
