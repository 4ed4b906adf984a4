/*
 * Popup list of album names for IMGGalleryActivity, shown above a bottom bar. setFolders refills
 * the list that the ArrayAdapter wraps and refreshes it. Picking a row dismisses the popup, writes
 * the name into the activity's folderText and starts an ImageLoadTask for that album, whose result
 * reaches the activity through showImages.
 */
package com.huawei.android.klt.widget.imageedit.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imageedit.IMGGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片库的相册列表弹窗，显示在底栏上方；选中相册后重新读取该相册的图片。
 */
public class FolderPopup extends PopupWindow {
    private final IMGGalleryActivity activity;
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private final List<String> folders = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public FolderPopup(IMGGalleryActivity activity) {
        super(activity);
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.host_image_layout_gallery_pop, null);
        ListView listView = content.findViewById(R.id.lv_folder);
        adapter = new ArrayAdapter<String>(activity, R.layout.host_image_layout_gallery_menu_item, R.id.tv_folder_name,
            folders) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView name = view.findViewById(R.id.tv_folder_name);
                // Sets the name explicitly on the row's text view taken from this position of the
                // list.
                name.setText(folders.get(position));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onFolderClick(position));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height; show relies on this fixed height.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setFolders(List<String> titles) {
        folders.clear();
        if (titles != null) {
            folders.addAll(titles);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示在 anchor 的上方
     */
    public void show(View anchor) {
        // Nothing is shown without an anchor or before any folders are set.
        if (anchor == null || folders.isEmpty()) {
            return;
        }
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A y offset of minus anchor height minus popup height moves the popup from below the
        // anchor to just above it; a 150 px bar and a 960 px popup give -1110.
        showAsDropDown(anchor, 0, -anchor.getHeight() - getHeight());
    }

    private void onFolderClick(int position) {
        dismiss();
        String title = folders.get(position);
        if (activity.folderText != null) {
            activity.folderText.setText(title);
        }
        new ImageLoadTask(activity, title).execute();
    }
}
