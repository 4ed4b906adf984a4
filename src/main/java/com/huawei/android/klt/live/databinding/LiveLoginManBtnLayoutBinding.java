/*
 * Binds the logged-in user button: bind requires a head icon and a name text view under a
 * LinearLayout root, and passes that root both as rootView and as container.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.image.HeadIconView;

/**
 * 登录用户头像
 */
public final class LiveLoginManBtnLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final HeadIconView loginManIcon;

    @NonNull
    public final TextView manName;

    /**
     * The container parameter comes last, though its field is assigned second.
     */
    public LiveLoginManBtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull HeadIconView loginManIcon,
        @NonNull TextView manName, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.loginManIcon = loginManIcon;
        this.manName = manName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLoginManBtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // liveLoginMan is checked before live_man_name, so when both are absent the exception
            // names liveLoginMan.
            id = R.id.liveLoginMan;
            HeadIconView loginManIcon = ViewBindings.findChildViewById(rootView, id);
            if (loginManIcon == null) {
                break missingId;
            }

            id = R.id.live_man_name;
            TextView manName = ViewBindings.findChildViewById(rootView, id);
            if (manName == null) {
                break missingId;
            }

            // The cast happens only after both views are found; a root of another type then fails
            // with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            return new LiveLoginManBtnLayoutBinding(container, loginManIcon, manName, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
