/*
 * A FrameLayout overlay that turns touch gestures into a live preview of the stroke or shape being
 * drawn, and hands each finished shape to a listener. Touches go from onTouchEvent through a
 * GestureDetector to onTouchDown and onTouchMove, while ACTION_UP goes straight to onTouchUp.
 * These build a preview Path that onDraw paints, and they record coordinates into a BaseBoardPath
 * that boardPathComplete passes on after a short delay. In text mode a tap places an EditText, and
 * textComplete later turns its contents into a FontPath and removes the editor. Tool, colors,
 * widths and read mode are set from outside through setters before a gesture starts.
 */
package tv.ixtavik.mdwhiteboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import tv.ixtavik.mdwhiteboard.DrawType;
import tv.ixtavik.mdwhiteboard.boardpath.ArrowPath;
import tv.ixtavik.mdwhiteboard.boardpath.BaseBoardPath;
import tv.ixtavik.mdwhiteboard.boardpath.BoardPathType;
import tv.ixtavik.mdwhiteboard.boardpath.DefaultPenPath;
import tv.ixtavik.mdwhiteboard.boardpath.EllipsePath;
import tv.ixtavik.mdwhiteboard.boardpath.EraserPath;
import tv.ixtavik.mdwhiteboard.boardpath.FontPath;
import tv.ixtavik.mdwhiteboard.boardpath.LinePath;
import tv.ixtavik.mdwhiteboard.boardpath.RectPath;
import tv.ixtavik.mdwhiteboard.util.MDLog;

public class MuduLocalDrawView extends FrameLayout {
    private static final String TAG = MuduLocalDrawView.class.getSimpleName();
    /**
     * Static lock object, taken only around the invalidate call in resetPath.
     */
    private static final byte[] mCanvasLock = new byte[0];
    /**
     * Milliseconds that boardPathComplete waits after the last move event before handing a shape
     * to the listener.
     */
    private static final int SYNC_TIME = 20;
    private EditText mEditText;
    private int mPaintColor = 0xFFFF0000;
    private Paint mPaint;
    private int mStrokeWidth = 10;
    private Path mCurrentPath = new Path();

    private RectF mRect = new RectF();

    private Path mArrowTopPath = new Path();
    private Path mArrowBottomPath = new Path();
    private int offsetAngle = 45;//箭头两边的角与线的角度
    private int LENGTH_TIME = 3;//箭头长度是线宽的倍数
    /**
     * With NONE or null, onTouchDown, onTouchMove and onTouchUp all return false and draw nothing.
     */
    private DrawType.DrawTypeEnum mDrawTypeEnum = DrawType.DrawTypeEnum.NONE;

    private LocalListener mLocalListener;
    private InputMethodManager mInputMethodManager;
    private volatile boolean mShouldDraw = false;
    private BaseBoardPath mCurrentBoardPath;
    private Paint mBitmapPaint;

    /**
     * Anchor point of the gesture. Pen and eraser move it to each new point, while line, arrow,
     * rect and ellipse keep the down point here during moves so the preview is rebuilt from it.
     */
    private float mLastX;
    private float mLastY;

    /**
     * Measured view size, given to each new board path through setBoardParam and to an in-progress
     * one through resetBoardParam.
     */
    private volatile int mWidth;
    private volatile int mHeight;
    /**
     * Updated on every move and read by boardPathComplete to work out its delay.
     */
    private long lastMoveTime = System.currentTimeMillis();

    /**
     * Returns false when there is no tool or read mode is on. Otherwise it resets the paint and
     * clears the preview path. Each drawing case asks the listener to drop its undo path, commits
     * any pending text, and seeds a new BaseBoardPath with the down point. It returns true for
     * every other tool, TRANSLATE included.
     */
    private boolean onTouchDown(MotionEvent e) {
        if (mDrawTypeEnum == null || mDrawTypeEnum == DrawType.DrawTypeEnum.NONE || inReadMode) {
            return false;
        }

        MDLog.d(TAG, "onDown e.getX = " + e.getX() + " e.getY = " + e.getY());
        mShouldDraw = true;
        mLastX = e.getX();
        mLastY = e.getY();
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mPaintColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // Drops the CLEAR transfer mode a previous eraser stroke may have left on the shared
        // paint.
        mPaint.setXfermode(null);
        mCurrentPath.reset();
        switch (mDrawTypeEnum) {
            case TRANSLATE: {

                break;
            }
            case DEFAULTPEN: {
                deleteUndoPath();
                textComplete();
                mCurrentBoardPath = new DefaultPenPath(BoardPathType.DEFAULT_PEN, mStrokeWidth);
                mCurrentPath.moveTo(mLastX, mLastY);
                mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                break;
            }
            case LINE: {
                deleteUndoPath();
                textComplete();
                mCurrentBoardPath = new LinePath(BoardPathType.LINE, mStrokeWidth);
                mCurrentPath.moveTo(mLastX, mLastY);
                mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                break;
            }
            case ERASER: {
                deleteUndoPath();
                textComplete();
                // The preview width scales with view width against 1500. At width 750 the factor
                // is 0.5, so an eraser width of 40 draws 20 px. The EraserPath keeps the unscaled
                // width.
                float time = 1f * getWidth() / 1500;
                MDLog.d(TAG, "time = " + time);
                mPaint.setStrokeWidth(mEraserWidth * time);
                mPaint.setColor(Color.TRANSPARENT);
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                mPaint.setStyle(Paint.Style.STROKE);
                mCurrentBoardPath = new EraserPath(BoardPathType.ERASER, mEraserWidth);
                mCurrentPath.moveTo(mLastX, mLastY);
                mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                break;
            }
            // Arrow, rect and ellipse set no start point on the preview path, because each move
            // rebuilds that path from the anchor.
            case ARROW: {
                deleteUndoPath();
                textComplete();
                mCurrentBoardPath = new ArrowPath(BoardPathType.ARROW, mStrokeWidth);
                mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                break;
            }
            case RECT: {
                deleteUndoPath();
                textComplete();
                mCurrentBoardPath = new RectPath(BoardPathType.RECT, mStrokeWidth);
                mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                break;
            }
            case ELLIPSE: {
                deleteUndoPath();
                textComplete();
                mCurrentBoardPath = new EllipsePath(BoardPathType.ELLIPSE, mStrokeWidth);
                mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                break;
            }

            // The first tap, with no editor present, places an EditText at the tap point and
            // starts a FontPath there. A tap while an editor exists commits it instead of opening
            // a new one.
            case TEXT:
                deleteUndoPath();
                if (mEditText == null) {
                    mEditText = new EditText(getContext());
                    mEditText.setTextSize(14);
                    mEditText.setTextColor(mTextColor);
                    mEditText.setHintTextColor(mTextColor);

                    mEditText.setHint("请输入");
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    mEditText.setLayoutParams(params);
                    params.leftMargin = (int) mLastX;
                    // params is the same object already set on the editor, so these margins still
                    // apply when it is added.
                    params.topMargin = (int) mLastY;

                    MuduLocalDrawView.this.addView(mEditText);
                    mCurrentBoardPath = new FontPath(BoardPathType.FONT, mTextSize);
                    mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                } else {
                    textComplete();
                }
                break;

            default: {
                textComplete();
                break;
            }
        }

        // mCurrentBoardPath can be null here, for example after TRANSLATE or after a text tap that
        // only commits. It is sized only when a path exists.
        if (mCurrentBoardPath != null) {
            mCurrentBoardPath.setBoardParam(mWidth, mHeight);
            MDLog.d(TAG, "onTouchDown");
            invalidate();
        }

        return true;
    }

    /**
     * Called through the detector's onScroll for each drag event. It extends or rebuilds the
     * preview, and only pen and eraser record coordinates during the drag.
     */
    private boolean onTouchMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mDrawTypeEnum == null || mDrawTypeEnum == DrawType.DrawTypeEnum.NONE) {
            return false;
        }
        boolean isConsumed = false;
        MDLog.d(TAG, "onScroll e1.getX = " + e1.getX() + " e1.getY = " + e1.getY());
        MDLog.d(TAG, "onScroll e2.getX = " + e2.getX() + " e2.getY = " + e2.getY());

        mShouldDraw = true;
        // The flags order the corners so the rect is always passed left ≤ right and top ≤ bottom.
        // With anchor (100,100) and finger (40,160), isRight is true and isTop is false, giving
        // (40,100,100,160).
        boolean isRight = mLastX > e2.getX();
        boolean isTop = mLastY > e2.getY();
        switch (mDrawTypeEnum) {
            case TRANSLATE: {
                mLastX = e2.getX();
                mLastY = e2.getY();
                isConsumed = true;
                break;
            }

            case DEFAULTPEN:
            case ERASER: {
                mCurrentPath.lineTo(e2.getX(), e2.getY());
                mLastX = e2.getX();
                mLastY = e2.getY();
                mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                isConsumed = true;
                break;
            }

            // The anchor is not updated, so each move redraws a single segment from the down point
            // to the finger.
            case LINE: {
                mCurrentPath.reset();
                mCurrentPath.moveTo(mLastX, mLastY);
                mCurrentPath.lineTo(e2.getX(), e2.getY());
                isConsumed = true;
                break;
            }
            case ARROW: {
                getArrowPath(e2.getX(), e2.getY());
                isConsumed = true;
                break;
            }
            case RECT: {
                mCurrentPath.reset();
                mCurrentPath.addRect(isRight ? e2.getX() : mLastX, isTop ? e2.getY() : mLastY, isRight ? mLastX : e2.getX(), isTop ? mLastY : e2.getY(), Path.Direction.CW);
                isConsumed = true;
                break;
            }
            case ELLIPSE: {
                mCurrentPath.reset();
                mRect.set(isRight ? e2.getX() : mLastX, isTop ? e2.getY() : mLastY, isRight ? mLastX : e2.getX(), isTop ? mLastY : e2.getY());
                mCurrentPath.addOval(mRect, Path.Direction.CW);
                isConsumed = true;
                break;
            }
            default: {

            }

        }
        MDLog.d(TAG, "onTouchMove");
        lastMoveTime = System.currentTimeMillis();
        invalidate();
        return isConsumed;
    }

    private void deleteUndoPath() {
        if (mLocalListener != null) {
            mLocalListener.deleteMineUndoPath();
        }
    }

    /**
     * Called from onTouchEvent on ACTION_UP, not from the detector. Each drawing case builds the
     * final preview, records the up point and calls boardPathComplete. Shapes therefore hold two
     * coordinates, down and up, while pen and eraser hold every point.
     */
    private boolean onTouchUp(MotionEvent e) {
        if (mDrawTypeEnum == null || mDrawTypeEnum == DrawType.DrawTypeEnum.NONE) {
            return false;
        }

        boolean isConsumed = false;
        MDLog.d(TAG, "onTouchUp e.getX = " + e.getX() + " e.getY = " + e.getY());
        mShouldDraw = false;
        boolean isRight = mLastX > e.getX();
        boolean isTop = mLastY > e.getY();

        // Text paths skip this, because textComplete gives them the text color.
        if (mDrawTypeEnum != DrawType.DrawTypeEnum.TEXT && mCurrentBoardPath != null) {
            mCurrentBoardPath.setStrokeColor(mPaintColor);
            mCurrentBoardPath.setFillColor(mPaintColor);
        }
        switch (mDrawTypeEnum) {
            case TRANSLATE: {
                mLastX = e.getX();
                mLastY = e.getY();
                isConsumed = true;
                break;
            }

            case DEFAULTPEN:
            case ERASER: {
                mCurrentPath.lineTo(e.getX(), e.getY());
                mCurrentBoardPath.addCoordinates(e.getX(), e.getY());
                boardPathComplete();
                isConsumed = true;
                break;
            }
            case LINE: {
                mCurrentPath.reset();
                mCurrentPath.moveTo(mLastX, mLastY);
                // The up point becomes the anchor after the start of the final segment has been
                // taken from the old anchor.
                mLastX = e.getX();
                mLastY = e.getY();
                mCurrentPath.lineTo(mLastX, mLastY);
                mCurrentBoardPath.addCoordinates(mLastX, mLastY);
                boardPathComplete();
                isConsumed = true;
                break;
            }

            case ARROW: {
                getArrowPath(e.getX(), e.getY());
                mCurrentBoardPath.addCoordinates(e.getX(), e.getY());
                boardPathComplete();
                isConsumed = true;
                break;
            }
            case RECT: {
                mCurrentPath.reset();
                mCurrentPath.addRect(isRight ? e.getX() : mLastX, isTop ? e.getY() : mLastY, isRight ? mLastX : e.getX(), isTop ? mLastY : e.getY(), Path.Direction.CW);
                mCurrentBoardPath.addCoordinates(e.getX(), e.getY());
                boardPathComplete();
                isConsumed = true;
                break;
            }

            case ELLIPSE: {
                mCurrentPath.reset();
                mRect.set(isRight ? e.getX() : mLastX, isTop ? e.getY() : mLastY, isRight ? mLastX : e.getX(), isTop ? mLastY : e.getY());
                mCurrentPath.addOval(mRect, Path.Direction.CW);
                mCurrentBoardPath.addCoordinates(e.getX(), e.getY());
                boardPathComplete();
                isConsumed = true;
                break;
            }
            default:
        }
        MDLog.d(TAG, "onTouchUp end");
        return isConsumed;
    }

    /**
     * The delay is SYNC_TIME minus the time since the last move, clamped at zero. A last move 5 ms
     * ago gives 15 ms, and one 30 ms ago gives −10, which becomes 0.
     */
    private void boardPathComplete() {
        long sync_time = SYNC_TIME - (System.currentTimeMillis() - lastMoveTime);
        if (sync_time < 0) sync_time = 0;
        // The runnable hands over the shape that was current when this was called. If that shape
        // is still current, it then clears that field and the preview paths, so the local preview
        // disappears once the listener has the shape.
        final BaseBoardPath boardPath = mCurrentBoardPath;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                boardPath.pathComplete();
                // The timestamp is taken when the runnable runs, after pathComplete, not at touch
                // up.
                boardPath.setTimeStamp(String.valueOf(System.currentTimeMillis()));

                if (mLocalListener != null) {
                    mLocalListener.localBoardComplete(boardPath);
                }
                if (mCurrentBoardPath == boardPath) {
                    mCurrentBoardPath = null;
                    mCurrentPath.reset();
                    mArrowTopPath.reset();
                    mArrowBottomPath.reset();
                    MDLog.d(TAG, "touchUp reset mCurrentPath");
                }
            }
        }, sync_time);
    }

    /**
     * Sends the current path at once, without the delay, pathComplete, a timestamp or any reset of
     * the preview.
     */
    private void localBoardComplete() {
        if (mLocalListener != null) {
            mLocalListener.localBoardComplete(mCurrentBoardPath);
        }
    }

    /**
     * The color is copied into the board path only at touch up, so a change during a stroke
     * changes that shape's recorded color.
     */
    public void setPaintColor(int paintColor) {
        mPaintColor = paintColor;
        mPaint.setColor(paintColor);
    }

    /**
     * onTouchDown reapplies mStrokeWidth to the paint, so a new width takes effect at the next
     * gesture.
     */
    public void setPaintWidth(int paintWidth) {
        mPaint.setStrokeWidth(paintWidth);
        this.mStrokeWidth = paintWidth;

    }

    public int getPaintWidth() {
        return mStrokeWidth;
    }

    /**
     * Field initializers run after the FrameLayout constructor returns, so getContext() is already
     * set here. onDown's return value tells the detector whether to keep tracking the gesture.
     */
    GestureDetector mDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            MDLog.d(TAG, "onDown");
            return onTouchDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return onTouchMove(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            MDLog.d(TAG, "onSingleTapUp");
            return super.onSingleTapUp(e);
        }
    });


    /**
     * Builds the arrow preview: a shaft from the anchor to (x,y) and two wings at ±offsetAngle to
     * the direction pointing back to the anchor, each stroke width × LENGTH_TIME long. With anchor
     * (0,0), tip (100,0) and width 10, the back angle is 180°, so the wings point at 225° and
     * 135°. Each is 30 long, giving offsets of about (−21.2,∓21.2).
     */
    private void getArrowPath(float x, float y) {
        //画直线
        mCurrentPath.reset();
        mCurrentPath.moveTo(mLastX, mLastY);
        int length = mStrokeWidth * LENGTH_TIME;
        //计算线的角度
        double offsetx = mLastX - x;
        double offsety = mLastY - y;
        double angle = Math.atan2(offsety, offsetx) * 180 / Math.PI;
        double angle1 = Math.PI * 2 * (angle + offsetAngle) / 360;
        double angle2 = Math.PI * 2 * (angle - offsetAngle) / 360;
        //计算两个定点坐标
        float offsetX1 = (float) (length * Math.cos(angle1));
        float offsetY1 = (float) (length * Math.sin(angle1));
        float offsetX2 = (float) (length * Math.cos(angle2));
        float offsetY2 = (float) (length * Math.sin(angle2));
        //画箭头
        mCurrentPath.lineTo(x, y);
        mArrowTopPath.reset();
        mArrowBottomPath.reset();
        mCurrentPath.reset();
        mArrowTopPath.moveTo(x + offsetX1, y + offsetY1);
        // Each wing runs from its outer point through the tip to 15% of its offset beyond the tip.
        mArrowTopPath.lineTo(x - offsetX1 * 0.15f, y - offsetY1 * 0.15f);
        mArrowBottomPath.moveTo(x + offsetX2, y + offsetY2);
        mArrowBottomPath.lineTo(x - offsetX2 * 0.15f, y - offsetY2 * 0.15f);
        mCurrentPath.moveTo(mLastX, mLastY);
        mCurrentPath.lineTo(x, y);
    }


    private volatile boolean inReadMode = false; // 阅读模式

    private int mTextColor = 0xFF000000;
    private int mTextSize = 14;

    private int mEraserWidth = 40;


    /**
     * The detector is not used for the up event, so ACTION_UP is handled here as well. onTouchUp
     * is evaluated before the OR, so it runs even when the detector already consumed the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsumed = mDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            isConsumed = onTouchUp(event) || isConsumed;
        }
        MDLog.d(TAG, "boardView consumed = " + isConsumed);
        return isConsumed;
    }

    /**
     * Clears only the preview paths. Any in-progress mCurrentBoardPath is left as it is.
     */
    public void resetPath() {
        mCurrentPath.reset();
        mArrowTopPath.reset();
        mArrowBottomPath.reset();
        synchronized (mCanvasLock) {
            invalidate();
        }
    }

    /**
     * Rounds to the nearest pixel. 14 sp at scale 2.0 gives 28.5, which truncates to 28.
     */
    private int sp2px(int sp) {
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MDLog.d(TAG, "onMeasuer");
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        // Re-sizes a shape that is still being drawn, so its board size follows the new
        // measurement.
        if (mCurrentBoardPath != null) {
            mCurrentBoardPath.resetBoardParam(mWidth, mHeight);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The wings are drawn only while the tool is ARROW, so they vanish from the preview if the
        // tool changes before they are reset.
        if (mDrawTypeEnum == DrawType.DrawTypeEnum.ARROW) {
            canvas.drawPath(mArrowTopPath, mPaint);
            canvas.drawPath(mArrowBottomPath, mPaint);
        }
        if (mCurrentPath != null) {
            canvas.drawPath(mCurrentPath, mPaint);
        }
        // While a text editor exists, every draw pass requests focus for it and asks for the soft
        // keyboard.
        if (mDrawTypeEnum == DrawType.DrawTypeEnum.TEXT && mEditText != null) {
            mEditText.requestFocus();
            mInputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }

        MDLog.d(TAG, "onDraw");
    }

    /**
     * Empty text is dropped without reaching the listener. Non-empty text is stored in the
     * FontPath, colored and given the editor's center as a second coordinate, which uses integer
     * division, and is then completed. Either way the editor is removed and the keyboard hidden,
     * so the next text tap starts fresh.
     */
    private void textComplete() {
        if (mEditText == null) {
            return;
        }
        String text = mEditText.getText().toString();
        if (!TextUtils.isEmpty(text)) {

            if (mCurrentBoardPath instanceof FontPath) {
                ((FontPath) mCurrentBoardPath).setText(text);
            }

            // Assumes mCurrentBoardPath still holds the path created with the editor, since only a
            // text tap creates an editor.
            mCurrentBoardPath.setFillColor(mTextColor);
            mCurrentBoardPath.setStrokeColor(mTextColor);
            mCurrentBoardPath.addCoordinates((mEditText.getLeft() + mEditText.getRight()) / 2, (mEditText.getTop() + mEditText.getBottom()) / 2);

            boardPathComplete();
        }
        this.removeView(mEditText);
        mEditText = null;
        mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public int getTextSize() {
        return mTextSize;
    }

    /**
     * Scales the text size per 1000 px of width with integer arithmetic. Size 14 at width 1080
     * gives 15120 / 1000 = 15.
     */
    public int getScaleTextSize() {
        return mTextSize * mWidth / 1000;
    }

    /**
     * Only onTouchDown checks this flag.
     */
    public void setReadMode(boolean inRead) {
        inReadMode = inRead;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    /**
     * Move and up handling switch on the current value, so a change in the middle of a gesture
     * changes which branch finishes it.
     */
    public void setDrawType(DrawType.DrawTypeEnum drawType) {
        this.mDrawTypeEnum = drawType;
    }

    /**
     * localBoardComplete receives each finished shape. deleteMineUndoPath is called at the start
     * of every new drawing and text placement.
     */
    public interface LocalListener {
        void localBoardComplete(BaseBoardPath boardPath);

        void deleteMineUndoPath();
    }

    public MuduLocalDrawView(Context context) {
        this(context, null);
    }

    public MuduLocalDrawView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuduLocalDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw, which would
     * hide the preview.
     */
    private void initView() {
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);

        mBitmapPaint = new Paint();
        mBitmapPaint.setStyle(Paint.Style.STROKE);
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setStrokeWidth(10);
        setWillNotDraw(false);

        setFocusableInTouchMode(true);
    }

    /**
     * Stores the unscaled width. onTouchDown scales it by view width for the preview paint only.
     */
    public void setEraserWidth(int eraserWidth) {
        this.mEraserWidth = eraserWidth;
    }

    public int getEraserWidth() {
        return mEraserWidth;
    }

    public void setLocalListener(LocalListener localListener) {
        this.mLocalListener = localListener;
    }

}
