/*
 * Prepared-listener for the image preview screen's media player: when preparation completes,
 * onPrepared hands the MediaPlayHelper to the activity's onVideoStart, while onPrepareDone keeps
 * the interface's default behaviour.
 */
package unnamed;

import com.huawei.android.klt.widget.imagepicker.ui.ImagePreviewActivity;
import com.huawei.android.klt.widget.player.IExoMediaPlayer;
import com.huawei.android.klt.widget.player.MediaPlayHelper;

public final class ImagePreviewPreparedListener implements IExoMediaPlayer.OnPreparedListener {
    /**
     * Activity told on each onPrepared; set once by the constructor.
     */
    public final ImagePreviewActivity activity;

    public ImagePreviewPreparedListener(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override
    public void onPrepareDone(MediaPlayHelper mediaPlayHelper) {
        IExoMediaPlayer.OnPreparedListener.super.onPrepareDone(mediaPlayHelper);
    }

    @Override
    public final void onPrepared(MediaPlayHelper mediaPlayHelper) {
        this.activity.onVideoStart(mediaPlayHelper);
    }
}
