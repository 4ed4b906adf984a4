/*
 * Wraps an inflated card-bottom layout whose root is a LinearLayout and holds typed references to
 * six child views: a pass-status image, a progress container with its ProgressBar, a count label
 * and two MediumBoldTextView labels. Callers pass an already inflated view to bind. bind looks up
 * each child by id in a fixed order. It either builds the binding or throws on the first id it
 * cannot find. The fields are final and set once by the constructor, so an instance keeps the
 * views found at bind time.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class HomeListItemResponsiveMyLearningCardBottomViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivPassStatus;

    @NonNull
    public final RelativeLayout layoutProgress;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final MediumBoldTextView tvCountInProgress;

    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * Stores the given views as they are, with no null checks of its own. bind checks each view
     * before it calls this constructor, so building an instance directly skips those checks.
     */
    public HomeListItemResponsiveMyLearningCardBottomViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivPassStatus, @NonNull RelativeLayout layoutProgress, @NonNull ProgressBar progress,
            @NonNull TextView tvCount, @NonNull MediumBoldTextView tvCountInProgress,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.ivPassStatus = ivPassStatus;
        this.layoutProgress = layoutProgress;
        this.progress = progress;
        this.tvCount = tvCount;
        this.tvCountInProgress = tvCountInProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout passed at construction, typed more narrowly than the
        // ViewBinding method so callers need no cast.
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveMyLearningCardBottomViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails and control breaks out of
        // the labelled block, this value is the one the exception message names. For example, if
        // tv_count is absent, the first three lookups pass, id is R.id.tv_count at the break, and
        // the message ends with that id's resource name.
        int id;
        missingId:
        {
            id = R.id.iv_pass_status;
            // findChildViewById is generic, so the ImageView type here is an unchecked
            // expectation. A view of another class under this id fails with ClassCastException
            // rather than the missing-view message.
            ImageView ivPassStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivPassStatus == null) {
                break missingId;
            }

            id = R.id.layout_progress;
            RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_count_in_progress;
            MediumBoldTextView tvCountInProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvCountInProgress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new HomeListItemResponsiveMyLearningCardBottomViewBinding((LinearLayout) rootView, ivPassStatus,
                    layoutProgress, progress, tvCount, tvCountInProgress, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
