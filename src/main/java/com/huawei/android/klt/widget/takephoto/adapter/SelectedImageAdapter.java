/*
 * Binds the strip of selected-image thumbnails under a large-image pager and keeps it in step with
 * the pager in both directions. The pager reports its page through setCurrentPosition, which
 * rebinds every thumbnail so that only the one whose pager position matches shows its check frame.
 * A thumbnail tap reports that thumbnail's pager position back. pagerPosition translates a strip
 * index to a pager index according to previewFlag, so both directions share one mapping.
 */
package com.huawei.android.klt.widget.takephoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.io.File;
import java.util.List;

/**
 * 预览页底部的已选图片缩略图条。与大图当前页对应的缩略图显示选中框；点击缩略图回调它在大图列表里的位置。
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {
    private final Context context;
    private final List<ImageItem> selectedImages;
    private final ImagePickerCrop imagePicker;

    /**
     * true：大图列表就是已选图片本身，位置即下标；false：位置取 ImageItem.position
     */
    private final boolean previewFlag;
    /**
     * Holds the pager index whose thumbnail gets the check frame; it is compared against
     * pagerPosition, not against the strip index.
     */
    private int currentPosition;
    private OnItemClickListener onItemClickListener;

    /**
     * 缩略图点击
     */
    public interface OnItemClickListener {
        /**
         * @param position 该图片在大图列表中的位置
         */
        void onItemClick(int position);
    }

    public SelectedImageAdapter(Context context, List<ImageItem> selectedImages, int currentPosition,
        ImagePickerCrop imagePicker, boolean previewFlag) {
        this.context = context;
        this.selectedImages = selectedImages;
        this.currentPosition = currentPosition;
        this.imagePicker = imagePicker;
        this.previewFlag = previewFlag;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 大图翻页后调用，刷新选中框
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // A full rebind is used because both the old and the new highlighted thumbnail must
        // change, and either may be any item.
        notifyDataSetChanged();
    }

    private int pagerPosition(int adapterPosition) {
        // Example with previewFlag false: a strip item whose position field is 7 maps to pager
        // page 7, even if it is the strip's third entry.
        return previewFlag ? adapterPosition : selectedImages.get(adapterPosition).position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_image_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageItem item = selectedImages.get(position);
        Glide.with(context).load(new File(item.path)).centerCrop().into(holder.imageView);
        int pagerPosition = pagerPosition(position);
        holder.checkedView.setVisibility(pagerPosition == currentPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            // Taps on detached holders, or on thumbnails whose image the picker no longer reports
            // as selected, are ignored.
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION
                && imagePicker.isSelect(selectedImages.get(adapterPosition))) {
                onItemClickListener.onItemClick(pagerPosition(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty strip.
        return selectedImages == null ? 0 : selectedImages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View checkedView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            checkedView = itemView.findViewById(R.id.iv_check);
        }
    }
}
