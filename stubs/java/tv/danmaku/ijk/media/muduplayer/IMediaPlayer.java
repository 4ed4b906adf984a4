// Stand-in for the Mudu fork of ijkplayer (tv.danmaku.ijk.media.muduplayer, native, served by no registry).
// Only the members the app uses; MuduVideoView's stand-in plays through media3 ExoPlayer and reports through these.
package tv.danmaku.ijk.media.muduplayer;

public interface IMediaPlayer {
    boolean isPlaying();

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_IO = -1004;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
