/*
 * View binding for a layout whose ConstraintLayout root holds a mark image, a title, a
 * pull-to-refresh layout and a list. Only bind is offered, so the view must already be inflated.
 * bind looks up the four children by resource id in a fixed order and builds the binding only when
 * every one is found. The first child that is missing stops the chain, and its resource name is
 * reported in a NullPointerException.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LiveWatchListContentBinding implements ViewBinding {
    @NonNull
    public final ImageView liveMark;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;

    public LiveWatchListContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView liveMark, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.liveMark = liveMark;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LiveWatchListContentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a nested check fails, it therefore still holds
        // the id of the first view that was not found. For example, if the list is absent, id is
        // live_watch_list_recyclerview when control reaches the throw.
        int id = R.id.kltLiveMark;
        ImageView liveMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (liveMark != null) {
            id = R.id.live_watch_list_recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.live_watch_refreshlayout;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout != null) {
                    id = R.id.liveWatcherListTitle;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // type fails here with a ClassCastException.
                        return new LiveWatchListContentBinding((ConstraintLayout) rootView, liveMark, recyclerView, refreshLayout, title);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the remembered id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
