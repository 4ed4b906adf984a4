// Stand-in for the Mudu RTC SDK (tv.ixtavik.mrtc, a WebRTC-based native library that no registry serves).
// Only the members the app and the SDK files of the first commit call; no media is sent or received here.
package tv.ixtavik.mrtc;

/** An RTC failure: its kind, message and code. */
public class MRTCException extends Exception {
    public enum MRTCExceptionType {
        kMRTCConfigException,
        kMRTCSignalingException,
        kMRTCConnectionException
    }

    private final MRTCExceptionType type;
    private final int code;

    public MRTCException(MRTCExceptionType type, String message, int code) {
        super(message);
        this.type = type;
        this.code = code;
    }

    public MRTCExceptionType getType() {
        return type;
    }

    public int getCode() {
        return code;
    }
}
