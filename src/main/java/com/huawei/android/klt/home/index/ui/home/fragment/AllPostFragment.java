/*
 * Lists posts in a vertical feed, ten per page, filtered by time, sort order and a status that
 * depends on the content type. onViewCreated reads the creation arguments, then builds the filter
 * bar, the adapter and the refresh listeners; the last of these steps issues the first request.
 * Every load goes through refreshPosts, which moves the shared page counter, derives the section
 * and category filters, and hands two callbacks to HomeBaseViewModel.loadPostMore. One callback
 * receives a list of posts; the other receives a flag/message pair that showPostResult turns into
 * an error, empty or end-of-list state. A single dropdown popup is shared by the three filter
 * labels, and a dimming cover fades in when it opens and out when it closes.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.data.tree.DataTree;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean;
import com.huawei.android.klt.home.databinding.HomeFragmentAllPostBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeConditionFilterDownAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomePostAdapter;
import com.huawei.android.klt.home.index.ui.home.popupwindow.HomeConditionFilterDownPop;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllPostFragment extends BaseMvvmFragment {
    public HomeFragmentAllPostBinding binding;
    public HomeBaseViewModel viewModel;
    /**
     * Label data passed to the adapter through setValueLabels.
     */
    public ArrayList labelBeans;
    /**
     * Section filter used when no plateItem is given; the value "all" means no section.
     */
    public String contentType;
    /**
     * Its selectTree, when present, supplies the single category id sent with each request.
     */
    public HomePlateAdapter.PlateStatus plateStatus;
    public HomePostAdapter adapter;

    public HomeConditionFilterDownPop filterPopup;
    /**
     * Currently selected filters. Their values go into every request and their labels appear on
     * the filter bar. Defaults are the month window, the publish-time sort and the unfiltered
     * status; the last two have an empty value.
     */
    public HomeConditionFilterDownAdapter.FilterType timeFilter
        = new HomeConditionFilterDownAdapter.FilterType("month", AppUtils.getStringById(R.string.home_post_filter_time_month));
    public HomeConditionFilterDownAdapter.FilterType sortFilter
        = new HomeConditionFilterDownAdapter.FilterType("", AppUtils.getStringById(R.string.home_post_filter_sort_publish));
    public HomeConditionFilterDownAdapter.FilterType specialFilter
        = new HomeConditionFilterDownAdapter.FilterType("", AppUtils.getStringById(R.string.home_post_filter_special_all));
    /**
     * One-based page of the latest request. A load-more increments it before sending, and a
     * load-more that fails decrements it again.
     */
    public int page = 1;
    public HomePageBean.DataBean.PageDetailsBean plateItem;
    /**
     * A single content type. When non-empty it replaces contents in requests and enables the
     * status filter, whose options depend on it.
     */
    public String content;
    public ArrayList contents;

    /**
     * Stores every argument in the bundle under the keys that onViewCreated reads back.
     */
    public static AllPostFragment newInstance(ArrayList labelBeans, String contentType, String content, ArrayList contents, HomePageBean.DataBean.PageDetailsBean plateItem, HomePlateAdapter.PlateStatus plateStatus) {
        AllPostFragment fragment = new AllPostFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("postValueLabelBeans", labelBeans);
        bundle.putString("contentType", contentType);
        bundle.putString("content", content);
        bundle.putSerializable("contents", contents);
        bundle.putSerializable("plateItem", plateItem);
        bundle.putSerializable("plateStatus", plateStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(HomeBaseViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeFragmentAllPostBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        labelBeans = (ArrayList) getArguments().getSerializable("postValueLabelBeans");
        contentType = getArguments().getString("contentType");
        content = getArguments().getString("content");
        contents = (ArrayList) getArguments().getSerializable("contents");
        plateItem = (HomePageBean.DataBean.PageDetailsBean) getArguments().getSerializable("plateItem");
        plateStatus = (HomePlateAdapter.PlateStatus) getArguments().getSerializable("plateStatus");

        // initListeners issues the first request, so it runs last, after the adapter that the
        // success callback fills has been created.
        initFilterViews();
        initAdapter();
        initListeners();
    }

    private void initAdapter() {
        adapter = new HomePostAdapter(false, false);
        adapter.setPageDetails(plateItem);
        binding.recyclerPost.setLayoutManager(new LinearLayoutManager(getContext()));
        // Transparent 12dp gaps between posts, 20dp above the first, 12dp below the last and 16dp
        // on both sides.
        binding.recyclerPost.addItemDecoration(new VerticalDecoration()
            .setDividerHeight(DisplayUtils.dp2pxInt(12f)).setBottomSpace(DisplayUtils.dp2pxInt(12f)).setStartSpace(DisplayUtils.dp2pxInt(16f)).setEndSpace(DisplayUtils.dp2pxInt(16f))
            .setDividerColor(getContext().getColor(com.huawei.android.klt.core.R.color.host_transparent)).setTopSpace(DisplayUtils.dp2pxInt(20f)));
        binding.recyclerPost.setAdapter(adapter);

        adapter.setValueLabels(labelBeans);
    }

    private void initFilterViews() {
        // 筛选弹窗
        if (filterPopup == null) {
            filterPopup = new HomeConditionFilterDownPop(getContext());
            filterPopup.setOnDismissListener(this::onFilterDismissed);
        }


        // 筛选项
        binding.tvFilterTime.setText(timeFilter.getLabel());
        binding.tvFilterTime.setOnClickListener(this::showTimePopup);

        binding.tvFilterMost.setText(sortFilter.getLabel());
        binding.tvFilterMost.setOnClickListener(this::showSortPopup);

        binding.tvFilterSpecial.setText(specialFilter.getLabel());
        binding.tvFilterSpecial.setOnClickListener(this::showSpecialPopup);

        // 有指定内容时才显示特殊筛选
        if (TextUtils.isEmpty(content)) {
            binding.tvFilterTime.setVisibility(View.VISIBLE);
            binding.tvFilterMost.setVisibility(View.VISIBLE);
            binding.tvFilterSpecial.setVisibility(View.GONE);
        } else {
            binding.tvFilterTime.setVisibility(View.VISIBLE);
            binding.tvFilterMost.setVisibility(View.VISIBLE);
            binding.tvFilterSpecial.setVisibility(View.VISIBLE);
        }
    }

    public final void initListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onPullRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onPullLoadMore);
        binding.loadingView.setRetryListener(this::onRetry);

        // The loading view is shown right after the first page is requested; the success callback
        // replaces it with the normal view.
        refreshPosts(true);
        binding.loadingView.showLoading();
    }

    /**
     * Pull-to-refresh restarts at page 1, and the result replaces the list.
     */
    public final void onPullRefresh(RefreshLayout refreshLayout) {
        refreshPosts(true);
    }

    /**
     * Load-more asks for the next page, and the result is appended.
     */
    public final void onPullLoadMore(RefreshLayout refreshLayout) {
        refreshPosts(false);
    }

    /**
     * Retry shows the loading view and restarts at page 1.
     */
    public final void onRetry() {
        binding.loadingView.showLoading();
        refreshPosts(true);
    }

    private void refreshPosts(boolean firstPage) {
        // For example, after pages 1 and 2 a load-more sends page 3, while any first-page call
        // resets the counter to 1.
        if (firstPage) {
            page = 1;
        } else {
            page++;
        }

        // Section priority: plateItem's moduleId when a plate is given, otherwise contentType
        // unless it is "all", which leaves the section null.
        String sectionId = null;
        if (plateItem != null) {
            sectionId = plateItem.moduleId;
        } else if (!TextUtils.equals(contentType, "all")) {
            sectionId = contentType;
        }

        // Holds at most one id, taken from the data of plateStatus.selectTree. It stays empty when
        // any link in that chain is null.
        List<String> auths = new ArrayList<String>();
        if (plateStatus != null) {
            DataTree<TemplateCategoryBean.Category> categoryDataTree = plateStatus.selectTree;
            if (categoryDataTree != null) {
                TemplateCategoryBean.Category category = categoryDataTree.getData();
                if (category != null) {
                    auths.add(category.id);
                }
            }
        }
        // Requests ten posts for the current page. Content types come from contents, or from
        // content alone when it is non-empty. bindUntilEvent(DESTROY) ends the stream when the
        // fragment is destroyed.
        viewModel.loadPostMore(timeFilter.getValue(), 10,page,
            TextUtils.isEmpty(content) ? contents : Collections.singletonList(content),
            sortFilter.getValue(), specialFilter.getValue(), sectionId, auths,
            bindUntilEvent(FragmentEvent.DESTROY),
            new BaseConsumer<Pair<Boolean, String>>() {
                @Override
                public void accept(Pair pair) {
                    // Closes both the header and the footer whatever firstPage is, then lets
                    // showPostResult choose the state to show.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    showPostResult(pair, firstPage);
                }
            },
            new BaseConsumer<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
                @Override
                public void accept(List list) {
                    // A first page replaces the adapter's items and later pages are appended.
                    // Every success clears the no-more-data flag, so the end of the list is
                    // detected only in showPostResult.
                    binding.loadingView.showNormal();
                    if (firstPage) {
                        binding.refreshLayout.finishRefresh();
                        adapter.submitList(list);
                    } else {
                        binding.refreshLayout.finishLoadMore();
                        adapter.addItems(list);
                    }
                    binding.refreshLayout.setNoMoreData(false);
                }
            }
        );
    }

    private void showPostResult(Pair pair, boolean firstPage) {
        // pair.first true is handled as an error and false as no data. On a first page these
        // become the error or empty screen, with pair.second as the message. A failed later page
        // only rolls page back, for example from 3 to 2, so the next load-more asks for page 3
        // again. An empty later page marks the list as finished.
        if ((Boolean) pair.first) {
            if (firstPage) {
                binding.loadingView.showErrorMessage((String) pair.second);
            } else {
                page--;
            }
        } else {
            if (firstPage) {
                binding.loadingView.showEmptyMessage((String) pair.second);
            } else {
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Because the popup is shared, each opening resets its option list, its current selection and
     * its click handler for this filter. Tapping any label while the popup is open just closes it.
     */
    public final void showTimePopup(View v) {
        if (!filterPopup.isShowing()) {
            List<HomeConditionFilterDownAdapter.FilterType> filterTypes = new ArrayList<>();
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("all", getString(R.string.home_post_filter_all_date)));
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("day", getString(R.string.home_post_filter_time_day)));
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("week", getString(R.string.home_post_filter_time_week)));
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("month", getString(R.string.home_post_filter_time_month)));
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("year", getString(R.string.home_post_filter_time_year)));
            // Passing timeFilter lets the popup mark the current choice.
            filterPopup.setData(filterTypes, timeFilter);
            filterPopup.setFilterClickListener(this::onTimeSelected);
            filterPopup.setSelectedView(v);
            // The popup is anchored under the whole filter bar; setSelectedView records which
            // label opened it.
            filterPopup.showAsDropDown(binding.layoutFilter);

            binding.vCover.setVisibility(View.VISIBLE);
            showMaskAnimation();
        } else {
            filterPopup.dismiss();
        }
    }

    /**
     * A new choice restarts from page 1, and submitList then replaces the posts loaded under the
     * old filter.
     */
    public final void onTimeSelected(View view, HomeConditionFilterDownAdapter.FilterType filterType) {
        this.timeFilter = filterType;
        binding.tvFilterTime.setText(filterType.getLabel());

        refreshPosts(true);
        binding.loadingView.showLoading();
    }

    public final void showSortPopup(View v) {
        if (!filterPopup.isShowing()) {
            List<HomeConditionFilterDownAdapter.FilterType> filterTypes = new ArrayList<>();
            // An empty value selects the default publish-time ordering.
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("", getString(R.string.home_post_filter_sort_publish)));
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("newCommentTime", getString(R.string.home_post_filter_sort_newest_comment)));
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("commentCount", getString(R.string.home_post_filter_sort_most_comment)));
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("viewCount", getString(R.string.home_post_filter_sort_most_view)));
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("like_count", getString(R.string.home_post_filter_sort_most_agree)));
            filterPopup.setData(filterTypes, sortFilter);
            filterPopup.setFilterClickListener(this::onSortSelected);
            filterPopup.setSelectedView(v);
            filterPopup.showAsDropDown(binding.layoutFilter);

            binding.vCover.setVisibility(View.VISIBLE);
            showMaskAnimation();
        } else {
            filterPopup.dismiss();
        }
    }

    public final void onSortSelected(View view, HomeConditionFilterDownAdapter.FilterType filterType) {
        this.sortFilter = filterType;
        binding.tvFilterMost.setText(filterType.getLabel());

        refreshPosts(true);
        binding.loadingView.showLoading();
    }

    public final void showSpecialPopup(View v) {
        if (!filterPopup.isShowing()) {
            // The options depend on content: the "discuss", "qa", "vote" and "activity" types each
            // have their own status entries, and any other type offers only the unfiltered entry.
            // The same value, such as "1", stands for a different status in each type.
            List<HomeConditionFilterDownAdapter.FilterType> filterTypes = new ArrayList<>();
            filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("", getString(R.string.home_post_filter_special_all)));
            if (TextUtils.equals(content, "discuss")) {
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("1", getString(R.string.home_post_filter_special_essence)));
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("myPost", getString(R.string.home_post_filter_special_mypost)));
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("myComment", getString(R.string.home_post_filter_special_mycomment)));
            } else if (TextUtils.equals(content, "qa")) {
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("1", getString(R.string.home_post_filter_special_resolved)));
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("0", getString(R.string.home_post_filter_special_unresolved)));
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("myPost", getString(R.string.home_post_filter_special_mypost)));
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("myComment", getString(R.string.home_post_filter_special_mycomment)));
            } else if (TextUtils.equals(content, "vote")) {
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("1", getString(R.string.home_post_filter_special_going)));
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("0", getString(R.string.home_post_filter_special_end)));
            } else if (TextUtils.equals(content, "activity")) {
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("0", getString(R.string.home_post_filter_special_unstarted)));
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("1", getString(R.string.home_post_filter_special_going)));
                filterTypes.add(new HomeConditionFilterDownAdapter.FilterType("2", getString(R.string.home_post_filter_special_end)));
            }
            filterPopup.setData(filterTypes, specialFilter);
            filterPopup.setFilterClickListener(this::onSpecialSelected);
            filterPopup.setSelectedView(v);
            filterPopup.showAsDropDown(binding.layoutFilter);

            binding.vCover.setVisibility(View.VISIBLE);
            showMaskAnimation();
        } else {
            filterPopup.dismiss();
        }
    }

    /**
     * Same flow as the time and sort filters: store the choice, update the label, reload page 1.
     */
    public final void onSpecialSelected(View view, HomeConditionFilterDownAdapter.FilterType filterType) {
        this.specialFilter = filterType;
        binding.tvFilterSpecial.setText(filterType.getLabel());

        refreshPosts(true);
        binding.loadingView.showLoading();
    }

    public final void showMaskAnimation() {
        // Fades the cover from transparent to 70% opacity over 300ms after a 100ms delay. Callers
        // make the cover visible before this runs.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.vCover, "alpha", 0f, 0.7f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartDelay(100);
        animator.start();
    }

    public final void onFilterDismissed() {
        // Clears the popup's marked label, then fades the cover out over 100ms. The cover is
        // hidden only when the fade ends, so it stays visible while it fades.
        filterPopup.clearSelection();

        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.vCover, "alpha", 0.7f, 0f);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.vCover.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
