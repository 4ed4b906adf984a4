/*
 * Binds an already inflated home header whose root is a ConstraintLayout, exposing its logo,
 * message count, school name row, scan and AI entries, and search bar area through final fields.
 * bind looks up eleven children by id in order. Partway through, it also records the root itself
 * as rootLayout, so the binding carries the root under two names. If any lookup fails, bind throws
 * with the resource name of the first absent id; otherwise it builds the binding, and getRoot
 * returns the root.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class HomeHeadBinding implements ViewBinding {
    /**
     * The root passed to bind; it is the same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAiTop;

    @NonNull
    public final CircleImageView ivLogo;

    /**
     * Typed as ShapeTextView despite the iv prefix, so it has text methods, not ImageView ones.
     */
    @NonNull
    public final ShapeTextView ivMsgCount;

    @NonNull
    public final ImageView ivTitleSearch;

    @NonNull
    public final RelativeLayout lChangeSchool;

    @NonNull
    public final ShapeConstraintLayout lScan;

    @NonNull
    public final ShapeConstraintLayout layoutIvAiTop;

    @NonNull
    public final FrameLayout layoutTitleSearch;

    /**
     * Not a separate child: bind fills it with the root view itself, so rootLayout and rootView
     * are one object, and changes through either affect the same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A LinearLayout, whatever the rl prefix suggests; it is found by the id rlTitleSearch.
     */
    @NonNull
    public final LinearLayout rlTitleSearch;

    @NonNull
    public final TextView tvSchoolName;

    @NonNull
    public final View viewSearchAnchor;

    public HomeHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAiTop,
            @NonNull CircleImageView ivLogo, @NonNull ShapeTextView ivMsgCount,
            @NonNull ImageView ivTitleSearch, @NonNull RelativeLayout lChangeSchool,
            @NonNull ShapeConstraintLayout lScan, @NonNull ShapeConstraintLayout layoutIvAiTop,
            @NonNull FrameLayout layoutTitleSearch, @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout rlTitleSearch, @NonNull TextView tvSchoolName,
            @NonNull View viewSearchAnchor) {
        this.rootView = rootView;
        this.ivAiTop = ivAiTop;
        this.ivLogo = ivLogo;
        this.ivMsgCount = ivMsgCount;
        this.ivTitleSearch = ivTitleSearch;
        this.lChangeSchool = lChangeSchool;
        this.lScan = lScan;
        this.layoutIvAiTop = layoutIvAiTop;
        this.layoutTitleSearch = layoutTitleSearch;
        this.rootLayout = rootLayout;
        this.rlTitleSearch = rlTitleSearch;
        this.tvSchoolName = tvSchoolName;
        this.viewSearchAnchor = viewSearchAnchor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeHeadBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Ids here mix styles, such as ivAi_top, ivTitleSearch and layout_ivAi_top; each
            // constant must match the layout spelling exactly.
            id = R.id.ivAi_top;
            // The generic lookup result is cast by this assignment, so a view of another class
            // under this id throws ClassCastException rather than returning null.
            ImageView ivAiTop = ViewBindings.findChildViewById(rootView, id);
            if (ivAiTop == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            CircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_msg_count;
            ShapeTextView ivMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgCount == null) {
                break missingId;
            }

            id = R.id.ivTitleSearch;
            ImageView ivTitleSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleSearch == null) {
                break missingId;
            }

            id = R.id.l_change_school;
            RelativeLayout lChangeSchool = ViewBindings.findChildViewById(rootView, id);
            if (lChangeSchool == null) {
                break missingId;
            }

            id = R.id.l_scan;
            ShapeConstraintLayout lScan = ViewBindings.findChildViewById(rootView, id);
            if (lScan == null) {
                break missingId;
            }

            id = R.id.layout_ivAi_top;
            ShapeConstraintLayout layoutIvAiTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutIvAiTop == null) {
                break missingId;
            }

            id = R.id.layoutTitleSearch;
            FrameLayout layoutTitleSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleSearch == null) {
                break missingId;
            }

            // Unlike the other bindings, the root is cast before the remaining lookups, so a root
            // that is not a ConstraintLayout fails here with ClassCastException even if
            // rlTitleSearch and the later children are present.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.rlTitleSearch;
            LinearLayout rlTitleSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleSearch == null) {
                break missingId;
            }

            id = R.id.tv_school_name;
            TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolName == null) {
                break missingId;
            }

            id = R.id.view_search_anchor;
            View viewSearchAnchor = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchAnchor == null) {
                break missingId;
            }

            // Casts the same root a second time, so the constructor receives one object for both
            // rootView and rootLayout.
            return new HomeHeadBinding((ConstraintLayout) rootView, ivAiTop, ivLogo, ivMsgCount, ivTitleSearch,
                    lChangeSchool, lScan, layoutIvAiTop, layoutTitleSearch, rootLayout, rlTitleSearch, tvSchoolName,
                    viewSearchAnchor);
        }
        // id still holds the target of the failed lookup; for example, a missing tv_school_name
        // leaves id equal to R.id.tv_school_name, and getResourceName turns that into the name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
