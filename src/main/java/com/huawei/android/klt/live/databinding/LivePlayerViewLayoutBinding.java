/*
 * Binds a root view to five children: a recycler view, a status tag layout, a frame layout, a
 * white-board image and a video view, looked up by id in that order. The root is kept as a plain
 * View and never cast, so bind accepts a root of any view type. Any missing child stops the
 * lookups and throws a NullPointerException naming that id.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.LivePlayStatusTagLayout;
import com.ixtavik.yaguplayer.video.widget.media.MuduVideoView;

public final class LivePlayerViewLayoutBinding implements ViewBinding {
    /**
     * Declared as View rather than as a layout type, so getRoot gives callers no concrete
     * container type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LivePlayStatusTagLayout statusTagLayout;

    @NonNull
    public final MuduVideoView videoView;

    @NonNull
    public final ImageView whiteBoardImage;

    /**
     * Takes the views in bind's lookup order, which differs from the field declaration order:
     * contentFrame is declared first but passed third.
     */
    public LivePlayerViewLayoutBinding(@NonNull View rootView,
            @NonNull RecyclerView recyclerView, @NonNull LivePlayStatusTagLayout statusTagLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull ImageView whiteBoardImage,
            @NonNull MuduVideoView videoView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.statusTagLayout = statusTagLayout;
        this.contentFrame = contentFrame;
        this.whiteBoardImage = whiteBoardImage;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Example: if the recycler view, the status layout and the content frame are found but
     * live_white_board_img is not, id is left at that value and video_view is never searched.
     */
    @NonNull
    public static LivePlayerViewLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.live_mrtc_recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.live_play_status_layout;
            LivePlayStatusTagLayout statusTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusTagLayout == null) {
                break missingId;
            }

            id = R.id.liveStatusFrameContent;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.live_white_board_img;
            ImageView whiteBoardImage = ViewBindings.findChildViewById(rootView, id);
            if (whiteBoardImage == null) {
                break missingId;
            }

            id = R.id.video_view;
            MuduVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // No cast is applied to rootView, so reaching this line requires only that all five
            // lookups succeeded.
            return new LivePlayerViewLayoutBinding(rootView, recyclerView, statusTagLayout, contentFrame,
                    whiteBoardImage, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
