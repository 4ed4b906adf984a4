/*
 * Lets a RecyclerView reorder its items by dragging in any of four directions, with swiping turned
 * off. When a drag starts, onSelectedChanged scales the item view up to 1.2x. Each onMove shifts
 * the dragged element through the shared list by adjacent swaps and tells the adapter about the
 * move. When the drag ends, clearView scales the view back and hands the reordered list to the
 * listener. The list is held by reference, so the moves the adapter is told about only match its
 * data if it reads this same list object.
 */
package com.huawei.android.klt.video.widget.imagepicker.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 操作回调
 */
public class VideoGalleryDragCallBack extends ItemTouchHelper.Callback {
    /**
     * Reordered in place by onMove; after setItems swaps in another list, later drags reorder that
     * list instead.
     */
    public List mItems;
    public DragFinishedCallBack mDragFinishedCallBack;

    public VideoGalleryDragCallBack(List items) {
        mItems = items;
    }

    public void setItems(List mItems) {
        this.mItems = mItems;
    }

    /**
     * 设置滑动拖拽结束回调接口
     *
     * @param dragFinishedCallBack {@link DragFinishedCallBack}
     */
    public void setDragFinishedCallBack(DragFinishedCallBack dragFinishedCallBack) {
        this.mDragFinishedCallBack = dragFinishedCallBack;
    }

    /**
     * 恢复item缩放动画
     *
     * @param viewHolder {@link RecyclerView.ViewHolder}
     */
    public final void resetItemScale(RecyclerView.ViewHolder viewHolder) {
        // The start value is fixed at 1.2, so a view at any other scale jumps to 1.2 first and
        // then shrinks to 1 over 200 ms.
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.2f, 1f);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(scaleAnimatorX).with(scaleAnimatorY);
        set.start();
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // 恢复item缩放动画
        resetItemScale(viewHolder);
        // 数据调整完之后回调数据源, 更新排序
        if (mDragFinishedCallBack != null) {
            // Fires at the end of every drag, even one that ended where it started, with the same
            // list object that onMove has been reordering.
            mDragFinishedCallBack.onDragFinished(mItems);
        }
    }

    /**
     * 放大item
     *
     * @param viewHolder {@link RecyclerView.ViewHolder}
     */
    public final void enlargeItem(RecyclerView.ViewHolder viewHolder) {
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f, 1.2f);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f, 1.2f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new AccelerateInterpolator());
        set.play(scaleAnimatorX).with(scaleAnimatorY);
        set.start();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so ItemTouchHelper never starts a swipe and the empty onSwiped is not
        // reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Moving from 1 to 4 swaps (1,2), (2,3), (3,4). The dragged element lands at 4 and the
        // elements that were at 2 to 4 each move up one place. That is the remove-and-insert shift
        // notifyItemMoved describes. Moving from 4 to 1 swaps (4,3), (3,2), (2,1).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mItems, i, i - 1);
            }
        }
        // 通知adapter数据移动
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // dragged view at its new position.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // On release ItemTouchHelper reports the idle state with a null holder, so only a real
        // drag start enlarges the view.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 放大item
            enlargeItem(viewHolder);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 拖拽结束调用
     */
    public interface DragFinishedCallBack {
        /**
         * 数据调整完之后更新数据源, 更新排序
         */
        void onDragFinished(List items);
    }
}
