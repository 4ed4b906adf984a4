/*
 * Binds the me_manager_fragment_main layout. inflate creates the tree and hands its root to bind,
 * which checks for each required child in a fixed order and stores it in a final field. A missing
 * id breaks out of the labeled block and is reported by name in a NullPointerException, so the
 * first absent view in the sequence is the one named. The root is cast to ConstraintLayout and
 * stored twice, as rootLayout and as container.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.compre.points.widget.MyScrollView;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MeManagerFragmentMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView activityImg;

    @NonNull
    public final ImageView expandSetting;

    @NonNull
    public final ImageView light;

    @NonNull
    public final ImageView table;

    @NonNull
    public final LottieAnimationView window;

    @NonNull
    public final LocalShadowLayout infoCard;

    @NonNull
    public final LinearLayout bg;

    @NonNull
    public final LinearLayout expandLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Same object as rootLayout; bind takes it from the root itself rather than by id lookup, so
     * it can never be the missing view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MyScrollView scrollView;

    @NonNull
    public final TextView identityText;

    @NonNull
    public final TextView switchTraineeText;

    /**
     * Held as a plain View, so whatever view type sits under view_bg is accepted.
     */
    @NonNull
    public final View bgView;

    /**
     * Looked up with R.id.viewBottomFilling, the only camel-case id used in bind; keep that
     * spelling in step with the layout.
     */
    @NonNull
    public final View bottomFilling;

    @NonNull
    public final View footView;

    /**
     * Assigns without checks; bind passes the same ConstraintLayout for both rootLayout and
     * container.
     */
    public MeManagerFragmentMainBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Guideline guideline,
            @NonNull ImageView activityImg,
            @NonNull ImageView expandSetting,
            @NonNull ImageView light,
            @NonNull ImageView table,
            @NonNull LottieAnimationView window,
            @NonNull LocalShadowLayout infoCard,
            @NonNull LinearLayout bg,
            @NonNull LinearLayout expandLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ConstraintLayout container,
            @NonNull MyScrollView scrollView,
            @NonNull TextView identityText,
            @NonNull TextView switchTraineeText,
            @NonNull View bgView,
            @NonNull View bottomFilling,
            @NonNull View footView) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.activityImg = activityImg;
        this.expandSetting = expandSetting;
        this.light = light;
        this.table = table;
        this.window = window;
        this.infoCard = infoCard;
        this.bg = bg;
        this.expandLayout = expandLayout;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.container = container;
        this.scrollView = scrollView;
        this.identityText = identityText;
        this.switchTraineeText = switchTraineeText;
        this.bgView = bgView;
        this.bottomFilling = bottomFilling;
        this.footView = footView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeManagerFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's XML layout attributes have no
        // container to resolve against; the caller adds the view later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeManagerFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The attach flag stays false so inflate returns the new root rather than parent;
        // attaching happens just below when requested.
        View root = inflater.inflate(R.layout.me_manager_fragment_main, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        // bind runs after attaching, so a failure leaves the view already inside parent.
        return bind(root);
    }

    @NonNull
    public static MeManagerFragmentMainBinding bind(@NonNull View rootView) {
        // Holds the last id tried; when a break fires, it identifies the missing child.
        int id;
        missingId:
        {
            // Example: if iv_light is absent, guideline, iv_activity_img and iv_expand_setting are
            // found, id becomes R.id.iv_light, the null result breaks out, and the message names
            // iv_light; nothing after it is searched.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_activity_img;
            ImageView activityImg = ViewBindings.findChildViewById(rootView, id);
            if (activityImg == null) {
                break missingId;
            }

            id = R.id.iv_expand_setting;
            ImageView expandSetting = ViewBindings.findChildViewById(rootView, id);
            if (expandSetting == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ImageView light = ViewBindings.findChildViewById(rootView, id);
            if (light == null) {
                break missingId;
            }

            id = R.id.iv_table;
            ImageView table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            id = R.id.iv_window;
            // The result type comes from the assignment target, so the view under iv_window must
            // be a LottieAnimationView or a ClassCastException follows.
            LottieAnimationView window = ViewBindings.findChildViewById(rootView, id);
            if (window == null) {
                break missingId;
            }

            id = R.id.layout_info_card;
            LocalShadowLayout infoCard = ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }

            id = R.id.ll_bg;
            LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.ll_expand_layout;
            LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.me_layout_content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Taken from the root instead of searched for, so it needs no null check; the cast
            // throws if the root is another type.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.scroll_view;
            MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_identity;
            TextView identityText = ViewBindings.findChildViewById(rootView, id);
            if (identityText == null) {
                break missingId;
            }

            id = R.id.tv_switch_trainee;
            TextView switchTraineeText = ViewBindings.findChildViewById(rootView, id);
            if (switchTraineeText == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.viewBottomFilling;
            View bottomFilling = ViewBindings.findChildViewById(rootView, id);
            if (bottomFilling == null) {
                break missingId;
            }

            id = R.id.view_foot;
            View footView = ViewBindings.findChildViewById(rootView, id);
            if (footView == null) {
                break missingId;
            }

            // Built only after all seventeen id lookups succeed; rootView is cast again for
            // rootLayout, giving the same object as container.
            return new MeManagerFragmentMainBinding((ConstraintLayout) rootView, guideline, activityImg, expandSetting,
                light, table, window, infoCard, bg, expandLayout, contentLayout, refreshLayout, container, scrollView,
                identityText, switchTraineeText, bgView, bottomFilling, footView);
        }
        // Resolves the failing numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for a layout lacking a required child; both inflate overloads pass it on to their
        // callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
