package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

/**
 * Text output with two onCues overloads routed to different static targets.
 */
public final class CueOutputSink implements TextOutput {
    @Override // androidx.media3.exoplayer.text.TextOutput
    public final void onCues(CueGroup cueGroup) {
        // The whole cue group goes to the static call; this instance holds no state.
        // (the text output of renderers made only to read their capabilities: nothing is shown)
    }

    @Override // androidx.media3.exoplayer.text.TextOutput
    public void onCues(List list) {
        // The list overload goes through the shared defaults, passing this as the receiver.
        TextOutput.super.onCues(list);
    }
}
