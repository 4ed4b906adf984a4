/*
 * Holds typed references to the search_bar layout: the text input, the clear icon and the cancel
 * text. Callers inflate through an inflate overload or pass an inflated tree to bind. Either way,
 * bind looks up the three children by ID in that order and builds the instance only when all of
 * them exist. The first missing child ends the lookup with an exception naming its ID.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout search_bar.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * An EditText, so callers can read and change the query text and attach listeners to it
     * directly.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TextView cancelButton;

    /**
     * Assigns the views without checking them; bind is where their presence is verified.
     */
    public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is inflated with no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching the root; the addView below does it when
        // attachToParent is set.
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // Records the ID under lookup, so the message after a break names the absent view.
        int id;
        missingId: {
            id = R.id.search_bar_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.search_bar_clear;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.search_bar_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout with another root type fails here
            // rather than at a lookup.
            return new SearchBarBinding((LinearLayout) rootView, searchInput, clearButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
