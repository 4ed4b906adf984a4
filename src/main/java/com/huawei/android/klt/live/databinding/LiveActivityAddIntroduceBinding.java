/*
 * Holds typed references to the views of the live_activity_add_introduce layout. Both inflate
 * overloads inflate the layout unattached, add it to the parent only on request and pass it to
 * bind. bind looks up the introduction EditText, the KltTitleBar and the count TextView by id in
 * that order. It stops at the first view it cannot find and throws a NullPointerException that
 * names the missing id's resource.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.custom.KltTitleBar;


public final class LiveActivityAddIntroduceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EditText etIntroduce;
    @NonNull
    public final KltTitleBar titleBar;
    @NonNull
    public final TextView tvCount;

    public LiveActivityAddIntroduceBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etIntroduce, @NonNull KltTitleBar titleBar, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.etIntroduce = etIntroduce;
        this.titleBar = titleBar;
        this.tvCount = tvCount;
    }

    @NonNull
    public static LiveActivityAddIntroduceBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        // For example, with et_introduce present but titleBar absent, the message ends with
        // id/titleBar.
        missingId: {
            id = R.id.et_introduce;
            EditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (etIntroduce == null) {
                break missingId;
            }
            id = R.id.titleBar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            // The view passed in must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new LiveActivityAddIntroduceBinding((ConstraintLayout) rootView, etIntroduce, titleBar, tvCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveActivityAddIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveActivityAddIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand gives bind the layout's own root; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.live_activity_add_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
