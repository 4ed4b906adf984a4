/*
 * Binds the float fragment layout, whose FrameLayout root must contain a child with id floating
 * that is itself bound as a small-window layout. The same root object is exposed twice, as
 * rootView and as container.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class FragmentFloatBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LiveSmallWindowBinding smallWindow;

    public final FrameLayout container;

    public FragmentFloatBinding(FrameLayout rootView, LiveSmallWindowBinding smallWindow,
        FrameLayout container) {
        this.rootView = rootView;
        this.smallWindow = smallWindow;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException carrying the resource name when floating is absent; the cast
     * below needs rootView itself to be a FrameLayout, or a ClassCastException follows.
     */
    public static FragmentFloatBinding bind(View rootView) {
        int id = R.id.floating;
        View smallWindow = ViewBindings.findChildViewById(rootView, id);
        if (smallWindow == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        LiveSmallWindowBinding binding = LiveSmallWindowBinding.bind(smallWindow);
        FrameLayout container = (FrameLayout) rootView;
        // The one FrameLayout fills both the rootView and container slots.
        return new FragmentFloatBinding(container, binding, container);
    }
}
