/*
 * Lets the user reorder RecyclerView items by dragging in any direction, with swiping disabled, by
 * moving elements of a shared list and notifying the adapter at each step. The dragged item grows
 * to 1.2 times its size when picked up and shrinks back on release, and at that point the
 * drag-finished callback, if set, receives the reordered list.
 */
package com.huawei.android.klt.widget.imagepicker.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class GalleryDragCallBack extends ItemTouchHelper.Callback {

    /**
     * Reordered in place by moveItem, and the adapter is only told of the moves, so the adapter
     * should read this same list.
     */
    public List items;
    public DragFinishedCallBack dragFinishedCallBack;

    public GalleryDragCallBack(List items) {
        this.items = items;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so onSwiped is never reached.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        moveItem(fromPosition, toPosition);
        // The list changes before the adapter is notified, so rebinding sees the new order;
        // returning true confirms each step of the drag.
        recyclerView.getAdapter().notifyItemMoved(fromPosition,toPosition);
        return true;
    }

    /**
     * Moves one element by adjacent swaps and keeps the others in order. Example: A,B,C,D from 0
     * to 2 gives B,C,A,D, and from 2 to 0 gives C,A,B,D; equal positions change nothing.
     */
    public final void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }

    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setDragFinishedCallBack(DragFinishedCallBack dragFinishedCallBack) {
        this.dragFinishedCallBack = dragFinishedCallBack;
    }

    public interface DragFinishedCallBack {
        void onDragFinished(List items);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // On return to idle viewHolder may be null, so the scale-down is left to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ObjectAnimator objectAnimatorSX =
                    ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f, 1.2f);
            ObjectAnimator objectAnimatorSY =
                    ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f, 1.2f);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.setInterpolator(new AccelerateInterpolator());
            set.play(objectAnimatorSX).with(objectAnimatorSY);
            set.start();
        }
    }


    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Reverses the scale-up over the same 200 ms, decelerating.
        ObjectAnimator objectAnimatorSX =
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.2f, 1f);
        ObjectAnimator objectAnimatorSY =
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(objectAnimatorSX).with(objectAnimatorSY);
        set.start();

        // Called once per release with the list as it stands after all moves of that drag.
        if (null != dragFinishedCallBack) {
            dragFinishedCallBack.onDragFinished(items);
        }
    }
}
