/*
 * Maps exam_answer_activity onto eight typed child views plus its LinearLayout root. Callers
 * inflate through an inflate overload or hand an existing root to bind, and every path ends in
 * bind. bind checks the children in declaration order: title bar, watermark frame, pager, state
 * view, bottom area, action view, previous, next. It stops at the first one that is absent. All
 * fields are final and fixed once bind returns.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * Holds the children of exam_answer_activity, the answer review screen: title bar, the
 * watermarked question pager with its state view, and the bottom area with previous / next.
 */
public final class ExamAnswerActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final FrameLayout watermarkLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final SimpleStateView stateView;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Declared as plain View, so whatever class carries bottom_action_view passes the lookup; no
     * cast can fail for this field.
     */
    @NonNull
    public final View bottomActionView;

    @NonNull
    public final TextView previousButton;

    @NonNull
    public final TextView nextButton;

    private ExamAnswerActivityBinding(@NonNull LinearLayout rootView, @NonNull KltTitleBar titleBar,
        @NonNull FrameLayout watermarkLayout, @NonNull ViewPager viewPager, @NonNull SimpleStateView stateView,
        @NonNull LinearLayout bottomLayout, @NonNull View bottomActionView, @NonNull TextView previousButton,
        @NonNull TextView nextButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.watermarkLayout = watermarkLayout;
        this.viewPager = viewPager;
        this.stateView = stateView;
        this.bottomLayout = bottomLayout;
        this.bottomActionView = bottomActionView;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamAnswerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamAnswerActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent is used only to size the root; addView runs afterwards and only when
        // attachToParent is true, which therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.exam_answer_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamAnswerActivityBinding bind(@NonNull View rootView) {
        // Worked case: if every view but previous_button is present, the break leaves id at
        // R.id.previous_button and next_button is never looked up. The message reports
        // previous_button alone.
        int id;
        missingId:
        {
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.watermark_layout;
            FrameLayout watermarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (watermarkLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.state_view;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // Each result is cast to its local type on assignment, so a view of the wrong class
            // under a known id throws ClassCastException rather than being reported as missing.
            id = R.id.bottom_action_view;
            View bottomActionView = ViewBindings.findChildViewById(rootView, id);
            if (bottomActionView == null) {
                break missingId;
            }
            id = R.id.previous_button;
            TextView previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }
            id = R.id.next_button;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null. The root cast fails with
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ExamAnswerActivityBinding((LinearLayout) rootView, titleBar, watermarkLayout, viewPager,
                stateView, bottomLayout, bottomActionView, previousButton, nextButton);
        }
        // getResourceName maps the int id to a readable package:id/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
