/*
 * Static empty bodies for the WebRTC PeerConnection.Observer callbacks on added and removed
 * tracks, transceivers, connection and ICE connection state changes, ICE candidate errors and
 * selected candidate pair changes. Each takes the observer first, then the event data, and returns
 * without using either, so these events are ignored.
 */
package unnamed;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.IceCandidateErrorEvent;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

public abstract class PeerConnectionObserverEvents {
    public static void onAddTrack(PeerConnection.Observer observer, RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
    }

    public static void onConnectionChange(PeerConnection.Observer observer, PeerConnection.PeerConnectionState peerConnectionState) {
    }

    public static void onIceCandidateError(PeerConnection.Observer observer, IceCandidateErrorEvent iceCandidateErrorEvent) {
    }

    public static void onRemoveTrack(PeerConnection.Observer observer, RtpReceiver rtpReceiver) {
    }

    public static void onSelectedCandidatePairChanged(PeerConnection.Observer observer, CandidatePairChangeEvent candidatePairChangeEvent) {
    }

    public static void onIceConnectionChange(PeerConnection.Observer observer, PeerConnection.IceConnectionState iceConnectionState) {
    }

    public static void onTrack(PeerConnection.Observer observer, RtpTransceiver rtpTransceiver) {
    }
}
