/*
 * Inflates the note sheet layout in onCreateView and wires its three text buttons in initViews. It
 * passes the note and domain stored by the constructor to the listener, then dismisses. Cancel
 * only dismisses and never calls the listener.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.bean.ExperienceVO;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

/**
 * Bottom sheet offering edit or delete for one note of the live room's note list. The listener
 * gets the note and the domain it was loaded from; the sheet closes after either choice or cancel.
 */
public class KltBottomXinDeEditDeleteDialog extends BaseBottomDialog {

    public TextView cancelView;
    public TextView editView;
    public TextView deleteView;
    public OnXinDeEditDeleteListener listener;
    public ExperienceVO experienceVO;
    public String domain;

    public interface OnXinDeEditDeleteListener {
        void onEdit(ExperienceVO experienceVO, String domain);

        void onDelete(ExperienceVO experienceVO, String domain);
    }

    /**
     * No-argument constructor: experienceVO and domain stay null, and the listener receives those
     * nulls on edit or delete.
     */
    public KltBottomXinDeEditDeleteDialog() {
    }

    public KltBottomXinDeEditDeleteDialog(ExperienceVO experienceVO, String domain) {
        this.experienceVO = experienceVO;
        this.domain = domain;
    }

    public void setListener(OnXinDeEditDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the freshly inflated sheet. If the layout lacks any of the three ids, findViewById
     * returns null and setting its click listener throws.
     */
    private void initViews(View contentView) {
        cancelView = contentView.findViewById(R.id.host_xinde_cancel);
        editView = contentView.findViewById(R.id.host_xinde_edit);
        deleteView = contentView.findViewById(R.id.host_xinde_delete);

        cancelView.setOnClickListener(v -> dismiss());
        editView.setOnClickListener(v -> onEditClick(v));
        deleteView.setOnClickListener(v -> onDeleteClick(v));
    }

    /**
     * The listener is optional: without one the tap only closes the sheet.
     */
    private void onEditClick(View view) {
        if (listener != null) {
            listener.onEdit(experienceVO, domain);
        }
        // Dismisses after the callback, so the listener runs while the sheet is still shown.
        dismiss();
    }

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.onDelete(experienceVO, domain);
        }
        // Same order as edit: notify first, then close, whether or not a listener is set.
        dismiss();
    }

    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not applied by any
        // container.
        View contentView = inflater.inflate(R.layout.host_bottom_xinde_dialog, null);
        initViews(contentView);
        return contentView;
    }
}
