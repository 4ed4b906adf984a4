package com.huawei.android.klt.video.publish.bean;

/**
 * One visibility option of a published video: its title and the line that explains it.
 */
public class WhoCanSeeBean {
    public String tilte;

    public String summary;

    public WhoCanSeeBean(String tilte, String summary) {
        this.tilte = tilte;
        this.summary = summary;
    }
}
