/*
 * Inflates or binds a layout whose root is a NestedScrollView holding one required
 * CenterFrameLayout, found by the center_web_fragment id. Both inflate overloads end in bind,
 * which validates that child and builds the binding. The one-argument form inflates without a
 * parent and never attaches.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.card.CenterFrameLayout;

public final class CenterAbilityWebViewFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final CenterFrameLayout webFragment;

    public CenterAbilityWebViewFragmentLayoutBinding(@NonNull NestedScrollView rootView,
                                                      @NonNull CenterFrameLayout webFragment) {
        this.rootView = rootView;
        this.webFragment = webFragment;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterAbilityWebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterAbilityWebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot is false. This lets the inflater use the parent
        // for layout parameters, while attaching, if asked, is done by addView below.
        // attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.center_ability_web_view_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterAbilityWebViewFragmentLayoutBinding bind(@NonNull View rootView) {

        // A missing child throws a NullPointerException naming the resource. A root that is not a
        // NestedScrollView throws ClassCastException in the return, after the lookup.
        int id = R.id.center_web_fragment;
        CenterFrameLayout webFragment = ViewBindings.findChildViewById(rootView, id);
        if (webFragment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new CenterAbilityWebViewFragmentLayoutBinding((NestedScrollView) rootView, webFragment);
    }
}
