/*
 * Polls WebRTC statistics for one connection every five seconds and condenses them into a flat map
 * of display values. startMonitor schedules a runnable on the caller's looper that asks the
 * connection for stats. Each result passes through parseStatsReports, which picks send or receive
 * ssrc reports depending on whether the monitor watches a pusher or a puller and records the local
 * candidate type of the selected pair; parseSpeed then adds network speeds from the net monitor.
 * The map is handed to the observer after each poll. Counter values from the previous poll are
 * kept per media kind, so bitrate and loss rate are computed as deltas.
 */
package tv.ixtavik.mrtc;

import android.os.Handler;

import java.util.HashMap;

import org.webrtc.StatsReport;

class MRTCStatsMonitor {
    private final MRTCConnection connection;
    /**
     * Set from a googComponent report and kept across polls, so a candidate pair report that comes
     * before its component in the same array is matched against the previous poll's ID.
     */
    private String selectedPairID;
    private final MRTCStatsMonitorType type;
    private Runnable runnable;
    private Handler handler;
    /**
     * Created anew by each startMonitor; before the first start it is null, and getStatsMap
     * returns null.
     */
    private HashMap<String, Object> statsMap;

    private MRTCNetMonitor          mNetMonitor;
    /**
     * Previous-sample counters. A timestamp of 0.0 means there is no earlier sample, and the
     * Integer fields are read only after the matching timestamp has been set, when they are no
     * longer null. They survive stop and restart, so a restarted monitor computes deltas against
     * the last sample of the previous run.
     */
    private double lastVideoTimestamp;
    private Integer lastVideoPackets;
    private Integer lastVideoLostPackets;
    private Integer lastVideoBytes;

    private double lastAudioTimestamp;
    private Integer lastAudioPackets;
    private Integer lastAudioLostPackets;
    private Integer lastAudioBytes;

    private String url;
    public static final boolean ANALYSE = false;
    
    public enum MRTCStatsMonitorType {
        kPusherMonitor,
        kPullerMonitor
    }

    /**
     * interval is passed only to the net monitor; the stats poll period is fixed at 5000 ms in
     * startMonitor.
     */
    public MRTCStatsMonitor(MRTCStatsMonitorType monitorType, MRTCConnection conn, String u, int interval) {
        connection = conn;
        type = monitorType;
        url = u;

        mNetMonitor = new MRTCNetMonitor(interval);
    }
    
    /**
     * Example: 1500000 gives 1.50Mbps, 2500 gives 2.50Kbps and 800 gives 800.00bps; the thresholds
     * are strict, so exactly 1000000 is shown as 1000.00Kbps.
     */
    private String bitrateString(Integer bitrate) {
        if (bitrate > 1000000) {
            return String.format("%.2fMbps", (float) bitrate * 0.000001);
        } else if (bitrate > 1000.0) {
            return String.format("%.2fKbps", (float) bitrate * 0.001);
        } else {
            return String.format("%.2fbps", (float) bitrate);
        }
    }

    private void parseStatsReports(StatsReport[] reports) {
        for (StatsReport report : reports) {
            String report_type = report.type;

            // An ssrc report is parsed only if its ID also contains the direction word: send for a
            // pusher, recv for a puller.
            if (report_type.equals("ssrc") && report.id.contains("ssrc")) {

                if (type == MRTCStatsMonitorType.kPusherMonitor && report.id.contains("send")) {
                    parseSendSsrcStatsReport(report);
                }

                if (type == MRTCStatsMonitorType.kPullerMonitor && report.id.contains("recv")) {
                    parseRecvSsrcStatsReport(report);
                }

                continue;
            }

            if (report_type.equals("googComponent")) {
                for (StatsReport.Value value : report.values) {
                    if (value.name.equals("selectedCandidatePairId")) {
                        selectedPairID = value.value;
                        break;
                    }
                }

                continue;
            }

            if (report_type.equals("googCandidatePair")) {
                if (selectedPairID != null && selectedPairID.equals(report.id)) {
                    for (StatsReport.Value value : report.values) {
                        if (value.name.equals("googLocalCandidateType")) {
                            statsMap.put("candidateType", value.value);
                        }
                    }
                }
            }
        }
    }

    /**
     * A send report counts as video if it carries googFrameRateSent and as audio if it carries
     * audioInputLevel, whichever appears first; a report with neither is ignored.
     */
    private void parseSendSsrcStatsReport(StatsReport report) {
        for (StatsReport.Value value : report.values) {
            if (value.name.equals("googFrameRateSent")) {
                parseSendStatsReport(report, "video");
                break;
            }

            if (value.name.equals("audioInputLevel")) {
                parseSendStatsReport(report, "audio");
                break;
            }
        }
    }

    private void parseRecvSsrcStatsReport(StatsReport report) {
        for (StatsReport.Value value : report.values) {
            if (value.name.equals("googFrameWidthReceived")) {
                parseRecvStatsReport(report, "video");
                break;
            }

            if (value.name.equals("audioOutputLevel")) {
                parseRecvStatsReport(report, "audio");
                break;
            }
        }
    }

    /**
     * Keys are built from the media kind, so video fills videoCodec, videoBitrate,
     * videoPacketsLostRate and so on, and audio fills the same names with an audio prefix.
     */
    private void parseSendStatsReport(StatsReport report, String postfix) {
        Integer packets = 0;
        Integer lostPackets = 0;
        Integer bytes = 0;

        String type = String.format("%sCodec",postfix);
        String height = String.format("%sFrameHeight",postfix);
        String width = String.format("%sFrameWidth",postfix);
        String rate = String.format("%sFrameRate",postfix);
        String bitrate = String.format("%sBitrate",postfix);
        String packetsLost = String.format("%sPacketsLostRate",postfix);

        double lastTimestamp;
        Integer lastPackets;
        Integer lastLostPackets;
        Integer lastBytes;

        if (postfix.equals("video")) {
            lastTimestamp = lastVideoTimestamp;
            lastPackets = lastVideoPackets;
            lastLostPackets = lastVideoLostPackets;
            lastBytes = lastVideoBytes;
        } else {
            lastTimestamp = lastAudioTimestamp;
            lastPackets = lastAudioPackets;
            lastLostPackets = lastAudioLostPackets;
            lastBytes = lastAudioBytes;
        }

        // Counters missing from the report stay at 0 for this sample.
        for (StatsReport.Value value : report.values) {
            if (value.name.equals("googCodecName")) {
                statsMap.put(type, value.value);
            } else if (value.name.equals("googFrameHeightSent")) {
                statsMap.put(height,value.value);
            } else if (value.name.equals("googFrameWidthSent")) {
                statsMap.put(width,value.value);
            } else if (value.name.equals("googFrameRateSent")) {
                statsMap.put(rate,value.value);
            } else if(value.name.equals("packetsSent")) {
                packets = Integer.valueOf(value.value);
            } else if (value.name.equals("packetsLost")) {
                lostPackets = Integer.valueOf(value.value);
            } else if (value.name.equals("bytesSent")) {
                bytes = (int) Long.parseLong(value.value);
            }
        }

        Float finalLostPackets;
        Integer finalBitrate;
        // Example: bytes rising from 100000 to 725000 over 5000 ms of report time gives dx 5.0 and
        // a bitrate of 8 * 625000 / 5 = 1000000 bps; lost packets rising from 10 to 15 while
        // packets rise from 1000 to 2000 gives a loss rate of 0.005.
        if (lastTimestamp != 0.0) {
            double dx = (report.timestamp - lastTimestamp)/1000.0;
            finalLostPackets = (float) (lostPackets - lastLostPackets) / (packets - lastPackets);
            finalBitrate = (int) (8 * (bytes - lastBytes)/dx);
        } else {
            // With no earlier sample there is no interval, so the bitrate is total bytes times
            // eight and the loss rate is cumulative lost over cumulative packets.
            finalLostPackets = (float) lostPackets / packets;
            finalBitrate = 8 * bytes;
        }

        statsMap.put(packetsLost,finalLostPackets.toString());
        statsMap.put(bitrate,finalBitrate);

        // Callers pass only video or audio, so exactly one set of previous-sample fields is
        // updated.
        if (postfix.equals("video")) {
            lastVideoTimestamp = report.timestamp;
            lastVideoPackets = packets;
            lastVideoLostPackets = lostPackets;
            lastVideoBytes = bytes;
        } else if (postfix.equals("audio")) {
            lastAudioTimestamp = report.timestamp;
            lastAudioPackets = packets;
            lastAudioLostPackets = lostPackets;
            lastAudioBytes = bytes;
        }
    }

    /**
     * Mirrors parseSendStatsReport for received streams, reading the Received counterparts. A
     * monitor is either a pusher or a puller, so the send and receive paths never use the shared
     * previous-sample fields in the same instance.
     */
    private void parseRecvStatsReport(StatsReport report, String postfix) {
        Integer packets = 0;
        Integer lostPackets = 0;
        Integer bytes = 0;

        String type = String.format("%sCodec",postfix);
        String height = String.format("%sFrameHeight",postfix);
        String width = String.format("%sFrameWidth",postfix);
        String rate = String.format("%sFrameRate",postfix);
        String bitrate = String.format("%sBitrate",postfix);
        String packetsLost = String.format("%sPacketsLostRate",postfix);

        double lastTimestamp;
        Integer lastPackets;
        Integer lastLostPackets;
        Integer lastBytes;

        if (postfix.equals("video")) {
            lastTimestamp = lastVideoTimestamp;
            lastPackets = lastVideoPackets;
            lastLostPackets = lastVideoLostPackets;
            lastBytes = lastVideoBytes;
        } else {
            lastTimestamp = lastAudioTimestamp;
            lastPackets = lastAudioPackets;
            lastLostPackets = lastAudioLostPackets;
            lastBytes = lastAudioBytes;
        }

        for (StatsReport.Value value : report.values) {
            if (value.name.equals("googCodecName")) {
                statsMap.put(type, value.value);
            } else if (value.name.equals("googFrameHeightReceived")) {
                statsMap.put(height,value.value);
            } else if (value.name.equals("googFrameWidthReceived")) {
                statsMap.put(width,value.value);
            } else if (value.name.equals("googFrameRateReceived")) {
                statsMap.put(rate,value.value);
            } else if(value.name.equals("packetsReceived")) {
                packets = Integer.valueOf(value.value);
            } else if (value.name.equals("packetsLost")) {
                lostPackets = Integer.valueOf(value.value);
            } else if (value.name.equals("bytesReceived")) {
                bytes = (int) Long.parseLong(value.value);
            }
        }

        Float finalLostPackets;
        Integer finalBitrate;
        if (lastTimestamp != 0.0) {
            double dx = (report.timestamp - lastTimestamp)/1000.0;
            finalLostPackets = (float) (lostPackets - lastLostPackets) / (packets - lastPackets);
            finalBitrate = (int) (8 * (bytes - lastBytes)/dx);
        } else {
            finalLostPackets = (float) lostPackets / packets;
            finalBitrate = 8 * bytes;
        }

        statsMap.put(packetsLost,finalLostPackets.toString());
        statsMap.put(bitrate,finalBitrate);

        if (postfix.equals("video")) {
            lastVideoTimestamp = report.timestamp;
            lastVideoPackets = packets;
            lastVideoLostPackets = lostPackets;
            lastVideoBytes = bytes;
        } else if (postfix.equals("audio")) {
            lastAudioTimestamp = report.timestamp;
            lastAudioPackets = packets;
            lastAudioLostPackets = lostPackets;
            lastAudioBytes = bytes;
        }
    }

    private void parseSpeed() {
        // Indices 0 to 3 are read as mobile down, mobile up, app down and app up, each shown with
        // a kb/s suffix. When the net monitor returns nothing, the old entries are removed so
        // earlier speeds are not shown.
        long[] netSpeeds = mNetMonitor.getCurrentNetSpeed();
        if (netSpeeds != null && netSpeeds.length > 0) {

            statsMap.put("mobileDown", netSpeeds[0] + "kb/s");
            statsMap.put("mobileUpload", netSpeeds[1]  + "kb/s");
            statsMap.put("appDown", netSpeeds[2]  + "kb/s");
            statsMap.put("appUpload", netSpeeds[3]  + "kb/s");

        } else {
            statsMap.remove("mobileDown");
            statsMap.remove("mobileUpload");
            statsMap.remove("appDown");
            statsMap.remove("appUpload");
        }
    }

    public HashMap<String, Object> getStatsMap() {
        return statsMap;
    }

    public interface MRTCStatsMonitorObserver {
        void onStats(HashMap<String, Object> statsMap);
    }

    /**
     * Calling this again cancels the previous loop first, so only one poll chain runs. The Handler
     * binds to the calling thread's looper, so this must be called from a thread that has one.
     */
    public void startMonitor(final MRTCStatsMonitorObserver observer) {

        stopMonitor();

        statsMap = new HashMap<>();
        statsMap.put("mrtcUrl", url);

        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                connection.getStats(new MRTCConnectionStatsObserver() {
                    @Override
                    public void onStats(StatsReport[] reports) {
                        parseStatsReports(reports);
                        parseSpeed();
                        if (observer != null) {
                            observer.onStats(statsMap);
                        }
                    }
                });

                // The runnable reposts itself right after requesting stats rather than after they
                // arrive, so polls stay five seconds apart however long getStats takes.
                handler.postDelayed(this, 5000);
            }
        };

        handler.post(runnable);
    }

    /**
     * Only the pending run is removed; statsMap and the previous-sample counters are kept.
     */
    public void stopMonitor() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
