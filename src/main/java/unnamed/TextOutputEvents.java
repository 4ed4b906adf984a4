/*
 * Static onCues that ignores the cue list and does nothing.
 */
package unnamed;

import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public abstract class TextOutputEvents {
    public static void onCues(TextOutput textOutput, List cues) {
    }
}
