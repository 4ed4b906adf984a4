/*
 * Shows a list of ImageFolder rows. Each row has its cover image loaded with Glide, the folder
 * name, its image count, and a check mark on the row at selectIndex. The owner hands over the
 * folders with refreshData and moves the mark with setSelectIndex; both redraw the list.
 */
package com.huawei.android.klt.widget.takephoto.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.bean.ImageFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹列表：封面、名字、张数，当前文件夹打勾。
 */
public class ImageFolderAdapter extends BaseAdapter {
    private final Activity activity;
    private List<ImageFolder> folders = new ArrayList<>();
    private int selectIndex = 0;

    public ImageFolderAdapter(Activity activity) {
        this.activity = activity;
    }

    public void refreshData(List<ImageFolder> folders) {
        // Stores the caller's list itself, not a copy; null becomes an empty list so getCount
        // returns 0.
        this.folders = folders == null ? new ArrayList<>() : folders;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new row is inflated only when none is given.
        View view = convertView != null ? convertView
            : LayoutInflater.from(activity).inflate(R.layout.adapter_folder_list_item, parent, false);
        ImageFolder folder = getItem(position);
        ImageView cover = view.findViewById(R.id.iv_cover);
        TextView name = view.findViewById(R.id.tv_folder_name);
        TextView count = view.findViewById(R.id.tv_folder_count);
        ImageView check = view.findViewById(R.id.iv_folder_selected);
        name.setText(folder.name);
        // The count is formatted into host_folder_image_count with the folder's number of images.
        count.setText(activity.getString(R.string.host_folder_image_count, folder.images.size()));
        if (folder.cover != null) {
            Glide.with(activity).load(new File(folder.cover.path)).centerCrop().into(cover);
        }
        // INVISIBLE keeps the mark's space, so rows line up whether they are checked or not.
        check.setVisibility(selectIndex == position ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
