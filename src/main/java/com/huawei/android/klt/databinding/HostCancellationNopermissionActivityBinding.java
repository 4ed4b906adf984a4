/*
 * Gives typed access to a screen rooted in a LinearLayout that holds a list view, two scroll
 * views, a custom title bar and two text views. Callers either inflate the layout through inflate,
 * which passes the new tree to bind, or call bind on a tree they already have. bind looks up the
 * six children by ID in a fixed order. It builds the binding, whose fields are all final, only
 * when every lookup finds a view; otherwise it throws, naming the first ID that was not found.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public final class HostCancellationNopermissionActivityBinding implements ViewBinding {
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView returnIndexText;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final KltTitleBar titleBar;

    /**
     * Stores the given views without checking them; bind is the path that checks each lookup for
     * null before calling this.
     */
    public HostCancellationNopermissionActivityBinding(
            @NonNull LinearLayout root,
            @NonNull ListView listView,
            @NonNull ScrollView scrollView1,
            @NonNull ScrollView scrollView2,
            @NonNull KltTitleBar titleBar,
            @NonNull TextView cancelText,
            @NonNull TextView returnIndexText) {
        this.root = root;
        this.listView = listView;
        this.scrollView1 = scrollView1;
        this.scrollView2 = scrollView2;
        this.titleBar = titleBar;
        this.cancelText = cancelText;
        this.returnIndexText = returnIndexText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HostCancellationNopermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostCancellationNopermissionActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false here, the parent, if any, only supplies layout parameters.
        // Attaching is done below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.host_cancellation_nopermission_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostCancellationNopermissionActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID it was
        // looking for. For example, if tv_cancel is absent, lv_item, sl_height1, sl_height2 and
        // title_bar are found first, id ends as tv_cancel, and the message names it.
        missingId:
        {
            id = R.id.lv_item;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.sl_height1;
            ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView1 == null) {
                break missingId;
            }

            id = R.id.sl_height2;
            ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_return_index;
            TextView returnIndexText = ViewBindings.findChildViewById(rootView, id);
            if (returnIndexText == null) {
                break missingId;
            }

            // The root view is cast to LinearLayout, so a tree with another root type fails with
            // ClassCastException even when all six children exist.
            return new HostCancellationNopermissionActivityBinding(((LinearLayout) rootView), listView, scrollView1, scrollView2, titleBar, cancelText,
                    returnIndexText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
