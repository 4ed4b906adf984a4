/*
 * Implements the refresh layout's multi-listener only to fade the centre page's title while the
 * refresh header is pulled; every other callback is left empty. The title view from the
 * constructor is kept in a public field and may be null.
 */
package com.huawei.android.klt.center.constant;

import com.huawei.android.klt.center.task.widget.CenterMainPageTitleView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * 个人中心主页下拉刷新监听类
 */
public class RefreshSimpleListener implements OnMultiListener {

    public CenterMainPageTitleView titleView;

    public RefreshSimpleListener(CenterMainPageTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean isDragging) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerImageHeight, int extendHeight) {
        // A null title view turns the fade into a no-op.
        if (titleView == null) {
            return;
        }
        // Alpha falls linearly as the pull grows, so percent 0.25 gives 0.75. A pull of 1 or more,
        // such as 1.3, hides the title fully at 0.
        float alpha = percent >= 1 ? 0 : 1 - percent;
        titleView.setTitleAlpha(alpha);
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int offset, int headerImageHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int offset, int headerImageHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean isDragging) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int offset, int footerHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int offset, int footerHeight) {

    }
}
