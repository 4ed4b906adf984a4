/*
 * Binds rows of a media cursor to grid cells that show a thumbnail, a video duration badge and a
 * numbered selection marker. The select area of each cell toggles its item in the shared
 * SelectedItemCollection. Removal always happens, while addition happens only when checkCapability
 * finds no IncapableCause. Every toggle goes through notifyCheckStateChanged, which rebinds the
 * cells from the collection and then tells the optional CheckStateListener.
 */
package com.huawei.android.klt.widget.imagepicker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.entity.IncapableCause;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerOptions;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.imagepicker.model.SelectedItemCollection;
import com.huawei.android.klt.widget.imagepicker.model.VideoMediaItem;

import java.io.File;

public class ImageGridAdapter extends CursorAdapter {
    public Context mContext;
    public ImagePickerOptions mOptions;
    /**
     * Shared with the caller: every bind reads selection state from it, and every click changes
     * it.
     */
    public SelectedItemCollection mSelectedItems;
    public CheckStateListener mCheckStateListener;
    /**
     * When true, unselected cells show coverView. It is false by default, so no cell is covered
     * until it is set.
     */
    public boolean mShowCoverView = false;

    public void setCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void setShowCoverView(boolean showCoverView) {
        mShowCoverView = showCoverView;
    }

    /**
     * Construct an {@code ImageGridAdapter}.
     * @param context  A context.
     * @param c A cursor from which to get the data.
     * @param selectedItemCollection The {@link SelectedItemCollection} instance.
     */
    public ImageGridAdapter(Context context, Cursor c, SelectedItemCollection selectedItemCollection) {
        // Passing false for autoRequery means the cursor is not requeried by itself when its data
        // changes.
        super(context, c, false);
        mContext = context;
        mOptions = ImagePickerOptions.getInstance();
        mSelectedItems = selectedItemCollection;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflated with a null parent, so the root's XML layout params are not applied to the
        // cell.
        View view = LayoutInflater.from(context).inflate(R.layout.host_image_picker_item, null);
        // The holder is cached in the tag, so bindView can reach the child views without looking
        // them up again on every rebind.
        view.setTag(new ImageGridAdapter.ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final ImageGridAdapter.ViewHolder holder = (ImageGridAdapter.ViewHolder) view.getTag();
        final MediaItem item = MediaItem.valueOf(cursor);
        // A view without a holder, or a row that yields no MediaItem, is left without binding.
        if (holder == null || item == null) {
            return;
        }

        // A fresh listener is attached on each bind and captures this row's item, so a recycled
        // cell acts on the item it currently shows.
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedItems.isSelected(item)) {
                    mSelectedItems.removeItem(item);
                    notifyCheckStateChanged();
                } else {
                    if (checkCapability(context, item)) {
                        mSelectedItems.addItem(item);
                        notifyCheckStateChanged();
                    }
                }
            }
        });
        // image
        Uri thumbnailUri = Uri.fromFile(new File(item.path));
        // The thumbnail is loaded from the file path, and the placeholder colour shows while Glide
        // loads it.
        Glide.with(context)
            .load(thumbnailUri)
            .placeholder(R.color.host_image_picker_placeholder_bg)
            .into(holder.thumbnail);
        // The cast relies on video items being VideoMediaItem. The else branch clears the text and
        // hides both views, because a recycled cell may still hold a video's state.
        if (item.isVideo()) {
            holder.durationText.setText(((VideoMediaItem)item).displayDuration);
            holder.videoDurationLayout.setVisibility(View.VISIBLE);
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.durationText.setText("");
            holder.videoDurationLayout.setVisibility(View.INVISIBLE);
            holder.maskView.setVisibility(View.INVISIBLE);
        }

        // A positive index is shown as the selection number, and zero or less means unselected.
        // Indexes above 9 have two digits and get the multi background, so 12 uses the multi
        // selector while 3 uses the single one.
        int displayIndex = mSelectedItems.getDisplayIndex(item);
        if (displayIndex > 0) {
            if (displayIndex > 9) {
                holder.selectText.setBackgroundResource(R.drawable.host_image_picker_item_check_multi_selector);
            } else {
                holder.selectText.setBackgroundResource(R.drawable.host_image_picker_item_check_selector);
            }

            holder.selectText.setSelected(true);
            holder.selectText.setText(String.valueOf(displayIndex));
        } else {
            holder.selectText.setSelected(false);
            holder.selectText.setText("");
        }

        // The cover shows only for unselected items, and only when mShowCoverView is true.
        if (mSelectedItems.isSelected(item) || !mShowCoverView) {
            holder.coverView.setVisibility(View.GONE);
        } else {
            holder.coverView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * IncapableCause.handle is called with the cause whatever its value. The item may be added
     * only when the cause is null.
     */
    public final boolean checkCapability(Context context, MediaItem item) {
        IncapableCause cause = mSelectedItems.getIncapableCause(item);
        IncapableCause.handle(context, cause);
        return cause == null;
    }

    @Override
    public MediaItem getItem(int position) {
        // CursorAdapter returns its cursor moved to the position, or null when there is no valid
        // data. Any other result gives null.
        Object object = super.getItem(position);
        if (object == null) {
            return null;
        }

        if (object instanceof Cursor) {
            return MediaItem.valueOf((Cursor) object);
        }
        return null;
    }

    public void notifyCheckStateChanged() {
        // Rebinds every cell, not just the clicked one, so all numbers and covers are read again
        // from the collection before the listener runs.
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    /**
     * Holds the child views of one inflated cell, found once in the constructor.
     */
    public static class ViewHolder {
        public ImageView thumbnail;
        public TextView durationText;
        public TextView selectText;
        public LinearLayout selectLayout;
        public LinearLayout videoDurationLayout;
        public View coverView;
        public ImageView maskView;

        public ViewHolder(View view) {
            thumbnail = view.findViewById(R.id.iv_image);
            durationText = view.findViewById(R.id.tv_duration);
            videoDurationLayout = view.findViewById(R.id.ll_video_duration);
            selectText = view.findViewById(R.id.tv_select);
            selectLayout = view.findViewById(R.id.ll_select);
            coverView = view.findViewById(R.id.cover_view);
            maskView = view.findViewById(R.id.iv_mask);
        }
    }

    /**
     * Called after each add or remove made through a cell click.
     */
    public interface CheckStateListener {
        void onUpdate();
    }
}
