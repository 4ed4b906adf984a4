/*
 * Tracks the media the user has picked and decides whether another item may be added. restoreState
 * must run first, because it creates the insertion-ordered set that every other method uses,
 * filled from a saved "selectedResult" list or left empty. getIncapableCause checks the shared
 * picker options in order: first the selection limit, then video size and duration or image size.
 * It returns a cause with a localized message, or null when the item may be added. Membership
 * relies on MediaItem equality, so items with the same path count once.
 */
package com.huawei.android.klt.video.widget.imagepicker.model;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;

import com.huawei.android.klt.video.widget.imagepicker.VideoUtils;
import com.huawei.android.klt.video.widget.imagepicker.entity.VideoIncapableCause;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 已选择的资源
 */

public class VideoSelectedItemCollection {
    public Context context;

    /**
     * A LinkedHashSet keeps selection order, which indexOf and getSelectedNumber turn into
     * positions.
     */
    public Set selectedItems;

    public VideoSelectedItemCollection(Context context) {
        this.context = context;
    }

    public boolean addItem(MediaItem item) {
        return this.selectedItems.add(item);
    }

    public int indexOf(MediaItem item) {
        // The set is copied into a list on each call, so lookups cost time linear in the selection
        // size.
        return new ArrayList(this.selectedItems).indexOf(item);
    }

    public int getSelectedNumber(MediaItem item) {
        int position = new ArrayList(this.selectedItems).indexOf(item);
        // Numbers are 1-based for display: the third item picked returns 3, and an unselected item
        // returns -1.
        return position != -1 ? position + 1 : -1;
    }

    public int getCount() {
        return selectedItems.size();
    }

    public ArrayList asList() {

        return new ArrayList(this.selectedItems);
    }

    public final VideoIncapableCause getMaxCountCause() {
        int maxTipsId;
        switch (VideoImagePickerOptions.getInstance().mode) {
            case IMAGE:
                maxTipsId = R.string.host_image_picker_image_max_selected_count_tips;
                break;
            case VIDEO:
                maxTipsId = R.string.host_image_picker_video_max_selected_count_tips;
                break;
            case ALL:
            default:
                maxTipsId = R.string.host_image_picker_max_selected_count_tips;
        }
        // The tip string receives maxSelectable as its format argument, for example 9 with the
        // default options.
        String cause = String.format(
                context.getResources().getString(maxTipsId),
                VideoImagePickerOptions.getInstance().maxSelectable);

        return new VideoIncapableCause(1, cause);
    }

    public final VideoIncapableCause getImageSizeCause(MediaItem item) {
        VideoIncapableCause cause = null;
        // maxImageSize is in kilobytes, so a limit of 2048 rejects images over 2,097,152 bytes; a
        // value of 0 or below disables the check.
        if (VideoImagePickerOptions.getInstance().maxImageSize > 0 && item.size > VideoImagePickerOptions.getInstance().maxImageSize * 1024L) {
            String maxImageSize =
                    context.getResources().getString(R.string.host_image_picker_max_image_size_tips,
                            Formatter.formatFileSize(context, VideoImagePickerOptions.getInstance().maxImageSize * 1024L));
            cause = new VideoIncapableCause(0, maxImageSize);
        }
        return cause;
    }

    public final VideoIncapableCause getVideoCause(MediaItem item) {
        VideoIncapableCause cause = null;
        // The checks stop at the first limit that fails, in the order size, then maximum duration,
        // then minimum duration, so only one message is returned.
        if (VideoImagePickerOptions.getInstance().maxVideoSize > 0 && item.size > VideoImagePickerOptions.getInstance().maxVideoSize * 1024L) {
            String maxVideoSize =
                    context.getResources().getString(R.string.host_image_picker_max_video_size_tips,
                            Formatter.formatFileSize(context, VideoImagePickerOptions.getInstance().maxVideoSize * 1024L));
            cause = new VideoIncapableCause(0, maxVideoSize);
        } else if (VideoImagePickerOptions.getInstance().maxVideoDuration > 0 && ((VideoMediaItem) item).duration / 1000 > VideoImagePickerOptions.getInstance().maxVideoDuration) {
            String maxVideoDuration =
                    context.getResources().getString(R.string.host_image_picker_max_video_duration_tips,
                            VideoImagePickerOptions.getInstance().maxVideoDuration);
            cause = new VideoIncapableCause(0, maxVideoDuration);
        } else if (VideoImagePickerOptions.getInstance().minVideoDuration > 0 && ((VideoMediaItem) item).duration / 1000 < VideoImagePickerOptions.getInstance().minVideoDuration) {
            String minVideoTips = context.getResources().getString(com.huawei.android.klt.video.R.string.video_selected_the_video_count);
            cause = new VideoIncapableCause(0, minVideoTips);
        }
        return cause;
    }

    public VideoIncapableCause getIncapableCause(MediaItem item) {
        // The count limit is checked first, so once the selection is full every item is refused
        // with that cause, whatever its size or duration.
        if (this.getCount() >= VideoImagePickerOptions.getInstance().maxSelectable) {//最大选中数
            return getMaxCountCause();
        }
        if (item.isVideo()) {
            return getVideoCause(item);
        }
        if (item.isImage()) {
            return getImageSizeCause(item);
        }

        // Items that are neither video nor image face only the count limit.
        return null;
    }

    public boolean isSelected(MediaItem item) {
        return this.selectedItems.contains(item);
    }

    public void restoreState(Bundle instanceState) {
        if (instanceState == null) {
            selectedItems = new LinkedHashSet<>();
        } else {
            ArrayList selectedResult = instanceState.getParcelableArrayList("selectedResult");
            if (selectedResult != null) {
                selectedItems = new LinkedHashSet<>(selectedResult);
            } else {
                selectedItems = new LinkedHashSet<>();
            }
        }
    }

    /**
     * Clearing before adding leaves only the given items, with duplicates by path collapsed and
     * the list's order kept.
     */
    public void setSelectedItems(List selectedItems) {
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
    }

    public boolean removeItem(MediaItem item) {
        return selectedItems.remove(item);
    }

    public void replaceItem(MediaItem mediaItem, MediaItem media) {
        // The new item is added only when the old one was present and removed, and it goes to the
        // end of the order instead of taking the old position.
        if (mediaItem != null && removeItem(mediaItem)) {
            if (media != null) {
                addItem(media);
            }
        }
    }
}
