/*
 * Holds typed references to the top_bar layout: its back button, its title and four action icons.
 * It is built through bind on a tree that is already inflated. bind looks up the six children by
 * ID in order. The root is kept as a plain View with no cast, so any root type binds, and a
 * missing child throws an exception with its ID.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout top_bar.
 */
public final class TopBarBinding implements ViewBinding {
    /**
     * Typed as View, so bind accepts a root of any class without casting.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView collectButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final ImageView downloadButton;

    @NonNull
    public final ImageView menuButton;

    /**
     * Takes the views without checking them; bind checks that each is present first.
     */
    public TopBarBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView collectButton, @NonNull ImageView shareButton, @NonNull ImageView downloadButton, @NonNull ImageView menuButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.collectButton = collectButton;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.menuButton = menuButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static TopBarBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the throw after a break can name it.
        int id;
        missingId: {
            // The lookup order decides which ID is reported: if both the title and the menu button
            // are missing, the error names top_bar_title_text.
            id = R.id.top_bar_back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.top_bar_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.top_bar_collect_button;
            ImageView collectButton = ViewBindings.findChildViewById(rootView, id);
            if (collectButton == null) {
                break missingId;
            }
            id = R.id.top_bar_share_button;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            id = R.id.top_bar_download_button;
            ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.top_bar_menu_button;
            ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            // Reached only when all six views were found; rootView is passed on as it is.
            return new TopBarBinding(rootView, backButton, titleText, collectButton, shareButton, downloadButton, menuButton);
        }
        // Turns the numeric ID of the first missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
