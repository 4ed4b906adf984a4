/*
 * Wraps an already-inflated certificate item view. bind takes its root, looks up an icon and four
 * text views by ID, and builds the binding only if all of them are found. There is no inflate
 * method here, so the caller supplies the view.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;

public final class MeItemCertificateBinding implements ViewBinding {

    /**
     * This is the root of the item. bind casts rootView to RelativeLayout, so any other root type
     * fails with ClassCastException before the constructor runs.
     */
    public final RelativeLayout rootLayout;

    public final ImageView ivType;

    public final TextView tvCertificateId;

    public final TextView tvCertificateRecvTime;

    public final TextView tvCertificateValidTime;

    public final TextView tvTitle;

    /**
     * Only stores references, with no lookup or null check, so callers using it directly must pass
     * non-null views themselves.
     */
    public MeItemCertificateBinding(RelativeLayout rootLayout, ImageView ivType, TextView tvCertificateId,
                                    TextView tvCertificateRecvTime, TextView tvCertificateValidTime,
                                    TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivType = ivType;
        this.tvCertificateId = tvCertificateId;
        this.tvCertificateRecvTime = tvCertificateRecvTime;
        this.tvCertificateValidTime = tvCertificateValidTime;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeItemCertificateBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, and id keeps the failing ID for the message
        // below.
        missingId:
        {
            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_certificate_id;
            TextView tvCertificateId = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificateId == null) {
                break missingId;
            }

            id = R.id.tv_certificate_recv_time;
            TextView tvCertificateRecvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificateRecvTime == null) {
                break missingId;
            }

            id = R.id.tv_certificate_valid_time;
            TextView tvCertificateValidTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificateValidTime == null) {
                break missingId;
            }

            // This is the last of five lookups, so a missing tv_title is reported only when the
            // four earlier IDs were all found.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MeItemCertificateBinding((RelativeLayout) rootView, ivType, tvCertificateId,
                    tvCertificateRecvTime, tvCertificateValidTime, tvTitle);
        }
        // For example, if tv_certificate_recv_time is missing, id equals
        // R.id.tv_certificate_recv_time here and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
