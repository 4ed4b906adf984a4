/*
 * Holds the summary text, tick image and title text of a RelativeLayout-rooted item, which bind
 * finds in that order. bind throws on the first absent view and otherwise returns a binding rooted
 * at the view it was passed.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;

public final class VideoItemWhoCanSeeBinding implements ViewBinding
{
    public final TextView summary;
    public final ImageView tick;
    public final TextView title;
    public final RelativeLayout rootLayout;
    
    public VideoItemWhoCanSeeBinding(final RelativeLayout rootLayout, final TextView summary, final ImageView tick, final TextView title) {
        this.rootLayout = rootLayout;
        this.summary = summary;
        this.tick = tick;
        this.title = title;
    }
    
    /**
     * Three nested lookups run among the descendants of view. Only when all three are non-null is
     * the root cast to RelativeLayout and wrapped.
     */
    public static VideoItemWhoCanSeeBinding bind(final View view) {
        // id holds the view currently looked up, so the error names the missing one
        int id = R.id.summary;
        final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tick;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.title;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new VideoItemWhoCanSeeBinding((RelativeLayout)view, textView, imageView, textView2);
                }
            }
        }
        // id names whichever lookup returned null; for example, it is the title ID when summary
        // and tick were both found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
