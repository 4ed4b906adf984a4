/*
 * Runs the signaling channel for one MRTC stream over a WebSocket. connect parses an mrtc URL into
 * app and stream IDs, derives the gateway address from its host, and opens the socket on a
 * dedicated handler thread. Outgoing JSON commands go through sendMessage, which queues them until
 * the socket reports open and then posts each send to that thread. Incoming messages are
 * dispatched by their cmd field to the push or pull listener, the per-request callbacks, or the
 * general events listener. socketState is read on every path; disconnect marks it closed and stops
 * the thread.
 */
package tv.ixtavik.mrtc;

import android.os.Handler;
import android.os.HandlerThread;

import io.crossbar.autobahn.websocket.WebSocketConnection;
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler;
import io.crossbar.autobahn.websocket.exceptions.WebSocketException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tv.ixtavik.mrtc_interactive_bugu.MDLog;

// Internal class. Not to be used directly.
class MRTCSocket {

    /**
     * connect fills pushEvents or pullEvents depending on which interface the listener implements,
     * checking push first; events always holds that same listener.
     */
    private MRTCSocketPushEvents   pushEvents;
    private MRTCSocketPullEvents   pullEvents;
    private MRTCSocketEvents       events;
    /**
     * Stays null until connect or disconnect sets it, so anything sent before then is queued,
     * because null is not the open state.
     */
    private MRTCSocketState        socketState;
    private String                 appID;
    private String                 Url;

    // Signaling Socket
    private WebSocketConnection ws;
    private URI wsUri;
    /**
     * Commands sent while the socket is not open wait here in send order until onOpen flushes
     * them.
     */
    private final ArrayList<JSONObject> messageArray = new ArrayList<JSONObject>();

    /**
     * Replaced on each play or push request, so publish_result and play_result always answer the
     * most recent caller.
     */
    private MRTCMessageCallback    playCallback;
    private MRTCMessageCallback    pushCallback;

    /**
     * Filled together with appID by checkURIAvailable from the URL path; it is package-visible,
     * unlike the other fields.
     */
    String streamID;

    private final WebSocketConnectionHandler
            mWebSocketConnectionHandler = new WebSocketConnectionHandler() {

        @Override
        public void onOpen() {
            // disconnect may run before the connection completes; in that case the socket that has
            // just opened is closed at once instead of being marked open.
            if (socketState == MRTCSocketState.kMRTCSocketStateClosed) {
                if (ws != null) {
                    ws.sendClose();
                }
                return;
            }

            // The state must be open before flushing, otherwise sendMessage would add each queued
            // message back into the same list while it is being iterated.
            socketState = MRTCSocketState.kMRTCSocketStateOpen;

            if (events != null) {
                events.didChangeState(socketState);
            }

            if (messageArray.size() > 0) {
                processMessageArray();
            }

            MDLog.d("Signaling", "socket did open");
        }

        @Override
        public void onClose(int code, String reason) {
            socketState = MRTCSocketState.kMRTCSocketStateClosed;

            if (events != null) {
                events.didChangeState(socketState);
                events.disconnectWithReason(reason);
            }
        }

        @Override
        public void onMessage(String payload) {
            try {

                JSONObject json = new JSONObject(payload);

                // A payload without cmd throws JSONException and is recorded in the exception
                // center with code 2004, with no state change.
                String cmd = json.getString("cmd");

                // 1000 means no error
                int errorCode = 1000;
                // errcode may come with any command; a value other than 1000 is handled after the
                // dispatch, so the command's own branch still runs first.
                if (json.has("errcode")) {
                    errorCode = json.getInt("errcode");
                }

                // The reply goes through the normal queue, so a keep_alive that arrives while the
                // state is not open is answered only after the next open.
                if (cmd.equals("keep_alive")) {
                    JSONObject reply = new JSONObject();
                    reply.put("cmd","keep_alive_result");

                    sendMessage(reply);
                } else if (cmd.equals("on_answer")) {
                    String sdp = json.getString("answer");
                    pushEvents.onReceivedAnswer(sdp);
                } else if (cmd.equals("on_offer")) {
                    String sdp = json.getString("offer");
                    if (pullEvents != null) {
                        pullEvents.onReceivedOffer(sdp);
                    }
                } else if (cmd.equals("on_candidate")){
                    // mline is read with getInt, so a missing or non-numeric value throws and the
                    // candidate is not delivered.
                    String candidate = json.getString("candidate");
                    String mid = json.getString("mid");
                    Integer mline = json.getInt("mline");
                    if (events != null) {
                        events.onReceivedCandidate(candidate,mline,mid);
                    }
                } else if (cmd.equals("publish_result")) {
                    if (pushCallback != null) {
                        pushCallback.onCallback(errorCode, "");
                    }
                } else if (cmd.equals("play_result")) {
                    if (playCallback != null) {
                        playCallback.onCallback(errorCode, "");
                    }
                } else if (cmd.equals("play_answer_result")) {
                    // nothing to do
                } else if (cmd.equals("candidate_result")) {
                    // nothing to do
                } else if (cmd.equals("stream close")) {
                    // The socket is closed only if it is still connected, but the closed state is
                    // reported to events either way.
                    if (ws.isConnected()) {
                        ws.sendClose();
                    }

                    socketState = MRTCSocketState.kMRTCSocketStateClosed;

                    if (events != null) {
                        events.didChangeState(socketState);
                    }
                }

                // Example: errcode 1603 sets the failed state and raises a signaling MRTCException
                // with message Stream not exist and code 1603.
                if (errorCode != 1000) {
                    socketState = MRTCSocketState.kMRTCSocketStateFailed;
                    if (events != null) {
                        events.didChangeState(socketState);
                        String message = errorStringForErrorCode(errorCode);
                        MRTCException exception = new MRTCException(MRTCException.MRTCExceptionType.kMRTCSignalingException,message,errorCode);

                        events.connectFailWithException(exception);
                    }
                }

            } catch (JSONException e) {
                MRTCExceptionCenter.sharedInstance().addExceptionMessage(MRTCException.MRTCExceptionType.kMRTCSignalingException,e.getMessage(),2004);

            }

            MDLog.d("Signaling-received", payload);
        }
    };

    private final Handler handler;
    /**
     * Covers server codes 1600 to 1617; any other code, including 1000, yields an empty string.
     */
    private String errorStringForErrorCode(int errorCode) {
        String resString = "";
        switch (errorCode) {
            case 1600:
                resString = "Create new client error";
                break;
            case 1601:
                resString = "Client Not exist";
                break;
            case 1602:
                resString = "Stream already exist";
                break;
            case 1603:
                resString = "Stream not exist";
                break;
            case 1604:
                resString = "Stream server unavailable";
                break;
            case 1605:
                resString = "Get Mrtc server error";
                break;
            case 1606:
                resString = "Play failed";
                break;
            case 1607:
                resString = "Set play answer failed";
                break;
            case 1608:
                resString = "Create stream error";
                break;
            case 1609:
                resString = "Create offer error";
                break;
            case 1610:
                resString = "Set configuration error";
                break;
            case 1611:
                resString = "Json error";
                break;
            case 1612:
                resString = "Send message error";
                break;
            case 1613:
                resString = "Close PeerConnection error";
                break;
            case 1614:
                resString = "Set candidate error";
                break;
            case 1615:
                resString = "Keepalive Timeout";
                break;
            case 1616:
                resString = "Stream have been closed";
                break;
            case 1617:
                resString = "Websocket have been closed by server";
                break;
        }

        return resString;
    }

    private Boolean checkURIAvailable(URI uri) {
        String scheme = uri.getScheme();
        String path = uri.getPath();

        if (scheme == null || !scheme.toLowerCase().equals("mrtc")) {
            MRTCExceptionCenter.sharedInstance().addExceptionMessage(MRTCException.MRTCExceptionType.kMRTCConfigException,"Wrong push scheme",3017);
            return false;
        }

        String[] partStr = path == null ? new String[0] : path.split("/");
        if (partStr.length != 3) {
            MRTCExceptionCenter.sharedInstance().addExceptionMessage(MRTCException.MRTCExceptionType.kMRTCConfigException,"Wrong push path format",3018);
            return false;
        }

        appID = partStr[1];
        streamID = partStr[2];

        return true;
    }

    private void processMessageArray() {
        for (JSONObject jobj : messageArray) {
            sendMessage(jobj);
        }

        messageArray.clear();
    }

    /**
     * The message text is captured before posting, so later changes to jobj do not affect what is
     * sent, and the send runs on the signaling thread rather than the caller's.
     */
    private void sendMessage(JSONObject jobj) {
        if (socketState != MRTCSocketState.kMRTCSocketStateOpen) {
            messageArray.add(jobj);
        } else {
            final String message = jobj.toString();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ws.sendMessage(message);
                }
            });

            MDLog.d("Signaling-Send",message);
        }
    }

    /**
     * The signaling thread starts here and lives until disconnect quits its looper; connect and
     * every send post their work to it.
     */
    public MRTCSocket() {
        HandlerThread handlerThread = new HandlerThread("signaling");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

    }

    /**
     * If the URL does not parse, the failure is reported with code 3015. On a first call wsUri
     * then stays null, so no connection is attempted.
     */
    public void connect(final String url, final MRTCSocketEvents ev) {
        Url = url;
        events = ev;

        if (ev instanceof MRTCSocketPushEvents) {
            pushEvents = (MRTCSocketPushEvents) ev;
        } else if (ev instanceof MRTCSocketPullEvents) {
            pullEvents = (MRTCSocketPullEvents) ev;
        }

        try {
            wsUri = new URI(url);
        } catch (URISyntaxException e) {
            socketState = MRTCSocketState.kMRTCSocketStateFailed;

            if (ev != null) {
                ev.didChangeState(socketState);
                MRTCException exception = new MRTCException(MRTCException.MRTCExceptionType.kMRTCSignalingException,e.toString(),3015);

                ev.connectFailWithException(exception);
            }
        }

        if (wsUri != null && this.checkURIAvailable(wsUri)) {
            final String wsUrl = "ws://" + wsUri.getHost() + "/mrtc-gateway/ws";
            ws = new WebSocketConnection();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ws.connect(wsUrl, mWebSocketConnectionHandler);

                        // The connecting state is set only after ws.connect returns without
                        // throwing; the open state later comes from onOpen.
                        socketState = MRTCSocketState.kMRTCSocketConnecting;

                        if (ev != null) {
                            ev.didChangeState(socketState);
                        }

                    } catch (WebSocketException e) {
                        socketState = MRTCSocketState.kMRTCSocketStateFailed;

                        if (ev != null) {
                            ev.didChangeState(socketState);

                            MRTCException exception = new MRTCException(MRTCException.MRTCExceptionType.kMRTCSignalingException,e.toString(),2013);
                            ev.connectFailWithException(exception);
                        }
                    }
                }
            });
        }
    }

    /**
     * The closed state is set first so that an onOpen arriving later closes the socket instead of
     * opening it. Clearing events means later server callbacks reach no listener. Quitting the
     * looper stops the signaling thread, so work that connect or sendMessage posts afterwards does
     * not run.
     */
    public void disconnect() {
        socketState = MRTCSocketState.kMRTCSocketStateClosed;

        if (ws != null && ws.isConnected()) {
            ws.sendClose();
            ws = null;
        }

        if (events != null) {
            events.didChangeState(socketState);
            events = null;
        }

        if (handler != null) {
            handler.getLooper().quit();
        }
    }

    public MRTCSocketState getSocketState() {
        return socketState;
    }

    /**
     * The SDP is wrapped as a type and sdp object and sent as a JSON string inside the answer
     * field, not as a nested object.
     */
    public void sendAnswer(String sdp) {
        try {
            JSONObject message = new JSONObject();
            message.put("cmd", "play_answer");

            JSONObject sessionDescription = new JSONObject();
            sessionDescription.put("type","answer");
            sessionDescription.put("sdp",sdp);
            message.put("answer", sessionDescription.toString());

            sendMessage(message);
        } catch (JSONException e) {
            MRTCExceptionCenter.sharedInstance().addExceptionMessage(MRTCException.MRTCExceptionType.kMRTCSignalingException, e.toString(), 2003);
        }
    }

    public void sendCandidate(String candidate, Integer mline, String mid) {
        try {
            JSONObject message = new JSONObject();
            message.put("cmd", "candidate");
            message.put("candidate", candidate);
            message.put("mline", mline);
            message.put("mid", mid);

            sendMessage(message);
        } catch (JSONException e) {
            MRTCExceptionCenter.sharedInstance().addExceptionMessage(MRTCException.MRTCExceptionType.kMRTCSignalingException, e.toString(), 2003);
        }
    }

    /**
     * appID and streamID are the values parsed by the last successful connect.
     */
    public void sendPlayRequest(MRTCMessageCallback callback) {
        playCallback = callback;

        try {
            JSONObject message = new JSONObject();
            message.put("cmd", "play");
            message.put("app", appID);
            message.put("stream", streamID);
            message.put("audio",true);
            message.put("video",true);

            sendMessage(message);
        } catch (JSONException e) {
            MRTCExceptionCenter.sharedInstance().addExceptionMessage(MRTCException.MRTCExceptionType.kMRTCSignalingException, e.toString(), 2003);
        }
    }

    /**
     * As in sendAnswer, the offer travels as a serialized string, and the result comes back later
     * as publish_result to pushCallback.
     */
    public void sendPushRequest(String sdp, MRTCMessageCallback callback) {
        pushCallback = callback;

        try {
            JSONObject message = new JSONObject();
            message.put("cmd", "publish");
            message.put("app", appID);
            message.put("stream", streamID);

            JSONObject sessionDescription = new JSONObject();
            sessionDescription.put("type","offer");
            sessionDescription.put("sdp",sdp);

            message.put("offer", sessionDescription.toString());

            sendMessage(message);
        } catch (JSONException e) {
            MRTCExceptionCenter.sharedInstance().addExceptionMessage(MRTCException.MRTCExceptionType.kMRTCSignalingException, e.toString(), 2003);
        }
    }
}
