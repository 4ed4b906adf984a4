// Stand-in for the Oriole audio engine (com.audioengine, native, served by no registry): only the members the
// bundled push engine calls; it records nothing.
package com.audioengine;

/** Background-music events of the audio engine. */
public interface OrioleListener {
    void onMusicStart();

    void onMusicStop();
}
