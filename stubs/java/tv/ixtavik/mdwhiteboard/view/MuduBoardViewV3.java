// Stand-in for the Mudu whiteboard SDK (tv.ixtavik.mdwhiteboard), which no registry serves.
// Only the members the app and the SDK files of the first commit call.
package tv.ixtavik.mdwhiteboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

import tv.ixtavik.mdwhiteboard.boardpath.PageBoardEntity;
import tv.ixtavik.mdwhiteboard.request.WsStatusListener;

/**
 * A read-only whiteboard that follows a board server. The board engine (its websocket protocol and
 * renderer) is not available here: a request reports the connection error through WsStatusListener
 * and the board stays empty.
 */
public class MuduBoardViewV3 extends FrameLayout {
    public interface BoardMessageListener {
        void onHttpResult(List<PageBoardEntity> list);

        void onPageClear(int page);

        void onWsResult(PageBoardEntity entity);
    }

    private WsStatusListener wsStatusListener;
    private SpecialActionListener specialActionListener;
    private BoardMessageListener boardMessageListener;
    private String wsUrl;
    private String wsToken;
    private String host;
    private String reqUrl;
    private int boardDelayTime;

    public MuduBoardViewV3(Context context) {
        this(context, null);
    }

    public MuduBoardViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuduBoardViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWsStatusListener(WsStatusListener listener) {
        wsStatusListener = listener;
    }

    public void setSpecialActionListener(SpecialActionListener listener) {
        specialActionListener = listener;
    }

    public void setBoardMessageListener(BoardMessageListener listener) {
        boardMessageListener = listener;
    }

    public void initBoardParam(String wsUrl, String wsToken, String host) {
        this.wsUrl = wsUrl;
        this.wsToken = wsToken;
        this.host = host;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public void requestBoard() {
        if (wsStatusListener != null) {
            wsStatusListener.connectState(WsStatusListener.WsStatus.Error, "board engine not available");
        }
    }

    public void setBoardDelayTime(int delayTime) {
        boardDelayTime = delayTime;
    }

    /** The board as it is drawn now. */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public void destroy() {
        wsStatusListener = null;
        specialActionListener = null;
        boardMessageListener = null;
        removeAllViews();
    }
}
