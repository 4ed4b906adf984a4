/*
 * Binds the list item layout by resolving nine required child views under a ConstraintLayout root.
 * Both inflate overloads funnel into bind. bind's nested null checks reach the constructor only
 * when every view is found; otherwise they fall through to a single throw that names the id tried
 * last. A caller therefore either gets a binding with all handles present or an exception, never a
 * partly filled binding.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * Typed handles to the views of layout_live_list_item: one of my lives with its cover, live marker, status and count tags, title, start time and the two action buttons.
 */
public final class LayoutLiveListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutItem;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivOngoing;

    @NonNull
    public final ShapeTextView tvStatus;

    @NonNull
    public final ShapeTextView tvCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final ShapeTextView btnTop;

    @NonNull
    public final ShapeTextView btnSubmit;

    /**
     * Stores the handles without checking them; the non-null guarantee comes from bind, not from
     * this constructor.
     */
    public LayoutLiveListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutItem, @NonNull ImageView ivCover, @NonNull ImageView ivOngoing, @NonNull ShapeTextView tvStatus, @NonNull ShapeTextView tvCount, @NonNull TextView tvTitle, @NonNull TextView tvStartTime, @NonNull ShapeTextView btnTop, @NonNull ShapeTextView btnSubmit) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.ivCover = ivCover;
        this.ivOngoing = ivOngoing;
        this.tvStatus = tvStatus;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvStartTime = tvStartTime;
        this.btnTop = btnTop;
        this.btnSubmit = btnSubmit;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root's layout parameters from the XML have no parent to apply to
     * and the root is not attached.
     */
    @NonNull
    public static LayoutLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the root manually afterwards, so bind
        // receives the item root in both cases. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_live_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveListItemBinding bind(@NonNull View rootView) {
        // i always holds the id looked up most recently, so on failure it is exactly the view that
        // came back null.
        int i;
        i = R.id.layout_item;
        ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, i);
        if (layoutItem != null) {
            i = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, i);
            if (ivCover != null) {
                i = R.id.iv_ongoing;
                ImageView ivOngoing = ViewBindings.findChildViewById(rootView, i);
                if (ivOngoing != null) {
                    i = R.id.tv_status;
                    ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, i);
                    if (tvStatus != null) {
                        i = R.id.tv_count;
                        ShapeTextView tvCount = ViewBindings.findChildViewById(rootView, i);
                        if (tvCount != null) {
                            i = R.id.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, i);
                            if (tvTitle != null) {
                                i = R.id.tv_start_time;
                                TextView tvStartTime = ViewBindings.findChildViewById(rootView, i);
                                if (tvStartTime != null) {
                                    i = R.id.btn_top;
                                    ShapeTextView btnTop = ViewBindings.findChildViewById(rootView, i);
                                    if (btnTop != null) {
                                        i = R.id.btn_submit;
                                        ShapeTextView btnSubmit = ViewBindings.findChildViewById(rootView, i);
                                        if (btnSubmit != null) {
                                            // Reached only when all nine lookups succeed; the cast
                                            // needs rootView itself to be a ConstraintLayout.
                                            return new LayoutLiveListItemBinding((ConstraintLayout) rootView, layoutItem, ivCover, ivOngoing, tvStatus, tvCount, tvTitle, tvStartTime, btnTop, btnSubmit);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_status is missing, the first four lookups pass and i equals
        // R.id.tv_status here. The message then ends with that resource's full name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
