/*
 * Holds typed references to the views of a course textbook list row and builds them from an
 * inflated row root. bind looks up nine required child views by ID in a fixed order, stopping at
 * the first one not found and throwing with that view's resource name. When all are present it
 * casts the root to ConstraintLayout and passes everything to the constructor, whose parameter
 * order differs from the field declaration order. getRoot hands back the same root view that was
 * bound.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.index.widget.RingProgressBar;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import com.huawei.android.klt.home.R;

public final class CourseTextbookListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final Layer arrowLayer;

    @NonNull
    public final TextView attachmentName;

    @NonNull
    public final TextView attachmentSize;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView download;

    @NonNull
    public final Layer downloadLayer;

    @NonNull
    public final RingProgressBar progressBar;

    @NonNull
    public final ShapeTextView tag;

    /**
     * Arguments are taken in the same order bind finds the views, not the order the fields are
     * declared, so each argument must be matched by name when calling directly.
     */
    public CourseTextbookListItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView arrow,
        @NonNull ImageView download,
        @NonNull Layer arrowLayer,
        @NonNull Layer downloadLayer,
        @NonNull RingProgressBar progressBar,
        @NonNull TextView attachmentName,
        @NonNull TextView attachmentSize,
        @NonNull TextView content,
        @NonNull ShapeTextView tag) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.download = download;
        this.arrowLayer = arrowLayer;
        this.downloadLayer = downloadLayer;
        this.progressBar = progressBar;
        this.attachmentName = attachmentName;
        this.attachmentSize = attachmentSize;
        this.content = content;
        this.tag = tag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseTextbookListItemBinding bind(@NonNull View rootView) {
        // The ID is stored in a variable before each lookup so that, after a failed lookup, it
        // still holds the ID that was not found.
        int id = R.id.iv_arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = R.id.iv_download;
            ImageView download = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (download != null) {
                id = R.id.l_arrow;
                Layer arrowLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
                if (arrowLayer != null) {
                    id = R.id.l_download;
                    Layer downloadLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
                    if (downloadLayer != null) {
                        id = R.id.ringProgressBar;
                        // Each lookup result is cast to the type the field expects, so a view with
                        // the right ID but a different class fails with a ClassCastException, not
                        // the missing-view exception.
                        RingProgressBar progressBar = (RingProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.tv_attachment_name;
                            TextView attachmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (attachmentName != null) {
                                id = R.id.tv_attachment_size;
                                TextView attachmentSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (attachmentSize != null) {
                                    id = R.id.tv_content;
                                    TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (content != null) {
                                        id = R.id.tv_tag;
                                        ShapeTextView tag = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tag != null) {
                                            // The root itself must be a ConstraintLayout; any
                                            // other root type fails this cast.
                                            return new CourseTextbookListItemBinding((ConstraintLayout) rootView, arrow, download,
                                                    arrowLayer, downloadLayer, progressBar, attachmentName, attachmentSize, content, tag);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the failed lookup: if iv_arrow and iv_download are found but
        // l_arrow is not, id is R.id.l_arrow and the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
