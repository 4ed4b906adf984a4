// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

import java.util.ArrayList;
import java.util.List;

/** Collects the RTC failures reported by the SDK's parts. */
public class MRTCExceptionCenter {
    private static final MRTCExceptionCenter INSTANCE = new MRTCExceptionCenter();
    private final List<MRTCException> exceptions = new ArrayList<>();

    public static MRTCExceptionCenter sharedInstance() {
        return INSTANCE;
    }

    public synchronized void addExceptionMessage(MRTCException.MRTCExceptionType type, String message, int code) {
        exceptions.add(new MRTCException(type, message, code));
    }

    public synchronized List<MRTCException> getExceptions() {
        return new ArrayList<>(exceptions);
    }
}
