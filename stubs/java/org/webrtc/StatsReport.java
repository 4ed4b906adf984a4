// Stand-in for org.webrtc (the WebRTC AAR is native code and not on this class path).
// Only the members the app and the bundled MRTC files use.
package org.webrtc;

/** One statistics report of a peer connection: id, type, time and its name/value pairs. */
public class StatsReport {
    public final String id;
    public final String type;
    public final double timestamp;
    public final Value[] values;

    public StatsReport(String id, String type, double timestamp, Value[] values) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.values = values;
    }

    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
