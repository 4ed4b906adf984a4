/*
 * Binds a learning-result share layout. bind looks up eleven required children of an inflated view
 * by resource id, in a fixed order. It either returns a binding holding them with the root
 * ConstraintLayout, or throws a NullPointerException naming the first id not found. Callers then
 * fill the views through the public final fields and use getRoot to reach the container.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.huawei.android.klt.widget.takephoto.view.RoundImageView;

public final class HostShareLearningCircleLearningResultViewLayoutBinding implements ViewBinding {
    public final ConstraintLayout shareCl;
    public final ConstraintLayout shareCl01;
    public final ImageView qrCode;
    public final FrameLayout qrCodeRoot;
    public final NestedScrollView scrollView;
    public final TextView tips;
    public final RoundImageView image;
    public final HeadIconView earWheat;
    public final LinearLayout courseLayout;
    /**
     * Typed as LinearLayout, while the dialog binding treats the same id rl_QRCode as a
     * RelativeLayout. If this layout changed that view's class, the generic lookup would throw
     * ClassCastException.
     */
    public final LinearLayout qrCodeLayout;
    public final TextView name;

    public final ConstraintLayout rootLayout;

    /**
     * Stores its arguments as passed, root first. The call in bind must keep this positional
     * order; for example, qrCodeLayout must come before name.
     */
    public HostShareLearningCircleLearningResultViewLayoutBinding(
            ConstraintLayout rootView,
            ConstraintLayout shareCl,
            ConstraintLayout shareCl01,
            ImageView qrCode,
            FrameLayout qrCodeRoot,
            NestedScrollView scrollView,
            TextView tips,
            RoundImageView image,
            HeadIconView earWheat,
            LinearLayout courseLayout,
            LinearLayout qrCodeLayout,
            TextView name
    ) {
        this.rootLayout = rootView;
        this.shareCl = shareCl;
        this.shareCl01 = shareCl01;
        this.qrCode = qrCode;
        this.qrCodeRoot = qrCodeRoot;
        this.scrollView = scrollView;
        this.tips = tips;
        this.image = image;
        this.earWheat = earWheat;
        this.courseLayout = courseLayout;
        this.qrCodeLayout = qrCodeLayout;
        this.name = name;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id is set before each search, so
     * it still names the failed view at the throw. Unlike the dialog binding, the root is cast
     * only in the return statement, so a root that is not a ConstraintLayout is reported only
     * after all eleven children are found.
     */
    public static HostShareLearningCircleLearningResultViewLayoutBinding bind(View rootView) {
        int id;
        id = R.id.host_share_cl;
        ConstraintLayout shareCl = ViewBindings.findChildViewById(rootView, id);
        if (shareCl != null) {
            id = R.id.host_share_cl_01;
            ConstraintLayout shareCl01 = ViewBindings.findChildViewById(rootView, id);
            if (shareCl01 != null) {
                id = R.id.host_share_QR_code;
                ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
                if (qrCode != null) {
                    id = R.id.host_share_QR_code_root;
                    FrameLayout qrCodeRoot = ViewBindings.findChildViewById(rootView, id);
                    if (qrCodeRoot != null) {
                        id = R.id.host_share_sv;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = R.id.host_share_tips;
                            TextView tips = ViewBindings.findChildViewById(rootView, id);
                            if (tips != null) {
                                // imageView, ivEarWheat, ll_course and tvName follow a different
                                // naming style from the host_share ids, but they are resolved the
                                // same way. Renaming any of them in XML changes the R constant and
                                // breaks compilation here.
                                id = R.id.imageView;
                                RoundImageView image = ViewBindings.findChildViewById(rootView, id);
                                if (image != null) {
                                    id = R.id.ivEarWheat;
                                    HeadIconView earWheat = ViewBindings.findChildViewById(rootView, id);
                                    if (earWheat != null) {
                                        id = R.id.ll_course;
                                        LinearLayout courseLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (courseLayout != null) {
                                            id = R.id.rl_QRCode;
                                            LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (qrCodeLayout != null) {
                                                id = R.id.tvName;
                                                TextView name = ViewBindings.findChildViewById(rootView, id);
                                                if (name != null) {
                                                    // rootView is cast here. If the root is another
                                                    // ViewGroup type, this throws ClassCastException
                                                    // instead of the missing-view error.
                                                    return new HostShareLearningCircleLearningResultViewLayoutBinding(
                                                            (ConstraintLayout) rootView,
                                                            shareCl,
                                                            shareCl01,
                                                            qrCode,
                                                            qrCodeRoot,
                                                            scrollView,
                                                            tips,
                                                            image,
                                                            earWheat,
                                                            courseLayout,
                                                            qrCodeLayout,
                                                            name
                                                    );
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
        // Example: if ll_course is absent, id was last set to R.id.ll_course, so the exception
        // message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
