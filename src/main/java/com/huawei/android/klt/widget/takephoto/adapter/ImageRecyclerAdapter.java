/*
 * Lays out the picker's square image grid, with an extra camera cell at adapter position 0
 * whenever the shared ImagePickerCrop reports the camera as shown. That flag is read on every
 * call, so item count, view type and the adapter-to-list index mapping all shift together by one.
 * Selection state lives in the picker, not here. Binding reads it to set each checkbox and mask,
 * and checkbox taps write it back, refusing once the selection limit is reached.
 */
package com.huawei.android.klt.widget.takephoto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.dialog.MessageDialog;
import com.huawei.android.klt.widget.takephoto.view.SuperCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格：可选的第一格为拍照，其余为图片；多选时每格右上角有复选框，选满后不能再选。
 */
public class ImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_CAMERA = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    private final Activity activity;
    private final ImagePickerCrop imagePicker;
    private final int imageSize;
    private List<ImageItem> images = new ArrayList<>();
    private OnImageItemClickListener listener;

    /**
     * 点击回调
     */
    public interface OnImageItemClickListener {
        /**
         * @param item 图片，点拍照格时为 null
         * @param position 图片在图片列表中的位置，点拍照格时为 -1
         */
        void onImageItemClick(ImageItem item, int position);
    }

    public ImageRecyclerAdapter(Activity activity, int spanCount) {
        this.activity = activity;
        this.imagePicker = ImagePickerCrop.getInstance();
        // Cells are square, with a side of screen width divided by span count in integer pixels;
        // for example 1080 px over 4 spans gives 270 px.
        this.imageSize = activity.getResources().getDisplayMetrics().widthPixels / spanCount;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public void refreshData(List<ImageItem> images) {
        // The list is kept as passed, with null turned into an empty list, and every cell is
        // rebound.
        this.images = images == null ? new ArrayList<>() : images;
        notifyDataSetChanged();
    }

    private boolean hasCamera() {
        return imagePicker.isShowCamera();
    }

    private ImageItem getItem(int adapterPosition) {
        // With the camera cell, adapter position 3 maps to list index 2 and position 0 maps to -1;
        // any index outside the list yields null.
        int index = hasCamera() ? adapterPosition - 1 : adapterPosition;
        return index >= 0 && index < images.size() ? images.get(index) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return hasCamera() && position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return hasCamera() ? images.size() + 1 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(viewType == ITEM_TYPE_CAMERA ? R.layout.adapter_camera_item
            : R.layout.adapter_image_list_item, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(imageSize, imageSize));
        return viewType == ITEM_TYPE_CAMERA ? new CameraViewHolder(view) : new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The camera cell reports a null item and position -1, which tells callers it
                    // is not an image.
                    listener.onImageItemClick(null, -1);
                }
            });
            return;
        }
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        ImageItem item = getItem(position);
        // A position with no backing image leaves the holder as it was last bound.
        if (item == null) {
            return;
        }
        Glide.with(activity).load(new File(item.path)).centerCrop().placeholder(R.color.host_image_picker_placeholder_bg)
            .into(imageHolder.imageView);
        boolean selected = imagePicker.isSelect(item);
        imageHolder.checkBox.setChecked(selected);
        // The darkening mask follows the selected state; the checkbox is hidden outside
        // multi-select but still reflects selection.
        imageHolder.maskView.setVisibility(selected ? View.VISIBLE : View.GONE);
        imageHolder.checkBox.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        imageHolder.itemView.setOnClickListener(v -> {
            // The index comes from the holder's adapter position at click time, not the bound
            // position, so clicks stay correct after inserts or removals without a rebind.
            // NO_POSITION or an out-of-range index gives -1, and the click is dropped.
            int index = imageIndex(imageHolder.getAdapterPosition());
            if (listener != null && index >= 0) {
                listener.onImageItemClick(images.get(index), index);
            }
        });
        imageHolder.checkBox.setOnClickListener(v -> {
            int index = imageIndex(imageHolder.getAdapterPosition());
            if (index < 0) {
                return;
            }
            ImageItem clicked = images.get(index);
            int selectLimit = imagePicker.getSelectLimit();
            // The box's state is read after the tap. If it reads checked while the selection
            // already holds selectLimit images, the tap is reverted and a dialog is shown; for
            // example, with a limit of 9 and 9 selected, a tenth is blocked.
            if (imageHolder.checkBox.isChecked() && imagePicker.getSelectImageCount() >= selectLimit) {
                new MessageDialog(activity, activity.getString(R.string.host_select_limit, selectLimit)).show();
                imageHolder.checkBox.setChecked(false);
                imageHolder.maskView.setVisibility(View.GONE);
            } else {
                // Otherwise the item's position field is set to its list index before the index,
                // item and checked state go to the picker, so pages using that field can map the
                // item back to this list.
                clicked.position = index;
                imagePicker.addSelectedImageItem(index, clicked, imageHolder.checkBox.isChecked());
                imageHolder.maskView.setVisibility(imageHolder.checkBox.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Uses the same mapping as getItem but returns the index, with -1 standing for detached
     * holders, the camera cell and stale positions.
     */
    private int imageIndex(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return -1;
        }
        int index = hasCamera() ? adapterPosition - 1 : adapterPosition;
        return index >= 0 && index < images.size() ? index : -1;
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View maskView;
        SuperCheckBox checkBox;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            maskView = itemView.findViewById(R.id.iv_mask);
            checkBox = itemView.findViewById(R.id.cb_check);
        }
    }
}
