/*
 * Bottom sheet with cancel, edit and delete actions for one note record. The caller fills the
 * public recordBean and listener fields before showing it. Edit and delete pass recordBean to the
 * listener, log a click with Tracker and then close the sheet; cancel only closes it.
 */
package com.huawei.android.klt.me.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.NoteListBean;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

public class KltBottomXinDeEditDeleteDialog extends BaseBottomDialog {

    public TextView cancelView;
    public TextView editView;
    public TextView deleteView;
    public OnXinDeEditDeleteListener listener;
    /**
     * Passed to the listener unchanged; if it is never assigned, the listener receives null.
     */
    public NoteListBean.DataBean.RecordsBean recordBean;

    public interface OnXinDeEditDeleteListener {
        void onEdit(NoteListBean.DataBean.RecordsBean recordBean);

        void onDelete(NoteListBean.DataBean.RecordsBean recordBean);
    }

    private void initViews(View contentView) {
        cancelView = contentView.findViewById(R.id.host_xinde_cancel);
        editView = contentView.findViewById(R.id.host_xinde_edit);
        deleteView = contentView.findViewById(R.id.host_xinde_delete);

        // The three views come from the host_bottom_xinde_dialog layout; if any of those ids were
        // missing, findViewById would return null and setOnClickListener would throw.
        cancelView.setOnClickListener(v -> onCancelClick(v));
        editView.setOnClickListener(v -> onEditClick(v));
        deleteView.setOnClickListener(v -> onDeleteClick(v));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The order is notify, track, dismiss; a null listener skips only the callback, while tracking
     * and dismissal still run.
     */
    private void onEditClick(View view) {
        if (listener != null) {
            listener.onEdit(recordBean);
        }
        Tracker.getInstance().trackClick("180205", view);
        dismiss();

    }

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.onDelete(recordBean);
        }
        // Each action logs its own click id through Tracker, separate from the one the edit action
        // uses.
        Tracker.getInstance().trackClick("180206", view);
        dismiss();
    }

    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the layout's root element
        // are ignored.
        View contentView = inflater.inflate(R.layout.host_bottom_xinde_dialog, null);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
