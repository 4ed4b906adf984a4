/*
 * Shows guide banner pages where each item is a pair of drawable resource ids: the first is the
 * tip image and the second is the main banner image. onCreateHolder inflates one item layout per
 * page. The holder applies the breakpoint side margin to the tip image once, when it is created.
 * onBindView then only swaps the two image resources, so later binds of a recycled holder do not
 * recompute that margin.
 */
package com.huawei.android.klt.login.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.compre.banner.adapter.BannerAdapter;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;

import java.util.List;

public class GuideAdapter extends BannerAdapter<Pair<Integer, Integer>, GuideAdapter.BannerViewHolder> {
    /**
     * Used only to get the LayoutInflater in onCreateHolder, so it must be set before the first
     * holder is created.
     */
    public Context context;
    public GuideAdapter(Context context, List<Pair<Integer, Integer>> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, Pair<Integer, Integer> data, int position, int size) {
        // Both pair values are unboxed to int here, so a pair holding a null id throws when it is
        // bound.
        holder.bannerTip.setImageResource(data.first);
        holder.banner.setImageResource(data.second);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.host_guide_item_view, parent, false);
        return new BannerViewHolder(view);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public ImageView bannerTip;

        @NonNull
        public ImageView banner;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            bannerTip = view.findViewById(R.id.iv_banner_tip);
            banner = view.findViewById(R.id.iv_banner);
            // Only the tip image gets the side margin, and only at construction; the main banner
            // keeps the margins from its layout.
            KltBreakpointSystem.applySideMargin(bannerTip, Gravity.START);
        }
    }
}
