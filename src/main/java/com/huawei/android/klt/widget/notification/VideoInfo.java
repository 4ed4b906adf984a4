package com.huawei.android.klt.widget.notification;

/**
 * State of the H5 video player shown in the playback notification. Filled from the JSON the page
 * sends (title, cover, playbackTime, totalTime, btnPlaybackStatus, btnFastForwardStatus,
 * btnFastRewindStatus, courseTitle, chapterTitle); a status of 1 means playing / enabled.
 */
public class VideoInfo {
    public String title = "";
    public String cover = "";
    public String playbackTime = "";
    public String totalTime = "";
    public int playbackStatus;
    public int btnFastForwardStatus;
    public int btnFastRewindStatus;
    public String courseTitle = "";
    public String chapterTitle = "";
}
