package com.huawei.android.klt.video.shot.edit;

import java.util.ArrayList;
import java.util.List;

/**
 * The takes of one shooting session in order, with their total length (microseconds).
 */
public class RecordClips {
    public final List<ClipInfo> clipList = new ArrayList<>();

    public void addClip(ClipInfo clip) {
        if (clip != null) {
            clipList.add(clip);
        }
    }

    public void removeLastClip() {
        if (!clipList.isEmpty()) {
            clipList.remove(clipList.size() - 1);
        }
    }

    public List<ClipInfo> getClipList() {
        return clipList;
    }

    public boolean isEmpty() {
        return clipList.isEmpty();
    }

    public long getTotalDuration() {
        long total = 0;
        for (ClipInfo clip : clipList) {
            total += clip.getDuration();
        }
        return total;
    }

    /**
     * The length of all takes but the last.
     */
    public long getPreviousTotalDuration() {
        if (clipList.isEmpty()) {
            return 0;
        }
        return getTotalDuration() - clipList.get(clipList.size() - 1).getDuration();
    }
}
