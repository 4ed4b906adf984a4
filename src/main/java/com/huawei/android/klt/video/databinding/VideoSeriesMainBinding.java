/*
 * Binds the series main screen: a FrameLayout root with top and bottom layouts, a series list, two
 * title bars, a state view, a video container, a ViewPager2 and several text labels.
 * inflateAttached inflates R.layout.video_series_main and passes the new root to bind. bind
 * requires thirteen child views and throws on the first one absent. The root view is stored twice,
 * as rootView and rootFrame, so both fields refer to the same object.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

public final class VideoSeriesMainBinding implements ViewBinding
{
    public final RelativeLayout bottomLayout;
    /**
     * Never looked up by ID: bind fills it with the root view itself, so it is the same
     * FrameLayout as rootView.
     */
    public final FrameLayout rootFrame;
    public final FrameLayout rootView;
    public final TextView playcount;
    public final ListView seriesList;
    public final TextView seriesMore;
    public final TextView seriesName;
    public final SimpleStateView simpleStateView;
    /**
     * titleBar and titlebar are separate views of different classes, found under the IDs titleBar
     * and titlebar, which differ only in letter case.
     */
    public final KltTitleBar titleBar;
    public final CommonTitleBar titlebar;
    public final RelativeLayout topLayout;
    public final TextView tvContent;
    public final FrameLayout videoLayout;
    public final TextView videoCount;
    public final ViewPager2 viewPager;
    
    /**
     * The parameter order differs from the field order: videoCount comes before rootFrame and
     * videoLayout, matching the order in which bind obtains them. rootFrame and videoLayout are
     * both FrameLayout, so swapping those two arguments would compile and go unnoticed.
     */
    public VideoSeriesMainBinding(final FrameLayout rootView, final RelativeLayout bottomLayout, final TextView playcount, final ListView seriesList, final TextView seriesMore, final TextView seriesName, final SimpleStateView simpleStateView, final KltTitleBar titleBar, final CommonTitleBar titlebar, final RelativeLayout topLayout, final TextView tvContent, final TextView videoCount, final FrameLayout rootFrame, final FrameLayout videoLayout, final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.playcount = playcount;
        this.seriesList = seriesList;
        this.seriesMore = seriesMore;
        this.seriesName = seriesName;
        this.simpleStateView = simpleStateView;
        this.titleBar = titleBar;
        this.titlebar = titlebar;
        this.topLayout = topLayout;
        this.tvContent = tvContent;
        this.videoCount = videoCount;
        this.rootFrame = rootFrame;
        this.videoLayout = videoLayout;
        this.viewPager = viewPager;
    }
    
    /**
     * Lookups run from bottom_layout to view_pager, each nested inside the previous success. The
     * root is cast to FrameLayout before the videoLayout lookup, so a root of another type fails
     * there with a ClassCastException even when all eleven earlier children exist.
     */
    public static VideoSeriesMainBinding bind(final View view) {
        // id holds the view currently looked up, so the error names the missing one
        int id = R.id.bottom_layout;
        final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.playcount;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.seriesList;
                final ListView listView = (ListView)ViewBindings.findChildViewById(view, id);
                if (listView != null) {
                    id = R.id.series_more;
                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.series_name;
                        final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.simpleStateView;
                            final SimpleStateView simpleStateView = (SimpleStateView)ViewBindings.findChildViewById(view, id);
                            if (simpleStateView != null) {
                                id = R.id.titleBar;
                                final KltTitleBar kltTitleBar = (KltTitleBar)ViewBindings.findChildViewById(view, id);
                                if (kltTitleBar != null) {
                                    id = R.id.titlebar;
                                    final CommonTitleBar commonTitleBar = (CommonTitleBar)ViewBindings.findChildViewById(view, id);
                                    if (commonTitleBar != null) {
                                        id = R.id.top_layout;
                                        final RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout2 != null) {
                                            id = R.id.tv_content;
                                            final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                                            if (textView4 != null) {
                                                id = R.id.videoCount;
                                                final TextView textView5 = (TextView)ViewBindings.findChildViewById(view, id);
                                                if (textView5 != null) {
                                                    // This cast result becomes rootFrame, and the
                                                    // constructor call below casts view again for
                                                    // rootView, so the two fields hold one object.
                                                    final FrameLayout frameLayout = (FrameLayout)view;
                                                    id = R.id.videoLayout;
                                                    final FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(view, id);
                                                    if (frameLayout2 != null) {
                                                        id = R.id.view_pager;
                                                        final ViewPager2 viewPager2 = (ViewPager2)ViewBindings.findChildViewById(view, id);
                                                        if (viewPager2 != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The arguments are passed in the constructor's
                                                            // order, not in the field declaration order.
                                                            return new VideoSeriesMainBinding((FrameLayout)view, relativeLayout, textView, listView, textView2, textView3, simpleStateView, kltTitleBar, commonTitleBar, relativeLayout2, textView4, textView5, frameLayout, frameLayout2, viewPager2);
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
        // id is the ID of the lookup that returned null. For example, it is titlebar when the
        // KltTitleBar under titleBar was found but no CommonTitleBar exists under titlebar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * viewGroup only supplies layout parameters to the inflater, since attachToRoot is false.
     * Attaching, when asked for, happens through addView, so attachToParent set to true needs a
     * non-null viewGroup, and bind still receives the inflated FrameLayout.
     */
    public static VideoSeriesMainBinding inflateAttached(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.video_series_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public FrameLayout getRoot() {
        // Returns the root FrameLayout, the same object that rootFrame holds.
        return this.rootView;
    }
}
