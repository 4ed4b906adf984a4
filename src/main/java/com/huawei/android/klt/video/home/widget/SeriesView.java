/*
 * Frame layout for the course-page series panel that exposes its view binding and root view. While
 * a gesture is in progress, it asks every ancestor to stop intercepting touches, so the gesture
 * stays with this view and its children. Touch interception is restored on ACTION_UP or
 * ACTION_CANCEL. The file also provides two static helpers: one finds a video's position in a list
 * by id, and one sizes a ListView tall enough to show all of its rows.
 */
package com.huawei.android.klt.video.home.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.huawei.android.klt.video.databinding.VideoSeriesBinding;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

import java.util.List;

/**
 * 播放课程页图集
 */
public class SeriesView extends FrameLayout {

    public VideoSeriesBinding binding;

    protected SeriesView() {
        super(null);
    }

    public VideoSeriesBinding getBinding() {
        return binding;
    }

    public ViewGroup getRoot() {
        return binding.getRoot();
    }

    /**
     * 记住视频在列表中的第几个
     */
    public static int indexOfId(List<SmallVideoDataDto> dataList, String id) {
        int index = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (id.equals(dataList.get(i).getId())) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Does nothing when no adapter is set. Otherwise, for 3 rows of 48 px with a 2 px divider, the
     * height becomes 144 + 2 × 2 = 148.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a new row view for each
            // measurement. measure(0, 0) measures that row with UNSPECIFIED width and height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count at 0 for an empty adapter instead of -1.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The action is not masked, so multi-pointer actions fall through to default and leave the
        // current setting unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestDisallowIntercept(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestDisallowIntercept(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Walks the whole parent chain up to the root, so no ancestor at any level intercepts while
     * the setting is true.
     */
    public final void requestDisallowIntercept(boolean disallow) {
        ViewParent parent = this.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
            parent = parent.getParent();
        }
    }
}
