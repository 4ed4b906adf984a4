// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.live;

/** Parameters of a preview effect. */
public class EffectParam {
    /** The beauty filter: brightness, redness and smoothing strength, each 0..1. */
    public static class BeautyParam extends EffectParam {
        public float bright;
        public float red;
        public float strength;
    }
}
