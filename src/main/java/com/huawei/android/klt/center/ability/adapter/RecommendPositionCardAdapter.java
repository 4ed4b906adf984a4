/*
 * Shows recommended positions as cards in a RecyclerView and opens a position's degree group on
 * tap. setPositions copies the given list into the adapter's own list, treating null as empty.
 * onBindViewHolder fills each card with the name, a shape chosen by row parity and a hot value
 * looked up in scores by row index. Taps go to onItemClick, which needs a context and a logged-in
 * user before it routes and tracks the click.
 */
package com.huawei.android.klt.center.ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.RecommendPositionBean;
import com.huawei.android.klt.center.databinding.CenterRecommendPositionItemBinding;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendPositionCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List positions;
    public Context context;
    /**
     * Six values read by row index in onBindViewHolder; rows from index 6 on show "80" instead.
     */
    public String[] scores = {"90", "92", "95", "90", "92", "95",};

    public RecommendPositionCardAdapter(Context context, List positions) {
        this.context = context;
        setPositions(positions);
    }

    /**
     * Does not notify the adapter; outside the constructor, the caller must refresh the view after
     * calling it.
     */
    public void setPositions(List list) {
        if (list == null) {
            list = new ArrayList();
        }
        if (this.positions == null) {
            this.positions = new ArrayList();
        }
        this.positions.clear();
        this.positions.addAll(list);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return positions == null || positions.isEmpty() ? 0 : positions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of another type and null beans are skipped, so those views keep whatever they
        // showed before.
        if (!(holder instanceof PositionCardViewHold)) return;
        final RecommendPositionBean.DataBean bean = (RecommendPositionBean.DataBean) positions.get(position);
        if (bean == null) return;
        PositionCardViewHold viewHold = (PositionCardViewHold) holder;
        viewHold.binding.positionName.setText(bean.name);
        // Even rows get the hexagon and odd rows the pentagon, e.g. row 3 shows the pentagon.
        if (position % 2 == 0) {
            setBackgroundRes(viewHold.binding.hotCover, R.drawable.center_ic_hexagon);
        } else {
            setBackgroundRes(viewHold.binding.hotCover, R.drawable.center_ic_pentagon);
        }
        //给个假数据
        if (position < scores.length) {
            // e.g. position 2 shows "95", while position 7 is past the six entries and falls back
            // to "80".
            viewHold.binding.tvHot.setText(scores[position]);
        } else {
            viewHold.binding.tvHot.setText("80");
        }
        viewHold.binding.getRoot().setOnClickListener(v -> {
            onItemClick(bean, v);
        });
    }

    public final void setBackgroundRes(ImageView view, int res) {
        view.setBackgroundResource(res);
    }

    public final void onItemClick(RecommendPositionBean.DataBean bean, View v) {
        // A tap does nothing without a context or, by the check below, when no user is logged in;
        // otherwise the degree group opens with the bean's id and name.
        if (context == null) return;
        // 未登录拦截
        if (!LoginManager.getInstance().isLoggedIn()) return;
        KltRouteUtils.openDegreeGroup(context, bean.id, bean.name);
        // The click is tracked only after the degree group route has been opened.
        Tracker.getInstance().trackClick("051211", v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.center_recommend_position_item, parent, false);
        return new PositionCardViewHold(view);
    }

    public static class PositionCardViewHold extends RecyclerView.ViewHolder {
        public CenterRecommendPositionItemBinding binding;

        public PositionCardViewHold(View itemView) {
            super(itemView);
            binding = CenterRecommendPositionItemBinding.bind(itemView);
        }
    }
}
