/*
 * Binds the views of the live_pop_pick_take_photo layout, rooted in a LinearLayout, to typed final
 * fields. inflate creates the layout and calls bind, which casts the root and then requires three
 * TextViews, tv_cancel, tv_pick and tv_take, in that order. If one is absent, bind throws naming
 * it. The root appears as both rootView and contentLayout.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LivePopPickTakePhotoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView cancelText;
    /**
     * Same object as rootView; bind casts the root once for both.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView pickText;
    @NonNull
    public final TextView takeText;

    /**
     * Plain assignment; only bind guarantees the views exist.
     */
    public LivePopPickTakePhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView cancelText, @NonNull TextView pickText, @NonNull TextView takeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cancelText = cancelText;
        this.pickText = pickText;
        this.takeText = takeText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LivePopPickTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopPickTakePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the method returns the layout root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.live_pop_pick_take_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopPickTakePhotoBinding bind(@NonNull View rootView) {
        int i;
        // Cast before the lookups, so a root that is not a LinearLayout throws ClassCastException
        // first.
        LinearLayout contentLayout = (LinearLayout) rootView;
        // i holds the id of each lookup in turn, so when the chain stops it names the missing
        // view.
        i = R.id.tv_cancel;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (cancelText != null) {
            i = R.id.tv_pick;
            TextView pickText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (pickText != null) {
                i = R.id.tv_take;
                TextView takeText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (takeText != null) {
                    return new LivePopPickTakePhotoBinding((LinearLayout) rootView, contentLayout, cancelText, pickText, takeText);
                }
            }
        }
        // Example: if tv_pick is missing, i equals R.id.tv_pick and the message ends with
        // package:id/tv_pick.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
