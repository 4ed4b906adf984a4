package com.huawei.android.klt.video.http.dto;

import java.util.List;

/**
 * Answer of the sub school role query: the ids of the schools where the user holds the role.
 */
public class VideoSubSchoolRoleDto extends AbstractDto {
    private static final long serialVersionUID = 1L;

    public Integer code;

    public String message;

    public List<String> data;
}
