/*
 * Gives typed access to the nine views of exam_answer. Both inflate overloads create the tree from
 * the layout resource and pass it to bind. bind resolves each id in turn and either builds the
 * binding from all of them or throws naming the first id it could not resolve. The ids title_bar,
 * watermark_layout and view_pager also appear in ExamAnswerActivityBinding. Each lookup searches
 * only below the root passed in, so a binding sees only its own tree.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * Holds the children of exam_answer: the title bar, the status bar slot, the answer progress, the
 * watermarked question pager and the previous / doubt / next buttons.
 */
public final class ExamAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final FrameLayout statusBarContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout watermarkLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView btnPrevious;

    @NonNull
    public final TextView btnDoubt;

    @NonNull
    public final TextView btnNext;

    private ExamAnswerBinding(@NonNull LinearLayout rootView, @NonNull KltTitleBar titleBar,
        @NonNull FrameLayout statusBarContainer, @NonNull ProgressBar progressBar,
        @NonNull FrameLayout watermarkLayout, @NonNull ViewPager viewPager, @NonNull TextView btnPrevious,
        @NonNull TextView btnDoubt, @NonNull TextView btnNext) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.statusBarContainer = statusBarContainer;
        this.progressBar = progressBar;
        this.watermarkLayout = watermarkLayout;
        this.viewPager = viewPager;
        this.btnPrevious = btnPrevious;
        this.btnDoubt = btnDoubt;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamAnswerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching keeps the parent's layout params on the
        // root. The explicit addView below runs only for attachToParent true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.exam_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamAnswerBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so leaving the labelled block by break makes id the
        // first missing view. For example, if progress_bar is absent, the later six ids are never
        // searched and the message names progress_bar.
        int id;
        missingId:
        {
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.status_bar_container;
            FrameLayout statusBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarContainer == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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
            id = R.id.btn_previous;
            TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }
            // Like every lookup here, the result is cast to TextView when assigned. A view of
            // another class under btn_doubt throws ClassCastException instead of the missing-view
            // error.
            id = R.id.btn_doubt;
            TextView btnDoubt = ViewBindings.findChildViewById(rootView, id);
            if (btnDoubt == null) {
                break missingId;
            }
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // Built only after all eight children were found. A root that is not a LinearLayout
            // fails this cast.
            return new ExamAnswerBinding((LinearLayout) rootView, titleBar, statusBarContainer, progressBar,
                watermarkLayout, viewPager, btnPrevious, btnDoubt, btnNext);
        }
        // Turns the recorded int id into its package:id/entry name so the exception text
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
