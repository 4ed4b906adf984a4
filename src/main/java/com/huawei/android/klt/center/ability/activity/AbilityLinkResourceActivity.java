/*
 * Shows a learner's progress on one ability and a pager of linked resources, split into unfinished
 * and finished tabs, or a single page with progress and tabs hidden in view-point mode. onCreate
 * reads the intent extras into fields, asks the view model for the ability description, then
 * builds the pager, whose adapter reads resourceId, degreeId and isViewPoint when pages are
 * created. initViewModel must have set viewModel before onCreate calls loadAbilityDesc. Its
 * observers rename tabs from count updates and build the description dialog that the title bar's
 * right button opens.
 */
package com.huawei.android.klt.center.ability.activity;

import com.huawei.android.klt.center.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.klt.android.app.center.ability.fragment.LinkResourceFragment;
import learning.center.module.detail.AbilityViewModel;
import com.klt.android.app.center.databinding.AbilityLinkResourceBinding;
import com.klt.android.app.center.dialog.AbilityDescDialog;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.android.klt.center.entry.viewmodel.TabCountViewModel;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

public class AbilityLinkResourceActivity extends BaseMvvmActivity {
    public AbilityLinkResourceBinding binding;
    /**
     * Indexed by pager position in the tab mediator: 0 is the unfinished tab, 1 the finished tab.
     */
    public int[] tabTitles = new int[]{R.string.center_tab_un_finish, R.string.center_tab_finish};
    public boolean isViewPoint;
    public String resourceId;
    public String degreeId;
    public AbilityViewModel viewModel;
    public AbilityDescDialog abilityDescDialog;
    /**
     * Starts at 0 and flips between 0 and 1 on each toggleStatusBar call.
     */
    public int statusBarMode;

    @Override
    public void initViewModel() {
        viewModel = getViewModel(AbilityViewModel.class);
        ViewModelProvider mViewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        TabCountViewModel mResourceViewModel = mViewModelProvider.get(TabCountViewModel.class);
        // Each count update goes to updateTabTitles, which appends the number to one tab's title.
        mResourceViewModel.countLiveData.observe(this, this::updateTabTitles);
        viewModel.abilityDescLiveData.observe(this, bean -> {
            // The dialog is built only when records are present; otherwise abilityDescDialog stays
            // null and the button shows a toast instead.
            if (bean != null && bean.data != null && bean.data.records != null) {
                abilityDescDialog = new AbilityDescDialog(this, bean.data, resourceId);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toggleStatusBar();

        binding = AbilityLinkResourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String abilityId = intent.getStringExtra("abilityId");
        resourceId = intent.getStringExtra("id");
        degreeId = intent.getStringExtra("degreeId");
        isViewPoint = intent.getBooleanExtra("isViewPoint", false);

        int progress = intent.getIntExtra("progress", 0);
        // Clamps to 0..100, so an extra of 120 shows 100 and -5 shows 0.
        progress = Math.min(100, Math.max(0, progress));

        binding.studyProgressText.setText(String.format(getString(R.string.center_ability_study_progress), progress));
        binding.progressBar.setProgress(progress);

        String abilityName = intent.getStringExtra("abilityName");
        int level = intent.getIntExtra("abilityLevel", 0);
        binding.abilityLevelText.setText(String.format(getString(R.string.center_level), abilityName, level));

        // The description arrives later through the abilityDescLiveData observer set in
        // initViewModel.
        viewModel.loadAbilityDesc(abilityId);
        initViewPager();

        if (isViewPoint) {
            binding.studyProgressText.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.tabDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 切换状态栏样式
     */
    public void toggleStatusBar() {
        Window window = getWindow();
        if (window == null) return;
        // The first call, from onCreate, sees 0, sets a transparent bar and stores 1; a second
        // call would set dark mode and store 0 again.
        if (statusBarMode == 0) {
            statusBarMode = 1;
            StatusBarUtils.setTransparentStatusBar(window);
        } else {
            statusBarMode = 0;
            StatusBarUtils.setStatusBarDarkMode(window);
        }
    }

    /**
     * Gives 2 pages normally and 1 in view-point mode; it sets both the adapter's item count and
     * the offscreen limit, so every page is kept alive.
     */
    public final int computePageCount() {
        int pageCount = 2;
        if (isViewPoint) {
            pageCount = 1;
        }
        return pageCount;
    }


    public final void initViewPager() {
        AbilityPagerAdapter adapter = new AbilityPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(computePageCount());
        // Sets the initial tab titles from tabTitles; updateTabTitles later replaces them with
        // titles that include counts.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            tab.setText(tabTitles[position]);
        }).attach();

        binding.titleBar.getRightImageButton().setOnClickListener(v -> {
            showAbilityDesc();
            Tracker.getInstance().trackClick("0512010102", v);
        });
    }

    public final void showAbilityDesc() {
        if (abilityDescDialog != null) {
            abilityDescDialog.show();
        } else {
            KltToast.makeText(this, getString(R.string.center_no_ability_desc)).show();
        }
    }

    /**
     * The completed field picks the tab: 0 updates tab 0 and 1 updates tab 1, with the total
     * appended, e.g. the unfinished title plus 3. Any other value is ignored.
     */
    public final void updateTabTitles(TabCountViewModel.CountData tabCount) {
        if (tabCount != null) {
            int type = tabCount.completed;
            int count = tabCount.total;
            if (type == 0) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
                if (null != tab) {
                    String title = getString(R.string.center_tab_un_finish) + count;
                    tab.setText(title);
                }
            }
            // In view-point mode there is only one page, so getTabAt(1) is null and this branch is
            // skipped.
            if (type == 1 && null != binding.tabLayout.getTabAt(1)) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
                if (null != tab) {
                    String title = getString(R.string.center_tab_finish) + count;
                    tab.setText(title);
                }
            }
        }
    }

    public class AbilityPagerAdapter extends FragmentStateAdapter {

        public AbilityPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The position tells the fragment which list to show: 0 for unfinished, 1 for
            // finished.
            return LinkResourceFragment.newInstance(position, resourceId, degreeId, isViewPoint);
        }

        @Override
        public int getItemCount() {
            return computePageCount();
        }
    }
}
