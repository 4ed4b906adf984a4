package com.huawei.android.klt.widget.player;

/**
 * Callback contracts that receive a MediaPlayHelper. The buffering, seek and size listeners
 * declare no methods.
 */
public interface IExoMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(MediaPlayHelper mp);

        /**
         * Runs each time playback (re)starts after onPrepared. Does nothing unless overridden, so a
         * lambda can stand for onPrepared alone.
         */
        default void onPrepareDone(MediaPlayHelper mp) {
        }
    }

    interface OnCompletionListener {
        void onCompletion(MediaPlayHelper mp);
    }

    interface OnErrorListener {
        boolean onError(MediaPlayHelper mp, int code);
    }

    interface OnBufferingUpdateListener {

    }

    interface OnSeekCompleteListener {

    }

    interface OnVideoSizeChangedListener {

    }

    interface OnStartListener {
        void onStart();
    }

    interface OnPauseListener {
        void onPause();
    }
}
