/*
 * Banner adapter whose items are string resource ids, each shown as the text of an inflated
 * indicator view. It is built with no data list through a protected constructor. Its context field
 * must be assigned before onCreateHolder runs, because that is where the inflater comes from.
 */
package com.huawei.android.klt.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.compre.banner.adapter.BannerAdapter;

public class GuideIndicatorAdapter extends BannerAdapter<Integer, GuideIndicatorAdapter.BannerViewHolder> {

    /**
     * Not set by the constructor; it must be assigned before the first holder is inflated.
     */
    public Context context;

    protected GuideIndicatorAdapter() {
        super(null);
    }

    @Override
    public BannerViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.host_guide_indicator_view, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Integer mDataBean, int position, int size) {
        // intValue selects TextView.setText(int), so the item is read as a string resource id, not
        // printed as a number; a null item throws here.
        holder.title.setText(mDataBean.intValue());
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
