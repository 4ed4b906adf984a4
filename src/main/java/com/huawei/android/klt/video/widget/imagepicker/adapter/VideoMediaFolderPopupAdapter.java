/*
 * Binds folder rows from a cursor for the folder popup list and marks one row as selected. Each
 * bind rebuilds a VideoMediaFolder from the current cursor row, then fills in its count, name and
 * cover. The check mark is shown when the row's cursor position equals selectedIndex.
 */
package com.huawei.android.klt.video.widget.imagepicker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoMediaFolder;
import com.huawei.android.klt.widget.R;

import java.io.File;

/**
 * 文件夹适配器
 *
 */
public class VideoMediaFolderPopupAdapter extends CursorAdapter {
    public Context context;
    /**
     * Compared against cursor positions. It defaults to 0, so the first row is marked until
     * setSelectedIndex is called.
     */
    public int selectedIndex;

    public VideoMediaFolderPopupAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.context = context;
    }

    public final boolean isSelected(int position) {
        return selectedIndex == position;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index; rows show the change on their next bind, for example after
        // notifyDataSetChanged.
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        VideoMediaFolder folder = VideoMediaFolder.valueOf(cursor);
        // Views are looked up on every bind, because no holder is kept in the row.
        ImageView cover = (ImageView) view.findViewById(R.id.iv_cover);
        ImageView selectedIndex = (ImageView) view.findViewById(R.id.iv_folder_selected);
        TextView folderName = (TextView) view.findViewById(R.id.tv_folder_name);
        TextView folderCount = (TextView) view.findViewById(R.id.tv_folder_count);

        // folder.count is substituted into the format string resource through String.format with
        // the default locale.
        folderCount.setText(String.format(context.getResources().getString(
                R.string.host_image_picker_folder_count), folder.count));
        if (isSelected(cursor.getPosition())) {
            selectedIndex.setVisibility(View.VISIBLE);
        } else {
            selectedIndex.setVisibility(View.INVISIBLE);
        }

        // Skips loading when the cover path is null or empty, and clears the recycled cover.
        if (!TextUtils.isEmpty(folder.coverPath)) {
            ImageLoader.getInstance().loadUri(Uri.fromFile(new File(folder.coverPath)))
                    .withContext(context)
                    .into(cover);
        } else {
            Glide.with(context).clear(cover);
            cover.setImageDrawable(null);
        }
        folderName.setText(folder.name);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflated against the list parent without attaching, so the row's layout params apply and
        // the list adds the row itself.
        return LayoutInflater.from(context).inflate(R.layout.host_media_folder_popup_window_item,
                viewGroup,
                false);
    }
}
