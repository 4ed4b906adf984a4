/*
 * Binds a title row laid out in a ConstraintLayout to its bold count text, its description text
 * and the LinearLayout around the count. bind resolves the three children beneath the root in turn
 * and builds the binding only when all of them exist. Otherwise it throws an exception naming the
 * first missing one.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class CenterItemViewMyTaskTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MediumBoldTextView tvCount;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final LinearLayout viewCount;

    public CenterItemViewMyTaskTitleBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull MediumBoldTextView tvCount,
                                            @NonNull TextView tvDescription,
                                            @NonNull LinearLayout viewCount) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvDescription = tvDescription;
        this.viewCount = viewCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterItemViewMyTaskTitleBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. A null from tv_count, tv_description or
        // view_count drops straight to the throw; for example, a layout without view_count yields
        // a message ending in id/view_count.
        int id;
        missingId:
        {
            id = R.id.tv_count;
            MediumBoldTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount != null) {
                id = R.id.tv_description;
                TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                if (tvDescription != null) {
                    id = R.id.view_count;
                    LinearLayout viewCount = ViewBindings.findChildViewById(rootView, id);
                    if (viewCount != null) {
                        // The root is cast rather than looked up, because findChildViewById skips
                        // the root; a root of any other type fails with ClassCastException.
                        return new CenterItemViewMyTaskTitleBinding((ConstraintLayout) rootView, tvCount, tvDescription, viewCount);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
