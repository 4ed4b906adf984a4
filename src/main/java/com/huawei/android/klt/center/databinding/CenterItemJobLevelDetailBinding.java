/*
 * Binds the center_item_job_level_detail layout to a holder of five TextViews plus its root
 * ConstraintLayout. Both inflate forms end in bind, which resolves the children by id in a fixed
 * order and keeps each found view in a public final field for callers to fill. If any id is
 * absent, the lookups stop at that id and an exception carries its resource name, so no
 * half-filled holder is returned.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.center.R;

/**
 * Binding for center_item_job_level_detail.xml.
 */
public final class CenterItemJobLevelDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvExtra;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvLevelName;

    @NonNull
    public final TextView tvResourceNum;

    @NonNull
    public final TextView tvStudyNum;

    public CenterItemJobLevelDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvExtra, @NonNull TextView tvJoin, @NonNull TextView tvLevelName, @NonNull TextView tvResourceNum, @NonNull TextView tvStudyNum) {
        this.rootView = rootView;
        this.tvExtra = tvExtra;
        this.tvJoin = tvJoin;
        this.tvLevelName = tvLevelName;
        this.tvResourceNum = tvResourceNum;
        this.tvStudyNum = tvStudyNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterItemJobLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller adds the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterItemJobLevelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.center_item_job_level_detail, parent, false);
        // false keeps the inflater from attaching. Attaching afterwards still lets the method
        // return the item root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterItemJobLevelDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the id that failed.
        missingId:
        {
            id = R.id.tv_extra;
            TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvExtra == null) {
                break missingId;
            }
            id = R.id.tv_join;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }
            id = R.id.tv_level_name;
            TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelName == null) {
                break missingId;
            }
            id = R.id.tv_resource_num;
            TextView tvResourceNum = ViewBindings.findChildViewById(rootView, id);
            if (tvResourceNum == null) {
                break missingId;
            }
            id = R.id.tv_study_num;
            TextView tvStudyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyNum == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout. Another root type
            // fails here with a ClassCastException.
            return new CenterItemJobLevelDetailBinding((ConstraintLayout) rootView, tvExtra, tvJoin, tvLevelName, tvResourceNum, tvStudyNum);
        }
        // getResourceName turns the numeric id into its full name with package and type, which
        // makes the error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
