/*
 * Live-player whiteboard: it extends the whiteboard library's view and connects its callbacks to
 * logging. Every constructor leads to the three-argument one, which registers three listeners:
 * socket status, special actions and board messages. Each of these listeners only writes log lines
 * under the class tag. loadBoard is the entry point: it sets the socket parameters and the request
 * URL, then calls requestBoard. destroy wraps the base teardown so that its exceptions are logged
 * and not thrown.
 */
package com.huawei.android.klt.live.player.board;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.android.klt.core.log.LogTool;

import java.util.List;

import tv.ixtavik.mdwhiteboard.boardpath.PageBoardEntity;
import tv.ixtavik.mdwhiteboard.request.WsStatusListener;
import tv.ixtavik.mdwhiteboard.view.MuduBoardViewV3;
import tv.ixtavik.mdwhiteboard.view.SpecialActionListener;

/**
 * 直播的白板
 *
 */
public class BoardView extends MuduBoardViewV3 {

    /**
     * Holds the runtime class's simple name, so a subclass logs under its own name. Field
     * initializers run once super() returns, so the tag is set before the listeners below are
     * registered.
     */
    public final String tag = getClass().getSimpleName();

    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Listeners are installed only after the base view is built. The init methods are final,
        // so a subclass cannot replace what this constructor sets up.
        super(context, attrs, defStyleAttr);
        initWsStatusListener();
        initSpecialActionListener();
        initBoardMessageListener();
    }

    public final void initWsStatusListener() {
        this.setWsStatusListener(new WsStatusListener() {
            @Override
            public void connectState(WsStatus status, String msg) {
                // Connecting and Connected log a fixed text, while DisConnected and Error also
                // append msg as the reason. Any other status reaches default and logs nothing.
                switch (status) {
                    case Connecting:
                        LogTool.log(tag, "board connecting");
                        break;
                    case Connected:
                        LogTool.log(tag, "board connected");
                        break;
                    case DisConnected:
                        LogTool.log(tag, "board disconnected reason = " + msg);
                        break;
                    case Error:
                        LogTool.log(tag, "board error = " + msg);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void receiveBoardWsAction(BoardWsActionType boardWsActionType, String msg, boolean isMine) {
                // Logs incoming board actions together with the isMine flag; the action type
                // itself is not logged.
                LogTool.log(tag, "receiveBoardWsAction msg = " + msg  + " isMine = " + isMine);
            }

            @Override
            public void sendBoardWsAction(BoardWsActionType boardWsActionType) {
                LogTool.log(tag, "sendBoardWsAction");
            }
        });
    }

    public final void initSpecialActionListener() {
        this.setSpecialActionListener(new SpecialActionListener() {
            @Override
            public void canEraser(boolean can) {
                LogTool.log(tag, "canEraser " + can);
            }

            @Override
            public void canNextPage(boolean can) {
                LogTool.log(tag, "canNextPage " + can);
            }

            @Override
            public void canPrevPage(boolean can) {
                LogTool.log(tag, "canPrevPage " + can);
            }

            @Override
            public void canRedo(boolean can) {
                LogTool.log(tag, "canRedo " + can);
            }

            @Override
            public void canUndo(boolean can) {
                LogTool.log(tag, "canUndo " + can);
            }

            @Override
            public void pageChanged(int page) {
                LogTool.log(tag, "pageChanged " + page);
            }
        });
    }

    public final void initBoardMessageListener() {
        this.setBoardMessageListener(new BoardMessageListener() {
            @Override
            public void onHttpResult(List<PageBoardEntity> list) {
                // A null list logs as 0, the same as an empty list.
                LogTool.log(tag, "onHttpResult " + (list == null ? 0 : list.size()));
            }

            @Override
            public void onPageClear(int page) {
                LogTool.log(tag, "onPageClear " + page);
            }

            @Override
            public void onWsResult(PageBoardEntity pageBoardEntity) {
                // A null entity logs the text null instead of a board id, so the callback cannot
                // throw here.
                LogTool.log(tag, "onWsResult " + (pageBoardEntity == null ? "null" : pageBoardEntity.getBoard_id()));
            }
        });
    }

    @Override
    public void destroy() {
        // An Exception from the base teardown is caught and logged by its message, so it does not
        // reach the caller of destroy.
        try {
            super.destroy();
        } catch (Exception e) {
            LogTool.log(tag, "board destroy error " + e.getMessage());
        }
    }

    public void loadBoard(String wsUrl, String wsToken, String host, String reqUrl) {
        // The socket parameters and request URL are set before requestBoard is called. The delay
        // of 3000 is passed only after the request has been issued.
        initBoardParam(wsUrl, wsToken, host);
        setReqUrl(reqUrl);
        requestBoard();
        setBoardDelayTime(3000);
    }
}
