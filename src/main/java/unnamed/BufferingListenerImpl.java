/*
 * Implements the video view's buffering listener interface and keeps the small-video play fragment
 * it was created with in a final field.
 */
package unnamed;

import com.huawei.android.klt.video.home.SmallVideoPagePlayFragment;
import com.huawei.android.klt.widget.player.IjkVideoView;

public final class BufferingListenerImpl implements IjkVideoView.IBufferingListener {
    public final SmallVideoPagePlayFragment fragment;

    public BufferingListenerImpl(SmallVideoPagePlayFragment smallVideoPagePlayFragment) {
        this.fragment = smallVideoPagePlayFragment;
    }
}
