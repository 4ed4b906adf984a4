/*
 * Maps integer status codes onto the state views and the pull-to-refresh layout. updateState
 * drives VideoSimpleStateView and updateSimpleState drives the shared SimpleStateView, using the
 * same codes: 0 loading, 1 normal, 2 error, 3 empty and 4 under construction. The WithRefresh
 * variants also pass the code to updateRefreshLayout, which reacts only to 5. A null view or
 * layout is skipped.
 */
package com.huawei.android.klt.video.core;

import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoStateHelper {


    /**
     * 根据状态更新界面的状态
     *
     * @param view  状态View
     * @param state 目标状态
     */
    public static void updateState(VideoSimpleStateView view, Integer state) {
        if (view == null) {
            return;
        }
        // Code 6 shows the no-network screen only in this method; any other unlisted code,
        // including 5, leaves the view as it was. A null state throws NullPointerException when it
        // is unboxed for the switch.
        switch (state) {
            // 加载中
            case 0:
                view.showLoading();
                break;
            // 正常状态
            case 1:
                view.hide();
                break;
            // 空状态
            case 3:
                view.showNotData();
                break;
            // 没有网路
            case 6:
                view.showNoNetwork();
                break;
            // 失败
            case 2:
                view.showError();
                break;
            // upcoming
            case 4:
                view.showUnderConstruction();
                break;
            default:
                break;

        }
    }

    /**
     * 根据状态更新界面的状态
     *
     * @param view  状态View
     * @param state 目标状态
     */
    public static void updateSimpleState(SimpleStateView view, Integer state) {
        if (view == null) {
            return;
        }
        // Unlike updateState, there is no case for code 6 here, so it falls to default and changes
        // nothing.
        switch (state) {
            // 加载中
            case 0:
                view.showLoading();
                break;
            // 正常状态
            case 1:
                view.showNormal();
                break;
            // 空状态
            case 3:
                view.showEmpty();
                break;
            // 失败
            case 2:
                view.showError();
                break;
            // upcoming
            case 4:
                view.showUnderConstruction();
                break;
            default:
                break;

        }
    }

    /**
     * 根据状态更新界面的状态，和刷新控件的状态
     *
     * @param view          状态View
     * @param state         目标状态
     * @param refreshLayout 刷新View
     */
    public static void updateStateWithRefresh(VideoSimpleStateView view, SmartRefreshLayout refreshLayout,
            Integer state) {
        // The two updates are independent: for example, code 5 leaves the state view unchanged and
        // only closes the refresh header or footer, while code 0 shows loading and leaves the
        // refresh layout alone.
        updateState(view, state);
        updateRefreshLayout(refreshLayout, state);
    }

    /**
     * 根据状态更新界面的状态，和刷新控件的状态
     *
     * @param view          状态View
     * @param state         目标状态
     * @param refreshLayout 刷新View
     */
    public static void updateSimpleStateWithRefresh(SimpleStateView view, SmartRefreshLayout refreshLayout,
            Integer state) {
        updateSimpleState(view, state);
        updateRefreshLayout(refreshLayout, state);
    }

    /**
     * 根据状态更新刷新控件的状态
     *
     * @param refreshLayout 刷新View
     * @param state         目标状态
     */
    public static void updateRefreshLayout(SmartRefreshLayout refreshLayout, Integer state) {
        if (refreshLayout == null) {
            return;
        }
        // 正常completed
        if (state.intValue() == 5) {
            // Only code 5 finishes the refresh; every other code, errors included, leaves a
            // running refresh as it is.
            refreshLayout.closeHeaderOrFooter();
        }
    }
}
