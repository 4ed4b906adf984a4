/*
 * Binds the course share layout. bind takes an inflated ConstraintLayout root, finds fifteen child
 * views by id one after another, and hands them with the root to the constructor, which keeps each
 * one in a public final field for callers to read and fill in. The first id that cannot be found
 * ends bind with a NullPointerException naming that id, so a returned binding has every field set.
 * getRoot returns the same root view that was passed to bind.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.EllipsizeTextView;

public final class HostShareCourseViewLayoutBinding implements ViewBinding {
    public final ConstraintLayout courseBg;

    public final ImageView qrCode;

    public final FrameLayout qrCodeRoot;

    public final NestedScrollView scrollView;

    public final ImageView videoBg;

    public final ImageView cover;

    public final LinearLayout frame;

    public final LinearLayout lecturerLayout;

    public final RecyclerView recyclerView;

    public final EllipsizeTextView courseOutline;

    public final TextView lecturer;

    public final TextView lecturerTitle;

    public final TextView shareOrCode;

    public final TextView source;

    public final EllipsizeTextView title;

    /**
     * The root passed to bind and the value getRoot returns; unlike the other fields, it is not
     * looked up by id.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Stores the arguments by position. Several parameters share a view type (four TextView, three
     * ImageView, two LinearLayout, two EllipsizeTextView), so a swapped argument compiles without
     * error. The call in bind must stay in this order.
     */
    public HostShareCourseViewLayoutBinding(ConstraintLayout rootLayout, ConstraintLayout courseBg, ImageView qrCode,
        FrameLayout qrCodeRoot, NestedScrollView scrollView, ImageView videoBg, ImageView cover, LinearLayout frame,
        LinearLayout lecturerLayout, RecyclerView recyclerView, EllipsizeTextView courseOutline, TextView lecturer,
        TextView lecturerTitle, TextView shareOrCode, TextView source, EllipsizeTextView title) {
        this.rootLayout = rootLayout;
        this.courseBg = courseBg;
        this.qrCode = qrCode;
        this.qrCodeRoot = qrCodeRoot;
        this.scrollView = scrollView;
        this.videoBg = videoBg;
        this.cover = cover;
        this.frame = frame;
        this.lecturerLayout = lecturerLayout;
        this.recyclerView = recyclerView;
        this.courseOutline = courseOutline;
        this.lecturer = lecturer;
        this.lecturerTitle = lecturerTitle;
        this.shareOrCode = shareOrCode;
        this.source = source;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Checks ids strictly in order: each findChildViewById runs only if the previous view was
     * found. id is set again before each lookup, so on failure it holds the id that came back
     * null. The root is not looked up by id; it is cast to ConstraintLayout when the binding is
     * built.
     */
    public static HostShareCourseViewLayoutBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.host_share_course_bg;
            ConstraintLayout courseBg = ViewBindings.findChildViewById(rootView, id);
            if (courseBg != null) {
                // The same id names appear in the other share bindings, but this lookup is made
                // under rootView only, so it finds the view in this tree.
                id = R.id.host_share_QR_code;
                ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
                if (qrCode != null) {
                    id = R.id.host_share_QR_code_root;
                    FrameLayout qrCodeRoot = ViewBindings.findChildViewById(rootView, id);
                    if (qrCodeRoot != null) {
                        id = R.id.host_share_sv;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = R.id.host_share_video_bg;
                            ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
                            if (videoBg != null) {
                                id = R.id.ivCover;
                                ImageView cover = ViewBindings.findChildViewById(rootView, id);
                                if (cover != null) {
                                    id = R.id.ll_frame;
                                    LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
                                    if (frame != null) {
                                        id = R.id.llLecturer;
                                        LinearLayout lecturerLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (lecturerLayout != null) {
                                            id = R.id.recyclerView;
                                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                            if (recyclerView != null) {
                                                id = R.id.rvCourseOutline;
                                                // findChildViewById returns a generic type, and the
                                                // cast to EllipsizeTextView happens at this
                                                // assignment. If the view under rvCourseOutline is
                                                // of another class, this line throws
                                                // ClassCastException rather than returning null.
                                                EllipsizeTextView courseOutline = ViewBindings.findChildViewById(rootView, id);
                                                if (courseOutline != null) {
                                                    id = R.id.tvLecturer;
                                                    TextView lecturer = ViewBindings.findChildViewById(rootView, id);
                                                    if (lecturer != null) {
                                                        id = R.id.tvLecturerTitle;
                                                        TextView lecturerTitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (lecturerTitle != null) {
                                                            id = R.id.tvShareOrCode;
                                                            TextView shareOrCode = ViewBindings.findChildViewById(rootView, id);
                                                            if (shareOrCode != null) {
                                                                id = R.id.tvSource;
                                                                TextView source = ViewBindings.findChildViewById(rootView, id);
                                                                if (source != null) {
                                                                    id = R.id.tvTitle;
                                                                    // Like courseOutline, this view must be an
                                                                    // EllipsizeTextView or the assignment throws
                                                                    // ClassCastException.
                                                                    EllipsizeTextView title = ViewBindings.findChildViewById(rootView, id);
                                                                    if (title != null) {
                                                                        // Reached only once all fifteen views are non-null.
                                                                        // Casting rootView throws ClassCastException if the
                                                                        // root is not a ConstraintLayout.
                                                                        return new HostShareCourseViewLayoutBinding(
                                                                            (ConstraintLayout) rootView, courseBg, qrCode, qrCodeRoot, scrollView, videoBg, cover, frame, lecturerLayout,
                                                                            recyclerView, courseOutline, lecturer, lecturerTitle, shareOrCode, source, title);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup makes the nested ifs end without a return, so control falls out of the
        // block to here. For example, a layout without tvSource leaves id at R.id.tvSource, and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
