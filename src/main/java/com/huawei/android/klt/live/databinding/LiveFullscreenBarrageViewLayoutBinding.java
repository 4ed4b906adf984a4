/*
 * Gives typed access to a RelativeLayout root and the DanmakuView child identified by
 * live_barrage_view. bind is the factory here, and it needs an already inflated root.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.danmaku.DanmakuView;
import com.huawei.android.klt.live.R;

public final class LiveFullscreenBarrageViewLayoutBinding implements ViewBinding {
    public final DanmakuView liveBarrageView;
    public final RelativeLayout rootView;

    public LiveFullscreenBarrageViewLayoutBinding(RelativeLayout relativeLayout, DanmakuView danmakuView) {
        this.rootView = relativeLayout;
        this.liveBarrageView = danmakuView;
    }

    public static LiveFullscreenBarrageViewLayoutBinding bind(View view) {
        int id = R.id.live_barrage_view;
        // If live_barrage_view is not among the root's descendants, bind throws
        // NullPointerException with its resource name. The RelativeLayout cast runs only once the
        // view is found.
        DanmakuView danmakuView = (DanmakuView) ViewBindings.findChildViewById(view, id);
        if (danmakuView != null) {
            return new LiveFullscreenBarrageViewLayoutBinding((RelativeLayout) view, danmakuView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
