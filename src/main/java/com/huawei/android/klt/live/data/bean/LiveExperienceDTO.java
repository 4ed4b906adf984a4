package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * The live part of a new experience (note) as the createExperiences request sends it: the room,
 * where it was written (resourceFrom 1 while watching a replay), the uploaded screenshot and, for
 * a replay, the play position.
 */
public class LiveExperienceDTO extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String liveId;
    public int liveScope;
    public int resourceFrom;
    public String screenshotUrl;
    public long timeline;
}
