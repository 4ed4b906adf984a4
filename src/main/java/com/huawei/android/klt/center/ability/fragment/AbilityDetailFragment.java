/*
 * Shows one degree's ability model as two parts: a chart page in an embedded web fragment, and a
 * list of outer items whose resources load when an item is clicked. The model comes from
 * newInstance, or from the arguments after recreation, and initList passes it to bindData.
 * bindData caches the model as JSON in preferences, replaces the web fragment and builds a new
 * list adapter. The web page then asks for "getRadarData" through handleLocalCall and gets that
 * cached JSON back, so the cache key built from degreeId must match on both sides. EventBus events
 * switch the joined state or re-apply the large or small breakpoint layout, and view-model results
 * update the adapter row at selectedPosition.
 */
package com.huawei.android.klt.center.ability.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.DegreeSwitchListener;
import com.huawei.android.klt.center.ability.DegreeUtils;
import com.huawei.android.klt.center.ability.adapter.AbilityListAdapter;
import com.huawei.android.klt.center.ability.viewmodel.AbilityDetailViewModel;
import com.huawei.android.klt.center.bean.AbilityModelBean;
import com.huawei.android.klt.center.databinding.CenterFragmentAbilityModelBinding;
import com.huawei.android.klt.center.entry.viewmodel.AbilityModeViewModel;
import com.huawei.android.klt.center.studymap.viewmodel.LinkResourceViewModel;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.web.KltBaseWebFragment;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 能力详情->仅包含雷达图和能力树的tab
 *
 */
public class AbilityDetailFragment extends BaseMvvmFragment implements IApiContext {
    public CenterFragmentAbilityModelBinding binding;
    public AbilityListAdapter abilityListAdapter;
    public AbilityDetailViewModel abilityDetailViewModel;
    public AbilityModeViewModel abilityModeViewModel;
    public LinkResourceViewModel linkResourceViewModel;

    /**
     * Set by newInstance, or parsed back from the arguments when it is still null at view
     * creation. bindData replaces it with any bean that has non-null data.
     */
    public AbilityModelBean abilityModel;

    // 一级tab选中位置
    public int selectedPosition;

    // 选中一级tab信息
    public AbilityModelBean.DataBean.OuterListBean selectedOuterList;

    /**
     * Derived from the model by DegreeUtils and never stored in the arguments. It is the last part
     * of the preference key that bindData writes and handleLocalCall reads, so both must see the
     * same value.
     */
    public String degreeId = "";
    // 1：已加入，0：未加入
    public int degreeState;
    /**
     * Only decides whether btnMoreJob2 is visible in the no-data view.
     */
    public boolean showConfigButton;
    /**
     * Set through setSwitchListener; while it is null, the switch button does nothing.
     */
    public DegreeSwitchListener switchListener;

    /**
     * Turns off change animations, then removes the item animator, and adds a transparent 12 dp
     * gap between items. Last of all it binds the model, so onCreateView must restore the
     * arguments before calling this.
     */
    private void initList() {
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.abilityList.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        binding.abilityList.setItemAnimator(null);
        XVerticalDecoration xVerticalDecoration =
                new XVerticalDecoration().setDividerHeight(DisplayUtils.dp2pxInt(12f)).setDividerColor(Color.TRANSPARENT);
        binding.abilityList.addItemDecoration(xVerticalDecoration);

        bindData(abilityModel);
    }

    /**
     * Routes a load state from abilityDetailViewModel to the adapter row of the outer item that
     * was clicked last.
     */
    private void updateState(SimpleStateView.State state) {
        abilityListAdapter.setItemState(state, selectedPosition);
    }

    private void onSwitchClick(View v) {
        // A rapid repeat click is dropped before it reaches the listener.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (switchListener != null) {
            switchListener.onSwitch(v);
        }
    }

    private void onPositionConfigClick(View view) {
        // getContext here returns the hosting Activity, so this returns while detached or before
        // initViewModel has set the view model.
        if (abilityModeViewModel == null || getContext() == null) {
            return;
        }

        abilityModeViewModel.notifyNoPosition(getContext().getString(R.string.center_position_config_tip));
    }

    /**
     * The fields are set directly, and are also stored in the arguments so that they can be
     * restored when the fragment is recreated.
     */
    public static AbilityDetailFragment newInstance(AbilityModelBean bean, int degreeState, boolean showConfigButton) {
        AbilityDetailFragment fragment = new AbilityDetailFragment();
        fragment.abilityModel = bean;
        fragment.degreeId = DegreeUtils.getSelectedDegreeId(bean);
        fragment.degreeState = degreeState;
        fragment.showConfigButton = showConfigButton;
        Bundle args = new Bundle();
        // The bean travels as Gson JSON, and restoreArguments parses it back into an
        // AbilityModelBean.
        args.putString("ability_model", new Gson().toJson(bean));
        args.putInt("degree_state", degreeState);
        args.putBoolean("show_config_button", showConfigButton);
        fragment.setArguments(args);
        return fragment;
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        // Without stored model JSON, the fields keep whatever values they already have.
        if (args == null || !args.containsKey("ability_model")) {
            return;
        }
        abilityModel = new Gson().fromJson(args.getString("ability_model"), AbilityModelBean.class);
        // degreeId is recomputed from the parsed model with the same call that newInstance uses,
        // so the cache key stays the same after recreation.
        degreeId = DegreeUtils.getSelectedDegreeId(abilityModel);
        degreeState = args.getInt("degree_state");
        showConfigButton = args.getBoolean("show_config_button");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        binding = CenterFragmentAbilityModelBinding.inflate(inflater);
        // Paired with the unregister call in onDestroy.
        EventBusHelper.registerIfNeeded(this);
        // Only an instance built by newInstance has the fields set directly; a recreated instance
        // starts with null and reads them back here.
        if (abilityModel == null) {
            restoreArguments();
        }
        // initList binds the data and creates the web fragment transaction, and only after that is
        // the breakpoint layout applied. A freshly added web fragment gets its wrap setting from
        // its arguments, because the transaction commits asynchronously.
        initList();
        bindClickListeners();
        updateLayoutBreakpoint();
        return binding.getRoot();
    }

    private void bindClickListeners() {
        binding.includeNoAbility.btnMoreJob2.setOnClickListener(this::onSwitchClick);
        binding.includeNoAbility.btnFeedBack.setOnClickListener(this::onPositionConfigClick);
    }

    /**
     * On a large breakpoint, the radar and the list sit side by side, each with zero width and a
     * percent constraint. Otherwise both are full width and stacked. If either view is not in a
     * ConstraintLayout, only the web height is updated.
     */
    private void updateLayoutBreakpoint() {
        updateWebHeight();
        if (!(binding.llRadar.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }

        if (!(binding.layoutAbilityList.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }

        ConstraintLayout.LayoutParams llParams = (ConstraintLayout.LayoutParams) binding.llRadar.getLayoutParams();
        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) binding.layoutAbilityList.getLayoutParams();
        if (KltBreakpointSystem.isLarge()) {
            llParams.width = 0;
            llParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            llParams.matchConstraintPercentWidth = 0.5f;

            clParams.width = 0;
            // 1 - 0.5 gives the list the other half of the width.
            clParams.matchConstraintPercentWidth = 1f - llParams.matchConstraintPercentWidth;
        } else {
            llParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            clParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        binding.llRadar.setLayoutParams(llParams);
        binding.layoutAbilityList.setLayoutParams(clParams);

        // The gutter goes on the inner edges, to the right of the radar and to the left of the
        // list.
        binding.llRadar.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);
        binding.layoutAbilityList.setPadding(KltBreakpointUtil.getGutterPx(), 0, 0, 0);

        if (KltBreakpointSystem.isLarge()) {
            // Posted so that getHeight reads the root after layout, since a root that has not been
            // measured still reports 0.
            binding.getRoot().post(this::syncDetailHeight);
        } else {
            ViewGroup.LayoutParams params = binding.container.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.container.setLayoutParams(params);
        }
    }

    @Override
    public void initViewModel() {
        abilityModeViewModel = getViewModel(AbilityModeViewModel.class);
        linkResourceViewModel = getViewModel(LinkResourceViewModel.class);
        abilityDetailViewModel = getViewModel(AbilityDetailViewModel.class);

        // All three observers are tied to this fragment's lifecycle and feed the toasts, the list
        // and the row state.
        abilityModeViewModel.resultCode.observe(this, this::onFeedbackResult);
        abilityDetailViewModel.resourceList.observe(this, this::updateList);
        abilityDetailViewModel.state.observe(this, this::updateState);
    }

    /**
     * A null bean or null data shows the empty page and leaves abilityModel and the cache
     * unchanged.
     */
    public void bindData(AbilityModelBean bean) {
        if (bean == null || bean.data == null) {
            showEmptyView();
            return;
        }

        // The cache key below joins school id, user id and degreeId with underscores. For example,
        // school s1, user u1 and degree d1 give s1_u1_d1, and handleLocalCall reads back the same
        // key.
        abilityModel = bean;
        // 缓存能力树的数据
        PreferenceUtils.saveStringCommit("preferences_klt_encrypt",
                SchoolManager.getInstance().getSchoolId() + "_" + LoginManager.getInstance().getUserId() + "_" + degreeId,
                new Gson().toJson(abilityModel));

        // A missing or empty outer list shows the no-data view instead of the chart and list. The
        // finish tip below is updated in both cases.
        if (bean.data.outerList == null || bean.data.outerList.isEmpty()) {
            showNoDataView();
        } else {
            binding.container.setVisibility(View.VISIBLE);
            binding.includeNoAbility.noAbilityLayout.setVisibility(View.GONE);
            // Each bind creates a new web fragment that replaces the old one. Because this
            // fragment is its API context, the page's local calls come back to handleLocalCall.
            KltBaseWebFragment webFragment = new KltBaseWebFragment();
            webFragment.setApiContext(this);

            Bundle arguments = new Bundle();
            String url = Environment.getServerUrl() + "/ih5-class/learningCenterChart.htm";
            arguments.putString("url", url);
            // Wraps its height on small breakpoints and fills on large ones, the same rule that
            // updateWebHeight applies later.
            arguments.putBoolean("wrap_height", !KltBreakpointSystem.isLarge());
            webFragment.setArguments(arguments);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.web_fragment, webFragment);
            // commitAllowingStateLoss lets the replace go ahead even after the state has been
            // saved, instead of throwing.
            transaction.commitAllowingStateLoss();

            // 列表
            abilityListAdapter = new AbilityListAdapter(requireActivity(), degreeState, abilityModeViewModel, linkResourceViewModel);
            // A new adapter is created on each bind and carries the degreeState in effect at that
            // moment.
            binding.abilityList.setAdapter(abilityListAdapter);

            abilityListAdapter.setAbilityData(bean);
            abilityListAdapter.setItemClickListener(this::onOuterItemClick);

            // Sets the count text and passes the display mode to the adapter that was just
            // created.
            refreshHeader();
        }
        // Only a progressFlag of 1 shows the finish tip; any other value hides it.
        if (bean.data.progressFlag == 1) {
            // 已结业
            binding.layoutFinishTip.setVisibility(View.VISIBLE);
        } else {
            binding.layoutFinishTip.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleLocalCall(String method, KltJsCallbackBean bean) {
        if ("getRadarData".equals(method)) {
            // 读取本地缓存的能力树数据给H5使用
            KltWebUtils.postJsCallback(bean, "0", "success",
                    PreferenceUtils.getStringValue("preferences_klt_encrypt",
                            SchoolManager.getInstance().getSchoolId() + "_" + LoginManager.getInstance().getUserId()
                                    + "_" + degreeId, ""));
            return true;
        }
        return false;
    }

    @Override
    public Fragment getFragment() {
        return IApiContext.super.getFragment();
    }

    @Override
    public void onBridgeError(String errorMsg) {

    }

    /**
     * Returns the Activity instead of the Fragment's context, and null while detached, which the
     * null checks in this class rely on.
     */
    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public boolean handleBridgeCall(String method, KltJsCallbackBean bean) {
        return IApiContext.super.handleBridgeCall(method, bean);
    }

    /**
     * 一级tab点击触发刷新资源二级tab
     */
    public final void onOuterItemClick(AbilityModelBean.DataBean.OuterListBean outerListBean, int position) {
        // Stores the item and its position so that later list and state updates land on that row.
        // If degreeId or the item id is null, the selection is still stored but nothing is loaded.
        if (outerListBean == null) {
            return;
        }
        selectedOuterList = outerListBean;
        selectedPosition = position;
        if (degreeId != null && outerListBean.id != null) {
            abilityDetailViewModel.loadAbilityDetail(outerListBean.id, degreeId);
        }
    }

    public final void onFeedbackResult(Integer result) {
        // 200 means success and 0 means the request is still being submitted; any other code shows
        // the failure toast.
        if (result == 200) {
            KltToast.makeText(getActivity(), getActivity().getString(R.string.center_feedback_success)).show();
        } else if (result == 0) {
            // 提交中
            KltToast.makeText(getActivity(), getActivity().getString(R.string.center_feedback_send)).show();
        } else {
            KltToast.makeText(getActivity(), getActivity().getString(R.string.center_feedback_failure)).show();
        }
    }

    public final void updateList(List list) {
        // A null list is ignored. Otherwise it is attached under the row at selectedPosition.
        if (list == null) {
            return;
        }
        abilityListAdapter.setResourceList(list, selectedPosition);
    }

    /**
     * Pins the container to the root's current pixel height. It runs only on a large breakpoint,
     * posted after layout.
     */
    public final void syncDetailHeight() {
        ViewGroup.LayoutParams params = binding.container.getLayoutParams();
        params.height = binding.getRoot().getHeight();
        binding.container.setLayoutParams(params);
    }

    /**
     * The not-joined count is set only when abilityModel.data.outerList is non-null.
     */
    public final void refreshHeader() {
        // Returns while the fragment is detached, because this getContext yields the Activity.
        if (getContext() == null) {
            return;
        }

        // 设置能力树数量
        if (degreeState == 1) {
            // When joined, the completed count and the total outer count fill the two format
            // arguments in that order, for example 3 and 5. When not joined, only the size of the
            // outer list is shown.
            binding.tvAbilityCount.setText(String.format(getString(R.string.center_ability_items),
                    DegreeUtils.getCompletedCount(abilityModel), DegreeUtils.getOuterListCount(abilityModel)));
        } else if (abilityModel != null && abilityModel.data != null && abilityModel.data.outerList != null) {
            binding.tvAbilityCount.setText(String.format(getContext().getString(R.string.center_ability_items_not_join),
                    abilityModel.data.outerList.size()));
        }


        // The adapter exists only after bindData has reached a non-empty outer list.
        if (abilityListAdapter != null) {
            // 将能力树已加入/未加入状态传递给adapter处理
            abilityListAdapter.setDisplayMode(degreeState);
        }
    }

    public void setSwitchListener(DegreeSwitchListener listener) {
        switchListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (event == null || event.action == null) {
            return;
        }

        // Joining or cancelling changes only the header and the adapter's display mode, with no
        // reload. The breakpoint event re-applies the whole layout.
        if (TextUtils.equals("add_degree", event.action)) {
            degreeState = 1;
            refreshHeader();
        } else if (TextUtils.equals("cancel_degree", event.action)) {
            degreeState = 0;
            refreshHeader();
        } else if (TextUtils.equals("ACTION_BREAK_POINT_SYS", event.action)) {
            updateLayoutBreakpoint();
        }
    }

    /**
     * Hides the chart and list container and shows the empty page. It is used when no model data
     * exists.
     */
    public final void showEmptyView() {
        binding.container.setVisibility(View.GONE);
        binding.incEmptyPage.getRoot().setVisibility(View.VISIBLE);
    }

    public final void showNoDataView() {
        binding.container.setVisibility(View.GONE);
        binding.includeNoAbility.noAbilityLayout.setVisibility(View.VISIBLE);
        // The switch button is shown only when the creator asked for it.
        if (!showConfigButton) {
            binding.includeNoAbility.btnMoreJob2.setVisibility(View.GONE);
        } else {
            binding.includeNoAbility.btnMoreJob2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Large breakpoints make the web area fill and small ones make it wrap, both on the view and
     * on the web fragment. That fragment is null until the first replace transaction has run.
     */
    public final void updateWebHeight() {
        ViewGroup.LayoutParams params = binding.webFragment.getLayoutParams();
        KltBaseWebFragment webFragment = (KltBaseWebFragment) getChildFragmentManager()
                .findFragmentById(R.id.web_fragment);
        if (KltBreakpointSystem.isLarge()) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (webFragment != null) {
                webFragment.setWrapHeight(false);
            }
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (webFragment != null) {
                webFragment.setWrapHeight(true);
            }
        }
        binding.webFragment.setLayoutParams(params);
    }

}
