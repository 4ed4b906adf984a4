/*
 * Binds the center_fragment_position_description layout, whose RelativeLayout root contains an
 * attachment icon, a ShapeLinearLayout and two text views. The inflate overloads inflate the
 * layout and hand its root to bind. bind resolves the four children in the order ivAttachments,
 * sl_root, tv_doc_name, tv_doc_size and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class CenterFragmentPositionDescriptionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivAttachments;
    /**
     * Child container found by the ID sl_root; despite the name it is a descendant, while the
     * layout root is held in rootView.
     */
    @NonNull
    public final ShapeLinearLayout slRoot;
    @NonNull
    public final TextView tvDocName;
    @NonNull
    public final TextView tvDocSize;

    /**
     * The two TextView parameters come last: textView becomes tvDocName and textView2 becomes
     * tvDocSize, so swapping them compiles but mislabels the views.
     */
    public CenterFragmentPositionDescriptionBinding(@NonNull RelativeLayout relativeLayout,
                                                     @NonNull ImageView imageView,
                                                     @NonNull ShapeLinearLayout shapeLinearLayout,
                                                     @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.ivAttachments = imageView;
        this.slRoot = shapeLinearLayout;
        this.tvDocName = textView;
        this.tvDocSize = textView2;
    }

    @NonNull
    public static CenterFragmentPositionDescriptionBinding bind(@NonNull View view) {
        // Each lookup reassigns i before calling findChildViewById. For example, if tv_doc_name is
        // missing, i equals R.id.tv_doc_name at the throw and tv_doc_size is never looked up.
        int i = R.id.ivAttachments;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.sl_root;
            ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
            if (shapeLinearLayout != null) {
                i = R.id.tv_doc_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.tv_doc_size;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The root is cast to RelativeLayout; a different root type throws
                        // ClassCastException.
                        return new CenterFragmentPositionDescriptionBinding((RelativeLayout) view,
                                imageView, shapeLinearLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CenterFragmentPositionDescriptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CenterFragmentPositionDescriptionBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                   @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the returned view is the layout root itself, which is what
        // bind expects.
        View inflate = layoutInflater.inflate(R.layout.center_fragment_position_description, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
