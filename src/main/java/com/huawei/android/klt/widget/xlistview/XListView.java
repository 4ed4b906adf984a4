package com.huawei.android.klt.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * ListView that loads the next page when its last row comes into view (pull-load) and can ask
 * for a refresh when pulled down at its top (pull-refresh). Both are off until enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    public IXListViewListener listViewListener;
    public FooterView footerView;
    public boolean pullRefreshEnable;
    public boolean pullLoadEnable;
    public boolean refreshing;
    public boolean loadingMore;
    public float downY = -1;
    public int touchSlop;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = new FooterView(context);
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listViewListener = listener;
    }

    public FooterView getViewFooter() {
        return footerView;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
        if (!enable) {
            refreshing = false;
        }
    }

    /**
     * Shows or removes the footer that loads the next page.
     */
    public void setPullLoadEnable(boolean enable) {
        if (pullLoadEnable == enable) {
            return;
        }
        pullLoadEnable = enable;
        loadingMore = false;
        if (enable) {
            footerView.showNormal();
            addFooterView(footerView, null, false);
        } else {
            removeFooterView(footerView);
        }
    }

    /**
     * Ends a load started by the footer, so the next one can start.
     */
    public void stopLoadMore() {
        loadingMore = false;
        footerView.showNormal();
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullRefreshEnable && listViewListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A pull down of several touch slops while the first row is fully shown asks
                    // for a refresh.
                    boolean atTop = getFirstVisiblePosition() == 0
                            && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
                    if (downY >= 0 && atTop && !refreshing && ev.getRawY() - downY > touchSlop * 6) {
                        refreshing = true;
                        listViewListener.onRefresh();
                    }
                    downY = -1;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer counts as a row, so the last row plus the footer in view starts the load.
        if (pullLoadEnable && !loadingMore && listViewListener != null && totalItemCount > 1
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            footerView.showLoading();
            listViewListener.onLoadMore();
        }
    }

    /**
     * Last row of the list while pull-load is on: a hint, or a loading text while a page loads.
     */
    public static class FooterView extends AppCompatTextView {
        public String normalStr = "上拉加载更多";
        public String loadingStr = "加载中…";

        public FooterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setTextColor(0xFF999999);
            setText(normalStr);
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }

        public void setFooterNormalStr(String normalStr) {
            this.normalStr = normalStr;
            setText(normalStr);
        }

        public void showNormal() {
            setText(normalStr);
        }

        public void showLoading() {
            setText(loadingStr);
        }
    }
}
