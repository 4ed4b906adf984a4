/*
 * Shows a large image that can be zoomed and panned. setImage bumps a generation counter and then
 * takes a ready bitmap, decodes a resource on the calling thread, or starts a worker thread that
 * decodes a Uri. Each result reaches onImageDecoded on the main thread, which drops it if a later
 * setImage has run, records the rotated source size and resets the scale. scale and translateX/Y
 * are the shared view state: resetScale, zoomTo and the gesture listeners change them, fitBounds
 * clamps them, and onDraw turns them into a matrix. onTouchEvent feeds every event to both
 * detectors and decides whether a parent may intercept the touch.
 */
package com.huawei.android.klt.widget.scaleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.scaleview.decoder.KltCompatDecoderFactory;
import com.huawei.android.klt.widget.scaleview.decoder.KltImageRegionDecoder;
import com.huawei.android.klt.widget.scaleview.decoder.KltSkiaImageRegionDecoder;

/**
 * Zoomable image view for large pictures.
 * <p>The image comes from a KltImageSource. Uri and file sources are decoded off the main thread
 * with the region decoder class (KltSkiaImageRegionDecoder unless set), sub-sampled so that the
 * decoded bitmap is no larger than the view needs at the maximum zoom (and at most 4096 pixels a
 * side). Scales are given relative to the source image's pixels: 1 shows it at its real size.</p>
 * <p>Pinch zooms, dragging pans, a double tap zooms to the double-tap scale (or back to the
 * minimum), and a single tap is a click.</p>
 */
public class KltScaleImageView extends View {
    /**
     * EXIF is read only for file Uris on the decode thread; bitmap and resource sources treat this
     * value as 0.
     */
    public static final int ORIENTATION_USE_EXIF = -1;
    public static final int ORIENTATION_0 = 0;

    /**
     * The whole image fits in the view.
     */
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;

    /**
     * The image covers the view.
     */
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    /**
     * The minimum scale is the one set with setMinScale.
     */
    public static final int SCALE_TYPE_CUSTOM = 3;

    /**
     * decodeUri doubles the sample size until the longest decoded side is no larger than this cap,
     * or smaller when less is needed.
     */
    private static final int MAX_BITMAP_SIDE = 4096;

    private static Bitmap.Config preferredBitmapConfig;

    public Bitmap bitmap;
    /**
     * Size of the whole source image after rotation (sides swapped for 90 and 270), not of the
     * decoded bitmap, which may be sub-sampled.
     */
    public int sourceWidth;
    public int sourceHeight;
    public int orientation = ORIENTATION_0;
    /**
     * Rotation in degrees, normalised to the range 0 to 359 by onImageDecoded.
     */
    public int appliedOrientation;
    public int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    /**
     * 0 means no custom minimum: minimumScale uses this only when it is above 0, else falls back
     * to centre-inside.
     */
    public float minScale = 0.0F;
    /**
     * maximumScale raises this to at least the minimum scale, so the clamp in zoomTo always has a
     * valid range.
     */
    public float maxScale = 2.0F;
    public float doubleTapZoomScale = 1.0F;
    public boolean panEnabled = true;
    public boolean zoomEnabled = true;
    public boolean quickScaleEnabled = true;
    public Class<? extends KltImageRegionDecoder> regionDecoderClass = KltSkiaImageRegionDecoder.class;

    /**
     * Current scale (relative to the source image) and position of the image's top-left corner.
     */
    public float scale;
    public float translateX;
    public float translateY;
    /**
     * False from setImage until that call's decode result arrives; gestures and drawing do nothing
     * while it is false.
     */
    public boolean readyToShow = false;

    public final Matrix drawMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public ValueAnimator zoomAnimator;
    /**
     * Each setImage increments this; a decode result carrying an older number is discarded, so a
     * slow earlier load cannot replace a newer image.
     */
    public int loadGeneration;
    /**
     * X of the previous touch event, used by canPanFurther to find the drag direction.
     */
    public float lastTouchX;

    public KltScaleImageView(Context context) {
        this(context, null);
    }

    public KltScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Host_Klt_ScaleImageView);
            try {
                panEnabled = array.getBoolean(R.styleable.Host_Klt_ScaleImageView_host_klt_panEnabled, true);
                zoomEnabled = array.getBoolean(R.styleable.Host_Klt_ScaleImageView_host_klt_zoomEnabled, true);
                quickScaleEnabled = array.getBoolean(R.styleable.Host_Klt_ScaleImageView_host_klt_quickScaleEnabled, true);
                int tileBackground = array.getColor(R.styleable.Host_Klt_ScaleImageView_host_klt_tileBackgroundColor, 0);
                // Colour 0 is taken as not set, so the background is left as it is.
                if (tileBackground != 0) {
                    setBackgroundColor(tileBackground);
                }
                String assetName = array.getString(R.styleable.Host_Klt_ScaleImageView_host_klt_assetName);
                int src = array.getResourceId(R.styleable.Host_Klt_ScaleImageView_host_klt_src, 0);
                // An asset name wins when both an asset and a resource are given.
                if (assetName != null && assetName.length() > 0) {
                    setImage(KltImageSource.fromAsset(assetName));
                } else if (src != 0) {
                    setImage(KltImageSource.fromResource(src));
                }
            } finally {
                array.recycle();
            }
        }
    }

    /**
     * Bitmap config that decoders use when none is given; null lets them choose.
     */
    public static Bitmap.Config getPreferredBitmapConfig() {
        return preferredBitmapConfig;
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        resetScale();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        resetScale();
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    /**
     * @param orientation rotation in degrees (0, 90, 180, 270), or -1 to read it from the file's
     *                    EXIF data; applies to images set afterwards
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRegionDecoderClass(Class<? extends KltImageRegionDecoder> regionDecoderClass) {
        this.regionDecoderClass = regionDecoderClass;
    }

    /**
     * 设置图片来源
     */
    public void setImage(KltImageSource source) {
        final int generation = ++loadGeneration;
        readyToShow = false;
        // A bitmap source is used as it is; no file is at hand to read EXIF from, so EXIF mode
        // counts as 0.
        if (source.getBitmap() != null) {
            onImageDecoded(generation, source.getBitmap(), source.getBitmap().getWidth(),
                    source.getBitmap().getHeight(), orientation == ORIENTATION_USE_EXIF ? 0 : orientation);
            return;
        }
        if (source.getResourceId() != null) {
            // Resources are decoded on the calling thread; a null result leaves the view not
            // ready.
            Bitmap decoded = BitmapFactory.decodeResource(getResources(), source.getResourceId());
            if (decoded != null) {
                onImageDecoded(generation, decoded, decoded.getWidth(), decoded.getHeight(),
                        orientation == ORIENTATION_USE_EXIF ? 0 : orientation);
            }
            return;
        }
        final Uri uri = source.getUri();
        if (uri == null) {
            return;
        }
        final Context context = getContext().getApplicationContext();
        // Before layout getWidth and getHeight are 0, so the screen width is the lower bound for
        // the decode target.
        final int targetSide = Math.max(Math.max(getWidth(), getHeight()),
                getResources().getDisplayMetrics().widthPixels);
        Thread thread = new Thread(() -> decodeUri(context, uri, targetSide, generation), "KltScaleImageView");
        thread.start();
    }

    private void decodeUri(Context context, Uri uri, int targetSide, int generation) {
        KltImageRegionDecoder decoder = null;
        try {
            // If the factory yields anything but a region decoder, the Skia decoder is used.
            Object created = new KltCompatDecoderFactory<KltImageRegionDecoder>(regionDecoderClass).create();
            decoder = created instanceof KltImageRegionDecoder ? (KltImageRegionDecoder) created
                    : new KltSkiaImageRegionDecoder();
            Point size = decoder.readSize(context, uri);
            // The decoded side need not exceed what the view shows at maximum zoom.
            float needed = Math.min(MAX_BITMAP_SIDE,
                    Math.max(targetSide, Math.max(size.x, size.y) * Math.min(1.0F, maxScale)));
            int sampleSize = 1;
            // The sample size stays a power of two; the left side is an int division.
            while (Math.max(size.x, size.y) / sampleSize > needed) {
                sampleSize *= 2;
            }
            // The whole image is decoded as a single region; onImageDecoded gets the source size,
            // not the bitmap's, so scales stay relative to source pixels.
            Bitmap decoded = decoder.decodeRegion(new Rect(0, 0, size.x, size.y), sampleSize);
            int rotation = orientation == ORIENTATION_USE_EXIF ? readExifRotation(uri) : orientation;
            if (decoded != null) {
                // Posting to the main thread puts all state changes on the UI thread, where the
                // generation check runs.
                mainHandler.post(() -> onImageDecoded(generation, decoded, size.x, size.y, rotation));
            }
        } catch (Exception e) {
            // On failure the view stays not ready and shows nothing.
            LogTool.logException(e);
        } finally {
            // The decoder is released whether or not decoding succeeded; the bitmap it returned is
            // kept.
            if (decoder != null && decoder.isReady()) {
                decoder.recycle();
            }
        }
    }

    private static int readExifRotation(Uri uri) {
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(uri.getPath());
            int value = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored or transposed EXIF values map to 0.
            switch (value) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private void onImageDecoded(int generation, Bitmap decoded, int width, int height, int rotation) {
        if (generation != loadGeneration) {
            return;
        }
        this.bitmap = decoded;
        // Example: -90 gives ((-90 % 360) + 360) % 360 = 270, and 450 gives 90.
        this.appliedOrientation = ((rotation % 360) + 360) % 360;
        boolean swap = appliedOrientation == 90 || appliedOrientation == 270;
        // Example: a 4000x3000 bitmap rotated 90 becomes a 3000x4000 source.
        this.sourceWidth = swap ? height : width;
        this.sourceHeight = swap ? width : height;
        readyToShow = true;
        resetScale();
    }

    /**
     * Smallest allowed scale for the current minimum scale type.
     */
    private float minimumScale() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (sourceWidth <= 0 || sourceHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return 1.0F;
        }
        // Example: a 1080x1920 view and a 4000x3000 source give inside = min(0.27, 0.64) = 0.27;
        // centre-crop would give 0.64.
        float inside = Math.min(viewWidth / (float) sourceWidth, viewHeight / (float) sourceHeight);
        if (minimumScaleType == SCALE_TYPE_CENTER_CROP) {
            return Math.max(viewWidth / (float) sourceWidth, viewHeight / (float) sourceHeight);
        }
        // The custom type with no positive minScale falls back to centre-inside.
        if (minimumScaleType == SCALE_TYPE_CUSTOM && minScale > 0) {
            return minScale;
        }
        return inside;
    }

    private float maximumScale() {
        // Example: maxScale 2 with a centre-crop minimum of 3 gives 3, so zooming is pinned at the
        // minimum.
        return Math.max(maxScale, minimumScale());
    }

    private void resetScale() {
        // Until an image is ready, only a redraw is requested.
        if (!readyToShow) {
            invalidate();
            return;
        }
        scale = minimumScale();
        // Centres the image at the minimum scale; fitBounds then applies the edge rules.
        translateX = (getWidth() - sourceWidth * scale) / 2;
        translateY = (getHeight() - sourceHeight * scale) / 2;
        fitBounds();
        invalidate();
    }

    /**
     * Keeps the image centred on an axis where it is smaller than the view and its edges outside
     * the view where it is larger.
     */
    private void fitBounds() {
        float width = sourceWidth * scale;
        float height = sourceHeight * scale;
        if (width <= getWidth()) {
            translateX = (getWidth() - width) / 2;
        } else {
            // Example: a 1500-wide image in a 1000-wide view keeps translateX between -500 (right
            // edge at the view's right) and 0 (left edge at its left).
            translateX = Math.min(0, Math.max(getWidth() - width, translateX));
        }
        if (height <= getHeight()) {
            translateY = (getHeight() - height) / 2;
        } else {
            translateY = Math.min(0, Math.max(getHeight() - height, translateY));
        }
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        // The new scale is clamped first; the lines below use the old scale to find the source
        // point under the focus.
        newScale = Math.max(minimumScale(), Math.min(maximumScale(), newScale));
        // The source point under the focus stays under it.
        float sourceX = (focusX - translateX) / scale;
        float sourceY = (focusY - translateY) / scale;
        scale = newScale;
        // Example: focus 500, translateX 100 and scale 2 give source x 200; at scale 4, translateX
        // becomes 500 - 800 = -300.
        translateX = focusX - sourceX * scale;
        translateY = focusY - sourceY * scale;
        fitBounds();
        invalidate();
    }

    private void animateZoom(float target, float focusX, float focusY) {
        // A running zoom is cancelled so that two animations do not both drive the scale.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        zoomAnimator = ValueAnimator.ofFloat(scale, target);
        zoomAnimator.setDuration(250);
        // Each frame goes through zoomTo with the same focus, so clamping and bounds hold on every
        // frame.
        zoomAnimator.addUpdateListener(animation -> zoomTo((Float) animation.getAnimatedValue(), focusX, focusY));
        zoomAnimator.start();
    }

    private void initGestures(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled || !readyToShow) {
                    return false;
                }
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouchEvent report it handled, so the
                // view keeps getting the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is reported only after the double-tap timeout has passed without a
                // second tap.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || !quickScaleEnabled || !readyToShow) {
                    return false;
                }
                float min = minimumScale();
                float target = Math.max(min, Math.min(maximumScale(), doubleTapZoomScale));
                // A second double tap, or one on an image already zoomed in, goes back to the minimum.
                if (scale > min * 1.01F || target <= min * 1.01F) {
                    target = min;
                }
                animateZoom(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!panEnabled || !readyToShow) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // subtracted to make the image follow the finger.
                translateX -= distanceX;
                translateY -= distanceY;
                fitBounds();
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null && readyToShow) {
            // A pager may take the drag only while the image cannot move further that way.
            boolean zoomedIn = sourceWidth * scale > getWidth() + 1;
            boolean multiTouch = event.getPointerCount() > 1;
            // True stops the parent from intercepting: a pinch always keeps the touch, and a
            // one-finger drag keeps it only while zoomed in and the image can still move that way.
            parent.requestDisallowInterceptTouchEvent(multiTouch || (zoomedIn && canPanFurther(event)));
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // gestureDetector comes first in the OR so it runs even when the scale detector has
        // handled the event.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    private boolean canPanFurther(MotionEvent event) {
        // On the down event the start x is recorded and the touch is kept, since no direction is
        // known yet.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            return true;
        }
        float dx = event.getX() - lastTouchX;
        lastTouchX = event.getX();
        float width = sourceWidth * scale;
        // Finger moving right: the image can follow only while its left edge is beyond the view's
        // left (translateX < 0).
        if (dx > 0) {
            return translateX < 0;
        } else if (dx < 0) {
            // Finger moving left: the image can follow only while its right edge is beyond the
            // view's right.
            return translateX + width > getWidth();
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change recomputes the minimum scale and recentres, dropping the current zoom and
        // pan.
        resetScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!readyToShow || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The bitmap may be sub-sampled and is drawn rotated into the source's (rotated) frame.
        boolean swap = appliedOrientation == 90 || appliedOrientation == 270;
        // Maps decoded pixels to source pixels. Example: an 8000-wide source decoded at sample
        // size 2 gives a 4000-wide bitmap and a factor of 2; at 90 or 270 the bitmap's width
        // matches sourceHeight.
        float bitmapScale = (swap ? sourceHeight : sourceWidth) / (float) bitmap.getWidth();
        drawMatrix.reset();
        drawMatrix.postScale(bitmapScale, bitmapScale);
        // Rotating about the origin moves the image into negative coordinates; each translation
        // shifts it back into the rotated frame. At 90 it spans x from -sourceWidth to 0, hence
        // the shift by sourceWidth.
        drawMatrix.postRotate(appliedOrientation);
        switch (appliedOrientation) {
            case 90:
                drawMatrix.postTranslate(sourceWidth, 0);
                break;
            case 180:
                drawMatrix.postTranslate(sourceWidth, sourceHeight);
                break;
            case 270:
                drawMatrix.postTranslate(0, sourceHeight);
                break;
            default:
                break;
        }
        // Once in source coordinates, the view's zoom and pan apply last.
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(translateX, translateY);
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is cancelled so it stops driving zoomTo after the view leaves the window.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
