// Stand-in for the Mudu player's render view (com.ixtavik.yaguplayer.video.widget.media, served by no registry):
// the TextureView a MuduVideoView draws its video into.
package com.ixtavik.yaguplayer.video.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureRenderView extends TextureView {
    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
