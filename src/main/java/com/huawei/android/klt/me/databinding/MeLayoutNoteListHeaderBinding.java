/*
 * View binding for the note list header: it inflates the header layout or binds an existing root,
 * then looks up three required children, tvCount, viewEveryone and tvEveryone, in that order. A
 * missing id stops bind with a NullPointerException naming it, and the root view must be a
 * LinearLayout.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.me.R;

/**
 * Binding for R.layout.me_layout_note_list_header.
 */
public final class MeLayoutNoteListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCount;

    /**
     * Held as a plain View, so any view class under view_everyone passes bind.
     */
    @NonNull
    public final View viewEveryone;

    @NonNull
    public final TextView tvEveryone;

    private MeLayoutNoteListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount, @NonNull View viewEveryone, @NonNull TextView tvEveryone) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.viewEveryone = viewEveryone;
        this.tvEveryone = tvEveryone;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeLayoutNoteListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeLayoutNoteListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflate time. When attachToParent is true the view is added by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.me_layout_note_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeLayoutNoteListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the throw below can name whichever view was not found.
        // findChildViewById searches below rootView, not rootView itself.
        missingId: {
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.view_everyone;
            View viewEveryone = ViewBindings.findChildViewById(rootView, id);
            if (viewEveryone == null) {
                break missingId;
            }
            id = R.id.tv_everyone;
            TextView tvEveryone = ViewBindings.findChildViewById(rootView, id);
            if (tvEveryone == null) {
                break missingId;
            }
            return new MeLayoutNoteListHeaderBinding((LinearLayout) rootView, tvCount, viewEveryone, tvEveryone);
        }
        // The resource name is resolved through the root's Resources only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
