/*
 * Binds the my-download layout. inflate builds R.layout.host_activity_my_download and hands it to
 * bind, which looks up nine child views by id in a fixed order beneath the root. A missing id
 * stops the search at once and is reported through a NullPointerException carrying that id's
 * resource name. When all nine are found, the root, cast to LinearLayout, and the views are kept
 * in final fields that getRoot and callers read directly.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBarHosView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.mydownload.progress.KltDownLoadProgressBg;
import com.huawei.android.klt.widget.mydownload.progress.KltDownloadProgress;

public final class HostActivityMyDownloadBinding implements ViewBinding {

    /** Root view */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSelectAndDelete;

    @NonNull
    public final FrameLayout llStorageUsed;

    /**
     * Bound to R.id.rl_courseList, the third id that bind checks, and declared as a RecyclerView.
     */
    @NonNull
    public final RecyclerView rlCourseList;

    @NonNull
    public final SimpleStateView stateView;

    @NonNull
    public final KltTitleBarHosView titleView;

    @NonNull
    public final TextView tvDelete;

    /**
     * Declared as CheckBox although bound to R.id.tv_select_all, so the view with that id must be
     * a CheckBox, or bind fails with a ClassCastException.
     */
    @NonNull
    public final CheckBox tvSelectAll;

    @NonNull
    public final KltDownloadProgress tvStorageUsed;

    @NonNull
    public final KltDownLoadProgressBg vStorageUsedPercent;

    /**
     * Constructs a new instance of {@code HostActivityMyDownloadBinding}.
     *
     * @param rootView The root view
     * @param llSelectAndDelete The {@link LinearLayout llSelectAndDelete}
     * @param llStorageUsed The {@link FrameLayout llStorageUsed}
     * @param rlCourseList The {@link RecyclerView rlCourseList}
     * @param stateView The {@link com.huawei.android.klt.widget.loading.SimpleStateView stateView}
     * @param titleView The {@link KltTitleBarHosView titleView}
     * @param tvDelete The {@link TextView tvDelete}
     * @param tvSelectAll The {@link CheckBox tvSelectAll}
     * @param tvStorageUsed The {@link KltDownloadProgress tvStorageUsed}
     * @param vStorageUsedPercent The {@link KltDownLoadProgressBg vStorageUsedPercent}
     */
    public HostActivityMyDownloadBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout llSelectAndDelete, @NonNull FrameLayout llStorageUsed,
        @NonNull RecyclerView rlCourseList, @NonNull SimpleStateView stateView, @NonNull KltTitleBarHosView titleView,
        @NonNull TextView tvDelete, @NonNull CheckBox tvSelectAll, @NonNull KltDownloadProgress tvStorageUsed,
        @NonNull KltDownLoadProgressBg vStorageUsedPercent) {
        // Stores the given references with no null checks. Only bind guarantees that each one was
        // found in the layout.
        this.rootView = rootView;
        this.llSelectAndDelete = llSelectAndDelete;
        this.llStorageUsed = llStorageUsed;
        this.rlCourseList = rlCourseList;
        this.stateView = stateView;
        this.titleView = titleView;
        this.tvDelete = tvDelete;
        this.tvSelectAll = tvSelectAll;
        this.tvStorageUsed = tvStorageUsed;
        this.vStorageUsedPercent = vStorageUsedPercent;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is returned detached and without layout params derived
     * from a parent.
     */
    @NonNull
    public static HostActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root that bind expects, rather than
        // parent.
        View root = inflater.inflate(R.layout.host_activity_my_download, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true. The one-argument
            // overload passes false, so it skips this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostActivityMyDownloadBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the code after the labeled block knows which view
        // was missing.
        int id;
        // A null lookup jumps past the return to the error path below. The order of the checks
        // decides which id is reported when several views are absent.
        missingId: {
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

            id = R.id.rl_courseList;
            RecyclerView rlCourseList = ViewBindings.findChildViewById(rootView, id);
            if (rlCourseList == null) {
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

            id = R.id.v_storage_used_percent;
            KltDownLoadProgressBg vStorageUsedPercent = ViewBindings.findChildViewById(rootView, id);
            if (vStorageUsedPercent == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. Casting rootView to LinearLayout here
            // is the only type check made on the root.
            return new HostActivityMyDownloadBinding((LinearLayout) rootView, llSelectAndDelete, llStorageUsed,
                    rlCourseList, stateView, titleView, tvDelete, tvSelectAll, tvStorageUsed, vStorageUsedPercent);
        }
        // Example: if both ll_select_and_delete and tv_delete are absent, the very first lookup
        // already fails. id is then R.id.ll_select_and_delete, and only that name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
