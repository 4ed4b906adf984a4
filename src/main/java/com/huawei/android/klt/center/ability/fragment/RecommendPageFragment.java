/*
 * Shows recommended study lists for a degree as one or two RecommendListFragment pages in a
 * ViewPager2, with two radio buttons kept in step with the pager. newInstance stores the degree
 * id, degree type and title flag as arguments, onCreate reads them back, and onCreateView
 * registers for EventBus and builds the tabs through setupTabs. The "add_degree" and
 * "cancel_degree" events set degreeType to 1 or 0 and rebuild the tabs. Counts from
 * TabCountViewModel relabel the buttons and are saved to preferences. getTabCount sets both the
 * adapter's item count and the offscreen limit, while setupTabs builds the page list from the same
 * degreeType.
 */
package com.huawei.android.klt.center.ability.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.databinding.CenterFragmentRecommendStudyPageBinding;
import com.huawei.android.klt.center.entry.viewmodel.TabCountViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 职务能力--推荐学习
 *
 */
public class RecommendPageFragment extends BaseMvvmFragment {

    public CenterFragmentRecommendStudyPageBinding binding;
    public StudyLiveFragmentAdapter adapter;
    public List<Fragment> fragments;
    public String degreeId;
    public int degreeType;
    public boolean showTitle;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * The values go into the arguments bundle so they survive the system recreating the fragment;
     * the direct field assignments cover just the instance returned here.
     */
    public static RecommendPageFragment newInstance(String degreeId, int degreeType, boolean showTitle) {
        RecommendPageFragment fragment = new RecommendPageFragment();
        Bundle args = new Bundle();
        args.putString("degreeId", degreeId);
        args.putInt("degreeType", degreeType);
        args.putBoolean("showTitle", showTitle);
        fragment.setArguments(args);
        fragment.degreeId = degreeId;
        fragment.degreeType = degreeType;
        fragment.showTitle = showTitle;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fields are back at their defaults, so they are restored from the
        // arguments written by newInstance.
        Bundle args = getArguments();
        if (args != null) {
            degreeId = args.getString("degreeId");
            degreeType = args.getInt("degreeType");
            showTitle = args.getBoolean("showTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CenterFragmentRecommendStudyPageBinding.inflate(inflater);
        // Paired with unregisterIfNeeded in onDestroy; the add and cancel events can only rebuild
        // the tabs while the fragment is registered.
        EventBusHelper.registerIfNeeded(this);
        setupTabs();
        return binding.getRoot();
    }

    @Override
    public void initViewModel() {
        TabCountViewModel tabCountViewModel = getViewModel(TabCountViewModel.class);
        // Observed with the fragment as lifecycle owner; each CountData updates one of the two
        // button labels.
        tabCountViewModel.countLiveData.observe(this, this::updateTabCounts);
    }

    public final int getTabCount() {
        // degreeType 0 gives a single page; any other value reports two.
        return degreeType == 0 ? 1 : 2;
    }

    public final void setupTabs() {
        // The buttons are hidden when there is one page and no title is wanted; degreeType 0 with
        // showTitle true still shows them.
        if (degreeType == 0 && !showTitle) {
            binding.radioGroup.setVisibility(View.GONE);
        } else {
            binding.radioGroup.setVisibility(View.VISIBLE);
        }

        // setupTabs runs again on every add or cancel event, so the existing list is cleared
        // rather than having new pages appended to old ones.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // Page 0 lists finish type 0; a second page with finish type 1 is added when degreeType is
        // 1.
        RecommendListFragment fragment = RecommendListFragment.newInstance(0, degreeId, degreeType);
        fragments.add(fragment);
        if (degreeType == 1) {
            RecommendListFragment extraFg = RecommendListFragment.newInstance(1, degreeId, degreeType);
            fragments.add(extraFg);
        }
        // A new adapter is set on each call so the pager picks up the changed page count.
        adapter = new StudyLiveFragmentAdapter(this, fragments);
        binding.viewPager.setAdapter(adapter);
        //设置viewPage保存的页面限制
        binding.viewPager.setOffscreenPageLimit(getTabCount());
        //监听viewPage切换回调
        if (pageChangeCallback != null) {
            // Without removing the previous callback, each rebuild would leave another one
            // registered on the pager.
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // From pager to buttons: selecting page 0 or 1 checks the matching button. The
                // button listeners below carry clicks the other way.
                if (position == 0) {
                    binding.rbAppoint.setChecked(true);
                } else if (position == 1) {
                    binding.rbSee.setChecked(true);
                }
            }
        };
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        //监听左边按钮状态
        binding.rbAppoint.setOnCheckedChangeListener(this::onTabZeroChecked);
        //监听右边按钮状态
        binding.rbSee.setOnCheckedChangeListener(this::onTabOneChecked);
    }

    public final void onTabZeroChecked(CompoundButton buttonView, boolean isChecked) {
        // The pager moves only for the newly checked button; the unchecked event from the other
        // button in the group is ignored.
        if (isChecked){
            binding.viewPager.setCurrentItem(0);
        }
    }

    public final void onTabOneChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.viewPager.setCurrentItem(1);
        }
    }

    /**
     * The given id is passed to each page's loadList together with false. The field degreeId is
     * not updated, so a later setupTabs still builds pages with the earlier id.
     */
    public void refreshFragments(String degreeId) {
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof RecommendListFragment) {
                    ((RecommendListFragment) fragment).loadList(false, degreeId);
                }
            }
        }
    }

    /**
     * completed 0 relabels the left button and saves under key_ability_unfinished_count; completed
     * 1 relabels the right button and saves under key_ability_complete_count. For example,
     * completed 1 with total 4 formats center_tab_complete with 4 and saves 4. Other values change
     * nothing.
     */
    public final void updateTabCounts(TabCountViewModel.CountData countData) {
        if (countData == null) return;

        int finishType = countData.completed;
        int count = countData.total;
        if (finishType == 0) {
            // 未完成
            binding.rbAppoint.setText(String.format(getString(R.string.center_tab_incomplete), count));
            PreferenceUtils.saveIntCommit("preferences_klt_encrypt", "key_ability_unfinished_count", count);
        }

        if (finishType == 1) {
            // 已完成
            PreferenceUtils.saveIntCommit("preferences_klt_encrypt", "key_ability_complete_count", count);
            binding.rbSee.setText(String.format(getString(R.string.center_tab_complete), count));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // Events without an action are dropped before the string comparisons.
        if (eventBusData == null || eventBusData.action == null) {
            return;
        }

        if (TextUtils.equals("add_degree", eventBusData.action)) {
            // Adding a degree moves to the two-page layout; cancelling below returns to one page.
            degreeType = 1;
            setupTabs();
        }

        if (TextUtils.equals("cancel_degree", eventBusData.action)) {
            degreeType = 0;
            setupTabs();
        }
    }

    /**
     * An inner class so that getItemCount can read getTabCount. createFragment returns the
     * prebuilt instance at that index in the shared list instead of building a new one.
     */
    public class StudyLiveFragmentAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;

        public StudyLiveFragmentAdapter(Fragment fragment, List<Fragment> fragments) {
            super(fragment.getChildFragmentManager(), fragment.getLifecycle());
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return getTabCount();
        }
    }
}
