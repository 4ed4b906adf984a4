package com.huawei.android.klt.video.http.dto;

/**
 * Body of the share report of one resource; the field names are the server's keys.
 */
public class ShareDataDto extends AbstractDto {
    private static final long serialVersionUID = 1L;

    public String resource_id;

    public String resource_type;

    public String owner_id;
}
