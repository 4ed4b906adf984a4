/*
 * Holds typed references to six views inside a hierarchy whose root must be a NestedScrollView.
 * Unlike most bindings here it has no inflate method, so it can only be built by calling bind on a
 * view tree that already exists. bind looks the views up by ID in a fixed order and throws on the
 * first one it cannot find.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class CenterFragmentAbilityTitleBinding implements ViewBinding {
    @NonNull
    public final ImageView ivArrow;
    /**
     * Typed as a RelativeLayout despite the iv prefix; bind casts the view with this ID to
     * RelativeLayout, so the layout must declare it as one.
     */
    @NonNull
    public final RelativeLayout ivSearchPosition;
    @NonNull
    public final ConstraintLayout layoutNextPosition;
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final ShapeTextView tvFlag;
    @NonNull
    public final TextView tvSelectPosition;
    @NonNull
    public final TextView tvTopPosition;

    /**
     * Stores references only. The last two parameters are both TextView, so their order must match
     * the call in bind: textView becomes tvSelectPosition and textView2 becomes tvTopPosition.
     */
    public CenterFragmentAbilityTitleBinding(@NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView,
                                              @NonNull RelativeLayout relativeLayout,
                                              @NonNull ConstraintLayout constraintLayout,
                                              @NonNull ShapeTextView shapeTextView,
                                              @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = nestedScrollView;
        this.ivArrow = imageView;
        this.ivSearchPosition = relativeLayout;
        this.layoutNextPosition = constraintLayout;
        this.tvFlag = shapeTextView;
        this.tvSelectPosition = textView;
        this.tvTopPosition = textView2;
    }

    @NonNull
    public static CenterFragmentAbilityTitleBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so that the exception below names whichever ID failed
        // first; IDs later in the chain are not checked once one is missing.
        int i = R.id.iv_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iv_search_position;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.layout_next_position;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.tv_flag;
                    ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                    if (shapeTextView != null) {
                        i = R.id.tv_select_position;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.tv_top_position;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                // The root view itself is cast to NestedScrollView; any other root
                                // type fails with ClassCastException.
                                return new CenterFragmentAbilityTitleBinding((NestedScrollView) view,
                                        imageView, relativeLayout, constraintLayout, shapeTextView, textView,
                                        textView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_flag is absent, then iv_arrow, iv_search_position and
        // layout_next_position are found first, i holds R.id.tv_flag, and the message ends with
        // id/tv_flag.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
