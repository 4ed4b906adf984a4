/*
 * Shows a card's videos as a two-column grid of small video cards with pull-to-refresh and
 * load-more. loadData picks between two requests. When updateType is "手动更新" it uses the
 * manual-content request for pageId and cardId, otherwise a resource search ordered by orderBy.
 * Both share pageIndex, stamp each result with fillContentInfo before the adapter sees it, and
 * send failures to showLoadError or showLoadMoreError. A page with fewer than 10 items closes the
 * load-more footer.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.core.utility.IntentUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.ActivityAllVideoBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeBaseAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeSmallVideoAdapter;
import com.huawei.android.klt.home.index.ui.home.widget.SmallVideoCard;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.widget.adapter.GridItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 主要用于所有视频板块跳转落地页
 */
public class AllVideoActivity extends BaseMvvmActivity {
    public ActivityAllVideoBinding binding;
    public HomeBaseViewModel viewModel;
    public HomeSmallVideoAdapter videoAdapter;
    public String pageId;
    public String cardId;
    public String cardName;
    public String updateType;
    public String orderBy;
    public HomePageBean.DataBean.PageDetailsBean plateItem;
    public HomePlateAdapter.PlateStatus plateStatus;

    /**
     * This is the 1-based page number of the next request. Refresh sets it to 1 and load-more
     * raises it first. showLoadError lowers it after a failed load-more so the same page is asked
     * again.
     */
    public int pageIndex = 1;
    public HomeCommonTitleBarBinding titleBarBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllVideoBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());
        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        pageId = getIntent().getStringExtra("pageId");
        cardId = getIntent().getStringExtra("cardId");
        cardName = getIntent().getStringExtra("cardName");
        updateType = getIntent().getStringExtra("updateType");
        orderBy = getIntent().getStringExtra("orderBy");
        plateItem = (HomePageBean.DataBean.PageDetailsBean) IntentUtils.getExtra(getIntent(), "plateItem");
        plateStatus = (HomePlateAdapter.PlateStatus) IntentUtils.getExtra(getIntent(), "plateStatus");
    }

    @Override
    public void initView() {
        viewModel = getViewModel(HomeBaseViewModel.class);
    }

    private void setupViews() {
        setupTitleBar();

        // An anonymous subclass stretches each item to the full cell width and then fixes the
        // cover height from the measured width.
        videoAdapter = new HomeSmallVideoAdapter(false) {
            @Override
            public void bindItemView(Context context, HomeBaseAdapter.ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, int position, int cardType) {
                super.bindItemView(context, holder, itemData, position, cardType);
                holder.rootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                SmallVideoCard smallVideoCard = (SmallVideoCard) holder.getView(R.id.small_video_card_view);

                // The listener removes itself on the first layout pass, so each bind resizes the
                // card once. Example: a measured width of 280 gives 280 * 224 / 140 = 448. Integer
                // division drops any fraction.
                holder.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver observer = holder.rootView.getViewTreeObserver();
                        observer.removeOnGlobalLayoutListener(this);

                        //重新设置封面宽高，宽高比 140 * 224
                        int width = smallVideoCard.getMeasuredWidth();
                        int height = width * 224 / 140;
                        smallVideoCard.getLayoutParams().height = height;
                        smallVideoCard.requestLayout();
                    }
                });
            }
        };
        binding.recyclerView.setAdapter(videoAdapter);
        // This adds transparent 16dp gaps both horizontally and vertically between grid cells.
        binding.recyclerView.addItemDecoration(new GridItemDecoration(new GridItemDecoration.Builder(this)
            .setColor(com.huawei.android.klt.core.R.color.host_transparent)
            .setHeight(dpToPx(16f))
            .setWidth(dpToPx(16f))));
        // The grid has two columns, and each item takes one cell.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        binding.ssvEmpty.showLoading();
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.ssvEmpty.setRetryListener(this::onRetry);

        // The first load starts only after the loading state and all listeners are in place.
        loadData(true);
    }

    private void setupTitleBar() {
        // 设置标题栏view
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(
            1) instanceof RelativeLayout) {
            ((RelativeLayout) binding.titleBar.getChildAt(1)).getLayoutParams().height =
                ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        ViewGroup.LayoutParams lp = binding.titleBar.getCenterCustomView().getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBarBinding.titleText.setText(TextUtils.isEmpty(cardName) ? "" : cardName);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onRetry() {
        binding.ssvEmpty.showLoading();
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        if (TextUtils.equals(updateType, "手动更新")) {
            loadPageDetails(pageId, cardId, isRefresh);
        } else {
            loadPageByOrder(orderBy, isRefresh);
        }
    }

    /**
     * Both footer states are finished before the outcome is checked. The request sends moduleId
     * and categoryId when plateItem and a selected category exist.
     */
    private void loadPageDetails(String pageId, String cardId, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        String moduleId = null;
        if (plateItem != null) {
            moduleId = plateItem.moduleId;
        }

        String categoryId = null;
        if (plateStatus != null && plateStatus.selectCategory != null) {
            categoryId = plateStatus.selectCategory.id;
        }
        viewModel.loadManualUpdateContents(pageId, cardId, moduleId, categoryId, pageIndex, 10,
            bindUntilEvent(ActivityEvent.DESTROY), new BaseConsumer<Pair<Boolean, String>>() {
                @Override
                public void accept(Pair<Boolean, String> p) {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    if (p.first) {
                        showLoadError(p, isRefresh);
                    } else {
                        // An empty result during load-more closes the footer for good. During
                        // refresh, showLoadMoreError shows the empty view instead.
                        if (!isRefresh) {
                            binding.refreshLayout.setNoMoreData(true);
                        }
                        showLoadMoreError(p, isRefresh);
                    }
                }
            }, new BaseConsumer<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
                @Override
                public void accept(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> cardItems) {
                    // The page, card, order and update type are written into each item before the
                    // adapter gets the list.
                    binding.ssvEmpty.showNormal();
                    fillContentInfo(cardItems, pageId, cardId, orderBy, updateType);
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // Example: 10 items leave load-more enabled, and 9 items end paging.
                    binding.refreshLayout.setNoMoreData(cardItems.size() < 10);
                    if (isRefresh) {
                        videoAdapter.submitList(cardItems);
                    } else {
                        videoAdapter.addItems(cardItems);
                    }
                }
            });
    }

    /**
     * On refresh the error message fills ssvEmpty. On load-more the list stays and pageIndex is
     * rolled back to undo the increment made before the request.
     */
    public final void showLoadError(Pair<Boolean, String> p, boolean isRefresh) {
        if (isRefresh) {
            binding.ssvEmpty.showErrorMessage(p.second);
        } else {
            pageIndex--;
        }
    }

    /**
     * Despite its name this only acts on refresh, where it shows the empty message. A load-more
     * with no result is handled by the caller through setNoMoreData.
     */
    public final void showLoadMoreError(Pair<Boolean, String> p, boolean isRefresh) {
        if (isRefresh) {
            binding.ssvEmpty.showEmptyMessage(p.second);
        }
    }

    /**
     * Each item is changed in place, so the adapter gets the same objects. A null or empty list
     * returns without changes.
     */
    public final void fillContentInfo(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> itemInfos, String pageId, String cardId, String orderBy, String updateType) {
        if (itemInfos == null || itemInfos.isEmpty()) return;

        for (HomePageBean.DataBean.PageDetailsBean.ContentsBean itemInfo : itemInfos) {
            itemInfo.pageDetailsUuid = pageId;
            itemInfo.cardId = cardId;
            itemInfo.orderBy = orderBy;
            itemInfo.updateType = updateType;
        }
    }

    /**
     * This request sends only pageIndex, a page size of 10 and orderBy. pageId, cardId and the
     * plate fields are not part of it and are only stamped on the results.
     */
    public final void loadPageByOrder(String orderBy, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        viewModel.loadSearchResources(pageIndex, 10, orderBy, bindUntilEvent(ActivityEvent.DESTROY),
            new BaseConsumer<Pair<Boolean, String>>() {
                @Override
                public void accept(Pair<Boolean, String> p) {
                    binding.refreshLayout.finishLoadMore();
                    binding.refreshLayout.finishRefresh();
                    // A failure and an empty result are split the same way as in loadPageDetails,
                    // by the Boolean in the Pair.
                    if (p.first) {
                        showLoadError(p, isRefresh);
                    } else {
                        if (!isRefresh) {
                            binding.refreshLayout.setNoMoreData(true);
                        }
                        showLoadMoreError(p, isRefresh);
                    }
                }
            }, new BaseConsumer<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
                @Override
                public void accept(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> cardItems) {
                    fillContentInfo(cardItems, pageId, cardId, orderBy, updateType);

                    binding.ssvEmpty.showNormal();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();

                    binding.refreshLayout.setNoMoreData(cardItems.size() < 10);
                    if (isRefresh) {
                        videoAdapter.submitList(cardItems);
                    } else {
                        videoAdapter.addItems(cardItems);
                    }
                }
            });
    }
}
