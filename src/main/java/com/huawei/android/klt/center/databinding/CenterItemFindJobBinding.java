/*
 * Builds a typed holder for one find-job list item: inflate creates the view tree from
 * center_item_find_job and hands it to bind, which fetches four child views by id and stores them
 * with the root ConstraintLayout in public final fields. bind can also be used on its own with a
 * view inflated elsewhere. Lookups run in a fixed order. The first id not found ends the search
 * with an exception naming that id, so a holder is only built when every view exists.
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
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * Binding for center_item_find_job.xml.
 */
public final class CenterItemFindJobBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDegreeNames;

    @NonNull
    public final ShapeTextView tvDegreeNum;

    @NonNull
    public final TextView tvJobName;

    @NonNull
    public final TextView tvStudyNum;

    public CenterItemFindJobBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDegreeNames, @NonNull ShapeTextView tvDegreeNum, @NonNull TextView tvJobName, @NonNull TextView tvStudyNum) {
        this.rootView = rootView;
        this.tvDegreeNames = tvDegreeNames;
        this.tvDegreeNum = tvDegreeNum;
        this.tvJobName = tvJobName;
        this.tvStudyNum = tvStudyNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterItemFindJobBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes from the XML are not applied, so a
        // caller that needs them should use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterItemFindJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself rather than the parent.
        // Attaching is done by hand below so bind always receives the item root.
        View root = inflater.inflate(R.layout.center_item_find_job, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterItemFindJobBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_degree_names;
            TextView tvDegreeNames = ViewBindings.findChildViewById(rootView, id);
            if (tvDegreeNames == null) {
                break missingId;
            }
            id = R.id.tv_degree_num;
            ShapeTextView tvDegreeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDegreeNum == null) {
                break missingId;
            }
            id = R.id.tv_job_name;
            TextView tvJobName = ViewBindings.findChildViewById(rootView, id);
            if (tvJobName == null) {
                break missingId;
            }
            id = R.id.tv_study_num;
            TextView tvStudyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyNum == null) {
                break missingId;
            }
            return new CenterItemFindJobBinding((ConstraintLayout) rootView, tvDegreeNames, tvDegreeNum, tvJobName, tvStudyNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
