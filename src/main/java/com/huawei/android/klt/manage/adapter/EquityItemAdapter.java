/*
 * Draws the horizontal row of privilege tiers shown in the description list's header, one cell per
 * entry in equityData.privilegeAndPrivilegeFuncVos. Each bind first applies unselected sizes and
 * margins, then applySelectedStyle enlarges the cell whose position equals selectedIndex, and
 * prices are filled in last. Layout values are given in dp and converted through dpToPx, and most
 * of them switch to other fixed values when the UI language is English. Cell taps are reported to
 * itemListener with the adapter position.
 */
package com.huawei.android.klt.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.data.bean.school.EquityDetailsBean;
import com.huawei.android.klt.utils.EquityUtils;

/**
 * 描述：权益项适配器
 *
 */

public class EquityItemAdapter extends RecyclerView.Adapter<EquityItemAdapter.EquityItemHolder> {
    public EquityItemListener itemListener;
    public Context context;
    /**
     * Starts at 0 so the first tier is enlarged until a caller sets another index.
     */
    public int selectedIndex = 0;
    public EquityDetailsBean.EquityDataDTO equityData;
    // 定义字体文件
    public Typeface typeface;

    /**
     * The price typeface is loaded from the app assets once per adapter and shared by every cell.
     */
    public EquityItemAdapter(Context context) {
        this.context = context;
        // 初始化字体
        typeface = Typeface.createFromAsset(context.getAssets(), "font/DINCondensedBold.ttf");
    }

    /**
     * Converts dp to pixels against this adapter's context; every margin and size below passes
     * through it.
     */
    public int dpToPx(float dpValue) {
        return DisplayUtils.dp2pxWithContext(context, dpValue);
    }

    @Override
    public EquityItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.host_equity_item_options, parent, false);
        return new EquityItemHolder(view);
    }

    @Override
    public void onBindViewHolder(EquityItemHolder holder, int position) {
        // Cells with no matching data entry are left exactly as inflated or as they were last
        // bound.
        if (null != equityData && null != equityData.privilegeAndPrivilegeFuncVos && position < equityData.privilegeAndPrivilegeFuncVos.size()) {
            EquityDetailsBean.EquityDataDTO.PrivilegeAndPrivilegeFuncVosDTO data = equityData.privilegeAndPrivilegeFuncVos.get(position);
            // In English the name has " Version" removed, so "Standard Version" shows as
            // "Standard"; other languages use the Chinese name unchanged.
            holder.titleView.setText(LanguageUtils.isEnglishLanguage() ? data.privilege.privilegeNameEn.replace(" Version", "") : data.privilege.privilegeNameCn);
            // 取消创建默认显示优惠价的样式显示,保留公共样式属性
            holder.offersPriceView.setVisibility(View.INVISIBLE);
            // Base unselected look: 20sp price, 100x100dp background, title margin 35, price
            // margin 72, icon margin 31. Each bind resets these because cells are recycled.
            holder.priceView.setTypeface(typeface);
            setPriceTextSize(holder, 20);
            layoutBackground(holder, 100, 100);
            layoutTitle(holder.titleView, 35, false);
            layoutStandardPrice(holder.standardPriceLayout, 72, false);
            layoutIcon(holder.iconImage, 31, false, position);
            setTitleTextSize(holder, false);
            // Positions 0 and 1 get their own icon and title colour, and every position from 2 up
            // reuses the third style.
            if (position == 0) {
                holder.iconImage.setImageResource(R.drawable.host_equity_experience_icon);
                holder.offersPriceView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#4031D9"));
            } else if (position == 1) {
                holder.iconImage.setImageResource(R.drawable.host_equity_standard_icon);
                holder.offersPriceView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#DC5C0A"));
            } else {
                holder.iconImage.setImageResource(R.drawable.host_equity_specialization_icon);
                holder.offersPriceView.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(Color.parseColor("#E8AD00"));
            }
            // Runs after the base layout so the selected cell's larger values override it.
            applySelectedStyle(holder, position);
            // Each click reports the position captured when the cell was bound.
            holder.itemView.setOnClickListener(view -> {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            });
            // Position 0 hides the original-price view and skips bindPrices; the other cells fill
            // both prices.
            if (position == 0) {
                holder.offersPriceView.setVisibility(View.INVISIBLE);
            } else {
                bindPrices(holder.priceView, holder.offersPriceView, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Without data the adapter still reports 3 cells, and the guard in onBindViewHolder leaves
        // them unbound.
        return null != equityData && null != equityData.privilegeAndPrivilegeFuncVos ? equityData.privilegeAndPrivilegeFuncVos.size() : 3;
    }

    public void setEquityData(EquityDetailsBean.EquityDataDTO equityData) {
        this.equityData = equityData;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Selected title margin in dp: 41 for English and 30 otherwise. layoutTitle replaces the
     * English value with its own.
     */
    public final int getLocaleOffset() {
        return LanguageUtils.isEnglishLanguage() ? 41 : 30;
    }

    /**
     * All three branches do the same thing, so only the cell whose position equals selectedIndex,
     * within 0 to 2, is enlarged. It gets a 100x112dp background, a 48dp icon, price margin 64, a
     * larger title and 28sp price. Any other selectedIndex leaves every cell unselected.
     */
    public final void applySelectedStyle(EquityItemHolder holder, int position) {
        if (selectedIndex == 0) {
            if (selectedIndex == position) {
                layoutBackground(holder, 100, 112);
                layoutTitle(holder.titleView, getLocaleOffset(), true);
                layoutIcon(holder.iconImage, 0, true, position);
                layoutStandardPrice(holder.standardPriceLayout, 64, true);
                setTitleTextSize(holder, true);
                setPriceTextSize(holder, 28);
            }
        } else if (selectedIndex == 1) {
            if (selectedIndex == position) {
                layoutBackground(holder, 100, 112);
                layoutTitle(holder.titleView, getLocaleOffset(), true);
                layoutIcon(holder.iconImage, 0, true, position);
                layoutStandardPrice(holder.standardPriceLayout, 64, true);
                setTitleTextSize(holder, true);
                setPriceTextSize(holder, 28);
            }
        } else if (selectedIndex == 2) {
            if (selectedIndex == position) {
                layoutBackground(holder, 100, 112);
                layoutTitle(holder.titleView, getLocaleOffset(), true);
                layoutIcon(holder.iconImage, 0, true, position);
                layoutStandardPrice(holder.standardPriceLayout, 64, true);
                setTitleTextSize(holder, true);
                setPriceTextSize(holder, 28);
            }
        }
    }

    public void setItemListener(EquityItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Both prices are read from the entry at position; originalPrice must be non-null because
     * equals is called on it.
     */
    public final void bindPrices(TextView priceView, TextView offersPriceView, int position) {
        String originalPrice = equityData.privilegeAndPrivilegeFuncVos.get(position).privilege.originalPrice;
        String currentPrice = equityData.privilegeAndPrivilegeFuncVos.get(position).privilege.currentPrice;

        // 判断优惠价是否等值
        if (originalPrice.equals(currentPrice)) {
            offersPriceView.setVisibility(View.INVISIBLE);
        } else {
            offersPriceView.setVisibility(View.VISIBLE);
            offersPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Both values go through formatOneDecimal, and the original price also gets a yen sign in
        // front.
        priceView.setText(EquityUtils.formatOneDecimal(currentPrice));
        offersPriceView.setText("￥" + EquityUtils.formatOneDecimal(originalPrice));
    }

    /**
     * The size is in sp: 20 for unselected cells and 28 for the selected one.
     */
    public final void setPriceTextSize(EquityItemHolder holder, int priceSize) {
        holder.priceView.setTextSize(priceSize);
    }

    // 定义一个方法来设置图标的布局参数
    public final void layoutIcon(View view, int topMarginDp, boolean selected, int index) {
        // In English the passed margin is ignored and becomes 0 when selected, 14 otherwise. In
        // other languages it is used as given, for example 31 when unselected and 0 when selected.
        int topMarginDpVal = LanguageUtils.isEnglishLanguage() ? (selected ? 0 : 14) : topMarginDp;
        int widthDp = selected ? 48 : 36;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = dpToPx(topMarginDpVal);
        layoutParams.width = dpToPx(widthDp);
        layoutParams.height = dpToPx(widthDp);
        // Only an unselected third cell gets a 6dp right margin. Every other case resets it to 0,
        // so recycled params do not keep it.
        if (!selected && index == 2) {
            layoutParams.rightMargin = dpToPx(6);
        } else {
            layoutParams.rightMargin = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    // 定义一个方法来设置背景的布局参数
    public final void layoutBackground(EquityItemHolder holder, int widthDp, int heightDp) {
        // Only width and height change here. The bottom-align rule keeps cells of height 100 and
        // 112 lined up along their bottom edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.backgroundImage.getLayoutParams();
        layoutParams.width = dpToPx(widthDp);
        layoutParams.height = dpToPx(heightDp);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 保持背景底部对齐
        holder.backgroundImage.setLayoutParams(layoutParams);
    }

    // 定义一个方法来设置标题的布局参数
    public final void layoutTitle(View view, int topMarginDp, boolean isTitleView) {
        // In English the margin becomes 45 when selected and 50 otherwise, and the title is
        // centred. Other languages use the passed value: 35 when unselected, or getLocaleOffset
        // when selected.
        if (LanguageUtils.isEnglishLanguage()) {
            topMarginDp = isTitleView ? 45 : 50;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

        if (LanguageUtils.isEnglishLanguage()) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL); // 居中
        }
        layoutParams.topMargin = dpToPx(topMarginDp);
        view.setLayoutParams(layoutParams);
    }

    // 定义一个方法来设置标准价格的布局参数
    public final void layoutStandardPrice(View view, int topMarginDp, boolean isTitleView) {
        // In English the margin becomes 66 when selected and 74 otherwise; other languages use the
        // passed 64 or 72.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (LanguageUtils.isEnglishLanguage()) {
            topMarginDp = isTitleView ? 66 : 74;
        }
        layoutParams.topMargin = dpToPx(topMarginDp);
        view.setLayoutParams(layoutParams);
    }

    // 定义一个方法来设置标题的字体大小
    public final void setTitleTextSize(EquityItemHolder holder, boolean isTitleSize) {
        // Title size is 13sp selected and 12sp unselected, or 12sp and 11sp in English.
        int size = isTitleSize ? 13 : 12;
        if (LanguageUtils.isEnglishLanguage()) {
            size = isTitleSize ? 12 : 11;
        }
        holder.titleView.setTextSize(size);

    }

    /**
     * Receives the adapter position of a tapped tier cell.
     */
    public interface EquityItemListener {
        void onItemClick(int position);
    }

    /**
     * Caches every cell view once, so the layout helpers can edit their params on each bind.
     */
    public class EquityItemHolder extends RecyclerView.ViewHolder {
        public View lineView;
        public ImageView backgroundImage, iconImage;
        public LinearLayout standardPriceLayout;
        public TextView titleView, priceView, offersPriceView;

        public EquityItemHolder(View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.imgEquity);
            standardPriceLayout = itemView.findViewById(R.id.llStandardPrice);
            iconImage = itemView.findViewById(R.id.imgEquityIcon);
            titleView = itemView.findViewById(R.id.tvEquityTitle);
            priceView = itemView.findViewById(R.id.tvEquityPrice);
            offersPriceView = itemView.findViewById(R.id.tvEquityOffersPrice);
            lineView = itemView.findViewById(R.id.viewLine);
        }
    }
}
