/*
 * Bottom-sheet dialog that shows either a paged list of point tasks or, when tasks are switched
 * off, a wish panel with a formatted wish count, an avatar strip and a wish toggle button.
 * onCreateView inflates the layout, gets the ViewModel, finds the views, wires the listeners,
 * subscribes to two LiveData streams, and renders any task info set through setTaskInfo before the
 * dialog was shown. Each task-info update is stored, passed to a parent IntegralFragment when it
 * is unpaged or page 1, and rendered. A wish-details update resets paging and requests page 1
 * again. Paging state lives in page and totalCount, which onLoadMore, requestTasks, refreshData
 * and showTaskList all read or write.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.android.klt.compre.databinding.HostIntearalTaskDialogBinding;
import com.huawei.android.klt.compre.points.IntegralFragment;
import com.huawei.android.klt.compre.points.adapter.PointsTaskListAdapter;
import com.huawei.android.klt.compre.points.model.IntearalViewModel;
import com.huawei.android.klt.compre.points.model.TaskInfoDataBean;
import com.huawei.android.klt.compre.points.model.TaskInfoDto;
import com.huawei.android.klt.compre.points.model.TaskItemInfoDto;
import com.huawei.android.klt.compre.points.model.WishDetailsDto;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.integral.util.NumUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.integral.util.PictureUtil;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IntearalTaskDialog extends BaseBottomDialog {
    public HostIntearalTaskDialogBinding binding;
    /**
     * Raw list of TaskItemInfoDto that backs the task adapter; on page 1 it is replaced by a new
     * list, which is then handed to the adapter through setNewInstance.
     */
    public ArrayList taskItems = new ArrayList<>();
    public PointsTaskListAdapter taskListAdapter;
    public TaskInfoDto taskInfo;
    public ViewModelProvider viewModelProvider;
    public IntearalViewModel viewModel;
    /**
     * The next page to request; it starts at 1 and goes up by one after each rendered response.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Total task count from the last response; 0 means nothing is known yet, so requestTasks
     * always fetches in that state.
     */
    public int totalCount;
    public TextView contentText;
    public RecyclerView recyclerView;
    public ImageView contEndImage;
    public LinearLayout wishButton;
    public TextView wishesText;
    public BaseKltAdapter headerAdapter;

    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    /**
     * 初始化 ViewModel
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this dialog and built in onCreate, which the lifecycle runs
        // before onCreateView reads the ViewModel from it.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HostIntearalTaskDialogBinding.inflate(inflater);
        viewModel = viewModelProvider.get(IntearalViewModel.class);
        initViews();
        bindClickListeners();
        observeViewModel();
        updateView();
        return binding.getRoot();
    }

    /**
     * 核心业务逻辑：初始化视图
     */
    public void initViews() {
        // These views sit inside the included wish layout, so they are looked up by the compre
        // module's ids rather than through the binding.
        contentText = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.tvCont);
        recyclerView = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.recyclerView);
        contEndImage = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.ivContEnd);
        wishButton = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.btnWishes);
        wishesText = binding.layoutWish.getRoot().findViewById(com.huawei.android.klt.compre.R.id.tvWishes);
        setupHeaderList();
        initLoadingFooter();
    }

    /**
     * 事件处理：绑定点击事件
     */
    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        wishButton.setOnClickListener(this::onWishClick);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 数据观察：观察 ViewModel 的 LiveData
     */
    private void observeViewModel() {
        // Both observers use the dialog as lifecycle owner, so updates stop when it is destroyed.
        viewModel.wishDetails.observe(this, this::onWishDetailsChanged);
        viewModel.taskInfo.observe(this, this::onTaskInfoChanged);
    }

    /**
     * 视图刷新：更新视图显示
     */
    private void updateView() {
        if (taskInfo == null) return;

        // Ends any running load-more animation before the content is redrawn.
        binding.refreshLayout.closeHeaderOrFooter();

        // With tasks switched off only the wish panel is shown; the list is left untouched.
        if (!taskInfo.isTurnOn()) {
            showWishState();
            return;
        }

        // If data, list or pagination is missing, nothing visible changes except the closed
        // footer.
        if (taskInfo.data != null && taskInfo.data.list != null && taskInfo.data.pagination != null) {
            showTaskList();
        }
    }

    /**
     * 辅助方法：配置头像列表
     */
    public final void setupHeaderList() {
        setupRecyclerView(recyclerView);
        // Each avatar row is bound through bindHeaderItem, which loads the image URL into the row.
        headerAdapter = new BaseKltAdapter<String>(R.layout.host_header_item,
            (adapter, holder, position, item) -> bindHeaderItem(adapter, holder, position, item));
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * 辅助方法：配置加载更多尾部
     */
    private void initLoadingFooter() {
        MyKltLoadingFooter footer = new MyKltLoadingFooter();
        binding.refreshLayout.setRefreshFooter(footer);
        // Pull-to-refresh is off, so the layout only drives load-more; reloading from page 1 goes
        // through refreshData.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 辅助方法：处理关闭点击
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 辅助方法：处理加入祈愿点击
     */
    private void onWishClick(View view) {
        if (taskInfo == null || viewModel == null) return;

        // The toast and the tracking id depend on the wish state as it was before the request, and
        // that same state is passed to the ViewModel.
        if (taskInfo.isWishesTurnOn()) {
            KltToast.makeText(getContext(), getString(R.string.host_integral_text_cancel_boost)).show();
            Tracker.getInstance().trackClickByName("1067", "IntearalTaskDialog");
        } else {
            KltToast.makeText(getContext(), getString(R.string.host_integral_text_help)).show();
            Tracker.getInstance().trackClickByName("1066", "IntearalTaskDialog");
        }

        viewModel.makeTaskWish(taskInfo.isWishesTurnOn());
    }

    /**
     * 辅助方法：处理加载更多
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // With a total of exactly one task this returns before touching the footer or sending a
        // request.
        if (totalCount == 1) {
            return;
        }

        // Example with pageSize 10 and totalCount 25: there are 3 pages, so once page reaches 4
        // hasNoMore is true, the footer shows no more data, and requestTasks skips the fetch.
        boolean hasNoMore = (page > getPageCount(totalCount)) && totalCount != 0;
        setLoadingState(!hasNoMore);
        requestTasks();
    }

    /**
     * 辅助方法：处理 IntearalViewModel#wishDetailsLiveData 的变化
     */
    public final void onWishDetailsChanged(WishDetailsDto wishDetailsDto) {
        refreshData();
    }

    /**
     * 辅助方法：处理 IntearalViewModel#taskInfoLiveData 的变化
     */
    public final void onTaskInfoChanged(TaskInfoDto taskInfoData) {
        if (taskInfoData == null || taskInfoData.data == null) return;

        // Only a first page, or a response without pagination, is pushed to the parent fragment,
        // so later pages do not overwrite its summary.
        if (getParentFragment() instanceof IntegralFragment && (taskInfoData.data.pagination == null
            || taskInfoData.data.pagination.page == 1)) {
            ((IntegralFragment) getParentFragment()).setTaskInfo(taskInfoData);
        }

        setTaskInfo(taskInfoData);
        updateView();
    }

    /**
     * 辅助方法：处理 taskListAdapter 的 item 点击事件
     */
    public final void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeat taps are ignored, and a logged-out user is sent to login instead of the
        // task.
        if (FastClickUtils.isFastClick()) return;
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getActivity(), null);
            return;
        }
        // The position indexes taskItems directly because that list is what the adapter displays.
        openTaskItem((TaskItemInfoDto) taskItems.get(position));
    }

    /**
     * 辅助方法：处理 headerAdapter 的 item 初始化
     */
    public final void bindHeaderItem(BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position, String item) {
        loadHeaderImage(holder, item);
    }

    /**
     * 加载任务列表
     */
    private void requestTasks() {
        // Fetches while pages remain, or unconditionally while totalCount is still 0.
        if (page <= getPageCount(totalCount) || totalCount == 0) {
            viewModel.fetchTaskInfo(page, pageSize);
        }
    }

    /**
     * 更新加载状态
     */
    private void setLoadingState(boolean canLoad) {
        binding.refreshLayout.finishRefresh();
        // The arguments are no delay, success, and a no-more-data flag that is the inverse of
        // canLoad.
        binding.refreshLayout.finishLoadMore(0, true, !canLoad);
        binding.refreshLayout.setNoMoreData(!canLoad);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resetting totalCount to 0 makes requestTasks fetch page 1 no matter what the old total
        // was.
        page = 1;
        totalCount = 0;
        setLoadingState(true);
        requestTasks();
    }

    public void setTaskInfo(TaskInfoDto taskInfoData) {
        taskInfo = taskInfoData;
    }

    public void showDialog(FragmentManager fm) {
        show(fm, "IntearalTaskDialog");
    }

    public final void showTaskList() {
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.layoutWish.getRoot().setVisibility(View.GONE);

        TaskInfoDataBean taskData = taskInfo.data;
        // Page 1 empties the old list, which the adapter may still hold, and starts a new one;
        // later pages append to the current list.
        if (taskData.pagination.page == 1) {
            taskItems.clear();
            taskItems = new ArrayList<>(10);
            taskItems.addAll(taskInfo.data.list);

            // A total of one switches load-more off entirely for this first page.
            if (taskInfo.data.pagination.totalCount == 1) {
                binding.refreshLayout.setEnableLoadMore(false);
            }
        } else {
            taskItems.addAll(taskData.list);
        }

        // The page counter advances on every rendered response, whatever page number the response
        // carried.
        ++page;
        totalCount = taskInfo.data.pagination.totalCount;

        // The adapter is created once, and later responses give it the current list.
        if (taskListAdapter == null) {
            taskListAdapter = new PointsTaskListAdapter(taskItems);
            taskListAdapter.setOnItemClickListener(this::onTaskItemClick);
            binding.taskRecyclerView.setAdapter(taskListAdapter);
        } else {
            taskListAdapter.setNewInstance(taskItems);
            taskListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 超过 6 人时只显示前 5 个头像，并追加一个 "more" 项
     */
    private void showAvatars(List<String> avatarList, int wishNumber, BaseKltAdapter adapter) {
        boolean isProcessed = false;
        // Example: wishNumber 9 with 8 URLs shows the first 5 and then a "more" item; wishNumber 6
        // shows all URLs with no "more" item.
        if (wishNumber > 6) {
            avatarList = avatarList.subList(0, Math.min(5, avatarList.size()));
            isProcessed = true;
        }
        adapter.submitList(avatarList);
        // The "more" item is added only when at least 5 avatars were submitted, so wishNumber 9
        // with 3 URLs shows just those 3.
        if (isProcessed && adapter.getItemCount() >= 5) {
            adapter.getItems().add("more");
            adapter.notifyDataSetChanged();
        }
    }

    public final void showWishState() {
        binding.refreshLayout.setVisibility(View.GONE);
        binding.layoutWish.getRoot().setVisibility(View.VISIBLE);

        // The count passes through NumUtils.formatCount before it is inserted into the string
        // resource.
        contentText.setText(getString(R.string.host_integral_text_wish_comp_count,
            NumUtils.formatCount(taskInfo.getWishesNumber())));

        if (taskInfo.getAvatarUrls() != null && taskInfo.getAvatarUrls().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            contEndImage.setVisibility(View.GONE);
            showAvatars(taskInfo.getAvatarUrls(), taskInfo.getWishesNumber(), headerAdapter);
        } else {
            // With no avatar URLs the count text is overwritten with "0", whatever getWishesNumber
            // returns.
            String wishCount = "0";
            contentText.setText(getString(R.string.host_integral_text_wish_comp_count, wishCount));
            contEndImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        // The button look and label follow the current wish state: grey with the opened text when
        // it is on, the make-wish style when it is off.
        if (taskInfo.isWishesTurnOn()) {
            wishButton.setBackgroundResource(com.huawei.android.klt.compre.R.drawable.host_begin_button_gray);
            wishesText.setText(R.string.host_integral_text_wished_open);
        } else {
            wishButton.setBackgroundResource(com.huawei.android.klt.compre.R.drawable.host_btn_bg_intearal_make_wish);
            wishesText.setText(R.string.host_integral_text_make_wish);
        }
    }

    /**
     * Footer that swaps its text and hides or shows the spinner when the no-more-data state
     * changes. It is built with getActivity(), so it has to be created while the dialog is
     * attached, as it is in onCreateView.
     */
    public class MyKltLoadingFooter extends KltLoadingFooter {
        public MyKltLoadingFooter() {
            super(getActivity());
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            TextView textView = findViewById(R.id.loading_text);
            ProgressBar progressBar = findViewById(R.id.progress_bar);
            if (textView != null && progressBar != null) {
                if (noMoreData) {
                    textView.setText(getResources().getString(R.string.host_integral_footer_no_more));
                    progressBar.setVisibility(View.GONE);
                } else {
                    textView.setText(R.string.host_xlistview_footer_hint_loading);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
    }

    public final void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,
            false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                RecyclerView parent, RecyclerView.State state) {
                // A negative offset makes each avatar after the first overlap the one before it by
                // 8dp; the first keeps a left offset of 0 and the last also gets a right offset of
                // 0.
                int space = -DisplayUtils.dp2pxInt(8.0F);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                } else if ((parent.getChildAdapterPosition(view)) == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = space;
                    outRect.right = 0;
                } else {
                    outRect.left = space;
                }
            }
        });
    }

    /**
     * Opens a task by resource type: homework as an H5 page on the environment domain with the
     * tenant id, course, class and exam through route helpers. Other types do nothing, and
     * failures for homework and exam are only logged.
     */
    public final void openTaskItem(TaskItemInfoDto taskInfo) {
        if (taskInfo == null) return;
        if ("homework".equals(taskInfo.resourceType)) {
            try {
                String domain = Environment.getDomain();
                String url = domain + "/h5/weportal/#/homework/answer/" + taskInfo.resourceId + "?tenantId=" + SchoolManager.getInstance().getTenantId();
                Route.getApi().open(getActivity(), url);
            } catch (Exception e) {
                LogTool.warn("IntearalTaskDialog", e.getMessage());
            }
        }
        if ("course".equals(taskInfo.resourceType)) {
            OpenHelper.openCourseDetail(getActivity(), "1", taskInfo.applicationId, "", taskInfo.resourceId, taskInfo.applicationType);
        }

        if ("class".equals(taskInfo.resourceType)) {
            KltRouteUtils.openClassInfo(getActivity(), taskInfo.resourceId);
        }

        if ("exam".equals(taskInfo.resourceType)) {
            try {
                KltRouteUtils.openExamInfo(getContext(), taskInfo.resourceId);
            } catch (Exception e) {
                LogTool.error("IntearalTaskDialog", e.getMessage());
            }
        }
    }

    public final void loadHeaderImage(BaseKltAdapter.ViewHolder holder, String headerUrl) {
        ImageView headImage = holder.itemView.findViewById(R.id.imageHeader);
        PictureUtil.showAvatar(headerUrl, headImage, holder.itemView);
    }

    public final int getPageCount(int dataCount) {
        // Ceiling division: 25 items give 3 pages, 20 give 2, and 0 gives 0.
        return dataCount % pageSize == 0 ? dataCount / pageSize
            : dataCount / pageSize + 1;
    }
}
