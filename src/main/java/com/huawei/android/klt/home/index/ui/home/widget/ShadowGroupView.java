/*
 * A FrameLayout that paints a rounded drop shadow behind its content and fills that content with a
 * solid color. The constructor reads the styled attributes and pads the side the shadow falls
 * toward. It then inserts a ShapeTextView at child index 0 as the filled, rounded background and
 * prepares the paints. On each draw, if a second child exists, the background is sized to that
 * child's measured size and a shadowed rounded rect is drawn over the background's bounds. The
 * setters store the new value and invalidate; fill color and corner radius are also passed to the
 * background view.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * Shadow and fillColor background with corner-radius layout
 */
public class ShadowGroupView extends FrameLayout {
    /**
     * Blur radius in pixels; its truncated value is also the padding added on the side the shadow
     * falls toward.
     */
    public float shadowBlur;
    public float shadowOffsetY;
    public float shadowOffsetX;
    public float roundRadius;
    public int shadowColor;
    public int fillColor;
    public Paint fillPaint;
    public Paint shadowPaint;
    /**
     * Reused on every draw instead of allocating a rect per frame.
     */
    public RectF shadowRect = new RectF();
    /**
     * Background child, always inserted at index 0; the content placed in this layout is read as
     * child 1.
     */
    public ShapeTextView contentView;

    public ShadowGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowGroupView);
        fillColor = typedArray.getColor(R.styleable.ShadowGroupView_sgv_fill_color, Color.TRANSPARENT);
        shadowColor = typedArray.getColor(R.styleable.ShadowGroupView_sgv_shadow_color, Color.TRANSPARENT);
        roundRadius = typedArray.getDimension(R.styleable.ShadowGroupView_sgv_round_radius, 0);
        shadowOffsetX = typedArray.getDimension(R.styleable.ShadowGroupView_sgv_shadow_offset_x, 0);
        shadowOffsetY = typedArray.getDimension(R.styleable.ShadowGroupView_sgv_shadow_offset_y, 0);
        shadowBlur = typedArray.getDimension(R.styleable.ShadowGroupView_sgv_shadow_blur, 0);
        typedArray.recycle();
        // Software layer so that the shadow layer set on shadowPaint is drawn for the rounded
        // rect, which hardware rendering does not do on every platform level.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; without this the shadow would never be painted.
        setWillNotDraw(false);
        int leftPadding = 0;
        int topPadding = 0;
        int rightPadding = 0;
        int bottomPadding = 0;
        // Padding goes only to the side the offset points to and equals the blur. For example,
        // offsetX 4 and blur 8.6 give right padding 8 and left 0. An offset of 0 adds no padding
        // on that axis.
        if (shadowOffsetX > 0) {
            rightPadding = (int) shadowBlur;
        } else if (shadowOffsetX < 0) {
            leftPadding = (int) shadowBlur;
        }
        if (shadowOffsetY > 0) {
            bottomPadding = (int) shadowBlur;
        } else if (shadowOffsetY < 0) {
            topPadding = (int) shadowBlur;
        }

        this.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        // Must run after the attributes are read, because the background view takes fillColor and
        // roundRadius from the fields.
        initContentView();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        shadowPaint = new Paint();
        // The paint itself is transparent, so only its shadow layer shows around the rect.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowBlur, shadowOffsetX, shadowOffsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    /***
     * 初始化内容布局
     */
    public final void initContentView() {
        contentView = new ShapeTextView(getContext());
        contentView.setNormalFillColor(fillColor, false);
        contentView.setCornerRadius((int) roundRadius);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 keeps the background behind children inflated from XML, which therefore start at
        // index 1.
        addView(contentView, 0, lp);
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public float getShadowBlur() {
        return shadowBlur;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowOffsetX() {
        return shadowOffsetX;
    }

    public float getShadowOffsetY() {
        return shadowOffsetY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With only the background child there is nothing to size or shadow, so nothing is drawn.
        if (getChildCount() <= 1) {
            return;
        }
        // Changes the background's params in place without requesting a layout. The new size
        // therefore applies on a later layout pass.
        contentView.getLayoutParams().width = getChildAt(1).getMeasuredWidth();
        contentView.getLayoutParams().height = getChildAt(1).getMeasuredHeight();

        // The shadow follows the background's bounds from the last layout, not child 1's own
        // bounds.
        shadowRect.left = contentView.getLeft();
        shadowRect.right = contentView.getRight();
        shadowRect.top = contentView.getTop();
        shadowRect.bottom = contentView.getBottom();
        shadowPaint.setColor(Color.TRANSPARENT);
        // Reapplied on each draw so blur, offset and color changed through the setters are used.
        shadowPaint.setShadowLayer(shadowBlur, shadowOffsetX, shadowOffsetY, shadowColor);
        canvas.drawRoundRect(shadowRect, roundRadius, roundRadius, shadowPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        // Forwarded so the visible background matches the stored value.
        contentView.setNormalFillColor(fillColor, false);
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        // The background view takes an int radius, so fractional values are truncated there.
        contentView.setCornerRadius((int) roundRadius);
        invalidate();
    }

    public void setShadowBlur(float shadowBlur) {
        this.shadowBlur = shadowBlur;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setShadowOffsetX(float shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
        invalidate();
    }

    public void setShadowOffsetY(float shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        invalidate();
    }
}
