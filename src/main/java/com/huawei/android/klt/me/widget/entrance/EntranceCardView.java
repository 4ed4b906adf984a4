/*
 * Shows entrance items as a horizontally paged grid, with a row of dot indicators under the pager.
 * bindEntrances splits the list into pages of pageSize and builds one MyGridView per page. Each
 * grid gets its own EntranceListAdapter, which holds the full list and a page index, and the grids
 * are handed to an EntrancePagerAdapter. setupIndicators then draws one dot per page and keeps the
 * selected dot in step with the pager. The message count, school count and coupon value kept here
 * are shared by every page's adapter, which reads them when it draws badges.
 */
package com.huawei.android.klt.me.widget.entrance;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MeItemEntranceCardViewBinding;

import java.util.ArrayList;
import java.util.List;

public class EntranceCardView extends LinearLayout {

    /**
     * Number of pages from the last non-empty bind; setupIndicators uses it to size the dot row.
     */
    public int pageCount;
    /**
     * One MyGridView per page, in page order; the same list object is cleared and refilled on each
     * bind and given to the pager adapter.
     */
    public List gridViews;
    public ImageView[] indicators;
    public MeItemEntranceCardViewBinding binding;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Badge state that every page's EntranceListAdapter reads in bindBadge; an adapter's update
     * methods write it here, so all pages see the same values.
     */
    public int msgNum;
    public int schoolNum;
    public String couponData;

    public EntranceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        msgNum = 0;
        schoolNum = 0;
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.me_item_entrance_card_view, this);
        binding = MeItemEntranceCardViewBinding.bind(this);
    }

    public void bindEntrances(Activity activity, int pageSize, int columnNum, List entrances) {
        // Null or empty input leaves the pages and dots from the previous bind as they are.
        if (entrances == null || entrances.isEmpty()) {
            return;
        }
        // Rounds up so a partial last page still gets a grid, e.g. 10 entrances with pageSize 8
        // give ceil(1.25) = 2 pages.
        pageCount = (int) Math.ceil(entrances.size() * 1.0 / pageSize);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (gridViews == null) {
            gridViews = new ArrayList();
        } else {
            gridViews.clear();
        }
        for (int i = 0; i < pageCount; i++) {
            MyGridView myGridView = (MyGridView) inflater.inflate(R.layout.me_item_gird_view, null, false);
            // Changes the column count only when the inflated layout's value differs from
            // columnNum.
            if (myGridView.getNumColumns() != columnNum) {
                myGridView.setNumColumns(columnNum);
            }
            // Each adapter gets the whole list plus its page index i and works out its own slice
            // from them.
            EntranceListAdapter adapter =
                new EntranceListAdapter(activity, myGridView, this, entrances, i, pageSize);
            myGridView.setAdapter(adapter);
            gridViews.add(myGridView);
        }
        // A new pager adapter is set on every bind, so the pager rebuilds from the fresh grid
        // views.
        binding.vpEntrancePager.setAdapter(new EntrancePagerAdapter(gridViews));
        setupIndicators(activity);
    }

    public final int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    public final void setupIndicators(Activity activity) {
        // The listener is created and registered only once, so repeated binds do not stack
        // listeners on the pager.
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setImageBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
            };
            binding.vpEntrancePager.addOnPageChangeListener(pageChangeListener);
        }
        // Old dots are removed before the early return, so a single page ends up with no indicator
        // row.
        binding.viewPointsGroup.removeAllViews();
        if (pageCount <= 1) {
            return;
        }
        indicators = new ImageView[pageCount];
        for (int j = 0; j < pageCount; j++) {
            ImageView view = new ImageView(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dpToPx(4), dpToPx(4));
            view.setLayoutParams(layoutParams);
            // Page 0 starts selected to match the pager's initial position.
            if (j == 0) {
                view.setBackgroundResource(R.drawable.me_bg_circle_indicator_select);
            } else {
                view.setBackgroundResource(R.drawable.me_bg_circle_indicator_normal);
            }

            indicators[j] = view;
            ViewGroup.LayoutParams pointsLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointsLayoutParams);
            params.leftMargin = dpToPx(4);
            params.rightMargin = dpToPx(4);
            binding.viewPointsGroup.addView(indicators[j], params);
        }
    }

    /**
     * Marks the dot at selectItems as selected and every other dot as normal; a position with no
     * dot leaves all dots normal.
     */
    private void setImageBackground(int selectItems) {
        if (this.indicators != null && indicators.length > 0) {
            for (int i = 0; i < indicators.length; i++) {
                if (i == selectItems) {
                    indicators[i].setBackgroundResource(R.drawable.me_bg_circle_indicator_select);
                } else {
                    indicators[i].setBackgroundResource(R.drawable.me_bg_circle_indicator_normal);
                }
            }
        }
    }

    /**
     * Returns the page grids in page order, or one new empty MyGridView when nothing has been
     * bound, so the result is never empty.
     */
    public List<MyGridView> getMyGridView() {
        List<MyGridView> items = new ArrayList<>();
        if (this.gridViews != null && this.gridViews.size() > 0) {
            for (int i = 0; i < this.gridViews.size(); i++) {
                items.add((MyGridView) this.gridViews.get(i));
            }
        } else {
            items.add(new MyGridView(getContext()));
        }
        return items;
    }

    /**
     * Collects each page's adapter in page order; the list is empty when nothing has been bound.
     */
    public List<EntranceListAdapter> getAdapter() {
        List<EntranceListAdapter> adapters = new ArrayList<>();
        if (this.gridViews != null && this.gridViews.size() > 0) {
            for (int i = 0; i < this.gridViews.size(); i++) {
                EntranceListAdapter adapter = (EntranceListAdapter) ((MyGridView) this.gridViews.get(i)).getAdapter();
                adapters.add(adapter);
            }
        }
        return adapters;
    }

    public int getMsgNum() {
        return this.msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getSchoolNum() {
        return this.schoolNum;
    }

    public void setSchoolNum(int schoolNum) {
        this.schoolNum = schoolNum;
    }

    public String getCouponData() {
        return couponData;
    }

    public void setCouponData(String couponData) {
        this.couponData = couponData;
    }
}
