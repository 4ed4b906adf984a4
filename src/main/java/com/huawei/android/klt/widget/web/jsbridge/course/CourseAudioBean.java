package com.huawei.android.klt.widget.web.jsbridge.course;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One audio of a course, as the page passes it to playAudioList. time and duration are seconds;
 * status is 1 while playing and 0 when paused. Progress is reported under uuid, or under
 * resourceApplyId when there is no uuid.
 */
public class CourseAudioBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String audioId;
    public String audioUrl;
    public String cardImageUrl;
    public String displayName;
    public int duration;
    public float rate = 1.0f;
    public boolean selected;
    public int status;
    public int time;
    public String url;
    public int index;
    public String uuid;
    public String resourceApplyId;
    public String blockType;
    public String blockId;
}
