/*
 * Binds the download manager layout. inflate builds the view tree from
 * R.layout.host_activity_download_manager and passes it to bind, which looks up sixteen child
 * views by id in a fixed order beneath the root. The first id that cannot be found stops the
 * search, and a NullPointerException naming that id's resource is thrown. When every lookup
 * succeeds, the root, cast to LinearLayout, and the found views are stored in final fields that
 * callers read directly, and getRoot returns the root.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBarHosView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.mydownload.progress.KltDownLoadProgressBg;
import com.huawei.android.klt.widget.mydownload.progress.KltDownloadProgress;

public final class HostActivityDownloadManagerBinding implements ViewBinding {

    /**
     * The root of the inflated layout. bind casts the view it is given to LinearLayout, so a root
     * of any other type fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout cltStartOrStop;

    @NonNull
    public final View dividerStartOrStop;

    @NonNull
    public final ImageView ivCourseCover;

    @NonNull
    public final LinearLayout llCourseInfo;

    @NonNull
    public final LinearLayout llSelectAndDelete;

    @NonNull
    public final FrameLayout llStorageUsed;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SimpleStateView stateView;

    @NonNull
    public final KltTitleBarHosView titleView;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvDelete;

    /**
     * Bound to R.id.tv_select_all and declared as CheckBox, so the generic lookup in bind needs
     * that id to resolve to a CheckBox, or the assignment throws a ClassCastException.
     */
    @NonNull
    public final CheckBox tvSelectAll;

    /**
     * Bound to R.id.tv_storage_used and declared as the widget's KltDownloadProgress type, so the
     * view with that id must be of that class.
     */
    @NonNull
    public final KltDownloadProgress tvStorageUsed;

    @NonNull
    public final TextView tvwStartAll;

    @NonNull
    public final TextView tvwStopAll;

    @NonNull
    public final KltDownLoadProgressBg vStorageUsedPercent;

    /**
     * Stores each reference exactly as given and does no null checks. bind is the path that
     * guarantees every argument was found, so anyone calling this constructor directly must supply
     * non-null views.
     */
    public HostActivityDownloadManagerBinding(@NonNull LinearLayout rootView,
        @NonNull ConstraintLayout cltStartOrStop, @NonNull View dividerStartOrStop, @NonNull ImageView ivCourseCover,
        @NonNull LinearLayout llCourseInfo, @NonNull LinearLayout llSelectAndDelete,
        @NonNull FrameLayout llStorageUsed, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView stateView,
        @NonNull KltTitleBarHosView titleView, @NonNull TextView tvCourseName, @NonNull TextView tvDelete,
        @NonNull CheckBox tvSelectAll, @NonNull KltDownloadProgress tvStorageUsed, @NonNull TextView tvwStartAll,
        @NonNull TextView tvwStopAll, @NonNull KltDownLoadProgressBg vStorageUsedPercent) {
        this.rootView = rootView;
        this.cltStartOrStop = cltStartOrStop;
        this.dividerStartOrStop = dividerStartOrStop;
        this.ivCourseCover = ivCourseCover;
        this.llCourseInfo = llCourseInfo;
        this.llSelectAndDelete = llSelectAndDelete;
        this.llStorageUsed = llStorageUsed;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.titleView = titleView;
        this.tvCourseName = tvCourseName;
        this.tvDelete = tvDelete;
        this.tvSelectAll = tvSelectAll;
        this.tvStorageUsed = tvStorageUsed;
        this.tvwStartAll = tvwStartAll;
        this.tvwStopAll = tvwStopAll;
        this.vStorageUsedPercent = vStorageUsedPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. Under LayoutInflater's rules, the root therefore gets no layout
     * params derived from a parent, and the result is not attached anywhere.
     */
    @NonNull
    public static HostActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached and then, only when attachToParent is true, adds the root with
     * parent.addView. parent may be null only when attachToParent is false, because addView is
     * called on it directly.
     */
    @NonNull
    public static HostActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, and bind
        // needs that root as its starting view.
        View root = inflater.inflate(R.layout.host_activity_download_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be the LinearLayout root of host_activity_download_manager, with all
     * sixteen ids present somewhere beneath it.
     */
    @NonNull
    public static HostActivityDownloadManagerBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it still names the first view that
        // was not found, and the error message reads it from here.
        int id;
        // Any lookup that returns null leaves this labeled block early. The return inside runs
        // only when all sixteen lookups succeed.
        missingId: {
            id = R.id.clt_start_or_stop;
            ConstraintLayout cltStartOrStop = ViewBindings.findChildViewById(rootView, id);
            if (cltStartOrStop == null) {
                break missingId;
            }

            // Declared as a plain View, so a view of any class carrying this id is accepted.
            id = R.id.divider_start_or_stop;
            View dividerStartOrStop = ViewBindings.findChildViewById(rootView, id);
            if (dividerStartOrStop == null) {
                break missingId;
            }

            id = R.id.iv_course_cover;
            ImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCourseCover == null) {
                break missingId;
            }

            id = R.id.ll_course_info;
            LinearLayout llCourseInfo = ViewBindings.findChildViewById(rootView, id);
            if (llCourseInfo == null) {
                break missingId;
            }

            id = R.id.ll_select_and_delete;
            LinearLayout llSelectAndDelete = ViewBindings.findChildViewById(rootView, id);
            if (llSelectAndDelete == null) {
                break missingId;
            }

            id = R.id.ll_storage_used;
            FrameLayout llStorageUsed = ViewBindings.findChildViewById(rootView, id);
            if (llStorageUsed == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.state_view;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.titleView;
            KltTitleBarHosView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_course_name;
            TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseName == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            CheckBox tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_storage_used;
            KltDownloadProgress tvStorageUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageUsed == null) {
                break missingId;
            }

            id = R.id.tvw_start_all;
            TextView tvwStartAll = ViewBindings.findChildViewById(rootView, id);
            if (tvwStartAll == null) {
                break missingId;
            }

            id = R.id.tvw_stop_all;
            TextView tvwStopAll = ViewBindings.findChildViewById(rootView, id);
            if (tvwStopAll == null) {
                break missingId;
            }

            id = R.id.v_storage_used_percent;
            KltDownLoadProgressBg vStorageUsedPercent = ViewBindings.findChildViewById(rootView, id);
            if (vStorageUsedPercent == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast of rootView to
            // LinearLayout is the only check made on the root's type.
            return new HostActivityDownloadManagerBinding((LinearLayout) rootView, cltStartOrStop,
                    dividerStartOrStop, ivCourseCover, llCourseInfo, llSelectAndDelete, llStorageUsed, recyclerView,
                    stateView, titleView, tvCourseName, tvDelete, tvSelectAll, tvStorageUsed, tvwStartAll, tvwStopAll,
                    vStorageUsedPercent);
        }
        // Example: if the layout has no R.id.tv_delete, lookups through tv_course_name succeed and
        // id is left at R.id.tv_delete. The message then ends with that id's full resource name.
        // Views later in the order are never checked, so only the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
