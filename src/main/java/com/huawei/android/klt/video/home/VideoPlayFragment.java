package com.huawei.android.klt.video.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.home.widget.HorizontalPlayTopControllerView;
import com.huawei.android.klt.video.home.widget.KltVideoView;
import com.huawei.android.klt.video.home.widget.VideoMediaController;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

/**
 * Plays one short video full screen: the player with its media controller and, on top, the title
 * bar with the danmaku of the video's comments. Playback starts at the given position, and plays
 * at once only when it was playing before.
 */
public class VideoPlayFragment extends Fragment {
    public static final String ARG_VIDEO = "video_home_horizontal";
    public static final String ARG_POSITION = "video_home_horizontal_seek_new_position";
    public static final String ARG_PLAYING = "video_home_horizontal_playing";

    public KltVideoView videoView;
    public HorizontalPlayTopControllerView topControllerView;
    public SmallVideoDataDto video;
    public long startPosition;
    public boolean playing;

    public static VideoPlayFragment newInstance(SmallVideoDataDto video, long position, boolean playing) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO, video);
        args.putLong(ARG_POSITION, position);
        args.putBoolean(ARG_PLAYING, playing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            video = (SmallVideoDataDto) args.getSerializable(ARG_VIDEO);
            startPosition = args.getLong(ARG_POSITION, 0);
            playing = args.getBoolean(ARG_PLAYING, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0xFF000000);
        videoView = new KltVideoView(inflater.getContext());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setMediaController(new VideoMediaController(inflater.getContext()));
        videoView.setLandscape(true);
        topControllerView = new HorizontalPlayTopControllerView(inflater.getContext(), null);
        root.addView(topControllerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        topControllerView.setOnBackViewListener(() -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a video there is nothing to play; the empty black screen is left with its back
        // button.
        if (video == null) {
            return;
        }
        topControllerView.setData(video);
        // URL fallback order is videoUrl, then originalUrl, as in the portrait player.
        String url = StringUtils.isEmpty(video.getVideoUrl())
                ? StringUtils.isEmpty(video.getOriginalUrl()) ? "" : video.getOriginalUrl() : video.getVideoUrl();
        videoView.setVideoPath(url);
        if (startPosition > 0) {
            videoView.seekTo((int) startPosition);
        }
        if (playing) {
            videoView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (video != null && playing) {
            videoView.start();
        }
        topControllerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The playing state is kept so that playback goes on when the screen comes back.
        playing = videoView.isPlaying();
        videoView.pause();
        topControllerView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoView.release();
        topControllerView.release();
    }
}
