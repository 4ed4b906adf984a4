/*
 * Supplies MagicIndicator's CommonNavigator with pill-shaped tabs for a KltViewPager. Each entry
 * in titles is a Pair whose first value is the tab label. getCount sizes the navigator from that
 * list, and getTitleView builds one ComShapePagerTitleView per index. Tapping a tab moves the
 * pager to that index, and the navigator's select and deselect callbacks recolour the pill and
 * reapply its size and margins. The indicator draws nothing visible, so the title views' own fill
 * carries the selected state.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.Pair;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltViewPager;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ComNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * This is a raw list. Every element must be a Pair with a CharSequence first value, otherwise
     * the cast in ComShapePagerTitleView throws ClassCastException.
     */
    public ArrayList titles;
    public KltViewPager viewPager;


    public ComNavigatorAdapter(KltViewPager viewPager, ArrayList titles) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        ShapePagerIndicator shapePagerIndicator = new ShapePagerIndicator(context);
        shapePagerIndicator.setHorizontalPadding(DisplayUtils.dp2pxWithContext(context, 8.0f));
        shapePagerIndicator.setVerticalPadding(DisplayUtils.dp2pxWithContext(context, 8.0f));
        shapePagerIndicator.setRoundRadius(DisplayUtils.dp2pxWithContext(context, 16.0f));
        // 0 is a fully transparent ARGB value, so neither the fill nor the shadow shows, despite
        // the padding, radius, offset and blur set around it.
        shapePagerIndicator.setFillColor(0);
        shapePagerIndicator.setShadowColor(0);
        shapePagerIndicator.setShadowOffsetX(0);
        shapePagerIndicator.setShadowOffsetY(DisplayUtils.dp2pxWithContext(context, 4.0f));
        shapePagerIndicator.setShadowBlur(DisplayUtils.dp2pxWithContext(context, 8.0f));

        return shapePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        return new ComShapePagerTitleView(context, titles, index, viewPager);
    }


    public static class ComShapePagerTitleView extends ShapePagerTitleView {
        public ComShapePagerTitleView(Context context, ArrayList titles, int index, KltViewPager viewPager) {
            super(context);
            setText((CharSequence) ((Pair) titles.get(index)).first);
            // The dark text colour is used on the light unselected fill, and white text is used on
            // the blue selected fill set in onSelected.
            setNormalColor(Color.parseColor("#161616"));
            setSelectedColor(Color.parseColor("#FFFFFF"));
            setOnClickListener((v) -> {
                viewPager.setCurrentItem(index);
                // Only the first two tabs report a click to Tracker; taps on later tabs just
                // switch the page.
                if (index == 0) {
                    Tracker.getInstance().trackClick("0801041105", v);
                } else if (index == 1) {
                    Tracker.getInstance().trackClick("0801041104", v);
                }
            });
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            setFillColor(Color.parseColor("#1a000000"));
            updateLayout(index);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            setFillColor(Color.parseColor("#1672F6"));
            updateLayout(index);
        }

        /**
         * Builds a wrap-content-wide pill 32 dp tall with 16 dp corners, which is half the height,
         * so both ends are round. Layout params are replaced only when the parent already uses
         * LinearLayout params. The first tab also gets an 8 dp end margin, which separates it from
         * the second.
         */
        public final void updateLayout(int index) {
            this.setCornerRadius(DisplayUtils.dp2pxWithContext(getContext(), 16.0f));
            if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                this.setPadding(DisplayUtils.dp2pxWithContext(getContext(), 16.0f), 0, DisplayUtils.dp2pxWithContext(getContext(), 16.0f), 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2pxWithContext(getContext(), 32.0f));
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                if (index == 0) {
                    layoutParams.setMargins(0, 0, DisplayUtils.dp2pxWithContext(getContext(), 8.0f), 0);
                }
                this.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void setText(CharSequence text, TextView.BufferType type) {
            // Every setText call switches the paint to fill-and-stroke with a 1 px stroke, which
            // thickens the glyphs of each new label.
            super.setText(text, type);
            TextPaint paint = this.getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(1.0f);
        }
    }
}
