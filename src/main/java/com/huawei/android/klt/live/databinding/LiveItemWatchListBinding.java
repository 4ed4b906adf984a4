/*
 * Binds one row of the watcher list. bind requires four child views: two tag images, a head icon
 * and a name. After finding them all, it casts the root to LinearLayout and passes that root in
 * twice.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.image.HeadIconView;

public final class LiveItemWatchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView tagLecture;

    @NonNull
    public final ImageView tagMe;

    @NonNull
    public final HeadIconView watchPeopleIcon;

    @NonNull
    public final TextView watchPeopleName;

    /**
     * Parameters follow a different order from the fields: root comes last although it is assigned
     * second, so callers must match the signature, not the field list.
     */
    public LiveItemWatchListBinding(@NonNull LinearLayout rootView, @NonNull ImageView tagLecture,
        @NonNull ImageView tagMe, @NonNull HeadIconView watchPeopleIcon, @NonNull TextView watchPeopleName,
        @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.root = root;
        this.tagLecture = tagLecture;
        this.tagMe = tagMe;
        this.watchPeopleIcon = watchPeopleIcon;
        this.watchPeopleName = watchPeopleName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemWatchListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The four lookups run in this order, and the first absent one decides which id the
            // exception names; for example, a row that has liveTagLecture but lacks liveTagMe
            // fails with liveTagMe.
            id = R.id.liveTagLecture;
            ImageView tagLecture = ViewBindings.findChildViewById(rootView, id);
            if (tagLecture == null) {
                break missingId;
            }

            id = R.id.liveTagMe;
            ImageView tagMe = ViewBindings.findChildViewById(rootView, id);
            if (tagMe == null) {
                break missingId;
            }

            id = R.id.liveWatchPeopleIcon;
            HeadIconView watchPeopleIcon = ViewBindings.findChildViewById(rootView, id);
            if (watchPeopleIcon == null) {
                break missingId;
            }

            id = R.id.liveWatchPeopleName;
            TextView watchPeopleName = ViewBindings.findChildViewById(rootView, id);
            if (watchPeopleName == null) {
                break missingId;
            }

            // The cast comes after every lookup has passed, so a missing child is reported before
            // a wrong root type.
            LinearLayout root = (LinearLayout) rootView;
            return new LiveItemWatchListBinding(root, tagLecture, tagMe, watchPeopleIcon,
                watchPeopleName, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
