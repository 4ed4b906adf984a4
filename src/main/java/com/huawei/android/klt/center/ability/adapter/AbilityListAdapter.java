/*
 * RecyclerView adapter for the ability list. Each row shows the capability name, a level title, a
 * resource count, an optional description link and a progress ring that depends on displayMode.
 * Tapping a row's arrow records that row in expandedPosition and, on expand, calls the item
 * listener. setResourceList and setItemState store a single resource list and a single load state
 * shared by the expanded row, and rebind only the given position. Description, link and feedback
 * taps open a dialog, forward to the link view model, or send a notice through the ability view
 * model; clicks are reported to Tracker.
 */
package com.huawei.android.klt.center.ability.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AbilityModelBean;
import com.huawei.android.klt.center.databinding.CenterAbilityItemBinding;
import com.huawei.android.klt.center.entry.viewmodel.AbilityModeViewModel;
import com.huawei.android.klt.center.studymap.viewmodel.LinkResourceViewModel;
import com.huawei.android.klt.center.widget.dialog.AbilityDescriptionCard;
import com.huawei.android.klt.center.widget.dialog.HarmonyActionDialog;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 能力列表适配器
 *
 */
public class AbilityListAdapter extends RecyclerView.Adapter<AbilityListAdapter.VH> {
    public AbilityModeViewModel abilityViewModel;
    public LinkResourceViewModel linkResourceViewModel;
    /**
     * 0 hides the progress ring; any other value shows it.
     */
    public int displayMode;
    public List<AbilityModelBean.DataBean.OuterListBean> abilityList = new ArrayList<>();
    public ItemOnClickListener itemClickListener;
    /**
     * -1 means that no row has been expanded yet.
     */
    public int expandedPosition = -1;
    /**
     * One shared list, used only by the row at expandedPosition; it is not kept per row.
     */
    public List resourceList;
    /**
     * Load state for the expanded row, shared like resourceList; it is null until setItemState is
     * called.
     */
    public SimpleStateView.State state;
    public FragmentActivity activity;

    public AbilityListAdapter(FragmentActivity activity, int displayMode,
        AbilityModeViewModel abilityModeViewModel, LinkResourceViewModel linkResourceViewModel) {
        this.activity = activity;
        this.abilityViewModel = abilityModeViewModel;
        this.linkResourceViewModel = linkResourceViewModel;
        this.displayMode = displayMode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;

        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAbilityData(AbilityModelBean result) {
        // Missing data leaves the current list untouched rather than clearing it.
        if (result == null || result.data == null || result.data.outerList == null) {
            return;
        }
        abilityList.clear();
        abilityList.addAll(result.data.outerList);

        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemOnClickListener itemClickListener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
    }

    public void setItemState(SimpleStateView.State state, int position) {
        this.state = state;
        // Only this position is rebound; the state takes effect there only if the position equals
        // expandedPosition.
        notifyItemChanged(position);
    }

    public void setResourceList(List list, int position) {
        // Created lazily, then cleared and refilled so the same instance is reused; null input
        // leaves it empty.
        if (resourceList == null) {
            resourceList = new ArrayList<>();
        } else {
            resourceList.clear();
        }
        if (list != null) {
            resourceList.addAll(list);
        }
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.center_ability_item, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AbilityModelBean.DataBean.OuterListBean itemData = abilityList.get(position);
        CenterAbilityItemBinding binding = holder.binding;
        binding.capName.setText(itemData.capName);

        if (TextUtils.isEmpty(itemData.name)) {
            // Level 3 with name "Basic" gives "L3-Basic"; with no name it gives "L3".
            // buildLevelTitle produces the same text for the dialog.
            binding.titleView.setText("L" + itemData.level);
        } else {
            binding.titleView.setText("L" + itemData.level + "-" + itemData.name);
        }
        binding.courseView.setText(String.format(activity.getString(R.string.center_study_resource_of),
            itemData.allCnt));
        // The description link is hidden only when both description and capDesc are empty.
        if (TextUtils.isEmpty(itemData.description) && TextUtils.isEmpty(itemData.capDesc)) {
            binding.viewDescription.setVisibility(View.GONE);
        } else {
            binding.viewDescription.setVisibility(View.VISIBLE);
        }

        binding.viewDescription.setOnClickListener((view) -> onDetailClick(itemData, view));
        bindProgress(itemData, binding);
        // Holders are recycled, so the divider decoration is added only on the first bind;
        // otherwise the spacing would stack up on each rebind.
        if (binding.resourceList.getItemDecorationCount() == 0) {
            XVerticalDecoration decoration = new XVerticalDecoration().setDividerHeight(DisplayUtils.dp2pxInt(16.0F))
                .setDividerColor(Color.TRANSPARENT);
            binding.resourceList.addItemDecoration(decoration);
        }
        // The lambda captures the position at bind time, and toggleExpand records that position as
        // expanded.
        binding.ivArrow.setOnClickListener((view) -> onExpandClick(position, itemData, binding, view));

        if (expandedPosition == position) {
            if (resourceList != null) {
                // A fresh resource adapter is built on every bind of the expanded row and filled
                // from the shared resourceList.
                AbilityResourceAdapter adapter = new AbilityResourceAdapter(activity);
                binding.resourceList.setAdapter(adapter);
                adapter.setData(resourceList);
                adapter.setLinkResourceListener((link) -> onLinkResource(link));
            }
            // The state chooses the footer: EMPTY shows a message and a feedback link, ERROR shows
            // an error with no tip, NORMAL hides the footer, and any other value, including null,
            // is passed to the loading view.
            if (state == SimpleStateView.State.EMPTY) {
                showEmptyState(itemData, binding);
            } else if (state == SimpleStateView.State.ERROR) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.loadingView.showError();
                binding.tipView.setVisibility(View.GONE);
            } else if (state == SimpleStateView.State.NORMAL) {
                binding.llEmpty.setVisibility(View.GONE);
            } else {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.loadingView.setState(state);
                binding.tipView.setVisibility(View.GONE);
            }
        } else {
            // Rows other than the expanded one are collapsed and their resource adapter is
            // dropped, which resets recycled views that were expanded before.
            binding.llUnFold.setVisibility(View.GONE);
            binding.ivArrow.setImageResource(com.huawei.android.klt.resource.R.drawable.common_arrow_down_line);
            binding.resourceList.setAdapter(null);
            binding.llEmpty.setVisibility(View.GONE);
        }
    }

    public final void bindProgress(AbilityModelBean.DataBean.OuterListBean itemData,
        CenterAbilityItemBinding binding) {
        if (displayMode == 0) {
            binding.progress.setVisibility(View.GONE);
        } else {
            binding.progress.setVisibility(View.VISIBLE);
            binding.progress.setProgress(itemData.progress);
            binding.progress.setTextColor(ColorUtils.parseColor("#333333"));
            // The ring color falls into four bands: exactly 0, other values below 50, 50 to 99,
            // and 100 or above. For example, 49 uses the second band and 50 the third.
            if (itemData.progress == 0) {
                binding.progress.setRoundProgressColor(activity.getResources()
                    .getColor(com.huawei.android.klt.widget.R.color.host_widget_menu_line));
            } else if (itemData.progress < 50) {
                binding.progress.setRoundProgressColor(ColorUtils.parseColor("#F66F6A"));
            } else if (itemData.progress < 100) {
                binding.progress.setRoundProgressColor(ColorUtils.parseColor("#FAC20A"));
            } else {
                binding.progress.setRoundProgressColor(ColorUtils.parseColor("#4DCEA6"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return abilityList == null ? 0 : abilityList.size();
    }

    public final void onExpandClick(int position, AbilityModelBean.DataBean.OuterListBean itemData,
        CenterAbilityItemBinding binding, View view) {
        toggleExpand(position, itemData, binding, view);
    }

    public final void toggleExpand(int position, AbilityModelBean.DataBean.OuterListBean itemData,
        CenterAbilityItemBinding binding, View view) {
        // Rapid repeated taps are ignored before any state changes.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Recorded on both expanding and collapsing taps. The current visibility of llUnFold, not
        // this field, decides which way the tap goes.
        expandedPosition = position;
        if (binding.llUnFold.getVisibility() == View.GONE) {
            binding.llUnFold.setVisibility(View.VISIBLE);
            binding.ivArrow.setImageResource(com.huawei.android.klt.resource.R.drawable.common_arrow_up_line);
            // The listener is called only on expand, so collapsing triggers nothing beyond the
            // view change.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemData, position);
            }
        } else {
            binding.llUnFold.setVisibility(View.GONE);
            binding.ivArrow.setImageResource(com.huawei.android.klt.resource.R.drawable.common_arrow_down_line);
        }

        // The click is tracked for both directions.
        Tracker.getInstance().trackClick("05120101", view);
    }

    public final void onFeedbackClick(AbilityModelBean.DataBean.OuterListBean itemData, View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (abilityViewModel != null) {
            // Without a view model, only the click tracking below runs.
            abilityViewModel.notifyNoLearningContent(itemData.capName,
                activity.getString(R.string.center_learning_config_tip));
        }
        Tracker.getInstance().trackClick("0512010103", view);
    }

    public final void onLinkResource(String link) {
        if (linkResourceViewModel == null) {
            return;
        }
        linkResourceViewModel.link(link);
    }

    public final void showEmptyState(AbilityModelBean.DataBean.OuterListBean itemData,
        CenterAbilityItemBinding binding) {
        binding.llEmpty.setVisibility(View.VISIBLE);
        binding.loadingView.showEmptyMessage(activity.getString(R.string.center_no_ability_tip));
        binding.tipView.setVisibility(View.VISIBLE);
        binding.tipView.setText(activity.getString(R.string.center_feedback_to_manager));
        binding.tipView.setOnClickListener((view) -> onFeedbackClick(itemData, view));
    }

    public final void onDetailClick(AbilityModelBean.DataBean.OuterListBean dataBean, View view) {
        showDescriptionDialog(dataBean);
        Tracker.getInstance().trackClick("05120104", view);
    }

    public final void showDescriptionDialog(AbilityModelBean.DataBean.OuterListBean itemData) {
        // The dialog is titled with capName and holds a card with capDesc, the level title and the
        // description. Only the close control stays visible.
        HarmonyActionDialog dialog = new HarmonyActionDialog(activity);
        AbilityDescriptionCard card = new AbilityDescriptionCard(activity);
        card.updateContent(itemData.capDesc, buildLevelTitle(itemData), itemData.description);
        dialog.setCloseVisible(true).setTitleText(itemData.capName).addCustomContent(card)
            .setExtraButtonVisible(false).setCancelVisible(false).show();
    }

    public final String buildLevelTitle(AbilityModelBean.DataBean.OuterListBean itemData) {
        if (itemData == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("L").append(itemData.level);
        if (!TextUtils.isEmpty(itemData.name)) {
            builder.append("-").append(itemData.name);
        }
        return builder.toString();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public CenterAbilityItemBinding binding;

        public VH(@NonNull View itemView) {
            super(itemView);
            binding = CenterAbilityItemBinding.bind(itemView);
            // Done once per holder at creation, rather than on every bind.
            binding.resourceList.setViewListener(binding.getRoot());
        }
    }

    /**
     * Called only when a row is expanded, with its data and the position captured at bind time.
     */
    public interface ItemOnClickListener {
        void onItemClick(AbilityModelBean.DataBean.OuterListBean itemData, int position);
    }
}
