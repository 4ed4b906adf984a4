/*
 * Binds each media row of a cursor into a grid cell and toggles its selection on tap. newView
 * inflates the cell and stores a ViewHolder in the view tag. bindView rebuilds a MediaItem from
 * the cursor, loads the thumbnail, shows the video duration and overlay, and draws the selection
 * number from the shared VideoSelectedItemCollection. A tap goes through onItemClick, which
 * refuses long videos, then removes the item or, when the collection reports no incapable cause,
 * adds it. updateSelection then redraws every row and notifies the CheckStateListener. The cover
 * over unselected cells appears only after setMaskEnabled(true).
 */
package com.huawei.android.klt.video.widget.imagepicker.adapter;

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

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.video.widget.imagepicker.entity.VideoIncapableCause;
import com.huawei.android.klt.video.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerOptions;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoMediaItem;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoSelectedItemCollection;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;

import java.io.File;

/**
 * 图片网格列表的adapter
 *
 */
public class VideoImageGridAdapter extends CursorAdapter {

    public Context mContext;
    /**
     * When true, unselected cells get the cover view; selected cells never do.
     */
    public boolean mMaskEnabled = false;
    public CheckStateListener mCheckStateListener;
    public VideoImagePickerOptions mOptions;
    /**
     * Selection state handed in by the caller; this adapter reads and changes it but does not
     * create it.
     */
    public VideoSelectedItemCollection mVideoSelectedItems;

    public VideoImageGridAdapter(Context context, Cursor c,
            VideoSelectedItemCollection selectedItemCollection) {
        super(context, c, false);
        this.mContext = context;
        this.mOptions = VideoImagePickerOptions.getInstance();
        this.mVideoSelectedItems = selectedItemCollection;
    }

    /**
     * Asks the collection why the item cannot be added and passes that cause to
     * showIncapableCause. A null cause counts as selectable.
     */
    public final boolean isSelectable(Context context, MediaItem item) {
        VideoIncapableCause cause = mVideoSelectedItems.getIncapableCause(item);
        VideoIncapableCause.showIncapableCause(context, cause);
        return cause == null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder comes from the tag set in newView; a view without one, or a row that yields
        // no item, is left unbound.
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        final MediaItem item = MediaItem.valueOf(cursor);
        if (viewHolder == null || item == null) {
            return;
        }
        // A new listener is set on each bind because cells are recycled and the click must act on
        // the item bound now.
        viewHolder.selectLayout.setOnClickListener(view12 -> onItemClick(item, context, view12));

        if (item != null) {
            File imagePath = new File(item.path);
            ImageLoader.getInstance().loadUri(Uri.fromFile(imagePath))
                    .withContext(context)
                    .withPlaceholder(R.color.host_image_picker_placeholder_bg)
                    .into(viewHolder.image);
            if (item.isVideo()) {
                // The cast holds only when MediaItem.valueOf builds video rows as VideoMediaItem.
                viewHolder.durationText.setText(((VideoMediaItem) item).displayDuration);
                viewHolder.maskView.setVisibility(View.VISIBLE);
                viewHolder.durationLayout.setVisibility(View.VISIBLE);
            } else {
                // Both branches set the duration text, duration layout and overlay, so a recycled
                // cell never keeps a previous video's duration or overlay.
                viewHolder.durationLayout.setVisibility(View.INVISIBLE);
                viewHolder.durationText.setText("");
                viewHolder.maskView.setVisibility(View.INVISIBLE);
            }

            int selectedNum = mVideoSelectedItems.getSelectedNumber(item);
            if (selectedNum > 0) {
                // Numbers from 10 up have two digits and get the multi background; for example 9
                // uses the single background and 12 the multi one.
                if (selectedNum > 9) {
                    viewHolder.selectText.setBackgroundResource(R.drawable.host_image_picker_item_check_multi_selector);
                } else {
                    viewHolder.selectText.setBackgroundResource(R.drawable.host_image_picker_item_check_selector);
                }
                viewHolder.selectText.setText(String.valueOf(selectedNum));
                viewHolder.selectText.setSelected(true);
            } else {
                // A number of 0 or less means unselected, and the text is cleared so a recycled
                // cell shows no old number.
                viewHolder.selectText.setText("");
                viewHolder.selectText.setSelected(false);
            }

            //达到最高限制之后，图片遮罩增加透明度
            if (mVideoSelectedItems.isSelected(item) || !mMaskEnabled) {
                viewHolder.coverView.setVisibility(View.GONE);
            } else {
                viewHolder.coverView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public MediaItem getItem(int position) {
        // CursorAdapter returns its cursor moved to that row, so the item is rebuilt from it; any
        // other result yields null.
        Object o = super.getItem(position);
        if (o instanceof Cursor) {
            return MediaItem.valueOf((Cursor) o);
        }
        return null;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflated without a parent, so the layout params on the item root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.host_image_picker_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        return view;
    }

    public final void onItemClick(MediaItem item, Context context, View view) {
        // Videos with a duration above 600999 are refused with a toast before any selection
        // change. Images skip this check.
        if (item.isVideo() && ((VideoMediaItem) item).duration > 600999) {
            KltToast.makeText(context, context.getResources().getString(
                    com.huawei.android.klt.video.R.string.video_edit_upload_title)).show();
            return;
        }
        // Tapping a selected item removes it. Adding goes through isSelectable, so any cause the
        // collection reports blocks it.
        if (mVideoSelectedItems.isSelected(item)) {
            mVideoSelectedItems.removeItem(item);
            updateSelection();
        } else {
            if (isSelectable(context, item)) {
                mVideoSelectedItems.addItem(item);
                updateSelection();
            }
        }
    }

    public void updateSelection() {
        // Rebinds every visible cell so the numbers and covers of other items reflect the change,
        // then tells the listener.
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    public void setCheckStateListener(CheckStateListener checkStateListener) {
        this.mCheckStateListener = checkStateListener;
    }

    public void setMaskEnabled(boolean enabled) {
        mMaskEnabled = enabled;
    }

    public interface CheckStateListener {
        void onUpdate();    //对列表中图片是否选中发生变化的回调

    }

    public static class ViewHolder {
        public ImageView image;
        public TextView selectText;
        public ImageView maskView;
        public View coverView;
        public LinearLayout durationLayout;
        public TextView durationText;
        public LinearLayout selectLayout;

        public ViewHolder(View view) {
            image = view.findViewById(R.id.iv_image);
            durationLayout = view.findViewById(R.id.ll_video_duration);
            durationText = view.findViewById(R.id.tv_duration);
            selectLayout = view.findViewById(com.huawei.android.klt.video.R.id.ll_select);
            selectText = view.findViewById(R.id.tv_select);
            maskView = view.findViewById(R.id.iv_mask);
            coverView = view.findViewById(R.id.cover_view);
        }
    }
}
