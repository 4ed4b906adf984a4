/*
 * Turns integer state codes into what a SimpleStateView shows and into how a SmartRefreshLayout
 * finishes its refresh or load-more. showStateAndRefresh applies both halves for one code. Each
 * half returns early on a null view or layout, and a code with no matching case leaves that widget
 * untouched. isErrorState is a separate check over a fixed set of codes.
 */
package com.huawei.android.klt.knowledge.core;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StateHelper {

    /**
     * True only for 2, 10, 15, 16 and 19. These match the network-error, person-view and some
     * empty-message cases in showStateView, while the other empty-message codes 11, 13 and 14
     * return false.
     */
    public static boolean isErrorState(int state) {
        if (state == 2 || state == 10 || state == 19 || state == 15 || state == 16) {
            return true;
        }
        return false;
    }

    /**
     * Ends both the refresh and load-more animations. With hasMore false, the footer is put into
     * its no-more-data state, so further load-more is blocked until it is reset.
     */
    public static void resetRefreshState(SmartRefreshLayout mRefreshLayout, boolean hasMore) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(0, true, !hasMore);
        mRefreshLayout.setNoMoreData(!hasMore);
    }

    /**
     * 按状态码切换状态页显示
     */
    public static void showStateView(SimpleStateView stateView, Integer state) {
        if (stateView == null) {
            return;
        }
        // The switch unboxes the Integer state, so a null state throws NullPointerException; the
        // only guard here is the view null check.
        switch (state) {
            case 0:
                stateView.showNormal();
                break;
            case 1:
                // 1 is what the view models post for a first page that has content
                stateView.showNormal();
                break;
            case 2:
                stateView.showNetworkError();
                break;
            case 3:
                stateView.showEmpty();
                break;
            case 4:
                stateView.showUnderConstruction();
                break;
            case 14:
                stateView.showEmptyMessage(AppUtils.getString(R.string.knowledge_no_this_com));
                break;
            case 10:
                stateView.showEmptyMessage(AppUtils.getString(R.string.knowledge_no_lib_atical));
                break;
            case 13:
                stateView.showEmptyMessage(AppUtils.getString(R.string.knowledge_no_authority));
                break;
            case 11:
                stateView.showEmptyMessage(AppUtils.getString(R.string.knowledge_not_join_com));
                break;
            case 19:
                stateView.showEmptyMessage(AppUtils.getString(R.string.knowledge_com_admin_no_lib_atical));
                break;
            case 12:
                stateView.showLoginRequired();
                break;
            case 18:
                stateView.showSchoolMemberEmpty();
                break;
            case 16:
                stateView.showPersonView(AppUtils.getString(R.string.knowledge_specified_person_view));
                break;
            case 17:
                stateView.showLoadingType(9);
                break;
            case 15:
                stateView.showEmptyMessage(AppUtils.getString(R.string.knowledge_resource_not_exist));
                break;
        }
    }

    /**
     * Updates the view before the refresh layout; either one may be null without affecting the
     * other.
     */
    public static void showStateAndRefresh(SimpleStateView stateView, SmartRefreshLayout mRefreshLayout, Integer state) {
        showStateView(stateView, state);
        handleRefreshState(mRefreshLayout, state);
    }

    public static void handleRefreshState(SmartRefreshLayout mRefreshLayout, Integer state) {
        if (mRefreshLayout == null) {
            return;
        }
        // Codes 5, 6 and 15 only end load-more; 7 also ends refresh and marks no more data through
        // resetRefreshState(false). Every other code, including 2, leaves the layout as it is, and
        // a null state throws when unboxed.
        switch (state) {
            case 5:
            case 6:
                mRefreshLayout.finishLoadMore();
                break;
            case 7:
                resetRefreshState(mRefreshLayout, false);
                break;
            case 15:
                mRefreshLayout.finishLoadMore();
                break;
            default:
        }
    }
}
