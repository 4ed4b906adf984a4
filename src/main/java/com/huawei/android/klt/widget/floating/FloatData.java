package com.huawei.android.klt.widget.floating;

import java.util.Objects;

/**
 * What the floating bar shows: a live room (type 100), a live replay (101) or a course audio (200).
 * Two instances with the same values are equal, so binding the same content again is skipped.
 */
public class FloatData {
    /**
     * Id of the live room or of the audio.
     */
    public String id;
    public String title;
    public String desc;
    public String cover;
    /**
     * Opened when the bar is tapped: a path under the server url when isWeb, a route otherwise.
     */
    public String openUri;
    public boolean isWeb;
    /**
     * 100 live, 101 live replay, 200 audio.
     */
    public int type;
    /**
     * 0 paused, otherwise playing.
     */
    public int status;
    /**
     * True when the bar was restored from the cached course, so playing it again reloads that
     * course.
     */
    public boolean isCacheView;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FloatData)) {
            return false;
        }
        FloatData that = (FloatData) o;
        return isWeb == that.isWeb && type == that.type && status == that.status
                && isCacheView == that.isCacheView && Objects.equals(id, that.id)
                && Objects.equals(title, that.title) && Objects.equals(desc, that.desc)
                && Objects.equals(cover, that.cover) && Objects.equals(openUri, that.openUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, desc, cover, openUri, isWeb, type, status, isCacheView);
    }
}
