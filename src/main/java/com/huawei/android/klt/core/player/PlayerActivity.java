/*
 * Plays one video full screen in landscape. onCreate finds the video view, attaches the prepared
 * callback and builds a controller. It then reads the "url" and "title" extras from the launching
 * intent and hands the path and controller to the view. When the player reports it is prepared,
 * the saved title is shown on the controller. The lifecycle callbacks pause playback in onPause,
 * start it in onResume and release the view in onDestroy, so each of them relies on videoView
 * having been found in onCreate.
 */
package com.huawei.android.klt.core.player;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.kltcore.R;
import com.huawei.android.klt.widget.player.DefaultMediaController;
import com.huawei.android.klt.widget.player.DefaultVideoView;
import com.huawei.android.klt.widget.player.MediaPlayHelper;

/**
 * 视频播放界面，简单封装
 *
 */
public class PlayerActivity extends BaseActivity {
    public DefaultVideoView videoView;
    public DefaultMediaController mediaController;
    public String title;

    @Override
    public boolean allowsLandscape() {
        return true;
    }

    public final void onPrepared(MediaPlayHelper player) {
        LogTool.info("PlayerActivity", "onPrepared");
        // 显示标题栏
        if (title != null) {
            mediaController.setTitle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.host_player_activity);
        // initPlayer must run first, because setupVideo dereferences videoView and
        // mediaController, which are only assigned there.
        initPlayer();
        setupVideo();
    }

    private void setupVideo() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            LogTool.warn("PlayerActivity", "url is null");
            return;
        }
        // The title is read only when a url is present, so with no url it stays null and
        // onPrepared skips setting it.
        title = getIntent().getStringExtra("title");
        videoView.setVideoPath(url);
        videoView.setMediaController(mediaController);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    private void initPlayer() {
        // 获取播放视图并监听准备完成
        videoView = findViewById(R.id.player);
        videoView.setOnPreparedListener(this::onPrepared);
        // 初始化播放控制器
        mediaController = new DefaultMediaController(this);
    }
}
