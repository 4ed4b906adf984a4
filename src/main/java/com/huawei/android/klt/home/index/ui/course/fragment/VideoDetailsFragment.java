/*
 * Plays course videos in a VideoPlayerView above a catalogue built from the inherited nodeList.
 * Catalogue taps, chapter changes from the player and the inherited currentNode at view creation
 * all go through playNode, which ignores nodes without a videoUrl and otherwise resets the player
 * and loads the node. Full-screen state lives in three places: the static OrientationUtils flag,
 * the player's own full state and this fragment's layout. exitVideoFullScreen clears the first two
 * and requests portrait, while updateVideoScreen changes the layout and isFullScreen.
 */
package com.huawei.android.klt.home.index.ui.course.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.screen.OrientationUtils;
import com.huawei.android.klt.home.index.ui.course.fragment.base.BaseDetailsFragment;
import com.huawei.android.klt.home.index.utils.CoursePlayListHelper;
import com.huawei.android.klt.home.index.widget.course.CourseTableContentLayout;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;
import com.huawei.android.klt.home.index.widget.course.player.VideoPlayerView;
import com.huawei.android.klt.home.index.widget.course.player.listener.OnVideoPlayerViewListener;

/**
 * 视频组件：上方播放器，下方课程目录；点目录里的其他视频直接切换播放
 */
public class VideoDetailsFragment extends BaseDetailsFragment implements OnVideoPlayerViewListener {
    /**
     * Player height in portrait, in dp.
     */
    public static final int PLAYER_HEIGHT_DP = 211;

    public VideoPlayerView videoPlayerView;
    public CourseTableContentLayout catalogLayout;
    /**
     * True when shown on its own in CourseLearnDetailsActivity.
     */
    public boolean videoDetailMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.course_video_details_fragment, container, false);
        videoPlayerView = root.findViewById(R.id.course_video_player);
        catalogLayout = root.findViewById(R.id.course_video_catalog);
        // The player and the catalogue share the same nodeList; the fragment listens to the player
        // and is also passed to the catalogue.
        videoPlayerView.setOnVideoPlayerViewLister(this);
        videoPlayerView.setTabList(nodeList);
        catalogLayout.setDataForType(nodeList, null, this);
        catalogLayout.setOnMenuItemClick(this::playNode);
        // Replays the node chosen before the view existed, or the last one played before the view
        // was rebuilt.
        if (currentNode != null) {
            playNode(currentNode);
        }
        return root;
    }

    /**
     * Loads the node's video into the player; other block types are left to their own screens.
     */
    public void playNode(TreeNode<Childern> node) {
        if (node == null || node.getValue() == null || node.getValue().definitions == null) {
            return;
        }
        Childern.DefinitionsBean definitions = node.getValue().definitions;
        // Non-video nodes return here, leaving currentNode and the player as they were.
        if (TextUtils.isEmpty(definitions.videoUrl)) {
            return;
        }
        currentNode = node;
        CoursePlayListHelper.select(nodeList, node, 0);
        // The player is reset before it gets new data: its progress timer stops, firstStart is set
        // to true and playing is set to false.
        videoPlayerView.stopProgressTimer();
        videoPlayerView.setFirstStart(true);
        videoPlayerView.setPlaying(false);
        videoPlayerView.setPlayPostion(node);
        if (!TextUtils.isEmpty(definitions.coverUrl)) {
            videoPlayerView.setVideoCoverPlay(definitions.coverUrl);
        }
        int duration = 0;
        // duration must be a plain integer string: "90" gives 90, while an empty value or one like
        // "1:30" gives 0.
        try {
            duration = TextUtils.isEmpty(definitions.duration) ? 0 : Integer.parseInt(definitions.duration);
        } catch (NumberFormatException ignored) {
            duration = 0;
        }
        videoPlayerView.setVideoTime(duration);
        videoPlayerView.setVideoData(definitions.videoUrl, node, true);
    }

    public void setVideoDetailMode(boolean videoDetailMode) {
        this.videoDetailMode = videoDetailMode;
    }

    /**
     * Back to portrait with the normal controls.
     */
    public void exitVideoFullScreen() {
        // Leaves the layout alone; restoreVideoLayout or updateVideoScreen(false) brings back the
        // catalogue and the portrait height.
        OrientationUtils.setFullScreen(false);
        if (videoPlayerView != null) {
            videoPlayerView.setFull(false);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Full screen hides the catalogue, so the player can take the whole screen.
     */
    public void updateVideoScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
        if (catalogLayout != null) {
            catalogLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
        if (videoPlayerView != null) {
            ViewGroup.LayoutParams params = videoPlayerView.getLayoutParams();
            // The portrait height is 211 dp converted to pixels, e.g. 633 px at a density of 3.
            params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT
                : DisplayUtils.dp2pxWithContext(videoPlayerView.getContext(), PLAYER_HEIGHT_DP);
            videoPlayerView.setLayoutParams(params);
        }
    }

    /**
     * Gives the player its portrait height back and shows the catalogue again.
     */
    public void restoreVideoLayout() {
        updateVideoScreen(false);
    }

    @Override
    public void onChapterChanged(TreeNode<Childern> node) {
        // Chapter changes from the player take the same path as catalogue taps.
        playNode(node);
    }

    @Override
    public void onPlayComplete() {
        if (videoPlayerView != null) {
            videoPlayerView.showPausedState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // togglePlay is called only when getIsPlaying() is true, so a player that is not playing
        // is left untouched.
        if (videoPlayerView != null && videoPlayerView.getIsPlaying()) {
            videoPlayerView.togglePlay();
        }
    }

    @Override
    public void onDestroyView() {
        if (videoPlayerView != null) {
            videoPlayerView.stopProgressTimer();
            // releasePlay is skipped while the player's firstStart flag is set, the state playNode
            // puts the player in before it loads a video.
            if (!videoPlayerView.firstStart) {
                videoPlayerView.releasePlay();
            }
        }
        super.onDestroyView();
    }
}
