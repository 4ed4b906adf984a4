/*
 * Grid variant of KltRecyclerView backed by a GridLayoutManager, whose span count the base class
 * reads and writes through getSpanCount and setSpanCount.
 */
package com.huawei.android.klt.core.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class KltGridRecyclerView extends KltRecyclerView {
    public GridLayoutManager gridLayoutManager;

    public KltGridRecyclerView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RecyclerView.LayoutManager getManager() {
        // Built lazily because the base constructor calls getManager before this class's fields
        // initialise. The field has no initializer, so the manager built here survives. It starts
        // with spanCount, which the base has just set to spanCountSM.
        if (gridLayoutManager == null){
            gridLayoutManager = new GridLayoutManager(getContext(),spanCount);
        }
        return gridLayoutManager;
    }

    @Override
    public int getSpanCount() {
        return gridLayoutManager.getSpanCount();
    }

    @Override
    public void setSpanCount(int spanCount) {
        gridLayoutManager.setSpanCount(spanCount);
    }
}
