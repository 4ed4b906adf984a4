/*
 * Vertical NestedScrollView that inflates its fixed content layout into itself, with a 16 dp top
 * padding.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;

public class HomeShadowLayout extends NestedScrollView {
    public int shadowPadding = 10;

    public HomeShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // With this view as root, View.inflate attaches the layout and returns this view, so the
        // cast refers to this view itself.
        NestedScrollView scrollView = (NestedScrollView) View.inflate(getContext(), R.layout.home_shadow_with_footter_layout, this);
        // Content scrolls through the top padding instead of being clipped at it.
        scrollView.setClipToPadding(false);
        scrollView.setPaddingRelative(0, dpToPx(16.0F), 0, 0);
    }

    /**
     * Converts dp to pixels using this view's context.
     */
    private int dpToPx(float value) {
        return DisplayUtils.dp2pxWithContext(getContext(), value);
    }
}
