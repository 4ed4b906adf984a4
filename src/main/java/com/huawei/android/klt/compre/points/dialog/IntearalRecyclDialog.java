/*
 * Bottom sheet for earning points by sharing or by learning, selected by a type string of "share"
 * or "learn". The caller passes the info DTO and the type through setData before showing.
 * onCreateView builds the view model, inflates the layout, looks up the wish-section views, wires
 * clicks, subscribes to the view model and renders with updateView. When the DTO reports the
 * feature as on, a vertical task list is shown; otherwise a wish section shows the wish count,
 * wisher avatars and a wish button. A wish tap asks the view model to change the wish, and the
 * resulting wish details trigger a re-fetch of share or learn info. When that info arrives, it
 * replaces the DTO, updates the parent fragment and redraws the view.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.compre.databinding.HostIntearalShareDialogBinding;
import com.huawei.android.klt.compre.points.IntegralFragment;
import com.huawei.android.klt.compre.points.adapter.IntearalDialogListAdapter;
import com.huawei.android.klt.compre.points.model.IntearalViewModel;
import com.huawei.android.klt.compre.points.model.ShareLearnInfoDto;
import com.huawei.android.klt.compre.points.model.WishDetailsDto;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.integral.util.NumUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.integral.util.PictureUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享与学习赚积分对话框
 */
public class IntearalRecyclDialog extends BaseBottomDialog {

    /**
     * Rendered by updateView and replaced by each share or learn info update; while it is null,
     * updateView draws nothing.
     */
    public ShareLearnInfoDto shareInfo;

    /**
     * Compared with "share" and "learn" throughout, and initViews calls equals on it, so it must
     * be set through setData before onCreateView.
     */
    public String type;

    /**
     * Obtained in onCreateView from a provider scoped to this dialog, so it lives as long as the
     * dialog fragment does.
     */
    public IntearalViewModel viewModel;

    public ViewModelProvider viewModelProvider;

    /**
     * Feeds the horizontal avatar list in the wish section; it is separate from the task list
     * adapter that updateView builds.
     */
    public BaseKltAdapter adapter;

    /**
     * 布局结束图标
     */
    public ImageView endIcon;

    /**
     * 布局内容
     */
    public TextView contentView;

    /**
     * 布局图像列表
     */
    public RecyclerView recyclerView;

    /**
     * 布局愿望按钮
     */
    public LinearLayout wishButton;

    /**
     * 布局愿望文本
     */
    public TextView wishText;

    public HostIntearalShareDialogBinding binding;

    /**
     * 获取主题id
     *
     * @return resId
     */
    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    /**
     * 设置数据
     * @param shareInfo ShareLearnInfoDto
     * @param type String
     */
    public void setData(ShareLearnInfoDto shareInfo, String type) {
        // Stores the values without redrawing; callers that run after the view exists follow it
        // with updateView.
        this.shareInfo = shareInfo;
        this.type = type;
    }

    /**
     * 展示对话框
     *
     * @param fragmentManager FragmentManager
     */
    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "IntearalShareDialog");
    }

    /**
     * 创建界面
     *
     * @param inflater           LayoutInflater
     * @param container          View
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        binding = HostIntearalShareDialogBinding.inflate(inflater);
        viewModel = viewModelProvider.get(IntearalViewModel.class);

        // Order matters: initViews finds wishButton, which initClickListeners needs, and builds
        // the avatar adapter that updateView feeds. Observers are registered before the first
        // render.
        initViews();
        initClickListeners();
        observeViewModel();
        updateView();
        return binding.getRoot();
    }

    /**
     * 初始化视图
     * */
    public void initViews() {
        // Any type other than "share" gets the learning title and subtitle.
        binding.titleText.setText(
                getString(type.equals("share") ? R.string.host_integral_share_your_friends : R.string.host_integral_everyday_learning)
        );
        binding.subtitleText.setText(
                getString(type.equals("share") ? R.string.host_intearal_share_to_earn_points : R.string.host_intearal_learn_to_earn_points)
        );

        // These views sit inside the included wish layout and are looked up by id from its root;
        // this recyclerView is the avatar list, not binding.recyclerView.
        contentView = (TextView) binding.wishLayout.getRoot().findViewById(com.huawei.android.klt.compre.R.id.tvCont);
        recyclerView = (RecyclerView) binding.wishLayout.getRoot().findViewById(com.huawei.android.klt.compre.R.id.recyclerView);
        endIcon = (ImageView) binding.wishLayout.getRoot().findViewById(com.huawei.android.klt.compre.R.id.ivContEnd);
        wishButton = (LinearLayout) binding.wishLayout.getRoot().findViewById(com.huawei.android.klt.compre.R.id.btnWishes);
        wishText = (TextView) binding.wishLayout.getRoot().findViewById(com.huawei.android.klt.compre.R.id.tvWishes);
        initAdapter();
    }

    /**
     * 初始化单击事件
     * */
    private void initClickListeners() {
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
        wishButton.setOnClickListener(view -> onWishClick(view));
    }

    /**
     * 处理关闭点击事件
     * @param view View
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 提交头像列表，超过 6 个时只显示前 5 个并追加 "more"
     * @param avatars 头像列表
     * @param total 许愿人数
     * @param adapter 适配器
     */
    public final void submitAvatars(List avatars, int total, BaseKltAdapter adapter) {
        // With a null adapter, nothing is submitted.
        if (adapter == null) return;

        boolean isTotal = false;

        // With more than 6 wishers, only the first 5 avatars are shown plus a "more" cell. A total
        // of 9 gives 5 avatars and "more", 6 cells in all; a total of 6 shows every URL with no
        // "more". Above 6, a list holding fewer than 5 avatars is shown whole.
        if (total > 6) {
            avatars = avatars.subList(0, Math.min(5, avatars.size()));
            isTotal = true;
        }

        adapter.submitList(avatars);

        // The "more" marker is added to the list the adapter exposes after submission, and a full
        // refresh is then requested so the extra cell appears.
        if (isTotal && adapter.getItemCount() >= 5) {
            adapter.getItems().add("more");
            adapter.notifyDataSetChanged();
        }
    }

    public final void setupHorizontalList(RecyclerView recyclerView) {
        // Returns without setup when the activity is gone, because the layout manager uses the
        // activity as its context.
        if (SystemUtil.isActivityDestroyed(getActivity())) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                // A negative left offset of 8 dp makes each avatar after the first overlap the one
                // before it; at a density of 3 that is -24 px. The first item gets no offset, and
                // the last gets a zero right offset as well.
                int space = -DisplayUtils.dp2pxInt(8f);
                int adapterPosition = recyclerView.getChildAdapterPosition(view);
                if (adapterPosition == 0) {
                    outRect.left = 0;
                } else if (recyclerView.getAdapter() != null && adapterPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    outRect.left = space;
                    outRect.right = 0;
                } else {
                    outRect.left = space;
                }
            }
        });
    }

    /**
     * 绑定头像
     * @param holder ViewHolder
     * @param url 网址
     */
    public final void bindItemImage(BaseKltAdapter.ViewHolder holder, String url) {
        // Loads the URL into the item's imageHeader view through PictureUtil.
        PictureUtil.showAvatar(url, (ImageView) holder.itemView.findViewById(R.id.imageHeader), holder.itemView);
    }

    /**
     * 处理项目点击事件
     * @param item String
     */
    public final void onItemClick(String item) {
        // document, smallVideo and article dismiss before opening their tab; certificate opens the
        // certificate page and leaves the dialog showing; any other value goes to onDefaultAction.
        switch (item) {
            case "document":
                dismiss();
                OpenHelper.openPointsKnowledgeTab();
                break;
            case "smallVideo":
                dismiss();
                OpenHelper.openPointsTabByRole();
                break;
            case "article":
                dismiss();
                OpenHelper.openPointsCourseTab();
                break;
            case "certificate":
                OpenHelper.openMeCertificate(getActivity());
                break;
            default:
                onDefaultAction();
                break;
        }
    }

    /**
     * 处理许愿点击事件
     * @param view View
     */
    private void onWishClick(View view) {
        // Does nothing until both the DTO and the view model exist.
        if (shareInfo == null || viewModel == null) return;

        // The toast text and event id are chosen by the current wish state, before the view model
        // is asked to change it.
        if (shareInfo.isWishesTurnOn()) {
            KltToast.makeText(getContext(), getString(R.string.host_integral_text_cancel_boost)).show();
            Tracker.getInstance().trackClickByName("1063", "IntearalShareDialog");
        } else {
            KltToast.makeText(getContext(), getString(R.string.host_integral_text_help)).show();
            Tracker.getInstance().trackClickByName("1062", "IntearalShareDialog");
        }

        // The current state is passed on to the view model; for other type values only the toast
        // and event happen.
        if (type.equals("share")) {
            viewModel.makeShareWish(shareInfo.isWishesTurnOn());
        } else if (type.equals("learn")) {
            viewModel.makeLearnWish(shareInfo.isWishesTurnOn());
        }
    }

    /**
     * 处理绑定项事件
     * @param adapter BaseKltAdapter
     * @param holder ViewHolder
     * @param position int
     * @param item String
     */
    public final void onBindItem(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position, String item) {
        bindItemImage(holder, item);
    }

    /**
     * 观察视图模型
     */
    private void observeViewModel() {
        // The observers are tied to the fragment lifecycle (this), not the view lifecycle.
        viewModel.shareInfo.observe(this, dto -> onShareInfoChanged(dto));
        viewModel.learnInfo.observe(this, dto -> onLearnInfoChanged(dto));
        viewModel.wishDetails.observe(this, dto -> onWishDetailsChanged(dto));
    }

    /**
     * 更新视图
     */
    private void updateView() {
        // Nothing is drawn while shareInfo is null, for example before setData or the first fetch.
        if (shareInfo == null) return;

        // When the feature is on, the task list replaces the wish layout; when it is off, the wish
        // layout is shown and the list is hidden.
        if (shareInfo.isTurnOn()) {
            // Starts empty, so a type other than share or learn shows an empty task list.
            List items = new ArrayList<>();
            if (type.equals("share")) {
                items = viewModel.getShareItems(shareInfo.data);
            } else if (type.equals("learn")) {
                items = viewModel.getLearnItems(shareInfo.data);
            }

            // This local adapter is separate from the avatar adapter field of the same name, and a
            // new one is built on every render with the on-turn branch.
            IntearalDialogListAdapter adapter = new IntearalDialogListAdapter(items, item -> onItemClick(item), type);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setAdapter(adapter);

            binding.wishLayout.getRoot().setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.wishLayout.getRoot().setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);

            // The count is the wishes number formatted by NumUtils; when there are no avatar URLs,
            // it is replaced with "0" just below.
            contentView.setText(getString(R.string.host_integral_text_wish_comp_count, NumUtils.formatCount(shareInfo.getWishesNumber())));
            if (shareInfo.getAvatarUrls() != null && shareInfo.getAvatarUrls().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                endIcon.setVisibility(View.GONE);
                // The total wish number, not the URL count, decides whether the list is cut to
                // five and gets a "more" cell.
                submitAvatars(shareInfo.getAvatarUrls(), shareInfo.getWishesNumber(), adapter);
            } else {
                contentView.setText(getString(R.string.host_integral_text_wish_comp_count, "0"));
                endIcon.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            // The button background and label follow the current wish state.
            if (shareInfo.isWishesTurnOn()) {
                wishButton.setBackgroundResource(com.huawei.android.klt.compre.R.drawable.host_begin_button_gray);
                wishText.setText(R.string.host_integral_text_wished_open);
            } else {
                wishButton.setBackgroundResource(com.huawei.android.klt.compre.R.drawable.host_btn_bg_intearal_make_wish);
                wishText.setText(R.string.host_integral_text_make_wish);
            }
        }
    }

    /**
     * 处理默认操作
     */
    public final void onDefaultAction() {
        // Dismisses, then opens the points home tab.
        dismiss();
        OpenHelper.openPointsHomeTab();
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        // Items are avatar URL strings, and each one is bound through onBindItem.
        adapter = new BaseKltAdapter<String>(R.layout.host_header_item, (adapter, holder, position, item) ->
                onBindItem(adapter, holder, position, item)
        );
        // The layout manager and decoration are set before the adapter; if the activity is gone,
        // setupHorizontalList returns early and the list has no layout manager.
        setupHorizontalList(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 处理共享信息更改事件
     * @param dto ShareLearnInfoDto
     */
    public final void onShareInfoChanged(ShareLearnInfoDto dto) {
        // When the parent is an IntegralFragment, it is given the new DTO before this dialog
        // redraws.
        if (getParentFragment() instanceof IntegralFragment) {
            ((IntegralFragment) getParentFragment()).setShareInfo(dto);
        }
        // The current type is kept, and only the DTO is replaced.
        setData(dto, type);
        updateView();
    }

    /**
     * 处理学习信息更改事件
     * @param dto ShareLearnInfoDto
     */
    public final void onLearnInfoChanged(ShareLearnInfoDto dto) {
        if (getParentFragment() instanceof IntegralFragment) {
            ((IntegralFragment) getParentFragment()).setLearnInfo(dto);
        }
        setData(dto, type);
        updateView();
    }

    /**
     * 处理愿望详细信息更改事件
     * @param dto WishDetailsDto
     */
    public final void onWishDetailsChanged(WishDetailsDto dto) {
        // Any change to the wish details triggers a re-fetch of the matching info, whose result
        // arrives in onShareInfoChanged or onLearnInfoChanged.
        if (type.equals("share")) {
            viewModel.fetchShareInfo();
        } else if (type.equals("learn")) {
            viewModel.fetchLearnInfo();
        }
    }

    /**
     * The info is re-fetched each time the dialog resumes, which includes the first time it is
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (type.equals("share")) {
            viewModel.fetchShareInfo();
        } else if (type.equals("learn")) {
            viewModel.fetchLearnInfo();
        }
    }
}
