/*
 * A FrameLayout that clips its children's drawing to a rounded rectangle. XML supplies a uniform
 * cornerRadius and four per-corner radii; each per-corner value defaults to -1, meaning unset.
 * dispatchDraw clips only when there is at least one child. If all four corners are unset, it uses
 * the uniform radius capped at half the height. Otherwise buildRadii merges each corner with the
 * uniform fallback. setCornerRadii switches to per-corner mode by setting all four corners and
 * zeroing the uniform radius.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.android.klt.widget.R;

/**
 * Corner Layout
 */
public class CornerLayout extends FrameLayout {
    private float cornerRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * Left and top stay 0, and onSizeChanged fills in right and bottom. Before the first size
     * change, h in dispatchDraw is 0.
     */
    private RectF rect = new RectF();

    public CornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void obtainAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CornerLayout);
        if (typedArray == null) {
            return;
        }
        try {
            readAttributes(typedArray);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        obtainAttributes(attrs);
    }

    private void readAttributes(TypedArray typedArray) {
        cornerRadius = typedArray.getDimension(R.styleable.CornerLayout_cl_cornerRadius, getResources().getDimension(com.lihang.R.dimen.dp_0));
        topLeftRadius = typedArray.getDimension(R.styleable.CornerLayout_cl_cornerRadius_leftTop, -1f);
        bottomLeftRadius = typedArray.getDimension(R.styleable.CornerLayout_cl_cornerRadius_leftBottom, -1f);
        topRightRadius = typedArray.getDimension(R.styleable.CornerLayout_cl_cornerRadius_rightTop, -1f);
        bottomRightRadius = typedArray.getDimension(R.styleable.CornerLayout_cl_cornerRadius_rightBottom, -1f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The height is truncated to an int and drives every cap below.
        int h = (int) (rect.bottom - rect.top);
        if (getChildAt(0) != null) {
            if (topLeftRadius < 0 && bottomLeftRadius < 0 && topRightRadius < 0 && bottomRightRadius < 0) {
                Path path = new Path();
                // h / 2 is integer division. With h = 101 the cap is 50, so a cornerRadius of 80
                // is clipped with radius 50 and the ends become fully round.
                if (cornerRadius > h / 2) {
                    path.addRoundRect(rect, h / 2, h / 2, Path.Direction.CW);
                } else {
                    path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
                }
                canvas.clipPath(path);
            } else {
                float[] radii = buildRadii(h);
                Path path = new Path();
                // This branch takes its bounds from getWidth/getHeight rather than from rect.
                path.addRoundRect(0, 0, getWidth(), getHeight(), radii, Path.Direction.CW);
                canvas.clipPath(path);
            }
        }
        super.dispatchDraw(canvas);
    }

    float[] buildRadii(int h) {
        // A negative corner falls back to cornerRadius, and the cast truncates (12.7 becomes 12).
        // With h = 40, a cornerRadius of 30 is capped to 20 for that corner. The other three
        // corners follow the same rule.
        int tl = (int) (topLeftRadius < 0 ? cornerRadius : topLeftRadius);
        if (tl > h / 2) {
            tl = h / 2;
        }
        int tr = (int) (topRightRadius < 0 ? cornerRadius : topRightRadius);
        if (tr > h / 2) {
            tr = h / 2;
        }
        int br = (int) (bottomRightRadius < 0 ? cornerRadius : bottomRightRadius);
        if (br > h / 2) {
            br = h / 2;
        }
        int bl = (int) (bottomLeftRadius < 0 ? cornerRadius : bottomLeftRadius);
        if (bl > h / 2) {
            bl = h / 2;
        }
        // Path expects eight values, an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left.
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    /**
     * The order is top-left, top-right, bottom-right, bottom-left. Any negative argument falls
     * back to the uniform radius, which is now 0, so that corner is square. postInvalidate lets
     * this be called off the UI thread.
     */
    public void setCornerRadii(float first, float second, float third, float fourth) {
        setCorners(first, second, third, fourth);
        setCornerRadius(0f);
        postInvalidate();
    }

    private void setCorners(float topLeftRadius, float topRightRadius,
                            float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    private void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.right = w;
        rect.bottom = h;
    }
}
