/*
 * Binds the live_unpush_top_bar layout, a ConstraintLayout whose only required child is the close
 * ImageView. The one-argument inflate uses no parent and does not attach. The three-argument form
 * can add the result to a parent. Both end in bind, which throws and names btn_close if it is
 * missing.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout live_unpush_top_bar, the host's top bar before pushing: only the close button.
 */
public final class LiveUnpushTopBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    public LiveUnpushTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveUnpushTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied until it is placed somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveUnpushTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_unpush_top_bar, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it; null with
        // true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveUnpushTopBarBinding bind(@NonNull View rootView) {
        // Only one child is needed, so no labeled block is used; the id is fixed before the lookup
        // and reused for the message.
        int id = R.id.btn_close;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            return new LiveUnpushTopBarBinding((ConstraintLayout) rootView, btnClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
