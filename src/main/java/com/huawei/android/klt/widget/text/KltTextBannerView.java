/*
 * Holds a ViewFlipper with one TextView per text. setDatas rebuilds those children with the
 * current style fields and restarts flipping when the flipping flag is set. The flag records
 * whether flipping is wanted, while the flipper itself runs only with more than one text.
 * Attaching and detaching start and stop the flipper according to the flag. A tap maps the
 * flipper's displayed child back into datas.
 */
package com.huawei.android.klt.widget.text;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text banner: shows the texts of setDatas one at a time and, while flipping (from the
 * start, until stopFlipping), moves on to the next one every few seconds with a vertical slide. A
 * tap reports the text shown and its index.
 */
public class KltTextBannerView extends FrameLayout {
    /**
     * Time between flips, in milliseconds.
     */
    private static final int DEFAULT_INTERVAL = 3000;
    private static final int DEFAULT_ANIM_DURATION = 500;

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    public ViewFlipper flipper;
    /**
     * Same texts in the same order as the flipper's children, so the displayed child index is an
     * index into this list.
     */
    public final List<String> datas = new ArrayList<>();
    public OnItemClickListener itemOnClickListener;
    /**
     * The style fields are read only when setDatas builds the views, so changing them later
     * affects only the next setDatas.
     */
    public int textColor = Color.parseColor("#999999");
    public float textSizeSp = 14f;
    public int textGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    /**
     * Whether flipping is wanted; it is true from the start and is changed only by startFlipping
     * and stopFlipping.
     */
    public boolean flipping = true;

    public KltTextBannerView(Context context) {
        this(context, null);
    }

    public KltTextBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltTextBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flipper = new ViewFlipper(context);
        flipper.setFlipInterval(DEFAULT_INTERVAL);
        // The new text slides in from one full height below while the old one slides out one
        // height upward, each measured against the view's own size.
        flipper.setInAnimation(slide(1f, 0f));
        flipper.setOutAnimation(slide(0f, -1f));
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this::onBannerClick);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DEFAULT_ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the texts. A null list clears the banner. Flipping keeps its state, and a single
     * text is never flipped.
     */
    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // The flipper is stopped before its children are rebuilt and is restarted below only if
        // the flag is set.
        flipper.stopFlipping();
        flipper.removeAllViews();
        for (String text : datas) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            textView.setGravity(textGravity);
            flipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // After stopFlipping, new texts stay on the first one.
        if (flipping) {
            startFlipping();
        }
    }

    public void startFlipping() {
        // The flag is set even with fewer than two texts, so a later setDatas with more texts will
        // flip them.
        flipping = true;
        if (datas.size() > 1) {
            flipper.startFlipping();
        }
    }

    public void stopFlipping() {
        // Clearing the flag keeps both reattaching and setDatas from restarting the flipper.
        flipping = false;
        flipper.stopFlipping();
    }

    public void setItemOnClickListener(OnItemClickListener listener) {
        this.itemOnClickListener = listener;
    }

    /**
     * Index of the text shown now, or -1 when there is none.
     */
    public int getCurrentPosition() {
        // An empty list gives -1 instead of the flipper's child index.
        return datas.isEmpty() ? -1 : flipper.getDisplayedChild();
    }

    private void onBannerClick(View view) {
        int position = getCurrentPosition();
        // A tap does nothing without a listener or with no texts.
        if (itemOnClickListener != null && position >= 0) {
            itemOnClickListener.onItemClick(datas.get(position), position);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the flipper while detached but keeps the flag, so onAttachedToWindow resumes
        // flipping.
        flipper.stopFlipping();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            startFlipping();
        }
    }
}
