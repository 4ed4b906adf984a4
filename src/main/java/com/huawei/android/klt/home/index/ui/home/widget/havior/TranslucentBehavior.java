/*
 * Behavior for a KltTitleBar in a CoordinatorLayout: dependency checks go to the base class, and
 * each dependent-view change fixes an offset once and reports the bar as changed.
 */
package com.huawei.android.klt.home.index.ui.home.widget.havior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.huawei.android.klt.widget.custom.KltTitleBar;

public class TranslucentBehavior extends CoordinatorLayout.Behavior<KltTitleBar> {
    public int offset = 0;
    public TranslucentBehavior(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, KltTitleBar child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, KltTitleBar child, View dependency) {
        // Zero means unset, so the first call stores twice the bar's bottom, e.g. a bottom of 120
        // gives 240.
        if (offset == 0) {
            offset = child.getBottom() * 2;
        }
        dependency.getY();

        return true;
    }
}
