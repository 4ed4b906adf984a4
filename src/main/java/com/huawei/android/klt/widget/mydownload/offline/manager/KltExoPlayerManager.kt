package com.huawei.android.klt.widget.mydownload.offline.manager

import android.content.Context
import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.ui.PlayerView
import com.huawei.android.klt.widget.mydownload.contract.IMediaPlayer
import com.huawei.android.klt.widget.mydownload.manager.KltIPlayerManager
import com.huawei.android.klt.widget.mydownload.player.KltExoVideoPlayer

/**
 * 基于 ExoPlayer 的播放管理器实现类。
 * 所有方法均通过内部持有的 [player] 实例代理操作，
 * 调用前会进行 null 安全检查，防止空指针异常。
 *
 */
@UnstableApi
class KltExoPlayerManager : KltIPlayerManager {
    /**
     * Stays null until initPlayer(); until then every call is a no-op or returns 0/false/null.
     */
    private var player: KltExoVideoPlayer? = null

    /**
     * 获取实际进行媒体播放操作的 ExoPlayer 播放器对象。
     * @return 返回类型为 SimpleExoPlayer，表示用于媒体播放的 ExoPlayer 实例。
     */
    override fun getExoPlayer(): SimpleExoPlayer? {
        return player?.getExoPlayer()
    }


    /**
     * 设置视频播放源。
     * @param videoUrl 媒体资源的原始地址字符串，例如 "/sdcard/movie.mp4"。
     * @param position 播放器的进度位置。
     */
    override fun setVideoSource(videoUrl: String?, position: Int) {
        // A null URL is ignored. After the source is swapped, the player reloads at its current
        // position.
        if (videoUrl != null) {
            Uri.parse(videoUrl).let {
                player?.setDataSource(it, position)
                player?.reloadAtCurrentPosition()
            }
        }
    }


    /**
     * 将播放器绑定到指定的 UI 视图上，用于视频画面渲染。
     * @param view 要绑定的 PlayerView。
     */
    override fun bindPlayerView(view: PlayerView?) {
        player?.setPlayerView(view)
    }



    /**
     * 开始播放前的初始化操作。
     * @param context 上下文对象。
     * @param url   视频地址。
     * @param startPosition  起始播放位置。
     */
    override fun initPlayer(context: Context?, url: String?, startPosition: Int) {
        // A new player is created on every call, and any previous instance is not released here.
        // startPlayback() releases the old manager before creating this one.
        player = KltExoVideoPlayer(context)
        // With a null URL, the player exists but has no data source.
        url?.let {
            player?.setDataSource(Uri.parse(url), startPosition)
        }
    }

    /**
     * 获取当前播放器的实例。
     * @return 当前播放器的实例，返回类型为 MediaPlayer，若无实例则返回 null。
     */
    override fun getMediaPlayer(): IMediaPlayer? {
        return player
    }


    /**
     * 开始播放。
     */
    override fun start() {
        player?.start()
    }

    /**
     * 暂停播放。
     */
    override fun pause() {
        player?.pause()
    }

    /**
     * 获取播放状态
     */
    override fun isPlaying(): Boolean {
        return player?.isPlaying() ?: false
    }

    /**
     * 设置播放速度。
     * @param speed 播放速度。
     */
    override fun setSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    /**
     * 跳转到指定位置。
     * @param position 要跳转到的播放进度位置，单位毫秒。
     */
    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    /**
     * 获取当前的总时长。
     */
    override fun getDuration(): Long {
        // Returns 0 when no player exists.
        return player?.getDuration() ?: 0
    }

    /**
     * 获取当前的播放进度。
     */
    override fun getCurrentPosition(): Long {
        return player?.getCurrentPosition() ?: 0
    }

    /**
     * 释放播放器资源。
     */
    override fun release() {
        // 1. 从 PlayerView 中摘除 Player，切断画面引用
        player?.setPlayerView(null)
        // 2. 释放播放器
        player?.release()
    }


}
