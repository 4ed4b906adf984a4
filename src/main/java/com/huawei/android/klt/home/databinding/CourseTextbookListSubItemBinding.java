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

/**
 * Holds typed references to the views of a course textbook sub-row and builds them from an
 * inflated row root. Compared with the top-level row binding it has no arrow views and shows
 * tv_sub_content in place of tv_content. bind checks seven required child views in a fixed order,
 * and the first one not found raises an exception naming its resource. When all are present the
 * root is cast to ConstraintLayout and handed to the constructor with the found views.
 */
public final class CourseTextbookListSubItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView attachmentName;

    @NonNull
    public final TextView attachmentSize;

    @NonNull
    public final ImageView download;

    @NonNull
    public final Layer downloadLayer;

    @NonNull
    public final RingProgressBar progressBar;

    @NonNull
    public final TextView subContent;

    @NonNull
    public final ShapeTextView tag;

    /**
     * Parameters follow the lookup order used in bind, which differs from the field declaration
     * order.
     */
    public CourseTextbookListSubItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView download,
        @NonNull Layer downloadLayer,
        @NonNull RingProgressBar progressBar,
        @NonNull TextView attachmentName,
        @NonNull TextView attachmentSize,
        @NonNull TextView subContent,
        @NonNull ShapeTextView tag) {
        this.rootView = rootView;
        this.download = download;
        this.downloadLayer = downloadLayer;
        this.progressBar = progressBar;
        this.attachmentName = attachmentName;
        this.attachmentSize = attachmentSize;
        this.subContent = subContent;
        this.tag = tag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseTextbookListSubItemBinding bind(@NonNull View rootView) {
        // Keeping the ID in a variable lets the error path report exactly which lookup returned
        // null.
        int id = R.id.iv_download;
        ImageView download = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (download != null) {
            id = R.id.l_download;
            Layer downloadLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
            if (downloadLayer != null) {
                id = R.id.ringProgressBar;
                RingProgressBar progressBar = (RingProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.tv_attachment_name;
                    TextView attachmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (attachmentName != null) {
                        id = R.id.tv_attachment_size;
                        TextView attachmentSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (attachmentSize != null) {
                            id = R.id.tv_sub_content;
                            TextView subContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subContent != null) {
                                id = R.id.tv_tag;
                                ShapeTextView tag = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tag != null) {
                                    // A root that is not a ConstraintLayout fails this cast even
                                    // when every child view was found.
                                    return new CourseTextbookListSubItemBinding((ConstraintLayout) rootView, download,
                                            downloadLayer, progressBar, attachmentName, attachmentSize, subContent, tag);
                                }
                            }
                        }
                    }
                }
            }
        }
        // With download, downloadLayer and the progress bar present but tv_attachment_name
        // missing, id is R.id.tv_attachment_name here, and that resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
