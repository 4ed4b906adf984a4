/*
 * Inflates or wraps the fragment_exam_detail layout and exposes its LinearLayout root and three
 * TextViews. Both inflate overloads pass the new root to bind, which checks the three ids in order
 * and builds the holder only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;

/**
 * Holds the children of fragment_exam_detail: the exam name, its time range and its introduction.
 */
public final class FragmentExamDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView examDetailName;

    @NonNull
    public final TextView examDetailTime;

    @NonNull
    public final TextView examDetailIntroduction;

    private FragmentExamDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView examDetailName,
        @NonNull TextView examDetailTime, @NonNull TextView examDetailIntroduction) {
        this.rootView = rootView;
        this.examDetailName = examDetailName;
        this.examDetailTime = examDetailTime;
        this.examDetailIntroduction = examDetailIntroduction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExamDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExamDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root that bind
        // expects. When attachToParent is true, parent must not be null, because the view is then
        // added with addView.
        View root = inflater.inflate(R.layout.fragment_exam_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExamDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves the first missing id
        // in it for the error message.
        missingId:
        {
            id = R.id.exam_detail_name;
            TextView examDetailName = ViewBindings.findChildViewById(rootView, id);
            if (examDetailName == null) {
                break missingId;
            }
            id = R.id.exam_detail_time;
            TextView examDetailTime = ViewBindings.findChildViewById(rootView, id);
            if (examDetailTime == null) {
                break missingId;
            }
            id = R.id.exam_detail_introduction;
            TextView examDetailIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (examDetailIntroduction == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; any other root type makes
            // bind throw ClassCastException.
            return new FragmentExamDetailBinding((LinearLayout) rootView, examDetailName, examDetailTime,
                examDetailIntroduction);
        }
        // Only reached through a break; the numeric id is turned into its resource name so the
        // exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
