/*
 * Shows one community's preview: a header with its name, cover and introduction, a collapsing
 * title bar, and a ViewPager of tabs whose set depends on whether the knowledge base feature is
 * enabled. The community id comes from the launching intent; initData builds the tabs and asks
 * CommunityPreviewViewModel for the preview and the permission data, and their LiveData results
 * update the header, the manage button and the floating push button. The push button's visibility
 * is recomputed from shared state: the selected tab, the permission entity, the release button
 * state from KnowledgeModel, and a flag reported by the knowledge base fragment. EventBus messages
 * patch the cached community or reload the page, and a login prompt defers a reload to the next
 * onResume.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.business.community.bean.CommunityPreviewBean;
import com.huawei.android.klt.knowledge.business.community.viewmodel.CommunityPreviewViewModel;
import com.huawei.android.klt.knowledge.business.community.widget.ExitComDialog;
import com.huawei.android.klt.knowledge.business.home.KnowledgeBaseHomeFragment;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeModel;
import com.huawei.android.klt.knowledge.commondata.bean.ComHasPermissionDto;
import com.huawei.android.klt.knowledge.commondata.bean.ReleaseButtonStateBean;
import com.huawei.android.klt.knowledge.commondata.entity.ComHasPermissionEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeActivityCommunityPreviewBinding;
import com.huawei.android.klt.knowledge.widget.KCommonFragmentPagerAdapter;
import com.huawei.android.klt.widget.custom.AppBarStateChangeListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import unnamed.ConfigUtils;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.core.KltOpenPageHelper;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.core.app.App;
import unnamed.PopupUtils;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import unnamed.TabIndexStore;
import unnamed.TipPopupWindow;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.core.login.LoginManager;

/**
 * 社区预览页
 */
public class ComPreviewActivity extends KBaseActivity {

    /**
     * Used as the page name in the click tracking calls made by name.
     */
    public static final String TAG = "ComPreviewActivity";

    private KnowledgeActivityCommunityPreviewBinding binding;
    /**
     * Read from the "community_id_key" intent extra in initData and null until then; passed to
     * every tab fragment, load call and launched page.
     */
    private String communityId;
    private CommunityPreviewViewModel viewModel;
    /**
     * Set only by bindCommunityInfo, so it is null until the first preview arrives; the join
     * events and the membership check read it.
     */
    private CommunityPreviewBean communityBean;

    private KCommonFragmentPagerAdapter pagerAdapter;
    /**
     * Pairs of tab title and fragment in page order. Each tab's kind is decided by comparing its
     * title with a localized string, not by position. Null before initData and after onDestroy,
     * which the visibility methods check.
     */
    private ArrayList<Pair<CharSequence, Fragment>> tabFragments;


    private ExitComDialog exitDialog;
    /**
     * Mirrors the admin flag of the last bound community.
     */
    public boolean isAdmin = false;
    private TipPopupWindow popupWindow;
    /**
     * Set when the state stream asks for login and consumed once by onResume.
     */
    private boolean needRefreshOnResume;

    /**
     * Updated only by onPageSelected and used to index tabFragments.
     */
    private int currentTabIndex = 0;

    private ComHasPermissionEntity permissionEntity;
    /**
     * Starts true so the push button stays hidden on the knowledge base tab until the fragment
     * reports its state through updatePushButtonState.
     */
    private boolean pushButtonHidden = true;
    /**
     * Starts as a fresh bean so the visibility checks can read it before KnowledgeModel delivers
     * its first state.
     */
    private ReleaseButtonStateBean releaseButtonState = new ReleaseButtonStateBean();

    private KnowledgeModel knowledgeModel;

    @Override
    public void initContentView() {
        // Pairs with the unregister at the end of onDestroy; posts arrive in onEventMainThread.
        EventBusHelper.register(this);
        binding = KnowledgeActivityCommunityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Tracker.getInstance().trackPageView("08020203", getClass().getSimpleName());
    }

    @Override
    public void initListener() {
        binding.titlebarBinding.backButton.setOnClickListener(this::onBackClick);
        binding.titlebarBinding.manageButton.setOnClickListener(this::onExitClick);
        binding.titlebarBinding.searchButton.setOnClickListener(this::onSearchClick);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                onAppBarStateChanged(state);
            }
        });
        binding.ivOpen.setOnClickListener(this::onPushButtonClick);
        binding.knowledgeIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The saved position lets initTabs restore the same tab when the tabs are rebuilt.
                // currentTabIndex must be set before the refresh, because the refresh reads it.
                TabIndexStore.saveIndex(position);
                currentTabIndex = position;
                refreshPushButtonVisibility();
                // Tracking picks an event by matching the selected tab's title, so a tab with any
                // other title sends nothing.
                if (AppUtils.getString(R.string.knowledge_community_home).equals(tabFragments.get(position).first)) {
                    Tracker.getInstance().trackClick("0801041116", binding.knowledgeIdViewpager);
                } else if (AppUtils.getString(R.string.knowledge_base_title).equals(tabFragments.get(position).first)) {
                    Tracker.getInstance().trackClick("0801041117", binding.knowledgeIdViewpager);
                } else if (AppUtils.getString(R.string.knowledge_community_discuss).equals(tabFragments.get(position).first)) {
                    Tracker.getInstance().trackClick("0801041124", binding.knowledgeIdViewpager);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.rlHead.setOnClickListener(this::onDetailClick);
        // Hidden until a visibility refresh decides otherwise.
        binding.ivOpen.setVisibility(View.GONE);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(CommunityPreviewViewModel.class);
        viewModel.previewLiveData.observe(this, this::onCommunityLoaded);
        viewModel.stateLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Code 18 opens login and marks the page for a reload on the next resume. Every
                // other code, and 18 when no context is available, goes to the state view.
                if (18 == integer && getActivityContext() != null) {
                    needRefreshOnResume = true;
                    App.getApi().login(getActivityContext(), null);
                } else {
                    StateHelper.showStateView(binding.simpleStateView, integer);
                }
            }
        });
        // Permission, delete result and admin check each arrive on their own LiveData and are
        // handled by the matching on-method below.
        viewModel.permissionLiveData.observe(this, this::onPermissionLoaded);
        viewModel.successLiveData.observe(this, this::onDeleteResult);
        viewModel.booleanLiveData.observe(this, this::onAdminStateChanged);

        // Obtained once here; onResume calls loadReleaseButtonState on it.
        if (knowledgeModel == null) {
            knowledgeModel = getViewModel(KnowledgeModel.class);
        }

        knowledgeModel.releaseButtonState.observe(this, this::onReleaseButtonStateChanged);
    }

    @Override
    public void initData() {
        // A missing intent or empty id shows the empty state and skips building tabs, so on a
        // first call tabFragments stays null and the push button methods return early.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("community_id_key"))) {
            binding.simpleStateView.showEmpty();
            return;
        }
        binding.simpleStateView.showLoading();
        communityId = getIntent().getStringExtra("community_id_key");

        // A tip still anchored to the push button is closed before the tabs are rebuilt, since
        // initTabs hides that button.
        dismissPopupWindow();

        initTabs();

        // The preview result reaches onCommunityLoaded and the permission result reaches
        // onPermissionLoaded, through the observers set up in initViewModel.
        viewModel.loadPreview(communityId);
        viewModel.loadPermission(communityId);
    }


    private void onCommunityLoaded(CommunityPreviewBean communityBean) {
        this.bindCommunityInfo(communityBean);
    }

    private void onPermissionLoaded(ComHasPermissionDto dto) {
        // A null data object leaves permissionEntity null. Both permission checks then return
        // false, so the discussion tab applies no permission restriction.
        permissionEntity = dto.getData();
        refreshPushButtonVisibility();
    }

    private void onDeleteResult(Boolean success) {
        // The toast reports either outcome, but only success broadcasts
        // "knowledge_del_com_success" with the id and closes the page.
        KltToast.makeText(getActivityContext(),
                success ? getString(R.string.knowledge_delete_com_success) : getString(R.string.knowledge_delete_com_fail)).show();

        if (success) {
            EventBusHelper.post(new EventBusData("knowledge_del_com_success", communityId));
            finish();
        }
    }

    private void onAdminStateChanged(Boolean b) {
        // Answer to viewModel.checkAdmin, which bindCommunityInfo requests only for non-admins;
        // true reveals the manage button.
        binding.titlebarBinding.manageButton.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void onReleaseButtonStateChanged(ReleaseButtonStateBean bean) {
        releaseButtonState = bean;
        refreshPushButtonVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        // An edit event reloads only the preview. Join events patch the cached bean in place and
        // rebind no view here. A user info update reruns initData, which rebuilds the tabs and
        // reloads both the preview and the permission.
        if ("knowledge_edit_com_success".equals(busData.action)) {
            viewModel.loadPreview(communityId);
        } else if ("knowledge_com_jion".equals(busData.action)) {
            if (TextUtils.isEmpty((String) busData.data)) {
                return;
            }
            // "knowledge_com_jion" sets status -1 and lowers the count by one, so 10 becomes 9.
            // "knowledge_com_jioned" sets status 1 and raises it. Both ignore events whose data is
            // empty.
            communityBean.setMemberStatus(-1);
            communityBean.setMemberCount(communityBean.getMemberCount() - 1);
        } else if ("knowledge_com_jioned".equals(busData.action)) {
            if (TextUtils.isEmpty((String) busData.data)) {
                return;
            }
            communityBean.setMemberStatus(1);
            communityBean.setMemberCount(communityBean.getMemberCount() + 1);
        } else if ("user_info_update".equals(busData.action)) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, and the result arrives through onReleaseButtonStateChanged.
        knowledgeModel.loadReleaseButtonState();
        if (needRefreshOnResume) {
            // After a login prompt, a logged-in user gets a full reload; otherwise the page
            // closes. The flag is cleared either way, so this runs once per prompt.
            if (LoginManager.getInstance().isLoggedIn()) {
                initData();
            } else {
                finish();
            }
            needRefreshOnResume = false;
        }

        // Hands this page and the community module to GlobalScreenController on every resume.
        GlobalScreenController.controlModuleScreen(this, SCREEN_SWITCH_MODULE.COMMUNITY);
    }

    @Override
    public void onDestroy() {
        // The tip popup is dismissed before the activity is torn down.
        dismissPopupWindow();
        super.onDestroy();
        if (tabFragments != null) {
            tabFragments.clear();
            tabFragments = null;
        }
        EventBusHelper.unregister(this);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onExitClick(View v) {
        showExitDialog();
    }

    private void onSearchClick(View v) {
        openSearch();
    }

    public void onAppBarStateChanged(AppBarStateChangeListener.State state) {
        // The condition reduces to state != COLLAPSED. Expanded and any intermediate state
        // therefore hide the collapsed background, info view and title; only the fully collapsed
        // state shows them.
        if (AppBarStateChangeListener.State.EXPANDED == state || AppBarStateChangeListener.State.COLLAPSED != state) {
            binding.titlebarBinding.collapsedBackground.setVisibility(View.INVISIBLE);
            binding.titlebarBinding.toolbarInfoView.setVisibility(View.INVISIBLE);
            binding.titlebarBinding.titleText.setVisibility(View.INVISIBLE);
        } else {
            //折叠状态
            binding.titlebarBinding.collapsedBackground.setVisibility(View.VISIBLE);
            binding.titlebarBinding.toolbarInfoView.setVisibility(View.VISIBLE);
            binding.titlebarBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void onPushButtonClick(View v) {
        handlePushButtonClick();
    }

    private void onDetailClick(View v) {
        openCommunityDetail();
    }


    /**
     * 埋点
     */
    public static void onShareClick(View v) {
        // Passed as the share and poster callbacks to the join view in bindCommunityInfo; they
        // only record clicks.
        Tracker.getInstance().trackClick("0801041113", v);
    }

    public static void onPosterClick(View v) {
        Tracker.getInstance().trackClick("0801041114", v);
    }


    private void initTabs() {
        // Builds a new list on each call. Only the first call creates the adapter and wires the
        // ViewPager and indicator; later calls hand the new list to the existing adapter and
        // notify it.
        tabFragments = new ArrayList<>();
        binding.ivOpen.setVisibility(View.GONE);
        // With the knowledge base disabled, only the discussion tab exists, at index 0.
        if (ConfigUtils.isKnowledgeBaseEnabled()) {
            tabFragments.add(new Pair<>(AppUtils.getString(R.string.knowledge_community_home),
                    ComPreviewHomeFrg.newInstance(communityId)));
            //知识库入口
            KnowledgeBaseHomeFragment knowledgeBaseHomeFragment =
                    KnowledgeBaseHomeFragment.newInstance(communityId);
            // The fragment's callback feeds pushButtonHidden.
            knowledgeBaseHomeFragment.setOnHomeStateListener(this::updatePushButtonState);
            tabFragments.add(new Pair<>(AppUtils.getString(R.string.knowledge_base_title), knowledgeBaseHomeFragment));
        }
        tabFragments.add(new Pair<>(AppUtils.getString(R.string.knowledge_community_discuss), ComDiscussFrg.newInstance(communityId)));
        if (pagerAdapter == null) {
            pagerAdapter = new KCommonFragmentPagerAdapter(getSupportFragmentManager(), tabFragments);
            binding.knowledgeIdViewpager.setAdapter(pagerAdapter);
            binding.knowledgeIdIndicator.setupWithViewPager(binding.knowledgeIdViewpager);

            // Keeps every other tab alive: 3 tabs give a limit of 2. With a single tab the value 0
            // is below ViewPager's minimum, so it falls back to 1.
            binding.knowledgeIdViewpager.setOffscreenPageLimit(tabFragments.size() - 1);// 设置预加载大小
        } else {
            pagerAdapter.setData(tabFragments);
            pagerAdapter.notifyDataSetChanged();
        }
        // The saved index is applied only if it fits the current list. For example, a saved 2 is
        // ignored when only the discussion tab exists.
        int i = TabIndexStore.getIndex();
        if (i < tabFragments.size()) {
            binding.knowledgeIdViewpager.setCurrentItem(i);
        }
    }

    private boolean isMemberOrAdmin() {
        // Reads communityBean, so a preview must already be loaded.
        return communityBean.isAdmin() || communityBean.isMenber();
    }

    private boolean needsPermissionCheck() {
        // True only when a check is required and the user holds the current permission;
        // hasNoPermission is the opposite outcome of the same check. With a null entity or no
        // check required, both are false.
        return permissionEntity != null && permissionEntity.isNeedCheck() && !permissionEntity.noCurPermission();
    }


    private boolean hasNoPermission() {
        return permissionEntity != null && permissionEntity.isNeedCheck() && permissionEntity.noCurPermission();
    }

    private void refreshPushButtonVisibility() {
        if (tabFragments == null) {
            return;
        }
        // 推流按钮的显示与隐藏
        if (AppUtils.getString(R.string.knowledge_community_discuss).equals(tabFragments.get(currentTabIndex).first)) {
            if (!hasNoPermission()) {
                binding.ivOpen.setVisibility(ConfigUtils.isKnowledgeBaseEnabled() && releaseButtonState.isDiscussPushBtnStatus() ? View.VISIBLE : View.GONE);
                if (binding.ivOpen.getVisibility() == View.VISIBLE) {
                    showPopupWindow();
                }
            } else {
                binding.ivOpen.setVisibility(View.GONE);
            }
        } else if (AppUtils.getString(R.string.knowledge_base_title).equals(tabFragments.get(currentTabIndex).first)) {
            updatePushButtonVisibility();
        } else {
            binding.ivOpen.setVisibility(View.GONE);
        }
    }

    private void handlePushButtonClick() {
        // On the knowledge base tab the click goes to the fragment's onAddClick.
        if (AppUtils.getString(R.string.knowledge_base_title).equals(tabFragments.get(currentTabIndex).first)) {
            if (tabFragments.get(currentTabIndex).second instanceof KnowledgeBaseHomeFragment) {
                ((KnowledgeBaseHomeFragment) tabFragments.get(currentTabIndex).second).onAddClick();
            }
        } else if (AppUtils.getString(R.string.knowledge_community_discuss).equals(tabFragments.get(currentTabIndex).first)) {
            //需要进行权限判断的要去判断
            if (!needsPermissionCheck() && !isMemberOrAdmin()) {
                // The editor is blocked unless a required permission check is passed or the user
                // is a member or admin. For example, a null permission entity leaves the decision
                // to membership alone.
                KltToast.makeText(getActivityContext(), getString(R.string.knowledge_please_join_community)).show();
                return;
            }
            // Opens the discussion editor for this community.
            H5OpenHelper.startEditPage(getActivityContext(), "discuss_type", communityId);
            Tracker.getInstance().trackClick("0801041127", binding.ivOpen);
        }
    }

    private void updatePushButtonState(boolean gone, boolean hasPermission) {
        // Either flag being true hides the button; it can show only when both are false.
        pushButtonHidden = gone || hasPermission;
        updatePushButtonVisibility();
    }

    private void updatePushButtonVisibility() {

        // Does nothing off the knowledge base tab, so it never hides a button the discussion tab
        // has shown.
        if (tabFragments == null || currentTabIndex >= tabFragments.size()) {
            return;
        }
        if (AppUtils.getString(R.string.knowledge_base_title).equals(tabFragments.get(currentTabIndex).first)) {
            // 对于知识库tab，只有在以下条件满足时才显示按钮：
            // 1. pushButtonHidden 为 false
            // 2. releaseButtonState实体类的 discussPushBtnStatus 为 true
            boolean shouldShow = false;
            if (tabFragments.get(currentTabIndex).second instanceof KnowledgeBaseHomeFragment) {
                // Example: pushButtonHidden false and discussPushBtnStatus true show the button;
                // if either condition fails, it is hidden.
                shouldShow = !pushButtonHidden && releaseButtonState.isDiscussPushBtnStatus();
            }

            binding.ivOpen.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }


    private void dismissPopupWindow() {
        // The reference is cleared only when a showing tip is dismissed; a tip that is no longer
        // showing keeps its reference until it is replaced.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismissTip();
            popupWindow = null;
        }
    }

    private void showPopupWindow() {
        // Avoids stacking a second tip on the button while one is showing, since
        // refreshPushButtonVisibility can call this on every tab change.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = PopupUtils.showTip(binding.ivOpen);
    }

    private void openSearch() {
        Intent intent = new Intent(getActivityContext(), ComSearchContentAc.class);
        intent.putExtra("community_id_key", communityId);
        getActivityContext().startActivity(intent);
        Tracker.getInstance().trackClickByName("0801041109", TAG);
    }

    private void openCommunityDetail() {
        KltOpenPageHelper.openCommunityDetail(getActivityContext(), communityId);
        Tracker.getInstance().trackClickByName("0801041115", TAG);
    }

    private void showExitDialog() {
        // A dialog still held from an earlier tap is dismissed before a new one replaces it.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        Tracker.getInstance().trackClickByName("0801041112", TAG);
        exitDialog = new ExitComDialog();
        exitDialog.show(getSupportFragmentManager(), "exit");
        exitDialog.setExitComListener(new ExitComDialog.ExitComListener() {
            @Override
            public void onNegative() {
                // The negative choice opens CreateCommunityActivity with this community's id.
                Intent intent = new Intent(getActivityContext(), CreateCommunityActivity.class);
                intent.putExtra("community_id_key", communityId);
                startActivity(intent);
                Tracker.getInstance().trackClickByName("0801041111", TAG);
            }

            @Override
            public void onPositive() {
                // The positive choice asks for confirmation. Confirming starts deleteCommunity,
                // whose outcome reaches onDeleteResult.
                final KltDialog mAlertDialog = new KltDialog(getActivityContext());
                mAlertDialog.setTitleText(getString(R.string.knowledge_community_is_dismiss));
                mAlertDialog.setContentVisibility(View.GONE);
                mAlertDialog.setPositiveButton(getString(R.string.knowledge_community_sure_dismiss), (dialog, which) -> {
                    viewModel.deleteCommunity(communityId);
                    mAlertDialog.dismiss();
                    Tracker.getInstance()
                            .trackClickByName("0801041135", TAG);
                });
                TextView cancelBut = mAlertDialog.getNegativeButton();
                cancelBut.setTextColor(Color.parseColor("#FF333333"));
                mAlertDialog.setNegativeButton(getString(R.string.knowledge_community_deny_dismiss),
                        (dialog, which) -> mAlertDialog.dismiss());
                mAlertDialog.show();
            }

            @Override
            public void onCancel() {
                // no need todo anything
            }
        });
        Tracker.getInstance().trackClickByName("0801041110", TAG);
    }

    /**
     * 绑定社区信息
     */
    private void bindCommunityInfo(CommunityPreviewBean communityBean) {
        // Also caches the bean for the join events and the membership check.
        isAdmin = communityBean.isAdmin();
        this.communityBean = communityBean;
        binding.tvCommunityTitle.setText(communityBean.getCommunityName());
        binding.titlebarBinding.titleText.setText(communityBean.getCommunityName());
        String introString = getString(R.string.knowledge_com_intro_before);
        SpannableString spannableString = new SpannableString(introString + communityBean.communityIntroduction);
        // The prefix and the introduction form one text. Only the first introString.length()
        // characters get bold and #333333; for example, a 3-character prefix styles indexes 0 to 2
        // and leaves the introduction plain.
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD), 0, introString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                introString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvSummary.setText(spannableString);
        KImageLoader.loadPlaceholderImage(binding.ivCommunityIcon, communityBean.communityCover);
        KImageLoader.loadPlaceholderImage(binding.titlebarBinding.avatarImage, communityBean.communityCover);
        // The join view gets the static tracking handlers for share and poster clicks.
        binding.flJoin.bindWithListeners(this.communityBean, false, ComPreviewActivity::onShareClick, ComPreviewActivity::onPosterClick);
        binding.titlebarBinding.toolbarInfoView.bind(this.communityBean, false);
        binding.titlebarBinding.manageButton.setVisibility(this.communityBean.isAdmin() ? View.VISIBLE : View.GONE);
        binding.titlebarBinding.searchButton.setVisibility(View.VISIBLE);
        // For non-admins the view model is asked to check again. Its answer arrives in
        // onAdminStateChanged and can still show the manage button.
        if (!this.communityBean.isAdmin()) {
            viewModel.checkAdmin();
        }
    }

}
