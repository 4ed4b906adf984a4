/*
 * Binds media folder rows from a cursor into a popup list. Each row shows the folder's cover, name
 * and formatted item count, plus a check mark when its cursor position equals selectedPosition.
 * setSelectedPosition only stores the index, so the mark moves at the next bind.
 */
package com.huawei.android.klt.widget.imagepicker.adapter;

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
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.model.MediaFolder;

import java.io.File;

/**
 * 文件夹选择弹窗适配器
 */
public class MediaFolderPopupAdapter extends CursorAdapter {
    public Context context;

    // 选中位置
    public int selectedPosition;

    /**
     * 初始化
     *
     * @param context context
     * @param c cursor
     * @param autoRequery 是否自动重新查询
     */
    public MediaFolderPopupAdapter(Context context, Cursor c, boolean autoRequery) {
        // autoRequery is passed through, so the caller decides whether the cursor is requeried
        // when its data changes.
        super(context, c, autoRequery);
        this.context = context;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so the XML layout params apply to the
        // row.
        return LayoutInflater.from(context)
                .inflate(R.layout.host_media_folder_popup_window_item, viewGroup, false);
    }

    // 是否选中
    private boolean isSelectedPosition(int position) {
        return selectedPosition == position;
    }

    /**
     * 选中位置
     *
     * @param position 位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // No holder is used: the child views are looked up again on every bind.
        final MediaFolder folder = MediaFolder.valueOf(cursor);

        ImageView iv_cover = view.findViewById(R.id.iv_cover);
        TextView tv_folder_name = view.findViewById(R.id.tv_folder_name);
        TextView tv_folder_count = view.findViewById(R.id.tv_folder_count);
        ImageView iv_folder_selected = view.findViewById(R.id.iv_folder_selected);

        // The count goes into the format string from resources.
        tv_folder_count.setText(String.format(context.getResources()
            .getString(R.string.host_image_picker_folder_count), folder.count));
        // getPosition is the row being bound, compared with the stored selection.
        if (isSelectedPosition(cursor.getPosition())) {
            iv_folder_selected.setVisibility(View.VISIBLE);
        } else {
            iv_folder_selected.setVisibility(View.INVISIBLE);
        }

        // For an empty cover path, any pending Glide load is cleared and the drawable is nulled,
        // so a recycled row cannot keep another folder's cover.
        if (!TextUtils.isEmpty(folder.coverPath)) {
            Glide.with(context)
                .load(Uri.fromFile(new File(folder.coverPath)))
                .into(iv_cover);
        } else {
            Glide.with(context).clear(iv_cover);
            iv_cover.setImageDrawable(null);
        }
        tv_folder_name.setText(folder.name);
    }
}
