/*
 * Shows a user's follow list and fan list as tabs of a ViewPager2, each page a
 * MeSpaceFanlistFragment created with type 3 (follow) or 4 (fans), and an org gets only the fans
 * tab. Tab titles start from the counts passed in the Intent and are later rewritten by
 * updateTabCount, which observes TabCountViewModel's countLiveData. The fans loaded by
 * MeSpaceFanlistViewModel feed their rowCount into that LiveData as a type-4 count, so the fans
 * tab follows the server total. readIntentExtras dereferences fanlistViewModel, so initView must
 * have assigned it before onCreate reaches that call.
 */
package com.huawei.android.klt.me.space.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MeActivityFollowAndFanListBinding;
import com.huawei.android.klt.me.space.fragment.MeSpaceFanlistFragment;
import com.huawei.android.klt.me.space.viewmodel.MeSpaceFanlistViewModel;
import com.huawei.android.klt.me.viewmodel.TabCountViewModel;

/**
 * 关注列表和粉丝列表
 *
 */
public class MeFollowAndFanListActivity extends BaseMvvmActivity {

    public MeActivityFollowAndFanListBinding binding;
    public MeSpaceFanlistViewModel fanlistViewModel;
    /**
     * Picks the page shown first: 4 selects the second page and any other value the first;
     * defaults to 3 when the Intent lacks it.
     */
    public int listType;
    /**
     * Read from the "userType" extra; when true the "his" string resources are used instead of the
     * "my" ones for the title and both tabs.
     */
    public boolean isOtherUser;
    public String userId;
    /**
     * Used only for the initial tab titles; later counts arrive through countLiveData.
     */
    public int focusCount;
    public int fansCount;
    /**
     * When true the pager holds a single fans page, so tab index 0 is the fans tab.
     */
    public boolean isOrg;

    /**
     * Updates one tab title from a CountData: totalCount picks the tab and unreadCount is the
     * number shown. A value of 3 updates the follow tab at index 0 and 4 updates the fans tab at
     * index 1 (index 0 for an org). Any other totalCount, or null data, changes nothing.
     */
    public final void updateTabCount(TabCountViewModel.CountData data) {
        if (data == null) {
            return;
        }
        int maxIndex = data.totalCount;
        int currentCount = data.unreadCount;

        if (maxIndex == 3) {
            TabLayout.Tab tabView0 = binding.tabLayout.getTabAt(0);
            // The count is formatted into the title, then formatCountText strips the zero when the
            // count is 0, so an empty list shows no number.
            String unReadCountFormat0 = String.format(getString(isOtherUser ? R.string.me_his_focus : R.string.me_my_focus), currentCount);
            if (tabView0 != null) {
                tabView0.setText(formatCountText(unReadCountFormat0, currentCount));
            }
        }
        // With isOrg only one tab exists, so the fans tab is at index 0.
        if (maxIndex == 4) {
            TabLayout.Tab tabView1 = binding.tabLayout.getTabAt(isOrg ? 0 : 1);
            String unReadCountFormat = String.format(getString(isOtherUser ? R.string.me_his_fans : R.string.me_my_fans), currentCount);
            if (tabView1 != null) {
                tabView1.setText(formatCountText(unReadCountFormat, currentCount));
            }
        }
    }

    /**
     * Returns "" for null or empty text; for a count of 0 it removes every '0' character, e.g.
     * "Fans 0" becomes "Fans ", and otherwise returns the text unchanged.
     */
    public final String formatCountText(String fullText, int count) {
        if (TextUtils.isEmpty(fullText)) {
            return "";
        }
        if (count == 0) {
            return fullText.replace("0", "");
        }
        return fullText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= MeActivityFollowAndFanListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Extras must be read before setupViews, because the titles, the number of tabs and the
        // starting page all come from them.
        readIntentExtras();
        setupViews();

    }

    @Override
    public void initView() {
        TabCountViewModel tabCountViewModel = getViewModel(TabCountViewModel.class);
        // Every CountData set on this LiveData, from here or elsewhere, is routed to
        // updateTabCount.
        tabCountViewModel.countLiveData.observe(this, this::updateTabCount);

        fanlistViewModel = getViewModel(MeSpaceFanlistViewModel.class);
        // 观察粉丝列表
        fanlistViewModel.fanlistLiveData.observe(this, response -> {
            if (response.data != null && response.data.records != null) {
                // A non-null record list marks a usable response; its rowCount is wrapped as type
                // 4 so updateTabCount writes it to the fans tab.
                tabCountViewModel.countLiveData.setValue(new TabCountViewModel.CountData(4, response.data.rowCount));
            }
        });
    }

    public final void setupViews() {
        binding.titleBar.getLeftImageButton().setOnClickListener(this::onBackClicked);
        binding.titleBar.getCenterTextView().setText(getString(isOtherUser ? R.string.me_his_friends : R.string.me_my_friends));
        String focusTitleFormat = getString(isOtherUser ? R.string.me_his_focus : R.string.me_my_focus);
        String fanTitleFormat = getString(isOtherUser ? R.string.me_his_fans : R.string.me_my_fans);
        String fanTitle = String.format(fanTitleFormat, fansCount);
        String focusTitleText = String.format(focusTitleFormat, focusCount);

        String[] tabTitles;
        // An org only has fans, so its array holds one title and the adapter creates one page.
        if (isOrg) {
            tabTitles = new String[]{fanTitle};
        } else {
            tabTitles = new String[]{focusTitleText, fanTitle};
        }
        MeISpacePageFragmentAdapter adapter = new MeISpacePageFragmentAdapter(this, tabTitles);
        binding.viewPager.setAdapter(adapter);
        // The mediator asks setTabText for each position using the same array that sized the
        // adapter, so every tab gets a title.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> setTabText(tabTitles, tab, position)).attach();
        if (listType == 4) {
            binding.viewPager.setCurrentItem(1, false);
        } else {
            binding.viewPager.setCurrentItem(0, false);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Defaults: listType 3, counts 0, and both flags false when the caller omits them.
        listType = intent.getIntExtra("listType", 3);
        isOtherUser = intent.getBooleanExtra("userType", false);
        userId = intent.getStringExtra("userId");
        focusCount = intent.getIntExtra("focusCount", 0);
        fansCount = intent.getIntExtra("fansCount", 0);
        isOrg = intent.getBooleanExtra("isOrg", false);
        // The fan load starts here with type 4 so its result can update the fans tab count.
        fanlistViewModel.setUserId(userId);
        fanlistViewModel.setType(4);
        fanlistViewModel.loadFans();
    }

    public static void setTabText(String[] tabTitles, TabLayout.Tab tab, int position) {
        // A position outside the array gets an empty title instead of an exception.
        if (position >= 0 && position < tabTitles.length) {
            tab.setText(tabTitles[position]);
        } else {
            tab.setText("");
        }
    }
    public final void onBackClicked(View view) {
        onBackPressed();
    }

    public class MeISpacePageFragmentAdapter extends FragmentStateAdapter {
        public String[] titles;

        public MeISpacePageFragmentAdapter(FragmentActivity fragmentActivity, String[] titles) {
            super(fragmentActivity);
            this.titles = titles;
        }

        @Override public Fragment createFragment(int position) {
            // An org has only one page, so every position yields the fans list.
            if (isOrg) {
                return new MeSpaceFanlistFragment().newInstance(4, isOtherUser, userId);
            }
            // Position 0 is the follow list (type 3); position 1 and any other value give the fans
            // list (type 4), matching the title order built in setupViews.
            switch (position) {
                case 0:
                    return new MeSpaceFanlistFragment().newInstance(3, isOtherUser, userId);
                case 1:
                default:
                    return new MeSpaceFanlistFragment().newInstance(4, isOtherUser, userId);
            }
        }

        @Override public int getItemCount() {
            // Null titles mean zero pages.
            return titles == null ? 0 : titles.length;
        }
    }

}
