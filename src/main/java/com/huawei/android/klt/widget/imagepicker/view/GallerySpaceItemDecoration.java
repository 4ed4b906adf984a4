/*
 * Gives each RecyclerView item 5 dp of left and right offset and none above or below, so
 * neighbours sit 10 dp apart, converting to pixels from the parent's context on every call.
 */
package com.huawei.android.klt.widget.imagepicker.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.utility.DisplayUtils;

public class GallerySpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemSpace = DisplayUtils.dp2pxWithContext(parent.getContext(),5f);
        outRect.set(itemSpace,0,itemSpace,0);
    }
}
