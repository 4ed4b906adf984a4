/*
 * Shows a full-screen, transparent popup with a list of media folders backed by a cursor adapter.
 * Tapping the background view closes it. Clicking a row closes the popup too. If that row differs
 * from the last chosen one, the popup reads the row from the cursor into a VideoMediaFolder and
 * reports it with its index to the listener. selectedPosition starts at 0, so clicking row 0 first
 * only dismisses.
 */
package com.huawei.android.klt.video.widget.imagepicker.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.android.klt.video.widget.imagepicker.adapter.VideoMediaFolderPopupAdapter;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoMediaFolder;
import com.huawei.android.klt.widget.R;

public class VideoMediaFolderPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    public Context context;

    public ListView folderListView;

    public VideoMediaFolderPopupAdapter folderAdapter;


    //选中的文件夹索引
    public int selectedPosition = 0;
    /**
     * May be null; in that case clicks close the popup but never change selectedPosition.
     */
    public MediaFolderChangedListener folderChangedListener;

    public VideoMediaFolderPopupWindow(Context context, MediaFolderChangedListener listener) {
        super(context);
        this.context = context;
        this.folderChangedListener = listener;
        // Building the content in the constructor ensures the list view and adapter exist before
        // getFolderAdapter is first called.
        setupPopupWindow();
    }

    public VideoMediaFolderPopupAdapter getFolderAdapter() {
        return folderAdapter;
    }

    /**
     * 创建弹框内容视图
     *
     * @return 视图
     */
    public final View createContentView() {
        View contentView = View.inflate(context, R.layout.host_media_folder_popup_window, null);

        folderListView = contentView.findViewById(R.id.lv_folder);
        // Created with a null cursor, so the list stays empty until a cursor is given to the
        // adapter obtained through getFolderAdapter.
        folderAdapter = new VideoMediaFolderPopupAdapter(context, null, false);
        folderListView.setAdapter(folderAdapter);
        folderListView.setOnItemClickListener(this);
        // Since the window fills the screen, this background view takes taps outside the list and
        // closes the popup.
        contentView.findViewById(R.id.background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return contentView;
    }

    /**
     * 设置弹窗属性
     */
    public final void setupPopupWindow() {
        setContentView(createContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去暗色背景
        setFocusable(false); //listView能点击
    }

    //弹框列表单击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // dismiss runs before this check, so clicking the row that is already selected still
        // closes the popup.
        if (selectedPosition == position) {
            return;
        }

        Adapter adapter = parent.getAdapter();
        if (adapter != null && adapter instanceof VideoMediaFolderPopupAdapter) {
            Cursor cursor = ((VideoMediaFolderPopupAdapter) adapter).getCursor();
            // Positions the cursor on the clicked row before valueOf reads it. The cursor stays on
            // that row afterwards.
            cursor.moveToPosition(position);
            VideoMediaFolder mediaFolder = VideoMediaFolder.valueOf(cursor);
            if (null != folderChangedListener) {
                // Updated only when a listener exists, so the next click on this row is ignored
                // rather than reported again.
                selectedPosition = position;
                folderChangedListener.onFolderChanged(mediaFolder, position);
            }
        }
    }

    //文件夹切换回调
    public interface MediaFolderChangedListener {
        void onFolderChanged(VideoMediaFolder mediaFolder, int index);
    }
}
