package com.huawei.android.klt.video.http.dto;

import java.util.List;

/**
 * Query of the videos of a topic: page, page size, sorting and the topic tags.
 */
public class TopicDetailsDto extends AbstractDto {
    private static final long serialVersionUID = 1L;

    public int limit;

    public int page;

    public String sorting;

    public List<String> tags;
}
