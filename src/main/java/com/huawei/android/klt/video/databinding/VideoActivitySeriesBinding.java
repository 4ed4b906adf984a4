/*
 * Binds the series page layout to typed view fields. inflate builds the tree from
 * R.layout.video_activity_series, and bind resolves twelve child views by ID. These include a
 * header, a list inside a refresh container, a state view and a title bar. bind checks them in a
 * fixed order and throws on the first one it cannot find. If all are present, it passes them with
 * the RelativeLayout root to the constructor. The resulting object holds only these final
 * references and changes no state afterwards.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.core.VideoSimpleStateView;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 视频系列页面
 */
public final class VideoActivitySeriesBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView favorBtn;

    @NonNull
    public final ConstraintLayout headLayout;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final TextView playCount;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView seriesBtn;

    @NonNull
    public final TextView seriesMore;

    @NonNull
    public final TextView seriesName;

    @NonNull
    public final VideoSimpleStateView simpleStateView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvNickname;

    /**
     * Thirteen parameters, in the order of the call in bind. Five of them are TextView: favorBtn,
     * playCount, seriesMore, seriesName and tvNickname. Swapping any two of those would compile
     * yet bind the wrong text views.
     */
    public VideoActivitySeriesBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView favorBtn,
            @NonNull ConstraintLayout headLayout,
            @NonNull CircleImageView ivHead,
            @NonNull TextView playCount,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView seriesBtn,
            @NonNull TextView seriesMore,
            @NonNull TextView seriesName,
            @NonNull VideoSimpleStateView simpleStateView,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull KltTitleBar titleBar,
            @NonNull TextView tvNickname) {
        // Assigns without validation. The fields are non-null only because bind returns early with
        // an exception when any view is absent.
        this.rootView = rootView;
        this.favorBtn = favorBtn;
        this.headLayout = headLayout;
        this.ivHead = ivHead;
        this.playCount = playCount;
        this.recyclerView = recyclerView;
        this.seriesBtn = seriesBtn;
        this.seriesMore = seriesMore;
        this.seriesName = seriesName;
        this.simpleStateView = simpleStateView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
        this.tvNickname = tvNickname;
    }

    /**
     * Returns rootView typed as RelativeLayout, narrower than the View the ViewBinding interface
     * declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container, so the root gets no parent layout parameters and is left
     * unattached.
     */
    @NonNull
    public static VideoActivitySeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so bind receives the layout's root and not the container. addView then
     * attaches it when asked, and that requires a non-null parent.
     */
    @NonNull
    public static VideoActivitySeriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_activity_series, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoActivitySeriesBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here. For example, if favorBtn resolves but headLayout
        // does not, the break leaves id as R.id.headLayout for the message.
        int id;
        missingId:
        {
            id = R.id.favorBtn;
            TextView favorBtn = ViewBindings.findChildViewById(rootView, id);
            if (favorBtn == null) {
                break missingId;
            }

            id = R.id.headLayout;
            ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }

            // The ID iv_head must point to a CircleImageView. A plain ImageView under that ID
            // fails the cast at this assignment.
            id = R.id.iv_head;
            CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // The IDs playcount and recyclerview fill the fields playCount and recyclerView; the
            // lookups go by the lowercase IDs.
            id = R.id.playcount;
            TextView playCount = ViewBindings.findChildViewById(rootView, id);
            if (playCount == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.seriesBtn;
            ImageView seriesBtn = ViewBindings.findChildViewById(rootView, id);
            if (seriesBtn == null) {
                break missingId;
            }

            id = R.id.series_more;
            TextView seriesMore = ViewBindings.findChildViewById(rootView, id);
            if (seriesMore == null) {
                break missingId;
            }

            id = R.id.series_name;
            TextView seriesName = ViewBindings.findChildViewById(rootView, id);
            if (seriesName == null) {
                break missingId;
            }

            id = R.id.simpleStateView;
            VideoSimpleStateView simpleStateView = ViewBindings.findChildViewById(rootView, id);
            if (simpleStateView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // This page's title bar is a KltTitleBar found under titleBar. A different view class
            // under that ID fails the cast here.
            id = R.id.titleBar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new VideoActivitySeriesBinding((RelativeLayout) rootView, favorBtn, headLayout, ivHead, playCount,
                    recyclerView, seriesBtn, seriesMore, seriesName, simpleStateView, smartRefreshLayout, titleBar,
                    tvNickname);
        }
        // Only reached via break. getResourceName turns the failing id into package:id/entry, and
        // the NullPointerException carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
