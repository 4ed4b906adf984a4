/*
 * Binds the media controller layout, keeping twenty required child views as final fields: seek
 * bars, time labels, transport buttons and the layouts that hold them. inflate and inflateAttached
 * create the layout from R.layout.video_media_controller and then hand the new view to bind, so
 * every binding they return has passed the same all-or-nothing check. bind walks the IDs in a
 * fixed order and throws on the first one missing, so the constructor is reached from bind only
 * with a complete set. getRoot returns the FrameLayout that bind received.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.home.widget.SeekLayout;

public final class VideoMediaControllerBinding implements ViewBinding
{
    /**
     * rootView is passed first to the constructor; the other fields follow in the order they are
     * declared here, which is also the order bind looks them up.
     */
    public final RelativeLayout bottomLayout;
    public final ImageButton ffwd;
    public final TextView gline;
    public final ImageView ivHorizontalPause;
    public final ImageView ivLoadingGif;
    public final ImageView ivPortrait;
    public final RelativeLayout mediaBottomLayout;
    /**
     * The three seek bars are distinct views under distinct IDs, and bind requires each one, so a
     * layout variant lacking any of them cannot be bound.
     */
    public final SeekBar mediacontrollerProgress;
    public final SeekBar mediacontrollerProgressHorizontal;
    public final SeekBar mediacontrollerProgressSlim;
    public final ImageButton next;
    public final ImageView pause;
    public final ImageButton prev;
    public final ImageButton rew;
    public final LinearLayout rootController;
    public final FrameLayout rootView;
    /**
     * SeekLayout is a custom view class; bind casts the view found under seekLayout to it, so the
     * layout must declare that class at this ID.
     */
    public final SeekLayout seekLayout;
    public final TextView time;
    public final TextView timeCurrent;
    public final TextView tvPlayEndTime;
    public final TextView tvSeekTime;
    
    /**
     * Assigns each argument to the field of the same name without checking it, so a direct caller
     * can build a binding that holds nulls, which bind never does.
     */
    public VideoMediaControllerBinding(final FrameLayout rootView, final RelativeLayout bottomLayout, final ImageButton ffwd, final TextView gline, final ImageView ivHorizontalPause, final ImageView ivLoadingGif, final ImageView ivPortrait, final RelativeLayout mediaBottomLayout, final SeekBar mediacontrollerProgress, final SeekBar mediacontrollerProgressHorizontal, final SeekBar mediacontrollerProgressSlim, final ImageButton next, final ImageView pause, final ImageButton prev, final ImageButton rew, final LinearLayout rootController, final SeekLayout seekLayout, final TextView time, final TextView timeCurrent, final TextView tvPlayEndTime, final TextView tvSeekTime) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.ffwd = ffwd;
        this.gline = gline;
        this.ivHorizontalPause = ivHorizontalPause;
        this.ivLoadingGif = ivLoadingGif;
        this.ivPortrait = ivPortrait;
        this.mediaBottomLayout = mediaBottomLayout;
        this.mediacontrollerProgress = mediacontrollerProgress;
        this.mediacontrollerProgressHorizontal = mediacontrollerProgressHorizontal;
        this.mediacontrollerProgressSlim = mediacontrollerProgressSlim;
        this.next = next;
        this.pause = pause;
        this.prev = prev;
        this.rew = rew;
        this.rootController = rootController;
        this.seekLayout = seekLayout;
        this.time = time;
        this.timeCurrent = timeCurrent;
        this.tvPlayEndTime = tvPlayEndTime;
        this.tvSeekTime = tvSeekTime;
    }
    
    /**
     * Looks for each of the twenty IDs among the descendants of view, from bottomLayout through
     * tvSeekTime, each lookup nested one level deeper than the last. Every result is cast to its
     * field's type, so a view of the wrong class at one of these IDs fails with a
     * ClassCastException, not with the NullPointerException at the end.
     */
    public static VideoMediaControllerBinding bind(final View view) {
        // id holds the view currently looked up, so the error names the missing one
        int id = R.id.bottomLayout;
        final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.ffwd;
            final ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                id = R.id.gline;
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.ivHorizontalPause;
                    final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.ivLoadingGif;
                        final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.ivPortrait;
                            final ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.mediaBottomLayout;
                                final RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                if (relativeLayout2 != null) {
                                    // These resource IDs use underscore names such as
                                    // mediacontroller_progress and time_current while the fields
                                    // use camel case. The mapping from ID to field comes only from
                                    // the position of each lookup in this chain.
                                    id = R.id.mediacontroller_progress;
                                    final SeekBar seekBar = (SeekBar)ViewBindings.findChildViewById(view, id);
                                    if (seekBar != null) {
                                        id = R.id.mediacontroller_progress_horizontal;
                                        final SeekBar seekBar2 = (SeekBar)ViewBindings.findChildViewById(view, id);
                                        if (seekBar2 != null) {
                                            id = R.id.mediacontroller_progress_slim;
                                            final SeekBar seekBar3 = (SeekBar)ViewBindings.findChildViewById(view, id);
                                            if (seekBar3 != null) {
                                                id = R.id.next;
                                                final ImageButton imageButton2 = (ImageButton)ViewBindings.findChildViewById(view, id);
                                                if (imageButton2 != null) {
                                                    id = R.id.pause;
                                                    final ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(view, id);
                                                    if (imageView4 != null) {
                                                        id = R.id.prev;
                                                        final ImageButton imageButton3 = (ImageButton)ViewBindings.findChildViewById(view, id);
                                                        if (imageButton3 != null) {
                                                            id = R.id.rew;
                                                            final ImageButton imageButton4 = (ImageButton)ViewBindings.findChildViewById(view, id);
                                                            if (imageButton4 != null) {
                                                                id = R.id.root_controller;
                                                                final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                if (linearLayout != null) {
                                                                    id = R.id.seekLayout;
                                                                    final SeekLayout seekLayout = (SeekLayout)ViewBindings.findChildViewById(view, id);
                                                                    if (seekLayout != null) {
                                                                        id = R.id.time;
                                                                        final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (textView2 != null) {
                                                                            id = R.id.time_current;
                                                                            final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                            if (textView3 != null) {
                                                                                id = R.id.tvPlayEndTime;
                                                                                final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                if (textView4 != null) {
                                                                                    id = R.id.tvSeekTime;
                                                                                    final TextView textView5 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                    if (textView5 != null) {
                                                                                        // Reached only after all twenty lookups succeed. The
                                                                                        // root view is cast to FrameLayout here, and the
                                                                                        // arguments follow the lookup order with the root
                                                                                        // placed first.
                                                                                        return new VideoMediaControllerBinding((FrameLayout)view, relativeLayout, imageButton, textView, imageView, imageView2, imageView3, relativeLayout2, seekBar, seekBar2, seekBar3, imageButton2, imageView4, imageButton3, imageButton4, linearLayout, seekLayout, textView2, textView3, textView4, textView5);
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
                    }
                }
            }
        }
        // id still holds the ID of the first lookup that returned null. A layout lacking only rew
        // reports rew's resource name, and the views after it in the chain are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * Inflates with no parent, so the new root gets no layout parameters from a container and is
     * not attached to any view tree.
     */
    public static VideoMediaControllerBinding inflate(final LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }
    
    /**
     * Always inflates with attachToRoot false and then adds the view itself, so bind receives the
     * inflated root rather than the parent. A non-null viewGroup still lets the inflater build
     * layout parameters for the root. A null viewGroup works only when attachToParent is false,
     * because addView would otherwise be called on null.
     */
    public static VideoMediaControllerBinding inflateAttached(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.video_media_controller, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so when a child is missing the inflated view is
        // already attached to viewGroup at the moment the exception is thrown.
        return bind(inflate);
    }
    
    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind cast from its argument, which is the same object the
        // inflate methods produced.
        return this.rootView;
    }
}
