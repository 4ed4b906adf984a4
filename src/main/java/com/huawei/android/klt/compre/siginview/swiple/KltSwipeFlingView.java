/*
 * Card stack view. relayout rebuilds up to three child views from the adapter, starting at
 * curPosition, scales and shifts each by its depth, and adds the top card last. Touches are
 * intercepted once a move passes the touch slop. onTouchEvent then moves and tilts the top card,
 * and on release either snaps it back or calls flyOut. flyOut animates the card off screen,
 * advances curPosition, notifies the listener and rebuilds the stack, while the exiting flag
 * blocks touches.
 */
package com.huawei.android.klt.compre.siginview.swiple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of cards from an adapter: the card at getCurPositon is on top, the next ones lie under
 * it, a little smaller and lower. The top card follows the finger; let go far enough to the left
 * or right, it flies out on that side when the listener allows it, and the next card comes on top.
 */
public class KltSwipeFlingView extends FrameLayout {
    /**
     * Cards shown at once, the top one included.
     */
    private static final int MAX_VISIBLE = 3;

    /**
     * Cards left (the top one included) at or below which the listener hears onAdapterAboutToEmpty
     * after a card exit.
     */
    private static final int MIN_ADAPTER_STACK = 2;

    /**
     * Per-depth shrink and drop: depth 1 is scaled to 0.95 and lowered by 5% of its height, depth
     * 2 to 0.9 and by 10%.
     */
    private static final float SCALE_STEP = 0.05f;
    /**
     * Tilt in degrees when the drag spans the whole view width; dragging half the width tilts 7.5
     * degrees.
     */
    private static final float MAX_ROTATION = 15f;

    private Adapter adapter;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            relayout();
        }

        @Override
        public void onInvalidated() {
            relayout();
        }
    };
    private SwipeFlingListener listener;
    /**
     * Adapter position of the top card. It is advanced only in flyOut's end callback, set to 0 by
     * reset, and pulled back by relayout when the adapter shrinks below it.
     */
    private int curPosition;
    private View topView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Set for the length of the fly-out animation, so no new drag can start on a card that is
     * leaving.
     */
    private boolean exiting;

    /**
     * Told of drags and card exits; the can*CardExit answers decide whether a card may leave.
     */
    public interface SwipeFlingListener {
        void onScroll(View view, float scrollProgressPercent);

        void onAdapterEmpty();

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onEndDragCard();

        void onLeftCardExit(View view, Object dataObject, boolean isLeft);

        boolean canLeftCardExit();

        boolean canRightCardExit();

        void onStartDragCard();

        void onRightCardExit(View view, Object dataObject, boolean isLeft);

        void onPreCardExit();

        void onCardChanged();

        void onTopCardExit(View view, Object dataObject, boolean isLeft);
    }

    public KltSwipeFlingView(Context context) {
        this(context, null);
    }

    public KltSwipeFlingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltSwipeFlingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Unregisters from the old adapter before registering with the new one, so only the current
     * adapter's changes reach relayout; a null adapter leaves an empty stack.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        relayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnSwipeFlingListener(SwipeFlingListener listener) {
        this.listener = listener;
    }

    /**
     * Adapter position of the top card.
     */
    public int getCurPositon() {
        return curPosition;
    }

    /**
     * Starts again from the first card of the adapter.
     */
    public void reset() {
        curPosition = 0;
        topView = null;
        exiting = false;
        dragging = false;
        relayout();
    }

    /**
     * Builds the stack again from the adapter, keeping the top position.
     */
    public void relayout() {
        removeAllViewsInLayout();
        topView = null;
        int count = adapter == null ? 0 : adapter.getCount();
        // If the adapter shrank below the top position, the last card becomes the top, e.g. 3
        // items with curPosition 4 gives 2. A curPosition equal to count is kept, so after the
        // last exit the stack stays empty.
        if (curPosition > count) {
            curPosition = Math.max(0, count - 1);
        }
        // With 5 items and curPosition 1, last is min(5, 4) - 1 = 3, so positions 3, 2 and 1 are
        // added with depths 2, 1 and 0. With no adapter, count is 0 and the loop never runs.
        int last = Math.min(count, curPosition + MAX_VISIBLE) - 1;
        // Bottom card first, so the top card is drawn last.
        for (int position = last; position >= curPosition; position--) {
            // No convertView is passed, so the adapter builds a fresh view for every card; the old
            // views were removed above.
            View card = adapter.getView(position, null, this);
            int depth = position - curPosition;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(card, -1, params, true);
            placeCard(card, depth);
            if (depth == 0) {
                topView = card;
            }
        }
        requestLayout();
        invalidate();
    }

    private void placeCard(View card, int depth) {
        float scale = 1f - SCALE_STEP * depth;
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setTranslationX(0f);
        card.setRotation(0f);
        // Posted because a fresh card has no height until it is laid out; reading it now would
        // give 0 and no drop.
        card.post(() -> card.setTranslationY(card.getHeight() * SCALE_STEP * depth));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets children take the tap. The gesture is taken only once a move passes
        // the touch slop on either axis, and from then on onTouchEvent drives the card.
        if (topView == null || exiting) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topView == null || exiting) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (listener != null) {
                        listener.onStartDragCard();
                    }
                }
                topView.setTranslationX(dx);
                topView.setTranslationY(dy);
                // Width is floored at 1 to avoid dividing by zero before layout; on a 1000 px
                // view, a dx of 500 gives 7.5 degrees.
                topView.setRotation(MAX_ROTATION * dx / Math.max(1, getWidth()));
                if (listener != null) {
                    // Progress is dx over half the width, clamped to -1..1: on 1000 px, a dx of
                    // 250 gives 0.5 and a dx of -800 gives -1.
                    listener.onScroll(topView, Math.max(-1f, Math.min(1f, dx / Math.max(1f, getWidth() / 2f))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                boolean isLeft = dx < 0;
                // A card leaves only on ACTION_UP past a quarter of the width, e.g. more than 250
                // px on a 1000 px view, and only when a listener agrees for that side; a cancel
                // always snaps back.
                boolean farEnough = Math.abs(dx) > getWidth() / 4f && event.getActionMasked() == MotionEvent.ACTION_UP;
                boolean allowed = farEnough && listener != null
                    && (isLeft ? listener.canLeftCardExit() : listener.canRightCardExit());
                if (allowed) {
                    flyOut(isLeft, dy);
                } else {
                    topView.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(200).setListener(null).start();
                }
                if (listener != null) {
                    listener.onEndDragCard();
                }
                return true;
            default:
                return true;
        }
    }

    private void flyOut(boolean isLeft, float dy) {
        final View card = topView;
        final int position = curPosition;
        // Card, position and item are captured now because relayout at the end of the animation
        // replaces topView.
        final Object item = adapter.getItem(position);
        exiting = true;
        if (listener != null) {
            listener.onPreCardExit();
        }
        // One and a half widths to the chosen side puts the card fully out of view; the vertical
        // move doubles the drag's dy.
        float targetX = isLeft ? -getWidth() * 1.5f : getWidth() * 1.5f;
        card.animate().translationX(targetX).translationY(dy * 2).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator belongs to the card view, so the listener is cleared to keep it
                // from running again on a later animation.
                card.animate().setListener(null);
                exiting = false;
                // The exit callbacks get the departed card and item before relayout drops that
                // view; isLeft is passed as true for a left exit and false for a right one.
                curPosition = position + 1;
                if (listener != null) {
                    if (isLeft) {
                        listener.onLeftCardExit(card, item, true);
                    } else {
                        listener.onRightCardExit(card, item, false);
                    }
                    listener.onTopCardExit(card, item, isLeft);
                }
                relayout();
                // Counts the cards from the new top: with 5 items, leaving position 3 gives 1 and
                // calls onAdapterAboutToEmpty(1); leaving position 4 gives 0 and calls
                // onAdapterEmpty.
                int left = adapter.getCount() - curPosition;
                if (listener != null) {
                    listener.onCardChanged();
                    if (left <= 0) {
                        listener.onAdapterEmpty();
                    } else if (left <= MIN_ADAPTER_STACK) {
                        listener.onAdapterAboutToEmpty(left);
                    }
                }
            }
        }).start();
    }
}
