/*
 * Binds the title, close icon, loading image and WebView of host_intearal_raider_dialog to typed
 * fields. An instance comes from inflate, which always finishes in bind, or from bind on an
 * inflated root. bind requires all four views and a LinearLayout root, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

/**
 * Points strategy dialog: a title, a close button and the strategy web page with its loading icon.
 */
public final class HostIntearalRaiderDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView closeButton;

    /**
     * loading and webView are separate fields; showing the loading image while the page loads and
     * hiding it afterwards is left to the caller.
     */
    @NonNull
    public final ImageView loading;

    @NonNull
    public final WebView webView;

    private HostIntearalRaiderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView closeButton, @NonNull ImageView loading, @NonNull WebView webView) {
        this.rootView = rootView;
        this.title = title;
        this.closeButton = closeButton;
        this.loading = loading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostIntearalRaiderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostIntearalRaiderDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so bind gets the dialog root even when a parent is passed.
        View root = inflater.inflate(R.layout.host_intearal_raider_dialog, parent, false);
        // A true attachToParent with a null parent fails at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostIntearalRaiderDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.loading;
            ImageView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The WebView is found like any other child; loading a page and handling its lifecycle
            // are left to the caller through this field.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Only reached after the last lookup succeeds; the LinearLayout cast is the final
            // step.
            return new HostIntearalRaiderDialogBinding((LinearLayout) rootView, title, closeButton, loading, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
