/*
 * Stacks a full-size CircularProgressBar under a red centre view whose shape and size
 * setClickImageResource switches. Progress calls pass straight to the bar, and the caller flips
 * the centre look between idle and recording.
 */
package com.huawei.android.klt.video.shot.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.android.klt.video.widget.view.CircularProgressBar;

/**
 * The record button of the shooting screen: a progress ring around a centre that is a round red
 * dot when idle and a small red square while recording.
 */
public class RecordButton extends FrameLayout {
    public final CircularProgressBar circularProgressBar;
    public final View centerView;
    /**
     * One drawable is reused for both looks; its shape and corners are changed in place.
     */
    public final GradientDrawable centerShape = new GradientDrawable();

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circularProgressBar = new CircularProgressBar(context);
        addView(circularProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        centerView = new View(context);
        centerShape.setColor(Color.parseColor("#FA3C3C"));
        centerView.setBackground(centerShape);
        addView(centerView, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
        // Called after addView so the centre already has FrameLayout params to edit; the button
        // starts in its idle look.
        setClickImageResource(true);
    }

    /**
     * Converts dp to whole pixels, truncated.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public CircularProgressBar getCircularProgressBar() {
        return circularProgressBar;
    }

    public void setProgress(int progress) {
        circularProgressBar.setProgress(progress);
    }

    public int getProgress() {
        return circularProgressBar.getProgress();
    }

    /**
     * @param idle true shows the start look (round dot), false the recording look (square)
     */
    public void setClickImageResource(boolean idle) {
        // The cast holds because the centre was added to this FrameLayout with FrameLayout params.
        LayoutParams params = (LayoutParams) centerView.getLayoutParams();
        if (idle) {
            centerShape.setShape(GradientDrawable.OVAL);
            centerShape.setCornerRadius(0);
            params.width = dp(56);
            params.height = dp(56);
        } else {
            centerShape.setShape(GradientDrawable.RECTANGLE);
            // Recording look: a 28 dp square with 6 dp rounded corners, half the idle size.
            centerShape.setCornerRadius(dp(6));
            params.width = dp(28);
            params.height = dp(28);
        }
        // Setting the params again requests a new layout with the new size.
        centerView.setLayoutParams(params);
        centerView.setBackground(centerShape);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled shows at half opacity; the alpha covers the ring and the centre together.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
