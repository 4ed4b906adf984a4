/*
 * Feeds a vertical list of interaction-space cards, with one extra statistics row always at
 * adapter position 0. Adapter position n (n ≥ 1) shows items[n - 1], so each lookup and index here
 * is shifted by one. Binding the header passes a null bean, which hides the card and shows the
 * dataStatistics text if it is set. Binding a data row fills the card, picks backgrounds by data
 * index and rebuilds a nested InteractiveTaskBannerAdapter for the team's tasks. That nested
 * adapter reports taps through the shared teamDetailsListener.
 */
package com.huawei.android.klt.interactive.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.interactive.R;
import com.huawei.android.klt.interactive.beans.IntearalInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动空间list适配器
 */
public class InteractiveListAdapter extends RecyclerView.Adapter<InteractiveListAdapter.ViewHolder> {
    /**
     * The adapter's own list: the constructor and setItems copy entries into it and do not keep
     * the caller's list.
     */
    public List<IntearalInfoBean> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * Text for the header row; when it is null the header's statistics view is hidden.
     */
    public SpannableString dataStatistics;
    /**
     * Handed unchanged to every nested task adapter built in bind.
     */
    public InteractiveTaskBannerAdapter.TeamDetailsListener teamDetailsListener;

    /**
     * 互动空间列表构造方法
     *
     * @param items                初始化数据
     * @param teamDetailsListener 团队详情回调
     */
    public InteractiveListAdapter(List<IntearalInfoBean> items, InteractiveTaskBannerAdapter.TeamDetailsListener teamDetailsListener) {
        // ArrayList.addAll throws NullPointerException if the given list is null.
        this.items.addAll(items);
        this.teamDetailsListener = teamDetailsListener;
    }

    /**
     * 获取IntearalInfoBean 所在位置
     *
     * @param intearalInfoBean
     * @return
     */
    public int indexOfItem(IntearalInfoBean intearalInfoBean) {
        // Returns the index in items, not the adapter position; the row on screen is that index +
        // 1, and -1 means the bean is absent.
        return items.indexOf(intearalInfoBean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interactive_recyclerview_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // This applies only under a StaggeredGridLayoutManager: the header row spans all columns
        // and every data row spans one.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            params.setFullSpan(position == 0);
            holder.itemView.setLayoutParams(params);
        }
        if (position == 0) {
            holder.bind(position, null);
        } else {
            // Converts the adapter position to the data index, e.g. position 3 reads items[2].
            final int index = position - 1;
            IntearalInfoBean data = items.get(index);
            holder.bind(index, data);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is for the header, so an empty list still shows one row.
        return items.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The bean bound most recently, or null for the header; the click handler reads it when
         * the tap happens, so a recycled holder reports its current data.
         */
        public IntearalInfoBean item;

        /**
         * ViewHolder
         *
         * @param itemView
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.findViewById(R.id.cl_bg).setOnClickListener(v -> {
                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.onItemClick(item);
            });
        }

        public final int getItemBackground(int position) {
            // The index repeats every three cards: data index 0 gives bg1, 1 gives bg2, 2 gives
            // bg3 and 3 gives bg1 again.
            int backgroundIndex = (position + 1) % 3;
            if (backgroundIndex == 1) {
                return R.drawable.interactive_recyclerview_item_bg1;
            } else if (backgroundIndex == 2) {
                return R.drawable.interactive_recyclerview_item_bg2;
            } else {
                return R.drawable.interactive_recyclerview_item_bg3;
            }
        }

        public final int getBannerBackground(int position) {
            // Uses the same three-step cycle as getItemBackground, so a card's banner and top
            // image always share a step.
            int backgroundIndex = (position + 1) % 3;
            if (backgroundIndex == 1) {
                return R.drawable.interactive_list_item_bg1;
            } else if (backgroundIndex == 2) {
                return R.drawable.interactive_list_item_bg2;
            } else {
                return R.drawable.interactive_list_item_bg3;
            }
        }

        public final String getRoleText(View view, int role) {
            // Role 0 is "created" and 1 is "joined"; any other value gives empty text.
            if (role == 0) {
                return view.getResources().getString(R.string.interactive_i_created);
            } else if (role == 1) {
                return view.getResources().getString(R.string.interactive_i_joined);
            }
            return "";
        }

        /**
         * 数据绑定
         *
         * @param position
         * @param intearalInfoBean
         */
        public void bind(int position, IntearalInfoBean intearalInfoBean) {
            // Runs on every bind, including the header, passing END|TOP gravity and the gutter
            // size in pixels.
            KltBreakpointSystem.applyGravityMargin(itemView, Gravity.END | Gravity.TOP, KltBreakpointUtil.getGutterPx());
            item = intearalInfoBean;
            RecyclerView rvBottomTaskList = itemView.findViewById(R.id.recyclerView);
            // 互动空间Task adapter
            InteractiveTaskBannerAdapter interactiveTaskBannerAdapter =
                new InteractiveTaskBannerAdapter(intearalInfoBean, teamDetailsListener);
            // Header path: the card is hidden, and the method returns before any task list is
            // attached.
            if (intearalInfoBean == null) {
                setViewGone(R.id.cl_bg, true);
                if (dataStatistics != null) {
                    setViewGone(R.id.tvListDataStatics, false);
                    setTextView(R.id.tvListDataStatics, dataStatistics);
                } else {
                    setViewGone(R.id.tvListDataStatics, true);
                }
                return;
            }
            // Data path: the statistics line appears only on the header, so it is hidden here.
            setViewGone(R.id.tvListDataStatics, true);
            setViewGone(R.id.cl_bg, false);
            setBackgroundRes(R.id.cl_bg, getBannerBackground(position));
            setBackgroundRes(R.id.ivTopBg, getItemBackground(position));
            setTextView(R.id.tvIntearalState, getRoleText(itemView, intearalInfoBean.role));

            // An empty or null lastMessage removes the whole message block from layout with GONE.
            if (TextUtils.isEmpty(intearalInfoBean.lastMessage)) {
                setViewGone(R.id.rlMsgText, true);
            } else {
                setViewGone(R.id.rlMsgText, false);
            }
            // An empty messageCount only makes llMsg INVISIBLE, so it keeps its space and the row
            // height stays stable.
            if (TextUtils.isEmpty(intearalInfoBean.messageCount)) {
                setViewVisible(R.id.llMsg, false);
            } else {
                setViewVisible(R.id.llMsg, true);
            }
            setTextView(R.id.tvMsgText, intearalInfoBean.lastMessage);
            setTextView(R.id.tvMsgCount, intearalInfoBean.messageCount);
            setTextView(R.id.tvTitle, intearalInfoBean.name);
            // tvType is shown only when isPublic is nonzero.
            setViewGone(R.id.tvType, intearalInfoBean.isPublic == 0);

            // The tasks are filled before the adapter is attached, so the first layout already
            // sees them; the nested adapter always reports a single row.
            interactiveTaskBannerAdapter.updateTasks(intearalInfoBean);
            rvBottomTaskList.setAdapter(interactiveTaskBannerAdapter);
            rvBottomTaskList.setLayoutManager(
                new LinearLayoutManager(rvBottomTaskList.getContext(), RecyclerView.VERTICAL, false));
        }

        public final void setViewGone(int id, boolean gone) {
            // true means GONE, false means VISIBLE.
            itemView.findViewById(id).setVisibility(gone ? View.GONE : View.VISIBLE);
        }

        private void setViewVisible(int id, boolean gone) {
            // true means VISIBLE, false means INVISIBLE, so the view keeps its layout space either
            // way.
            itemView.findViewById(id).setVisibility(gone ? View.VISIBLE : View.INVISIBLE);
        }

        public final void setBackgroundRes(int id, int resId) {
            itemView.findViewById(id).setBackgroundResource(resId);
        }

        public final void setTextView(int id, CharSequence text) {
            TextView textView = itemView.findViewById(id);
            // A missing view is skipped quietly, so one layout can serve both row kinds.
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    /**
     * 互动空间List 更新数据
     *
     * @param position
     * @param intearalInfoBean
     */
    public void updateItem(int position, IntearalInfoBean intearalInfoBean) {
        // position is a data index into items, not an adapter position. Indices at or past the end
        // are ignored. A valid index, e.g. 2, redraws adapter row 3, though notifyDataSetChanged
        // rebinds every row.
        if (position >= items.size()) {
            return;
        }
        items.set(position, intearalInfoBean);
        notifyDataSetChanged();
    }

    /**
     * 设置互动空间列表数据
     *
     * @param items
     */
    public void setItems(List<IntearalInfoBean> items) {
        // Replaces all data rows; the header row stays at position 0.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 添加item 点击监听
     *
     * @param listener
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置列表统计信息
     */
    public void setDataStatistics(SpannableString spannableString) {
        // No change is notified here, so the new text appears only when row 0 is next bound, e.g.
        // on the next setItems.
        this.dataStatistics = spannableString;
    }

    /**
     * 互动空间item 点击回调
     */
    public interface OnItemClickListener {
        /**
         * 互动空间item 点击回调
         *
         * @param intearalInfoBean
         */
        void onItemClick(IntearalInfoBean intearalInfoBean);
    }
}
