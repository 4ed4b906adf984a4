/*
 * Shows a full-screen popup list of media folders, backed by a cursor adapter that starts with no
 * cursor and is reached through getAdapter. Tapping a row always dismisses the popup. If the row
 * differs from the last one chosen and a listener is set, it reads that cursor row into a
 * MediaFolder and passes it on with its position. Tapping the layout's background view only
 * dismisses.
 */
package com.huawei.android.klt.widget.imagepicker.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.adapter.MediaFolderPopupAdapter;
import com.huawei.android.klt.widget.imagepicker.model.MediaFolder;

public class MediaFolderPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    public ListView listView;

    /**
     * Starts at 0, so tapping the first row before any other choice counts as no change.
     */
    public int selectedPosition = 0;

    public Context context;

    public MediaFolderPopupAdapter adapter;

    public MediaFolderChangedListener listener;

    public MediaFolderPopupWindow(Context context, MediaFolderChangedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    public MediaFolderPopupAdapter getAdapter() {
        return adapter;
    }

    public final void initView() {
        setContentView(createContentView());

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setTouchable(true);
        setOutsideTouchable(true);

        // The color has zero alpha, so the window background is transparent.
        setBackgroundDrawable(new ColorDrawable(0x000000));

        setFocusable(false);
    }

    public interface MediaFolderChangedListener {
        void onFolderChanged(MediaFolder folder, int position);
    }

    public final View createContentView() {
        View contentView = View.inflate(context, R.layout.host_media_folder_popup_window, null);
        listView = contentView.findViewById(R.id.lv_folder);

        // Created with a null cursor, so no rows show until a cursor is given to the adapter.
        adapter = new MediaFolderPopupAdapter(context, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        contentView.findViewById(R.id.background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before the position check, so reselecting the current row still closes the
        // popup.
        dismiss();
        if (selectedPosition == position) {
            return;
        }
        Adapter adapter = parent.getAdapter();
        if (adapter != null && adapter instanceof MediaFolderPopupAdapter) {
            Cursor cursor = ((MediaFolderPopupAdapter) adapter).getCursor();
            // Moves the adapter's cursor to the tapped row so MediaFolder.valueOf reads that row's
            // columns.
            cursor.moveToPosition(position);
            MediaFolder mediaFolder = MediaFolder.valueOf(cursor);
            if (listener != null) {
                selectedPosition = position;
                listener.onFolderChanged(mediaFolder, position);
            }
        }
    }
}
