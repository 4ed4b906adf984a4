/*
 * Holds typed references to the parts of a notify item card laid out in a ConstraintLayout: a
 * cover image with a blur view, title, content, count, status and type labels, a detail button and
 * a CustomTimer. The static bind method is where these children are resolved. It looks them up one
 * by one beneath the given root and passes them all to the constructor, so a binding from bind
 * exists only when every view was found. Callers then read the public final fields, which cannot
 * be reassigned.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.task.widget.CustomTimer;
import com.huawei.android.klt.widget.custom.KltRealtimeBlurView;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class CenterItemNotifyViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView btnDetail;

    @NonNull
    public final KltRealtimeBlurView ivBlur;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvItemContent;

    @NonNull
    public final TextView tvItemCounts;

    @NonNull
    public final TextView tvItemStatus;

    @NonNull
    public final TextView tvItemTitle;

    @NonNull
    public final ShapeTextView tvItemType;

    @NonNull
    public final CustomTimer viewTimer;

    /**
     * Stores the views as given; only the bind path guarantees that none of them is null.
     */
    public CenterItemNotifyViewBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ShapeTextView btnDetail,
                                       @NonNull KltRealtimeBlurView ivBlur,
                                       @NonNull ImageView ivCover,
                                       @NonNull TextView tvItemContent,
                                       @NonNull TextView tvItemCounts,
                                       @NonNull TextView tvItemStatus,
                                       @NonNull TextView tvItemTitle,
                                       @NonNull ShapeTextView tvItemType,
                                       @NonNull CustomTimer viewTimer) {
        this.rootView = rootView;
        this.btnDetail = btnDetail;
        this.ivBlur = ivBlur;
        this.ivCover = ivCover;
        this.tvItemContent = tvItemContent;
        this.tvItemCounts = tvItemCounts;
        this.tvItemStatus = tvItemStatus;
        this.tvItemTitle = tvItemTitle;
        this.tvItemType = tvItemType;
        this.viewTimer = viewTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterItemNotifyViewBinding bind(@NonNull View rootView) {
        // Each step writes the next resource id here before its lookup, so at the throw id names
        // the first view that was null. For example, if tv_item_status is absent, id is
        // R.id.tv_item_status and the last two views are never searched.
        int id;
        missingId:
        {
            id = R.id.btn_detail;
            ShapeTextView btnDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnDetail != null) {
                id = R.id.iv_blur;
                KltRealtimeBlurView ivBlur = ViewBindings.findChildViewById(rootView, id);
                if (ivBlur != null) {
                    id = R.id.iv_cover;
                    ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                    if (ivCover != null) {
                        id = R.id.tv_item_content;
                        TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
                        if (tvItemContent != null) {
                            id = R.id.tv_item_counts;
                            TextView tvItemCounts = ViewBindings.findChildViewById(rootView, id);
                            if (tvItemCounts != null) {
                                id = R.id.tv_item_status;
                                TextView tvItemStatus = ViewBindings.findChildViewById(rootView, id);
                                if (tvItemStatus != null) {
                                    id = R.id.tv_item_title;
                                    TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvItemTitle != null) {
                                        id = R.id.tv_item_type;
                                        ShapeTextView tvItemType = ViewBindings.findChildViewById(rootView, id);
                                        if (tvItemType != null) {
                                            id = R.id.view_timer;
                                            CustomTimer viewTimer = ViewBindings.findChildViewById(rootView, id);
                                            if (viewTimer != null) {
                                                // Reached only when all nine lookups succeeded; the
                                                // cast throws ClassCastException if the root is not
                                                // a ConstraintLayout.
                                                return new CenterItemNotifyViewBinding((ConstraintLayout) rootView, btnDetail, ivBlur, ivCover, tvItemContent, tvItemCounts, tvItemStatus, tvItemTitle, tvItemType, viewTimer);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a package:type/entry string, so the exception reads
        // like "Missing required view with ID: <package>:id/view_timer".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
