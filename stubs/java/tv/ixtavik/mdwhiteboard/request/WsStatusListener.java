// Stand-in for the Mudu whiteboard SDK (tv.ixtavik.mdwhiteboard), which no registry serves.
// Only the members the app and the SDK files of the first commit call.
package tv.ixtavik.mdwhiteboard.request;

/** State of the board's websocket and the drawing actions sent or received through it. */
public interface WsStatusListener {
    enum WsStatus {
        Connecting,
        Connected,
        DisConnected,
        Error
    }

    enum BoardWsActionType {
        DRAW,
        UNDO,
        REDO,
        CLEAR,
        PAGE
    }

    void connectState(WsStatus status, String msg);

    void receiveBoardWsAction(BoardWsActionType type, String msg, boolean isMine);

    void sendBoardWsAction(BoardWsActionType type);
}
