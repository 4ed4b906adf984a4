/*
 * Wraps seven child views and a ConstraintLayout root in one object of final fields. Both inflate
 * overloads end in bind. bind resolves the ids in a fixed order and either returns a complete
 * binding or throws a NullPointerException naming the first id it could not find. The @NonNull
 * marks hold for bind's output; the public constructor itself performs no checks.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout live_push_over, the summary card shown when the host ends a live: avatar and
 * name, duration, view and speak counts, and a close button. ivAvatar is a direct child of the
 * ConstraintLayout root, so its layout params are ConstraintLayout.LayoutParams.
 */
public final class LivePushOverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, so only View-level calls such as listeners and visibility work without
     * a cast.
     */
    @NonNull
    public final View btnClose;

    @NonNull
    public final View cardLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSpeakCount;

    @NonNull
    public final TextView tvViewCount;

    public LivePushOverBinding(@NonNull ConstraintLayout rootLayout, @NonNull View btnClose, @NonNull View cardLayout,
        @NonNull ImageView ivAvatar, @NonNull TextView tvDuration, @NonNull TextView tvName,
        @NonNull TextView tvSpeakCount, @NonNull TextView tvViewCount) {
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.cardLayout = cardLayout;
        this.ivAvatar = ivAvatar;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvSpeakCount = tvSpeakCount;
        this.tvViewCount = tvViewCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * No parent is given, so the root gets no container layout params and is not attached.
     */
    @NonNull
    public static LivePushOverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePushOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout params; the root is
        // attached separately below.
        View root = inflater.inflate(R.layout.live_push_over, parent, false);
        // parent is marked @Nullable but must be non-null when attachToParent is true, or addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePushOverBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces nested ifs: id is set to each view's id just before its
        // lookup, so a break leaves id holding exactly the missing one. The label and the later
        // local String share the name missingId, which Java allows because labels have their own
        // namespace.
        missingId: {
            id = R.id.btn_close;
            View btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.card_layout;
            View cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            // findChildViewById is generic, so the result is cast to ImageView at this assignment;
            // a view of another type at iv_avatar throws ClassCastException here instead of being
            // treated as missing.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_speak_count;
            TextView tvSpeakCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakCount == null) {
                break missingId;
            }
            id = R.id.tv_view_count;
            TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
            if (tvViewCount == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed; rootView must be a ConstraintLayout, or
            // the cast throws.
            return new LivePushOverBinding((ConstraintLayout) rootView, btnClose, cardLayout, ivAvatar, tvDuration,
                tvName, tvSpeakCount, tvViewCount);
        }
        // id still holds the id whose lookup returned null; for example, it is tv_name when the
        // first four views exist but the name text does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
