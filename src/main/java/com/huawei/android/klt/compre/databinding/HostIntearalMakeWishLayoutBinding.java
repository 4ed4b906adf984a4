/*
 * Binds the children of host_intearal_make_wish_layout to typed fields. Besides standalone use
 * through inflate, the share and sign dialog bindings call this bind on their included wish panel
 * view, so it also runs inside their bind and its exceptions surface from their calls. Lookups go
 * tvCont, ivContEnd, recyclerView, btnWishes, tvWishes, stop at the first missing view, and throw
 * NullPointerException naming it.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

/**
 * Wish panel shown when points are switched off: the wish count, the wishers' avatars and the wish button.
 */
public final class HostIntearalMakeWishLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCont;

    @NonNull
    public final ImageView ivContEnd;

    /**
     * Only the RecyclerView itself is bound; an adapter and layout manager have to be set by the
     * caller before it shows any avatars.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * btnWishes is typed as a LinearLayout and tvWishes as its own TextView field, so the button
     * container and its label are reached separately.
     */
    @NonNull
    public final LinearLayout btnWishes;

    @NonNull
    public final TextView tvWishes;

    private HostIntearalMakeWishLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCont, @NonNull ImageView ivContEnd, @NonNull RecyclerView recyclerView, @NonNull LinearLayout btnWishes, @NonNull TextView tvWishes) {
        this.rootView = rootView;
        this.tvCont = tvCont;
        this.ivContEnd = ivContEnd;
        this.recyclerView = recyclerView;
        this.btnWishes = btnWishes;
        this.tvWishes = tvWishes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostIntearalMakeWishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostIntearalMakeWishLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; the branch below does the attaching, so bind always receives
        // this layout's own root.
        View root = inflater.inflate(R.layout.host_intearal_make_wish_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When an enclosing binding calls this, rootView is the included view it found, so these
     * lookups search only inside the panel. A missing child here throws with this panel's id name,
     * not the enclosing dialog's.
     */
    @NonNull
    public static HostIntearalMakeWishLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tvCont;
            TextView tvCont = ViewBindings.findChildViewById(rootView, id);
            if (tvCont == null) {
                break missingId;
            }
            id = R.id.ivContEnd;
            ImageView ivContEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivContEnd == null) {
                break missingId;
            }
            // The id recyclerView is also looked up by the share dialog binding on its own root;
            // here the search is limited to the panel's descendants.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.btnWishes;
            LinearLayout btnWishes = ViewBindings.findChildViewById(rootView, id);
            if (btnWishes == null) {
                break missingId;
            }
            id = R.id.tvWishes;
            TextView tvWishes = ViewBindings.findChildViewById(rootView, id);
            if (tvWishes == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after every child is found, so an included
            // panel whose root has another type fails here with ClassCastException.
            return new HostIntearalMakeWishLayoutBinding((LinearLayout) rootView, tvCont, ivContEnd, recyclerView, btnWishes, tvWishes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
