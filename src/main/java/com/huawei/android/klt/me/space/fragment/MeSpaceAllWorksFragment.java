/*
 * Shows a user's works in a tabbed pager, after passing visibility, network and school-membership
 * gates. loadWorksPage and loadWorks each take one of three routes: a network error with a retry
 * that re-enters the same method, a "not a school member" person view, or the tab strip built by
 * initTabs. initTabs picks a title array, builds a StudyListFragmentAdapter whose first page is a
 * video list and whose other pages are works lists, and binds a MagicIndicator navigator to the
 * ViewPager. showForbidden clears canLoad, which turns every later load call into a no-op.
 * onViewCreated loads on its own only when needRefresh or isOrg is set; otherwise a caller must
 * invoke a load method once the view exists.
 */
package com.huawei.android.klt.me.space.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseFragment;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MeFragmentSpaceAllWorksBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleView;
import com.huawei.android.klt.widget.dialog.joinschool.KltJoinSchoolDialog;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * My Space->All Works Fragment
 */
public class MeSpaceAllWorksFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; every method that touches views depends on it, so none may run
     * before the view is created.
     */
    public MeFragmentSpaceAllWorksBinding binding;
    public StudyListFragmentAdapter adapter;

    /**
     * Cleared by showForbidden and never set back to true in this class, so both load methods stay
     * inert afterwards.
     */
    public boolean canLoad = true;
    public KltJoinSchoolDialog joinSchoolDialog;
    public boolean isSelfSpace;
    public String userId;
    public boolean isOrg = false;
    public boolean needRefresh = false;
    /**
     * Computed in the constructor and computed again in loadWorksPage, so the later value reflects
     * the login state at load time.
     */
    public boolean needJoinSchool;

    /**
     * Leaves isSelfSpace and isOrg false, userId null and needJoinSchool false until loadWorksPage
     * recomputes it.
     */
    public MeSpaceAllWorksFragment() {
    }

    public MeSpaceAllWorksFragment(boolean isSelfSpace, String userId, boolean isOrg) {
        this.isSelfSpace = isSelfSpace;
        this.userId = userId;
        this.isOrg = isOrg;
        // True only when viewing someone else's space while logged out; for example, isSelfSpace
        // false with no login gives true, while any logged-in state gives false.
        needJoinSchool = !isSelfSpace && !LoginManager.getInstance().isLoggedIn();
    }

    /**
     * Builds the rounded, shadowed pill drawn behind the selected tab, with each size given in dp
     * and converted to pixels.
     */
    private ShapePagerIndicator createIndicator(Context context) {
        ShapePagerIndicator indicator = new ShapePagerIndicator(context);
        indicator.setRectOffsetY(DisplayUtils.dp2pxInt(6.0F));
        indicator.setHorizontalPadding(DisplayUtils.dp2pxWithContext(getContext(), 12.0F));
        indicator.setVerticalPadding(DisplayUtils.dp2pxWithContext(getContext(), 4.0F));
        indicator.setRoundRadius(DisplayUtils.dp2pxWithContext(getContext(), 12.0F));
        // White at alpha 0x66 (102/255, about 40%); the shadow below is black at 0x0F (15/255,
        // about 6%).
        indicator.setFillColor(Color.parseColor("#66FFFFFF"));
        indicator.setShadowColor(Color.parseColor("#0F000000"));
        indicator.setShadowOffsetX(0);
        indicator.setShadowOffsetY(DisplayUtils.dp2pxWithContext(getContext(), 4.0F));
        indicator.setShadowBlur(DisplayUtils.dp2pxWithContext(getContext(), 8.0F));
        return indicator;
    }

    /**
     * Each call builds a fresh adapter and navigator, and the tab count, page count and offscreen
     * limit all come from titles.length. isOrg takes precedence over the standalone environment
     * when the title array is chosen.
     */
    private void initTabs() {
        String[] titles;
        if (isOrg) {
            titles = this.getResources().getStringArray(R.array.me_work_tab_isOrg);
        } else if (Environment.isStandalone()) {
            titles = this.getResources().getStringArray(R.array.me_work_tab_ma);
        } else {
            titles = this.getResources().getStringArray(R.array.me_work_tab);
        }

        // Pages are created lazily by getItem; the titles array passed here fixes how many there
        // are.
        adapter = new StudyListFragmentAdapter(this, titles);

        // 初始化MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Sets the horizontal point, as a fraction of the strip's width, that the selected tab
        // scrolls toward when the strip is wider than the screen.
        commonNavigator.setScrollPivotX(0.35F);
        commonNavigator.setBackgroundColor(Color.TRANSPARENT);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // onSelected gives the title a faint fill (#07 alpha is 7/255, under 3%) and 12dp
                // corners. onDeselected clears both. Both apply the same 12/4dp padding and 10dp left
                // margin, so the title keeps its size either way.
                ShapePagerTitleView titleView = new ShapePagerTitleView(MeSpaceAllWorksFragment.this.getContext()) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        this.setFillColor(Color.parseColor("#07000000"));
                        this.setCornerRadius(DisplayUtils.dp2pxWithContext(this.getContext(), 12.0F));
                        this.setPadding(DisplayUtils.dp2pxWithContext(this.getContext(), 12.0F),
                            DisplayUtils.dp2pxWithContext(this.getContext(), 4.0F),
                            DisplayUtils.dp2pxWithContext(this.getContext(), 12.0F),
                            DisplayUtils.dp2pxWithContext(this.getContext(), 4.0F));

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        int leftMargin = DisplayUtils.dp2pxWithContext(this.getContext(), 10.0F);
                        layoutParams.setMargins(leftMargin, 0, 0, 0);
                        this.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        this.setFillColor(Color.TRANSPARENT);
                        this.setCornerRadius(0);
                        if (this.getLayoutParams() != null) {
                            this.setPadding(DisplayUtils.dp2pxWithContext(this.getContext(), 12.0F),
                                DisplayUtils.dp2pxWithContext(this.getContext(), 4.0F),
                                DisplayUtils.dp2pxWithContext(this.getContext(), 12.0F),
                                DisplayUtils.dp2pxWithContext(this.getContext(), 4.0F));

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            int leftMargin = DisplayUtils.dp2pxWithContext(this.getContext(), 10.0F);
                            layoutParams.setMargins(leftMargin, 0, 0, 0);
                            this.setLayoutParams(layoutParams);
                        }

                    }
                };
                // This bounds check means a title view outside the titles range keeps no text and
                // no colours, but it still gets a click listener.
                if (index >= 0 && index < titles.length) {
                    titleView.setText(titles[index]);
                    titleView.setNormalColor(Color.parseColor("#FF666666"));
                    titleView.setSelectedColor(Color.parseColor("#FF333333"));
                }
                // A click both switches the pager and reports a tab-specific click event.
                titleView.setOnClickListener(view -> selectTab(index, view));
                return titleView;
            }
        });
        binding.tabLayout.setNavigator(commonNavigator);
        binding.viewPager.setAdapter(adapter);
        // The limit equals the tab count, so every page stays created and attached instead of
        // being destroyed when swiped away.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.viewPager.setCurrentItem(0);
        // Links the pager's scroll and selection callbacks to the indicator, so swiping moves the
        // highlight and a page change updates the selected title.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
        binding.loadingView.setContainerColor("#00000000");
        binding.tabLayout.requestLayout();
    }

    /**
     * Used only by title clicks; swiping between pages sends no click event.
     */
    private void selectTab(int index, View view) {
        binding.viewPager.setCurrentItem(index);
        trackTabClick(index, view);
    }

    /**
     * Each of the first four tab indices maps to its own event id, and any other index sends
     * nothing.
     */
    public final void trackTabClick(int index, View view) {
        if (index == 0) {
            Tracker.getInstance().trackClick("0511030303", view);
        } else if (index == 1) {
            Tracker.getInstance().trackClick("0511030304", view);
        } else if (index == 2) {
            Tracker.getInstance().trackClick("0511030301", view);
        } else if (index == 3) {
            Tracker.getInstance().trackClick("0511030302", view);
        }
    }

    /**
     * 是否需要刷新
     *
     * @param needRefresh 是否需要刷新
     */
    public void setNeedRefresh(boolean needRefresh) {
        // needRefresh is read only in onViewCreated, so setting it has an effect only before the
        // view is created, and nothing here resets it.
        this.needRefresh = needRefresh;
    }

    /**
     * As an inner class, the adapter reads userId and isSelfSpace from the enclosing fragment when
     * each page is created. It uses the child fragment manager, so the pages belong to this
     * fragment.
     */
    public class StudyListFragmentAdapter extends FragmentPagerAdapter {
        public final String[] titles;

        public StudyListFragmentAdapter(Fragment fragment, String[] titles) {
            super(fragment.getChildFragmentManager());
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is always the video list; positions 1 and up become works lists, and the
            // position is passed along unchanged, so the first works list receives 1.
            if (position == 0) {
                MeSpaceVideoListFragment meSpaceVideoListFragment = MeSpaceVideoListFragment.newInstance(userId);
                meSpaceVideoListFragment.setSelfSpace(!isSelfSpace);
                return meSpaceVideoListFragment;
            } else {
                return SpaceWorksListFragment.newInstance(position, userId);
            }
        }
    }

    /**
     * Creates the dialog on first use and reuses the same instance on later calls.
     */
    public final void showJoinSchoolDialog() {
        if (joinSchoolDialog == null && getContext() != null) {
            joinSchoolDialog = new KltJoinSchoolDialog(getContext());
        }
        joinSchoolDialog.show();
    }

    public final void onJoinSchoolClick(View view) {
        showJoinSchoolDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page view is reported every time the view is inflated, including when the fragment
        // is re-created.
        binding = MeFragmentSpaceAllWorksBinding.inflate(inflater);
        Tracker.getInstance().trackPageView("05110303", getClass().getSimpleName());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without either flag, nothing loads here and the view stays in its inflated state until a
        // load method is called.
        if (needRefresh || isOrg) {
            loadWorksPage();
        }
    }

    /**
     * 显示无权限状态
     */
    public void showForbidden() {
        // When the fragment is not visible, nothing changes, and canLoad stays true as well.
        if (!isVisible()) {
            return;
        }
        // From here on, loadWorksPage and loadWorks both return at their first check.
        canLoad = false;
        binding.tabLayout.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.loadingView.setStateWithMessage(SimpleStateView.State.FORBIDDEN, getString(R.string.me_no_permission));
        binding.viewLoadingBg.setVisibility(View.VISIBLE);
    }

    /**
     * 加载所有作品主页
     */
    public void loadWorksPage() {
        // Does nothing after showForbidden or while the fragment is not visible.
        if (!canLoad) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            binding.viewPager.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.loadingView.showNetworkError();
            // The retry re-enters this same method, so every gate is checked again.
            binding.loadingView.setRetryListener(this::loadWorksPage);
            return;
        }
        // Recomputed here so that a login made after construction is taken into account.
        needJoinSchool = !isSelfSpace && !LoginManager.getInstance().isLoggedIn();
        // Organisation spaces skip the membership gate. For example, with isOrg false, viewing
        // another user while logged out shows the person view; with isOrg true, the tabs show
        // regardless of login.
        if (!isOrg && (needJoinSchool || App.getApi().isNewUserNotSchool())) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.loadingView.showPersonView(getString(R.string.me_not_school_member));
            binding.viewLoadingBg.setVisibility(View.VISIBLE);
            binding.loadingView.setContainerColor("#00000000");
            // The join action is wired only for a logged-in user viewing another space; in that
            // case needJoinSchool is false, so the person view was reached through
            // isNewUserNotSchool.
            if (LoginManager.getInstance().isLoggedIn() && !isSelfSpace) {
                binding.loadingView.setLoginClickListener(this::onJoinSchoolClick);
            }
        } else {
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.loadingView.showNormal();
            binding.viewLoadingBg.setVisibility(View.GONE);
            initTabs();
        }
    }

    /**
     * Forwards the initData that the retry captured, so the retry repeats the same decision.
     */
    public final void retryLoadWorks(boolean initData) {
        loadWorks(initData);
    }

    public final void onJoinSchoolClickAlt(View v) {
        showJoinSchoolDialog();
    }

    /**
     * 加载作品
     *
     * @param initData 为false且非组织空间时显示非校园成员提示
     */
    public void loadWorks(boolean initData) {
        // Unlike loadWorksPage, this method takes the membership decision from initData instead of
        // checking login state or the API.
        if (!canLoad) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.loadingView.showNetworkError();
            // The lambda captures initData, so after a network error the retry uses the original
            // flag.
            binding.loadingView.setRetryListener(() -> retryLoadWorks(initData));
            return;
        }
        // For example, initData false with isOrg false shows the person view, while isOrg true
        // always builds the tabs.
        if (!initData && !isOrg) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            binding.viewLoadingBg.setVisibility(View.VISIBLE);
            binding.loadingView.showPersonView(getString(R.string.me_not_school_member));
            binding.loadingView.setContainerColor("#00000000");
            if (LoginManager.getInstance().isLoggedIn() && !isSelfSpace) {
                binding.loadingView.setLoginClickListener(this::onJoinSchoolClickAlt);
            }
        } else {
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.loadingView.showNormal();
            binding.viewLoadingBg.setVisibility(View.GONE);
            initTabs();
        }
    }
}
