/*
 * Binds the center_activity_ability layout: a LinearLayout root holding joinButton and titleText,
 * both TextViews. inflate produces the view, and bind checks the two ids in order, throwing with
 * the resource name of the first one missing. The returned binding therefore always holds non-null
 * views.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.center.R;

/**
 * Binding for center_activity_ability.xml: one degree of a position (fl_degree) and its join button.
 */
public final class CenterActivityAbilityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView joinButton;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the three views without checks; bind is what guarantees they are non-null.
     */
    public CenterActivityAbilityBinding(@NonNull LinearLayout rootView, @NonNull TextView joinButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.joinButton = joinButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterActivityAbilityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterActivityAbilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.center_activity_ability, parent, false);
        // The root was inflated detached, so this addView is its only attachment. Passing true
        // with a null parent fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterActivityAbilityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // joinButton is typed as a TextView, so a Button in the layout also matches, since
            // Button extends TextView.
            id = R.id.join_button;
            TextView joinButton = ViewBindings.findChildViewById(rootView, id);
            if (joinButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // This cast is the only check on the root's type: a root that is not a LinearLayout
            // throws ClassCastException.
            return new CenterActivityAbilityBinding((LinearLayout) rootView, joinButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
