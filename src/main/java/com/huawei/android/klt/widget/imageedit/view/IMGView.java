/*
 * Shows one bitmap scaled to fit the view and records doodle strokes, mosaic strokes and text
 * labels as one ordered history in image pixel coordinates. fitImage builds imageMatrix and its
 * inverse. onDraw draws through imageMatrix, touch handlers map points back through inverseMatrix,
 * and getEditedBitmap replays the same drawContent on an unscaled canvas, so the export matches
 * the screen at full resolution. Entering CLIP mode first flattens the history into the image; the
 * crop frame then lives in view coordinates, and doneClip maps it back to image pixels.
 * onTouchEvent routes each gesture by mode, and the three handlers share lastX and lastY.
 */
package com.huawei.android.klt.widget.imageedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑画布：涂鸦、马赛克、文字和裁剪/旋转。所有编辑都记录在图片坐标里，getEditedBitmap 按原图分辨率合成。
 */
public class IMGView extends View {
    /**
     * 编辑模式
     */
    public enum Mode {
        NONE, DOODLE, MOSAIC, CLIP
    }

    /**
     * Divisor for the mosaic grid: the image is shrunk to width / 48 by height / 48 pixels and
     * then enlarged again, so each block is about 48 image pixels on a side, with at least one
     * pixel per side in the small copy.
     */
    private static final int MOSAIC_BLOCKS = 48;

    /**
     * Maps image pixels to view pixels and is rebuilt only in fitImage, which refreshes
     * inverseMatrix and imageRect from it so the three always agree.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Maps view touch points back to image pixels for strokes, text and the crop result.
     */
    private final Matrix inverseMatrix = new Matrix();
    /**
     * Bounds of the displayed image in view coordinates; the crop frame is clamped inside it.
     */
    private final RectF imageRect = new RectF();
    /**
     * Crop frame in view coordinates, used only in CLIP mode; it is reset to imageRect whenever
     * the image is refitted while clipping.
     */
    private final RectF clipRect = new RectF();
    /**
     * Holds EditPath and TextItem entries in drawing order: undo pops the last one, and
     * drawContent paints later entries over earlier ones.
     */
    private final List<Object> history = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint clipMaskPaint = new Paint();
    private final Paint clipFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Bitmap image;
    /**
     * Pixelated copy of image, built lazily by mosaicBitmap and set to null when image is replaced
     * so it is rebuilt from the new pixels.
     */
    private Bitmap mosaicImage;
    /**
     * The image as it was on entering CLIP mode; resetClip and cancelClip restore it.
     */
    private Bitmap clipOriginal;
    private Mode mode = Mode.NONE;
    private int penColor = Color.RED;
    /**
     * Stroke under the finger; it is drawn on top but added to history only on ACTION_UP.
     */
    private EditPath currentPath;
    private TextItem draggingText;
    /**
     * Bitmask of HANDLE_* flags chosen on ACTION_DOWN in CLIP mode; 0 means the whole frame moves.
     */
    private int clipHandle;
    /**
     * Last touch position, in image coordinates for strokes and text and in view coordinates for
     * the crop frame.
     */
    private float lastX;
    private float lastY;

    /**
     * 一笔涂鸦或马赛克
     */
    private static class EditPath {
        final Path path = new Path();
        final boolean mosaic;
        final int color;
        final float width;

        EditPath(boolean mosaic, int color, float width) {
            this.mosaic = mosaic;
            this.color = color;
            this.width = width;
        }
    }

    /**
     * 一段文字
     */
    private static class TextItem {
        final String text;
        final int color;
        final float size;
        float x;
        float y;

        TextItem(String text, int color, float size, float x, float y) {
            this.text = text;
            this.color = color;
            this.size = size;
            this.x = x;
            this.y = y;
        }
    }

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        clipMaskPaint.setColor(Color.parseColor("#99000000"));
        clipFramePaint.setStyle(Paint.Style.STROKE);
        clipFramePaint.setColor(Color.WHITE);
        clipFramePaint.setStrokeWidth(2 * density);
    }

    /**
     * Replaces the image and drops every edit and the mosaic cache. If the view has no size yet,
     * fitImage returns early and onSizeChanged fits the image later.
     */
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        mosaicImage = null;
        history.clear();
        fitImage();
        invalidate();
    }

    public boolean hasImage() {
        return image != null;
    }

    public Mode getMode() {
        return mode;
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    /**
     * 切换模式；进入裁剪时先把已有的编辑合成进图片，退出裁剪请用 doneClip / cancelClip
     */
    public void setMode(Mode mode) {
        if (this.mode == mode || image == null) {
            return;
        }
        if (mode == Mode.CLIP) {
            // Flattening first lets cropping and rotating act on a single bitmap, and the history
            // can be cleared because its coordinates would no longer match the image.
            image = getEditedBitmap();
            mosaicImage = null;
            history.clear();
            clipOriginal = image;
            fitImage();
            clipRect.set(imageRect);
        }
        this.mode = mode;
        invalidate();
    }

    /**
     * 撤销最近一次涂鸦、马赛克或文字
     */
    public void undo() {
        if (!history.isEmpty()) {
            history.remove(history.size() - 1);
            invalidate();
        }
    }

    public boolean canUndo() {
        return !history.isEmpty();
    }

    /**
     * 在当前可见区域中央加一段文字，之后可拖动
     */
    public void addText(String text, int color) {
        // Blank or whitespace-only text adds nothing.
        if (image == null || text == null || text.trim().isEmpty()) {
            return;
        }
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        inverseMatrix.mapPoints(center);
        // The view centre is mapped into image pixels so the label appears mid-screen, and
        // dividing by the scale keeps it 22sp on screen: with scaledDensity 3 and scale 0.5 the
        // stored size is 132 image pixels, drawn as 66 view pixels.
        float size = 22 * getResources().getDisplayMetrics().scaledDensity / currentScale();
        history.add(new TextItem(text, color, size, center[0], center[1]));
        invalidate();
    }

    /**
     * 裁剪模式下顺时针旋转 90 度
     */
    public void rotate() {
        if (mode != Mode.CLIP || image == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // A 90 degree turn swaps width and height, so the image is refitted and the frame reset to
        // cover the whole rotated image.
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        fitImage();
        clipRect.set(imageRect);
        invalidate();
    }

    /**
     * 裁剪模式下还原进入裁剪时的图片和裁剪框
     */
    public void resetClip() {
        if (mode != Mode.CLIP || clipOriginal == null) {
            return;
        }
        // Unlike cancelClip, this stays in CLIP mode so the user can crop again from the starting
        // image.
        image = clipOriginal;
        fitImage();
        clipRect.set(imageRect);
        invalidate();
    }

    /**
     * 放弃本次裁剪和旋转
     */
    public void cancelClip() {
        if (mode != Mode.CLIP) {
            return;
        }
        if (clipOriginal != null) {
            // Edits merged on entering CLIP stay merged; only the crop and rotation are dropped.
            image = clipOriginal;
        }
        clipOriginal = null;
        mode = Mode.NONE;
        fitImage();
        invalidate();
    }

    /**
     * 按裁剪框裁出图片
     */
    public void doneClip() {
        if (mode != Mode.CLIP || image == null) {
            return;
        }
        RectF source = new RectF(clipRect);
        // The frame is mapped back to image pixels and rounded, and the intersect trims any
        // overshoot at the edges: a right edge of 1000.6 rounds to 1001 and becomes 1000 on a 1000
        // pixel wide image. If nothing is left, the image stays as it is, but CLIP mode still
        // ends.
        inverseMatrix.mapRect(source);
        Rect bounds = new Rect(Math.round(source.left), Math.round(source.top), Math.round(source.right),
            Math.round(source.bottom));
        if (bounds.intersect(0, 0, image.getWidth(), image.getHeight()) && bounds.width() > 0 && bounds.height() > 0) {
            image = Bitmap.createBitmap(image, bounds.left, bounds.top, bounds.width(), bounds.height());
        }
        clipOriginal = null;
        mosaicImage = null;
        mode = Mode.NONE;
        fitImage();
        invalidate();
    }

    /**
     * @return 合成了全部编辑的图片（原图分辨率）；没有图片时为 null
     */
    public Bitmap getEditedBitmap() {
        if (image == null) {
            return null;
        }
        // With no edits, the current image object itself is returned rather than a new bitmap.
        if (history.isEmpty()) {
            return image;
        }
        // A new ARGB_8888 bitmap of the image size gets an identity canvas, so history coordinates
        // land on image pixels one to one.
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(result));
        return result;
    }

    /**
     * Reads the uniform scale from imageMatrix; stroke widths and text sizes are divided by it so
     * they keep the same on-screen size at any fit. A non-positive value falls back to 1 so
     * callers never divide by zero.
     */
    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
    }

    /**
     * Fits the image inside the view with a 16dp margin, keeping the aspect ratio and centring it.
     * A 1080 by 1920 view at density 3 leaves 984 by 1824; a 2000 by 1000 image then gets scale
     * min(0.492, 1.824) = 0.492, shows as 984 by 492 and is shifted by (48, 714).
     */
    private void fitImage() {
        // Before layout the size is 0, so the matrices are left alone until onSizeChanged.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float padding = 16 * density;
        // Math.max(1, ...) keeps the scale positive on views smaller than the margins.
        float availableW = Math.max(1, getWidth() - padding * 2);
        float availableH = Math.max(1, getHeight() - padding * 2);
        float scale = Math.min(availableW / image.getWidth(), availableH / image.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - image.getWidth() * scale) / 2f,
            (getHeight() - image.getHeight() * scale) / 2f);
        imageMatrix.invert(inverseMatrix);
        imageRect.set(0, 0, image.getWidth(), image.getHeight());
        imageMatrix.mapRect(imageRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
        // While clipping, a new size resets the frame to the refitted image, because the old frame
        // was in the old view coordinates.
        if (mode == Mode.CLIP) {
            clipRect.set(imageRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        // Content is drawn in image coordinates under imageMatrix; restoring afterwards leaves the
        // mask and frame in plain view coordinates.
        int save = canvas.save();
        canvas.concat(imageMatrix);
        drawContent(canvas);
        canvas.restoreToCount(save);
        if (mode == Mode.CLIP) {
            // Four bands that do not overlap cover everything outside clipRect, so no part of the
            // translucent mask is painted twice.
            canvas.drawRect(0, 0, getWidth(), clipRect.top, clipMaskPaint);
            canvas.drawRect(0, clipRect.bottom, getWidth(), getHeight(), clipMaskPaint);
            canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, clipMaskPaint);
            canvas.drawRect(clipRect.right, clipRect.top, getWidth(), clipRect.bottom, clipMaskPaint);
            canvas.drawRect(clipRect, clipFramePaint);
        }
    }

    /**
     * 在图片坐标里画出图片和全部编辑
     */
    private void drawContent(Canvas canvas) {
        // Used both on screen under imageMatrix and by getEditedBitmap on an unscaled canvas. One
        // Paint is reset for each entry so no setting carries over between entries.
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object item : history) {
            if (item instanceof EditPath) {
                EditPath editPath = (EditPath) item;
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(editPath.width);
                if (editPath.mosaic) {
                    // The stroke samples the pixelated copy at the same image coordinates, so
                    // painting reveals the mosaic under the path.
                    paint.setShader(new BitmapShader(mosaicBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                } else {
                    paint.setColor(editPath.color);
                }
                canvas.drawPath(editPath.path, paint);
            } else if (item instanceof TextItem) {
                TextItem text = (TextItem) item;
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(text.color);
                paint.setTextSize(text.size);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text.text, text.x, text.y, paint);
            }
        }
        if (currentPath != null) {
            // The stroke being drawn right now is not in the history yet.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(currentPath.width);
            if (currentPath.mosaic) {
                paint.setShader(new BitmapShader(mosaicBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            } else {
                paint.setColor(currentPath.color);
            }
            canvas.drawPath(currentPath.path, paint);
        }
    }

    /**
     * Builds the pixelated copy once per image by shrinking it and enlarging it again, both
     * without filtering, so each small pixel becomes a solid block. A 960 by 480 image gives a 20
     * by 10 copy and blocks of 48 by 48.
     */
    private Bitmap mosaicBitmap() {
        if (mosaicImage == null) {
            int blockW = Math.max(1, image.getWidth() / MOSAIC_BLOCKS);
            int blockH = Math.max(1, image.getHeight() / MOSAIC_BLOCKS);
            Bitmap small = Bitmap.createScaledBitmap(image, blockW, blockH, false);
            mosaicImage = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), false);
            // createScaledBitmap may return its source when the size already matches, so the small
            // copy is recycled only when it is neither the result nor the image.
            if (small != mosaicImage && small != image) {
                small.recycle();
            }
        }
        return mosaicImage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no image leaves the gesture to other views.
        if (image == null) {
            return false;
        }
        // NONE mode drags text labels.
        switch (mode) {
            case DOODLE:
            case MOSAIC:
                return onPathTouch(event);
            case CLIP:
                return onClipTouch(event);
            default:
                return onTextTouch(event);
        }
    }

    private boolean onPathTouch(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean mosaic = mode == Mode.MOSAIC;
                // Widths are 4dp for doodles and 24dp for mosaic on screen, divided by the scale
                // to get image pixels: at density 3 and scale 0.5 a doodle is 24 image pixels
                // wide.
                float width = (mosaic ? 24 : 4) * density / currentScale();
                currentPath = new EditPath(mosaic, penColor, width);
                currentPath.path.moveTo(point[0], point[1]);
                lastX = point[0];
                lastY = point[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // Each move adds a quadratic curve with the previous point as control and the
                    // midpoint as end, which smooths the raw touch path.
                    currentPath.path.quadTo(lastX, lastY, (lastX + point[0]) / 2, (lastY + point[1]) / 2);
                    lastX = point[0];
                    lastY = point[1];
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    // The final segment runs to the lift point, since the midpoint curves stop
                    // short of it.
                    currentPath.path.lineTo(point[0], point[1]);
                    history.add(currentPath);
                    currentPath = null;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without touching history.
                currentPath = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private boolean onTextTouch(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when no label is hit means this view gets no further events of
                // the gesture.
                draggingText = findText(point[0], point[1]);
                lastX = point[0];
                lastY = point[1];
                return draggingText != null;
            case MotionEvent.ACTION_MOVE:
                if (draggingText != null) {
                    // The item is changed in place, so undo removes the label itself and not the
                    // move.
                    draggingText.x += point[0] - lastX;
                    draggingText.y += point[1] - lastY;
                    lastX = point[0];
                    lastY = point[1];
                    invalidate();
                }
                return true;
            default:
                // UP, CANCEL and any other action end the drag.
                draggingText = null;
                return true;
        }
    }

    /**
     * Hit-tests labels from newest to oldest, so the label drawn on top wins. Since text is
     * centred, the box spans half the measured width on each side of x, and from one text size
     * above the baseline to a third of it below.
     */
    private TextItem findText(float x, float y) {
        Paint paint = new Paint();
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i) instanceof TextItem) {
                TextItem text = (TextItem) history.get(i);
                paint.setTextSize(text.size);
                float halfWidth = paint.measureText(text.text) / 2;
                if (x >= text.x - halfWidth && x <= text.x + halfWidth && y >= text.y - text.size && y <= text.y
                    + text.size / 3) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Bit flags, so a touch near a corner grabs two edges at once, e.g. LEFT | TOP = 3.
     */
    private static final int HANDLE_LEFT = 1;
    private static final int HANDLE_TOP = 2;
    private static final int HANDLE_RIGHT = 4;
    private static final int HANDLE_BOTTOM = 8;

    /**
     * Works in view coordinates, the same space as clipRect, and a touch within 32dp of an edge
     * grabs that edge. Left is checked before right and top before bottom, so on a frame narrower
     * than 64dp the left or top edge wins.
     */
    private boolean onClipTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float touchSlop = 32 * density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clipHandle = 0;
                if (Math.abs(x - clipRect.left) < touchSlop) {
                    clipHandle |= HANDLE_LEFT;
                } else if (Math.abs(x - clipRect.right) < touchSlop) {
                    clipHandle |= HANDLE_RIGHT;
                }
                if (Math.abs(y - clipRect.top) < touchSlop) {
                    clipHandle |= HANDLE_TOP;
                } else if (Math.abs(y - clipRect.bottom) < touchSlop) {
                    clipHandle |= HANDLE_BOTTOM;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                moveClip(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                clipHandle = 0;
                return true;
        }
    }

    /**
     * Keeps the frame inside imageRect and at least 48dp on each side.
     */
    private void moveClip(float dx, float dy) {
        float minSize = 48 * density;
        if (clipHandle == 0) {
            // Dragging inside moves the whole frame within the image.
            float moveX = Math.max(imageRect.left - clipRect.left, Math.min(dx, imageRect.right - clipRect.right));
            float moveY = Math.max(imageRect.top - clipRect.top, Math.min(dy, imageRect.bottom - clipRect.bottom));
            clipRect.offset(moveX, moveY);
            return;
        }
        if ((clipHandle & HANDLE_LEFT) != 0) {
            // Each edge is limited by the image edge and by the opposite edge less minSize, so
            // dragging the left edge toward the right one stops 48dp short of it.
            clipRect.left = Math.max(imageRect.left, Math.min(clipRect.left + dx, clipRect.right - minSize));
        }
        if ((clipHandle & HANDLE_RIGHT) != 0) {
            clipRect.right = Math.min(imageRect.right, Math.max(clipRect.right + dx, clipRect.left + minSize));
        }
        if ((clipHandle & HANDLE_TOP) != 0) {
            clipRect.top = Math.max(imageRect.top, Math.min(clipRect.top + dy, clipRect.bottom - minSize));
        }
        if ((clipHandle & HANDLE_BOTTOM) != 0) {
            clipRect.bottom = Math.min(imageRect.bottom, Math.max(clipRect.bottom + dy, clipRect.top + minSize));
        }
    }
}
