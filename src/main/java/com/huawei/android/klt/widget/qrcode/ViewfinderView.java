/*
 * Draws the scanner overlay on the camera preview: it dims everything outside a framing rect,
 * draws corner brackets, puts a tip below the frame and animates a scan bar inside it. Nothing is
 * drawn until setFrame supplies the rect. Each onDraw runs the mask, then the corners, then the
 * tip, then the scan line. The scan line comes last because the canvas translate it applies would
 * shift anything drawn after it. drawScanLine moves scanOffset down 7 px and asks for a redraw of
 * only the frame region 7 ms later, so the animation keeps looping by itself.
 */
package com.huawei.android.klt.widget.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the scan bar animation and a tip text.
 */
public final class ViewfinderView extends View {
    public final int cornerThickness;
    public final int cornerLength;
    public final Paint maskPaint;
    public final Paint cornerPaint;
    public final Paint scanPaint;
    public final Paint textPaint;
    public Drawable scanBar;
    public float scanOffset;
    public Rect framingRect;
    public String tipText;
    public int tipTextSize;
    public int tipColor;
    public int tipMargin;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are converted from dp so the brackets keep their look across densities: arms 3 dp
        // thick and 10 dp long.
        cornerThickness = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 3.0F);
        cornerLength = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 10.0F);
        // The bar starts 7 px below the frame top, the same step it advances each frame.
        scanOffset = 7;
        scanBar = SystemUtil.getAppContext().getResources().getDrawable(R.mipmap.host_scan_bar);
        tipText = SystemUtil.getAppContext().getString(R.string.host_scan_tips);
        tipColor = Color.parseColor("#FFFFFF");
        tipTextSize = DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), 16.0F);
        tipMargin = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 4.0F);

        // Initialize these once for performance rather than calling them every time in onDraw().
        getResources();
        maskPaint = new Paint();
        // The mask is black with alpha 0x60, so the preview stays visible through the dimmed area.
        maskPaint.setColor(Color.parseColor("#60000000"));

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.parseColor("#00C696"));
        cornerPaint.setAntiAlias(true);

        scanPaint = new Paint();
        scanPaint.setAntiAlias(true);

        textPaint = new Paint();
    }

    public void setFrame(Rect frame) {
        framingRect = frame;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a rect, no redraw is posted either, so the scan animation only starts after
        // setFrame and the next draw.
        if (framingRect == null) {
            return;
        }

        drawMask(framingRect, canvas);

        drawCorners(framingRect, canvas);

        drawTip(framingRect, canvas);

        drawScanLine(framingRect, canvas);
    }

    /**
     * 遮罩层
     *
     * @param area 扫描框区域
     * @param canvas
     */
    public final void drawMask(Rect area, Canvas canvas) {
        // The four rects tile the canvas around the frame. The +1 offsets treat area.right and
        // area.bottom as inclusive, so that column and row stay undimmed. For example, with
        // right=300 the right mask starts at 301.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 扫描框区域以上
        canvas.drawRect(0, 0, width, area.top, maskPaint);
        // 扫描框区域以左
        canvas.drawRect(0, area.top, area.left, area.bottom + 1, maskPaint);
        // 扫描框区域以右
        canvas.drawRect(area.right + 1, area.top, width, area.bottom + 1, maskPaint);
        // 扫描框区域以下
        canvas.drawRect(0, area.bottom + 1, width, height, maskPaint);
    }

    /**
     * 绘制四个角
     *
     * @param area 扫描框区域
     * @param canvas
     */
    public final void drawCorners(Rect area, Canvas canvas) {
        // left-top
        canvas.drawRect(area.left, area.top, area.left + cornerLength, area.top + cornerThickness,
            cornerPaint);
        // Each corner is a horizontal bar plus this vertical one, forming an L with cornerLength
        // arms.
        canvas.drawRect(area.left, area.top, area.left + cornerThickness, area.top + cornerLength,
            cornerPaint);
        // left-bottom
        canvas.drawRect(area.left, area.bottom - cornerThickness + 1, area.left + cornerLength,
            area.bottom + 1, cornerPaint);
        // The bottom bars end at area.bottom + 1 to cover the inclusive bottom row. With thickness
        // 9 and bottom 400, the bar spans 392 to 401, exclusive.
        canvas.drawRect(area.left, area.bottom - cornerLength + 1, area.left + cornerThickness,
            area.bottom + 1, cornerPaint);
        // right-top
        canvas.drawRect(area.right - cornerLength, area.top, area.right,
            area.top + cornerThickness, cornerPaint);
        // Right-side vertical bars span area.right - cornerThickness + 1 to area.right + 1, so
        // they include the right column.
        canvas.drawRect(area.right - cornerThickness + 1, area.top, area.right + 1,
            area.top + cornerLength, cornerPaint);
        // right-bottom
        canvas.drawRect(area.right - cornerLength + 1, area.bottom - cornerThickness + 1,
            area.right + 1, area.bottom + 1, cornerPaint);
        canvas.drawRect(area.right - cornerThickness + 1, area.bottom - cornerLength + 1,
            area.right + 1, area.bottom + 1, cornerPaint);
    }

    /**
     * 绘制扫描线
     *
     * @param area 扫描框区域
     * @param canvas
     */
    public final void drawScanLine(Rect area, Canvas canvas) {
        // This shifts the canvas so that a bar bounded at area.top appears scanOffset pixels
        // inside the frame.
        canvas.translate(0, scanOffset);
        if (scanBar != null) {
            // The bar is stretched to the frame width and is its intrinsic height plus 2 px tall.
            // Drawn through its bounds, so any drawable (bitmap or shape) works.
            scanBar.setBounds(area.left, area.top, area.right, area.top + scanBar.getIntrinsicHeight() + 2);
            scanBar.draw(canvas);
        }

        // The wrap happens once the offset reaches the frame height minus cornerThickness. For a
        // 200 px frame with 9 px thickness the limit is 191, so offsets run 7 to 189, and 196
        // resets to 7.
        scanOffset += 7;
        if (scanOffset >= area.bottom - area.top - cornerThickness) {
            scanOffset = 7;
        }

        // 只刷新扫描框的内容，其他地方不刷新
        postInvalidateDelayed(7, area.left, area.top, area.right, area.bottom);
    }

    /**
     * 绘制提示语
     *
     * @param area 扫描框区域
     * @param canvas
     */
    public final void drawTip(Rect area, Canvas canvas) {
        // This wraps the tip when a centred single line would run past the left edge. For example,
        // centerX 150 with text measuring 400 gives 150 < 200, which wraps.
        if (area.centerX() < textPaint.measureText(tipText) / 2) {
            TextPaint paint = new TextPaint();
            paint.setColor(tipColor);
            paint.setTextSize(tipTextSize);
            paint.setAntiAlias(true);
            StaticLayout layout = new StaticLayout(tipText,
                paint,
                area.centerX() * 2 - 50 * 2,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            canvas.save();
            // This places the layout's top one text height plus tipMargin below the frame.
            // save/restore keeps the translate from leaking.
            canvas.translate(50, area.bottom + getTextHeight(textPaint) + tipMargin);
            layout.draw(canvas);
            canvas.restore();
        } else {
            textPaint.setColor(tipColor);
            textPaint.setTextSize(tipTextSize);
            // x centres the line on the frame, and y is used as the baseline.
            canvas.drawText(tipText,
                area.centerX() - textPaint.measureText(tipText) / 2,
                area.bottom + getTextHeight(textPaint) + tipMargin,
                textPaint);
        }
    }

    /**
     * @return height of text drawn with the paint
     */
    public final int getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full height, rounded up. For example,
        // -14.2 and 3.6 give 17.8, which becomes 18.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }
}
