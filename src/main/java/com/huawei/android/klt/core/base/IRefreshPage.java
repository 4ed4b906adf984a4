/*
 * Contract for pages that attach, detach and expose a CoordinatorLayout.
 */
package com.huawei.android.klt.core.base;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public interface IRefreshPage {
    void attachCoordinatorLayout(CoordinatorLayout coordinatorLayout);

    void detachCoordinatorLayout(CoordinatorLayout coordinatorLayout);

    CoordinatorLayout getCoordinatorLayout();
}
