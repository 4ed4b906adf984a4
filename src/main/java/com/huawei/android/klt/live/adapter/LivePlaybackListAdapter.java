/*
 * Lists playback recordings in one of two row layouts, chosen by the adapter's viewType field for
 * every row. Each row shows the record's name and its duration in whole minutes, and highlights
 * the selected row. Without network access, a click only shows a toast. Otherwise the click
 * reports the record and position to itemClickListener, moves the selection there and redraws all
 * rows. selectedPosition is static, so every instance of this adapter shares one selection.
 */
package com.huawei.android.klt.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.klt.livedetail.Records;
import com.huawei.android.klt.live.databinding.LivePlaybackListItemHBinding;
import com.huawei.android.klt.live.databinding.LivePlaybackListItemVBinding;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.ArrayList;
import java.util.List;

public class LivePlaybackListAdapter extends RecyclerView.Adapter<LivePlaybackListAdapter.LivePlaybackListHolder> {

    /**
     * 0 selects the horizontal layout and 1 the vertical one. Any other value inflates the
     * vertical layout but binds nothing, so those rows stay empty.
     */
    public int viewType;

    public List records = new ArrayList();

    public OnFocusChangeListener itemClickListener;

    public List cachedRecords = new ArrayList();

    /**
     * Static, so it survives a new adapter instance and is shared by all of them. It is not reset
     * when records change.
     */
    public static int selectedPosition = 0;

    /**
     * Every row reports the same type, so one adapter never mixes the two layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }


    public interface OnFocusChangeListener {
        void onItemClick(Object item, int position, View view);
    }

    @Override
    public LivePlaybackListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new LivePlaybackListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_playback_list_item_h, viewGroup, false), this.viewType);
        } else {
            return new LivePlaybackListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_playback_list_item_v, viewGroup, false), this.viewType);
        }
    }

    /**
     * Values under 60, including zero and negatives, give "1" followed by the minute label. Larger
     * values are divided by 60 and rounded down, so 150 gives "2" plus the label.
     */
    public final String formatDuration(long duration) {
        String oneMin = "1" + SystemUtil.getAppContext().getString(R.string.live_playback_min);
        if (duration >= 60) {
            return duration / 60 + SystemUtil.getAppContext().getString(R.string.live_playback_min);
        } else {
            return oneMin;
        }
    }

    @Override
    public void onBindViewHolder(LivePlaybackListHolder holder, int position) {
        // The position is captured at bind time. The notifyDataSetChanged in onClick rebinds every
        // row, which refreshes the captured positions and highlights.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.hasInternetCapability()) {
                    KltToast.makeText(SystemUtil.getAppContext(), SystemUtil.getAppContext().getString(R.string.live_network_die)).show();
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(records.get(position), position, view);
                }
                // The selection moves only after the network check passes, so an offline click
                // leaves the highlight where it was.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        };

        if (records != null) {
            if (this.viewType == 0) {
                holder.horizontalBinding.titleText.setText(((Records) records.get(position)).name);
                holder.horizontalBinding.lengthText.setText(formatDuration(((Records) records.get(position)).duration));
                holder.horizontalBinding.layout.setOnClickListener(onClickListener);
                holder.horizontalBinding.layout.setBackgroundResource(selectedPosition == position ? R.drawable.live_shape_playback_list_item_selected_bg : R.drawable.live_shape_playback_list_item_normal_bg);
                holder.horizontalBinding.playAnimation.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            } else if (this.viewType == 1){
                holder.verticalBinding.lengthText.setText(formatDuration(((Records) records.get(position)).duration));
                holder.verticalBinding.titleText.setText(((Records) records.get(position)).name);
                holder.verticalBinding.layout.setOnClickListener(onClickListener);
                holder.verticalBinding.layout.setBackgroundResource(selectedPosition == position ? R.drawable.live_shape_playback_list_item_selected_bg : R.drawable.live_shape_playback_list_item_normal_bg);
                // The "currently playing" note is shown only on the selected row. Other rows are
                // cleared, because recycled holders may still hold the old text.
                if (selectedPosition == position) {
                    holder.verticalBinding.noteText.setText(holder.verticalBinding.noteText.getContext().getResources().getString(R.string.live_playback_current_playing));
                }else{
                    holder.verticalBinding.noteText.setText("");
                }
                holder.verticalBinding.playImage.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);

            }
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class LivePlaybackListHolder extends RecyclerView.ViewHolder {
        public LivePlaybackListItemHBinding horizontalBinding;
        public LivePlaybackListItemVBinding verticalBinding;

        public LivePlaybackListHolder(View view, int viewType) {
            super(view);
            if (viewType == 0) {
                horizontalBinding = LivePlaybackListItemHBinding.bind(view);
            } else if (viewType == 1){
                verticalBinding = LivePlaybackListItemVBinding.bind(view);
            }
        }
    }
}
