/*
 * Shows a top-level tab strip over a horizontal pager whose pages are second-level cards, one per
 * entry of the bound data. bindData builds those pages, links the pager to the tab layout, swaps
 * in custom tab indicators and keeps their styling in step through a tab-selection listener. The
 * view passes itself down as the parent of each nested card. dispatchTouchEvent decides per
 * gesture whether enclosing scroll containers may take over, letting vertical drags through while
 * keeping horizontal ones here.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.PanoramicBean;
import com.huawei.android.klt.home.databinding.HomePanoramicLevel1CardViewBinding;
import com.huawei.android.klt.home.index.ui.home.widget.viewpager.WrapCurrItemHPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PanoramicLevel1CardView extends BaseCardViewNew {
    public HomePanoramicLevel1CardViewBinding binding;

    public float downY;
    public float downX;
    /**
     * True while the gesture has not moved sideways past the touch slop; once cleared it stays
     * false until the next ACTION_DOWN.
     */
    public boolean isTap = false;

    /**
     * Kept so a repeated bindData can remove the old listener before adding a new one, leaving at
     * most one attached.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public PanoramicLevel1CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        binding = HomePanoramicLevel1CardViewBinding.bind(findViewById(R.id.layout_level_1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reset per gesture so the slop checks below measure from where this finger went down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTap = true;
            downX = event.getX();
            downY = event.getY();
        }
        boolean handled = super.dispatchTouchEvent(event);
        // When no child consumed the event, the parent is blocked from intercepting unless the
        // vertical check below releases it.
        if (!handled) {
            // 如果事件未被子视图消费，则禁止父视图拦截事件
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // 获取当前的action
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            float moveX = event.getX();
            float moveY = event.getY();
            float absX = Math.abs(downX - moveX);
            // Example with a slop of 16: down at (100,100) then a move to (104,130) gives absX 4
            // and absY 30, so isTap stays true and the parent may intercept to scroll vertically.
            // A move to (130,104) instead clears isTap, and the parent stays blocked for the rest
            // of the gesture.
            if (absX > touchSlop) {
                isTap = false;
            }
            float absY = Math.abs(downY - moveY);
            if (!handled && isTap && absY > touchSlop) {
                // 横向滑动未超过阈值而纵向滑动超过阈值时，允许父视图拦截事件
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning true for every event keeps this view the touch target, so it still gets MOVE
        // and UP even when no child handled DOWN.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_panoramic_level_1_card_view;
    }

    /**
     * Selecting the already selected tab makes TabLayout report a reselection, which restyles it
     * through the listener. An empty strip gives -1 and is skipped.
     */
    public void reselectTab() {
        int index = this.binding.classifyTabLayout.getSelectedTabPosition();
        if (index < 0 || index >= this.binding.classifyTabLayout.getTabCount()) return;
        this.binding.classifyTabLayout.selectTab(this.binding.classifyTabLayout.getTabAt(index));
    }

    public void bindData(PanoramicBean testData) {
        List<PanoramicBean.PanoramicItemLevelBean> indicators = testData.getData();
        this.binding.levelViewPager.setForbidHorizontallyEventBySelf(true);
        this.binding.levelViewPager.clearOnPageChangeListeners();
        List<Pair<View, String>> pages = new ArrayList<>();
        for (PanoramicBean.PanoramicItemBean item : indicators) {
            PanoramicLevel2CardView pageView = new PanoramicLevel2CardView(getContext(), this);
            pageView.bindData(testData, item);
            pages.add(new Pair<>(pageView, item.name));
        }

        PagerAdapter adapter = new WrapCurrItemHPagerAdapter(this.binding.levelViewPager, pages);
        this.binding.levelViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, titled from getPageTitle, so the
        // loop below must run after it.
        this.binding.classifyTabLayout.setupWithViewPager(this.binding.levelViewPager);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.binding.classifyTabLayout.getLayoutParams();
        params.setMarginStart(KltBreakpointUtil.getMarginPx());
        params.setMarginEnd(KltBreakpointUtil.getMarginPx());
        this.binding.classifyTabLayout.setLayoutParams(params);

        for (int i = 0; i < this.binding.classifyTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = this.binding.classifyTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.home_panoramic_level_1_indicator);
                View customView = tab.getCustomView();
                if (customView != null) {
                    // 设置tab中的标题数据
                    TextView tvTitle = customView.findViewById(R.id.tv_title);
                    tvTitle.setText(adapter.getPageTitle(i));
                }
            }
            // Only the first tab starts styled as selected, matching pager position 0; styleTab
            // ignores a null tab.
            styleTab(tab, i == 0);
        }

        if (tabSelectedListener != null) {
            this.binding.classifyTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        this.binding.classifyTabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                styleTab(tab, true);

                // 选中时，重新同步下当前viewPager中下一级级联模块
                binding.classifyTabLayout.post(() -> syncSelectedPage(tab, pages));
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
                styleTab(tab, true);
            }
        });

        this.binding.classifyTabLayout.setVisibility(testData.showMenu() ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the underline's space, so a tab's height does not change
     * when it loses selection. Returns early when the tab or its custom view is missing.
     */
    public final void styleTab(TabLayout.Tab tab, boolean selected) {
        if (tab == null) return;
        View view = tab.getCustomView();
        if (view == null) return;
        TextView tvTitle = view.findViewById(R.id.tv_title);
        View lineView = view.findViewById(R.id.view_line);
        if (selected) {
            tvTitle.getPaint().setFakeBoldText(true);
            tvTitle.setTextColor(ColorUtils.parseColor("#1672F6"));
            lineView.setVisibility(View.VISIBLE);
        } else {
            tvTitle.getPaint().setFakeBoldText(false);
            tvTitle.setTextColor(ColorUtils.parseColor("#99000000"));
            lineView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reselects this view's tab, then the tab of the second-level card at the same position, so
     * both levels redraw their selected styling. Positions outside the page list are ignored.
     */
    private void syncSelectedPage(TabLayout.Tab tab, List<Pair<View, String>> pages) {
        reselectTab();

        // 同步下选中的viewPager中的下一级级联模块
        int position = tab.getPosition();
        if (position < 0 || position >= pages.size()) return;
        View child = pages.get(position).first;
        if (child instanceof PanoramicLevel2CardView) ((PanoramicLevel2CardView) child).reselectTab();
    }
}
