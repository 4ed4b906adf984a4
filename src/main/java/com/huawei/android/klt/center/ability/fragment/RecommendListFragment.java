/*
 * Pages through recommended resources for one ability and tab, in a list that only supports
 * load-more. newInstance stores the tab position, the ability id and the degree state in the
 * arguments, and onCreate reads them back. initViewModel wires the LiveData observers, and
 * initView requests the first page. firstLoad decides whether an arriving page replaces the list
 * or is appended to it: loadList sets it to true and loadData sets it to false. While not joined,
 * both paths force the tab position to 2. Counts go to a TabCountViewModel scoped to the parent
 * fragment when there is one, and an add_degree event reloads the list.
 */
package com.huawei.android.klt.center.ability.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.adapter.AbilityResourceAdapter;
import com.huawei.android.klt.center.ability.viewmodel.RecommendListViewModel;
import com.huawei.android.klt.center.databinding.CenterFragmentAbilityDetailRecommendBinding;
import com.huawei.android.klt.center.entry.viewmodel.TabCountViewModel;
import com.huawei.android.klt.center.studymap.viewmodel.LinkResourceViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐资源列表
 *
 */
public class RecommendListFragment extends BaseMvvmFragment {
    public CenterFragmentAbilityDetailRecommendBinding binding;
    public AbilityResourceAdapter resourceAdapter;
    /**
     * Sent with every request and with each count update. It is overwritten with 2 whenever
     * degreeState is 0 at load time.
     */
    public int tabPosition;
    public String abilityId;
    /**
     * 是否为首页数据，true 时替换列表，否则追加
     */
    public boolean firstLoad = true;
    // 1：已加入，0：未加入
    public int degreeState;

    public RecommendListViewModel recommendViewModel;
    public TabCountViewModel tabCountViewModel;
    public LinkResourceViewModel linkResourceViewModel;

    /**
     * The fields are set directly and also kept in the arguments, which a recreated fragment reads.
     */
    public static RecommendListFragment newInstance(int position, String abilityId, int degreeState) {
        RecommendListFragment recommendListFragment = new RecommendListFragment();
        Bundle args = new Bundle();
        args.putInt("tabPosition", position);
        args.putString("abilityId", abilityId);
        args.putInt("degreeState", degreeState);
        recommendListFragment.setArguments(args);
        recommendListFragment.tabPosition = position;
        recommendListFragment.abilityId = abilityId;
        recommendListFragment.degreeState = degreeState;
        return recommendListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument values replace what newInstance set, so a recreated instance ends up with
        // the same values. They are read before super.onCreate.
        Bundle args = getArguments();
        if (args != null) {
            tabPosition = args.getInt("tabPosition");
            abilityId = args.getString("abilityId");
            degreeState = args.getInt("degreeState");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewModel() {
        recommendViewModel = getViewModel(RecommendListViewModel.class);

        // An instance that is already assigned is kept; otherwise one is obtained here.
        if (linkResourceViewModel == null) {
            linkResourceViewModel = getViewModel(LinkResourceViewModel.class);
        }
        if (getParentFragment() != null) {
            // Scoped to the parent fragment, so every child of the same parent gets the same
            // TabCountViewModel instance and the same count LiveData.
            tabCountViewModel = new ViewModelProvider(getParentFragment(), new KltViewModelFactory()).get(TabCountViewModel.class);
        } else {
            tabCountViewModel = getViewModel(TabCountViewModel.class);
        }

        recommendViewModel.state.observe(this, this::onStateChanged);
        recommendViewModel.list.observe(this, this::showList);
        recommendViewModel.count.observe(this, this::updateTabCount);
        recommendViewModel.hasMore.observe(this, this::updateRefreshState);

        linkResourceViewModel.linkResult.observe(this, this::onBindResult);
    }

    private void onRetry() {
        // Restarts from the first page with the refresh flag set.
        loadList(true, abilityId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        binding = CenterFragmentAbilityDetailRecommendBinding.inflate(inflater);
        EventBusHelper.registerIfNeeded(this);
        initView();
        return binding.getRoot();
    }

    public void initView() {
        // Pull-to-refresh is off, so the only listener left is load-more, which fetches the next
        // page.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh);
        binding.loadingView.setRetryListener(this::onRetry);

        resourceAdapter = new AbilityResourceAdapter(getContext());
        binding.studyList.setWindowListen(getActivity());
        binding.studyList.setAdapter(resourceAdapter);
        resourceAdapter.setLinkResourceListener(link -> onItemClick(link));
        // loadList does nothing unless initViewModel has already set recommendViewModel.
        loadList(true, abilityId);
    }

    /**
     * 加载下一页
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    private void onBindResult(Boolean success) {
        if (!success) {
            KltToast.makeText(getContext(), getString(R.string.center_bind_fail)).show();
        }
    }

    /**
     * 加载下一页数据
     */
    private void loadData() {
        if (recommendViewModel == null) {
            return;
        }
        // The next page that arrives is appended rather than replacing the list.
        firstLoad = false;
        if (degreeState == 0) {
            tabPosition = 2;
        }
        recommendViewModel.loadNextPage(abilityId, tabPosition);
    }

    public final void updateTabCount(Integer count) {
        // Pairs this tab with the count; for example, tab 2 with 7 results posts CountData(2, 7).
        tabCountViewModel.countLiveData.setValue(new TabCountViewModel.CountData(tabPosition, count));
    }

    public final void showList(List infoList) {
        // The footer is closed even when the list is null, so the load-more spinner never stays
        // open.
        binding.refreshLayout.closeHeaderOrFooter();
        if (infoList == null) {
            return;
        }
        if (firstLoad) {
            resourceAdapter.setData(infoList);
        } else {
            resourceAdapter.addItems(infoList);
        }
    }

    private void updateRefreshState(boolean hasMore) {
        binding.refreshLayout.finishRefresh();
        // When hasMore is false, the footer switches to its no-more-data state and follows the
        // content.
        binding.refreshLayout.setNoMoreData(!hasMore);
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(!hasMore);
    }

    public final void showEmptyTip() {
        // Both counts default to 0. With both at zero, or with only one of them at zero, one
        // message is shown. With both non-zero, no message is set and the loading view keeps its
        // current content.
        int dCount = PreferenceUtils.getIntValue("preferences_klt_encrypt", "key_ability_unfinished_count", 0);
        int iCount = PreferenceUtils.getIntValue("preferences_klt_encrypt", "key_ability_complete_count", 0);

        if (dCount == 0 && iCount == 0) {
            binding.loadingView.showEmptyMessage(getString(R.string.center_no_recommendations));
        }

        if (dCount == 0 && iCount != 0) {
            binding.loadingView.showEmptyMessage(getString(R.string.center_all_recommend_completed));
        }

        if (dCount != 0 && iCount == 0) {
            binding.loadingView.showEmptyMessage(getString(R.string.center_tips_no_complete));
        }
    }

    public final void onStateChanged(SimpleStateView.State state) {
        // The four named states map to dedicated calls, and anything else goes to setState.
        if (state == SimpleStateView.State.NORMAL) {
            binding.loadingView.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            showEmptyTip();
        } else if (state == SimpleStateView.State.LOADING) {
            binding.loadingView.showLoading();
        } else if (state == SimpleStateView.State.ERROR) {
            binding.loadingView.showError();
        } else {
            binding.loadingView.setState(state);
        }
    }

    /**
     * 二级tab切换或刷新数据
     */
    public void loadList(boolean refresh, String id) {
        // refresh is passed straight to the view model. The call also records the id and resets
        // paging, so the next page arrives as a replacement.
        if (recommendViewModel == null) {
            return;
        }
        abilityId = id;
        firstLoad = true;

        if (degreeState == 0) {
            tabPosition = 2;
            // Not joined uses a 16 dp top padding and joined uses 8 dp.
            binding.studyList.setPadding(0, DisplayUtils.dp2pxInt(16f), 0, 0);
        } else {
            binding.studyList.setPadding(0, DisplayUtils.dp2pxInt(8f), 0, 0);
        }
        recommendViewModel.refreshList(refresh, abilityId, tabPosition);

    }

    public final void onItemClick(String url) {
        // The outcome comes back through linkResult, and onBindResult shows a toast only on
        // failure.
        linkResourceViewModel.link(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreateView.
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (event == null || event.action == null) {
            return;
        }

        // Joining reloads the current ability without the refresh flag. tabPosition keeps its last
        // value, which may still be 2 from loads made while not joined.
        if (TextUtils.equals("add_degree", event.action)) {
            degreeState = 1;
            loadList(false, abilityId);
        }
    }
}
