package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

/**
 * Text output that sends cue groups to a static call.
 */
public final class DownloadCueListener implements TextOutput {
    @Override // androidx.media3.exoplayer.text.TextOutput
    public final void onCues(CueGroup cueGroup) {
        // The cue group is forwarded unchanged, including null.
        // (the text output of renderers made only to select download tracks: nothing is shown)
    }

    @Override // androidx.media3.exoplayer.text.TextOutput
    public void onCues(List list) {
        // The list overload goes through the shared defaults with this as receiver.
        TextOutput.super.onCues(list);
    }
}
