/*
 * View binding for a LinearLayout root that holds a watcher count label. bind finds only the count
 * view by id; the root itself fills both the root field and the layout field. A missing count view
 * ends in a NullPointerException naming its id.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class LiveWatcherListBtnLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ShapeTextView watchNumber;
    @NonNull
    public final LinearLayout watcherListLayout;

    public LiveWatcherListBtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView watchNumber, @NonNull LinearLayout watcherListLayout) {
        this.rootView = rootView;
        this.watchNumber = watchNumber;
        this.watcherListLayout = watcherListLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LiveWatcherListBtnLayoutBinding bind(@NonNull View rootView) {
        // This is the only child lookup. The second LinearLayout field is not searched for,
        // because it is the root itself.
        int id = R.id.live_watch_number;
        ShapeTextView watchNumber = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
        if (watchNumber != null) {
            // The root layout is exposed both as root and as the layout field
            return new LiveWatcherListBtnLayoutBinding((LinearLayout) rootView, watchNumber, (LinearLayout) rootView);
        }
        // Reached only when the count view is absent from rootView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
