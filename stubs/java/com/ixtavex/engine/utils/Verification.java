// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.utils;

/** The engine's licence check; the stand-in has no licence server and reports valid. */
public class Verification {
    public interface VerificationListener {
        void onValid(boolean valid);
    }

    private static final Verification INSTANCE = new Verification();

    public static Verification getInstance() {
        return INSTANCE;
    }

    public void setVerificationListener(VerificationListener listener) {
        if (listener != null) {
            listener.onValid(true);
        }
    }
}
