/*
 * Binds the views of the live_pop_not_login layout, rooted in a ShapeLinearLayout, to typed final
 * fields. inflate creates the layout and calls bind, which casts the root and then requires an
 * ImageView, a TextView and a ShapeTextView in that order. The first missing one aborts with an
 * exception naming its id. rootView and contentLayout are the same object.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class LivePopNotLoginBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootView;
    @NonNull
    public final ImageView avatarImage;
    /**
     * Not looked up separately; it is the cast root, shared with rootView.
     */
    @NonNull
    public final ShapeLinearLayout contentLayout;
    @NonNull
    public final ShapeTextView loginButton;
    @NonNull
    public final TextView nameText;

    /**
     * Assigns references without checks; bind is what ensures none is null.
     */
    public LivePopNotLoginBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeLinearLayout contentLayout, @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull ShapeTextView loginButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.loginButton = loginButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LivePopNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopNotLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the layout's top view; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.live_pop_not_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopNotLoginBinding bind(@NonNull View rootView) {
        int i;
        // The cast comes first, so a root of another class throws ClassCastException before any
        // child is checked.
        ShapeLinearLayout contentLayout = (ShapeLinearLayout) rootView;
        // i records each id before its lookup so a failed lookup can be reported by name.
        i = R.id.live_pop_not_login_avatar;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (avatarImage != null) {
            i = R.id.live_pop_not_login_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (nameText != null) {
                i = R.id.tv_login;
                ShapeTextView loginButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, i);
                if (loginButton != null) {
                    return new LivePopNotLoginBinding((ShapeLinearLayout) rootView, contentLayout, avatarImage, nameText, loginButton);
                }
            }
        }
        // Example: if tv_login is absent after the avatar and name were found, i is R.id.tv_login
        // and the message ends with package:id/tv_login.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
