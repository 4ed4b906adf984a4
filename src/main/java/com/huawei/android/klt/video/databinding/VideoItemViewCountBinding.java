/*
 * Wraps an already inflated item view and keeps direct references to its six required child views:
 * the head icon, sex icon, head container, follow button, nickname and time. The static bind
 * method is the only factory shown. It looks up each child by ID in a fixed order, builds the
 * binding only when every one is found, and throws otherwise. getRoot hands back the view that
 * bind was given, cast to ConstraintLayout.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.image.HeadIconView;

public final class VideoItemViewCountBinding implements ViewBinding
{
    public final HeadIconView imageHead;
    public final ImageView ivSex;
    public final RelativeLayout layoutHead;
    public final ConstraintLayout rootView;
    public final ShapeTextView tvFollow;
    public final TextView tvNickName;
    public final TextView tvTime;
    
    /**
     * Stores the given views as they are, with no null or hierarchy check, so only bind guarantees
     * that every field holds a view found under the root.
     */
    public VideoItemViewCountBinding(final ConstraintLayout rootView, final HeadIconView imageHead, final ImageView ivSex, final RelativeLayout layoutHead, final ShapeTextView tvFollow, final TextView tvNickName, final TextView tvTime) {
        this.rootView = rootView;
        this.imageHead = imageHead;
        this.ivSex = ivSex;
        this.layoutHead = layoutHead;
        this.tvFollow = tvFollow;
        this.tvNickName = tvNickName;
        this.tvTime = tvTime;
    }
    
    /**
     * Each lookup searches the descendants of view, and the first null result skips the rest of
     * the chain and falls through to the throw. The root itself is cast to ConstraintLayout only
     * after all six children are found, so a root of another type fails with a ClassCastException
     * instead.
     */
    public static VideoItemViewCountBinding bind(final View view) {
        // id holds the view currently looked up, so the error names the missing one
        int id = R.id.imageHead;
        final HeadIconView headIconView = (HeadIconView)ViewBindings.findChildViewById(view, id);
        if (headIconView != null) {
            id = R.id.ivSex;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.layoutHead;
                final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    id = R.id.tvFollow;
                    final ShapeTextView shapeTextView = (ShapeTextView)ViewBindings.findChildViewById(view, id);
                    if (shapeTextView != null) {
                        id = R.id.tvNickName;
                        final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.tvTime;
                            final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                return new VideoItemViewCountBinding((ConstraintLayout)view, headIconView, imageView, relativeLayout, shapeTextView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's ID. If
        // imageHead, ivSex and layoutHead exist but tvFollow does not, the message names
        // tvFollow's resource name, and tvNickName and tvTime are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
