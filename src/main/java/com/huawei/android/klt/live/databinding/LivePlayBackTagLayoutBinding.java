/*
 * Wraps a bare view as a binding with no child lookups: bind only rejects a null root with a
 * NullPointerException whose message is "rootView", then stores the view unchanged for getRoot.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LivePlayBackTagLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public LivePlayBackTagLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePlayBackTagLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LivePlayBackTagLayoutBinding(rootView);
    }
}
