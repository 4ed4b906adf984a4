/*
 * Binds the views of the me_space_video_list_fragment layout to typed fields: a FrameLayout root
 * holding btnLower, loadingView, refreshLayout, the two RecyclerViews videoList and videoSet, and
 * viewLoadingBg. Both inflate overloads go through the three-argument one, which inflates the
 * layout without attaching it and hands the tree to bind. bind looks up each required child and
 * builds the instance through the constructor, or throws when one is absent. The fields are final
 * and set once, so a binding always reflects the view tree it was bound to.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MeSpaceVideoListFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout btnLower;
    @NonNull
    public final SimpleStateView loadingView;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView videoList;
    @NonNull
    public final RecyclerView videoSet;
    @NonNull
    public final RelativeLayout viewLoadingBg;

    /**
     * Takes the root and every child already resolved; bind is the usual caller, and it passes its
     * arguments in this parameter order.
     */
    public MeSpaceVideoListFragmentBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout btnLower,
            @NonNull SimpleStateView loadingView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView videoList, @NonNull RecyclerView videoSet, @NonNull RelativeLayout viewLoadingBg) {
        this.rootView = frameLayout;
        this.btnLower = btnLower;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.videoList = videoList;
        this.videoSet = videoSet;
        this.viewLoadingBg = viewLoadingBg;
    }

    @NonNull
    public static MeSpaceVideoListFragmentBinding bind(@NonNull View view) {
        // The lookups run in a fixed order and i is overwritten before each one, so when a lookup
        // returns null, i still holds that view's ID. The exception below therefore names the
        // first missing view: a layout without video_set reports video_set even if view_loading_bg
        // is also absent.
        int i = R.id.btn_lower;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.loadingView;
            SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, i);
            if (simpleStateView != null) {
                i = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                if (smartRefreshLayout != null) {
                    i = R.id.video_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.video_set;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView2 != null) {
                            i = R.id.view_loading_bg;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                // The root itself is cast to FrameLayout, so binding a tree whose
                                // root is another type fails with ClassCastException rather than
                                // the missing-view error.
                                return new MeSpaceVideoListFragmentBinding((FrameLayout) view, linearLayout,
                                        simpleStateView, smartRefreshLayout, recyclerView, recyclerView2, relativeLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MeSpaceVideoListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeSpaceVideoListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so a given parent only supplies layout params; attaching is done
        // below by addView, which needs a non-null viewGroup whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.me_space_video_list_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
