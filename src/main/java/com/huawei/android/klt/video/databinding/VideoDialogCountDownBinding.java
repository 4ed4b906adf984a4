/*
 * Maps the video_dialog_count_down layout, a LinearLayout root holding four RelativeLayout rows
 * and one image, to final fields. bind finds the five children by id in order and builds the
 * binding when all exist; otherwise it throws with the missing id's name. inflate and
 * inflateWithParent inflate the layout and delegate to bind.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;

public final class VideoDialogCountDownBinding implements ViewBinding {

    public final RelativeLayout cancelLayout;

    public final RelativeLayout fifteenLayout;

    public final ImageView nowImage;

    public final RelativeLayout nowLayout;

    public final RelativeLayout threeLayout;

    public final LinearLayout rootLayout;

    /**
     * Four parameters share the RelativeLayout type and are assigned by position. bind passes them
     * after iv_now, in the order rl_cancel, rl_fifteen, rl_now, rl_three.
     */
    public VideoDialogCountDownBinding(LinearLayout linearLayout, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4) {
        this.rootLayout = linearLayout;
        this.nowImage = imageView;
        this.cancelLayout = relativeLayout;
        this.fifteenLayout = relativeLayout2;
        this.nowLayout = relativeLayout3;
        this.threeLayout = relativeLayout4;
    }

    public static VideoDialogCountDownBinding bind(View view) {
        // Setting i before each lookup keeps the failed id for the message. For example, if
        // rl_cancel and rl_fifteen exist but rl_now does not, i holds R.id.rl_now at the throw.
        int i = R.id.iv_now;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.rl_cancel;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.rl_fifteen;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout2 != null) {
                    i = R.id.rl_now;
                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout3 != null) {
                        i = R.id.rl_three;
                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout4 != null) {
                            // Casting to LinearLayout throws ClassCastException when bind receives
                            // a root of another type.
                            return new VideoDialogCountDownBinding((LinearLayout) view, imageView, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoDialogCountDownBinding inflate(LayoutInflater layoutInflater) {
        // Same as inflateWithParent with a null parent and z false.
        return inflateWithParent(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static VideoDialogCountDownBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The root is inflated unattached so inflate returns it directly. When z is true it is
        // then added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.video_dialog_count_down, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
