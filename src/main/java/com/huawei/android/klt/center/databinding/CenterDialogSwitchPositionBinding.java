/*
 * Inflates or binds a dialog rooted at a FrameLayout with six required children: an ImageView, a
 * MaxHeightListView, two TextViews, a MediumBoldTextView and a ShapeConstraintLayout. inflate
 * builds the view tree from center_dialog_switch_position and hands it to bind. bind looks up each
 * child by id and passes them to the constructor, which stores them under field names that differ
 * from the ids. A missing child stops bind with an exception naming the first id not found.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.compre.points.widget.MaxHeightListView;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

/**
 * The fields are declared in a different order from the constructor parameters. The parameter
 * order is the order bind looks the views up.
 */
public final class CenterDialogSwitchPositionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final MaxHeightListView positionList;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final MediumBoldTextView titleView;

    @NonNull
    public final ShapeConstraintLayout dialogRoot;

    /**
     * Parameters map to fields as follows: ivClose to closeIcon, listPositions to positionList,
     * tvActionTip to tipText, tvSubTitle to subTitle, tvTitle to titleView and viewDialogRoot to
     * dialogRoot. tipText and subTitle are both TextView, so a direct caller that swaps those two
     * arguments still compiles.
     */
    public CenterDialogSwitchPositionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
                                              @NonNull MaxHeightListView listPositions, @NonNull TextView tvActionTip,
                                              @NonNull TextView tvSubTitle, @NonNull MediumBoldTextView tvTitle,
                                              @NonNull ShapeConstraintLayout viewDialogRoot) {
        this.rootView = rootView;
        this.closeIcon = ivClose;
        this.positionList = listPositions;
        this.tipText = tvActionTip;
        this.subTitle = tvSubTitle;
        this.titleView = tvTitle;
        this.dialogRoot = viewDialogRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterDialogSwitchPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the root gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterDialogSwitchPositionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, and attaching happens in the next step.
        // attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.center_dialog_switch_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterDialogSwitchPositionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. The throw after the block reads it when any
        // lookup returns null.
        int id;
        missingId:
        {
            // Lookups run in the order iv_close, list_positions, tv_action_tip, tv_sub_title,
            // tv_title, view_dialog_root. Only the first missing one is reported: with iv_close
            // and list_positions present but tv_action_tip absent, the exception names
            // tv_action_tip even if later ids are absent too.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = R.id.list_positions;
                MaxHeightListView listPositions = ViewBindings.findChildViewById(rootView, id);
                if (listPositions != null) {
                    id = R.id.tv_action_tip;
                    TextView tvActionTip = ViewBindings.findChildViewById(rootView, id);
                    if (tvActionTip != null) {
                        id = R.id.tv_sub_title;
                        TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvSubTitle != null) {
                            id = R.id.tv_title;
                            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                id = R.id.view_dialog_root;
                                ShapeConstraintLayout viewDialogRoot = ViewBindings.findChildViewById(rootView, id);
                                if (viewDialogRoot != null) {
                                    // The cast to FrameLayout happens last, so a root of another
                                    // class gives ClassCastException only after all six children
                                    // were found.
                                    return new CenterDialogSwitchPositionBinding((FrameLayout) rootView, ivClose,
                                            listPositions, tvActionTip, tvSubTitle, tvTitle, viewDialogRoot);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
