/*
 * Holds typed references to the views of the select-category dialog layout. inflate and
 * inflateAndAttach build the view tree from
 * R.layout.knowledge_bottom_activity_select_category_dialog and pass its root to bind. bind finds
 * each required child by id and stops at the first one that is absent, throwing a
 * NullPointerException. The root ShapeLinearLayout fills both rootLayout and container, so those
 * two fields point at one object.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class KnowledgeBottomActivitySelectCategoryDialogBinding implements ViewBinding {
    public final ShapeLinearLayout container;
    public final RecyclerView hostBottomSelectRv;
    public final ShapeLinearLayout rootLayout;
    public final ImageView tvBack;
    public final ImageView tvClose;
    public final TextView tvPreLevel;

    /**
     * bind passes the same root layout as rootView and as shapeLinearLayout. The types do not tell
     * the two ImageViews apart, so only the argument order decides which one becomes tvBack and
     * which becomes tvClose.
     */
    public KnowledgeBottomActivitySelectCategoryDialogBinding(ShapeLinearLayout rootView, RecyclerView recyclerView, ShapeLinearLayout shapeLinearLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.rootLayout = rootView;
        this.hostBottomSelectRv = recyclerView;
        this.container = shapeLinearLayout;
        this.tvBack = imageView;
        this.tvClose = imageView2;
        this.tvPreLevel = textView;
    }

    @Override
    public ShapeLinearLayout getRoot() {
        return this.rootLayout;
    }

    public static KnowledgeBottomActivitySelectCategoryDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * The view is inflated without attaching, so bind always receives the layout's own root. It is
     * added to viewGroup only when asked, and viewGroup must then be non-null.
     */
    public static KnowledgeBottomActivitySelectCategoryDialogBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attatchToParent) {
        View view = layoutInflater.inflate(R.layout.knowledge_bottom_activity_select_category_dialog, viewGroup, false);
        if (attatchToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static KnowledgeBottomActivitySelectCategoryDialogBinding bind(View view) {
        // i always holds the id currently being looked up, so a failed lookup is reported by name.
        // For example, a missing tv_close gives the resource name of R.id.tv_close.
        int i = R.id.host_bottom_select_rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The root is cast only after the RecyclerView is found, so a root that is not a
            // ShapeLinearLayout fails here with ClassCastException.
            ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) view;
            i = R.id.tv_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.tv_close;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.tv_pre_level;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new KnowledgeBottomActivitySelectCategoryDialogBinding(shapeLinearLayout, recyclerView, shapeLinearLayout, imageView, imageView2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
