/*
 * Shows a learner's ability model for a position degree. It requests the model through
 * AbilityModeViewModel and observes the loading state, the payload and a feedback result code,
 * then redraws the screen when results arrive. A payload with no model data shows the empty state.
 * With the title bar on, a model that DegreeUtils reports as empty shows recommended positions.
 * Otherwise a tab pager holds ability detail, recommendations and, when present, a position
 * description. Switching or deleting a degree goes through dialogs, and a successful delete
 * through PositionViewModel reloads with an empty degree id. The inner pager adapter reads
 * abilityModel, showDegree and source, and writes selectedDegreeId.
 */
package com.huawei.android.klt.center.ability.card;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.DegreeUtils;
import com.huawei.android.klt.center.ability.adapter.RecommendPositionCardAdapter;
import com.huawei.android.klt.center.ability.fragment.AbilityDetailFragment;
import com.huawei.android.klt.center.ability.fragment.PositionDescriptionFragment;
import com.huawei.android.klt.center.ability.fragment.RecommendPageFragment;
import com.huawei.android.klt.center.ability.utils.DeleteDegreeUtil;
import com.huawei.android.klt.center.ability.viewmodel.PositionViewModel;
import com.huawei.android.klt.center.bean.AbilityModelBean;
import com.huawei.android.klt.center.bean.PostlearningBean;
import com.huawei.android.klt.center.bean.RecommendPositionBean;
import com.huawei.android.klt.center.databinding.CenterFragmentAbilityBinding;
import com.huawei.android.klt.center.entry.viewmodel.AbilityModeViewModel;
import com.huawei.android.klt.center.widget.ShapeMediumBoldTextView;
import com.huawei.android.klt.center.widget.dialog.CenterSwitchPositionDialog;
import com.huawei.android.klt.center.widget.dialog.HarmonyActionDialog;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 能力Fragment
 */
public class CenterAbilityFragment extends BaseMvvmFragment {
    private CenterFragmentAbilityBinding binding;
    private AbilityModeViewModel abilityModeViewModel;
    private PositionViewModel positionViewModel;
    private RecommendPositionCardAdapter positionCardAdapter;

    /**
     * Last model that had data. It stays null until such a payload arrives, which lets
     * onStateChanged tell a first failure from a later one and lets showSwitchDialog return early.
     */
    private AbilityModelBean abilityModel;
    private CenterSwitchPositionDialog switchPositionDialog;
    /**
     * Replaced on every setupTabs call. refreshRecommend reads its page list, so it must not be
     * called before the first tabs are built.
     */
    private AbilityFragmentAdapter pagerAdapter;
    /**
     * Degree whose model is shown. newInstance or the arguments set it, a pick in the switch
     * dialog replaces it, and a successful delete clears it. When showDegree is true, the pager
     * adapter overwrites it with the id taken from the loaded model.
     */
    private String selectedDegreeId;
    /**
     * Keeps 1 in this class and is handed to the child pages. loadAbilityModel's parameter of the
     * same name shadows it, so a reload's source never changes what the pages receive.
     */
    private int source = 1;
    /**
     * Only the first state update decides between the loading spinner and the normal view.
     */
    private boolean firstLoad = true;
    /**
     * When false, the title bar is hidden and the pager adapter keeps selectedDegreeId as given
     * instead of reading it from the model.
     */
    private boolean showDegree = true;
    private KltBreakpointSystem.IBreakpointCall breakpointCall;

    /**
     * Set by a cancel_degree event and consumed once in onResume.
     */
    private boolean degreeCanceled = false;

    private String ownerId;

    /**
     * 只展示一个岗位级别的能力页：不显示岗位切换标题，直接按该级别加载
     */
    public static CenterAbilityFragment newInstance(String degreeId) {
        // The fields are set directly for this instance. The same id also goes into the arguments
        // so onCreate can restore it when the system recreates the fragment.
        CenterAbilityFragment fragment = new CenterAbilityFragment();
        Bundle args = new Bundle();
        args.putString("degreeId", degreeId);
        fragment.setArguments(args);
        fragment.selectedDegreeId = degreeId;
        fragment.showDegree = false;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment that the system recreates gets back the degree that newInstance was given.
        Bundle args = getArguments();
        if (args != null && args.containsKey("degreeId")) {
            selectedDegreeId = args.getString("degreeId");
            showDegree = false;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires the title bar clicks and registers a breakpoint callback that resets the margin of the
     * next-position layout. The callback is kept in a field so onDestroy can remove it, and it is
     * applied once right away.
     */
    private void initListeners() {
        binding.layoutTitle.ivSearchPosition.setOnClickListener(this::onModelClick);
        binding.layoutTitle.layoutNextPosition.setOnClickListener(this::onEditClick);
        binding.layoutTitle.tvSelectPosition.setOnClickListener(this::onSwitchClick);
        breakpointCall = this::updateBreakpointMargin;
        KltBreakpointSystem.addViewCall(binding.layoutTitle.layoutNextPosition, breakpointCall);
        updateBreakpointMargin();
    }

    /**
     * Does nothing until initViewModel has created the view model. The first load passes source 0,
     * as do reloads after a delete or a cancel, which also pass an empty id; a pick in the switch
     * dialog passes source 1.
     */
    public void loadAbilityModel(String tempDegree, int source) {
        if (abilityModeViewModel == null) {
            return;
        }
        abilityModeViewModel.requestAbilityModel(tempDegree, ownerId, source);
    }

    private void onEditClick(View view) {
        showSwitchDialog();
    }


    private void onSwitchClick(View view) {
        showSwitchDialog();
    }

    @Override
    public void initViewModel() {
        abilityModeViewModel = getViewModel(AbilityModeViewModel.class);
        positionViewModel = getViewModel(PositionViewModel.class);
        // The fragment itself is the lifecycle owner, so these observers stay attached when the
        // view is recreated.
        abilityModeViewModel.state.observe(this, this::onStateChanged);
        abilityModeViewModel.postlearningData.observe(this, this::onAbilityModelLoaded);
        abilityModeViewModel.resultCode.observe(this, this::onFeedbackResult);
        positionViewModel.degreeSuccess.observe(this, this::onDeleteResult);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = CenterFragmentAbilityBinding.inflate(inflater);
        // Registration is paired with unregisterIfNeeded in onDestroy, so the subscription
        // outlives a view recreation.
        EventBusHelper.registerIfNeeded(this);
        // A request is sent on every view creation, using source 0 and whatever degree is current
        // at that point.
        loadAbilityModel(selectedDegreeId, 0);
        initListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
        if (breakpointCall != null) {
            KltBreakpointSystem.removeCall(breakpointCall);
        }
    }

    /**
     * Events that arrive while the fragment is not visible are dropped. A cancel_degree event only
     * sets a flag, and the reload waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        if (eventBusData == null || eventBusData.action == null) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (TextUtils.equals("cancel_degree", eventBusData.action)) {
            degreeCanceled = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with an empty degree id, as after a delete, and clears the flag so each event
        // causes one reload.
        if (degreeCanceled) {
            loadAbilityModel("", 0);
            degreeCanceled = false;
        }
    }

    private void onStateChanged(SimpleStateView.State state) {
        // Whatever state arrives first clears firstLoad. Later LOADING states therefore do not
        // cover the screen with the spinner; a reload after a delete, for example, keeps the old
        // content visible.
        if (firstLoad) {
            // 第一次加载显示 loading 状态
            if (state == SimpleStateView.State.LOADING) {
                binding.stateLayout.showLoading();
            } else {
                binding.stateLayout.showNormal();
            }
            firstLoad = false;
        }

        // 限制访问状态
        if (state == SimpleStateView.State.LIMIT_VISIT) {
            binding.stateLayout.setState(state);
            return;
        }

        // 加载失败且尚未成功加载过数据，显示网络错误
        if (state == SimpleStateView.State.ERROR && abilityModel == null) {
            binding.stateLayout.showNetworkError();
        }
    }

    /**
     * Picks one of three layouts. No model data gives the empty state. With the title bar on, an
     * empty ability gives recommended positions, and anything else gives the tabs. With showDegree
     * false, the title bar is hidden and the tabs are built without the empty check.
     */
    private void onAbilityModelLoaded(PostlearningBean postlearningBean) {
        if (postlearningBean.abilityModel == null || postlearningBean.abilityModel.data == null) {
            binding.stateLayout.showEmpty();
            return;
        }
        binding.stateLayout.showNormal();
        // Must be set before setupTabs, because the pager adapter reads abilityModel while
        // building its pages.
        abilityModel = postlearningBean.abilityModel;

        if (!showDegree) {
            binding.layoutTitle.getRoot().setVisibility(View.GONE);
            setupTabs(postlearningBean);
            return;
        }

        binding.layoutTitle.getRoot().setVisibility(View.VISIBLE);
        bindDegreeView(abilityModel);

        if (DegreeUtils.isAbilityEmpty(abilityModel)) {
            showRecommendPositions(abilityModel.data.positionsResDto);
        } else {
            if (showDegree) {
                binding.layoutTitle.getRoot().setVisibility(View.VISIBLE);
                bindDegreeView(abilityModel);
            } else {
                binding.layoutTitle.getRoot().setVisibility(View.GONE);
            }
            setupTabs(postlearningBean);
        }
    }

    private void onFeedbackResult(int code) {
        // 200 means success, 0 means the request was sent, and any other code means failure. Each
        // toast is skipped when there is no activity.
        if (code == 200) {
            if (getActivity() != null) {
                KltToast.makeText(getActivity(), getActivity().getString(R.string.center_feedback_success)).show();
            }
        } else if (code == 0) {
            if (getActivity() != null) {
                KltToast.makeText(getActivity(), getActivity().getString(R.string.center_feedback_send)).show();
            }
        } else {
            if (getActivity() != null) {
                KltToast.makeText(getActivity(), getActivity().getString(R.string.center_feedback_failure)).show();
            }
        }
    }

    private void onDeleteResult(Boolean result) {
        // On success the degree id is cleared, so the reload and any later recommendation refresh
        // use an empty id.
        if (result) {
            KltToast.makeText(getContext(), getString(R.string.center_delete_study_success)).show();
            selectedDegreeId = "";
            loadAbilityModel("", 0);
        } else {
            KltToast.makeText(getContext(), getString(R.string.center_delete_study_failed)).show();
        }
    }

    private void onModelClick(View view) {
        openPositionPage();
    }

    private void deleteDegree(String degreeId) {
        // Empty ids are ignored. The outcome comes back through degreeSuccess to onDeleteResult.
        if (TextUtils.isEmpty(degreeId)) {
            return;
        }
        if (positionViewModel != null) {
            positionViewModel.submitDegree(degreeId);
        }
    }

    /**
     * The tab count follows the payload: three when a position description exists, two otherwise.
     * The titles, the adapter's page list and the navigator count all come from the same
     * condition, so they stay in step.
     */
    private void setupTabs(PostlearningBean postlearningBean) {
        String[] tabs;
        binding.layoutDetail.getRoot().setVisibility(View.VISIBLE);
        if (postlearningBean.positionDescription != null) {
            tabs = new String[]{getString(R.string.center_ability_model),
                    getString(R.string.center_ability_recommendation), getString(R.string.center_post_description)};
        } else {
            tabs = new String[]{getString(R.string.center_ability_model),
                    getString(R.string.center_ability_recommendation)};
        }
        pagerAdapter = new AbilityFragmentAdapter(this, tabs, postlearningBean);
        binding.layoutDetail.viewPager.setAdapter(pagerAdapter);
        // tabs.length - 1, for example 2 with three tabs, keeps every page alive instead of
        // recreating pages on switch.
        binding.layoutDetail.viewPager.setOffscreenPageLimit(tabs.length - 1);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.35F);
        commonNavigator.setBackgroundColor(Color.TRANSPARENT);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ShapePagerIndicator indicator = new ShapePagerIndicator(context);
                indicator.setHorizontalPadding(DisplayUtils.dp2pxWithContext(getContext(), 20.0F));
                indicator.setVerticalPadding(DisplayUtils.dp2pxWithContext(getContext(), 9.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ShapeMediumBoldTextView tabTitle = new ShapeMediumBoldTextView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                    }
                };
                tabTitle.setText(tabs[index]);
                tabTitle.setNormalColor(Color.parseColor("#99000000"));
                tabTitle.setSelectedColor(Color.parseColor("#E5000000"));
                tabTitle.setNormalSize(16);
                tabTitle.setSelectedSize(20);
                tabTitle.setPadding(0, DisplayUtils.dp2pxWithContext(getContext(), 8.0F), DisplayUtils.dp2pxWithContext(getContext(), 16.0F),
                        DisplayUtils.dp2pxWithContext(getContext(), 8.0F));

                // The page is set before refreshRecommend runs, so its check against the current
                // item passes when the switch has taken effect.
                tabTitle.setOnClickListener(v -> {
                    binding.layoutDetail.viewPager.setCurrentItem(index);
                    refreshRecommend(index);
                    trackTab(tabs[index], v);
                });
                return tabTitle;
            }
        });
        binding.layoutDetail.tabLayout.setNavigator(commonNavigator);
        binding.layoutDetail.viewPager.setCurrentItem(0);
        // Swiping is off, so pages change only through title clicks. That keeps each page change
        // going through refreshRecommend and trackTab.
        binding.layoutDetail.viewPager.setCanScroll(false);
        ViewPagerHelper.bind(binding.layoutDetail.tabLayout, binding.layoutDetail.viewPager);
    }

    private void refreshRecommend(int index) {
        // Returns early on an empty or too-short list, or when the pager did not move to index.
        // With index 1 and current item 1, the recommendation page is refreshed with
        // selectedDegreeId; any other page type is left alone.
        List<Fragment> fragments = pagerAdapter.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        if (fragments.size() <= index) {
            return;
        }
        int currentItem = binding.layoutDetail.viewPager.getCurrentItem();
        if (currentItem != index) {
            return;
        }
        Fragment fragment = fragments.get(currentItem);
        if (fragment instanceof RecommendPageFragment) {
            ((RecommendPageFragment) fragment).refreshFragments(selectedDegreeId);
        }
    }

    private void showSwitchDialog() {
        // Needs a loaded model with a degree list. With exactly one degree, a dialog points to the
        // position page instead; with zero or two or more, the switch dialog lists them with
        // delete and select handlers.
        if (abilityModel == null || abilityModel.data == null || abilityModel.data.selectDegreeList == null) {
            return;
        }
        if (abilityModel.data.selectDegreeList.size() == 1) {
            showSinglePositionDialog();
            return;
        }
        switchPositionDialog = new CenterSwitchPositionDialog(getActivity(), abilityModel);
        switchPositionDialog.setOnPositionDeleteListener(this::onDeleteDegreeSelected);
        switchPositionDialog.setOnItemClickListener(this::onDialogItemSelected);
        switchPositionDialog.show();
    }

    private void onDeleteDegreeSelected(AbilityModelBean.DataBean.SelectDegreeListBean bean) {
        // The switch dialog closes before the confirmation appears. Confirming runs
        // onDeleteConfirmed, which submits bean.degreeId.
        switchPositionDialog.dismiss();
        if (getContext() != null) {
            DeleteDegreeUtil.showCancelStudyDialog(getContext(), bean.positionName, bean.degreeName,
                    v -> onDeleteConfirmed(bean, v));
        }
    }

    private void onDeleteConfirmed(AbilityModelBean.DataBean.SelectDegreeListBean bean, View v) {
        deleteDegree(bean.degreeId);
    }

    private void showSinglePositionDialog() {
        // Item 0 is the only entry, since showSwitchDialog routes here only when the list size is
        // 1. The dialog is built only when an activity exists, and its one extra button opens the
        // position page.
        AbilityModelBean.DataBean.SelectDegreeListBean positionInfo = abilityModel.data.selectDegreeList.get(0);

        String content = String.format(getString(R.string.center_level_up5), positionInfo.positionName,
                positionInfo.degreeName);
        if (getActivity() == null) {
            return;
        }
        HarmonyActionDialog dlg = new HarmonyActionDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.center_dialog_single_position, null);
        TextView tvPosition = view.findViewById(R.id.tv_position_name);
        tvPosition.setText(content);

        dlg.setCloseVisible(true)
                .setTitleText(getActivity().getString(R.string.center_alter_position))
                .addCustomContent(view)
                .setCancelVisible(false)
                .setExtraButton(true, getActivity().getString(R.string.center_find_position),
                        v -> onFindPositionClick(dlg, v))
                .show();
    }

    private void onFindPositionClick(HarmonyActionDialog dlg, View v) {
        // Rapid repeat taps are dropped so the position page is not opened twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        dlg.dismiss();
        openPositionPage();
        Tracker.getInstance().trackClick("05120103", v);
    }

    private void onDialogItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switchPositionDialog.dismiss();
        // position is the row in the dialog, which is taken to follow the order of
        // selectDegreeList. The pick reloads with source 1.
        selectedDegreeId = abilityModel.data.selectDegreeList.get(position).degreeId;
        loadAbilityModel(selectedDegreeId, 1);
    }

    private void showRecommendPositions(RecommendPositionBean bean) {
        // Hides the tabs and every title control, then shows the no-position panel. bindDegreeView
        // undoes these changes on the next non-empty load.
        binding.stateLayout.showNormal();
        binding.layoutDetail.getRoot().setVisibility(View.GONE);
        binding.layoutTitle.tvTopPosition.setVisibility(View.GONE);
        binding.layoutTitle.ivArrow.setVisibility(View.GONE);
        binding.layoutTitle.ivSearchPosition.setVisibility(View.GONE);
        binding.layoutTitle.layoutNextPosition.setVisibility(View.GONE);
        binding.layoutTitle.tvSelectPosition.setVisibility(View.GONE);
        binding.includeNoPosition.getRoot().setVisibility(View.VISIBLE);

        if (getActivity() != null) {
            SpannableString tip = new SpannableString(getActivity().getString(R.string.center_feedback_to_manager));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Taps that isFastClickWithin(2000L) flags are ignored, as are taps while
                    // logged out. Otherwise the no-position notice is sent, and the resulting code
                    // reaches onFeedbackResult.
                    if (FastClickUtils.isFastClickWithin(2000L)) {
                        return;
                    }
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        return;
                    }

                    if (abilityModeViewModel != null) {
                        abilityModeViewModel.notifyNoPosition(getActivity().getString(R.string.center_position_config_tip));
                    }
                    Tracker.getInstance().trackClick("051210", widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_main_color));
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the whole tip, and LinkMovementMethod is what makes it respond to
            // taps. The tip is appended after the plain text, so only the appended part is
            // clickable.
            tip.setSpan(clickableSpan, 0, tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.includeNoPosition.tvTipNoPosition.setMovementMethod(LinkMovementMethod.getInstance());
            binding.includeNoPosition.tvTipNoPosition.setText(getActivity().getString(R.string.center_no_position_tip));
            binding.includeNoPosition.tvTipNoPosition.append(tip);
        }

        List<RecommendPositionBean.DataBean> records = bean.records;
        // With no records the list is hidden, but the tip above it stays.
        if (records == null || records.isEmpty()) {
            binding.includeNoPosition.positionList.setVisibility(View.GONE);
            return;
        }
        binding.includeNoPosition.positionList.setVisibility(View.VISIBLE);
        // The adapter is created once and then reused; later calls only swap its data and notify.
        if (positionCardAdapter != null) {
            positionCardAdapter.setPositions(bean.records);
            positionCardAdapter.notifyDataSetChanged();
        } else {
            positionCardAdapter = new RecommendPositionCardAdapter(getContext(), bean.records);
            binding.includeNoPosition.positionList.setWindowListen(getActivity());
            binding.includeNoPosition.positionList.setAdapter(positionCardAdapter);
        }
    }

    private void bindDegreeView(AbilityModelBean abilityModel) {
        // Shows the next-level text and the title controls and hides the no-position panel. The
        // current-degree label is hidden when its text is empty. The flag shows only when the
        // selected degree is active and not the default.
        String nextText = DegreeUtils.getNextLevelText(abilityModel, getContext());
        binding.layoutTitle.tvTopPosition.setText(nextText);
        binding.layoutTitle.tvTopPosition.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivArrow.setVisibility(View.VISIBLE);
        binding.layoutTitle.layoutNextPosition.setVisibility(View.VISIBLE);
        binding.layoutTitle.ivSearchPosition.setVisibility(View.VISIBLE);
        binding.includeNoPosition.getRoot().setVisibility(View.GONE);

        String degreeName = DegreeUtils.getCurrentLevelText(abilityModel, getContext());
        if (TextUtils.isEmpty(degreeName)) {
            binding.layoutTitle.tvSelectPosition.setVisibility(View.GONE);
        } else {
            binding.layoutTitle.tvSelectPosition.setVisibility(View.VISIBLE);
            binding.layoutTitle.tvSelectPosition.setText(degreeName);
        }
        if (DegreeUtils.isSelectedDegreeActive(abilityModel) && DegreeUtils.isNonDefaultDegree(abilityModel)) {
            binding.layoutTitle.tvFlag.setVisibility(View.VISIBLE);
        } else {
            binding.layoutTitle.tvFlag.setVisibility(View.GONE);
        }
    }

    private void openPositionPage() {
        KltRouteUtils.openMorePositions(getContext());
    }

    private void updateBreakpointMargin() {
        // Sets the right margin to the current gutter. This runs once from initListeners and again
        // on every breakpoint callback.
        ViewGroup.MarginLayoutParams layoutParams =
                ((ViewGroup.MarginLayoutParams) binding.layoutTitle.layoutNextPosition.getLayoutParams());
        layoutParams.rightMargin = KltBreakpointUtil.getGutterPx();
        binding.layoutTitle.layoutNextPosition.setLayoutParams(layoutParams);
    }

    private void trackTab(String title, View v) {
        // Matching is by title text. Only the model and recommendation tabs are tracked; the
        // description tab sends nothing.
        if (title.equals(getString(R.string.center_ability_model))) {
            Tracker.getInstance().trackClick("051201", v);
        } else if (title.equals(getString(R.string.center_ability_recommendation))) {
            Tracker.getInstance().trackClick("051202", v);
        }
    }

    /**
     * Builds every page up front, through the child fragment manager, from the outer fragment's
     * current fields, so it must be created after abilityModel is set. The detail page's switch
     * callback opens the same dialog as the title bar.
     */
    public class AbilityFragmentAdapter extends FragmentStatePagerAdapter {
        private final String[] titles;
        private final ArrayList<Fragment> fragments = new ArrayList<>();

        public AbilityFragmentAdapter(Fragment fragment, String[] title, PostlearningBean data) {
            super(fragment.getChildFragmentManager());
            titles = title;
            AbilityDetailFragment abilityDetailFragment = AbilityDetailFragment.newInstance(abilityModel, source,
                    showDegree);
            abilityDetailFragment.setSwitchListener(this::onDetailClick);
            fragments.add(abilityDetailFragment);
            if (showDegree) {
                // The recommendation page receives this id, and later refreshes in
                // refreshRecommend reuse it.
                selectedDegreeId = DegreeUtils.getSelectedDegreeId(abilityModel);
            }
            fragments.add(RecommendPageFragment.newInstance(selectedDegreeId, source, showDegree));
            if (data.positionDescription != null) {
                fragments.add(PositionDescriptionFragment.newInstance(data.positionDescription, data.positionId));
            }
        }

        private void onDetailClick(View view) {
            showSwitchDialog();
        }

        @Override
        public int getCount() {
            // titles comes from the same condition that decides whether the description page is
            // added, so getItem stays within the fragments list.
            return titles == null ? 0 : titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public List<Fragment> getFragments() {
            return fragments;
        }
    }
}
