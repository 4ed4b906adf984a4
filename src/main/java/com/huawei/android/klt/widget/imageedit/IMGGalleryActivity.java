/*
 * Shows device images in a RecyclerView grid and returns the ones the user picks to the calling
 * activity. onCreate reads the choose mode from the intent, wires the adapter and starts an
 * ImageLoadTask, while showAlbums and showImages replace the adapter's list. Taps reach the
 * activity through each ImageViewHolder and the adapter's IMGViewHolderCallback methods. A
 * checkbox tap toggles selection under a count limit, and a tap elsewhere picks one image and
 * finishes, but only in single-choose mode. selectedImages and each ImageItem's selected flag are
 * shared state and must be changed together.
 */
package com.huawei.android.klt.widget.imageedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imageedit.gallery.FolderPopup;
import com.huawei.android.klt.widget.imageedit.gallery.ImageLoadTask;
import com.huawei.android.klt.widget.imageedit.gallery.model.IMGChooseMode;
import com.huawei.android.klt.widget.imageedit.gallery.model.IMGImageInfo;
import com.huawei.android.klt.widget.imageedit.gallery.model.ImageItem;
import com.huawei.android.klt.widget.imageedit.widget.IMGViewHolderCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图片库 Activity
 */
public class IMGGalleryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Images in the order they were selected, which is the order finishWithResult returns them in;
     * showImages swaps the grid list without clearing this.
     */
    public List<ImageItem> selectedImages = new ArrayList<>();
    public IMGChooseMode chooseMode;
    public GalleryAdapter adapter;
    public RecyclerView recyclerView;
    public FolderPopup folderPopup;
    public View footer;
    public TextView folderText;

    public IMGGalleryActivity() {
    }

    /**
     * The grid shows the list stored under "所有图片"; if that key is absent the list is null and the
     * grid is empty, since getItemCount treats null as zero. A null map changes nothing.
     */
    public void showAlbums(Map<String, List<ImageItem>> albumMap) {
        if (null != albumMap) {
            List<ImageItem> allImages = albumMap.get("所有图片");
            GalleryAdapter.updateItems(this.adapter, allImages);
            this.adapter.notifyDataSetChanged();
            FolderPopup popup = this.getFolderPopup();
            Set<String> folderTitles = albumMap.keySet();
            List<String> titles = new ArrayList<>(folderTitles);
            // Puts "所有图片" first even when the map lacks that key, because remove then does nothing
            // and the add still runs. Example: keys [Camera, 所有图片] become [所有图片, Camera], and keys
            // [Camera] also become [所有图片, Camera]; an empty map gives an empty list.
            if (!titles.isEmpty() && "所有图片".equals(titles.get(0)) == false) {
                titles.remove("所有图片");
                titles.add(0, "所有图片");
            }

            popup.setFolders(titles);
        }
    }

    public void showImages(List<ImageItem> imageItems) {
        GalleryAdapter.updateItems(this.adapter, imageItems);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The popup is anchored to footer, which onCreate sets, so this must not run before onCreate.
     */
    public final void showFolderPopup() {
        FolderPopup folderPopup = this.getFolderPopup();
        if (null != folderPopup) {
            folderPopup.show(this.footer);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_album_folder) {
            this.showFolderPopup();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.host_image_gallery_activity);
        Intent intent = this.getIntent();
        // A missing extra falls back to a default IMGChooseMode, so later code can dereference
        // chooseMode without a check.
        this.chooseMode = intent.getParcelableExtra("CHOOSE_MODE");
        if (null == this.chooseMode) {
            this.chooseMode = new IMGChooseMode();
        }

        this.recyclerView = this.findViewById(R.id.rv_images);
        // The adapter must exist before loading starts, since showAlbums and showImages use it
        // without a null check.
        this.adapter = new GalleryAdapter();
        this.recyclerView.setAdapter(this.adapter);
        ImageLoadTask task = new ImageLoadTask(this);
        task.execute();
        this.footer = this.findViewById(R.id.layout_footer);
        this.folderText = this.findViewById(R.id.tv_album_folder);
        this.folderText.setOnClickListener(this);
    }

    /**
     * Created on first use and then reused, so the folder titles set by showAlbums stay in place
     * between openings.
     */
    public final FolderPopup getFolderPopup() {
        if (null == this.folderPopup) {
            this.folderPopup = new FolderPopup(this);
        }

        return this.folderPopup;
    }

    /**
     * Wraps each selected item in an IMGImageInfo and returns the list under "IMAGES" with
     * RESULT_OK; an empty selection still returns RESULT_OK with an empty list.
     */
    public final void finishWithResult() {
        ArrayList<IMGImageInfo> imageInfos = new ArrayList<>();
        Iterator<ImageItem> iterator = this.selectedImages.iterator();

        while (iterator.hasNext()) {
            ImageItem item = iterator.next();
            imageInfos.add(new IMGImageInfo(item));
        }

        Intent data = new Intent();
        data.putParcelableArrayListExtra("IMAGES", imageInfos);
        this.setResult(Activity.RESULT_OK, data);
        this.finish();
    }

    /**
     * Invalid positions such as -1 give a null item and are ignored.
     */
    public final void toggleSelection(int position) {
        ImageItem item = GalleryAdapter.itemAt(this.adapter, position);
        if (null != item) {
            // Deselecting is always allowed; selecting is allowed only while fewer than the
            // maximum are chosen. Example with max 9 and 9 chosen: tapping an unchecked item
            // leaves the data unchanged, but the row is still rebound so the CheckBox, which
            // flipped itself on the click, returns to unchecked.
            if (item.isSelected() || this.selectedImages.size() < this.chooseMode.getMaxChooseCount()) {
                item.toggleSelected();
                if (item.isSelected()) {
                    this.selectedImages.add(item);
                } else {
                    this.selectedImages.remove(item);
                }

                this.adapter.notifyItemChanged(position, true);
            } else {
                this.adapter.notifyItemChanged(position, true);
            }
        }
    }

    /**
     * Only acts in single-choose mode; in multi-choose mode a tap on the image outside the
     * checkbox does nothing. Any earlier selection is replaced by this item and the activity ends
     * at once.
     */
    public final void selectSingle(int position) {
        ImageItem item = GalleryAdapter.itemAt(this.adapter, position);
        if (null != item) {
            if (this.chooseMode.isSingleChoose()) {
                this.selectedImages.clear();
                item.setSelected(true);
                this.selectedImages.add(item);
                this.finishWithResult();
            }
        }
    }

    public class GalleryAdapter extends RecyclerView.Adapter<ImageViewHolder> implements IMGViewHolderCallback {

        public List<ImageItem> items;
        public static void updateItems(GalleryAdapter adapter, List<ImageItem> images) {
            adapter.setItems(images);
        }

        public final void setItems(List<ImageItem> images) {
            // Keeps the caller's list itself; the grid reflects it only after a notify call.
            this.items = images;
        }

        public static ImageItem itemAt(GalleryAdapter adapter, int position) {
            return adapter.getItem(position);
        }

        public GalleryAdapter() {
        }

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder) {
            IMGGalleryActivity.this.selectSingle(holder.getAdapterPosition());
        }

        @Override
        public void onCheckClick(RecyclerView.ViewHolder holder) {
            IMGGalleryActivity.this.toggleSelection(holder.getAdapterPosition());
        }

        /**
         * getAdapterPosition gives -1 for a holder whose position is not yet known, so the bounds
         * check turns such clicks into null, which both callers ignore.
         */
        public final ImageItem getItem(int position) {
            return position >= 0 && position < this.getItemCount() ? this.items.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            ImageItem imageItem = this.items.get(position);
            ImageViewHolder.bindHolder(holder, imageItem, IMGGalleryActivity.getChooseMode(IMGGalleryActivity.this));
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = IMGGalleryActivity.this.getLayoutInflater();
            View view = inflater.inflate(R.layout.host_image_layout_image, parent, false);
            return new ImageViewHolder(view, this);
        }
    }

    public static IMGChooseMode getChooseMode(IMGGalleryActivity activity) {
        return activity.chooseMode;
    }

    public static void singleChooseAt(IMGGalleryActivity activity, int position) {
        activity.selectSingle(position);
    }

    public static void toggleItemAt(IMGGalleryActivity activity, int position) {
        activity.toggleSelection(position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public CheckBox checkBox;
        public IMGViewHolderCallback listener;

        public static void bindHolder(ImageViewHolder holder, ImageItem imageItem, IMGChooseMode chooseMode) {
            holder.bindItem(imageItem, chooseMode);
        }

        public final void bindItem(ImageItem item, IMGChooseMode chooseMode) {
            // The check state is reset from the item's flag on every bind, so a recycled holder
            // never keeps another row's check; the checkbox is hidden in single-choose mode.
            this.checkBox.setChecked(item.isSelected());
            this.checkBox.setVisibility(chooseMode.isSingleChoose() ? View.GONE : View.VISIBLE);
            // Glide is tied to the activity, so loads follow its lifecycle.
            Glide.with(IMGGalleryActivity.this).asDrawable().load(item.getUri()).into(this.imageView);
        }

        /**
         * The adapter is the listener. The checkbox has its own click listener, so its taps go to
         * onCheckClick and taps anywhere else on the row go to onItemClick.
         */
        @Override
        public void onClick(View v) {
            if (this.listener != null) {
                if (v.getId() == R.id.cb_box) {
                    this.listener.onCheckClick(this);
                } else {
                    this.listener.onItemClick(this);
                }
            }

        }

        public ImageViewHolder(View itemView, IMGViewHolderCallback listener) {
            super(itemView);
            this.listener = listener;
            this.checkBox = itemView.findViewById(R.id.cb_box);
            this.imageView = itemView.findViewById(R.id.sdv_image);
            this.checkBox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }
    }
}
