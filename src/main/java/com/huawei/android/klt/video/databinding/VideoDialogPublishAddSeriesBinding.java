/*
 * Gives typed access to the video_dialog_publish_add_series layout: a close button, an edit
 * container and a RecyclerView inside a SmartRefreshLayout, all under a LinearLayout root. bind
 * finds the four children by id in order and constructs the binding only if all are present;
 * otherwise it throws naming the missing one. inflate and inflateWithParent inflate the layout and
 * then call bind.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VideoDialogPublishAddSeriesBinding implements ViewBinding {

    public final ImageView closeButton;

    public final ShapeLinearLayout editLayout;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    public final LinearLayout rootLayout;

    /**
     * Arguments follow the root and then bind's lookup order: btnClose, layoutEdit, recyclerView,
     * smartRefreshLayout.
     */
    public VideoDialogPublishAddSeriesBinding(LinearLayout linearLayout, ImageView imageView, ShapeLinearLayout shapeLinearLayout, RecyclerView recyclerView2, SmartRefreshLayout smartRefreshLayout2) {
        this.rootLayout = linearLayout;
        this.closeButton = imageView;
        this.editLayout = shapeLinearLayout;
        this.recyclerView = recyclerView2;
        this.smartRefreshLayout = smartRefreshLayout2;
    }

    public static VideoDialogPublishAddSeriesBinding bind(View view) {
        // Reusing i for each id means the throw names the lookup that failed. For example, a
        // layout with btnClose and layoutEdit but no recyclerView reports R.id.recyclerView.
        int i = R.id.btnClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.layoutEdit;
            ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
            if (shapeLinearLayout != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView2 != null) {
                    i = R.id.smartRefreshLayout;
                    SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                    if (smartRefreshLayout2 != null) {
                        // The cast to LinearLayout fails with ClassCastException if the bound view
                        // has another type.
                        return new VideoDialogPublishAddSeriesBinding((LinearLayout) view, imageView, shapeLinearLayout, recyclerView2, smartRefreshLayout2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoDialogPublishAddSeriesBinding inflate(LayoutInflater layoutInflater) {
        // Equivalent to inflateWithParent(layoutInflater, null, false): nothing is attached and no
        // parent layout params are applied.
        return inflateWithParent(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static VideoDialogPublishAddSeriesBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating unattached returns the root for bind. With z true it is added to viewGroup
        // afterwards, so viewGroup must not be null in that case.
        View inflate = layoutInflater.inflate(R.layout.video_dialog_publish_add_series, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
