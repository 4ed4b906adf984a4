package com.huawei.android.klt.widget.experience.viewmodel;

/**
 * Live part of an experience (复盘) written from a live room or its replay; sent by Gson as
 * "liveExperienceDTO" inside the create request body.
 */
public class LiveExperienceDTO {
    public String liveId;
    public int liveScope;
    /**
     * 1 when the material comes from the live replay, 0 when it is the user's own.
     */
    public int resourceFrom;
    public String screenshotUrl;
    /**
     * Position in the replay, in ms; set only when resourceFrom is 1.
     */
    public long timeline;
}
