/*
 * Draws a circular progress ring in three passes on a single shared Paint. First a full circle in
 * ringColor, then an arc from 12 o'clock clockwise over sweepAngle degrees, and finally an
 * optional centred percentage with a title below it. The arc is painted with a vertical gradient
 * when both gradient colours are non-zero, and in scheduleColor otherwise. Styled attributes are
 * read once in the constructor, and later changes go through the setters, which invalidate.
 * setProgress turns a percent into both sweepAngle and progressText, and onDraw only reads them.
 */
package com.huawei.android.klt.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.huawei.android.klt.widget.R;

/**
 * CircularProgressView
 */
public class CustomizeProgressBarView extends View {
    /**
     * Shared by every draw pass, so each pass sets its own style, shader and colour before
     * drawing, or it would inherit the previous pass's settings.
     */
    public final Paint paint;
    /**
     * Reset on every onDraw from the current canvas size and ring width.
     */
    public final RectF arcRect;

    // Attributes for customization
    public int ringColor;
    public int scheduleColor;
    /**
     * Gradient end colours, where 0 means unset; the gradient is used only when both are non-zero,
     * so fully transparent black cannot be chosen as one of them.
     */
    public int scheduleStartColor;
    public int scheduleEndColor;
    /**
     * A value of 0 means no text is drawn at all, neither the percentage nor the title.
     */
    public int scheduleTextColor;
    /**
     * Stroke width in pixels; the fallback of 20 passed to getDimension is already in pixels, not
     * dp.
     */
    public int ringWidth;
    public float scheduleTextSize;
    public String progressTitle;
    public int progress;
    /**
     * Degrees of arc from 0 to 360, derived only in setProgress.
     */
    public float sweepAngle;
    /**
     * Centre label such as "42%"; it stays empty until setProgress is first called.
     */
    public String progressText = "";
    public Rect textBounds;
    public Typeface typeface;
    /**
     * Rebuilt on each draw from the current ring bounds, so a size change is picked up.
     */
    public LinearGradient gradient;

    public CustomizeProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Custom font used only for the centre text; onDraw sets it for the text and clears it
        // afterwards.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/DINCondensedBold.ttf");
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HostCircularProgressView);
        ringColor = typedArray.getColor(R.styleable.HostCircularProgressView_host_ringColor,
            Color.parseColor("#FFE0E4E0"));
        scheduleColor = typedArray.getColor(R.styleable.HostCircularProgressView_host_scheduleColor,
            Color.parseColor("#FFFF5424"));
        scheduleStartColor = typedArray.getColor(R.styleable.HostCircularProgressView_host_scheduleStartColor, 0);
        scheduleEndColor = typedArray.getColor(R.styleable.HostCircularProgressView_host_scheduleEndColor, 0);

        scheduleTextColor = typedArray.getColor(R.styleable.HostCircularProgressView_host_scheduleTextColor, 0);
        ringWidth = (int) typedArray.getDimension(R.styleable.HostCircularProgressView_host_ringWidth, 20);
        // The 24sp fallback goes through spToPx, so the default text scales with the user's font
        // size.
        scheduleTextSize =
            typedArray.getDimension(R.styleable.HostCircularProgressView_host_scheduleTextSize, spToPx(24));
        progressTitle = typedArray.getString(R.styleable.HostCircularProgressView_host_progressTitle);
        // Recycled after the last read; no attribute may be read from typedArray past this line.
        typedArray.recycle();
        progress = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        arcRect = new RectF();
        textBounds = new Rect();
    }

    /**
     * Scales by display density, for example 20dp becomes 60px at density 3.
     */
    public final float dipToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            getContext().getResources().getDisplayMetrics());
    }

    /**
     * Like dipToPx but also scales by the user's font-size setting.
     */
    public final float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
            getContext().getResources().getDisplayMetrics());
    }

    public int getProgress() {
        return progress;
    }

    public int getRingWidth() {
        return ringWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Calculate the radius and bounds of the ring
        float radius = Math.min(canvas.getHeight(), canvas.getWidth()) / 2 - ringWidth / 2;
        // Centres a square of side 2*radius, giving left = (300 - 180) / 2 = 60 and top = 10 in
        // the 300x200 example.
        float left = (canvas.getWidth() - 2 * radius) / 2;
        float top = (canvas.getHeight() - 2 * radius) / 2;
        // The arc bounds are inset by this half-stroke so the stroke's outer edge lands on the
        // radius circle; in the example the arc centreline radius is 80 and the stroke spans 70 to
        // 90.
        float radius1 = ringWidth / 2;
        float right = left + radius * 2;
        float bottom = top + radius * 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        // Round caps make both ends of the progress arc rounded; the full background circle has no
        // visible ends.
        paint.setStrokeCap(Paint.Cap.ROUND); // Set rounded ends for the ring

        // Set bounds for the arc
        arcRect.set(left + radius1, top + radius1, right - radius1, bottom - radius1);

        // Draw ring color
        paint.setShader(null);
        // The shader was cleared just before this, so the ring takes this solid colour even after
        // a gradient frame.
        paint.setColor(ringColor);
        canvas.drawArc(arcRect, 0, 360, false, paint);

        // Set schedule color
        if (scheduleStartColor != 0 && scheduleEndColor != 0) {
            // Runs from the top to the bottom of the ring bounds, with the start colour at the
            // top; CLAMP holds the end colours beyond that range.
            gradient = new LinearGradient(0, top, 0, bottom, new int[] {scheduleStartColor, scheduleEndColor}, null,
                Shader.TileMode.CLAMP);

            paint.setShader(gradient);
            // Angle -90 is 12 o'clock, and a positive sweep runs clockwise.
            canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
        } else {
            // The shader is already null from the ring pass, so this solid colour applies.
            paint.setColor(scheduleColor);

            canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
        }

        // Set text color
        if (scheduleTextColor != 0) {
            // Drops the arc gradient so the text is drawn in scheduleTextColor.
            paint.setShader(null);

            paint.setTypeface(typeface);
            // FILL for solid glyphs; the next onDraw sets STROKE again before drawing the ring.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(scheduleTextColor);
            paint.setTextSize(scheduleTextSize);
            // Measured bounds centre the text horizontally; their height approximates vertical
            // centring of the baseline.
            paint.getTextBounds(progressText, 0, progressText.length(), textBounds);
            int textWidth = textBounds.width();
            int textHeight = textBounds.height();
            if (progressTitle != null && !progressTitle.isEmpty()) {
                // With a title, the percentage sits 20dp above centre and the title 20dp below it.
                canvas.drawText(progressText, (canvas.getWidth() - textWidth) / 2,
                    (canvas.getHeight() + textHeight) / 2 - dipToPx(20), paint);

                // set progress title text size
                paint.setTextSize(spToPx(16));
                // Measured at 16sp, the size just set, so the title is centred by its own width.
                paint.getTextBounds(progressTitle, 0, progressTitle.length(), textBounds);
                int titleTextWidth = textBounds.width();
                int titleTextHeight = textBounds.height();
                canvas.drawText(progressTitle, (canvas.getWidth() - titleTextWidth) / 2,
                    (canvas.getHeight() + titleTextHeight) / 2 + dipToPx(20), paint);
            } else {
                // Without a title, the percentage alone is centred: baseline at (height +
                // textHeight) / 2.
                canvas.drawText(progressText, (canvas.getWidth() - textWidth) / 2,
                    (canvas.getHeight() + textHeight) / 2, paint);
            }
            // Only the typeface is reset here; text size and style are overwritten at the next
            // draw.
            paint.setTypeface(null);
        }
    }

    /**
     * Set the progress of circular progress bar
     */
    public void setProgress(int progress) {
        // Uses 3.6 degrees per percent, for example 25 becomes 90. The angle is clamped to 0..360,
        // but progress and the text keep the raw value, so 150 shows "150%" with a full ring.
        sweepAngle = 3.6f * progress;
        if (sweepAngle > 360) {
            sweepAngle = 360;
        }
        if (sweepAngle < 0) {
            sweepAngle = 0;
        }
        this.progress = progress;
        progressText = progress + "%";
        // Schedules a redraw; onDraw reads the values set above.
        invalidate();
    }

    public void setProgressTitle(String title) {
        // A null or empty title makes onDraw centre the percentage alone.
        progressTitle = title;
        invalidate();
    }

    /**
     * Set the color of the ring
     */
    public void setRingColor(int color) {
        ringColor = color;
        invalidate();
    }

    /**
     * Set the width of the ring
     */
    public void setRingWidth(int width) {
        // Affects the stroke, the radius and the arc inset on the next draw.
        ringWidth = width;
        invalidate();
    }

    /**
     * Set the color of the schedule
     */
    public void setScheduleColor(int color) {
        scheduleColor = color;
        invalidate();
    }
}
