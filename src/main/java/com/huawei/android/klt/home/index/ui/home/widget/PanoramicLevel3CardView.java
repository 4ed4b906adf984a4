/*
 * Renders one panoramic card whose nested levels sit in nested RecyclerViews. bindCard fills the
 * outer list with ItemLevel1Adapter. In layout one, the list is a grid of two or four tappable
 * tiles. Otherwise it is a single column, and each level-1 row holds a grid of level-2 entries
 * from ItemLevel2Adapter. Tapping a level-2 arrow first runs collapseLevel2Items, which clears
 * every expansion under all level-1 items. It then inserts a full-width container entry after the
 * tapped entry's row; the container shows the level-3 children as a flex list or as a vertical
 * list with level-4 flex lists. applyTag places an optional tag label before each title by
 * indenting the title text.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.recycleview.EdgeAwareRecyclerView;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.PanoramicBean;
import com.huawei.android.klt.home.data.bean.PanoramicBean.DISPLAY_LAYOUT;
import com.huawei.android.klt.home.data.bean.PanoramicBean.PanoramicItemBean;
import com.huawei.android.klt.home.data.bean.PanoramicBean.PanoramicItemContentBean;
import com.huawei.android.klt.home.data.bean.PanoramicBean.TAG_MSG;
import com.huawei.android.klt.home.databinding.HomePanoramicLevel3CardViewBinding;
import com.huawei.android.klt.home.index.utils.CardViewUtils;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 全景视图 第二、三、四层
 */
public class PanoramicLevel3CardView extends BaseCardViewNew {
    /**
     * Handed to the inner EdgeAwareRecyclerView through setRootView on every bindCard.
     */
    public final View rootView;

    /**
     * Set by inflateLayout in the constructor from the view with id layout_level_3, so it is
     * usable only after construction.
     */
    public HomePanoramicLevel3CardViewBinding binding;

    public PanoramicLevel3CardView(Context context, View rootView) {
        super(context);
        this.rootView = rootView;
        // Runs after super(context) because it looks up layout_level_3 with findViewById.
        inflateLayout();
    }

    private void inflateLayout() {
        binding = HomePanoramicLevel3CardViewBinding.bind(findViewById(R.id.layout_level_3));
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_panoramic_level_3_card_view;
    }

    /**
     * Can be called again on the same view, so it rebuilds the adapter, layout manager, padding
     * and dividers each time instead of adding to earlier state.
     */
    public void bindCard(PanoramicBean data, PanoramicBean.PanoramicItemBean item) {
        binding.itemRecyclerView.setNestedScrollingEnabled(false);
        binding.itemRecyclerView.setRootView(rootView);
        if (binding.itemRecyclerView.getItemDecorationCount() > 0) {
            // Removes decorations from the last index down so earlier indices stay valid while
            // removing; without this loop each rebind would stack another set of dividers.
            for (int index = binding.itemRecyclerView.getItemDecorationCount() - 1; index >= 0; index--) {
                binding.itemRecyclerView.removeItemDecorationAt(index);
            }
        }
        binding.itemRecyclerView.setAdapter(new ItemLevel1Adapter(data, item.getChildren()));
        if (data.isDisplayLayoutOne()) {
            // The right and bottom padding are each reduced by one gutter width, the same gutter
            // width the dividers below use.
            binding.itemRecyclerView.setPadding(
                KltBreakpointUtil.getMarginPx(),
                0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(),
                -KltBreakpointUtil.getGutterPx());
            // Large breakpoints get four columns, all others two; the nested level-2 grid uses the
            // same rule.
            int spanCount = KltBreakpointSystem.isLarge() ? 4 : 2;
            binding.itemRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            binding.itemRecyclerView.addItemDecoration(
                CardViewUtils.createVerticalDivider(getContext(), KltBreakpointUtil.getGutterPx()));
            binding.itemRecyclerView.addItemDecoration(
                CardViewUtils.createTopDivider(getContext(), KltBreakpointUtil.getGutterPx()));
        } else {
            // Single-column layout keeps the full margin on both sides and adds only the vertical
            // divider.
            binding.itemRecyclerView.setPadding(
                KltBreakpointUtil.getMarginPx(),
                0,
                KltBreakpointUtil.getMarginPx(),
                -KltBreakpointUtil.getGutterPx());
            binding.itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.itemRecyclerView.addItemDecoration(
                CardViewUtils.createVerticalDivider(getContext(), KltBreakpointUtil.getGutterPx()));
        }
    }

    /**
     * 四层目录下为第一层目录，应用在下推第2-4层时的第1层目录
     * 也就是全景视图中的gridLayoutManager的第一排的子目录
     */
    public static class ItemLevel1Adapter
        extends BaseQuickAdapter<PanoramicItemContentBean, BaseViewHolder> {

        /**
         * Its display layout decides, for every row, whether the row is a tile or a row with a
         * nested level-2 grid.
         */
        public final PanoramicBean panoramicBean;

        public ItemLevel1Adapter(PanoramicBean panoramicBean, List<PanoramicItemContentBean> data) {
            super(R.layout.home_panoramic_item_level_1_view, data);
            this.panoramicBean = panoramicBean;
        }

        @Override
        public void convert(BaseViewHolder helper, PanoramicItemContentBean item) {
            // The position drives the icon choice in tile mode and the alternating background and
            // palette in row mode.
            int itemIndex = getItemPosition(item);
            View layoutItem = helper.getView(R.id.layout_item_level_1);
            View layoutContent = helper.getView(R.id.layout_content);
            ViewGroup.MarginLayoutParams layoutContentMLP =
                (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            String itemName = item.name;
            TextView tvTitle = helper.getView(R.id.tv_title);
            ShapeTextView tagTv = helper.getView(R.id.tv_tag);
            TAG_MSG tagMsg = item.findTag();
            ImageView ivRbIcon = helper.getView(R.id.iv_rb_icon);
            RecyclerView level1RvItemLevel2 = helper.getView(R.id.rv_item_level_2);
            // Tile mode, with no nested list. Views are recycled between modes, so every property
            // set in one branch is set again in the other.
            if (panoramicBean.isDisplayLayoutOne()) {
                layoutContentMLP.bottomMargin = layoutContentMLP.topMargin = 0;
                layoutContent.setLayoutParams(layoutContentMLP);
                layoutContent.setMinimumHeight(DisplayUtils.dp2pxInt(53));
                level1RvItemLevel2.setVisibility(View.GONE);
                ivRbIcon.setVisibility(View.VISIBLE);
                // A tile looks enabled when it has a related link or more content for the current
                // layout; the background, icon tint and text color all follow this one flag.
                boolean level1TitleEnable = item.isHasRelateLink() || item.isWithMore(panoramicBean.displayLayout);
                if (level1TitleEnable) {
                    layoutItem.setBackgroundResource(R.drawable.home_panoramic_item_level_1_bg_3_enable);
                } else {
                    layoutItem.setBackgroundResource(R.drawable.home_panoramic_item_level_1_bg_3_disable);
                }
                // Icons repeat every 16 positions, so position 17 reuses the icon of position 1.
                ivRbIcon.setImageResource(PanoramicUtils.getIconResId(itemIndex));
                ivRbIcon.setImageTintList(ColorStateList.valueOf(ColorUtils.parseColor(
                    level1TitleEnable ? "#80BFE7FD" : "#4DCCCCCC")));
                // Max lines must be set before bindTag, because applyTag reads it to choose
                // between start padding and a first-line indent span.
                tvTitle.setMaxLines(2);
                tvTitle.setTextColor(ColorUtils.parseColor(level1TitleEnable ? "#333333" : "#999999"));
                PanoramicLevel3CardView.bindTag(getContext(), tagMsg, itemName, tagTv, tvTitle);
                // In tile mode the whole tile opens the resource and the title is made
                // non-clickable, so taps fall through to the tile.
                layoutItem.setOnClickListener(v -> item.openRelateResource(v.getContext()));
                layoutItem.setClickable(true);
                tvTitle.setOnClickListener(null);
                tvTitle.setClickable(false);
            } else {
                // Row mode: a title bar above a nested level-2 grid, with 12dp vertical margins
                // and no minimum height.
                layoutContentMLP.bottomMargin = layoutContentMLP.topMargin = DisplayUtils.dp2pxInt(12);
                layoutContent.setLayoutParams(layoutContentMLP);
                layoutContent.setMinimumHeight(0);
                level1RvItemLevel2.setVisibility(View.VISIBLE);
                ivRbIcon.setVisibility(View.GONE);
                // Even positions use bg_1 and odd positions use bg_2; the same parity is passed as
                // lightStyle below, so the level-2 palette matches the row background.
                int colorBgId = itemIndex % 2 == 0 ? R.drawable.home_panoramic_item_level_1_bg_1 :
                    R.drawable.home_panoramic_item_level_1_bg_2;
                layoutItem.setBackgroundResource(colorBgId);
                tvTitle.setMaxLines(1);
                PanoramicLevel3CardView.bindTag(getContext(), tagMsg, itemName, tagTv, tvTitle);
                layoutItem.setOnClickListener(null);
                layoutItem.setClickable(false);
                // In row mode only the title opens the resource, leaving the row free for the
                // nested grid's own clicks.
                tvTitle.setOnClickListener(v -> item.openRelateResource(v.getContext()));
                tvTitle.setClickable(true);
                // 第二层资源
                level1RvItemLevel2.setNestedScrollingEnabled(false);
                // Must match the grid's span count below, because the level-2 adapter uses it to
                // find row ends and column offsets.
                int spanCount = KltBreakpointSystem.isLarge() ? 4 : 2;
                List<ItemLevel2Entity> level2Entities = item.getLevel2Entities();
                // collapseLevel2Items is passed as the collapse callback, so any arrow tap first
                // clears expansions under every level-1 row, not only this one.
                ItemLevel2Adapter level2Adapter =
                    createLevel2Adapter(level1RvItemLevel2, level2Entities, this::collapseLevel2Items, spanCount,
                        itemIndex % 2 == 0);
                level1RvItemLevel2.setAdapter(level2Adapter);

                // 展开的第三层容器占满整行
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
                // A level-2 entry takes one column, and an inserted container takes all spanCount
                // columns, so it sits on a row of its own beneath the tapped entry.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return level2Adapter.getItem(position).getItemType() == ItemLevel2Adapter.LAYOUT_TYPE_1 ? 1 :
                            spanCount;
                    }
                });
                level1RvItemLevel2.setLayoutManager(gridLayoutManager);
            }
        }

        /**
         * Builds the level-2 adapter and wires its arrow clicks to the collapse-then-maybe-expand
         * sequence.
         */
        public final ItemLevel2Adapter createLevel2Adapter(RecyclerView level1RvItemLevel2,
                                                           List<ItemLevel2Entity> level2Entities,
                                                           Runnable onCollapse, int spanCount, boolean lightStyle) {
            ItemLevel2Adapter adapter =
                new ItemLevel2Adapter(level1RvItemLevel2, panoramicBean, level2Entities, spanCount, lightStyle);
            adapter.setClickListener(new ItemClick<ItemLevel2Entity>() {
                @Override
                public void onItemClick(ItemLevel2Entity item, boolean needExpand) {
                    // 先收起所有level3展示
                    onCollapse.run();
                    // do expand or collapse
                    PanoramicItemBean level2Bean = item.getBean();
                    List<ItemLevel2Entity> data = adapter.getData();
                    if (needExpand) {// 需要展开时再添加
                        item.setExpanded(true);
                        // After the collapse, the data holds no containers, so the clicked entry's
                        // index reflects grid positions only.
                        int index = insertIndex(item, data);
                        // The container shares the level-2 entry's bean, so indexOfBean later
                        // resolves to the entry that opened it, which comes first in the list.
                        data.add(index, new ItemLevel2Entity(ItemLevel2Adapter.LAYOUT_TYPE_2, level2Bean));
                        // A full notify is used because the insertion also changes span sizes and
                        // row breaks for every entry after it.
                        adapter.notifyDataSetChanged();
                    }
                }

                // Gives the first index of the row after the clicked entry. With spanCount 2 and
                // five entries, clicking index 3 gives row 1 and index 4; clicking index 4 gives
                // row 2 and index 6, which is capped to 5, the end of the list.
                private int insertIndex(ItemLevel2Entity item, List<ItemLevel2Entity> data) {
                    // ItemLevel2Entity does not override equals, so indexOf matches by identity.
                    int originIndex = data.indexOf(item);
                    int rowIndex = originIndex / spanCount;
                    int index = (rowIndex + 1) * spanCount;
                    // 如果是最后一行，就加到最后面
                    if (index > data.size()) {
                        index = data.size();
                    }
                    return index;
                }
            });
            return adapter;
        }

        // 所有展示level3都关闭
        public final void collapseLevel2Items() {
            // Walks the level-2 entity lists of all level-1 items. It drops each container entry
            // through the iterator, which avoids a concurrent modification during the loop, and
            // clears the expanded flag on each remaining entry.
            for (PanoramicItemContentBean itemLevel1 : getData()) {
                List<ItemLevel2Entity> entities = itemLevel1.getLevel2Entities();
                Iterator<ItemLevel2Entity> iterator = entities.iterator();
                while (iterator.hasNext()) {
                    ItemLevel2Entity next = iterator.next();
                    if (ItemLevel2Entity.getTypeOf(next) == ItemLevel2Adapter.LAYOUT_TYPE_2) {
                        iterator.remove();
                    } else {
                        next.setExpanded(false);
                    }
                }
            }
            // Rebinding every level-1 row recreates each nested level-2 adapter from the updated
            // entity lists.
            notifyDataSetChanged();
        }
    }

    /**
     * Multi-type adapter for one level-1 row's grid. Type 1 is a level-2 entry; type 2 is the
     * expanded container of that entry's children.
     */
    public static class ItemLevel2Adapter
        extends BaseMultiItemQuickAdapter<ItemLevel2Entity, BaseViewHolder> {

        public static final int LAYOUT_TYPE_1 = 1;
        public static final int LAYOUT_TYPE_2 = 2;
        /**
         * Null until setClickListener is called; onArrowClick ignores taps while it is null.
         */
        public ItemClick clickListener;
        /**
         * The RecyclerView this adapter is set on. Its current width is used to measure the
         * container when positioning the triangle pointer.
         */
        public final RecyclerView level1RecyclerView;
        /**
         * Must equal the grid's span count for the triangle's column math to line up with the
         * entries.
         */
        public final int spanCount;
        /**
         * Chooses between the two color palettes. It is true for even level-1 positions.
         */
        public final boolean lightStyle;
        public final PanoramicBean panoramicBean;

        public ItemLevel2Adapter(RecyclerView level1RecyclerView, PanoramicBean panoramicBean,
                                 List<ItemLevel2Entity> data, int spanCount, boolean lightStyle) {
            super(data);
            this.level1RecyclerView = level1RecyclerView;
            this.panoramicBean = panoramicBean;
            this.spanCount = spanCount;
            this.lightStyle = lightStyle;
            addItemType(LAYOUT_TYPE_1, R.layout.home_panoramic_item_level_2_view);
            addItemType(LAYOUT_TYPE_2, R.layout.home_panoramic_item_level_3_container_view);
        }

        @Override
        public void convert(BaseViewHolder helper, ItemLevel2Entity item) {
            int itemType = item.getItemType();
            PanoramicItemBean itemBean = item.getBean();
            // Styles a level-2 entry. The arrow appears only when there is more to expand, and it
            // is rotated 180 degrees while expanded.
            if (itemType == LAYOUT_TYPE_1) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                ShapeTextView tagTv = helper.getView(R.id.tv_tag);
                ImageView ivArrow = helper.getView(R.id.iv_arrow);
                ImageView ivRbIcon = helper.getView(R.id.iv_rb_icon);
                tvTitle.setText(itemBean.name);
                View layoutItemLevel2 = helper.getView(R.id.layout_item_level_2);
                ShapeConstraintLayout layoutContent = helper.getView(R.id.layout_item_content);
                TAG_MSG tagMsg = itemBean.findTag();
                PanoramicLevel3CardView.bindTag(getContext(), tagMsg, itemBean.name, tagTv, tvTitle);
                boolean level2TitleEnable = itemBean.isHasRelateLink();
                boolean level2Expandable = itemBean.isWithMore(panoramicBean.displayLayout);
                ivArrow.setVisibility(level2Expandable ? View.VISIBLE : View.GONE);
                ivArrow.setImageResource(R.drawable.home_panoramic_arrow);
                ivArrow.setRotation(item.isExpanded() ? 180 : 0);
                ivArrow.setImageTintList(ColorStateList.valueOf(ColorUtils.parseColor(
                    item.isExpanded() ? "#ffffff" : lightStyle ? "#6F98C4" : "#919AD1")));
                // The icon index counts only same-type entries before this one, so an inserted
                // container does not shift icons. With [A, B, container, C], C still gets index 2.
                ivRbIcon.setImageResource(PanoramicUtils.getIconResId(indexOfType(item)));
                // There are three states. Neither linked nor expandable is grey. Expanded uses a
                // saturated fill with white text. Anything else uses a light fill with dark text.
                if (!level2TitleEnable && !level2Expandable) {
                    layoutContent.setFillColor(ColorUtils.parseColor("#E5E5E5"));
                    tvTitle.setTextColor(ColorUtils.parseColor("#999999"));
                    ivRbIcon.setImageTintList(ColorStateList.valueOf(ColorUtils.parseColor("#4DCCCCCC")));
                } else if (item.isExpanded()) {
                    layoutContent.setFillColor(ColorUtils.parseColor(lightStyle ? "#6EB4FF" : "#92A3FF"));
                    tvTitle.setTextColor(ColorUtils.parseColor("#ffffff"));
                    ivRbIcon.setImageTintList(
                        ColorStateList.valueOf(ColorUtils.parseColor(lightStyle ? "#33AFD0F2" : "#33D0D6F5")));
                } else {
                    layoutContent.setFillColor(ColorUtils.parseColor(lightStyle ? "#D1E7FF" : "#E4E8FF"));
                    tvTitle.setTextColor(ColorUtils.parseColor("#333333"));
                    ivRbIcon.setImageTintList(
                        ColorStateList.valueOf(ColorUtils.parseColor(lightStyle ? "#80AFD0F2" : "#80D0D6F5")));
                }
                // The arrow toggles expansion through the click listener, while a tap elsewhere on
                // the entry opens the related resource.
                ivArrow.setOnClickListener(v -> onArrowClick(item, v));
                layoutItemLevel2.setOnClickListener(v -> item.getBean().openRelateResource(v.getContext()));
            } else if (itemType == LAYOUT_TYPE_2) {
                View layoutContainer = helper.getView(R.id.layout_item_level_3_container);
                // 重新布局
                View triV = helper.getView(R.id.triV);
                // Column of the level-2 entry that opened this container, which is the first entry
                // carrying the same bean.
                int beanIndex = indexOfBean(itemBean);
                EdgeAwareRecyclerView level3Rv = helper.getView(R.id.rv_item_level_3);
                level3Rv.setNestedScrollingEnabled(false);
                // In the two-to-three layout, children are shown directly as a flex list of
                // last-level items. Otherwise they form a vertical level-3 list, where each row
                // holds its own level-4 flex list.
                boolean displayLayoutTwo = Objects.equals(panoramicBean.displayLayout,
                    DISPLAY_LAYOUT.TWO_TO_THREE.getLayout());
                if (displayLayoutTwo) {
                    PanoramicLevel3CardView.bindChildList(level3Rv, itemBean.getChildren());
                } else {
                    level3Rv.setLayoutManager(new LinearLayoutManager(getContext()));
                    level3Rv.setAdapter(new ItemLevel3Adapter(itemBean.getChildren()));
                }
                // 测量容器宽度，用于定位三角指示
                layoutContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(level1RecyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Example: container 1000px wide, spanCount 2, beanIndex 3. That gives itemWidth
                // 500 and column 1, so animateX is 500 and the triangle starts at 500px plus 60dp.
                float itemWidth = (float) (layoutContainer.getMeasuredWidth()) / spanCount;
                float animateX = itemWidth * (beanIndex % spanCount);
                int triStart = (int) (animateX) + DisplayUtils.dp2pxInt(60);
                ViewGroup.MarginLayoutParams triVParams = (ViewGroup.MarginLayoutParams) triV.getLayoutParams();
                triVParams.setMarginStart(triStart);
                triV.setLayoutParams(triVParams);
                // Only the vertical level-3 list is capped at 192dp and scrolls itself at that
                // height. The flex case resets both values, because container views are recycled.
                if (!displayLayoutTwo) {
                    level3Rv.setMaxHeight(DisplayUtils.dp2pxInt(192));
                    level3Rv.setScrollSelfOnlyWhenTouchMaxH(true);
                } else {
                    level3Rv.setMaxHeight(0);
                    level3Rv.setScrollSelfOnlyWhenTouchMaxH(false);
                }
            }
        }

        /**
         * Returns the position of the first entry holding this exact bean instance. A miss also
         * returns 0, the same as a match at the first position.
         */
        public final int indexOfBean(PanoramicItemBean bean) {
            int idx = 0;
            List<ItemLevel2Entity> data = getData();
            for (ItemLevel2Entity item : data) {
                if (bean == item.getBean()) {
                    return idx;
                }
                idx++;
            }
            return 0;
        }

        /**
         * Counts entries of the same type before the first entry sharing the bean, and returns 0
         * when none matches.
         */
        public final int indexOfType(ItemLevel2Entity itemEntity) {
            int indexOfType = 0;
            List<ItemLevel2Entity> data = getData();
            for (ItemLevel2Entity item : data) {
                if (itemEntity.getBean() == item.getBean()) {
                    return indexOfType;
                } else {
                    if (itemEntity.getItemType() == item.getItemType()) {
                        indexOfType++;
                    }
                }
            }
            return 0;
        }

        /**
         * Passes the opposite of the current expanded state as needExpand, so a second tap on an
         * open entry only collapses.
         */
        public final void onArrowClick(ItemLevel2Entity item, View v) {
            if (clickListener != null) {
                clickListener.onItemClick(item, !item.isExpanded());
            }
        }

        public void setClickListener(ItemClick listener) {
            this.clickListener = listener;
        }
    }

    /**
     * Wraps a bean with a view type for the level-2 grid. Equality is identity, which indexOf and
     * the bean lookups rely on.
     */
    public static class ItemLevel2Entity implements MultiItemEntity {
        public final int itemType;
        public final PanoramicItemBean bean;
        // level2的层级是或，只会有一个展开
        public boolean expanded;

        /**
         * The expanded flag starts false. It is set on expansion and cleared by
         * collapseLevel2Items.
         */
        public ItemLevel2Entity(int itemType, PanoramicItemBean bean) {
            this.itemType = itemType;
            this.bean = bean;
        }

        /**
         * Static form of getItemType, used while iterating entity lists.
         */
        public static int getTypeOf(ItemLevel2Entity itemEntity) {
            return itemEntity.itemType;
        }

        public PanoramicItemBean getBean() {
            return bean;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Binds level-3 rows, each with a title, an optional tag and a flex list of its level-4
     * children.
     */
    public static class ItemLevel3Adapter
        extends BaseQuickAdapter<PanoramicItemContentBean, BaseViewHolder> {

        public ItemLevel3Adapter(List<PanoramicItemContentBean> data) {
            super(R.layout.home_panoramic_item_level_3_view, data);
        }

        @Override
        public void convert(BaseViewHolder helper, PanoramicItemContentBean item) {
            View layoutItemLevel3 = helper.getView(R.id.layout_item_level_3);
            TextView tvTitle = helper.getView(R.id.tv_title);
            ShapeTextView tagTv = helper.getView(R.id.tv_tag);
            // Linked titles are dark and unlinked ones are grey.
            boolean level3TitleEnable = item.isHasRelateLink();
            tvTitle.setTextColor(ColorUtils.parseColor(level3TitleEnable ? "#333333" : "#999999"));
            tvTitle.setOnClickListener(v -> openRelateLink(item, v));
            TAG_MSG tagMsg = item.findTag();
            PanoramicLevel3CardView.bindTag(getContext(), tagMsg, item.name, tagTv, tvTitle);
            // 第四层
            RecyclerView level3Recycler = helper.getView(R.id.rv_item_level_4);
            List<PanoramicItemContentBean> childList = item.getChildren();
            PanoramicLevel3CardView.bindChildList(level3Recycler, childList);
            // 8dp of bottom padding is added only to a row that is neither the last row nor has
            // children. The last row, or one showing a level-4 list, gets none.
            int bottomPadding =
                (getItemPosition(item) >= getItemCount() - 1 || !childList.isEmpty()) ? 0 : DisplayUtils.dp2pxInt(8);
            layoutItemLevel3.setPadding(0, 0, 0, bottomPadding);
        }

        private void openRelateLink(PanoramicItemContentBean item, View v) {
            item.openRelateResource(getContext());
        }
    }

    /**
     * level 4
     */
    public static class ItemLevelLastAdapter
        extends BaseQuickAdapter<PanoramicItemContentBean, BaseViewHolder> {

        public ItemLevelLastAdapter(List<PanoramicItemContentBean> data) {
            super(R.layout.home_panoramic_item_level_last_view, data);
        }

        @Override
        public void convert(BaseViewHolder helper, PanoramicItemContentBean item) {
            // Last-level chip: title color follows whether it has a link, and the whole chip opens
            // the related resource.
            TextView tvTitle = helper.getView(R.id.tv_title);
            ShapeTextView tagTv = helper.getView(R.id.tv_tag);
            boolean level4TitleEnable = item.isHasRelateLink();
            tvTitle.setTextColor(ColorUtils.parseColor(level4TitleEnable ? "#333333" : "#999999"));
            TAG_MSG tagMsg = item.findTag();
            PanoramicLevel3CardView.bindTag(getContext(), tagMsg, item.name, tagTv, tvTitle);
            View layoutItemLast = helper.getView(R.id.layout_item_level_last);
            layoutItemLast.setOnClickListener(v -> openRelateLink(item, v));
        }

        private void openRelateLink(PanoramicItemContentBean item, View v) {
            item.openRelateResource(getContext());
        }
    }

    /**
     * Delegates to applyTag.
     */
    public static void bindTag(Context context, TAG_MSG tagMsg, String title, ShapeTextView tagTv, TextView titleTv) {
        applyTag(context, tagMsg, title, tagTv, titleTv);
    }

    /**
     * Delegates to setupFlexList.
     */
    public static void bindChildList(RecyclerView rv, List<PanoramicItemContentBean> childList) {
        setupFlexList(rv, childList);
    }

    /**
     * Shows the tag label and shifts the title so the title text starts after the label.
     */
    public static void applyTag(Context context, TAG_MSG tag, String title, ShapeTextView tagTv, TextView titleTv) {
        // Clears the left padding because a recycled title may still carry the offset from a
        // tagged item.
        if (tag == null) {
            tagTv.setVisibility(View.GONE);
            titleTv.setPadding(0, titleTv.getPaddingTop(), titleTv.getPaddingRight(), titleTv.getPaddingBottom());
            titleTv.setText(title);
        } else {
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setFillColor(tag.getColor());
            tagTv.setText(context.getString(tag.getTextResId()));
            // Measured with unbounded specs to get the label's natural width before layout.
            tagTv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Offset is the label width plus 4dp. For a 40px label at density 2, that is 48px.
            int marginStart = tagTv.getMeasuredWidth() + (int) DisplayUtils.dp2px(4);
            // A single-line title is shifted whole through left padding. A multi-line title
            // instead gets a leading-margin span that indents only the first line, so later lines
            // wrap back under the label.
            if (titleTv.getMaxLines() <= 1) {
                titleTv.setPadding(marginStart, titleTv.getPaddingTop(), titleTv.getPaddingRight(),
                    titleTv.getPaddingBottom());
                titleTv.setText(title);
            } else {
                titleTv.setPadding(0, titleTv.getPaddingTop(), titleTv.getPaddingRight(), titleTv.getPaddingBottom());
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(marginStart, 0);
                SpannableString spanText = new SpannableString(title);
                spanText.setSpan(span, 0, spanText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                titleTv.setText(spanText);
            }
        }
    }

    /**
     * Lays items out in rows that wrap to new lines, aligned to the start, using last-level item
     * views.
     */
    public static void setupFlexList(RecyclerView recyclerView, List<PanoramicItemContentBean> data) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recyclerView.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        layoutManager.setJustifyContent(AlignContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PanoramicLevel3CardView.ItemLevelLastAdapter(data));
    }

    /**
     * needExpand is true when the tapped entry is currently collapsed.
     */
    public interface ItemClick<T> {
        public void onItemClick(T item, boolean needExpand);
    }
}
