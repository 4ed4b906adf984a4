/*
 * Binds the views of the video_activity_topic_details layout into final fields: a list inside a
 * SmartRefreshLayout, a state view, a title bar and two text views. inflate and inflateWithParent
 * inflate the layout and hand its root to bind. bind resolves all six children by id and throws if
 * any is absent.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.core.VideoSimpleStateView;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VideoActivityTopicDetailsBinding implements ViewBinding {

    public final RecyclerView recyclerView;

    public final VideoSimpleStateView simpleStateView;

    public final SmartRefreshLayout smartRefreshLayout;

    public final KltTitleBar titleBar;

    public final TextView topicTitleText;

    public final TextView topicVideoCountText;

    /**
     * Root view passed to bind, cast to RelativeLayout and exposed by getRoot.
     */
    public final RelativeLayout rootLayout;

    public VideoActivityTopicDetailsBinding(RelativeLayout relativeLayout, RecyclerView recyclerView2, VideoSimpleStateView videoSimpleStateView, SmartRefreshLayout smartRefreshLayout2, KltTitleBar kltTitleBar, TextView textView, TextView textView2) {
        this.rootLayout = relativeLayout;
        this.recyclerView = recyclerView2;
        this.simpleStateView = videoSimpleStateView;
        this.smartRefreshLayout = smartRefreshLayout2;
        this.titleBar = kltTitleBar;
        this.topicTitleText = textView;
        this.topicVideoCountText = textView2;
    }

    public static VideoActivityTopicDetailsBinding bind(View view) {
        // The id constant is R.id.recyclerview, all lower case, while the field is recyclerView.
        // The lookup order here matches the constructor's parameter order after the root.
        int i = R.id.recyclerview;
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView2 != null) {
            i = R.id.simpleStateView;
            VideoSimpleStateView videoSimpleStateView = (VideoSimpleStateView) ViewBindings.findChildViewById(view, i);
            if (videoSimpleStateView != null) {
                i = R.id.smartRefreshLayout;
                SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                if (smartRefreshLayout2 != null) {
                    i = R.id.titleBar;
                    KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(view, i);
                    if (kltTitleBar != null) {
                        // The two TextView lookups are told apart only by id. tvTopicTitle goes to
                        // topicTitleText and tvTopicVideoCount to topicVideoCountText, matching
                        // their positions in the constructor call.
                        i = R.id.tvTopicTitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.tvTopicVideoCount;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                return new VideoActivityTopicDetailsBinding((RelativeLayout) view, recyclerView2, videoSimpleStateView, smartRefreshLayout2, kltTitleBar, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first lookup that returned null. For example, a layout lacking
        // titleBar leaves i at R.id.titleBar, so the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoActivityTopicDetailsBinding inflate(LayoutInflater layoutInflater) {
        // Equivalent to inflateWithParent with a null parent and no attach.
        return inflateWithParent(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflating with attachToRoot false returns the layout root. Attaching is then done by addView
     * only when z is true, which needs a non-null viewGroup.
     */
    public static VideoActivityTopicDetailsBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.video_activity_topic_details, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
