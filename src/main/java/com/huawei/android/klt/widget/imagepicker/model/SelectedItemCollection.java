/*
 * Tracks the user's current selection as an insertion-ordered set and decides whether one more
 * item may be added. restoreState must run before any other method, because it creates the set,
 * either empty or from the "selectedResult" list in a saved Bundle. getIncapableCause applies its
 * checks in a fixed order: the 2 GiB size cap, the count limit, then the video or image limits
 * from ImagePickerOptions. It returns a message-bearing IncapableCause, or null when the item is
 * allowed. Selection order drives the 1-based display number.
 */
package com.huawei.android.klt.widget.imagepicker.model;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.Utils;
import com.huawei.android.klt.widget.imagepicker.entity.IncapableCause;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 选中的数据集合
 */
public class SelectedItemCollection {
    public Context context;
    /**
     * Null until restoreState assigns a LinkedHashSet, which keeps insertion order. Uniqueness
     * follows MediaItem.equals, so the key is the path.
     */
    public Set selectedItems;

    public SelectedItemCollection(Context context) {
        this.context = context;
    }

    public boolean addItem(MediaItem item) {
        // Returns false and leaves the order unchanged when an item with the same path is already
        // selected.
        return selectedItems.add(item);
    }

    public int getIndex(MediaItem item) {
        // Copies the set into a list on every call to find the position; returns -1 when the item
        // is absent.
        return new ArrayList<>(selectedItems).indexOf(item);
    }

    public int getDisplayIndex(MediaItem item) {
        int index = new ArrayList(selectedItems).indexOf(item);
        // Converts the position to 1-based: the third selected item gives 3, and an absent item
        // stays -1.
        return index != -1 ? index + 1 : index;
    }

    public int getCount() {
        return selectedItems.size();
    }

    public ArrayList getItems() {
        // A copy, so changing the returned list does not change the selection.
        return new ArrayList<>(selectedItems);
    }

    public final IncapableCause getMaxCountCause() {
        int resId = R.string.host_image_picker_max_selected_count_tips;
        // The message resource depends on the mode, so users see wording that matches images,
        // videos or both.
        switch (ImagePickerOptions.getInstance().mode) {
            case IMAGE:
                resId = R.string.host_image_picker_image_max_selected_count_tips;
                break;
            case VIDEO:
                resId = R.string.host_image_picker_video_max_selected_count_tips;
                break;
            case ALL:
                resId = R.string.host_image_picker_max_selected_count_tips;
                break;
            default:
                break;
        }

        // The chosen text is formatted with maxSelectable, for example 9 under the default
        // options.
        String cause = String.format(context.getResources().getString(resId), ImagePickerOptions.getInstance().maxSelectable);
        return new IncapableCause(1, cause);
    }

    public final IncapableCause getMaxSizeCause() {
        int resId = R.string.host_image_picker_image_max_size_tips;
        switch (ImagePickerOptions.getInstance().mode) {
            case IMAGE:
                resId = R.string.host_image_picker_image_max_size_tips;
                break;
            case VIDEO:
                resId = R.string.host_image_picker_video_max_size_tips;
                break;
            case ALL:
                resId = R.string.host_image_picker_max_size_tips;
                break;
            default:
                resId = R.string.host_image_picker_max_size_tips;
                break;
        }
        // Unlike the count message, this text takes no format arguments.
        String cause = context.getResources().getString(resId);
        return new IncapableCause(1, cause);
    }

    /**
     * The duration checks cast to VideoMediaItem, so the item must be a video.
     */
    public final IncapableCause getVideoCause(MediaItem item) {
        // 判断视频大小限制
        if (ImagePickerOptions.getInstance().maxVideoSize > 0
            && item.size > (ImagePickerOptions.getInstance().maxVideoSize * 1024)) {
            // maxVideoSize is in KB and item.size is in bytes: a limit of 1024 becomes 1,048,576
            // bytes, so a 2,000,000-byte video is rejected, and the message shows the limit
            // formatted as a file size.
            String cause = context.getResources()
                .getString(R.string.host_image_picker_max_video_size_tips, Utils
                    .formatFileSize(ImagePickerOptions.getInstance().maxVideoSize * 1024));
            return new IncapableCause(0, cause);
        }

        // 判断最大时长限制
        if (ImagePickerOptions.getInstance().maxVideoDuration > 0
            && ((VideoMediaItem) item).duration / 1000 > ImagePickerOptions.getInstance().maxVideoDuration) {
            // duration is divided by 1000 with integer truncation before being compared with the
            // limit in seconds: 61,999 becomes 61, which passes a limit of 61.
            String cause = context.getResources()
                .getString(R.string.host_image_picker_max_video_duration_tips,
                    ImagePickerOptions.getInstance().maxVideoDuration);
            return new IncapableCause(0, cause);
        }

        // 判断最小时长限制
        if (ImagePickerOptions.getInstance().minVideoDuration > 0
            && ((VideoMediaItem) item).duration / 1000 < ImagePickerOptions.getInstance().minVideoDuration) {
            // The same truncation applies here: 2,999 becomes 2, which is rejected by a minimum of
            // 3.
            String cause = context.getResources()
                .getString(R.string.host_image_picker_min_video_duration_tips,
                    ImagePickerOptions.getInstance().minVideoDuration);
            return new IncapableCause(0, cause);
        }

        // A null result means the video passes every configured limit.
        return null;
    }

    public final IncapableCause getImageSizeCause(MediaItem item) {
        if (ImagePickerOptions.getInstance().maxImageSize > 0
            && item.size > (ImagePickerOptions.getInstance().maxImageSize * 1024)) {
            // The KB limit is converted to bytes in the same way as for videos.
            String cause = context.getResources().getString(
                R.string.host_image_picker_max_image_size_tips, Utils.formatFileSize(ImagePickerOptions
                    .getInstance().maxImageSize * 1024));
            return new IncapableCause(0, cause);
        }
        return null;
    }

    /**
     * getIncapableCause
     *
     * @param item item
     * @return IncapableCause
     */
    public IncapableCause getIncapableCause(MediaItem item) {
        // Three integer divisions by 1024 give whole GiB, so any item of at least 2,147,483,648
        // bytes is rejected, whatever the options say, before any other check.
        if ((item.size / 1024 / 1024 / 1024) >= 2) {
            return getMaxSizeCause();
        }

        // The count limit is checked before the per-type limits, so once the selection is full
        // every item gets the count message.
        if (this.getCount() >= ImagePickerOptions.getInstance().maxSelectable) {
            return getMaxCountCause();
        } else if (item.isVideo()) {
            return getVideoCause(item);
        } else if (item.isImage()) {
            return getImageSizeCause(item);
        }

        // An item that is neither an image nor a video passes with no cause.
        return null;
    }

    /**
     * restoreState
     *
     * @param savedInstanceState savedInstanceState
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // With no saved state, the selection starts empty.
            selectedItems = new LinkedHashSet();
            return;
        }

        // The key must match the one the saved state was written with; a missing list also yields
        // an empty selection.
        ArrayList<MediaItem> items = savedInstanceState.getParcelableArrayList("selectedResult");
        if (items != null) {
            selectedItems = new LinkedHashSet<>(items);
            return;
        }

        selectedItems = new LinkedHashSet<>();
    }

    /**
     * isSelected
     *
     * @param item item
     * @return Boolean
     */
    public boolean isSelected(MediaItem item) {
        return selectedItems.contains(item);
    }

    /**
     * setItems
     *
     * @param mediaItems mediaItems
     */
    public void setItems(List mediaItems) {
        // The old contents are cleared first; entries with duplicate paths in the list collapse to
        // the first one, and list order is kept.
        selectedItems.clear();
        selectedItems.addAll(mediaItems);
    }

    /**
     * removeItem
     *
     * @param item item
     * @return boolean
     */
    public boolean removeItem(MediaItem item) {
        return selectedItems.remove(item);
    }

    /**
     * replaceItem
     *
     * @param oldItem oldItem
     * @param newItem newItem
     */
    public void replaceItem(MediaItem oldItem, MediaItem newItem) {
        // The new item is added only if the old one was actually removed, so replacing an
        // unselected item changes nothing.
        if (oldItem == null || !removeItem(oldItem)) {
            return;
        }

        if (newItem == null) {
            return;
        }

        // The new item goes to the end of the insertion order, so it takes the last display number
        // instead of the old item's position.
        addItem(newItem);
    }
}
