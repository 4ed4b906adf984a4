/*
 * Holds typed references to the views of the course_sign_header_info layout, so callers avoid
 * repeated ID lookups. Callers either inflate the layout through an inflate overload or pass an
 * already inflated tree to bind. Both paths end in bind, which finds each required child by ID and
 * then builds the instance. The fields are final and set once, so an instance stays tied to the
 * one view tree it was built from. A missing child stops binding with an exception naming that ID,
 * and a root that is not a LinearLayout fails at the cast.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.span.TimerView;

/**
 * View binding for layout course_sign_header_info.
 */
public final class CourseSignHeaderInfoBinding implements ViewBinding {
    /**
     * Root of the bound tree; the layout's top element must be a LinearLayout for bind to succeed.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView collectMarkView;

    @NonNull
    public final ImageView collectIconView;

    @NonNull
    public final TextView collectCountView;

    @NonNull
    public final TextView shareCountView;

    @NonNull
    public final RecyclerView learnerRecyclerView;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final RelativeLayout signView;

    @NonNull
    public final TextView signText;

    /**
     * Countdown widget from the shared widget library, found under course_sign_countdown.
     */
    @NonNull
    public final TimerView countdownView;

    /**
     * Stores the views as given without checking them; bind is the path that makes sure each one
     * was found.
     */
    public CourseSignHeaderInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView collectMarkView, @NonNull ImageView collectIconView, @NonNull TextView collectCountView, @NonNull TextView shareCountView, @NonNull RecyclerView learnerRecyclerView, @NonNull TextView tipsText, @NonNull RelativeLayout signView, @NonNull TextView signText, @NonNull TimerView countdownView) {
        this.rootView = rootView;
        this.collectMarkView = collectMarkView;
        this.collectIconView = collectIconView;
        this.collectCountView = collectCountView;
        this.shareCountView = shareCountView;
        this.learnerRecyclerView = learnerRecyclerView;
        this.tipsText = tipsText;
        this.signView = signView;
        this.signText = signText;
        this.countdownView = countdownView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseSignHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseSignHeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params while leaving the attaching to the
        // explicit addView below, which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.course_sign_header_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static CourseSignHeaderInfoBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it is the ID that was not found,
        // and the error message reports it.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw. For example, if course_share_count is absent, the first three
        // lookups succeed and the error names course_share_count.
        missingId: {
            id = R.id.course_collect_mark;
            ImageView collectMarkView = ViewBindings.findChildViewById(rootView, id);
            if (collectMarkView == null) {
                break missingId;
            }
            id = R.id.course_collect_icon;
            ImageView collectIconView = ViewBindings.findChildViewById(rootView, id);
            if (collectIconView == null) {
                break missingId;
            }
            id = R.id.course_collect_count;
            TextView collectCountView = ViewBindings.findChildViewById(rootView, id);
            if (collectCountView == null) {
                break missingId;
            }
            id = R.id.course_share_count;
            TextView shareCountView = ViewBindings.findChildViewById(rootView, id);
            if (shareCountView == null) {
                break missingId;
            }
            id = R.id.course_learner_recycler;
            RecyclerView learnerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (learnerRecyclerView == null) {
                break missingId;
            }
            id = R.id.course_sign_tips_text;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }
            id = R.id.course_sign_layout;
            RelativeLayout signView = ViewBindings.findChildViewById(rootView, id);
            if (signView == null) {
                break missingId;
            }
            id = R.id.course_sign_text;
            TextView signText = ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }
            id = R.id.course_sign_countdown;
            TimerView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }
            // Reached only when all nine lookups found a view; the cast assumes the root is the
            // layout's LinearLayout.
            return new CourseSignHeaderInfoBinding((LinearLayout) rootView, collectMarkView, collectIconView, collectCountView, shareCountView, learnerRecyclerView, tipsText, signView, signText, countdownView);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
