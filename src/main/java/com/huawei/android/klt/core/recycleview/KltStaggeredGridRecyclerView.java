/*
 * Staggered variant of KltRecyclerView, a vertical StaggeredGridLayoutManager whose span count the
 * base class drives through getSpanCount and setSpanCount as breakpoints change.
 */
package com.huawei.android.klt.core.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.jetbrains.annotations.NotNull;

public class KltStaggeredGridRecyclerView extends KltRecyclerView {
    public StaggeredGridLayoutManager staggeredLayoutManager;

    public KltStaggeredGridRecyclerView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RecyclerView.LayoutManager getManager() {
        // Built lazily because the base constructor calls getManager before this class's fields
        // initialise. The field has no initializer, so the manager survives, starting with
        // spanCountSM columns.
        if (staggeredLayoutManager == null){
            staggeredLayoutManager= new StaggeredGridLayoutManager(spanCount,StaggeredGridLayoutManager.VERTICAL);
        }
        return staggeredLayoutManager;
    }

    @Override
    public int getSpanCount() {
        // Relies on getManager having run already, which the base constructor does before any span
        // count is read or set.
        return staggeredLayoutManager.getSpanCount();
    }

    @Override
    public void setSpanCount(int spanCount) {
        staggeredLayoutManager.setSpanCount(spanCount);
    }
}
