/*
 * Wraps the creation center layout, exposing its LinearLayout root, two CreationItemView entries
 * and a CommonTitleBar as final fields. inflate creates the view tree and delegates to bind, which
 * looks up the three children in order and throws if any is absent, so every instance these
 * factories return has all four references filled.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.widget.CreationItemView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

/**
 * me_activity_creation_center
 * com.huawei.android.klt.me.databinding.MeActivityCreationCenterBinding
 */
public final class MeActivityCreationCenterBinding implements ViewBinding {
    public final LinearLayout rootView;
@NonNull public final CreationItemView itemArticle;
@NonNull public final CreationItemView itemVideo;
@NonNull public final CommonTitleBar titleBar;

    public MeActivityCreationCenterBinding(
            LinearLayout rootView,
            CreationItemView itemArticle,
            CreationItemView itemVideo,
            CommonTitleBar titleBar
    ) {
        this.rootView = rootView;        this.itemArticle = itemArticle;        this.itemVideo = itemVideo;        this.titleBar = titleBar;    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityCreationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityCreationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_activity_creation_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityCreationCenterBinding bind(@NonNull View rootView) {
        
// Updated before each lookup so the failure path below reports the ID of whichever lookup returned
// null.
int id;
missingId: {
            id = R.id.item_article;
            CreationItemView itemArticle = ViewBindings.findChildViewById(rootView, id);
            if (itemArticle == null) {
                break missingId;
            }

            // itemArticle and itemVideo share a type, so swapping their IDs would still compile
            // while binding each field to the other view.
            id = R.id.item_video;
            CreationItemView itemVideo = ViewBindings.findChildViewById(rootView, id);
            if (itemVideo == null) {
                break missingId;
            }

            // A missing title bar is detected only after both item views have been resolved; the
            // order of lookups decides which ID is reported when several are absent.
            id = R.id.title_bar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
            return new MeActivityCreationCenterBinding((LinearLayout) rootView, itemArticle, itemVideo, titleBar);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, which is the only
        // detail the exception carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
