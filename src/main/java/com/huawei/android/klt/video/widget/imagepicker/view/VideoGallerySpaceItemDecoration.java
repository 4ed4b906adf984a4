/*
 * Gives every item in a RecyclerView 5 dp of space on its left and right and none above or below,
 * so two adjacent items sit 10 dp apart.
 */
package com.huawei.android.klt.video.widget.imagepicker.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.utility.DisplayUtils;

public class VideoGallerySpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemOffsets = DisplayUtils.dp2pxWithContext(parent.getContext(), 5f);
        outRect.set(itemOffsets, 0, itemOffsets, 0);
    }
}
