/*
 * Binds a series detail list item: a LinearLayout root holding a card with the cover image, plus
 * text views for a label, like count, play count, time and title. bind finds all seven children by
 * ID in declaration order and builds the binding only if each one exists. Otherwise it throws and
 * names the first missing ID. getRoot returns the root that was passed to bind.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;

public final class VideoSeriesDetailItemBinding implements ViewBinding
{
    public final CardView coverLayout;
    public final ImageView coverVsd;
    public final TextView labelGroup;
    public final TextView likeCountVsd;
    public final TextView playCountVsd;
    public final LinearLayout rootView;
    public final TextView timeVsd;
    public final TextView titleVsd;
    
    /**
     * The parameters follow bind's lookup order with the root first, and none is null-checked
     * here.
     */
    public VideoSeriesDetailItemBinding(final LinearLayout rootView, final CardView coverLayout, final ImageView coverVsd, final TextView labelGroup, final TextView likeCountVsd, final TextView playCountVsd, final TextView timeVsd, final TextView titleVsd) {
        this.rootView = rootView;
        this.coverLayout = coverLayout;
        this.coverVsd = coverVsd;
        this.labelGroup = labelGroup;
        this.likeCountVsd = likeCountVsd;
        this.playCountVsd = playCountVsd;
        this.timeVsd = timeVsd;
        this.titleVsd = titleVsd;
    }
    
    /**
     * Each ID is searched among all descendants of view, not just its direct children. Whether
     * cover_vsd sits inside the CardView or beside it therefore makes no difference to the lookup.
     */
    public static VideoSeriesDetailItemBinding bind(final View view) {
        // id holds the view currently looked up, so the error names the missing one
        int id = R.id.cover_layout;
        final CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.cover_vsd;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.label_group;
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.like_count_vsd;
                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.play_count_vsd;
                        final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.time_vsd;
                            final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.title_vsd;
                                final TextView textView5 = (TextView)ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    // The cast of the root to LinearLayout happens only here,
                                    // after all seven lookups succeed, so a root of another type
                                    // throws a ClassCastException at this point.
                                    return new VideoSeriesDetailItemBinding((LinearLayout)view, cardView, imageView, textView, textView2, textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the ID assigned just before the failing lookup. For example, it is time_vsd when
        // the first five children exist but that one does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
