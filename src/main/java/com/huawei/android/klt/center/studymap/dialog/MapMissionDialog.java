/*
 * Bottom-sheet panel for one study-map stage. It shows the stage number, name and progress bar
 * above a two-page ViewPager2 of MapMissionFragment. The pages are switched only by two tab
 * buttons, because swiping is disabled. The filter button opens LinkResourceScreeningDialog, and
 * the confirmed values are broadcast on the event bus as a course request. CenterTabCountViewModel
 * supplies the counts shown in the tab labels. record, adapter and isEditable must be set before
 * the view is created, because setupViews reads them once.
 */
package com.huawei.android.klt.center.studymap.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.android.klt.center.bean.MapDetailBean;
import com.huawei.android.klt.center.databinding.CenterMapMissionResourceDialogBinding;
import com.huawei.android.klt.center.entry.viewmodel.CenterTabCountViewModel;
import com.huawei.android.klt.center.studymap.ui.MapMissionFragment;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class MapMissionDialog extends BaseBottomDialog {

    public CenterMapMissionResourceDialogBinding binding;

    /**
     * 闯关类型  1:全部 2:非必修 3:必修
     */
    public int mandatoryType;

    /**
     * 资源类型
     */
    public int resourceType;

    /**
     * Stage shown by the panel; if null, the level, name and progress are left as laid out.
     */
    public MapDetailBean.DataBean.RecordBean record;

    /**
     * 筛选是否开启
     */
    public boolean isScreenning = false;

    public ViewModelProvider viewModelProvider;

    public CenterTabCountViewModel countViewModel;
    /**
     * Read only when setupViews creates the adapter; a preset adapter keeps its own input flag.
     */
    public boolean isEditable = true;
    public MapMissionAdapter adapter;

    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    @Override
    public int getPanelHeight() {
        // Fixed panel height of 580 dp, converted to pixels.
        return dpToPx(580.0F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.huawei.android.klt.center.R.layout.center_map_mission_resource_dialog, container);
        binding = CenterMapMissionResourceDialogBinding.bind(rootView);
        Tracker.getInstance().trackPageView("0512050102", this.getClass().getSimpleName());
        setupViews();
        return rootView;
    }

    private void setupViews() {
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());

        // A preset adapter is reused as is, so its record and listener come from whoever built it.
        if (adapter == null) {
            adapter = new MapMissionAdapter(this, record, new MapStepListener() {
                @Override
                public void onStepRefresh() {
                    if (adapter != null) {
                        // Reloads only the fragments that are currently visible.
                        adapter.refreshFragments();
                    }
                }

                @Override
                public void onProgressChanged(float progress) {
                    // Values below 1.0 are ignored; only full completion posts the map-progress
                    // refresh event.
                    if (progress >= 1.0f) {
                        EventBusHelper.post(new EventBusData("action_refresh_map_progress"));
                    }
                }
            });
            adapter.setFragmentsInputEnabled(isEditable);
        }
        if (record != null) {
            int stage = record.index;
            // Index 0 is shown as "1" and other values as given, so index 0 and index 1 both
            // display "1".
            if (stage == 0) {
                binding.level.setText("1");
            } else {
                binding.level.setText(String.valueOf(stage));
            }
            binding.levelName.setText(TextUtils.isEmpty(record.name) ? "" : record.name);
            // Posted rather than set directly so the update runs on the progress bar's message
            // queue.
            postProgress(record.stepProgress);
        }
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setUserInputEnabled(false);
        // With only two pages, a limit of 2 keeps both fragments created once the pager lays them
        // out.
        binding.viewPager.setOffscreenPageLimit(2);

        observeCounts();
        setupClickListeners();
    }

    /**
     * 设置点击事件
     */
    private void setupClickListeners() {
        binding.close.setOnClickListener(this::onCloseClicked);
        binding.sifting.setOnClickListener(this::onFilterClicked);
        binding.complete.setOnClickListener(this::onSecondTabClicked);
        binding.incomplete.setOnClickListener(this::onFirstTabClicked);
    }

    /** 关闭按钮点击 */
    private void onCloseClicked(View v) {
        dismiss();
        Tracker.getInstance().trackClick("051205010205", v);
    }

    /** 筛选按钮点击 */
    private void onFilterClicked(View v) {
        // The icon is toggled immediately; onScreeningChanged later resets the flag and recomputes
        // the icon from the confirmed values.
        isScreenning = !isScreenning;
        binding.sifting.setImageResource(isScreenning
            ? R.drawable.common_sifting_fill : R.drawable.common_sifting_line);
        showScreeningDialog();
        Tracker.getInstance().trackClick("051205010203", v);
    }

    /** 第二个tab点击 */
    private void onSecondTabClicked(View v) {
        selectPage(1);
        Tracker.getInstance().trackClick("051205010202", v);
    }

    /** 第一个tab点击 */
    private void onFirstTabClicked(View v) {
        selectPage(0);
        Tracker.getInstance().trackClick("051205010201", v);
    }

    private void observeCounts() {
        if (viewModelProvider == null) {
            return;
        }
        countViewModel = viewModelProvider.get(CenterTabCountViewModel.class);
        // The view model is scoped to this dialog, and the observer follows the dialog's
        // lifecycle.
        countViewModel.getCountData().observe(this, this::updateCounts);
    }

    private void updateCounts(CenterTabCountViewModel.CountData countData) {
        if (countData == null) {
            return;
        }
        // The unfinished value chooses which label to update: 1 updates the complete tab and
        // anything else updates the incomplete tab.
        int isTab = countData.getUnfinished();
        // Negative totals are clamped, so -3 is shown as 0.
        int count = Math.max(0, countData.getTotal());
        if (isTab == 1) {
            binding.complete.setText(String.format(getString(com.huawei.android.klt.center.R.string.center_tab_complete), count));
        } else {
            binding.incomplete.setText(String.format(getString(com.huawei.android.klt.center.R.string.center_tab_incomplete), count));
        }
    }

    private void selectPage(int position) {
        int currentItem = binding.viewPager.getCurrentItem();
        // The fragment list grows only as createFragment runs, so a tap on a page that has not
        // been created yet does nothing.
        if (adapter.getFragments().size() <= position) {
            return;
        }
        // Tapping the tab that is already selected reloads its resources instead of switching
        // pages.
        if (currentItem == position) {
            MapMissionFragment mapMissionFragment = adapter.getFragments().get(position);
            mapMissionFragment.loadResources(true);
        } else {
            binding.viewPager.setCurrentItem(position);
        }
    }

    public final void showScreeningDialog() {
        LinkResourceScreeningDialog dialog = new LinkResourceScreeningDialog(mandatoryType, resourceType);
        dialog.setDismissListener(this::onScreeningChanged);
        // Shown through the parent fragment manager with an empty tag, and seeded with the current
        // filter so the choice is restored.
        dialog.showWithType(mandatoryType, getFragmentManager(), "");
    }

    /**
     * Called only when the filter dialog is confirmed; the new values replace the stored filter
     * and trigger a fresh course request.
     */
    public final void onScreeningChanged(int mandatoryType, int resourceType) {
        isScreenning = false;
        this.mandatoryType = mandatoryType;
        this.resourceType = resourceType;
        updateFilterIcon();
        requestCourse();
    }

    public final void updateFilterIcon() {
        // The outline icon means no filter: resource 1001 together with mandatory type 1, the same
        // values the reset button sets. Any other combination shows the filled icon.
        if (resourceType == 1001 && mandatoryType == 1) {
            binding.sifting.setImageResource(R.drawable.common_sifting_line);
        } else {
            binding.sifting.setImageResource(R.drawable.common_sifting_fill);
        }
    }

    private void requestCourse() {
        Bundle bundle = new Bundle();
        // Receivers read the filter from these two bundle keys on the action_request_course event.
        bundle.putInt("key_map_type_mandatory", mandatoryType);
        bundle.putInt("key_map_type_resource", resourceType);
        EventBusData eventBusData = new EventBusData("action_request_course");
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    public final void setProgress(float progress) {
        if (binding == null) {
            return;
        }
        // Converts a 0–1 fraction to a whole percentage by truncation, so 0.457 becomes 45.
        binding.progressBar.updateProgress((int) (progress * 100));
    }

    public final void postProgress(float progress) {
        // Both progress methods do nothing before onCreateView has created the binding.
        if (binding == null) {
            return;
        }
        binding.progressBar.post(() -> setProgress(progress));
    }

    /**
     * Supplies exactly two MapMissionFragment pages and remembers each created fragment so the
     * dialog can reload them or change their input state.
     */
    public static class MapMissionAdapter extends FragmentStateAdapter {

        public List<MapMissionFragment> fragments = new ArrayList<>();
        public MapDetailBean.DataBean.RecordBean record;
        public MapStepListener stepListener;
        public boolean allowInput = true;

        public MapMissionAdapter(Fragment fragment, MapDetailBean.DataBean.RecordBean record,
                                 MapStepListener stepListener) {
            super(fragment.getChildFragmentManager(), fragment.getLifecycle());
            this.record = record;
            this.stepListener = stepListener;
        }

        public List<MapMissionFragment> getFragments() {
            return fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            MapMissionFragment fragment = MapMissionFragment.newInstance(
                position == 0 ? 0 : 1, position, record, stepListener);
            fragment.setEditable(allowInput);
            // Appended in creation order, and selectPage looks fragments up by index in this list.
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        public void refreshFragments() {
            if (fragments == null || fragments.isEmpty()) {
                return;
            }
            for (MapMissionFragment f : fragments) {
                if (f != null && f.isVisible()) {
                    f.loadResources(true);
                }
            }
        }

        /**
         * Stores the flag for fragments created later and applies it to those that already exist.
         */
        public void setFragmentsInputEnabled(boolean allowInput) {
            this.allowInput = allowInput;
            for (MapMissionFragment f : fragments) {
                f.setEditable(this.allowInput);
            }
        }
    }

    /**
     * Passed into each page fragment so the pages can ask the dialog to reload visible pages or
     * report stage progress.
     */
    public interface MapStepListener {
        void onStepRefresh();

        void onProgressChanged(float progress);
    }
}
