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

import b.m.s;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.klt.android.app.center.ability.fragment.LinkResourceFragment;
import com.klt.android.app.center.ability.viewmodel.AbilityViewModel;
import com.klt.android.app.center.databinding.AbilityLinkResourceBinding;
import com.klt.android.app.center.dialog.AbilityDescDialog;
import com.klt.android.app.center.resource.viewmodel.ResourceViewModel;
import com.klt.android.app.data.repository.ResourceRepository;
import com.klt.android.app.statistics.StatisticsManager;
import com.klt.android.app.widget.toast.ToastUtils;
import com.statusbar.android.utils.StatusBarUtils;

/**
 * Shows the resources linked to one ability, read from the launching intent. It uses unfinished
 * and finished tabs, or a single page when isViewPoint is set.
 */
public class AbilityLinkResourceActivity extends BaseMvvmActivity {
    public AbilityLinkResourceBinding binding;
    /**
     * Tab labels by page position; the two entries cover the most pages computePageCount can
     * return.
     */
    public int[] tabTitles = new int[]{R.string.center_tab_un_finish, R.string.center_tab_finish};
    public boolean isViewPoint;
    public String resourceId;
    public String degreeId;
    public AbilityViewModel viewModel;
    public AbilityDescDialog abilityDescDialog;
    public int statusBarMode;

    @Override
    public void observeViewModel() {
        viewModel = createViewModel(AbilityViewModel.class);
        s mViewModelProvider = new s(this, new ResourceRepository());
        ResourceViewModel mResourceViewModel = mViewModelProvider.a(ResourceViewModel.class);
        mResourceViewModel.getTabCountLiveData().g(this, this::updateTabTitles);
        // The dialog is built only when data and its records are present. Otherwise any earlier
        // dialog stays, and showAbilityDesc falls back to a toast.
        viewModel.abilityDescLiveData.g(this, bean -> {
            if (bean != null && bean.data != null && bean.data.records != null) {
                abilityDescDialog = new AbilityDescDialog(this, bean.data, resourceId);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statusBarMode is still 0 here, so this first toggle makes the status bar transparent and
        // sets the mode to 1.
        toggleStatusBar();

        binding = AbilityLinkResourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String abilityId = intent.getStringExtra("abilityId");
        resourceId = intent.getStringExtra("id");
        degreeId = intent.getStringExtra("degreeId");
        isViewPoint = intent.getBooleanExtra("isViewPoint", false);

        int progress = intent.getIntExtra("progress", 0);
        // Clamp to 0..100 before display, e.g. 130 becomes 100 and -5 becomes 0.
        progress = Math.min(100, Math.max(0, progress));

        binding.studyProgressText.setText(String.format(getString(R.string.center_ability_study_progress), progress));
        binding.progressBar.setProgress(progress);

        String abilityName = intent.getStringExtra("abilityName");
        int level = intent.getIntExtra("abilityLevel", 0);
        binding.abilityLevelText.setText(String.format(getString(R.string.center_level), abilityName, level));

        // viewModel is only assigned in observeViewModel, which has to have run before this line.
        viewModel.loadAbilityDesc(abilityId);
        initViewPager();

        // View-point mode has only one page, so progress and tab controls are hidden.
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
        StatusBarUtils.init(window);
        if (statusBarMode == 0) {
            statusBarMode = 1;
            StatusBarUtils.setTransparent(window);
        } else {
            statusBarMode = 0;
            StatusBarUtils.setDark(window);
        }
    }

    /**
     * One page in view-point mode, otherwise the unfinished and finished pages. Both the adapter
     * item count and the offscreen limit use this value.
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
        // A limit equal to the page count keeps every page attached once it has been created.
        binding.viewPager.setOffscreenPageLimit(computePageCount());
        new c.i.a.c.m0.a_2(binding.tabLayout, binding.viewPager, (tab, position) -> {
            tab.s(tabTitles[position]);
        }).a();

        binding.titleBar.getRightImageButton().setOnClickListener(v -> {
            showAbilityDesc();
            StatisticsManager.getInstance().reportClick("0512010102", v);
        });
    }

    public final void showAbilityDesc() {
        if (abilityDescDialog != null) {
            abilityDescDialog.show();
        } else {
            ToastUtils.makeText(this, getString(R.string.center_no_ability_desc)).show();
        }
    }

    /**
     * Type 0 sets the first tab's count and type 1 the second's; other types change nothing. The
     * count follows the label directly, e.g. the label then 5.
     */
    public final void updateTabTitles(ResourceViewModel.TabCount tabCount) {
        if (tabCount != null) {
            int type = tabCount.type();
            int count = tabCount.count();
            if (type == 0) {
                TabLayout.g_2 tab = binding.tabLayout.w(0);
                if (null != tab) {
                    String title = getString(R.string.center_tab_un_finish) + count;
                    tab.t(title);
                }
            }
            if (type == 1 && null != binding.tabLayout.w(1)) {
                TabLayout.g_2 tab = binding.tabLayout.w(1);
                if (null != tab) {
                    String title = getString(R.string.center_tab_finish) + count;
                    tab.t(title);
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
            // Position is passed through unchanged and matches the tabTitles index.
            return LinkResourceFragment.newInstance(position, resourceId, degreeId, isViewPoint);
        }

        @Override
        public int getItemCount() {
            return computePageCount();
        }
    }
}
